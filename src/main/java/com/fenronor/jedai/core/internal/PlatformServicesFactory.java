/*
 * Dagger factory that builds a new ReverseGeocoder on every get() call from the Context supplied
 * by the given Provider, caching nothing.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlatformServicesFactory implements Factory {
    private final Provider<Context> contextProvider;

    private PlatformServicesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PlatformServicesFactory create(Provider<Context> contextProvider) {
        return new PlatformServicesFactory(contextProvider);
    }

    @Override
    public final Object get() {
        // The Context is fetched when get() runs, not when create() is called.
        return new ReverseGeocoder(contextProvider.get());
    }
}
