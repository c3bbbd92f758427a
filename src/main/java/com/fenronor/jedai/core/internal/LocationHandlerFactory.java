/*
 * Dagger factory that produces the location Handler by passing the thread from threadProvider to
 * the module's provider. Instances come only from create. Each get call invokes the module again,
 * and Preconditions.checkNotNull rejects a null Handler with a message built by decodeName.
 * decodeName permutes its input with the static key through CharPermutation, rewrites chars from
 * index 4 onward and drops the first four.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationHandlerFactory implements
        Factory {
    private final LocationFetcherModule module;

    private final Provider<HandlerThread> threadProvider;

    private LocationHandlerFactory(LocationFetcherModule module,
                                   Provider<HandlerThread> threadProvider) {
        this.module = module;
        this.threadProvider = threadProvider;
    }

    /**
     * get calls the module every time; the factory itself caches nothing.
     */
    @Override
    public final Object get() {
        int next = index + 51;
        counter = next % 128;
        Handler handler;
        if (next % 2 != 0) {
            handler = Preconditions.checkNotNull(
                    module.provideLocationHandler(threadProvider.get()), (decodeName("").intern()));
            int r = 5 / 0;
        } else {
            handler = Preconditions.checkNotNull(
                    module.provideLocationHandler(threadProvider.get()), (decodeName("").intern()));
        }
        return handler;
    }

    public static LocationHandlerFactory create(
            LocationFetcherModule module, Provider<HandlerThread> threadProvider) {

        LocationHandlerFactory returnValue = new LocationHandlerFactory(module, threadProvider);
        int next = counter + 83;
        index = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return returnValue;
    }

    private static long key = -4417049902175142560L;

    /**
     * The first four chars of the permuted array feed the rewrite of the rest and are left out of
     * the result, so the string is four chars shorter than the permuted array.
     */
    private static String decodeName(String enc) {
        char[] v = (char[]) (enc != null ? enc.toCharArray() : null);

        char[] result = CharPermutation.permute(key, v);

        int i = 4;
        while (i < result.length) {
            int next = index + 13;
            counter = next % 128;
            if (next % 2 != 0) {
                result[i] = (char) ((result[i] ^ result[i + 5]) + (i * 3 | key));
                i += 16;
                continue;
            }
            // For i = 6 the char is XORed with result[2] and with 2 * key, then narrowed to char.
            result[i] = (char) (result[i] ^ result[i % 4] ^ (i - 4) * key);
            i++;
        }
        String cleaned = new String(result, 4, result.length - 4);
        counter = (index + 93) % 128;
        return cleaned;
    }

    private static int counter;

    private static int index = 1;
}
