package com.fenronor.jedai.core.internal;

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
    private static int sequenceA;
    private static int sequenceB;
    private static long sequenceKey;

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
        for (position = 4; position < encoded.length; position++) {
            int spins = sequenceB + 33;
            sequenceA = spins % 128;
            int phase = spins % 2;
            encoded[position] = (char) (encoded[position % 4] ^ encoded[position] ^ ((position - 4) * sequenceKey));
        }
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
        thread.start();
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
        return manager;
    }

    @Provides
    @Singleton
    public final LoggedSingletonA provideLoggedSingletonA(SensorListener listener) {
        LoggedSingletonA resolved = new LoggedSingletonA(listener);
        int chronon = sequenceB + 37;
        sequenceA = chronon % 128;
        if ((chronon % 2 == 0 ? 87 : 26) == 87) {
            int ignored = ((Object[]) null).length;
        }
        return resolved;
    }

    @Provides
    public final HandlerBackedWorker provideHandlerBackedWorker(LocationSourceProvider source, LoggingService logger, MinPointCalculator calculator, @Named("main") Handler mainHandler) {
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
}
