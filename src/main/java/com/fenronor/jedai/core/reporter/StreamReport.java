/*
 * A gzip-capable Report whose request points at a file rather than an in-memory body.
 * createRequest wraps the URL, file path and gzip flag in a CachedFileRecord and copies the
 * headers onto it. createReportFile builds a File path inside the app's private files directory.
 * It uses a decoded format, the caller's name and a timestamp from getDateString.
 */
package com.fenronor.jedai.core.reporter;

import android.content.Context;

import com.fenronor.jedai.core.internal.CachedFileRecord;
import com.fenronor.jedai.core.internal.BlowfishBlockCipher;
import com.fenronor.jedai.core.internal.GzipReport;
import com.fenronor.jedai.core.internal.RemoteRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StreamReport extends GzipReport {

    // Control-flow obfuscation state.
    private static int flowSeed = 1;
    private static int flowState = 0;
    // Key used to decode the obfuscated string constants.
    private static int[] cipherKey = new int[]{};
    private final String mFilePath;

    public StreamReport(String url, String filePath, boolean useGzip) {
        super(url, useGzip);
        this.mFilePath = filePath;
    }

    /**
     * Defaults to no gzip.
     */
    public StreamReport(String url, String filePath) {
        this(url, filePath, false);
    }

    @Override
    public RemoteRequest createRequest() {
        CachedFileRecord fileRecord = new CachedFileRecord(mUrl, mFilePath, mUseGzip);
        updateHeaders(fileRecord);
        int step = flowSeed + 119;
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 21 / 0;
        }
        return fileRecord;
    }

    public String getFilePath() {
        int step = flowSeed + 9;
        flowState = step % 128;
        int parity = step % 2;
        String string = mFilePath;
        int next = flowSeed + 79;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return string;
    }

    public static File createReportFile(Context context, String name) {
        // The format gets the files directory, the given name and the date string in that order.
        // Its length is fixed at 11 characters by decode's length argument.
        File file = new File(String.format(Locale.ENGLISH, decode(new int[]{}, 11).intern(), context.getFilesDir(), name, getDateString()));
        int step = flowState + 9;
        flowSeed = step % 128;
        int parity = step % 2;
        return file;
    }

    private static String getDateString() {
        Date now = new Date();
        String dateString = new SimpleDateFormat(decode(new int[]{}, 17).intern(), Locale.ENGLISH).format(now);
        int step = flowState + 15;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 55 / 0;
        }
        return dateString;
    }

    // Decodes an obfuscated string constant of the given length.
    private static String decode(int[] encoded, int length) {
        Object key;
        char[] output;
        char[] c;
        int step = flowSeed + 99;
        flowState = step % 128;
        if (step % 2 != 0) {
            c = new char[4];
            output = new char[encoded.length >>> 0];
            key = StreamReport.cipherKey.clone();
        } else {
            c = new char[4];
            output = new char[encoded.length << 1];
            key = StreamReport.cipherKey.clone();
        }
        int[] keyCopy = (int[]) key;

        // Each pass reads two ints as four 16-bit chars, high half first, and runs them through
        // BlowfishBlockCipher.encryptBlock with a copy of cipherKey. It writes the four results
        // from index 2 * i, so encoded[0] and encoded[1] fill output[0] to output[3]. Reading
        // encoded[i + 1] needs an even-length input.
        int i = 0;
        while (i < encoded.length) {
            int loopStep = flowState + 75;
            flowSeed = loopStep % 128;
            int loopParity = loopStep % 2;
            c[0] = (char) (encoded[i] >> 16);
            c[1] = (char) (encoded[i]);
            c[2] = (char) (encoded[(i + 1)] >> 16);
            c[3] = (char) (encoded[(i + 1)]);
            BlowfishBlockCipher.encryptBlock(c, keyCopy, false);
            output[(i << 1)] = c[0];
            output[(i << 1) + 1] = c[1];
            output[(i << 1) + 2] = c[2];
            output[(i << 1) + 3] = c[3];
            i += 2;
            int nextStep = flowSeed + 53;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        // Only the first length characters are returned.
        return new String(output, 0, length);
    }
}
