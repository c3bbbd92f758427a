package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class PoiVisitModule {

    @Provides
    @Singleton
    public final PoiPreferenceStore providePoiPreferenceStore(Context context) {
        return new PoiPreferenceStore(context);
    }

    @Provides
    @Singleton
    public final VisitController provideVisitController(LocationVisitTracker locationVisitTracker) {
        return locationVisitTracker;
    }
}
