/*
 * Stateless factory reached through a single static INSTANCE; every get call returns a newly built
 * NativeClusterer, so only the factory itself is shared.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SharedInstanceFactory implements Factory<NativeClusterer> {

    private static final SharedInstanceFactory INSTANCE = new SharedInstanceFactory();

    public static SharedInstanceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public NativeClusterer get() {
        return new NativeClusterer();
    }
}
