/*
 * Creates a new VisitDao on each get call, constructing it directly from the CoreDatabaseHelper
 * its provider returns rather than through a module method.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitDaoFactory implements Factory<VisitDao> {
    private final Provider<CoreDatabaseHelper> settingsSourceProvider;

    private VisitDaoFactory(Provider<CoreDatabaseHelper> settingsSourceProvider) {
        this.settingsSourceProvider = settingsSourceProvider;
    }

    public static VisitDaoFactory create(Provider<CoreDatabaseHelper> settingsSourceProvider) {
        return new VisitDaoFactory(settingsSourceProvider);
    }

    @Override
    public final VisitDao get() {
        return new VisitDao(settingsSourceProvider.get());
    }
}
