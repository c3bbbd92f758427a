/*
 * Dagger module that binds Android system services, two named background handlers, and several
 * location and sensor collaborators. LocationManager, SensorManager and AlarmManager come from
 * Context.getSystemService, using service names produced by the two private decoders. Each named
 * Handler takes the HandlerThread of the same name and starts it before reading its looper, so the
 * thread binding must resolve first. Several methods only pass an injected object through under
 * another type, which lets SensorDataLogger serve two bindings and LocationRequestManager serve as
 * LocationSensorManager.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public final class SystemServiceModule {
    /**
     * These counters are rewritten modulo 128 by the provider methods. They are static, so every
     * module instance and every calling thread shares them.
     */
    private static int sequenceA;
    private static int sequenceB;
    /**
     * Fixed key for decryptString: it is handed to CharPermutation.permute and multiplied into
     * each XOR term.
     */
    private static long sequenceKey;
    /**
     * Subtracted from each char in decode; nothing in this class assigns it again, so it stays
     * 106.
     */
    private static int offset = 106;
    /**
     * A second pair of shared counters, used only by decode, provideLocationSource and
     * provideAlarmManager.
     */
    private static int seed = 1;
    private static int state = 0;

    static {
        sequenceB = 0;
        sequenceA = 1;
        sequenceKey = 9199721305472811697L;
    }

    // Decodes an obfuscated string: the first four chars of the mixed buffer are the key.
    private static String decryptString(String input) {
        Object charArray;
        int position;
        int previous = sequenceB + 115;
        sequenceA = previous % 128;
        int remainder = previous % 2;
        if (remainder != 0) {
            charArray = (input != null ? 59 : 26) != 26 ? input.toCharArray() : input;
        } else {
            int ignored = ((SystemServiceModule) null).hashCode();
            charArray = input == null ? input : input.toCharArray();
        }
        char[] encoded = CharPermutation.permute(sequenceKey, (char[]) charArray);
        // From index 4 on, each char is XORed with one of the first four chars, chosen by position
        // modulo 4, and with (position - 4) times sequenceKey. Only the low 16 bits of that long
        // product survive the char cast. For example, index 6 uses encoded[2] and 2 × sequenceKey.
        for (position = 4; position < encoded.length; position++) {
            int spins = sequenceB + 33;
            sequenceA = spins % 128;
            int phase = spins % 2;
            encoded[position] = (char) (encoded[position % 4] ^ encoded[position] ^ ((position - 4) * sequenceKey));
        }
        // The first four chars are dropped from the result, so a buffer of n chars yields a string
        // of n - 4 chars.
        return new String(encoded, 4, encoded.length - 4);
    }

    @Provides
    @Singleton
    public final LocationManager getLocationManager(Context context) {
        LocationManager manager;
        int substep = sequenceA + 7;
        sequenceB = substep % 128;
        if ((substep % 2 != 0 ? 92 : 5) == 92) {
            manager = (LocationManager) context.getSystemService(decryptString("").intern());
            int ignored = 82 / 0;
        } else {
            manager = (LocationManager) context.getSystemService(decryptString("").intern());
        }
        return manager;
    }

    @Provides
    @Singleton
    public final SensorManager getSensorManager(Context context) {
        int cycle = sequenceB + 5;
        sequenceA = cycle % 128;
        SensorManager result;
        if ((cycle % 2 == 0 ? 1 : 0) != 0) {
            result = (SensorManager) context.getSystemService(decryptString("").intern());
            int ignored = ((Object[]) null).length;
        } else {
            result = (SensorManager) context.getSystemService(decryptString("").intern());
        }
        int next = sequenceA + 105;
        sequenceB = next % 128;
        int mod = next % 2;
        return result;
    }

    @Provides
    @Named("manager")
    @Singleton
    public final HandlerThread provideManagerThread() {
        // The thread is created but not started here; provideManagerHandler starts it.
        HandlerThread thread = new HandlerThread(decryptString("").intern());
        int order = sequenceB + 65;
        sequenceA = order % 128;
        if ((order % 2 != 0 ? 39 : 85) != 39) {
            int ignored = 92 / 0;
        }
        return thread;
    }

    @Provides
    @Named("manager")
    @Singleton
    public final Handler provideManagerHandler(@Named("manager") HandlerThread thread) {
        // Starting the thread here means it runs only once a manager Handler is requested. Calling
        // start twice on one HandlerThread throws IllegalThreadStateException, which singleton
        // scope on both bindings prevents within a component.
        thread.start();
        // getLooper blocks until the started thread has prepared its looper, so the Handler posts
        // to that thread and not to the caller's.
        Handler handler = new Handler(thread.getLooper());
        int iteration = sequenceA + 119;
        sequenceB = iteration % 128;
        int pulse = iteration % 2;
        return handler;
    }

    @Provides
    @Named("recorder")
    @Singleton
    public final HandlerThread provideRecorderThread() {
        HandlerThread thread = new HandlerThread(decryptString("").intern());
        int turn = sequenceA + 69;
        sequenceB = turn % 128;
        if ((turn % 2 != 0 ? 96 : 54) != 96) {
            return thread;
        }
        int ignored = ((Object[]) null).length;
        return thread;
    }

    @Provides
    @Named("recorder")
    @Singleton
    public final Handler provideRecorderHandler(@Named("recorder") HandlerThread thread) {
        // Same start-then-wrap order as the manager handler, on the separate recorder thread.
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        int cycle = sequenceB + 89;
        sequenceA = cycle % 128;
        if ((cycle % 2 == 0 ? 1 : 0) == 1) {
            int ignored = ((SystemServiceModule) null).hashCode();
        }
        return handler;
    }

    @Provides
    @Singleton
    public final LocationSensorManager provideLocationSensorManager(LocationRequestManager manager) {
        int index = sequenceA + 47;
        sequenceB = index % 128;
        if ((index % 2 != 0 ? 0 : 1) == 0) {
            int ignored = ((SystemServiceModule) null).hashCode();
        }
        // Returns the injected LocationRequestManager itself, so requests for
        // LocationSensorManager are served by that object.
        return manager;
    }

    @Provides
    @Singleton
    public final BatchLocationDispatcher provideBatchLocationDispatcher(SensorListener listener) {
        // The dispatcher wraps whatever the SensorListener binding yields; through
        // provideSensorListener, that is a SensorDataLogger.
        BatchLocationDispatcher resolved = new BatchLocationDispatcher(listener);
        int chronon = sequenceB + 37;
        sequenceA = chronon % 128;
        if ((chronon % 2 == 0 ? 87 : 26) == 87) {
            int ignored = ((Object[]) null).length;
        }
        return resolved;
    }

    @Provides
    public final HandlerBackedWorker provideHandlerBackedWorker(LocationSourceProvider source, LoggingService logger, MinPointCalculator calculator, @Named("main") Handler mainHandler) {
        // This method has no scope, so every injection point gets a new worker, each built with
        // whatever the main handler binding returns.
        HandlerBackedWorker worker = new HandlerBackedWorker(source, logger, calculator, mainHandler);
        int step = sequenceB + 77;
        sequenceA = step % 128;
        int phase = step % 2;
        return worker;
    }

    @Provides
    @Singleton
    public final ActivityRecognitionManager provideActivityRecognitionManager(Context context) {
        ActivityRecognitionManager manager = new ActivityRecognitionManager(context);
        int point = sequenceA + 35;
        sequenceB = point % 128;
        if ((point % 2 != 0 ? 55 : 18) == 18) {
            return manager;
        }
        int ignored = ((Object[]) null).length;
        return manager;
    }

    @Provides
    public final SensorListener provideSensorListener(SensorDataLogger logger) {
        int iteration = sequenceB + 95;
        sequenceA = iteration % 128;
        if ((iteration % 2 == 0 ? 0 : 1) == 0) {
            int ignored = ((SystemServiceModule) null).hashCode();
        }
        int next = sequenceA + 23;
        sequenceB = next % 128;
        int pulse = next % 2;
        // SensorDataLogger is returned here as SensorListener and below as ValueSupplier. Neither
        // method is scoped, so whether both are the same object depends on how SensorDataLogger
        // itself is bound.
        return logger;
    }

    @Provides
    public final ValueSupplier provideValueSupplier(SensorDataLogger logger) {
        int stage = sequenceA + 69;
        sequenceB = stage % 128;
        if ((stage % 2 != 0 ? 1 : 0) != 0) {
            int ignored = ((SystemServiceModule) null).hashCode();
        }
        return logger;
    }

    @Provides
    public final Startable provideLocationSource(AlarmWatchdogScheduler locationUpdater) {
        int i = seed + 7;
        state = i % 128;
        boolean odd = false;
        if (i % 2 != 0) {
            odd = true;
        }
        if (odd) {
            try {
                ((SystemServiceModule) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = seed + 107;
        state = i2 % 128;
        if ((i2 % 2 != 0 ? '1' : '(') != '1') {
            // Binds Startable to the injected AlarmWatchdogScheduler, handing back the same
            // object.
            return locationUpdater;
        }
        try {
            ((SystemServiceModule) null).superHashCode();
            return locationUpdater;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Provides
    public final AlarmManager provideAlarmManager(Context context) {
        int i = seed + 99;
        state = i % 128;
        if (!(i % 2 == 0)) {
        }
        // Unlike the other system services, this binding is not singleton-scoped, so
        // getSystemService runs on every injection. The name comes from decode asking for five
        // chars, adding 211, rotating by three and reversing.
        AlarmManager intern = (AlarmManager) context.getSystemService(decode("", 5, true, 211, 3).intern());
        int i2 = seed + 43;
        state = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return intern;
    }

    private static String decode(String str, int i, boolean z, int i2, int i3) {
        char[] cArr2;
        char[] cArr3;
        int i4 = 0;
        if ((str != null ? 'O' : 'K') != 'K') {
            int i5 = state + 25;
            seed = i5 % 128;
            if (!(i5 % 2 == 0)) {
                cArr2 = str.toCharArray();
            } else {
                cArr2 = str.toCharArray();
            }
        } else {
            cArr2 = null;
        }
        // The output always has i chars, so str must hold at least i chars; a shorter or null str
        // fails while the chars are copied.
        char[] cArr4 = new char[i];
        int i7 = state + 29;
        seed = i7 % 128;
        if (i7 % 2 == 0) {
        }
        int i8 = 0;
        while ((i8 < i ? '?' : '`') == '?') {
            int i9 = seed + 87;
            state = i9 % 128;
            if (i9 % 2 != 0) {
                cArr4[i8] = (char) ((char) (cArr2[i8] + i2) >> offset);
                i8 += 105;
            } else {
                // Adds i2 and subtracts offset, wrapping within 16 bits through the char cast; for
                // example, 300 with i2 = 211 becomes 405.
                cArr4[i8] = (char) ((cArr2[i8] + i2) - offset);
                i8++;
            }
        }
        // Rotates left by i3: the first i3 chars move to the end. For i = 5 and i3 = 3, "abcde"
        // becomes "deabc".
        if (i3 > 0) {
            char[] cArr5 = new char[i];
            System.arraycopy(cArr4, 0, cArr5, 0, i);
            System.arraycopy(cArr5, 0, cArr4, i - i3, i3);
            System.arraycopy(cArr5, i3, cArr4, 0, i - i3);
        }
        // With z set the rotated chars are reversed, so the "deabc" above ends as "cbaed".
        if ((z ? 'R' : ']') != ']') {
            char[] cArr6 = new char[i];
            while (i4 < i) {
                cArr6[i4] = cArr4[(i - i4) - 1];
                i4++;
            }
            cArr3 = cArr6;
        } else {
            cArr3 = cArr4;
        }
        return new String(cArr3);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
