/*
 * Dagger factory that wraps the PoiSource from its provider in a new PoiDatabaseManager on every
 * get call; create is the only way to build one.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory {
    private final Provider<PoiSource> provider;

    private WrapperFactory(Provider<PoiSource> dbProvider) {
        provider = dbProvider;
    }

    public static WrapperFactory create(Provider<PoiSource> dbProvider) {
        WrapperFactory returnValue = (new WrapperFactory(dbProvider));
        return returnValue;
    }

    @Override
    public final Object get() {
        // The provider is asked on each call, so whether the same PoiSource comes back depends on
        // that binding's scope.
        PoiSource delegate = provider.get();
        PoiDatabaseManager result = new PoiDatabaseManager(delegate);
        return result;
    }
}
