package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReporterFactory2 implements Factory {
    private final Provider<ReportIDCreator> reportIdCreator;

    private final Provider<Context> context;

    private final Provider<ReportScheduler2> reportScheduler;

    private final Provider<DeviceSettings> settings;

    private ReporterFactory2(Provider<ReportScheduler2> reportScheduler, Provider<Context> context, Provider<ReportIDCreator> reportIdCreator, Provider<DeviceSettings> settings) {
        this.reportScheduler = reportScheduler;
        this.context = context;
        this.reportIdCreator = reportIdCreator;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        return new CrashHandler2(this.reportScheduler.get(), this.context.get(), this.reportIdCreator.get(), this.settings.get());
    }

    public static ReporterFactory2 create(Provider<ReportScheduler2> reportScheduler, Provider<Context> context, Provider<ReportIDCreator> reportIdCreator, Provider<DeviceSettings> settings) {
        return new ReporterFactory2(reportScheduler, context, reportIdCreator, settings);
    }
}
