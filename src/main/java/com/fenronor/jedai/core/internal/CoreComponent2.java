package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Wires every core object to its providers. Each provider field is assigned once, in the
 * constructor. Fields wrapped in DoubleCheck give one lazily built instance per component. The
 * other fields call their factory on every get(), and this class adds no caching to them.
 */
public final class CoreComponent2 implements CoreComponent {
  /**
   * Kept after construction because getTicker passes it to EntityProviderFactory on every
   * call.
   */
  private final CoreBindingsModule bindingsModule;

  private Provider<Handler> mainHandlerProvider;

  private Provider<MainThreadExecutor> mainThreadExecutorProvider;

  private Provider<TaskFactory> taskFactoryProvider;

  private Provider<SystemClock> systemClockProvider;

  private Provider<Clock> clockProvider;

  private Provider<AndroidDeviceInfo> deviceInfoProvider;

  private Provider<DeviceSettings> deviceSettingsProvider;

  private Provider<PrefsOpener> prefsOpenerProvider;

  private Provider<PreferenceStore3> preferenceStore3Provider;

  private Provider<KeyValueStore> keyValueStoreProvider;

  private Provider<Context> contextProvider;

  private Provider<ContextSingleton> contextSingletonProvider;

  private Provider<SqliteRecordStore> sqliteRecordStoreProvider;

  private Provider<PreferencesStore> preferencesStoreProvider;

  private Provider<RecordWrapper> recordWrapperProvider;

  private Provider<PreferenceStore> prefStoreProvider;

  private Provider<VisitStore> visitStoreProvider;

  private Provider<ProviderHolder> providerHolderProvider;

  private Provider<Executor> executorProvider;

  private Provider<JobRunner> componentCProvider;

  private Provider<PreferenceStore4> serviceHandleProvider;

  private Provider<SchedulerImpl> schedulerProvider;

  private Provider<EventSink> eventSinkProvider;

  private Provider<JobScheduler2> jobSchedulerProvider;

  private Provider<JobTracker> jobTrackerProvider;

  private Provider<ReportScheduler> reportSchedulerProvider;

  private Provider<ReportScheduler2> reportScheduler2Provider;

  private Provider<PreferencesFactory> preferencesFactoryProvider;

  private Provider<ReportIDCreator> reportIdCreatorProvider;

  private Provider<CrashHandler2> crashHandler2Provider;

  private Provider<HandlerThread> handlerThreadProvider;

  private Provider<Handler> workerHandlerProvider;

  private Provider<HandlerThread> handlerThread2Provider;

  private Provider<Handler> handler2Provider;

  private Provider<LogFileWriter> logFileWriterProvider;

  private Provider<SensorDataLogger> sensorDataLoggerProvider;

  private Provider<SensorListener> sensorListenerProvider;

  private Provider<GeneralLogTask> generalLogTaskProvider;

  private Provider<SensorListenerSource> sensorListenerSourceProvider;

  private Provider<FusedLocationSource> fusedLocationSourceProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<CacheLogTask> cacheLogTaskProvider;

  private Provider<LocationProvider2> locationProvider2Provider;

  private Provider<LocationListenerWorker> locationListenerWorkerProvider;

  private Provider<LoggedSingletonA> loggedSingletonAProvider;

  private Provider<LocationProvider3> locationProvider3Provider;

  private Provider<LocationListenerProvider2> locationListenerProvider2Provider;

  private Provider<LoggedSingletonB> loggedSingletonBProvider;

  private Provider<NetworkLocationSource> networkLocationSourceProvider;

  private Provider<LocationListenerManager> locationListenerManagerProvider;

  private Provider<GpsStatusDispatcher> gpsStatusDispatcherProvider;

  private Provider<GpsAvailabilityChecker> gpsAvailabilityCheckerProvider;

  private Provider<GpsStatusMonitor> gpsStatusMonitorProvider;

  private Provider<SensorManager> sensorManagerProvider;

  private Provider<SensorEventDispatcher> sensorEventDispatcherProvider;

  private Provider<AccelerometerSensor> accelerometerSensorProvider;

  private Provider<TrackingService> trackingServiceProvider;

  private Provider<SensorTracker2> sensorTrackerProvider;

  private Provider<PressureSensor> pressureSensorProvider;

  private Provider<SensorDataSource> sensorDataSourceProvider;

  private Provider<BluetoothService> bluetoothServiceProvider;

  private Provider<BroadcastDispatcher> broadcastDispatcherProvider;

  private Provider<BroadcastReceiverManager> broadcastReceiverManagerProvider;

  private Provider<StatusMonitor> pageCacheProvider;

  private Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  private Provider<ActivityTransitionManager> activityTransitionManagerProvider;

  private Provider<ActivityTransitionSensor> activityTransitionSensorProvider;

  private Provider<ThreadScheduler> threadSchedulerProvider;

  private Provider<LoggedRepository> loggedRepositoryProvider;

  private Provider<LocationUpdateTask> locationUpdateTaskProvider;

  private Provider<LocationListenerProvider> locationListenerProvider;

  private Provider<LoggingComponent> loggingComponentProvider;

  private Provider<GpsLocationProvider> gpsLocationProviderProvider;

  private Provider<HandlerBackedWorker> handlerBackedWorkerProvider;

  private Provider<LoggingService> loggingServiceProvider;

  private Provider<LocationSourceProvider> locationSourceProviderProvider;

  private Provider<HandlerBackedWorker> handlerBackedWorker2Provider;

  private Provider<SensorSource> sensorSourceProvider;

  private Provider<StepCounterMonitor> stepCounterMonitorProvider;

  private Provider<SensorListenerManager> sensorListenerManagerProvider;

  private Provider<SensorProviderImpl> sensorProviderImplProvider;

  private Provider<StepCounterCollector> stepCounterCollectorProvider;

  private Provider<SensorListenerProvider> sensorListenerProviderProvider;

  private Provider<LocationRequestManager> locationRequestManagerProvider;

  private Provider<LocationSensorManager> locationSensorManagerProvider;

  private Provider<ConfigStore> configStoreProvider;

  private Provider<SessionStore> sessionStoreProvider;

  private Provider<MetadataJsonWriter> metadataJsonWriterProvider;

  private Provider<ValueSupplier> valueSupplierProvider;

  private Provider<FileStore> fileStoreProvider;

  private Provider<ConfigHolder> configHolderProvider;

  private Provider<SdkConfigManager> sdkConfigManagerProvider;

  private Provider<LocationReportFactory> locationReportFactoryProvider;

  private Provider<ReportUploader2> reportUploader2Provider;

  private Provider<ListenerRegistry> listenerRegistryProvider;

  private Provider<SdkConfigManager2> sdkConfigManager2Provider;

  private Provider<ConfigController> configControllerProvider;

  private Provider<CoreDatabaseHelper> coreDatabaseHelperProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<LocationListener2> locationListener2Provider;

  private Provider<LocationRecorder> locationRecorderProvider;

  private Provider<VisitDao> visitDaoProvider;

  private Provider<StringDecoder2> stringDecoder2Provider;

  private Provider<ReportGenerator> reportGeneratorProvider;

  private Provider<StringDecoder> stringDecoderProvider;

  private Provider<ReportBuilder> reportBuilderProvider;

  private Provider<ReportUploader> reportUploaderProvider;

  private Provider<CrashHandler> crashHandlerProvider;

  private Provider<PoiPreferenceStore> poiPreferenceStoreProvider;

  private Provider<PoiJsonParser> poiJsonParserProvider;

  private Provider<PoiLocationManager> poiLocationManagerProvider;

  private Provider<PoiScorer> poiScorerProvider;

  private Provider<LocationChangeDetector> locationChangeDetectorProvider;

  private Provider<PoiStateStore> poiStateStoreProvider;

  private Provider<PoiSource> poiSourceProvider;

  private Provider<LocationVisitTracker> locationVisitTrackerProvider;

  private Provider<VisitController> visitControllerProvider;

  private Provider<ListenerRegistry3> listenerRegistry3Provider;

  private Provider<EventDispatcher> eventDispatcherProvider;

  private Provider<LocationEventHandler> locationEventHandlerProvider;

  private Provider<NativeClusterer> nativeClustererProvider;

  private Provider<ClusterAnalyzer> clusterAnalyzerProvider;

  private Provider<ClusterStore> clusterStoreProvider;

  private Provider<SqliteClusterStore> sqliteClusterStoreProvider;

  private Provider<Tracker> trackerProvider;

  private Provider<PoiLocationRecorder> poiLocationRecorderProvider;

  private Provider<DevTools> devToolsProvider;

  private Provider<ReverseGeocoder> reverseGeocoderProvider;

  private Provider<CoreService> tripStoreProvider;

  private Provider<TripLocationsProvider> tripLocationsProviderProvider;

  private Provider<DatabaseUpgrader> databaseUpgraderProvider;

  private Provider<ListenerRegistry2> listenerRegistry2Provider;

  private Provider<CountryFilter> countryFilterProvider;

  private Provider<UploadQueue> uploadQueueProvider;

  private Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private Provider<HandlerThread> handlerThread3Provider;

  private Provider<Handler> handler3Provider;

  private Provider<LocationFetcher> locationFetcherProvider;

  private Provider<TimestampedLocationSource> timestampedLocationSourceProvider;

  private Provider<LocationTracker2> locationTracker2Provider;

  private Provider<ModuleRegistry> moduleRegistryProvider;

  private Provider<BluetoothSensorTracker> bluetoothSensorTrackerProvider;

  private Provider<LocationReporter> locationReporterProvider;

  private Provider<ActivityTransitionTracker> activityTransitionTrackerProvider;

  private Provider<LocationObserver> locationObserverProvider;

  private Provider<PrefsStringSetStore> prefsStringSetStoreProvider;

  private Provider<ActivityTracker> activityTrackerProvider;

  private Provider<ActivityWriter> activityWriterProvider;

  private Provider<ActivityListener> activityListenerProvider;

  private Provider<ActivityRecorder> activityRecorderProvider;

  private Provider<ForegroundServiceController> foregroundServiceControllerProvider;

  /**
   * Has the same type as locationListener2Provider but is built from the foreground service
   * controller, not from the location tracker. getJobSchedulerWrapper returns this one.
   */
  private Provider<LocationListener2> locationListener2ProviderAlt;

  private Provider<TripJsonExporter> tripJsonExporterProvider;

  private Provider<AggregationServiceImpl> aggregationServiceProvider;

  private Provider<Controllable> controllableProvider;

  private Provider<StatsRepository> statsRepositoryProvider;

  private Provider<StatsProvider> statsProviderProvider;

  private Provider<StatsCollector> statsCollectorProvider;

  private Provider<PropertyStore> propertyStoreProvider;

  private Provider<StateProvider2> stateProvider2Provider;

  private Provider<StateProvider> stateProviderProvider;

  private Provider<TripRepository> tripRepositoryProvider;

  private Provider<LocationSource> locationSourceProvider;

  private Provider<SqliteActivityTripStore> sqliteActivityTripStoreProvider;

  private Provider<TripDataStore> tripDataStoreProvider;

  private Provider<VisitDistanceChecker> visitDistanceCheckerProvider;

  private Provider<ActivityTripProcessor> activityTripProcessorProvider;

  /**
   * Parameter names do not follow their types. servicesModuleParam is a SystemServiceModule and
   * servicesModuleParam2 is a ServicesModule. The same holds for coreModuleParam (LocationModule) and
   * coreModuleParam2 (CoreModule), and for coreProvidersModuleParam (CoreProvidersModule2) and
   * coreProvidersModuleParam2 (CoreProvidersModule). No two parameters share a type, so build()
   * cannot pass them in the wrong order without a compile error.
   */
  private CoreComponent2(CoreProvidersModule2 coreProvidersModuleParam,
      SystemServiceModule servicesModuleParam, ExecutorModule executorModuleParam,
      JedAIModule jedAIModuleParam, ServiceModule serviceModuleParam,
      ProcessorModule processorModuleParam, ServiceModule2 serviceModule2Param,
      PreferencesModule preferencesModuleParam, StorageModule storageModuleParam,
      HistoryModule historyModuleParam, ServicesModule servicesModuleParam2,
      LocationModule coreModuleParam, EngineModule engineModuleParam, CoreModule6 coreModule6Param,
      SingletonBindingModule singletonBindingModuleParam, CacheModule cacheModuleParam,
      CoreModule5 coreModule5Param, CoreModule coreModuleParam2,
      ControllerBindingModule controllerBindingModuleParam, CoreModule3 coreModule3Param,
      CoreModule4 coreModule4Param, CoreProvidersModule coreProvidersModuleParam2,
      AppModule appModuleParam, ProvidersModule providersModuleParam,
      LocationFetcherModule locationFetcherModuleParam, CoreBindingsModule coreBindingsModuleParam,
      Context contextParam, Handler handlerParam, ListenerRegistry3 listenerRegistry3Param,
      ListenerRegistry listenerRegistryParam, ListenerRegistry2 listenerRegistry2Param) {
    // The assignments below are in dependency order. Each factory receives provider fields that
    // must already be assigned, so moving a line above one of its inputs hands null to that
    // factory. DoubleCheck providers build their object on the first get(), not here.
    this.bindingsModule = coreBindingsModuleParam;
    // The builder's main Handler. Every get() returns that same instance. It is the Handler passed
    // last to each sensor and location manager below.
    this.mainHandlerProvider = InstanceFactory.create(handlerParam);
    // The only MainThreadExecutor in the graph, built from the builder's main Handler.
    // getSensorHub returns it.
    this.mainThreadExecutorProvider = DoubleCheck.provider(HandlerFactory3.create(mainHandlerProvider));
    this.taskFactoryProvider = DoubleCheck.provider(TimerFactoryProvider.create(serviceModuleParam));
    this.systemClockProvider = DoubleCheck.provider(SystemClockFactory.create());
    // Every time consumer below takes clockProvider, which is built from systemClockProvider.
    // Changing this binding changes the time source for the whole component.
    this.clockProvider = DoubleCheck.provider(ClockModuleFactory.create(coreProvidersModuleParam, systemClockProvider));
    this.deviceInfoProvider = DoubleCheck.provider(DefaultInstanceFactory.getInstance());
    this.deviceSettingsProvider = DoubleCheck.provider(ProvidesDependencyFactory.create(coreProvidersModuleParam, deviceInfoProvider));
    this.prefsOpenerProvider = DoubleCheck.provider(PrefsOpenerModule.create());
    // Unscoped. Its only consumer is the scoped keyValueStoreProvider.
    this.preferenceStore3Provider = ProviderFactory.create(prefsOpenerProvider);
    this.keyValueStoreProvider = DoubleCheck.provider(ModuleProvideFactory.create(coreProvidersModuleParam, preferenceStore3Provider));
    this.contextProvider = InstanceFactory.create(contextParam);
    // One scoped ContextSingleton backs both sqliteRecordStore and visitStore.
    this.contextSingletonProvider = DoubleCheck.provider(ModuleStoreFactory.create(storageModuleParam, contextProvider));
    this.sqliteRecordStoreProvider = DoubleCheck.provider(ServiceFactory2.create(jedAIModuleParam, contextSingletonProvider));
    this.preferencesStoreProvider = DoubleCheck.provider(PreferencesStoreFactory.create(storageModuleParam, contextProvider, prefsOpenerProvider));
    this.recordWrapperProvider = DoubleCheck.provider(ServiceFactory4.create(jedAIModuleParam));
    this.prefStoreProvider = DoubleCheck.provider(PrefStoreFactory.create(contextProvider));
    this.visitStoreProvider = DoubleCheck.provider(VisitStoreFactory.create(contextSingletonProvider));
    // providerHolder, executor and componentC are unscoped. componentC is reached only through the
    // scoped jobSchedulerProvider, which obtains it once, when it is first built.
    this.providerHolderProvider = ProviderHolderFactory.create(contextProvider, deviceSettingsProvider);
    this.executorProvider = ExecutorFactory.create(executorModuleParam);
    this.componentCProvider = JobsFactory.create(clockProvider, visitStoreProvider, providerHolderProvider, executorProvider, mainThreadExecutorProvider);
    this.serviceHandleProvider = DoubleCheck.provider(ContextServiceFactory.create(coreModuleParam, contextProvider, prefsOpenerProvider, clockProvider));
    // eventSink is built on this scheduler, and many sensor, location and reporting objects below
    // take eventSink. It must therefore stay above its first consumer.
    this.schedulerProvider = DoubleCheck.provider(CollectorFactory.create(taskFactoryProvider, mainHandlerProvider, serviceHandleProvider, mainThreadExecutorProvider));
    this.eventSinkProvider = DoubleCheck.provider(EventSinkProvider.create(serviceModuleParam, schedulerProvider));
    this.jobSchedulerProvider = DoubleCheck.provider(CoordinatorFactory.create(clockProvider, visitStoreProvider, componentCProvider, eventSinkProvider));
    this.jobTrackerProvider = DoubleCheck.provider(JobTrackerFactory.create(executorModuleParam, jobSchedulerProvider));
    // reportScheduler is shared by reportScheduler2, which getReportScheduler returns, and by
    // devTools.
    this.reportSchedulerProvider = DoubleCheck.provider(ReportSchedulerFactory.create(recordWrapperProvider, prefStoreProvider, jobTrackerProvider, serviceHandleProvider, clockProvider, sqliteRecordStoreProvider));
    this.reportScheduler2Provider = DoubleCheck.provider(ServiceFactory.create(servicesModuleParam2, reportSchedulerProvider));
    this.preferencesFactoryProvider = DoubleCheck.provider(PreferencesModuleFactory.create(preferencesModuleParam));
    this.reportIdCreatorProvider = DoubleCheck.provider(ReportIdCreatorFactory.create(servicesModuleParam2, contextProvider, preferencesFactoryProvider, keyValueStoreProvider));
    this.crashHandler2Provider = DoubleCheck.provider(ReporterFactory2.create(reportScheduler2Provider, contextProvider, reportIdCreatorProvider, deviceSettingsProvider));
    // servicesModule creates two distinct HandlerThreads. workerHandler, on the first, serves the
    // sensor sources, location sources and broadcast dispatcher. handler2, on the second, serves
    // only logFileWriter.
    this.handlerThreadProvider = DoubleCheck.provider(BackgroundThreadFactory.create(servicesModuleParam));
    this.workerHandlerProvider = DoubleCheck.provider(HandlerFactory.create(servicesModuleParam, handlerThreadProvider));
    this.handlerThread2Provider = DoubleCheck.provider(WorkerThreadFactory.create(servicesModuleParam));
    this.handler2Provider = DoubleCheck.provider(HandlerFactory2.create(servicesModuleParam, handlerThread2Provider));
    this.logFileWriterProvider = DoubleCheck.provider(LogFileWriterFactory.create(contextProvider, handler2Provider));
    this.sensorDataLoggerProvider = DoubleCheck.provider(SensorDataLoggerFactory.create(logFileWriterProvider, clockProvider));
    // Unscoped. It feeds many scoped wrappers below (general log, cache log, GPS status,
    // Bluetooth, activity transition, step counter and others). Each scoped wrapper obtains its
    // SensorListener when that wrapper is first built.
    this.sensorListenerProvider = DeviceFactory.create(servicesModuleParam, sensorDataLoggerProvider);
    this.generalLogTaskProvider = DoubleCheck.provider(LogTaskFactory.create(sensorListenerProvider));
    this.sensorListenerSourceProvider = DoubleCheck.provider(LocationUpdateTaskFactory.create(contextProvider, deviceSettingsProvider, generalLogTaskProvider, workerHandlerProvider));
    // Every sensor pipeline below has the same shape: a source, a scoped logger or dispatcher, a
    // helper from getInstance(), and the main Handler, combined into a scoped manager. All of
    // these managers feed locationRequestManagerProvider.
    this.fusedLocationSourceProvider = DoubleCheck.provider(SensorListenerFactory2.create(sensorListenerSourceProvider, generalLogTaskProvider, NoArgFactory.getInstance(), mainHandlerProvider));
    // One scoped LocationManager is shared by every location source and by the GPS availability
    // checker below.
    this.locationManagerProvider = DoubleCheck.provider(LocationManagerFactory.create(servicesModuleParam, contextProvider));
    this.cacheLogTaskProvider = DoubleCheck.provider(SourceProviderFactory.create(sensorListenerProvider));
    // Unscoped source. Only the scoped locationListenerWorker consumes it, so in practice there is
    // one per component.
    this.locationProvider2Provider = LocationProviderFactory.create(contextProvider, locationManagerProvider, cacheLogTaskProvider, deviceSettingsProvider, workerHandlerProvider);
    this.locationListenerWorkerProvider = DoubleCheck.provider(PoiRequestFactory.create(locationProvider2Provider, cacheLogTaskProvider, NoArgFactory.getInstance(), mainHandlerProvider));
    this.loggedSingletonAProvider = DoubleCheck.provider(ServiceFactory6.create(servicesModuleParam, sensorListenerProvider));
    this.locationProvider3Provider = LocationProvider3Factory.create(contextProvider, locationManagerProvider, loggedSingletonAProvider, deviceSettingsProvider, workerHandlerProvider);
    this.locationListenerProvider2Provider = DoubleCheck.provider(LocationListenerProviderFactory.create(locationProvider3Provider, loggedSingletonAProvider, NoArgFactory.getInstance(), mainHandlerProvider));
    this.loggedSingletonBProvider = DoubleCheck.provider(LoggedSingletonFactoryB.create(sensorListenerProvider));
    this.networkLocationSourceProvider = NetworkLocationSourceFactory.create(contextProvider, locationManagerProvider, loggedSingletonBProvider, deviceSettingsProvider, workerHandlerProvider);
    this.locationListenerManagerProvider = DoubleCheck.provider(LocationListenerManagerFactory.create(networkLocationSourceProvider, loggedSingletonBProvider, NoArgFactory.getInstance(), mainHandlerProvider));
    this.gpsStatusDispatcherProvider = DoubleCheck.provider(LocationHelperFactory.create(sensorListenerProvider));
    // Unscoped. Its only consumer is the scoped gpsStatusMonitor.
    this.gpsAvailabilityCheckerProvider = LocationSourceFactory.create(contextProvider, locationManagerProvider, gpsStatusDispatcherProvider);
    this.gpsStatusMonitorProvider = DoubleCheck.provider(GpsStatusMonitorFactory.create(gpsAvailabilityCheckerProvider, gpsStatusDispatcherProvider, HelperFactory.getInstance(), mainHandlerProvider));
    this.sensorManagerProvider = DoubleCheck.provider(SensorManagerFactory.create(servicesModuleParam, contextProvider));
    this.sensorEventDispatcherProvider = DoubleCheck.provider(TrackerFactory2.create(sensorListenerProvider));
    // Unscoped. Its only consumer is the scoped trackingService.
    this.accelerometerSensorProvider = SensorProcessorFactory.create(sensorManagerProvider, sensorEventDispatcherProvider);
    this.trackingServiceProvider = DoubleCheck.provider(ClientFactory.create(accelerometerSensorProvider, sensorEventDispatcherProvider, PairSelectorFactory.getInstance(), mainHandlerProvider));
    this.sensorTrackerProvider = DoubleCheck.provider(SimpleServiceFactory.create(sensorListenerProvider));
    this.pressureSensorProvider = PressureSensorFactory.create(sensorManagerProvider, sensorTrackerProvider, workerHandlerProvider);
    this.sensorDataSourceProvider = DoubleCheck.provider(SensorListenerFactory.create(pressureSensorProvider, sensorTrackerProvider, HelperFactory.getInstance(), mainHandlerProvider));
    this.bluetoothServiceProvider = DoubleCheck.provider(BluetoothServiceFactory.create(sensorListenerProvider));
    this.broadcastDispatcherProvider = DoubleCheck.provider(BroadcastHubFactory.create(contextProvider, workerHandlerProvider));
    this.broadcastReceiverManagerProvider = DoubleCheck.provider(ServiceFactory7.create(contextProvider, deviceSettingsProvider, bluetoothServiceProvider, broadcastDispatcherProvider));
    this.pageCacheProvider = DoubleCheck.provider(PageCacheFactory.create(broadcastReceiverManagerProvider, bluetoothServiceProvider, SecondaryFactory.getInstance(), mainHandlerProvider));
    this.activityRecognitionManagerProvider = DoubleCheck.provider(ContextBoundFactory2.create(servicesModuleParam, contextProvider));
    this.activityTransitionManagerProvider = DoubleCheck.provider(ServiceFactory8.create(sensorListenerProvider));
    this.activityTransitionSensorProvider = DoubleCheck.provider(ActivityTransitionSensorFactory.create(contextProvider, deviceSettingsProvider, activityRecognitionManagerProvider, activityTransitionManagerProvider));
    this.threadSchedulerProvider = DoubleCheck.provider(ThreadSchedulerFactory.create(activityTransitionSensorProvider, activityTransitionManagerProvider, HelperFactory.getInstance(), mainHandlerProvider));
    this.loggedRepositoryProvider = DoubleCheck.provider(PoiSyncFactory.create(sensorListenerProvider));
    this.locationUpdateTaskProvider = DoubleCheck.provider(LocationUpdateTaskFactory2.create(contextProvider, deviceSettingsProvider, loggedRepositoryProvider, eventSinkProvider));
    // Unscoped, and so are the two handler-backed workers below. Each of them is consumed only by
    // locationRequestManagerProvider.
    this.locationListenerProvider = ListenerProviderFactory.create(locationUpdateTaskProvider, loggedRepositoryProvider, NoArgFactory.getInstance(), mainHandlerProvider);
    this.loggingComponentProvider = DoubleCheck.provider(AnalyticsFactory.create(sensorListenerProvider));
    this.gpsLocationProviderProvider = GpsLocationProviderFactory.create(contextProvider, locationManagerProvider, loggingComponentProvider, eventSinkProvider, deviceSettingsProvider);
    this.handlerBackedWorkerProvider = HandlerBackedWorkerFactory.create(gpsLocationProviderProvider, loggingComponentProvider, NoArgFactory.getInstance(), mainHandlerProvider);
    this.loggingServiceProvider = DoubleCheck.provider(LoggingServiceFactory.create(sensorListenerProvider));
    this.locationSourceProviderProvider = LocationServiceFactory2.create(contextProvider, locationManagerProvider, loggingServiceProvider, eventSinkProvider, deviceSettingsProvider);
    this.handlerBackedWorker2Provider = ServiceFactory5.create(servicesModuleParam, locationSourceProviderProvider, loggingServiceProvider, NoArgFactory.getInstance(), mainHandlerProvider);
    this.sensorSourceProvider = DoubleCheck.provider(SensorSourceFactory2.create(sensorListenerProvider));
    this.stepCounterMonitorProvider = DoubleCheck.provider(SensorDataFactory.create(sensorManagerProvider, sensorSourceProvider, workerHandlerProvider));
    this.sensorListenerManagerProvider = DoubleCheck.provider(SensorListenerManagerFactory.create(stepCounterMonitorProvider, sensorSourceProvider, HelperFactory.getInstance(), mainHandlerProvider));
    this.sensorProviderImplProvider = DoubleCheck.provider(SensorProviderImplFactory.create(sensorListenerProvider));
    this.stepCounterCollectorProvider = DoubleCheck.provider(StepCounterCollectorFactory.create(sensorManagerProvider, sensorProviderImplProvider, workerHandlerProvider, eventSinkProvider));
    this.sensorListenerProviderProvider = DoubleCheck.provider(SchedulerFactory.create(stepCounterCollectorProvider, sensorProviderImplProvider, HelperFactory.getInstance(), mainHandlerProvider));
    // Unscoped, but its only consumer is the scoped locationSensorManagerProvider, so these
    // seventeen providers are combined once per component. Argument order matters here.
    // workerHandlerProvider and mainHandlerProvider are both Provider<Handler>, and the two
    // handler-backed worker providers share a type, so swapping either pair still compiles.
    this.locationRequestManagerProvider = ServiceComponentFactory.create(crashHandler2Provider, workerHandlerProvider, mainHandlerProvider, fusedLocationSourceProvider, locationListenerWorkerProvider, locationListenerProvider2Provider, locationListenerManagerProvider, gpsStatusMonitorProvider, trackingServiceProvider, sensorDataSourceProvider, pageCacheProvider, threadSchedulerProvider, locationListenerProvider, handlerBackedWorkerProvider, handlerBackedWorker2Provider, sensorListenerManagerProvider, sensorListenerProviderProvider);
    // Many trackers, recorders and the POI source below take locationSensorManager. They all share
    // this one instance.
    this.locationSensorManagerProvider = DoubleCheck.provider(RequestFactory.create(servicesModuleParam, locationRequestManagerProvider));
    this.configStoreProvider = DoubleCheck.provider(ServiceBundleFactory.create(contextProvider, prefsOpenerProvider, deviceSettingsProvider, clockProvider));
    this.sessionStoreProvider = DoubleCheck.provider(ModuleProviderFactory2.create(coreModule3Param, configStoreProvider));
    this.metadataJsonWriterProvider = DoubleCheck.provider(MetadataJsonWriterFactory.create(contextProvider, deviceSettingsProvider, sessionStoreProvider, clockProvider));
    // Unscoped. Its only consumer is the scoped locationReportFactory.
    this.valueSupplierProvider = StoreFactory.create(servicesModuleParam, sensorDataLoggerProvider);
    this.fileStoreProvider = DoubleCheck.provider(FileStoreFactory.create());
    this.configHolderProvider = DoubleCheck.provider(ConfigFactory.create(coreProvidersModuleParam));
    this.sdkConfigManagerProvider = DoubleCheck.provider(SdkConfigManagerFactory.create(contextProvider, fileStoreProvider, ModelFactory.getInstance(), configHolderProvider));
    this.locationReportFactoryProvider = DoubleCheck.provider(ReportServiceFactory.create(clockProvider, metadataJsonWriterProvider, valueSupplierProvider, sdkConfigManagerProvider, configHolderProvider, reportIdCreatorProvider));
    // Unscoped. SingletonFactory2.create() is passed inline instead of being stored in a field.
    // sdkConfigManager2 is the only consumer.
    this.reportUploader2Provider = ThreeInputFactory.create(SingletonFactory2.create(), recordWrapperProvider, locationReportFactoryProvider);
    // The builder's ListenerRegistry, returned as is on every get().
    this.listenerRegistryProvider = InstanceFactory.create(listenerRegistryParam);
    this.sdkConfigManager2Provider = DoubleCheck.provider(TrackingEngineFactory.create(reportUploader2Provider, jobTrackerProvider, sdkConfigManagerProvider, mainThreadExecutorProvider, listenerRegistryProvider, configHolderProvider));
    this.configControllerProvider = DoubleCheck.provider(ConfigControllerFactory.create(singletonBindingModuleParam, sdkConfigManager2Provider));
    // A single scoped database helper. Location tracking, visits, clusters, trips, aggregation,
    // stats and activity writing all go through it.
    this.coreDatabaseHelperProvider = DoubleCheck.provider(ContextProviderFactory.create(contextProvider));
    this.locationTrackerProvider = DoubleCheck.provider(UploadManagerFactory.create(eventSinkProvider, contextProvider, coreDatabaseHelperProvider, clockProvider, deviceSettingsProvider, locationSensorManagerProvider));
    this.locationListener2Provider = DoubleCheck.provider(ResultFactory.create(locationFetcherModuleParam, locationTrackerProvider));
    // Takes locationListener2Provider (from the location tracker), not
    // locationListener2ProviderAlt.
    this.locationRecorderProvider = DoubleCheck.provider(SensorComponentFactory.create(locationFetcherModuleParam, contextProvider, coreDatabaseHelperProvider, locationSensorManagerProvider, deviceSettingsProvider, serviceHandleProvider, clockProvider, locationListener2Provider));
    this.visitDaoProvider = DoubleCheck.provider(ProviderFactory2.create(coreDatabaseHelperProvider));
    this.stringDecoder2Provider = DoubleCheck.provider(StringDecoder2Factory.create(servicesModuleParam2, contextProvider, preferencesFactoryProvider));
    // The report generator depends on the location recorder, the database helper and the visit
    // DAO. The first getReportGenerator call builds all of them if they do not exist yet.
    this.reportGeneratorProvider = DoubleCheck.provider(JedAIEngineFactory.create(servicesModuleParam2, contextProvider, keyValueStoreProvider, metadataJsonWriterProvider, clockProvider, reportIdCreatorProvider, locationRecorderProvider, coreDatabaseHelperProvider, visitDaoProvider, stringDecoder2Provider));
    this.stringDecoderProvider = DoubleCheck.provider(StringDecoderFactory.create(servicesModuleParam2, configControllerProvider, reportGeneratorProvider));
    this.reportBuilderProvider = DoubleCheck.provider(ReportBuilderFactory.create(servicesModuleParam2, reportGeneratorProvider, configControllerProvider));
    this.reportUploaderProvider = DoubleCheck.provider(ProvideDatabaseFactory.create(servicesModuleParam2, recordWrapperProvider, stringDecoderProvider, reportBuilderProvider));
    this.crashHandlerProvider = DoubleCheck.provider(ModuleProvidedFactory.create(historyModuleParam, crashHandler2Provider));
    this.poiPreferenceStoreProvider = DoubleCheck.provider(LocationDatabaseFactory.create(coreModule6Param, contextProvider));
    // The POI parser, POI scorer, native clusterer and visit distance checker come from
    // getInstance(). DoubleCheck still caches each one for this component.
    this.poiJsonParserProvider = DoubleCheck.provider(SingletonFactory.getInstance());
    this.poiLocationManagerProvider = DoubleCheck.provider(ActivityUploaderFactory.create(contextProvider, deviceSettingsProvider, poiJsonParserProvider, sdkConfigManagerProvider, configControllerProvider));
    this.poiScorerProvider = DoubleCheck.provider(PoiScorerFactory.getInstance());
    this.locationChangeDetectorProvider = DoubleCheck.provider(LocationChangeDetectorFactory.create());
    this.poiStateStoreProvider = DoubleCheck.provider(ContextBoundFactory.create(contextProvider));
    this.poiSourceProvider = DoubleCheck.provider(ModuleProviderFactory.create(engineModuleParam, contextProvider, poiLocationManagerProvider, poiScorerProvider, locationChangeDetectorProvider, poiStateStoreProvider, locationSensorManagerProvider, deviceSettingsProvider, clockProvider));
    this.locationVisitTrackerProvider = DoubleCheck.provider(DefaultVisitSimulatorFactory.create(contextProvider, clockProvider, eventSinkProvider, locationSensorManagerProvider, locationRecorderProvider, poiPreferenceStoreProvider, poiSourceProvider, deviceSettingsProvider));
    this.visitControllerProvider = DoubleCheck.provider(CoreServiceFactory2.create(coreModule6Param, locationVisitTrackerProvider));
    // The builder's ListenerRegistry3. Its only consumer is the event dispatcher.
    this.listenerRegistry3Provider = InstanceFactory.create(listenerRegistry3Param);
    // ScanConfigFactory, ConfigSourceFactory and CollectorSourceFactory are created inline for this
    // call only. No other consumer sees them.
    this.eventDispatcherProvider = DoubleCheck.provider(EventDispatcherFactory.create(ScanConfigFactory.getInstance(), listenerRegistry3Provider, ConfigSourceFactory.create(), poiSourceProvider, clockProvider, CollectorSourceFactory.create()));
    this.locationEventHandlerProvider = DoubleCheck.provider(LocationEventHandlerFactory.create(coreModuleParam2, eventDispatcherProvider));
    this.nativeClustererProvider = DoubleCheck.provider(SharedInstanceFactory.getInstance());
    this.clusterAnalyzerProvider = DoubleCheck.provider(ApiClientFactory.create(appModuleParam, nativeClustererProvider));
    // clusterStore and sqliteClusterStore are separate instances built from the same analyzer and
    // database helper.
    this.clusterStoreProvider = DoubleCheck.provider(TaskFactory2.create(clusterAnalyzerProvider, coreDatabaseHelperProvider));
    this.sqliteClusterStoreProvider = DoubleCheck.provider(GeocoderTaskFactory.create(clusterAnalyzerProvider, coreDatabaseHelperProvider));
    this.trackerProvider = DoubleCheck.provider(PoiFilterFactory.create(coreModule5Param, clusterAnalyzerProvider, clusterStoreProvider, sqliteClusterStoreProvider));
    this.poiLocationRecorderProvider = DoubleCheck.provider(ComponentFactory.create(reportUploaderProvider, locationEventHandlerProvider, visitDaoProvider, poiPreferenceStoreProvider, visitControllerProvider, configControllerProvider, trackerProvider));
    this.devToolsProvider = DoubleCheck.provider(DevToolsFactory.create(coreProvidersModuleParam, visitControllerProvider, visitDaoProvider, reportSchedulerProvider, sensorDataLoggerProvider));
    this.reverseGeocoderProvider = DoubleCheck.provider(PlatformServicesFactory.create(contextProvider));
    this.tripStoreProvider = DoubleCheck.provider(CoreServiceFactory.create(coreDatabaseHelperProvider, clusterAnalyzerProvider, reverseGeocoderProvider, clockProvider));
    this.tripLocationsProviderProvider = DoubleCheck.provider(SensorSourceFactory.create(coreModule4Param, tripStoreProvider));
    // Pulls in the POI source, trip locations and the location recorder. The first getDatabaseUpgrader
    // call builds those too.
    this.databaseUpgraderProvider = DoubleCheck.provider(ComponentInjectorFactory.create(prefsOpenerProvider, deviceSettingsProvider, contextProvider, poiSourceProvider, tripLocationsProviderProvider, coreDatabaseHelperProvider, clockProvider, locationRecorderProvider));
    // The builder's ListenerRegistry2. Its only consumer is countryFilter.
    this.listenerRegistry2Provider = InstanceFactory.create(listenerRegistry2Param);
    this.countryFilterProvider = DoubleCheck.provider(LocationServiceFactory.create(listenerRegistry2Provider, eventSinkProvider, contextProvider, deviceSettingsProvider, mainThreadExecutorProvider));
    this.uploadQueueProvider = DoubleCheck.provider(ClientFactory2.create(singletonBindingModuleParam, countryFilterProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(ContextBoundFactory3.create(serviceModule2Param, contextProvider, prefsOpenerProvider, locationRecorderProvider));
    // A third HandlerThread, from locationFetcherModule. Through handler3 it serves only
    // locationFetcher.
    this.handlerThread3Provider = DoubleCheck.provider(HandlerThreadFactory.create(locationFetcherModuleParam));
    this.handler3Provider = DoubleCheck.provider(LocationHandlerFactory.create(locationFetcherModuleParam, handlerThread3Provider));
    this.locationFetcherProvider = DoubleCheck.provider(StatsCollectorFactory.create(contextProvider, clockProvider, locationRecorderProvider, deviceSettingsProvider, locationSensorManagerProvider, handler3Provider));
    this.timestampedLocationSourceProvider = DoubleCheck.provider(ProvidedNonNullFactory.create(locationFetcherModuleParam, locationFetcherProvider));
    this.locationTracker2Provider = DoubleCheck.provider(LocationTracker2Factory.create(serviceModule2Param, contextProvider, deviceSettingsProvider, locationRecorderProvider, tripLocationsProviderProvider, clockProvider, sharedPreferencesProvider, locationSensorManagerProvider, timestampedLocationSourceProvider));
    this.moduleRegistryProvider = DoubleCheck.provider(ProviderWrapperFactory.create(locationTracker2Provider));
    this.bluetoothSensorTrackerProvider = DoubleCheck.provider(BluetoothSensorTrackerFactory.create(locationSensorManagerProvider, eventSinkProvider, moduleRegistryProvider, locationTracker2Provider));
    this.locationReporterProvider = DoubleCheck.provider(ModuleProvidesFactory.create(serviceModule2Param, bluetoothSensorTrackerProvider));
    this.activityTransitionTrackerProvider = DoubleCheck.provider(EngineFactory.create(contextProvider, clockProvider, locationRecorderProvider, deviceSettingsProvider, locationSensorManagerProvider, mainThreadExecutorProvider));
    this.locationObserverProvider = DoubleCheck.provider(LocationObserverFactory.create(processorModuleParam, activityTransitionTrackerProvider));
    this.prefsStringSetStoreProvider = DoubleCheck.provider(NetworkFactory.create(contextProvider, prefsOpenerProvider));
    this.activityTrackerProvider = DoubleCheck.provider(ActivityTrackerFactory.create(cacheModuleParam, clockProvider, tripLocationsProviderProvider, locationRecorderProvider, prefsStringSetStoreProvider));
    this.activityWriterProvider = DoubleCheck.provider(ActivityWriterFactory.create(configControllerProvider, reportUploaderProvider, coreDatabaseHelperProvider));
    this.activityListenerProvider = DoubleCheck.provider(ServiceModuleFactory.create(cacheModuleParam, activityWriterProvider));
    // The activity recorder joins the location reporter, location observer, activity tracker,
    // activity listener, trip locations, event handler, location recorder and tracker. The first
    // getActivityRecorder call builds that whole subgraph.
    this.activityRecorderProvider = DoubleCheck.provider(ServiceFactory3.create(locationReporterProvider, locationObserverProvider, activityTrackerProvider, activityListenerProvider, tripLocationsProviderProvider, locationEventHandlerProvider, locationRecorderProvider, trackerProvider));
    this.foregroundServiceControllerProvider = DoubleCheck.provider(ForegroundServiceFactory.create(contextProvider));
    this.locationListener2ProviderAlt = DoubleCheck.provider(LocationListenerFactory.create(controllerBindingModuleParam, foregroundServiceControllerProvider));
    this.tripJsonExporterProvider = DoubleCheck.provider(ServiceProviderFactory.create(coreModule4Param, contextProvider));
    this.aggregationServiceProvider = DoubleCheck.provider(AggregationServiceFactory.create(contextProvider, preferencesFactoryProvider, coreDatabaseHelperProvider, clockProvider));
    this.controllableProvider = DoubleCheck.provider(ControllableFactory.create(coreProvidersModuleParam2, aggregationServiceProvider));
    this.statsRepositoryProvider = DoubleCheck.provider(EventHandlerFactory.create(coreDatabaseHelperProvider, clockProvider));
    this.statsProviderProvider = DoubleCheck.provider(StatsProviderFactory.create(coreProvidersModuleParam2, statsRepositoryProvider));
    this.statsCollectorProvider = DoubleCheck.provider(ThreeDependencyFactory.create(controllableProvider, statsProviderProvider, jobTrackerProvider));
    this.propertyStoreProvider = DoubleCheck.provider(PropertyStoreFactory.create(coreProvidersModuleParam2, statsCollectorProvider));
    this.stateProvider2Provider = DoubleCheck.provider(StateProvider2Factory.create(locationRecorderProvider, activityTrackerProvider, poiPreferenceStoreProvider, poiSourceProvider, clockProvider));
    this.stateProviderProvider = DoubleCheck.provider(ReportSettingsFactory.create(providersModuleParam, stateProvider2Provider));
    this.tripRepositoryProvider = DoubleCheck.provider(LocationTrackerFactory.create(contextProvider, locationRecorderProvider, reverseGeocoderProvider));
    // Unscoped binding through coreBindingsModule over the scoped tripRepository. The
    // tripDataStore binding below has the same shape over sqliteActivityTripStore.
    this.locationSourceProvider = CoreComponentFactory.create(coreBindingsModuleParam, tripRepositoryProvider);
    this.sqliteActivityTripStoreProvider = DoubleCheck.provider(SqliteActivityTripStoreFactory.create(coreDatabaseHelperProvider));
    this.tripDataStoreProvider = TripDataStoreFactory.create(coreBindingsModuleParam, sqliteActivityTripStoreProvider);
    this.visitDistanceCheckerProvider = DoubleCheck.provider(StatsDefaultsFactory.getInstance());
    // Scoped, so its location source and trip data store are each obtained once, when it is first
    // built.
    this.activityTripProcessorProvider = DoubleCheck.provider(ActivityTripProcessorFactory2.create(locationEventHandlerProvider, visitDaoProvider, locationSourceProvider, tripDataStoreProvider, visitDistanceCheckerProvider));
  }

  /**
   * Each call returns a new builder. Components from different builders share only instances bound
   * into both.
   */
  public static CoreComponent.Builder newBuilder() {
    return new Builder();
  }

  @Override
  public final MainThreadExecutor getSensorHub() {
    // Returns the scoped instance. The first call, on whatever thread makes it, builds the
    // instance and any dependencies not yet built. Later calls return the same object.
    return mainThreadExecutorProvider.get();
  }

  @Override
  public final Clock getClock() {
    return clockProvider.get();
  }

  @Override
  public final DeviceSettings getDeviceSettings() {
    return deviceSettingsProvider.get();
  }

  @Override
  public final KeyValueStore getKeyValueStore() {
    return keyValueStoreProvider.get();
  }

  @Override
  public final PreferencesStore getPreferencesStore() {
    return preferencesStoreProvider.get();
  }

  @Override
  public final JobTracker getJobTracker() {
    return jobTrackerProvider.get();
  }

  @Override
  public final ReportScheduler2 getReportScheduler() {
    return reportScheduler2Provider.get();
  }

  @Override
  public final ReportIDCreator getReportIdCreator() {
    return reportIdCreatorProvider.get();
  }

  @Override
  public final ReportGenerator getReportGenerator() {
    return reportGeneratorProvider.get();
  }

  @Override
  public final PreferenceStore4 getNetworkMonitor() {
    return serviceHandleProvider.get();
  }

  @Override
  public final CrashHandler2 getTimeSyncer() {
    return crashHandler2Provider.get();
  }

  @Override
  public final CrashHandler getCrashHandler() {
    return crashHandlerProvider.get();
  }

  @Override
  public final PoiSource getPoiSource() {
    return poiSourceProvider.get();
  }

  @Override
  public final PoiLocationRecorder getPoiLocationRecorder() {
    return poiLocationRecorderProvider.get();
  }

  @Override
  public final MetadataJsonWriter getMetadataJsonWriter() {
    return metadataJsonWriterProvider.get();
  }

  @Override
  public final LocationEventHandler getLocationEventHandler() {
    return locationEventHandlerProvider.get();
  }

  @Override
  public final VisitDao getVisitDao() {
    return visitDaoProvider.get();
  }

  @Override
  public final DevTools getDevTools() {
    return devToolsProvider.get();
  }

  @Override
  public final DatabaseUpgrader getDatabaseUpgrader() {
    return databaseUpgraderProvider.get();
  }

  @Override
  public final ConfigController getConfigController() {
    return configControllerProvider.get();
  }

  @Override
  public final UploadQueue getUploadQueue() {
    return uploadQueueProvider.get();
  }

  @Override
  public final EventSink getEventSink() {
    return eventSinkProvider.get();
  }

  @Override
  public final ActivityRecorder getActivityRecorder() {
    return activityRecorderProvider.get();
  }

  @Override
  public final Tracker getTracker() {
    return trackerProvider.get();
  }

  @Override
  public final ActivityListener getActivityListener() {
    return activityListenerProvider.get();
  }

  @Override
  public final CoreDatabaseHelper getCoreDatabaseHelper() {
    return coreDatabaseHelperProvider.get();
  }

  @Override
  public final ConfigHolder getHttpClient() {
    return configHolderProvider.get();
  }

  @Override
  public final SessionStore getDeviceInfo() {
    return sessionStoreProvider.get();
  }

  @Override
  public final LocationListener2 getJobSchedulerWrapper() {
    // Returns the foreground-service-backed LocationListener2, not the one the location recorder
    // uses.
    return locationListener2ProviderAlt.get();
  }

  @Override
  public final TripLocationsProvider getTripLocationsProvider() {
    return tripLocationsProviderProvider.get();
  }

  @Override
  public final TripJsonExporter getTripJsonExporter() {
    return tripJsonExporterProvider.get();
  }

  @Override
  public final PropertyStore getPropertyStore() {
    return propertyStoreProvider.get();
  }

  @Override
  public final Controllable getControllable() {
    return controllableProvider.get();
  }

  @Override
  public final StatsProvider getStatsProvider() {
    return statsProviderProvider.get();
  }

  @Override
  public final StateProvider getStateProvider() {
    return stateProviderProvider.get();
  }

  @Override
  public final LocationRecorder getLocationRecorder() {
    return locationRecorderProvider.get();
  }

  @Override
  public final Ticker getTicker() {
    // activityTripProcessor is scoped, but provide runs on every call, and its result is not
    // cached here.
    return EntityProviderFactory.provide(bindingsModule, activityTripProcessorProvider.get());
  }

  @Override
  public final void register(TransitionBroadcastReceiver receiver) {
    // Every receiver is registered with the same scoped activity recognition manager. The first
    // call builds that manager.
    BroadcastRegistrar.register(receiver, activityRecognitionManagerProvider.get());
  }

  /**
   * Collects five required bindings. Module fields still null when build() runs are given default
   * instances.
   */
  static final class Builder implements CoreComponent.Builder {
    private CoreProvidersModule2 coreProvidersModule2;

    private SystemServiceModule servicesModule2;

    private ExecutorModule executorModule;

    private JedAIModule jedAIModule;

    private ServiceModule serviceModule;

    private ProcessorModule processorModule;

    private ServiceModule2 serviceModule2;

    private PreferencesModule preferencesModule;

    private ServicesModule servicesModule;

    private LocationModule coreModule2;

    private EngineModule engineModule;

    private CoreModule6 coreModule6;

    private SingletonBindingModule singletonBindingModule;

    private CacheModule cacheModule;

    private CoreModule5 coreModule5;

    private CoreModule coreModule;

    private CoreModule3 coreModule3;

    private CoreModule4 coreModule4;

    private CoreProvidersModule coreProvidersModule;

    private AppModule appModule;

    private ProvidersModule providersModule;

    private LocationFetcherModule locationFetcherModule;

    private CoreBindingsModule coreBindingsModule;

    private Context context;

    private Handler handler;

    private ListenerRegistry listenerRegistry;

    private ListenerRegistry2 listenerRegistry2;

    private ListenerRegistry3 listenerRegistry3;

    private Builder() {
    }

    @Override
    public final CoreComponent build() {
      // Throws IllegalStateException naming the type if any of these five was never set. Modules,
      // by contrast, are optional.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(handler, Handler.class);
      Preconditions.checkBuilderRequirement(listenerRegistry3, ListenerRegistry3.class);
      Preconditions.checkBuilderRequirement(listenerRegistry, ListenerRegistry.class);
      Preconditions.checkBuilderRequirement(listenerRegistry2, ListenerRegistry2.class);
      // Defaults are stored back into the builder. A second build() reuses these module instances
      // but creates a new component with its own scoped objects.
      if (coreProvidersModule2 == null) {
        this.coreProvidersModule2 = new CoreProvidersModule2();
      }
      if (servicesModule2 == null) {
        this.servicesModule2 = new SystemServiceModule();
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (jedAIModule == null) {
        this.jedAIModule = new JedAIModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (coreModule2 == null) {
        this.coreModule2 = new LocationModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (coreModule6 == null) {
        this.coreModule6 = new CoreModule6();
      }
      if (engineModule == null) {
        this.engineModule = new EngineModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (singletonBindingModule == null) {
        this.singletonBindingModule = new SingletonBindingModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (coreModule5 == null) {
        this.coreModule5 = new CoreModule5();
      }
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (coreModule3 == null) {
        this.coreModule3 = new CoreModule3();
      }
      if (processorModule == null) {
        this.processorModule = new ProcessorModule();
      }
      if (serviceModule2 == null) {
        this.serviceModule2 = new ServiceModule2();
      }
      if (coreModule4 == null) {
        this.coreModule4 = new CoreModule4();
      }
      if (coreProvidersModule == null) {
        this.coreProvidersModule = new CoreProvidersModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (providersModule == null) {
        this.providersModule = new ProvidersModule();
      }
      if (locationFetcherModule == null) {
        this.locationFetcherModule = new LocationFetcherModule();
      }
      if (coreBindingsModule == null) {
        this.coreBindingsModule = new CoreBindingsModule();
      }
      // StorageModule, HistoryModule and ControllerBindingModule have no builder field, so each
      // build() gets fresh ones. Arguments must follow the constructor order, in which
      // listenerRegistry3 comes before listenerRegistry and listenerRegistry2.
      return new CoreComponent2(coreProvidersModule2, servicesModule2, executorModule, jedAIModule, serviceModule, processorModule, serviceModule2, preferencesModule, new StorageModule(), new HistoryModule(), servicesModule, coreModule2, engineModule, coreModule6, singletonBindingModule, cacheModule, coreModule5, coreModule, new ControllerBindingModule(), coreModule3, coreModule4, coreProvidersModule, appModule, providersModule, locationFetcherModule, coreBindingsModule, context, handler, listenerRegistry3, listenerRegistry, listenerRegistry2);
    }

    @Override
    public final CoreComponent.Builder bindAppConfig(ListenerRegistry2 listenerRegistry2Param) {
      // Null fails here with a NullPointerException, not later in build(). A second call replaces
      // the earlier value. Only countryFilter consumes this registry.
      this.listenerRegistry2 = Preconditions.checkNotNull(listenerRegistry2Param);
      return this;
    }

    @Override
    public final CoreComponent.Builder bindStorageConfig(ListenerRegistry listenerRegistryParam) {
      // Null fails here, not in build(). Only sdkConfigManager2 consumes this registry.
      this.listenerRegistry = Preconditions.checkNotNull(listenerRegistryParam);
      return this;
    }

    @Override
    public final CoreComponent.Builder bindNetworkConfig(ListenerRegistry3 listenerRegistry3Param) {
      // Null fails here, not in build(). Only the event dispatcher consumes this registry.
      this.listenerRegistry3 = Preconditions.checkNotNull(listenerRegistry3Param);
      return this;
    }

    @Override
    public final CoreComponent.Builder bindMainHandler(Handler handlerParam) {
      // Null fails here. This Handler becomes the main Handler given to every sensor and location
      // manager.
      this.handler = Preconditions.checkNotNull(handlerParam);
      return this;
    }

    @Override
    public final CoreComponent.Builder bindContext(Context contextParam) {
      // Null fails here. This Context is handed unchanged to every context-dependent factory.
      this.context = Preconditions.checkNotNull(contextParam);
      return this;
    }
  }
}
