/*
 * Dagger module that binds ConfigController to SdkConfigController and UploadQueue to
 * CountryFilter, so each interface resolves to one shared instance of its implementation.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class SingletonBindingModule {
    @Provides
    @Singleton
    public final ConfigController provideSource(SdkConfigController configManager) {
        return configManager;
    }

    @Provides
    @Singleton
    public final UploadQueue provideStore(CountryFilter countryFilter) {
        return countryFilter;
    }
}
