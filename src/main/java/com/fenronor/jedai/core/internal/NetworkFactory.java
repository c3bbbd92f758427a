/*
 * Supplies a new PrefsStringSetStore on every get, built from a Context and a PrefsOpener taken
 * from the two providers bound in create. Nothing is cached, so each get also asks both providers
 * again.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link PrefsStringSetStore}.
 */
public final class NetworkFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<PrefsOpener> prefsProvider;

    private NetworkFactory(Provider<Context> context, Provider<PrefsOpener> prefs) {
        this.contextProvider = context;
        this.prefsProvider = prefs;
    }

    /**
     * The constructor is private, so this is the only way to get an instance.
     */
    public static NetworkFactory create(Provider<Context> context, Provider<PrefsOpener> prefs) {
        return new NetworkFactory(context, prefs);
    }

    /**
     * Returns Object because the raw Factory interface is implemented.
     */
    @Override
    public final Object get() {
        return new PrefsStringSetStore(this.contextProvider.get(), this.prefsProvider.get());
    }
}
