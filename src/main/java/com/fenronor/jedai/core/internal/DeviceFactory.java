/*
 * Dagger factory for the SensorListener. get asks SystemServiceModule for a listener built from a
 * fresh SensorDataLogger and fails fast through Preconditions.checkNotNull if the module returns
 * null. The failure message comes from decodeString, which rebuilds text from a slice of keyChars
 * using four control ints, optional bit bytes, rotation, reversal and a subtractive shift. The
 * static counters stay in 0..127, only pick branches and are shared across instances.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceFactory implements Factory<SensorListener> {

    private static int stateCounter = 0;

    private static char[] keyChars = new char[]{};

    private static int stateIndex = 1;

    private final SystemServiceModule systemServiceModule;

    private final Provider<SensorDataLogger> parserProvider;

    private DeviceFactory(SystemServiceModule systemServiceModule,
                          Provider<SensorDataLogger> parserProvider) {
        this.systemServiceModule = systemServiceModule;
        this.parserProvider = parserProvider;
    }

    public static DeviceFactory create(SystemServiceModule systemServiceModule,
                                       Provider<SensorDataLogger> parserProvider) {
        DeviceFactory factory = new DeviceFactory(systemServiceModule, parserProvider);
        int step = stateCounter + 63;
        stateIndex = step % 128;
        return factory;
    }

    @Override
    public final SensorListener get() {
        String str;
        SensorListener sensorListenerProvideListener;
        int step = stateCounter + 81;
        stateIndex = step % 128;
        // Both branches make the same module call; the parity of step only decides whether
        // decodeString reverses its output.
        if ((step % 2 == 0 ? (char) 1 : (char) 0) != 0) {
            sensorListenerProvideListener = systemServiceModule.provideSensorListener(parserProvider.get());
            str = decodeString(true, "", new int[]{});
        } else {
            sensorListenerProvideListener = systemServiceModule.provideSensorListener(parserProvider.get());
            str = decodeString(false, "", new int[]{});
        }
        return Preconditions.checkNotNull(sensorListenerProvideListener, str.intern());
    }

    /** 从 keyChars 表解码字符串 */
    private static String decodeString(boolean bool, String desc, int[] backup) {
        try {
            byte[] bytes;
            int tokOff;
            int tokLen;
            int tokShift;
            int tokCount;
            int pos;
            int step;
            step = stateCounter + 91;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                Object obj;
                obj = null;
                ((DeviceFactory) obj).hashCode();
                bytes = desc != null ? desc.getBytes("ISO-8859-1") : null;
            } else {
                bytes = desc != null ? desc.getBytes("ISO-8859-1") : null;
            }
            // backup must hold at least four ints: slice offset, slice length, shift and rotation
            // count. tokOff plus tokLen must also fit inside keyChars.
            tokOff = backup[0];
            tokLen = backup[1];
            tokShift = backup[2];
            tokCount = backup[3];

            char[] shifted = keyChars;
            char[] keySlice = new char[tokLen];
            System.arraycopy(shifted, tokOff, keySlice, 0, tokLen);

            char[] sliceCopy;
            // Without desc bytes the slice is used as is; with them, bytes must be at least tokLen
            // long.
            if (bytes != null) {
                sliceCopy = new char[tokLen];
                char last = 0;
                for (pos = 0; pos < tokLen; pos++) {
                    int inner = stateIndex + 85;
                    stateCounter = inner % 128;
                    // Each char becomes twice its key value minus the previous result, plus one
                    // when the byte matches, and the parity of inner picks whether a 0 byte or a 1
                    // byte counts as a match. For key values 3 and 5 with only the first byte
                    // matching: 3*2+1-0 = 7, then 5*2-7 = 3.
                    if (inner % 2 != 0 ? bytes[pos] == 0 : bytes[pos] == 1)
                        sliceCopy[pos] = (char) ((keySlice[pos] << 1) + 1 - last);
                    else
                        sliceCopy[pos] = (char) ((keySlice[pos] << 1) - last);
                    last = sliceCopy[pos];
                }
                step = stateCounter + 87;
                stateIndex = step % 128;
            } else
                sliceCopy = keySlice;
            // Rotates left by tokCount. With tokLen 5 and tokCount 2, abcde becomes cdeab, because
            // the first two chars move to the end.
            if (tokCount > 0) {
                char[] rotated = new char[tokLen];
                System.arraycopy(sliceCopy, 0, rotated, 0, tokLen);
                int split = tokLen - tokCount;
                System.arraycopy(rotated, 0, sliceCopy, split, tokCount);
                System.arraycopy(rotated, tokCount, sliceCopy, 0, split);
            }

            char[] result;
            // When bool is set, the chars are written back to front into a new array.
            if (bool == true) {
                int reverseStep = stateCounter + 109;
                stateIndex = reverseStep % 128;
                if (reverseStep % 2 == 0) {
                    result = new char[tokLen];
                    pos = 1;
                } else {
                    result = new char[tokLen];
                    pos = 0;
                }

                for (; pos < tokLen; pos++)
                    result[pos] = sliceCopy[(tokLen - pos) - 1];
            } else
                result = sliceCopy;
            // backup[2] holds the same value as tokShift, and it is subtracted from every char
            // only when it is positive.
            if (tokShift > 0) {
                for (int i = 0; i < tokLen; i++) {
                    result[i] = (char) (result[i] - backup[2]);
                }
            }
            return new String(result);
        } catch (Throwable she) {
            throw rethrow(she);
        }
    }
    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
