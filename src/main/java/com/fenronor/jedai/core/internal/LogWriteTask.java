/*
 * Runnable that carries one log line and a file name from LogFileWriter.log to the handler's
 * thread. On run it resolves the file through LogFileWriter.logFile, opens it in append mode and
 * writes the line plus a newline through a gzip stream, so each run adds one gzip member. An
 * IOException is reported through LogFileWriter's shared logger and not rethrown.
 */
package com.fenronor.jedai.core.internal;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

final class LogWriteTask implements Runnable {
    private static int state = 1;
    private static int counter;
    private static char[] table = {};

    /**
     * These fields hold what log captured when it posted the task; run reads them later, on the
     * handler's thread.
     */
    private LogFileWriter owner;

    private String filePath;
    private String line;

    LogWriteTask(
            LogFileWriter logFileWriter,
            String filePathParam,
            String lineParam) {
        owner = logFileWriter;
        filePath = filePathParam;
        line = lineParam;
    }

    @Override
    public final void run() {
        File file = LogFileWriter.logFile(owner, this.filePath);

        // Appends the line as a new gzip member to the log file.
        try (OutputStream outputStream = new FileOutputStream(file, true);
            OutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
            Writer writer = new OutputStreamWriter(gzipOutputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(writer)) {
            // The resources close in reverse order, so the gzip trailer is written before the file
            // stream closes.
            bufferedWriter.write(this.line);
            bufferedWriter.newLine();

            int i = counter + 15;
            state = i % 128;
            int i2 = state + 95;
            counter = i2 % 128;
        } catch (IOException e) {
            // The failed line is passed to the logger with tabs turned into spaces, and the
            // exception stops here, so nothing propagates to the handler.
            LogFileWriter.logger().error(e, decode(false, "", new int[]{}).intern(), this.line.replace('\t', ' '));
        }
    }

    /**
     * Decodes an obfuscated string from {@link #table}.
     * params holds the offset, length, shift and rotation.
     */
    private static String decode(boolean reverse, String mask, int[] params) {
        byte[] bytes = null;
        if (mask != null) {
            int step = counter + 105;
            state = step % 128;
            try {
                bytes = mask.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        // params must have at least four entries and offset plus length must fit inside table, or
        // the array access or arraycopy throws.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = table;
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        char[] decoded;
        if (bytes != null) {
            decoded = new char[length];
            char previous = '\0';
            for (int j = 0; j < length; j++) {
                if (bytes[j] == 1) {
                    // With a mask, each char is doubled, plus one where the mask byte is 1, minus
                    // the previous decoded char, so every output char depends on the one before
                    // it.
                    decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                } else {
                    decoded[j] = (char) ((chars[j] << 1) - previous);
                }
                previous = decoded[j];
            }
        } else {
            decoded = chars;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // This rotates left: with length 5 and rotation 2, split is 3, so the chars abcde
            // become cdeab.
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int j = 0; j < length; j++) {
                result[j] = decoded[length - j - 1];
            }
            int step = state + 123;
            counter = step % 128;
        } else {
            result = decoded;
        }
        if (shift > 0) {
            for (int j = 0; j < length; j++) {
                // The shift is subtracted from every char last, after any rotation and reversal.
                result[j] -= params[2];
            }
        }
        return new String(result);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception is thrown unchanged
        // without the method declaring it.
        throw (T) thrown;
    }
}
