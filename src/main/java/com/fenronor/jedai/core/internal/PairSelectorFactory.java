/*
 * Dagger factory reached through one shared instance from getInstance(); each get() builds a new
 * BestPairSelector.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class PairSelectorFactory implements Factory<BestPairSelector> {
    private static final PairSelectorFactory INSTANCE = new PairSelectorFactory();

    public static PairSelectorFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final BestPairSelector get() {
        return new BestPairSelector();
    }
}
