package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteLocatorWorkerFactory implements Factory<HandlerBackedWorker> {
    private final SystemServiceModule module;
    private final Provider<LocationSourceProvider> firstProvider;
    private final Provider<LoggingService> secondProvider;
    private final Provider<MinPointCalculator> thirdProvider;
    private final Provider<Handler> handlerProvider;

    private RemoteLocatorWorkerFactory(
            SystemServiceModule serviceModule,
            Provider<LocationSourceProvider> firstSingleton,
            Provider<LoggingService> secondSingleton,
            Provider<MinPointCalculator> thirdSingleton,
            Provider<Handler> provider) {
        this.module = serviceModule;
        this.firstProvider = firstSingleton;
        this.secondProvider = secondSingleton;
        this.thirdProvider = thirdSingleton;
        this.handlerProvider = provider;
    }

    public static RemoteLocatorWorkerFactory create(
            SystemServiceModule serviceModule,
            Provider<LocationSourceProvider> firstSingleton,
            Provider<LoggingService> secondSingleton,
            Provider<MinPointCalculator> thirdSingleton,
            Provider<Handler> handlerProvider) {
        return new RemoteLocatorWorkerFactory(
                serviceModule,
                firstSingleton,
                secondSingleton,
                thirdSingleton,
                handlerProvider);
    }

    @Override
    public final HandlerBackedWorker get() {
        return Preconditions.checkNotNull(
                module.provideHandlerBackedWorker(
                        firstProvider.get(),
                        secondProvider.get(),
                        thirdProvider.get(),
                        handlerProvider.get()),
                decode("", '\ua691', "", "", 0).intern());
    }

    /** Decodes an obfuscated string. */
    private static long keySeed = 6786591679115683614L;
    private static char keyChar;
    private static int stateA = 0;

    private static String decode(String s, char c, String tag, String keyStr, int seed) {
        char[] result = keyStr != null ? keyStr.toCharArray() : null;
        char[] keyArr = tag != null ? tag.toCharArray() : null;
        char[] strArr = s != null ? s.toCharArray() : null;
        char[] seeds1 = result.clone();
        char[] seeds2 = keyArr.clone();
        seeds1[0] ^= c;
        seeds2[2] += (char) seed;
        int len = strArr.length;
        char[] output = new char[len];
        for (int i = 0; i < len; i++) {
            CharMixer.mixStep(seeds1, seeds2, i);
            output[i] = (char) (strArr[i] ^ seeds1[(i + 3) % 4] ^ keySeed ^ stateA ^ keyChar);
        }
        return new String(output);
    }
}
