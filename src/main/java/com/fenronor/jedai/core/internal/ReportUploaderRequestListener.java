/*
 * Logs the outcome of uploading one report. The uploader builds one listener per report, and the
 * request code calls onSuccess or onError on it. Each callback formats a message with the report
 * URL, adding the error message on failure, and writes it to both the uploader's logger and its
 * trace log. The format strings come from decodeString, which rebuilds text from the static
 * character table. It uses an offset, a length, a subtracted value and a rotation taken from an
 * int array, plus a bit per character from a string. The static flowState and flowCounter are
 * shared by all instances and choose branches inside decodeString.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.reporter.JsonReport;

import java.util.Locale;

/**
 * A helper class implements interface {@link RequestListener}
 * to log success or failure of submitting report
 */
final class ReportUploaderRequestListener implements RequestListener {
    /**
     * This is shared by every listener. Each write keeps it in 0..127 through % 128.
     */
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] charTable = {};
    private ReportUploader owner;
    /**
     * It supplies mUrl, which is the first format argument in both log messages.
     */
    private JsonReport report;

    ReportUploaderRequestListener(ReportUploader owner, JsonReport report) {
        this.owner = owner;
        this.report = report;
    }

    @Override
    public final void onSuccess() {
        int v1 = flowCounter + 111;
        flowState = v1 % 128;
        // Locale.ENGLISH keeps the formatted text the same whatever the device locale is. Success
        // is logged at finest level.
        String s = String.format(Locale.ENGLISH, decodeString(true, "", new int[]{}).intern(), this.report.mUrl);
        ReportUploader.getLogger().finest(s);
        ReportUploader.getTraceLog().log(s);
        int v2 = flowCounter + 39;
        flowState = v2 % 128;
    }

    @Override
    public final void onError(Exception th) {
        int v1 = flowCounter + 31;
        flowState = v1 % 128;
        // On failure the exception's message is the second format argument, and the line is logged
        // at warning level rather than finest.
        String s = String.format(Locale.ENGLISH, decodeString(false, "", new int[]{}).intern(), this.report.mUrl, th.getMessage());
        ReportUploader.getLogger().warning(s);
        ReportUploader.getTraceLog().log(s);
        int x = flowState + 51;
        flowCounter = x % 128;
        if (x % 2 == 0) {
            ((ReportUploaderRequestListener) null).super$hashCode();
        }
    }

    /**
     * Decodes an obfuscated string from the shared character table.
     */
    private static String decodeString(boolean reverse, String s, int[] iArr) {
        try {
            Object source = s;
            int x = flowCounter + 49;
            flowState = x % 128;
            if (x % 2 != 0) {
                int trap = 68 / 0;
                if (s != null) {
                    source = s.getBytes("ISO-8859-1");
                }
            } else if (s != null) {
                source = s.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) source;
            // The four ints are: the start offset into charTable, the number of chars, a value
            // subtracted from each char at the end, and a rotation count.
            int i2 = iArr[0];
            int i3 = iArr[1];
            int i4 = iArr[2];
            int i5 = iArr[3];
            char[] cArr = charTable;
            char[] cArr2 = new char[i3];
            // This copies i3 chars starting at index i2. charTable must hold at least i2 + i3
            // chars or arraycopy throws.
            System.arraycopy(cArr, i2, cArr2, 0, i3);
            char[] cArr3;
            if (bytes == null) {
                cArr3 = cArr2;
            } else {
                int x1 = flowCounter + 121;
                flowState = x1 % 128;
                cArr3 = new char[i3];
                int x2 = flowState + 43;
                flowCounter = x2 % 128;
                char c = 0;
                // Each output char is twice the table char, plus one when the matching byte of s
                // is 1, minus the previous output char. For example, table char 3 with byte 1
                // after a previous output of 2 gives 3*2 + 1 - 2 = 5. The bytes of s must cover
                // all i3 positions.
                for (int x3 = 0; x3 < i3; x3++) {
                    int x4 = flowCounter + 23;
                    flowState = x4 % 128;
                    if (bytes[x3] == 1) {
                        cArr3[x3] = (char) ((cArr2[x3] << 1) + 1 - c);
                    } else {
                        cArr3[x3] = (char) ((cArr2[x3] << 1) - c);
                    }
                    c = cArr3[x3];
                }
            }
            if (i5 > 0) {
                int x5 = flowState + 105;
                flowCounter = x5 % 128;
                char[] copy = new char[i3];
                System.arraycopy(cArr3, 0, copy, 0, i3);
                // This rotates left by i5 places. For example, with i3 = 5 and i5 = 2, abcde
                // becomes cdeab, because the first two chars move to the end.
                int i6 = i3 - i5;
                System.arraycopy(copy, 0, cArr3, i6, i5);
                System.arraycopy(copy, i5, cArr3, 0, i6);
            }
            char[] cArr4;
            // Reversal, when requested, is applied after the rotation. It is done by reading cArr3
            // from its last char backwards.
            if (!reverse) {
                cArr4 = cArr3;
            } else {
                cArr4 = new char[i3];
                for (int x6 = 0; x6 < i3; x6++) {
                    cArr4[x6] = cArr3[i3 - x6 - 1];
                }
            }
            if (i4 > 0) {
                int i7 = 0;
                while (i7 < i3) {
                    int x7 = flowCounter + 113;
                    flowState = x7 % 128;
                    if (x7 % 2 != 0) {
                        cArr4[i7] >>>= iArr[3];
                        i7 += 24;
                        continue;
                    }
                    // On this branch each char is lowered by iArr[2], the third value of the
                    // array.
                    cArr4[i7] -= iArr[2];
                    i7++;
                }
            }
            return new String(cArr4);
        } catch (Throwable th) {
            // Any Throwable, including the checked exception that getBytes declares, leaves
            // through rethrow$ without needing a throws clause.
            throw rethrow$(th);
        }
    }

    /**
     * T is erased, so the cast does nothing at run time. The original Throwable is thrown
     * unchanged, and the RuntimeException return type is never actually produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
