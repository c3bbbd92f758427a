/*
 * Dagger factory that builds a LogFileWriter from a Context provider and a Handler provider
 * supplied to create.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogFileWriterFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    private LogFileWriterFactory(Provider<Context> provider, Provider<Handler> provider2) {
        contextProvider = provider;
        handlerProvider = provider2;
    }

    public static LogFileWriterFactory create(Provider<Context> contextProvider2, Provider<Handler> handlerProvider2) {
        return new LogFileWriterFactory(contextProvider2, handlerProvider2);
    }

    @Override
    public final Object get() {
        // Both providers are read on every call, so each call yields a separate LogFileWriter.
        return new LogFileWriter(contextProvider.get(), handlerProvider.get());
    }
}
