/*
 * Builds a MainThreadExecutor around a resolved Handler. The factory implements the raw Factory
 * type, so get is typed as Object.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainThreadExecutorFactory implements Factory {
    private final Provider<Handler> handlerProvider;

    private MainThreadExecutorFactory(Provider<Handler> provider) {
        handlerProvider = provider;
    }

    /**
     * Callers receive an Object and must cast it to MainThreadExecutor.
     */
    @Override
    public final Object get() {
        return new MainThreadExecutor(handlerProvider.get());
    }

    public static MainThreadExecutorFactory create(Provider<Handler> provider) {
        return new MainThreadExecutorFactory(provider);
    }
}
