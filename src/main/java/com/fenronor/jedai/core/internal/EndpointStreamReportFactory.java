/*
 * Builds a stream report on demand. generate reads the stream endpoint from the operational report
 * settings held by the config controller and formats a user id from a decoded pattern, that
 * endpoint and the number 7. It then asks the report generator for report text under a decoded
 * name. A null text is logged at fine level and returned as null; otherwise the id and text are
 * wrapped in a StreamReport. Every string the class uses, its id included, passes through decrypt,
 * which reads characters from the static table.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.StreamReport;

import java.io.IOException;
import java.util.Locale;

/**
 * Factory that is used in order to generate a stream report. A {@link ReportGenerator}
 * is used to generate the report information.
 */
public class EndpointStreamReportFactory implements IReportFactory {

    /**
     * Character source that decrypt copies from; initTable sets it from the static initializer,
     * and every decrypt call reads a slice of it.
     */
    private static char[] table;

    static {
        // Static initializers run in textual order, so the table is set before the logger field
        // below and before any instance can call decrypt.
        initTable();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(EndpointStreamReportFactory.class);

    /**
     * Supplies the report body; generate treats a null return from it as nothing to report.
     */
    private final ReportGenerator storage;
    private final ConfigController config;

    public EndpointStreamReportFactory(ConfigController config, ReportGenerator storage) {
        this.storage = storage;
        this.config = config;
    }

    @Override
    public String getId() {
        // The id is decoded again on each call and interned, so equal ids share one String
        // instance.
        return decrypt(true, "", new int[]{}).intern();
    }

    @Override
    public Report generate() throws IOException {
        // Each link in this chain must be non-null, or a NullPointerException leaves generate.
        String endpoint = config.getConfig().getFenronorDefaultConfig().getOperational().reports.stream.settings.endpoint;
        // Locale.ENGLISH keeps the formatting of the endpoint and the number 7 the same whatever
        // the device locale is.
        String userId = String.format(Locale.ENGLISH, decrypt(true, "", new int[]{}).intern(),
                endpoint, 7);
        String report = storage.generateReport(decrypt(false, "", new int[]{}).intern());

        if (report == null) {
            logger.fine(
                    decrypt(false, "", new int[]{}).intern());
            // Callers must handle a null Report, which is returned when there is no report text.
            return null;
        }

        return new StreamReport(userId, report, true);
    }

    /**
     * Decodes an obfuscated string from the character table using the given
     * offset, length, shift and rotation parameters.
     */
    private static String decrypt(boolean obfuscate, String plainText, int[] params) {
        try {
            // A non-null plainText supplies one flag byte per output position and must be at least
            // dataLength bytes long.
            byte[] dataBytes = plainText != null ? plainText.getBytes("") : null;
            // params holds, in order, the start offset in table, the output length, a value
            // subtracted from every char and a rotation count.
            int cipherKey = params[0];
            int dataLength = params[1];
            int keyLength = params[2];
            int rotationSteps = params[3];
            char[] scrambled = new char[dataLength];
            // The slice from cipherKey to cipherKey + dataLength must lie inside table, or
            // arraycopy throws.
            System.arraycopy(table, cipherKey, scrambled, 0, dataLength);
            if (dataBytes != null) {
                char[] originalChars = new char[dataLength];
                char previousByte = 0;
                // Each output char depends on the one decoded before it: out[i] = 2*in[i] + flag -
                // out[i-1]. With in = {3, 5} and flags {1, 0}: out0 = 7 - 0 = 7, then out1 = 10 -
                // 7 = 3.
                for (int i = 0; i < dataLength; i++) {
                    if (dataBytes[i] == 1) {
                        originalChars[i] = (char) (((scrambled[i] << 1) + 1) - previousByte);
                    } else {
                        originalChars[i] = (char) ((scrambled[i] << 1) - previousByte);
                    }
                    previousByte = originalChars[i];
                }
                scrambled = originalChars;
            }
            // Rotates left by rotationSteps, which must not exceed dataLength; with length 5 and a
            // rotation of 2, abcde becomes cdeab.
            if (rotationSteps > 0) {
                char[] innerReversedBuffer = new char[dataLength];
                System.arraycopy(scrambled, 0, innerReversedBuffer, 0, dataLength);
                System.arraycopy(innerReversedBuffer, 0, scrambled, dataLength - rotationSteps, rotationSteps);
                System.arraycopy(innerReversedBuffer, rotationSteps, scrambled, 0, dataLength - rotationSteps);
            }
            char[] data2 = scrambled;
            // Reversal writes into a new array, so scrambled keeps the rotated order.
            if (obfuscate) {
                char[] reversed = new char[dataLength];
                for (int index = 0; index < dataLength; index++) {
                    reversed[index] = scrambled[(dataLength - index) - 1];
                }
                data2 = reversed;
            }
            // When no reversal happened, data2 is the same array as scrambled and is changed in
            // place.
            if (keyLength > 0) {
                for (int i2 = 0; i2 < dataLength; i2++) {
                    // params[2] is the same value as keyLength, so each char drops by keyLength
                    // and wraps modulo 65536 as char arithmetic.
                    data2[i2] -= params[2];
                }
            }
            return new String(data2);
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from getBytes, leaves decrypt unchecked
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces the whole table, so later decrypt calls read only from the new array.
     */
    static void initTable() {
        table = new char[]{};
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
