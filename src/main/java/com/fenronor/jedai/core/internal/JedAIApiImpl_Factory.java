/*
 * Builds JedAIApiImpl from 37 dependencies covering location, jobs, reports, POIs, trips and
 * storage. create() is the only way in and only stores the providers. get() then asks each one
 * once and passes the results to the constructor by position. Several fields are named differently
 * from their types, such as a Clock in helperSourceProvider, a StatusCounterStore in
 * serviceHandleProvider and a CoreDatabaseHelper in settingsSourceProvider. Match arguments by
 * type and position, not by field name.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for JedAIApiImpl. It holds only providers, so nothing is resolved until get().
 * Each get() builds a new JedAIApiImpl with fresh lookups, so whether dependencies are shared
 * depends on how each provider is scoped.
 */
public final class JedAIApiImpl_Factory implements Factory<JedAIApiImpl> {
    /**
     * First argument, so the Context lookup runs before every other provider in get().
     */
    private final Provider<Context> contextProvider;

    private final Provider<EventSink> eventSinkProvider;

    /**
     * One of two Startable providers. Both have the same type, so swapping them still
     * compiles. Only their position decides which JedAIApiImpl parameter each one feeds.
     */
    private final Provider<Startable> locationListenerProvider;

    private final Provider<PreferencesStore> preferencesProvider;

    /**
     * JobTracker is the 5th argument and JobFactory the 6th. They are distinct types, so swapping
     * them would not compile.
     */
    private final Provider<JobTracker> jobTrackerProvider;

    private final Provider<JobFactory> jobFactoryProvider;

    /**
     * Seventh argument, of type ReportManager.
     */
    private final Provider<ReportManager> reportSchedulerProvider;

    private final Provider<ScheduledReportsStore> scheduledReportsStoreProvider;

    private final Provider<DeviceSettings> deviceSettingsProvider;

    /**
     * Tenth argument, of type StatusCounterStore.
     */
    private final Provider<StatusCounterStore> serviceHandleProvider;

    private final Provider<CrashHandler> crashHandlerProvider;

    private final Provider<PoiSource> poiSourceProvider;

    private final Provider<PoiLocationRecorder> poiLocationRecorderProvider;

    private final Provider<VisitDao> visitDaoProvider;

    private final Provider<LocationEventHandler> locationEventHandlerProvider;

    /**
     * Sixteenth argument, of type Clock.
     */
    private final Provider<Clock> helperSourceProvider;

    private final Provider<DevTools> devToolsProvider;

    /**
     * LocationRecorder (18th) and PoiLocationRecorder (13th) are distinct types, so unlike the
     * Startable pair the compiler keeps them apart.
     */
    private final Provider<LocationRecorder> locationRecorderProvider;

    private final Provider<DatabaseUpgrader> databaseUpgraderProvider;

    private final Provider<PoiDatabaseManager> poiDatabaseManagerProvider;

    private final Provider<ConfigController> configControllerProvider;

    /**
     * ActivityListener is the 22nd argument and ActivityRecorder the 23rd. Their types differ, so
     * a swap would fail to compile.
     */
    private final Provider<ActivityListener> activityListenerProvider;

    private final Provider<ActivityRecorder> activityRecorderProvider;

    private final Provider<Ticker> tickerProvider;

    private final Provider<Tracker> trackerProvider;

    /**
     * Twenty-sixth argument, of type CoreDatabaseHelper.
     */
    private final Provider<CoreDatabaseHelper> settingsSourceProvider;

    /**
     * Second Startable provider, passed 27th. It is kept apart from
     * locationListenerProvider, which is passed 3rd.
     */
    private final Provider<Startable> tripSchedulerProvider;

    private final Provider<MetadataJsonWriter> metadataJsonWriterProvider;

    private final Provider<ReportIDCreator> reportIDCreatorProvider;

    /**
     * This field is the Provider. get() calls it once, and the TripLocationsProvider it returns
     * goes in as the 30th argument.
     */
    private final Provider<TripLocationsProvider> tripLocationsProvider;

    private final Provider<PropertyStore> propertyStoreProvider;

    /**
     * As with tripLocationsProvider, the field is the Provider, and the StatsProvider it returns
     * is the 32nd argument.
     */
    private final Provider<StatsProvider> statsProvider;

    private final Provider<TripJsonExporter> tripJsonExporterProvider;

    private final Provider<UploadQueue> uploadQueueProvider;

    private final Provider<KeyValueStore> keyValueStoreProvider;

    /**
     * The StateProvider returned by this Provider is the 36th argument.
     */
    private final Provider<StateProvider> stateProvider;

    /**
     * Last (37th) argument. It is asked last, so it runs only after all 36 earlier providers have
     * returned without throwing.
     */
    private final Provider<SessionStore> sessionStoreProvider;

    /**
     * Private, so instances come only from create(). No argument is checked here. A null provider
     * fails with a NullPointerException only when get() reaches it.
     */
    private JedAIApiImpl_Factory(Provider<Context> contextProvider,
            Provider<EventSink> eventSinkProvider,
            Provider<Startable> locationListenerProvider,
            Provider<PreferencesStore> preferencesProvider, Provider<JobTracker> jobTrackerProvider,
            Provider<JobFactory> jobFactoryProvider,
            Provider<ReportManager> reportSchedulerProvider,
            Provider<ScheduledReportsStore> scheduledReportsStoreProvider,
            Provider<DeviceSettings> deviceSettingsProvider,
            Provider<StatusCounterStore> serviceHandleProvider,
            Provider<CrashHandler> crashHandlerProvider, Provider<PoiSource> poiSourceProvider,
            Provider<PoiLocationRecorder> poiLocationRecorderProvider,
            Provider<VisitDao> visitDaoProvider,
            Provider<LocationEventHandler> locationEventHandlerProvider,
            Provider<Clock> helperSourceProvider, Provider<DevTools> devToolsProvider,
            Provider<LocationRecorder> locationRecorderProvider,
            Provider<DatabaseUpgrader> databaseUpgraderProvider,
            Provider<PoiDatabaseManager> poiDatabaseManagerProvider,
            Provider<ConfigController> configControllerProvider,
            Provider<ActivityListener> activityListenerProvider,
            Provider<ActivityRecorder> activityRecorderProvider, Provider<Ticker> tickerProvider,
            Provider<Tracker> trackerProvider, Provider<CoreDatabaseHelper> settingsSourceProvider,
            Provider<Startable> tripSchedulerProvider,
            Provider<MetadataJsonWriter> metadataJsonWriterProvider,
            Provider<ReportIDCreator> reportIDCreatorProvider,
            Provider<TripLocationsProvider> tripLocationsProvider,
            Provider<PropertyStore> propertyStoreProvider, Provider<StatsProvider> statsProvider,
            Provider<TripJsonExporter> tripJsonExporterProvider,
            Provider<UploadQueue> uploadQueueProvider,
            Provider<KeyValueStore> keyValueStoreProvider, Provider<StateProvider> stateProvider,
            Provider<SessionStore> sessionStoreProvider) {
        // Every field is final and set once here, so a factory's wiring never changes after
        // create().
        this.contextProvider = contextProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.locationListenerProvider = locationListenerProvider;
        this.preferencesProvider = preferencesProvider;
        this.jobTrackerProvider = jobTrackerProvider;
        this.jobFactoryProvider = jobFactoryProvider;
        this.reportSchedulerProvider = reportSchedulerProvider;
        this.scheduledReportsStoreProvider = scheduledReportsStoreProvider;
        this.deviceSettingsProvider = deviceSettingsProvider;
        this.serviceHandleProvider = serviceHandleProvider;
        this.crashHandlerProvider = crashHandlerProvider;
        this.poiSourceProvider = poiSourceProvider;
        this.poiLocationRecorderProvider = poiLocationRecorderProvider;
        this.visitDaoProvider = visitDaoProvider;
        this.locationEventHandlerProvider = locationEventHandlerProvider;
        this.helperSourceProvider = helperSourceProvider;
        this.devToolsProvider = devToolsProvider;
        this.locationRecorderProvider = locationRecorderProvider;
        this.databaseUpgraderProvider = databaseUpgraderProvider;
        this.poiDatabaseManagerProvider = poiDatabaseManagerProvider;
        this.configControllerProvider = configControllerProvider;
        this.activityListenerProvider = activityListenerProvider;
        this.activityRecorderProvider = activityRecorderProvider;
        this.tickerProvider = tickerProvider;
        this.trackerProvider = trackerProvider;
        this.settingsSourceProvider = settingsSourceProvider;
        this.tripSchedulerProvider = tripSchedulerProvider;
        this.metadataJsonWriterProvider = metadataJsonWriterProvider;
        this.reportIDCreatorProvider = reportIDCreatorProvider;
        this.tripLocationsProvider = tripLocationsProvider;
        this.propertyStoreProvider = propertyStoreProvider;
        this.statsProvider = statsProvider;
        this.tripJsonExporterProvider = tripJsonExporterProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.stateProvider = stateProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Implements javax.inject's Provider.get through dagger's Factory, so this class can be passed
     * wherever a Provider<JedAIApiImpl> is expected.
     */
    @Override
    public JedAIApiImpl get() {
        // Arguments are evaluated left to right, so the providers run in this order and the first
        // one that throws stops the rest. The order must match the JedAIApiImpl constructor
        // exactly. The two Startable arguments (3rd and 27th) share a type, so a mismatch
        // between them is not caught at compile time.
        return new JedAIApiImpl(contextProvider.get(), eventSinkProvider.get(), locationListenerProvider.get(), preferencesProvider.get(), jobTrackerProvider.get(), jobFactoryProvider.get(), reportSchedulerProvider.get(), scheduledReportsStoreProvider.get(), deviceSettingsProvider.get(), serviceHandleProvider.get(), crashHandlerProvider.get(), poiSourceProvider.get(), poiLocationRecorderProvider.get(), visitDaoProvider.get(), locationEventHandlerProvider.get(), helperSourceProvider.get(), devToolsProvider.get(), locationRecorderProvider.get(), databaseUpgraderProvider.get(), poiDatabaseManagerProvider.get(), configControllerProvider.get(), activityListenerProvider.get(), activityRecorderProvider.get(), tickerProvider.get(), trackerProvider.get(), settingsSourceProvider.get(), tripSchedulerProvider.get(), metadataJsonWriterProvider.get(), reportIDCreatorProvider.get(), tripLocationsProvider.get(), propertyStoreProvider.get(), statsProvider.get(), tripJsonExporterProvider.get(), uploadQueueProvider.get(), keyValueStoreProvider.get(), stateProvider.get(), sessionStoreProvider.get());
    }

    /**
     * Takes the same 37 providers in the same order as the constructor. Callers must keep that
     * order, because the compiler checks only types and cannot tell the two Startable
     * providers apart.
     */
    public static JedAIApiImpl_Factory create(Provider<Context> contextProvider,
            Provider<EventSink> eventSinkProvider,
            Provider<Startable> locationListenerProvider,
            Provider<PreferencesStore> preferencesProvider, Provider<JobTracker> jobTrackerProvider,
            Provider<JobFactory> jobFactoryProvider,
            Provider<ReportManager> reportSchedulerProvider,
            Provider<ScheduledReportsStore> scheduledReportsStoreProvider,
            Provider<DeviceSettings> deviceSettingsProvider,
            Provider<StatusCounterStore> serviceHandleProvider,
            Provider<CrashHandler> crashHandlerProvider, Provider<PoiSource> poiSourceProvider,
            Provider<PoiLocationRecorder> poiLocationRecorderProvider,
            Provider<VisitDao> visitDaoProvider,
            Provider<LocationEventHandler> locationEventHandlerProvider,
            Provider<Clock> helperSourceProvider, Provider<DevTools> devToolsProvider,
            Provider<LocationRecorder> locationRecorderProvider,
            Provider<DatabaseUpgrader> databaseUpgraderProvider,
            Provider<PoiDatabaseManager> poiDatabaseManagerProvider,
            Provider<ConfigController> configControllerProvider,
            Provider<ActivityListener> activityListenerProvider,
            Provider<ActivityRecorder> activityRecorderProvider, Provider<Ticker> tickerProvider,
            Provider<Tracker> trackerProvider, Provider<CoreDatabaseHelper> settingsSourceProvider,
            Provider<Startable> tripSchedulerProvider,
            Provider<MetadataJsonWriter> metadataJsonWriterProvider,
            Provider<ReportIDCreator> reportIDCreatorProvider,
            Provider<TripLocationsProvider> tripLocationsProvider,
            Provider<PropertyStore> propertyStoreProvider, Provider<StatsProvider> statsProvider,
            Provider<TripJsonExporter> tripJsonExporterProvider,
            Provider<UploadQueue> uploadQueueProvider,
            Provider<KeyValueStore> keyValueStoreProvider, Provider<StateProvider> stateProvider,
            Provider<SessionStore> sessionStoreProvider) {
        // Returns a new factory on each call. Two factories built from the same providers share
        // those providers, but no JedAIApiImpl.
        return new JedAIApiImpl_Factory(contextProvider, eventSinkProvider, locationListenerProvider, preferencesProvider, jobTrackerProvider, jobFactoryProvider, reportSchedulerProvider, scheduledReportsStoreProvider, deviceSettingsProvider, serviceHandleProvider, crashHandlerProvider, poiSourceProvider, poiLocationRecorderProvider, visitDaoProvider, locationEventHandlerProvider, helperSourceProvider, devToolsProvider, locationRecorderProvider, databaseUpgraderProvider, poiDatabaseManagerProvider, configControllerProvider, activityListenerProvider, activityRecorderProvider, tickerProvider, trackerProvider, settingsSourceProvider, tripSchedulerProvider, metadataJsonWriterProvider, reportIDCreatorProvider, tripLocationsProvider, propertyStoreProvider, statsProvider, tripJsonExporterProvider, uploadQueueProvider, keyValueStoreProvider, stateProvider, sessionStoreProvider);
    }
}
