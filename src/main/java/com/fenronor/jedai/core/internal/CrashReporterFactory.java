/*
 * Dagger factory that builds a CrashReporter from four providers. Each get() makes a new reporter.
 * DaggerCoreComponent wraps this factory in DoubleCheck, so there it runs once per component.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashReporterFactory implements Factory {
    private final Provider<ReportIDCreator> reportIdCreator;

    private final Provider<Context> context;

    private final Provider<ReportManager> reportScheduler;

    private final Provider<DeviceSettings> settings;

    private CrashReporterFactory(Provider<ReportManager> reportScheduler, Provider<Context> context, Provider<ReportIDCreator> reportIdCreator, Provider<DeviceSettings> settings) {
        this.reportScheduler = reportScheduler;
        this.context = context;
        this.reportIdCreator = reportIdCreator;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        // The provider stored as reportScheduler yields a ReportManager and is passed first. get()
        // returns Object because Factory is used here as a raw type.
        return new CrashReporter(this.reportScheduler.get(), this.context.get(), this.reportIdCreator.get(), this.settings.get());
    }

    /**
     * The arguments must follow this order. All four provider types differ, so a swap fails to
     * compile.
     */
    public static CrashReporterFactory create(Provider<ReportManager> reportScheduler, Provider<Context> context, Provider<ReportIDCreator> reportIdCreator, Provider<DeviceSettings> settings) {
        return new CrashReporterFactory(reportScheduler, context, reportIdCreator, settings);
    }
}
