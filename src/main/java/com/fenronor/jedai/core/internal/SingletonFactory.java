package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

/**
 * Shares one stateless factory that returns a new PoiJsonParser on every get call.
 */
public final class SingletonFactory implements Factory<PoiJsonParser> {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    @Override
    public PoiJsonParser get() {
        return new PoiJsonParser();
    }

    public static SingletonFactory getInstance() {
        return INSTANCE;
    }
}
