/*
 * Dagger module that provides one shared PreferencesFactory per component, backed by a new
 * PrefsOpener.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class PreferencesModule {

    @Provides
    @Singleton
    public final PreferencesFactory providePreferencesFactory() {
        return new PrefsOpener();
    }
}
