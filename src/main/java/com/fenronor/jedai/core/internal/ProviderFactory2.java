package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory2 implements Factory<VisitDao> {
    private final Provider<CoreDatabaseHelper> settingsSourceProvider;

    private ProviderFactory2(Provider<CoreDatabaseHelper> settingsSourceProvider) {
        this.settingsSourceProvider = settingsSourceProvider;
    }

    public static ProviderFactory2 create(Provider<CoreDatabaseHelper> settingsSourceProvider) {
        return new ProviderFactory2(settingsSourceProvider);
    }

    @Override
    public final VisitDao get() {
        return new VisitDao(settingsSourceProvider.get());
    }
}
