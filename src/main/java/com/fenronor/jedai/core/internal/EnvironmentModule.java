/*
 * Dagger module binding app-wide singletons: it creates a new ConfigHolder, builds DevToolsImpl
 * from four injected collaborators, and exposes three injected concrete classes through their
 * interfaces: AndroidDeviceInfo as DeviceSettings, ExternalUserIdStore as KeyValueStore and
 * SystemClock as Clock.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.DevTools;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class EnvironmentModule {

    @Provides
    @Singleton
    public final ConfigHolder provideStore() {
        return new ConfigHolder();
    }

    @Provides
    @Singleton
    public final DevTools provideDevTools(VisitController visitController, VisitDao visitDao,
            ReportScheduler reportScheduler, SensorDataLogger sensorDataLogger) {
        return new DevToolsImpl(visitController, visitDao, reportScheduler, sensorDataLogger);
    }

    @Provides
    @Singleton
    public final DeviceSettings provideRegistry(AndroidDeviceInfo deviceInfo) {
        return deviceInfo;
    }

    @Provides
    @Singleton
    public final KeyValueStore provideClock(ExternalUserIdStore preferenceStore) {
        return preferenceStore;
    }

    @Provides
    @Singleton
    public final Clock provideDeviceIds(SystemClock systemClock) {
        return systemClock;
    }

}
