/*
 * Dagger factory that builds a LocationRecorder. create stores the module and seven providers.
 * Each get() call asks every provider for a value, passes them all to the module's
 * provideLocationController, and checks the result for null. The error message for that check
 * comes from decodeString, which picks one of three decoding paths based on the static flags
 * useMode and useTable. The static counters stateCounter and stateIndex are updated on most calls,
 * and each value is kept within 0 to 127.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorComponentFactory implements Factory {
    private static char[] cipherTable;
    private static int cipherShift;
    private static boolean useTable;
    private static boolean useMode;
    private static int stateCounter;
    private static int stateIndex;
    private final LocationFetcherModule module;
    private final Provider<Context> contextProvider;
    private final Provider<CoreDatabaseHelper> settingsProvider;
    private final Provider<LocationSensorManager> trackerProvider;
    private final Provider<DeviceSettings> storageProvider;
    private final Provider<StatusCounterStore> networkProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<Startable> sensorProvider;

    private SensorComponentFactory(LocationFetcherModule module, Provider<Context> contextProvider, Provider<CoreDatabaseHelper> settingsProvider, Provider<LocationSensorManager> trackerProvider, Provider<DeviceSettings> storageProvider, Provider<StatusCounterStore> networkProvider, Provider<Clock> clockProvider, Provider<Startable> sensorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.clockProvider = clockProvider;
        this.sensorProvider = sensorProvider;
    }

    /**
     * Static entry point that Dagger-generated code uses in place of the private constructor; it
     * returns the new factory.
     */
    public static SensorComponentFactory create(LocationFetcherModule module, Provider<Context> contextProvider, Provider<CoreDatabaseHelper> settingsProvider, Provider<LocationSensorManager> trackerProvider, Provider<DeviceSettings> storageProvider, Provider<StatusCounterStore> networkProvider, Provider<Clock> clockProvider, Provider<Startable> sensorProvider) {
        SensorComponentFactory factory = new SensorComponentFactory(module, contextProvider, settingsProvider, trackerProvider, storageProvider, networkProvider, clockProvider, sensorProvider);
        int state = stateCounter + 49;
        stateIndex = state % 128;
        if ((state % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((SensorComponentFactory) null).hashCode();
                return factory;
            } catch (Throwable e) {
                throw e;
            }
        }

        return factory;
    }

    @Override
    public final Object get() {
        int state = stateCounter + 63;
        stateIndex = state % 128;
        int parity = state % 2;
        LocationFetcherModule fetcherModule = this.module;
        // Each provider is queried again on every get(), and the module is called again as well,
        // so the recorder comes from the module each time.
        Context context = this.contextProvider.get();
        CoreDatabaseHelper databaseHelper = this.settingsProvider.get();
        LocationSensorManager sensorManager = this.trackerProvider.get();
        DeviceSettings deviceSettings = this.storageProvider.get();
        StatusCounterStore preferenceStore = this.networkProvider.get();
        Clock clock = this.clockProvider.get();
        Startable locationListener = this.sensorProvider.get();
        LocationRecorder provided = fetcherModule.provideLocationController(context, databaseHelper, sensorManager, deviceSettings, preferenceStore, clock, locationListener);
        String message = decodeString(null, null, 127, "");
        // Dagger's checkNotNull throws a NullPointerException with this message if the module
        // returns null; otherwise it returns the same reference.
        LocationRecorder recorder = Preconditions.checkNotNull(provided, message.intern());
        int endState = stateCounter + 103;
        stateIndex = endState % 128;
        int endParity = endState % 2;
        return recorder;
    }

    // Decodes an obfuscated string from bytes, chars or ints through the shared character table.
    private static String decodeString(String key, int[] data, int count, String strInput) {
        try {
            byte[] bytesInput = null;
            if (strInput != null) {
                int inputState = stateIndex + 15;
                stateCounter = inputState % 128;
                if ((inputState % 2 == 0 ? 52 : 66) != 52) {
                    bytesInput = strInput.getBytes("ISO-8859-1");
                } else {
                    bytesInput = strInput.getBytes("ISO-8859-1");
                    try {
                        ((SensorComponentFactory) null).hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            // The key's chars are read only on the table path, where useMode is false and useTable
            // is true.
            char[] chars = key != null ? key.toCharArray() : null;
            char[] table = cipherTable;
            int shift = cipherShift;
            // If useMode is set, mode is 69 and the method skips to the byte path at the end. With
            // the values set in the static block, that is the path get() takes.
            int mode = useMode ? 69 : 98;
            int index = 0;
            if (mode != 69) {
                if (useTable) {
                    int state = stateCounter + 67;
                    stateIndex = state % 128;
                    char[] result;
                    int length;
                    int position;
                    if ((state % 2 != 0 ? 1 : 0) != 1) {
                        length = chars.length;
                        result = new char[length];
                        position = 0;
                    } else {
                        length = chars.length;
                        result = new char[length];
                        position = 1;
                    }

                    // The loop keeps going while position is less than length.
                    while ((position < length ? 0 : 1) == 0) {
                        int loopState = stateIndex + 71;
                        stateCounter = loopState % 128;
                        if ((loopState % 2 == 0 ? 0 : 1) != 1) {
                            result[position] = (char) (table[chars[length - 1 + position] - count] * shift);
                            position += 94;
                            continue;
                        }
                        // Reads the key from its last char to its first, so the output comes out
                        // in reverse. The table index is shifted down by count, and shift is then
                        // subtracted from the looked-up char.
                        result[position] = (char) (table[chars[length - 1 - position] - count] - shift);
                        position++;
                    }

                    return new String(result);
                }

                // When both flags are false, the int array is decoded. It is read in reverse like
                // the other paths, and count is subtracted from each value before the table
                // lookup.
                int length = data.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    int loopState = stateIndex + 111;
                    stateCounter = loopState % 128;
                    int loopParity = loopState % 2;
                    result[i] = (char) (table[data[length - 1 - i] - count] - shift);
                }

                String decoded = new String(result);
                int state = stateCounter + 79;
                stateIndex = state % 128;
                if (state % 2 != 0) {
                    try {
                        int trap = 93 / 0;
                        return decoded;
                    } catch (Throwable e) {
                        throw e;
                    }
                }

                return decoded;
            }

            int length = bytesInput.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                // ISO-8859-1 bytes are signed, from -128 to 127. With count 127 from get(), the
                // table index therefore runs from 0 to 254. Each char is the table entry minus
                // shift, which is 94 as set in the static block.
                result[index] = (char) (table[bytesInput[length - 1 - index] + count] - shift);
            }

            return new String(result);
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes can
            // throw, passes through rethrow without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as it is, with no checked
     * declaration needed. The RuntimeException return type only lets callers write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

    static {
        // These values set the decoding path. useMode is true, so decodeString takes the byte
        // path. cipherShift is 94.
        cipherTable = new char[0];
        cipherShift = 94;
        useMode = true;
        useTable = true;
        stateIndex = 0;
        stateCounter = 1;
    }
}
