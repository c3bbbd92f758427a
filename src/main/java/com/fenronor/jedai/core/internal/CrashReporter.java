/*
 * Records each crash in the class logger and in Android's error log, then hands it to
 * ReportManager wrapped in a fresh CrashReportFactory. Class loading builds the decode table,
 * decodes a slot name and fetches a TaggedLogger from the shared NamedSlotRegistry, whose tag is
 * later used for the error log line. The constructor stops the report sender at once, and logCrash
 * logs, sends through sendCrashReport, then stops it again. The static counters seedA and seedB
 * are advanced modulo 128 in the static initializer, sendCrashReport, logCrash and decodeString.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.Log;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Logs crashes and hands them to the report sender.
 */
@Singleton
public class CrashReporter {
    /**
     * Filled by initTables; decodeString reads this table and decodeKey, so both must be set
     * before the first decode.
     */
    private static char[] decodeTable;
    private static char decodeKey;
    /**
     * Shared counters, each stored modulo 128; seedA starts at 1 and seedB at 0.
     */
    private static int seedA = 1;
    private static int seedB;
    public static final JedAILogger logger = JedAILogger.getLogger(CrashReporter.class);
    /**
     * Set once in the static initializer; logCrash uses its tag for the Log.println call.
     */
    public static final TaggedLogger logConfig;

    static {
        initTables();
        String slotName = decodeString((byte) 65, 5, "").intern();
        // Lazily creates the shared registry instance
        if (NamedSlotRegistry.instance == null) {
            NamedSlotRegistry.instance = new NamedSlotRegistry();
            int i = seedA + 75;
            seedB = i % 128;
            int i1 = i % 2;
        }
        // The slot is looked up by the decoded name only after the registry instance is known to
        // exist.
        logConfig = NamedSlotRegistry.instance.getSlot(slotName);
        int i = seedB + 87;
        seedA = i % 128;
        int i1 = i % 2;
    }

    private final DeviceSettings settings;
    private final ReportManager reportSender;
    private final ReportIDCreator reportIdCreator;
    private final Context context;

    @Inject
    public CrashReporter(ReportManager reportSender, Context context, ReportIDCreator reportIdCreator, DeviceSettings settings) {
        this.reportSender = reportSender;
        this.context = context;
        this.reportIdCreator = reportIdCreator;
        this.settings = settings;
        // The sender is stopped as soon as the reporter is built; logCrash stops it again after
        // each send.
        this.reportSender.stop();
    }

    /**
     * @param throwable the exception that needs to be reported
     * @param level     the level of the exception
     * @param save      flag passed on to the crash report
     */
    public final void sendCrashReport(Throwable throwable, CrashReportFactory.Severity level, boolean save) {
        // A new CrashReportFactory is made per report from this reporter's context, report ID
        // creator and settings, with the throwable, severity and send flag set directly on its
        // fields.
        CrashReportFactory factory = new CrashReportFactory(context, reportIdCreator, settings);
        factory.throwable = throwable;
        factory.severity = level;
        factory.send = save;
        try {
            // If handing the factory to the sender throws IOException, the stack trace is printed
            // and the method returns without touching the counters.
            reportSender.setReportFactory(factory);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        int i = seedB + 75;
        seedA = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int i1 = 16 / 0;
    }

    /**
     * @param throwable the exception that needs to be reported
     * @param level     the level of the exception
     */
    public final void logCrash(Throwable throwable, CrashReportFactory.Severity level) {
        int i = seedB + 55;
        seedA = i % 128;
        int i1 = i % 2;
        // Logs through the class logger first, with the severity as the format argument, before
        // the Android log line and the send.
        logger.error(throwable, decodeString((byte) 100, 43, "").intern(), level);
        TaggedLogger tagged = logConfig;
        String stackTraceString = Log.getStackTraceString(throwable);
        // Priority 6 is Log.ERROR; the full stack trace text goes out under the slot's tag, and
        // the "%s" format leaves it unchanged.
        Log.println(6, tagged.tag, String.format(Locale.ENGLISH, "%s", stackTraceString));
        sendCrashReport(throwable, level, true);
        // Stopping after the send returns the sender to the stopped state the constructor left it
        // in.
        reportSender.stop();

        int i2 = seedB + 101;
        seedA = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        int i3 = 57 / 0;
    }

    /**
     * Decodes an obfuscated string constant using the decode table.
     */
    public static String decodeString(byte offset, int length, String encoded) {
        Object source = encoded;
        int i1 = seedB + 115;
        seedA = i1 % 128;
        int i2 = i1 % 2;
        if (encoded != null) {
            int i3 = seedB + 41;
            seedA = i3 % 128;
            int i4 = i3 % 2;
            source = encoded.toCharArray();
            int i5 = seedB + 51;
            seedA = i5 % 128;
            int i6 = i5 % 2;
        }
        char[] input = (char[]) source;
        char[] table = decodeTable;
        char key = decodeKey;
        char[] output = new char[length];
        // For an odd length the last character is handled on its own: on the decrement path it
        // becomes input minus offset and length drops by one, so the pair loop sees an even count.
        // Example: length 5 decodes index 4 here, then pairs 0-1 and 2-3.
        if (length % 2 != 0) {
            int i3 = seedB + 49;
            seedA = i3 % 128;
            if (i3 % 2 == 0) {
                length += 52;
                output[length] = (char) (input[length] % offset);
            } else {
                length--;
                output[length] = (char) (input[length] - offset);
            }
        }
        if (length > 1) {
            for (int pos = 0; pos < length; pos += 2) {
                char first = input[pos];
                int next = pos + 1;
                char second = input[next];
                // Two equal characters are each shifted down by offset instead of going through
                // the table.
                if (first == second) {
                    output[pos] = (char) (first - offset);
                    output[next] = (char) (second - offset);
                } else {
                    // Otherwise each character gets row and column values from IntMath.divide and
                    // IntMath.remainder by key, and the pair is mapped back into decodeTable by
                    // one of three rules.
                    int row1 = IntMath.divide(first, key);
                    int col1 = IntMath.remainder(first, key);
                    int row2 = IntMath.divide(second, key);
                    int col2 = IntMath.remainder(second, key);
                    // Same column: both rows pass through wrapIndex while the columns stay.
                    if (col1 == col2) {
                        int wrappedRow1 = IntMath.wrapIndex(row1, key);
                        int wrappedRow2 = IntMath.wrapIndex(row2, key);
                        int index1 = IntMath.multiplyAdd(wrappedRow1, col1, key);
                        int index2 = IntMath.multiplyAdd(wrappedRow2, col2, key);
                        output[pos] = table[index1];
                        output[next] = table[index2];
                        int i13 = seedB + 31;
                        seedA = i13 % 128;
                        int i14 = i13 % 2;
                    } else if (row1 == row2) {
                        int wrappedCol1 = IntMath.wrapIndex(col1, key);
                        int wrappedCol2 = IntMath.wrapIndex(col2, key);
                        int index1 = IntMath.multiplyAdd(row1, wrappedCol1, key);
                        int index2 = IntMath.multiplyAdd(row2, wrappedCol2, key);
                        output[pos] = table[index1];
                        output[next] = table[index2];
                    } else {
                        // Different row and column: each character keeps its own row and takes the
                        // other's column.
                        int index1 = IntMath.multiplyAdd(row1, col2, key);
                        int index2 = IntMath.multiplyAdd(row2, col1, key);
                        output[pos] = table[index1];
                        output[next] = table[index2];
                    }
                }
            }
        }
        return new String(output);
    }

    /**
     * Runs first in the static initializer; decodeKey is the value decodeString divides, takes
     * remainders and multiplies by when mapping characters to table positions.
     */
    static void initTables() {
        decodeTable = new char[]{};
        decodeKey = 6;
    }
}
