/*
 * Dagger factory for TripLocationsProvider. get passes a CoreService from its provider to
 * TripDataModule.provideLocator and rejects a null result through Preconditions.checkNotNull. The
 * message string is assembled by buildString, which emits a first char from intVal2 plus seedA. It
 * then walks a byte or short table downward, adding to each previous char a table value combined
 * with shortVal and byteVal. The static counters only choose branches and are shared by all
 * instances.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorSourceFactory implements Factory<TripLocationsProvider> {

    private final TripDataModule locatorModule;
    private final Provider<CoreService> coreServiceProvider;
    private static int counterA = 0;
    private static byte[] byteTable = new byte[]{};
    private static int offset = 10;
    private static int counterB = 1;
    private static int seedB = 2147191217;
    private static int seedA = 1141919415;
    private static short[] shortTable;

    private SensorSourceFactory(TripDataModule tripDataModule, Provider<CoreService> provider) {
        this.locatorModule = tripDataModule;
        this.coreServiceProvider = provider;
    }

    public static SensorSourceFactory create(TripDataModule tripDataModule, Provider<CoreService> provider) {
        SensorSourceFactory factory = new SensorSourceFactory(tripDataModule, provider);
        int step = counterA + 79;
        counterB = step % 128;
        return factory;
    }

    @Override
    public final TripLocationsProvider get() {
        int step = counterB + 57;
        counterA = step % 128;
        // The call passes count 46, so buildString produces 46 + 10 = 56 chars; intVal and seedB
        // cancel to zero.
        TripLocationsProvider tripLocationsProviderProvideLocator = Preconditions.checkNotNull(
                locatorModule.provideLocator(coreServiceProvider.get()),
                buildString(-2147191217, (short) 103, -1141919348, 46, (byte) 0).intern());
        int endStep = counterB + 43;
        counterA = endStep % 128;
        return tripLocationsProviderProvideLocator;
    }

    /** 从字节表或短整型表解码字符串 */
    private static String buildString(int intVal, short shortVal, int intVal2, int count, byte byteVal) {
        StringBuilder sb = new StringBuilder();
        int length = count + offset;
        int extra = 0;
        int pos = 1;
        boolean fromTable;
        // Only a length of exactly -1, reached with count -11 since offset is 10, may take the
        // length from a table at index seedB + intVal instead.
        if (length == -1) {
            int step = counterB + 27;
            counterA = step % 128;
            fromTable = step % 2 == 0;
        } else {
            fromTable = false;
        }
        if (fromTable) {
            int step = counterB + 79;
            counterA = step % 128;
            if (step % 2 != 0) {
                byte[] table = byteTable;
                int trap = 42 / 0;
                if (table == null)
                    length = (short) (shortTable[seedB + intVal] + offset);
                else
                    length = (byte) (byteTable[seedB + intVal] + offset);
            } else if (byteTable == null)
                length = (short) (shortTable[seedB + intVal] + offset);
            else
                length = (byte) (byteTable[seedB + intVal] + offset);
        }
        // A length of zero or less skips the loop and returns an empty string.
        if (length > 0) {
            int step = counterB + 109;
            counterA = step % 128;
            int start;
            // In the even branch the walk starts at intVal + length - 2 + seedB, which with get's
            // arguments is length - 2.
            if (step % 2 == 0) {
                start = intVal + length - 2 + seedB;
                if (fromTable) {
                    extra = 1;
                }
            } else {
                // Shift binds looser than addition, so the whole sum is shifted by the low five
                // bits of seedB.
                start = intVal + length + 5 << seedB;
                if (fromTable) {
                    extra = 1;
                }
            }
            // extra is 1 only when the length came from a table.
            int index = start + extra;
            char c = (char) (intVal2 + seedA);
            sb.append(c);
            // Each pass adds (table[index] + shortVal) ^ byteVal to the running char. Char
            // arithmetic wraps modulo 65536, and index moves one step toward the start of the
            // table.
            while (pos < length) {
                int next;
                // byteTable is used whenever it is non-null; shortTable is read only otherwise.
                if (byteTable != null) {
                    int inner = counterA + 89;
                    counterB = inner % 128;
                    byte[] table = byteTable;
                    next = index - 1;
                    c += (byte) (table[index] + shortVal) ^ byteVal;
                } else {
                    short[] table = shortTable;
                    next = index - 1;
                    c += (short) (table[index] + shortVal) ^ byteVal;
                    int inner = counterA + 3;
                    counterB = inner % 128;
                }
                index = next;
                sb.append(c);
                pos++;
                int loopStep = counterB + 123;
                counterA = loopStep % 128;
            }
        }
        return sb.toString();
    }
}
