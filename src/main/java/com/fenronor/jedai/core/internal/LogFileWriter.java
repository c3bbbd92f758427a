/*
 * Posts each log line to an injected handler as a LogWriteTask, so the file write runs on that
 * handler's thread and not the caller's. LogWriteTask calls back into logFile to resolve the
 * target file under the app's files directory, and uses the static logger to report write
 * failures. The static initializer sets key before any decode call can read it.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class LogFileWriter {

    static int counter;

    /**
     * Only the low 16 bits of this value reach decode's output, because each XOR result is cast to
     * char.
     */
    private static long key;

    static final JedAILogger logger;

    static int state;

    final Context context;

    private Handler handler;

    static {
        state = 1;
        // Class initialization finishes before any static method runs, so key is set before decode
        // can read it.
        initKey();
        logger = JedAILogger.getLogger(LogFileWriter.class.getName());
        int i = counter + 101;
        state = i % 128;
    }

    static JedAILogger logger() {
        int i = counter + 57;
        state = i % 128;
        JedAILogger result = logger;
        int i2 = counter + 107;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            // Deliberate division by zero on this branch.
            int trap = 96 / 0;
            return result;
        }
        return result;
    }

    @Inject
    public LogFileWriter(Context context, @Named("recorder") Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns right after posting, so the caller never waits on disk; lines reach the file in the
     * order the handler runs their tasks.
     */
    public final void log(String line) {
        String fileName = decode("").intern();
        LogWriteTask task = new LogWriteTask(this, fileName, line);
        handler.post(task);
        int i = state + 85;
        counter = i % 128;
        if (i % 2 == 0) {
            return;
        }
        // Deliberate call on a null reference on this branch.
        ((LogFileWriter) null).superHashCode();
    }

    /**
     * Called from LogWriteTask on the handler's thread; the path is the app's private files
     * directory joined with the given name and a decoded suffix.
     */
    static File logFile(LogFileWriter writer, String name) {
        File file = new File(writer.context.getFilesDir(), name + decode("").intern());
        int i = counter + 115;
        state = i % 128;
        if (i % 2 != 0) {
            return file;
        }
        // Deliberate access through a null array on this branch.
        int length = ((Object[]) null).length;
        return file;
    }

    /**
     * Decodes an obfuscated string: the first char seeds an XOR with the position and {@link #key}.
     */
    static String decode(String s) {
        char[] chars = s != null ? s.toCharArray() : null;
        char seed = chars[0];
        int length = chars.length;
        int i = 1;
        char[] result = new char[length - 1];
        int step = counter + 19;
        state = step % 128;
        while (i < chars.length) {
            int round = state + 35;
            counter = round % 128;
            if (round % 2 == 0) {
                // Each char after the first is XORed with its index times the seed char and with
                // key, then stored one slot lower because the seed itself is dropped.
                result[i - 1] = (char) (chars[i] ^ i * seed ^ key);
                i++;
            } else {
                result[i] = (char) (chars[i] ^ i << seed | key);
                i += 107;
            }
        }
        return new String(result);
    }

    static void initKey() {
        key = 1386922255577131285L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
