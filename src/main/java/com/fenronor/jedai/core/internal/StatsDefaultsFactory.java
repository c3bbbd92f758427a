/*
 * Supplies VisitDistanceChecker instances for injection through one shared, stateless factory.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class StatsDefaultsFactory implements Factory {
    private static final StatsDefaultsFactory INSTANCE = new StatsDefaultsFactory();

    public static StatsDefaultsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        // Each call returns a new checker, even though the factory itself is shared.
        return new VisitDistanceChecker();
    }
}
