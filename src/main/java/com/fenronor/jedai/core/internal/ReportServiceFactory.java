/*
 * A Dagger factory that builds a LocationReportFactory on every get call. It passes one value from
 * each of six providers, for Clock, MetadataJsonWriter, ValueSupplier, SdkConfigManager,
 * ConfigHolder and ReportIDCreator, straight to the constructor in that order. There is no null
 * check and no static state.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportServiceFactory implements Factory {

    private final Provider<Clock> sessionProvider;
    private final Provider<MetadataJsonWriter> configProvider;
    private final Provider<ValueSupplier> repositoryProvider;
    private final Provider<SdkConfigManager> networkProvider;
    private final Provider<ConfigHolder> clockProvider;
    private final Provider<ReportIDCreator> reportIdProvider;

    /**
     * The order of the parameters, not the field names, decides which provider feeds which
     * LocationReportFactory argument: clockProvider supplies a ConfigHolder and networkProvider an
     * SdkConfigManager.
     */
    private ReportServiceFactory(Provider<Clock> sessionProvider, Provider<MetadataJsonWriter> configProvider,
                                 Provider<ValueSupplier> repositoryProvider, Provider<SdkConfigManager> networkProvider,
                                 Provider<ConfigHolder> clockProvider, Provider<ReportIDCreator> reportIdProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.networkProvider = networkProvider;
        this.clockProvider = clockProvider;
        this.reportIdProvider = reportIdProvider;
    }

    public static ReportServiceFactory create(Provider<Clock> sessionProvider, Provider<MetadataJsonWriter> configProvider, Provider<ValueSupplier> repositoryProvider,
                                              Provider<SdkConfigManager> networkProvider, Provider<ConfigHolder> clockProvider, Provider<ReportIDCreator> reportIdProvider) {
        return new ReportServiceFactory(sessionProvider, configProvider, repositoryProvider, networkProvider, clockProvider, reportIdProvider);
    }

    @Override
    public final Object get() {
		// Each call creates a new LocationReportFactory, so any sharing of instances has to come
		// from a scoped provider wrapped around this factory.
		return new LocationReportFactory(sessionProvider.get(), configProvider.get(), repositoryProvider.get(), networkProvider.get(), clockProvider.get(), reportIdProvider.get());
    }
}
