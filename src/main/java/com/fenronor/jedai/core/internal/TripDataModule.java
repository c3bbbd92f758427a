/*
 * Dagger module with two singleton bindings. One builds a TripJsonExporter from the Context. The
 * other exposes the injected CoreService under the TripLocationsProvider type.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class TripDataModule {

    @Singleton
    @Provides
    public final TripJsonExporter provideStore(Context context) {
        return new TripJsonExporter(context);
    }

    @Singleton
    @Provides
    public final TripLocationsProvider provideLocator(CoreService store) {
        // The same CoreService object is returned, so code that asks for TripLocationsProvider
        // gets CoreService's behaviour.
        return store;
    }
}
