package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocoderTaskFactory implements Factory {
    private final Provider<ClusterAnalyzer> dependencyProvider;
    private final Provider<CoreDatabaseHelper> helperProvider;

    private GeocoderTaskFactory(Provider<ClusterAnalyzer> dependencyProvider, Provider<CoreDatabaseHelper> helperProvider) {
        this.dependencyProvider = dependencyProvider;
        this.helperProvider = helperProvider;
    }

    public static GeocoderTaskFactory create(Provider<ClusterAnalyzer> dependencyProvider, Provider<CoreDatabaseHelper> helperProvider) {
        return new GeocoderTaskFactory(dependencyProvider, helperProvider);
    }

    @Override
    public final Object get() {
        return new SqliteClusterStore(this.dependencyProvider.get(), this.helperProvider.get());
    }
}
