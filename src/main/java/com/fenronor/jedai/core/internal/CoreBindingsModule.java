package com.fenronor.jedai.core.internal;

import dagger.Provides;

@dagger.Module
public final class CoreBindingsModule {
    @Provides
    public final Ticker bindReportSource(ActivityTripProcessor tracker) {
        return tracker;
    }

    @Provides
    public final TripDataStore bindReportTarget(SqliteActivityTripStore dao) {
        return dao;
    }

    @Provides
    public final LocationSource bindTimer(TripRepository scheduler) {
        return scheduler;
    }

}
