/*
 * Dagger module that provides StatusCounterStore as one SharedPrefsTimestampStore, built from the
 * injected Context, PrefsOpener and Clock.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class LocationModule {

    @Provides
    @Singleton
    public final StatusCounterStore provideCoreService(
            Context context,
            PrefsOpener logUtil,
            Clock helperSource) {
        return new SharedPrefsTimestampStore(
                context, logUtil, helperSource);
    }
}
