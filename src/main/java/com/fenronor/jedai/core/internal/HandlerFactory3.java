package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerFactory3 implements Factory {
    private final Provider<Handler> handlerProvider;

    private HandlerFactory3(Provider<Handler> provider) {
        handlerProvider = provider;
    }

    @Override
    public final Object get() {
        return new MainThreadExecutor(handlerProvider.get());
    }

    public static HandlerFactory3 create(Provider<Handler> provider) {
        return new HandlerFactory3(provider);
    }
}
