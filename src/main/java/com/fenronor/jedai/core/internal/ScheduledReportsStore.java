/*
 * Maps a report type string to a new IReportFactory and passes each factory the injected
 * collaborators it needs. get() narrows the type with a switch on its hash code, confirms the
 * match with equals against a decoded string, and turns the match into an index that selects the
 * factory; no match logs a warning and returns null. The comparison and log strings come from
 * decryptString, which copies a slice of the static charTable and can chain, rotate, reverse and
 * shift its chars. The static initializer fills charTable first, so decoding works once the class
 * is loaded.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import javax.inject.Inject;

public final class ScheduledReportsStore implements IScheduledReportsInventory {
    private static final JedAILogger logger;
    private static int callCounter = 1;
    private static int stateCounter = 0;

    static {
        initCharTable();
        // The logger is keyed to ReportScheduler, so records from this class appear under that
        // class's name.
        logger = JedAILogger.getLogger(ReportScheduler.class);
        int next = 27 + callCounter;
        stateCounter = next % 128;
        if ((next % 2 != 0 ? 'e' : 'P') != 'P') {
            try {
                int unused = 43 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private final Context context;
    private final Clock clock;
    private final ReportIDCreator reportIdCreator;
    private final DeviceSettings deviceSettings;
    private final MetadataJsonWriter metadataJsonWriter;
    private final ConfigController configController;
    private final ReportGenerator reportGenerator;
    private final KeyValueStore keyValueStore;
    private final PropertyStore propertyStore;
    private final StatusCounterStore serviceHandle;
    /**
     * Assigned once by initCharTable in the static initializer and afterwards only read, by
     * decryptString.
     */
    private static char[] charTable;

    @Inject
    public ScheduledReportsStore(Context context, StatusCounterStore service, Clock clock, ReportIDCreator idCreator, DeviceSettings devSettings, MetadataJsonWriter metadataWriter, ConfigController controller, ReportGenerator generator, KeyValueStore keyValueStore, PropertyStore propertyStore) {
        this.context = context;
        serviceHandle = service;
        this.clock = clock;
        reportIdCreator = idCreator;
        deviceSettings = devSettings;
        metadataJsonWriter = metadataWriter;
        configController = controller;
        reportGenerator = generator;
        this.keyValueStore = keyValueStore;
        this.propertyStore = propertyStore;
    }

    @Override
    public final IReportFactory get(String type) {
        // The type must not be null, because hashCode() is called on it next and would throw a
        // NullPointerException.
        logger.finest(decryptString(false, "", new int[]{}).intern(), type);
        // A value of -1 means no match; like any index other than 0 to 4, it ends in the
        // warning-and-null branch below.
        int factoryIndex = -1;
        int hashCode = type.hashCode();
        // The hash code only narrows the candidates, and each case still compares with equals
        // because different strings can share a hash code; a matching hash with a different string
        // leaves the index at -1.
        switch (hashCode) {
            case -485308925:
                if ((type.equals(decryptString(true, "", new int[]{}).intern()) ? 'R' : 25) == 'R') {
                    int next = 41 + callCounter;
                    stateCounter = next % 128;
                    int parity = next % 2;
                    factoryIndex = 1;
                }
                break;
            case 79141744:
                if (!type.equals(decryptString(true, "", new int[]{}).intern())) {
                    break;
                }
                factoryIndex = 0;
                break;
            case 104278444:
                if (type.equals(decryptString(false, "", new int[]{}).intern())) {
                    factoryIndex = 4;
                }
                break;
            case 1258569753: {
                if (!type.equals(decryptString(true, "", new int[]{}).intern())) {
                    break;
                }
                int next = 105 + stateCounter;
                callCounter = next % 128;
                if (next % 2 == 0) {
                    factoryIndex = 5;
                    break;
                }
                factoryIndex = 3;
                break;
            }
            case 2103887743:
                if (!type.equals(decryptString(false, "", new int[]{}).intern())) {
                    break;
                }
                factoryIndex = 2;
                break;
            default:
                break;
        }
        // Index 0 is handled in the else branch and gets DeviceStatusReportFactory, the only
        // factory here that receives the clock, device settings, key-value store and status
        // counter store.
        if (factoryIndex != 0) {
            switch (factoryIndex) {
                case 1:
                    // The endpoint stream, diagnostic and stream factories each need only the
                    // config controller and the report generator.
                    return new EndpointStreamReportFactory(configController, reportGenerator);
                case 2:
                    return new DiagnosticReportFactory(configController, reportGenerator);
                case 3:
                    return new StreamReportFactory(configController, reportGenerator);
                case 4:
                    // The only factory here that receives the property store; it takes no report
                    // generator.
                    JsonReportFactory jsonReportFactory = new JsonReportFactory(context, metadataJsonWriter, reportIdCreator, propertyStore, configController);
                    int next = 107 + stateCounter;
                    callCounter = next % 128;
                    if (next % 2 != 0) {
                        return jsonReportFactory;
                    }
                    try {
                        int unused = 25 / 0;
                        return jsonReportFactory;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    // Returning null instead of throwing leaves the caller to handle an unknown
                    // type.
                    logger.warning(decryptString(false, "", new int[]{}).intern(), type);
                    return null;
            }
        } else {
            return new DeviceStatusReportFactory(context, serviceHandle, clock, reportIdCreator, deviceSettings, metadataJsonWriter, configController, keyValueStore);
        }
    }

    // Decodes a slice of charTable; params hold offset, length, delta and rotation.
    private static String decryptString(boolean reverse, String str, int[] params) {
        try {
            // When str is null, the chaining step below is skipped and the slice is used as
            // copied; otherwise its bytes act as one flag per position, so there must be at least
            // length of them.
            byte[] bytes = str != null ? str.getBytes("") : null;
            int index = 0;
            // params needs at least four entries, and offset plus length must not exceed
            // charTable's length, or System.arraycopy throws.
            int offset = params[0];
            int length = params[1];
            int delta = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            char[] decoded;
            if ((bytes == null ? 22 : (char) 0) == 0) {
                char[] built = new char[length];
                int next = 115 + stateCounter;
                callCounter = next % 128;
                int parity = next % 2;
                int previous = 0;
                // Each output char depends on the one built before it: where the flag is not 1, a
                // first char of 5 becomes 5 * 2 - 0 = 10, and a following char of 7 becomes 7 * 2
                // - 10 = 4. A flag of 1 selects a different formula.
                for (int position = 0; (position < length ? 'R' : ' ') == 'R'; position++) {
                    if (bytes[position] == 1) {
                        int step = 69 + callCounter;
                        stateCounter = step % 128;
                        if ((step % 2 != 0 ? (char) 0 : 28) != 0) {
                            built[position] = (char) (((chars[position] << 1) + 1) - previous);
                        } else {
                            int code = chars[position];
                            built[position] = (char) (((code >>> 1) - 1) >>> previous);
                        }
                    } else {
                        built[position] = (char) ((chars[position] << 1) - previous);
                    }
                    previous = built[position];
                }
                decoded = built;
            } else {
                decoded = chars;
            }
            // Rotates left by rotation places, and rotation must not exceed length: for length 5
            // and rotation 2, abcde becomes cdeab because the first two chars move to the end.
            if ((rotation > 0 ? 28 : '\t') == 28) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - rotation, rotation);
                System.arraycopy(copy, rotation, decoded, 0, length - rotation);
            }
            // Fills a new array by reading decoded from its end backwards, which reverses the
            // order of the chars.
            if (reverse) {
                int next = 95 + callCounter;
                stateCounter = next % 128;
                int start;
                char[] reversed;
                if ((next % 2 != 0 ? 'T' : '\\') != '\\') {
                    reversed = new char[length];
                    start = 1;
                } else {
                    reversed = new char[length];
                    start = 0;
                }
                for (; (start < length ? '\b' : '#') == '\b'; start++) {
                    reversed[start] = decoded[(length - start) - 1];
                }
                int step = 33 + callCounter;
                stateCounter = step % 128;
                int parity = step % 2;
                decoded = reversed;
            }
            // Subtracts delta from every char, wrapping within the 16-bit char range: with a delta
            // of 2, c (99) becomes a (97).
            if (delta > 0) {
                int next = 63 + callCounter;
                stateCounter = next % 128;
                int parity = next % 2;
                while (index < length) {
                    decoded[index] = (char) (decoded[index] - params[2]);
                    index++;
                    int step = 69 + stateCounter;
                    callCounter = step % 128;
                    int stepParity = step % 2;
                }
            }
            return new String(decoded);
        } catch (Throwable th) {
            // Sends every failure, including checked exceptions from getBytes, through rethrow so
            // that it leaves unwrapped.
            throw rethrow(th);
        }
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    /**
     * Throws th unchanged by casting it to the type parameter, which lets checked exceptions pass
     * without a throws clause; the RuntimeException return type only lets callers write throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
