/*
 * Fills the dependency fields of a JedAIApiWrapperThreadSafe instance from four providers.
 * injectMembers drives the static inject helpers, which only assign fields, so they can also be
 * called directly with ready values. The API implementation is handed over as a memoized lazy
 * handle rather than an instance, while the config, session store and executor are fetched from
 * their providers at injection time.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ApiWrapperMembersInjector implements MembersInjector<JedAIApiWrapperThreadSafe> {

    private final Provider<JedAIApiImpl> lazyApiProvider;
    private final Provider<ConfigHolder> configProvider;
    private final Provider<SessionStore> trackerProvider;
    private final Provider<MainThreadExecutor> schedulerProvider;

    public ApiWrapperMembersInjector(Provider<JedAIApiImpl> lazyApiProvider, Provider<ConfigHolder> configProvider,
                                     Provider<SessionStore> trackerProvider, Provider<MainThreadExecutor> schedulerProvider) {
        this.lazyApiProvider = lazyApiProvider;
        this.configProvider = configProvider;
        this.trackerProvider = trackerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void injectMembers(JedAIApiWrapperThreadSafe instance) {
        // DoubleCheck.lazy defers the provider's get until the wrapper first asks for the
        // implementation, then returns that same object on every later call, so no JedAIApiImpl is
        // built during injection.
        injectLazyApi(instance, DoubleCheck.lazy(lazyApiProvider));
        injectConfig(instance, configProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectScheduler(instance, schedulerProvider.get());
    }

    public static void injectLazyApi(JedAIApiWrapperThreadSafe instance,
                                     Lazy<JedAIApiImpl> lazyApi) {
        instance.implementation = lazyApi;
    }

    public static void injectConfig(JedAIApiWrapperThreadSafe instance, ConfigHolder config) {
        instance.sdkInfo = config;
    }

    public static void injectTracker(JedAIApiWrapperThreadSafe instance, SessionStore tracker) {
        instance.licenseManager = tracker;
    }

    public static void injectScheduler(JedAIApiWrapperThreadSafe instance, MainThreadExecutor scheduler) {
        instance.settings = scheduler;
    }
}
