/*
 * Shared factory whose single instance returns a new ScanConfig on each get call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link ScanConfig}.
 */
public final class ScanConfigFactory implements Factory {
    /**
     * Built eagerly when the class loads; the factory itself holds no state.
     */
    private static final ScanConfigFactory INSTANCE = new ScanConfigFactory();

    public static ScanConfigFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new ScanConfig();
    }
}
