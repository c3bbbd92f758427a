/*
 * Builds the core object graph of the library and exposes chosen nodes of it through
 * CoreComponent. The nested Builder takes a Context, a main Handler and three listener registries,
 * fills in default modules, and passes everything to the private constructor. The constructor
 * wraps the bound instances in InstanceFactory and chains factory providers, so each one receives
 * providers assigned before it. It calls get() on none of them. Objects come into being only when
 * a getter or register calls get(), and that call pulls in whatever part of the chain the object
 * needs.
 */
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
public final class DaggerCoreComponent implements CoreComponent {
  /**
   * Kept after construction because getTicker passes it to EntityProviderFactory on every
   * call.
   */
  private final CoreBindingsModule bindingsModule;

  /**
   * Holds the builder's Handler. workerHandler, handler2 and handler3 have the same type but are
   * built from their own HandlerThread providers, so these fields cannot be swapped for one
   * another.
   */
  private Provider<Handler> mainHandlerProvider;

  /**
   * Consumers are componentC, the scheduler, sdkConfigController, countryFilter and
   * activityTransitionTracker.
   */
  private Provider<MainThreadExecutor> mainThreadExecutorProvider;

  private Provider<TaskFactory> taskFactoryProvider;

  private Provider<SystemClock> systemClockProvider;

  private Provider<Clock> clockProvider;

  private Provider<AndroidDeviceInfo> deviceInfoProvider;

  private Provider<DeviceSettings> deviceSettingsProvider;

  private Provider<PrefsOpener> prefsOpenerProvider;

  private Provider<ExternalUserIdStore> externalUserIdStoreProvider;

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

  private Provider<StatusCounterStore> serviceHandleProvider;

  private Provider<SchedulerImpl> schedulerProvider;

  private Provider<EventSink> eventSinkProvider;

  /**
   * Holds a PeriodicJobTracker. jobTrackerProvider is its only consumer.
   */
  private Provider<PeriodicJobTracker> jobSchedulerProvider;

  private Provider<JobTracker> jobTrackerProvider;

  private Provider<ReportScheduler> reportSchedulerProvider;

  /**
   * Holds a ReportManager. CrashReporterFactory receives it in the argument slot it names
   * reportScheduler.
   */
  private Provider<ReportManager> reportManagerProvider;

  private Provider<PreferencesFactory> preferencesFactoryProvider;

  private Provider<ReportIDCreator> reportIdCreatorProvider;

  private Provider<CrashReporter> crashReporterProvider;

  private Provider<HandlerThread> handlerThreadProvider;

  /**
   * Built from handlerThreadProvider, not from the builder's Handler. Many sources take both this
   * and mainHandlerProvider, and the two have the same type.
   */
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

  private Provider<ListeningLocationSource> listeningLocationSourceProvider;

  private Provider<LocationListenerWorker> locationListenerWorkerProvider;

  private Provider<BatchLocationDispatcher> batchLocationDispatcherProvider;

  private Provider<IntervalLocationSource> intervalLocationSourceProvider;

  private Provider<IntervalLocationQueue> intervalLocationQueueProvider;

  private Provider<NetworkLocationDispatcher> networkLocationDispatcherProvider;

  private Provider<NetworkLocationSource> networkLocationSourceProvider;

  private Provider<LocationListenerManager> locationListenerManagerProvider;

  private Provider<GpsStatusDispatcher> gpsStatusDispatcherProvider;

  private Provider<GpsAvailabilityChecker> gpsAvailabilityCheckerProvider;

  private Provider<GpsStatusMonitor> gpsStatusMonitorProvider;

  private Provider<SensorManager> sensorManagerProvider;

  private Provider<SensorEventDispatcher> sensorEventDispatcherProvider;

  private Provider<AccelerometerSensor> accelerometerSensorProvider;

  private Provider<TrackingService> trackingServiceProvider;

  /**
   * Holds a PressureSensorSource. It is the logger half of the pressure pipeline, shared by
   * pressureSensor and sensorDataSource.
   */
  private Provider<PressureSensorSource> sensorTrackerProvider;

  private Provider<PressureSensor> pressureSensorProvider;

  private Provider<SensorDataSource> sensorDataSourceProvider;

  private Provider<BluetoothService> bluetoothServiceProvider;

  private Provider<BroadcastDispatcher> broadcastDispatcherProvider;

  private Provider<BroadcastReceiverManager> broadcastReceiverManagerProvider;

  /**
   * Holds a StatusMonitor, the manager that closes the Bluetooth pipeline.
   */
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

  /**
   * Same type as handlerBackedWorkerProvider. The two come from different factories and fill
   * different argument slots of the location request manager.
   */
  private Provider<HandlerBackedWorker> remoteLocatorWorkerProvider;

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

  private Provider<RemoteConfigFetcher> remoteConfigFetcherProvider;

  private Provider<ListenerRegistry> listenerRegistryProvider;

  private Provider<SdkConfigController> sdkConfigControllerProvider;

  private Provider<ConfigController> configControllerProvider;

  private Provider<CoreDatabaseHelper> coreDatabaseHelperProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<Startable> locationTrackerStartableProvider;

  private Provider<LocationRecorder> locationRecorderProvider;

  private Provider<VisitDao> visitDaoProvider;

  private Provider<LastExportedIdStore> lastExportedIdStoreProvider;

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

  private Provider<EventListenerRegistry> eventListenerRegistryProvider;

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

  /**
   * Holds a CoreService. The trip locations provider is its only consumer.
   */
  private Provider<CoreService> tripStoreProvider;

  private Provider<TripLocationsProvider> tripLocationsProviderProvider;

  private Provider<DatabaseUpgrader> databaseUpgraderProvider;

  private Provider<RangeListenerRegistry> rangeListenerRegistryProvider;

  private Provider<CountryFilter> countryFilterProvider;

  private Provider<UploadQueue> uploadQueueProvider;

  private Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private Provider<HandlerThread> handlerThread3Provider;

  private Provider<Handler> handler3Provider;

  private Provider<LocationFetcher> locationFetcherProvider;

  private Provider<TimestampedLocationSource> timestampedLocationSourceProvider;

  private Provider<TripDetectionContext> tripDetectionContextProvider;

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
   * Has the same type as locationTrackerStartableProvider but is built from the foreground service
   * controller, not from the location tracker. getJobSchedulerWrapper returns this one.
   */
  private Provider<Startable> foregroundServiceStartableProvider;

  private Provider<TripJsonExporter> tripJsonExporterProvider;

  private Provider<AggregationServiceImpl> aggregationServiceProvider;

  private Provider<Controllable> controllableProvider;

  private Provider<StatsRepository> statsRepositoryProvider;

  private Provider<StatsProvider> statsProviderProvider;

  private Provider<StatsCollector> statsCollectorProvider;

  private Provider<PropertyStore> propertyStoreProvider;

  private Provider<CurrentStateProvider> currentStateProviderProvider;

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
   * coreModuleParam2 (CoreModule), and for coreProvidersModuleParam (EnvironmentModule) and
   * coreProvidersModuleParam2 (CoreProvidersModule). No two parameters share a type, so build()
   * cannot pass them in the wrong order without a compile error.
   */
  private DaggerCoreComponent(EnvironmentModule coreProvidersModuleParam,
      SystemServiceModule servicesModuleParam, ExecutorModule executorModuleParam,
      JedAIModule jedAIModuleParam, ServiceModule serviceModuleParam,
      ProcessorModule processorModuleParam, LocationTrackerModule locationTrackerModuleParam,
      PreferencesModule preferencesModuleParam, StorageModule storageModuleParam,
      HistoryModule historyModuleParam, ServicesModule servicesModuleParam2,
      LocationModule coreModuleParam, EngineModule engineModuleParam, PoiVisitModule poiVisitModuleParam,
      SingletonBindingModule singletonBindingModuleParam, CacheModule cacheModuleParam,
      ClusteringModule clusteringModuleParam, CoreModule coreModuleParam2,
      ControllerBindingModule controllerBindingModuleParam, SessionStoreModule sessionStoreModuleParam,
      TripDataModule tripDataModuleParam, CoreProvidersModule coreProvidersModuleParam2,
      AppModule appModuleParam, ProvidersModule providersModuleParam,
      LocationFetcherModule locationFetcherModuleParam, CoreBindingsModule coreBindingsModuleParam,
      Context contextParam, Handler handlerParam, EventListenerRegistry eventListenerRegistryParam,
      ListenerRegistry listenerRegistryParam, RangeListenerRegistry rangeListenerRegistryParam) {
    // The assignments below are in dependency order. Each factory receives provider fields that
    // must already be assigned, so moving a line above one of its inputs hands null to that
    // factory. DoubleCheck providers build their object on the first get(), not here.
    this.bindingsModule = coreBindingsModuleParam;
    // The builder's main Handler. Every get() returns that same instance. It is the Handler passed
    // last to each sensor and location manager below.
    this.mainHandlerProvider = InstanceFactory.create(handlerParam);
    // The only MainThreadExecutor in the graph, built from the builder's main Handler.
    // getSensorHub returns it.
    this.mainThreadExecutorProvider = DoubleCheck.provider(MainThreadExecutorFactory.create(mainHandlerProvider));
    // Only schedulerProvider takes the task factory.
    this.taskFactoryProvider = DoubleCheck.provider(TimerFactoryProvider.create(serviceModuleParam));
    // Only clockProvider reads SystemClock, so no other consumer depends on SystemClock directly.
    this.systemClockProvider = DoubleCheck.provider(SystemClockFactory.create());
    // Every time consumer below takes clockProvider, which is built from systemClockProvider.
    // Changing this binding changes the time source for the whole component.
    this.clockProvider = DoubleCheck.provider(ClockModuleFactory.create(coreProvidersModuleParam, systemClockProvider));
    // deviceInfo feeds only deviceSettings. getInstance() supplies a factory with no inputs.
    this.deviceInfoProvider = DoubleCheck.provider(DefaultInstanceFactory.getInstance());
    // deviceSettings is one of the most widely shared inputs. Crash reporting, location and sensor
    // sources, config storage, POI, trip and activity objects all take it, and getDeviceSettings
    // returns the same instance.
    this.deviceSettingsProvider = DoubleCheck.provider(ProvidesDependencyFactory.create(coreProvidersModuleParam, deviceInfoProvider));
    // prefsOpener is shared by externalUserIdStore, preferencesStore, serviceHandle, configStore,
    // databaseUpgrader, sharedPreferences and prefsStringSetStore.
    this.prefsOpenerProvider = DoubleCheck.provider(PrefsOpenerModule.create());
    // Unscoped. Its only consumer is the scoped keyValueStoreProvider.
    this.externalUserIdStoreProvider = ProviderFactory.create(prefsOpenerProvider);
    // keyValueStore goes to reportIdCreator and reportGenerator and is returned by
    // getKeyValueStore.
    this.keyValueStoreProvider = DoubleCheck.provider(ModuleProvideFactory.create(coreProvidersModuleParam, externalUserIdStoreProvider));
    // InstanceFactory hands back the builder's Context itself on every get(), so it needs no
    // DoubleCheck.
    this.contextProvider = InstanceFactory.create(contextParam);
    // One scoped ContextSingleton backs both sqliteRecordStore and visitStore.
    this.contextSingletonProvider = DoubleCheck.provider(ModuleStoreFactory.create(storageModuleParam, contextProvider));
    // reportScheduler is this store's only consumer.
    this.sqliteRecordStoreProvider = DoubleCheck.provider(SqliteRecordStoreFactory.create(jedAIModuleParam, contextSingletonProvider));
    // No provider below takes preferencesStore. getPreferencesStore is its only reader.
    this.preferencesStoreProvider = DoubleCheck.provider(PreferencesStoreFactory.create(storageModuleParam, contextProvider, prefsOpenerProvider));
    // recordWrapper is shared by reportScheduler, remoteConfigFetcher and reportUploader.
    this.recordWrapperProvider = DoubleCheck.provider(RecordWrapperFactory.create(jedAIModuleParam));
    // Only reportScheduler consumes prefStore.
    this.prefStoreProvider = DoubleCheck.provider(PrefStoreFactory.create(contextProvider));
    // visitStore goes to componentC and jobScheduler, so both see the ContextSingleton that
    // sqliteRecordStore also uses.
    this.visitStoreProvider = DoubleCheck.provider(VisitStoreFactory.create(contextSingletonProvider));
    // providerHolder, executor and componentC are unscoped. componentC is reached only through the
    // scoped jobSchedulerProvider, which obtains it once, when it is first built.
    this.providerHolderProvider = ProviderHolderFactory.create(contextProvider, deviceSettingsProvider);
    // componentC is this executor's only consumer.
    this.executorProvider = ExecutorFactory.create(executorModuleParam);
    // All five inputs are assigned above. mainThreadExecutor is the only one of them built on the
    // main Handler.
    this.componentCProvider = JobsFactory.create(clockProvider, visitStoreProvider, providerHolderProvider, executorProvider, mainThreadExecutorProvider);
    // serviceHandle goes to the scheduler, reportScheduler and locationRecorder, and
    // getNetworkMonitor returns that same instance.
    this.serviceHandleProvider = DoubleCheck.provider(ContextServiceFactory.create(coreModuleParam, contextProvider, prefsOpenerProvider, clockProvider));
    // eventSink is built on this scheduler, and many sensor, location and reporting objects below
    // take eventSink. It must therefore stay above its first consumer.
    this.schedulerProvider = DoubleCheck.provider(CollectorFactory.create(taskFactoryProvider, mainHandlerProvider, serviceHandleProvider, mainThreadExecutorProvider));
    // The job scheduler, several location and step sources, the location tracker, visit tracker,
    // countryFilter and bluetoothSensorTracker take eventSink. getEventSink returns the same
    // instance.
    this.eventSinkProvider = DoubleCheck.provider(EventSinkProvider.create(serviceModuleParam, schedulerProvider));
    // jobTracker is its only consumer.
    this.jobSchedulerProvider = DoubleCheck.provider(CoordinatorFactory.create(clockProvider, visitStoreProvider, componentCProvider, eventSinkProvider));
    // jobTracker feeds reportScheduler, sdkConfigController and statsCollector, and getJobTracker
    // returns it. Its first get() builds jobScheduler and, through it, componentC.
    this.jobTrackerProvider = DoubleCheck.provider(JobTrackerFactory.create(executorModuleParam, jobSchedulerProvider));
    // reportScheduler is shared by reportManager, which getReportScheduler returns, and by
    // devTools.
    this.reportSchedulerProvider = DoubleCheck.provider(ReportSchedulerFactory.create(recordWrapperProvider, prefStoreProvider, jobTrackerProvider, serviceHandleProvider, clockProvider, sqliteRecordStoreProvider));
    // crashReporter is its only consumer inside the graph.
    this.reportManagerProvider = DoubleCheck.provider(ServiceFactory.create(servicesModuleParam2, reportSchedulerProvider));
    // preferencesFactory is shared by reportIdCreator, lastExportedIdStore and aggregationService.
    this.preferencesFactoryProvider = DoubleCheck.provider(PreferencesModuleFactory.create(preferencesModuleParam));
    // reportIdCreator goes to crashReporter, locationReportFactory and reportGenerator.
    // getReportIdCreator returns the same instance.
    this.reportIdCreatorProvider = DoubleCheck.provider(ReportIdCreatorFactory.create(servicesModuleParam2, contextProvider, preferencesFactoryProvider, keyValueStoreProvider));
    // The arguments follow CrashReporterFactory.create, so reportManager fills its reportScheduler
    // slot. crashReporter feeds crashHandler and locationRequestManager.
    this.crashReporterProvider = DoubleCheck.provider(CrashReporterFactory.create(reportManagerProvider, contextProvider, reportIdCreatorProvider, deviceSettingsProvider));
    // servicesModule creates two distinct HandlerThreads. workerHandler, on the first, serves the
    // sensor sources, location sources and broadcast dispatcher. handler2, on the second, serves
    // only logFileWriter.
    this.handlerThreadProvider = DoubleCheck.provider(BackgroundThreadFactory.create(servicesModuleParam));
    // workerHandler depends on handlerThreadProvider, so the first get() of any worker-handler
    // consumer also builds that HandlerThread.
    this.workerHandlerProvider = DoubleCheck.provider(HandlerFactory.create(servicesModuleParam, handlerThreadProvider));
    this.handlerThread2Provider = DoubleCheck.provider(WorkerThreadFactory.create(servicesModuleParam));
    // handler2 feeds only logFileWriter.
    this.handler2Provider = DoubleCheck.provider(RecorderHandlerFactory.create(servicesModuleParam, handlerThread2Provider));
    // sensorDataLogger is logFileWriter's only consumer.
    this.logFileWriterProvider = DoubleCheck.provider(LogFileWriterFactory.create(contextProvider, handler2Provider));
    // sensorDataLogger goes to sensorListener, valueSupplier and devTools.
    this.sensorDataLoggerProvider = DoubleCheck.provider(SensorDataLoggerFactory.create(logFileWriterProvider, clockProvider));
    // Unscoped. It feeds many scoped wrappers below (general log, cache log, GPS status,
    // Bluetooth, activity transition, step counter and others). Each scoped wrapper obtains its
    // SensorListener when that wrapper is first built.
    this.sensorListenerProvider = DeviceFactory.create(servicesModuleParam, sensorDataLoggerProvider);
    // generalLogTask is shared by sensorListenerSource and fusedLocationSource.
    this.generalLogTaskProvider = DoubleCheck.provider(LogTaskFactory.create(sensorListenerProvider));
    // This is the fused pipeline's source, and it takes workerHandler. fusedLocationSource is its
    // only consumer.
    this.sensorListenerSourceProvider = DoubleCheck.provider(LocationUpdateTaskFactory.create(contextProvider, deviceSettingsProvider, generalLogTaskProvider, workerHandlerProvider));
    // Every sensor pipeline below has the same shape: a source, a scoped logger or dispatcher, a
    // helper from getInstance(), and the main Handler, combined into a scoped manager. All of
    // these managers feed locationRequestManagerProvider.
    this.fusedLocationSourceProvider = DoubleCheck.provider(FusedLocationSourceFactory.create(sensorListenerSourceProvider, generalLogTaskProvider, NoArgFactory.getInstance(), mainHandlerProvider));
    // One scoped LocationManager is shared by every location source and by the GPS availability
    // checker below.
    this.locationManagerProvider = DoubleCheck.provider(LocationManagerFactory.create(servicesModuleParam, contextProvider));
    // cacheLogTask is the logger of the listening-location pipeline, shared by its source and its
    // worker.
    this.cacheLogTaskProvider = DoubleCheck.provider(SourceProviderFactory.create(sensorListenerProvider));
    // Unscoped source. Only the scoped locationListenerWorker consumes it, so in practice there is
    // one per component.
    this.listeningLocationSourceProvider = LocationProviderFactory.create(contextProvider, locationManagerProvider, cacheLogTaskProvider, deviceSettingsProvider, workerHandlerProvider);
    // Closes the listening pipeline. locationRequestManager receives it in the
    // locationListenerWorker slot.
    this.locationListenerWorkerProvider = DoubleCheck.provider(PoiRequestFactory.create(listeningLocationSourceProvider, cacheLogTaskProvider, NoArgFactory.getInstance(), mainHandlerProvider));
    // The batch dispatcher, supplied by servicesModule, is the logger shared by the interval
    // source and the interval queue.
    this.batchLocationDispatcherProvider = DoubleCheck.provider(BatchLocationDispatcherFactory.create(servicesModuleParam, sensorListenerProvider));
    // Unscoped source, consumed only by the scoped intervalLocationQueue.
    this.intervalLocationSourceProvider = IntervalLocationSourceFactory.create(contextProvider, locationManagerProvider, batchLocationDispatcherProvider, deviceSettingsProvider, workerHandlerProvider);
    this.intervalLocationQueueProvider = DoubleCheck.provider(LocationListenerProviderFactory.create(intervalLocationSourceProvider, batchLocationDispatcherProvider, NoArgFactory.getInstance(), mainHandlerProvider));
    // The network pipeline repeats the listening and interval shape with its own dispatcher.
    this.networkLocationDispatcherProvider = DoubleCheck.provider(NetworkLocationDispatcherFactory.create(sensorListenerProvider));
    // Unscoped source. locationListenerManager is its only consumer.
    this.networkLocationSourceProvider = NetworkLocationSourceFactory.create(contextProvider, locationManagerProvider, networkLocationDispatcherProvider, deviceSettingsProvider, workerHandlerProvider);
    this.locationListenerManagerProvider = DoubleCheck.provider(LocationListenerManagerFactory.create(networkLocationSourceProvider, networkLocationDispatcherProvider, NoArgFactory.getInstance(), mainHandlerProvider));
    // gpsStatusDispatcher is shared by the availability checker and gpsStatusMonitor.
    this.gpsStatusDispatcherProvider = DoubleCheck.provider(LocationHelperFactory.create(sensorListenerProvider));
    // Unscoped. Its only consumer is the scoped gpsStatusMonitor.
    this.gpsAvailabilityCheckerProvider = LocationSourceFactory.create(contextProvider, locationManagerProvider, gpsStatusDispatcherProvider);
    // The location-pipeline managers take NoArgFactory.getInstance(), but this one takes
    // HelperFactory.getInstance() as its helper, as the pressure, activity-transition and step
    // managers do.
    this.gpsStatusMonitorProvider = DoubleCheck.provider(GpsStatusMonitorFactory.create(gpsAvailabilityCheckerProvider, gpsStatusDispatcherProvider, HelperFactory.getInstance(), mainHandlerProvider));
    // The scoped SensorManager is shared by the accelerometer, pressure sensor, step counter
    // monitor and step counter collector.
    this.sensorManagerProvider = DoubleCheck.provider(SensorManagerFactory.create(servicesModuleParam, contextProvider));
    // sensorEventDispatcher is the accelerometer pipeline's logger, shared by the sensor and
    // trackingService.
    this.sensorEventDispatcherProvider = DoubleCheck.provider(SensorEventDispatcherFactory.create(sensorListenerProvider));
    // Unscoped. Its only consumer is the scoped trackingService.
    this.accelerometerSensorProvider = SensorProcessorFactory.create(sensorManagerProvider, sensorEventDispatcherProvider);
    // Of all the managers, only this one takes PairSelectorFactory.getInstance() as its helper.
    this.trackingServiceProvider = DoubleCheck.provider(ClientFactory.create(accelerometerSensorProvider, sensorEventDispatcherProvider, PairSelectorFactory.getInstance(), mainHandlerProvider));
    this.sensorTrackerProvider = DoubleCheck.provider(SimpleServiceFactory.create(sensorListenerProvider));
    // Unscoped and consumed only by sensorDataSource. It takes workerHandler as well as the sensor
    // manager.
    this.pressureSensorProvider = PressureSensorFactory.create(sensorManagerProvider, sensorTrackerProvider, workerHandlerProvider);
    this.sensorDataSourceProvider = DoubleCheck.provider(SensorListenerFactory.create(pressureSensorProvider, sensorTrackerProvider, HelperFactory.getInstance(), mainHandlerProvider));
    // bluetoothService is the Bluetooth pipeline's logger, taken by both broadcastReceiverManager
    // and pageCache.
    this.bluetoothServiceProvider = DoubleCheck.provider(BluetoothServiceFactory.create(sensorListenerProvider));
    // The broadcast dispatcher takes workerHandler. broadcastReceiverManager is its only consumer.
    this.broadcastDispatcherProvider = DoubleCheck.provider(BroadcastHubFactory.create(contextProvider, workerHandlerProvider));
    this.broadcastReceiverManagerProvider = DoubleCheck.provider(BroadcastReceiverManagerFactory.create(contextProvider, deviceSettingsProvider, bluetoothServiceProvider, broadcastDispatcherProvider));
    // Of all the managers, only this one takes SecondaryFactory.getInstance() as its helper.
    this.pageCacheProvider = DoubleCheck.provider(PageCacheFactory.create(broadcastReceiverManagerProvider, bluetoothServiceProvider, SecondaryFactory.getInstance(), mainHandlerProvider));
    // activityTransitionSensor and register() both use this manager, so they see the same
    // instance.
    this.activityRecognitionManagerProvider = DoubleCheck.provider(ActivityRecognitionManagerFactory.create(servicesModuleParam, contextProvider));
    this.activityTransitionManagerProvider = DoubleCheck.provider(ActivityTransitionManagerFactory.create(sensorListenerProvider));
    // Built from the recognition manager and the transition logger. threadScheduler is its only
    // consumer.
    this.activityTransitionSensorProvider = DoubleCheck.provider(ActivityTransitionSensorFactory.create(contextProvider, deviceSettingsProvider, activityRecognitionManagerProvider, activityTransitionManagerProvider));
    this.threadSchedulerProvider = DoubleCheck.provider(ThreadSchedulerFactory.create(activityTransitionSensorProvider, activityTransitionManagerProvider, HelperFactory.getInstance(), mainHandlerProvider));
    // loggedRepository is the logger shared by locationUpdateTask and locationListenerProvider.
    this.loggedRepositoryProvider = DoubleCheck.provider(PoiSyncFactory.create(sensorListenerProvider));
    // Besides the logger, locationUpdateTask takes eventSink. locationListenerProvider is its only
    // consumer.
    this.locationUpdateTaskProvider = DoubleCheck.provider(FusedLocationUpdateTaskFactory.create(contextProvider, deviceSettingsProvider, loggedRepositoryProvider, eventSinkProvider));
    // Unscoped, and so are the two handler-backed workers below. Each of them is consumed only by
    // locationRequestManagerProvider.
    this.locationListenerProvider = ListenerProviderFactory.create(locationUpdateTaskProvider, loggedRepositoryProvider, NoArgFactory.getInstance(), mainHandlerProvider);
    // loggingComponent is the GPS pipeline's logger, shared by gpsLocationProvider and
    // handlerBackedWorker.
    this.loggingComponentProvider = DoubleCheck.provider(AnalyticsFactory.create(sensorListenerProvider));
    // Unscoped. handlerBackedWorker is its only consumer.
    this.gpsLocationProviderProvider = GpsLocationProviderFactory.create(contextProvider, locationManagerProvider, loggingComponentProvider, eventSinkProvider, deviceSettingsProvider);
    this.handlerBackedWorkerProvider = HandlerBackedWorkerFactory.create(gpsLocationProviderProvider, loggingComponentProvider, NoArgFactory.getInstance(), mainHandlerProvider);
    // loggingService is the remote-locator pipeline's logger.
    this.loggingServiceProvider = DoubleCheck.provider(LoggingServiceFactory.create(sensorListenerProvider));
    this.locationSourceProviderProvider = LocationSourceProviderFactory.create(contextProvider, locationManagerProvider, loggingServiceProvider, eventSinkProvider, deviceSettingsProvider);
    // Unlike handlerBackedWorker, this worker's factory also takes servicesModule.
    this.remoteLocatorWorkerProvider = RemoteLocatorWorkerFactory.create(servicesModuleParam, locationSourceProviderProvider, loggingServiceProvider, NoArgFactory.getInstance(), mainHandlerProvider);
    // sensorSource is the step counter monitor's logger.
    this.sensorSourceProvider = DoubleCheck.provider(StepSensorSourceFactory.create(sensorListenerProvider));
    // stepCounterMonitor takes workerHandler and is consumed only by sensorListenerManager.
    this.stepCounterMonitorProvider = DoubleCheck.provider(SensorDataFactory.create(sensorManagerProvider, sensorSourceProvider, workerHandlerProvider));
    this.sensorListenerManagerProvider = DoubleCheck.provider(SensorListenerManagerFactory.create(stepCounterMonitorProvider, sensorSourceProvider, HelperFactory.getInstance(), mainHandlerProvider));
    // sensorProviderImpl is the logger of the step counter collector pipeline.
    this.sensorProviderImplProvider = DoubleCheck.provider(SensorProviderImplFactory.create(sensorListenerProvider));
    // Besides workerHandler, the collector takes eventSink.
    this.stepCounterCollectorProvider = DoubleCheck.provider(StepCounterCollectorFactory.create(sensorManagerProvider, sensorProviderImplProvider, workerHandlerProvider, eventSinkProvider));
    this.sensorListenerProviderProvider = DoubleCheck.provider(SchedulerFactory.create(stepCounterCollectorProvider, sensorProviderImplProvider, HelperFactory.getInstance(), mainHandlerProvider));
    // Unscoped, but its only consumer is the scoped locationSensorManagerProvider, so these
    // seventeen providers are combined once per component. Argument order matters here.
    // workerHandlerProvider and mainHandlerProvider are both Provider<Handler>, and the two
    // handler-backed worker providers share a type, so swapping either pair still compiles.
    this.locationRequestManagerProvider = ServiceComponentFactory.create(crashReporterProvider, workerHandlerProvider, mainHandlerProvider, fusedLocationSourceProvider, locationListenerWorkerProvider, intervalLocationQueueProvider, locationListenerManagerProvider, gpsStatusMonitorProvider, trackingServiceProvider, sensorDataSourceProvider, pageCacheProvider, threadSchedulerProvider, locationListenerProvider, handlerBackedWorkerProvider, remoteLocatorWorkerProvider, sensorListenerManagerProvider, sensorListenerProviderProvider);
    // Many trackers, recorders and the POI source below take locationSensorManager. They all share
    // this one instance.
    this.locationSensorManagerProvider = DoubleCheck.provider(RequestFactory.create(servicesModuleParam, locationRequestManagerProvider));
    // configStore feeds only sessionStore.
    this.configStoreProvider = DoubleCheck.provider(ServiceBundleFactory.create(contextProvider, prefsOpenerProvider, deviceSettingsProvider, clockProvider));
    // sessionStore goes to metadataJsonWriter, and getDeviceInfo returns it.
    this.sessionStoreProvider = DoubleCheck.provider(SessionStoreFactory.create(sessionStoreModuleParam, configStoreProvider));
    // metadataJsonWriter is shared by locationReportFactory and reportGenerator, and
    // getMetadataJsonWriter returns it.
    this.metadataJsonWriterProvider = DoubleCheck.provider(MetadataJsonWriterFactory.create(contextProvider, deviceSettingsProvider, sessionStoreProvider, clockProvider));
    // Unscoped. Its only consumer is the scoped locationReportFactory.
    this.valueSupplierProvider = StoreFactory.create(servicesModuleParam, sensorDataLoggerProvider);
    // fileStore's only consumer is sdkConfigManager.
    this.fileStoreProvider = DoubleCheck.provider(FileStoreFactory.create());
    // configHolder is shared by sdkConfigManager, locationReportFactory and sdkConfigController,
    // and getHttpClient returns it.
    this.configHolderProvider = DoubleCheck.provider(ConfigFactory.create(coreProvidersModuleParam));
    // sdkConfigManager goes to locationReportFactory, sdkConfigController and poiLocationManager.
    this.sdkConfigManagerProvider = DoubleCheck.provider(SdkConfigManagerFactory.create(contextProvider, fileStoreProvider, ModelFactory.getInstance(), configHolderProvider));
    // remoteConfigFetcher is its only consumer.
    this.locationReportFactoryProvider = DoubleCheck.provider(ReportServiceFactory.create(clockProvider, metadataJsonWriterProvider, valueSupplierProvider, sdkConfigManagerProvider, configHolderProvider, reportIdCreatorProvider));
    // Unscoped. SignatureVerifierFactory.create() is passed inline instead of being stored in a field.
    // sdkConfigController is the only consumer.
    this.remoteConfigFetcherProvider = ThreeInputFactory.create(SignatureVerifierFactory.create(), recordWrapperProvider, locationReportFactoryProvider);
    // The builder's ListenerRegistry, returned as is on every get().
    this.listenerRegistryProvider = InstanceFactory.create(listenerRegistryParam);
    // configController is its only consumer.
    this.sdkConfigControllerProvider = DoubleCheck.provider(TrackingEngineFactory.create(remoteConfigFetcherProvider, jobTrackerProvider, sdkConfigManagerProvider, mainThreadExecutorProvider, listenerRegistryProvider, configHolderProvider));
    // configController reaches stringDecoder, reportBuilder, poiLocationManager,
    // poiLocationRecorder and activityWriter, and getConfigController returns it.
    this.configControllerProvider = DoubleCheck.provider(ConfigControllerFactory.create(singletonBindingModuleParam, sdkConfigControllerProvider));
    // A single scoped database helper. Location tracking, visits, clusters, trips, aggregation,
    // stats and activity writing all go through it.
    this.coreDatabaseHelperProvider = DoubleCheck.provider(ContextProviderFactory.create(contextProvider));
    // The location tracker is reached only through locationTrackerStartable.
    this.locationTrackerProvider = DoubleCheck.provider(UploadManagerFactory.create(eventSinkProvider, contextProvider, coreDatabaseHelperProvider, clockProvider, deviceSettingsProvider, locationSensorManagerProvider));
    // locationRecorder is its only consumer.
    this.locationTrackerStartableProvider = DoubleCheck.provider(ResultFactory.create(locationFetcherModuleParam, locationTrackerProvider));
    // Takes locationTrackerStartableProvider (from the location tracker), not
    // foregroundServiceStartableProvider.
    this.locationRecorderProvider = DoubleCheck.provider(SensorComponentFactory.create(locationFetcherModuleParam, contextProvider, coreDatabaseHelperProvider, locationSensorManagerProvider, deviceSettingsProvider, serviceHandleProvider, clockProvider, locationTrackerStartableProvider));
    // visitDao is shared by reportGenerator, poiLocationRecorder, devTools and
    // activityTripProcessor, and getVisitDao returns it.
    this.visitDaoProvider = DoubleCheck.provider(VisitDaoFactory.create(coreDatabaseHelperProvider));
    // lastExportedIdStore feeds only reportGenerator.
    this.lastExportedIdStoreProvider = DoubleCheck.provider(LastExportedIdStoreFactory.create(servicesModuleParam2, contextProvider, preferencesFactoryProvider));
    // The report generator depends on the location recorder, the database helper and the visit
    // DAO. The first getReportGenerator call builds all of them if they do not exist yet.
    this.reportGeneratorProvider = DoubleCheck.provider(JedAIEngineFactory.create(servicesModuleParam2, contextProvider, keyValueStoreProvider, metadataJsonWriterProvider, clockProvider, reportIdCreatorProvider, locationRecorderProvider, coreDatabaseHelperProvider, visitDaoProvider, lastExportedIdStoreProvider));
    // stringDecoder and reportBuilder both read reportGenerator and configController, and
    // reportUploader is the only consumer of each.
    this.stringDecoderProvider = DoubleCheck.provider(StringDecoderFactory.create(servicesModuleParam2, configControllerProvider, reportGeneratorProvider));
    this.reportBuilderProvider = DoubleCheck.provider(ReportBuilderFactory.create(servicesModuleParam2, reportGeneratorProvider, configControllerProvider));
    // reportUploader is shared by poiLocationRecorder and activityWriter.
    this.reportUploaderProvider = DoubleCheck.provider(ProvideDatabaseFactory.create(servicesModuleParam2, recordWrapperProvider, stringDecoderProvider, reportBuilderProvider));
    // getCrashHandler is the only reader. A first call builds crashReporter, and with it
    // reportManager, reportScheduler, jobTracker and their inputs, unless they already exist.
    this.crashHandlerProvider = DoubleCheck.provider(ModuleProvidedFactory.create(historyModuleParam, crashReporterProvider));
    // poiPreferenceStore is read by locationVisitTracker, poiLocationRecorder and
    // currentStateProvider.
    this.poiPreferenceStoreProvider = DoubleCheck.provider(LocationDatabaseFactory.create(poiVisitModuleParam, contextProvider));
    // The POI parser, POI scorer, native clusterer and visit distance checker come from
    // getInstance(). DoubleCheck still caches each one for this component.
    this.poiJsonParserProvider = DoubleCheck.provider(SingletonFactory.getInstance());
    // poiLocationManager feeds only poiSource.
    this.poiLocationManagerProvider = DoubleCheck.provider(ActivityUploaderFactory.create(contextProvider, deviceSettingsProvider, poiJsonParserProvider, sdkConfigManagerProvider, configControllerProvider));
    this.poiScorerProvider = DoubleCheck.provider(PoiScorerFactory.getInstance());
    // Built by a create() with no inputs. poiSource is its only consumer.
    this.locationChangeDetectorProvider = DoubleCheck.provider(LocationChangeDetectorFactory.create());
    // poiStateStore also feeds only poiSource.
    this.poiStateStoreProvider = DoubleCheck.provider(ContextBoundFactory.create(contextProvider));
    // poiSource is shared by locationVisitTracker, eventDispatcher, databaseUpgrader and
    // currentStateProvider, and getPoiSource returns it.
    this.poiSourceProvider = DoubleCheck.provider(ModuleProviderFactory.create(engineModuleParam, contextProvider, poiLocationManagerProvider, poiScorerProvider, locationChangeDetectorProvider, poiStateStoreProvider, locationSensorManagerProvider, deviceSettingsProvider, clockProvider));
    // visitController is its only consumer.
    this.locationVisitTrackerProvider = DoubleCheck.provider(DefaultVisitSimulatorFactory.create(contextProvider, clockProvider, eventSinkProvider, locationSensorManagerProvider, locationRecorderProvider, poiPreferenceStoreProvider, poiSourceProvider, deviceSettingsProvider));
    // visitController goes to poiLocationRecorder and devTools.
    this.visitControllerProvider = DoubleCheck.provider(VisitControllerFactory.create(poiVisitModuleParam, locationVisitTrackerProvider));
    // The builder's EventListenerRegistry. Its only consumer is the event dispatcher.
    this.eventListenerRegistryProvider = InstanceFactory.create(eventListenerRegistryParam);
    // ScanConfigFactory, ConfigSourceFactory and CollectorSourceFactory are created inline for this
    // call only. No other consumer sees them.
    this.eventDispatcherProvider = DoubleCheck.provider(EventDispatcherFactory.create(ScanConfigFactory.getInstance(), eventListenerRegistryProvider, ConfigSourceFactory.create(), poiSourceProvider, clockProvider, CollectorSourceFactory.create()));
    // locationEventHandler is shared by poiLocationRecorder, activityRecorder and
    // activityTripProcessor, and getLocationEventHandler returns it.
    this.locationEventHandlerProvider = DoubleCheck.provider(LocationEventHandlerFactory.create(coreModuleParam2, eventDispatcherProvider));
    // clusterAnalyzer is its only consumer.
    this.nativeClustererProvider = DoubleCheck.provider(SharedInstanceFactory.getInstance());
    // clusterAnalyzer feeds both cluster stores, tracker and tripStore.
    this.clusterAnalyzerProvider = DoubleCheck.provider(ApiClientFactory.create(appModuleParam, nativeClustererProvider));
    // clusterStore and sqliteClusterStore are separate instances built from the same analyzer and
    // database helper.
    this.clusterStoreProvider = DoubleCheck.provider(ClusterStoreFactory.create(clusterAnalyzerProvider, coreDatabaseHelperProvider));
    this.sqliteClusterStoreProvider = DoubleCheck.provider(GeocoderTaskFactory.create(clusterAnalyzerProvider, coreDatabaseHelperProvider));
    // tracker goes to poiLocationRecorder and activityRecorder, and getTracker returns it.
    this.trackerProvider = DoubleCheck.provider(PoiFilterFactory.create(clusteringModuleParam, clusterAnalyzerProvider, clusterStoreProvider, sqliteClusterStoreProvider));
    // Joins reporting, events, visits, POI preferences, config and clustering.
    // getPoiLocationRecorder is its only reader, and its first call builds that whole subgraph.
    this.poiLocationRecorderProvider = DoubleCheck.provider(ComponentFactory.create(reportUploaderProvider, locationEventHandlerProvider, visitDaoProvider, poiPreferenceStoreProvider, visitControllerProvider, configControllerProvider, trackerProvider));
    // devTools takes coreProvidersModuleParam, which holds the EnvironmentModule.
    this.devToolsProvider = DoubleCheck.provider(DevToolsFactory.create(coreProvidersModuleParam, visitControllerProvider, visitDaoProvider, reportSchedulerProvider, sensorDataLoggerProvider));
    // reverseGeocoder is shared by tripStore and tripRepository.
    this.reverseGeocoderProvider = DoubleCheck.provider(PlatformServicesFactory.create(contextProvider));
    // tripLocationsProvider is its only consumer.
    this.tripStoreProvider = DoubleCheck.provider(CoreServiceFactory.create(coreDatabaseHelperProvider, clusterAnalyzerProvider, reverseGeocoderProvider, clockProvider));
    // tripLocationsProvider goes to databaseUpgrader, tripDetectionContext, activityTracker and
    // activityRecorder, and getTripLocationsProvider returns it.
    this.tripLocationsProviderProvider = DoubleCheck.provider(SensorSourceFactory.create(tripDataModuleParam, tripStoreProvider));
    // Pulls in the POI source, trip locations and the location recorder. The first getDatabaseUpgrader
    // call builds those too.
    this.databaseUpgraderProvider = DoubleCheck.provider(ComponentInjectorFactory.create(prefsOpenerProvider, deviceSettingsProvider, contextProvider, poiSourceProvider, tripLocationsProviderProvider, coreDatabaseHelperProvider, clockProvider, locationRecorderProvider));
    // The builder's RangeListenerRegistry. Its only consumer is countryFilter.
    this.rangeListenerRegistryProvider = InstanceFactory.create(rangeListenerRegistryParam);
    // uploadQueue is countryFilter's only consumer.
    this.countryFilterProvider = DoubleCheck.provider(LocationServiceFactory.create(rangeListenerRegistryProvider, eventSinkProvider, contextProvider, deviceSettingsProvider, mainThreadExecutorProvider));
    this.uploadQueueProvider = DoubleCheck.provider(UploadQueueFactory.create(singletonBindingModuleParam, countryFilterProvider));
    // sharedPreferences feeds only tripDetectionContext.
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesProviderFactory.create(locationTrackerModuleParam, contextProvider, prefsOpenerProvider, locationRecorderProvider));
    // A third HandlerThread, from locationFetcherModule. Through handler3 it serves only
    // locationFetcher.
    this.handlerThread3Provider = DoubleCheck.provider(HandlerThreadFactory.create(locationFetcherModuleParam));
    this.handler3Provider = DoubleCheck.provider(LocationHandlerFactory.create(locationFetcherModuleParam, handlerThread3Provider));
    // timestampedLocationSource is its only consumer.
    this.locationFetcherProvider = DoubleCheck.provider(StatsCollectorFactory.create(contextProvider, clockProvider, locationRecorderProvider, deviceSettingsProvider, locationSensorManagerProvider, handler3Provider));
    this.timestampedLocationSourceProvider = DoubleCheck.provider(ProvidedNonNullFactory.create(locationFetcherModuleParam, locationFetcherProvider));
    // tripDetectionContext reaches bluetoothSensorTracker twice, directly and through
    // moduleRegistry. Both paths yield the same scoped instance.
    this.tripDetectionContextProvider = DoubleCheck.provider(TripDetectionContextFactory.create(locationTrackerModuleParam, contextProvider, deviceSettingsProvider, locationRecorderProvider, tripLocationsProviderProvider, clockProvider, sharedPreferencesProvider, locationSensorManagerProvider, timestampedLocationSourceProvider));
    this.moduleRegistryProvider = DoubleCheck.provider(ProviderWrapperFactory.create(tripDetectionContextProvider));
    // locationReporter is its only consumer.
    this.bluetoothSensorTrackerProvider = DoubleCheck.provider(BluetoothSensorTrackerFactory.create(locationSensorManagerProvider, eventSinkProvider, moduleRegistryProvider, tripDetectionContextProvider));
    this.locationReporterProvider = DoubleCheck.provider(ModuleProvidesFactory.create(locationTrackerModuleParam, bluetoothSensorTrackerProvider));
    // locationObserver is its only consumer.
    this.activityTransitionTrackerProvider = DoubleCheck.provider(EngineFactory.create(contextProvider, clockProvider, locationRecorderProvider, deviceSettingsProvider, locationSensorManagerProvider, mainThreadExecutorProvider));
    this.locationObserverProvider = DoubleCheck.provider(LocationObserverFactory.create(processorModuleParam, activityTransitionTrackerProvider));
    // prefsStringSetStore feeds only activityTracker.
    this.prefsStringSetStoreProvider = DoubleCheck.provider(NetworkFactory.create(contextProvider, prefsOpenerProvider));
    // activityTracker is shared by activityRecorder and currentStateProvider.
    this.activityTrackerProvider = DoubleCheck.provider(ActivityTrackerFactory.create(cacheModuleParam, clockProvider, tripLocationsProviderProvider, locationRecorderProvider, prefsStringSetStoreProvider));
    // activityListener is its only consumer.
    this.activityWriterProvider = DoubleCheck.provider(ActivityWriterFactory.create(configControllerProvider, reportUploaderProvider, coreDatabaseHelperProvider));
    // activityListener goes to activityRecorder and is returned by getActivityListener.
    this.activityListenerProvider = DoubleCheck.provider(ServiceModuleFactory.create(cacheModuleParam, activityWriterProvider));
    // The activity recorder joins the location reporter, location observer, activity tracker,
    // activity listener, trip locations, event handler, location recorder and tracker. The first
    // getActivityRecorder call builds that whole subgraph.
    this.activityRecorderProvider = DoubleCheck.provider(ActivityRecorderFactory.create(locationReporterProvider, locationObserverProvider, activityTrackerProvider, activityListenerProvider, tripLocationsProviderProvider, locationEventHandlerProvider, locationRecorderProvider, trackerProvider));
    // The foreground service controller feeds only foregroundServiceStartable.
    this.foregroundServiceControllerProvider = DoubleCheck.provider(ForegroundServiceFactory.create(contextProvider));
    this.foregroundServiceStartableProvider = DoubleCheck.provider(LocationListenerFactory.create(controllerBindingModuleParam, foregroundServiceControllerProvider));
    // Read only by getTripJsonExporter.
    this.tripJsonExporterProvider = DoubleCheck.provider(ServiceProviderFactory.create(tripDataModuleParam, contextProvider));
    // aggregationService feeds only controllable.
    this.aggregationServiceProvider = DoubleCheck.provider(AggregationServiceFactory.create(contextProvider, preferencesFactoryProvider, coreDatabaseHelperProvider, clockProvider));
    // controllable goes to statsCollector and is returned by getControllable.
    this.controllableProvider = DoubleCheck.provider(ControllableFactory.create(coreProvidersModuleParam2, aggregationServiceProvider));
    // The stats chain runs from statsRepository to statsProvider to statsCollector to
    // propertyStore. Only statsProvider and propertyStore go through coreProvidersModuleParam2.
    this.statsRepositoryProvider = DoubleCheck.provider(EventHandlerFactory.create(coreDatabaseHelperProvider, clockProvider));
    this.statsProviderProvider = DoubleCheck.provider(StatsProviderFactory.create(coreProvidersModuleParam2, statsRepositoryProvider));
    // statsCollector combines controllable, statsProvider and jobTracker.
    this.statsCollectorProvider = DoubleCheck.provider(ThreeDependencyFactory.create(controllableProvider, statsProviderProvider, jobTrackerProvider));
    this.propertyStoreProvider = DoubleCheck.provider(PropertyStoreFactory.create(coreProvidersModuleParam2, statsCollectorProvider));
    // The arguments follow CurrentStateProviderFactory.create. stateProvider is the only consumer,
    // so the CurrentStateProvider instance is reached only through it.
    this.currentStateProviderProvider = DoubleCheck.provider(CurrentStateProviderFactory.create(locationRecorderProvider, activityTrackerProvider, poiPreferenceStoreProvider, poiSourceProvider, clockProvider));
    this.stateProviderProvider = DoubleCheck.provider(ReportSettingsFactory.create(providersModuleParam, currentStateProviderProvider));
    // locationSource is its only consumer.
    this.tripRepositoryProvider = DoubleCheck.provider(LocationTrackerFactory.create(contextProvider, locationRecorderProvider, reverseGeocoderProvider));
    // Unscoped binding through coreBindingsModule over the scoped tripRepository. The
    // tripDataStore binding below has the same shape over sqliteActivityTripStore.
    this.locationSourceProvider = CoreComponentFactory.create(coreBindingsModuleParam, tripRepositoryProvider);
    // tripDataStore is its only consumer.
    this.sqliteActivityTripStoreProvider = DoubleCheck.provider(SqliteActivityTripStoreFactory.create(coreDatabaseHelperProvider));
    this.tripDataStoreProvider = TripDataStoreFactory.create(coreBindingsModuleParam, sqliteActivityTripStoreProvider);
    // activityTripProcessor is its only consumer.
    this.visitDistanceCheckerProvider = DoubleCheck.provider(StatsDefaultsFactory.getInstance());
    // Scoped, so its location source and trip data store are each obtained once, when it is first
    // built.
    this.activityTripProcessorProvider = DoubleCheck.provider(ActivityTripProcessorFactory.create(locationEventHandlerProvider, visitDaoProvider, locationSourceProvider, tripDataStoreProvider, visitDistanceCheckerProvider));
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

  /**
   * Returns the Clock that every time consumer above shares.
   */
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
  public final ReportManager getReportScheduler() {
    return reportManagerProvider.get();
  }

  @Override
  public final ReportIDCreator getReportIdCreator() {
    return reportIdCreatorProvider.get();
  }

  @Override
  public final ReportGenerator getReportGenerator() {
    return reportGeneratorProvider.get();
  }

  /**
   * Returns the StatusCounterStore held in serviceHandleProvider.
   */
  @Override
  public final StatusCounterStore getNetworkMonitor() {
    return serviceHandleProvider.get();
  }

  @Override
  public final CrashReporter getCrashReporter() {
    return crashReporterProvider.get();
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

  /**
   * Returns the ConfigHolder held in configHolderProvider.
   */
  @Override
  public final ConfigHolder getHttpClient() {
    return configHolderProvider.get();
  }

  /**
   * Returns the SessionStore held in sessionStoreProvider.
   */
  @Override
  public final SessionStore getDeviceInfo() {
    return sessionStoreProvider.get();
  }

  @Override
  public final Startable getJobSchedulerWrapper() {
    // Returns the foreground-service-backed Startable, not the one the location recorder
    // uses.
    return foregroundServiceStartableProvider.get();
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

  /**
   * Returns the StateProvider that providersModule wraps around the scoped CurrentStateProvider,
   * not that object itself.
   */
  @Override
  public final StateProvider getStateProvider() {
    return stateProviderProvider.get();
  }

  /**
   * Returns the instance that eleven providers above share. The first call builds it together with
   * its tracker-backed Startable.
   */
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
    /**
     * Reaches the constructor as coreProvidersModuleParam.
     */
    private EnvironmentModule environmentModule;

    /**
     * Holds the SystemServiceModule. It becomes servicesModuleParam, the module behind the handler
     * threads and the sensor, location and activity recognition managers.
     */
    private SystemServiceModule servicesModule2;

    private ExecutorModule executorModule;

    private JedAIModule jedAIModule;

    private ServiceModule serviceModule;

    private ProcessorModule processorModule;

    private LocationTrackerModule locationTrackerModule;

    private PreferencesModule preferencesModule;

    /**
     * Holds the ServicesModule. It becomes servicesModuleParam2, which is used for reporting and
     * report generation.
     */
    private ServicesModule servicesModule;

    /**
     * Holds the LocationModule. It becomes coreModuleParam, which only serviceHandle uses.
     */
    private LocationModule coreModule2;

    private EngineModule engineModule;

    private PoiVisitModule poiVisitModule;

    private SingletonBindingModule singletonBindingModule;

    private CacheModule cacheModule;

    private ClusteringModule clusteringModule;

    /**
     * Holds the CoreModule. It becomes coreModuleParam2, which only locationEventHandler uses.
     */
    private CoreModule coreModule;

    private SessionStoreModule sessionStoreModule;

    private TripDataModule tripDataModule;

    /**
     * Becomes coreProvidersModuleParam2, which controllable and the stats chain use.
     */
    private CoreProvidersModule coreProvidersModule;

    private AppModule appModule;

    private ProvidersModule providersModule;

    private LocationFetcherModule locationFetcherModule;

    private CoreBindingsModule coreBindingsModule;

    /**
     * This field and the four below are the required bindings. Each bind method stores a non-null
     * value, and build() checks all five.
     */
    private Context context;

    private Handler handler;

    private ListenerRegistry listenerRegistry;

    private RangeListenerRegistry rangeListenerRegistry;

    private EventListenerRegistry eventListenerRegistry;

    /**
     * Private, so newBuilder is the only way to get a Builder.
     */
    private Builder() {
    }

    @Override
    public final CoreComponent build() {
      // Throws IllegalStateException naming the type if any of these five was never set. Modules,
      // by contrast, are optional.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(handler, Handler.class);
      // The checks run in this order, so when several bindings are unset, the reported one is
      // Context first, then Handler, then the registries in the order listed.
      Preconditions.checkBuilderRequirement(eventListenerRegistry, EventListenerRegistry.class);
      Preconditions.checkBuilderRequirement(listenerRegistry, ListenerRegistry.class);
      Preconditions.checkBuilderRequirement(rangeListenerRegistry, RangeListenerRegistry.class);
      // Defaults are stored back into the builder. A second build() reuses these module instances
      // but creates a new component with its own scoped objects.
      if (environmentModule == null) {
        // Module fields are assigned only inside build(), so on a first build() every one of them
        // is null and gets a new default.
        this.environmentModule = new EnvironmentModule();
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
      if (poiVisitModule == null) {
        this.poiVisitModule = new PoiVisitModule();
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
      if (clusteringModule == null) {
        this.clusteringModule = new ClusteringModule();
      }
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (sessionStoreModule == null) {
        this.sessionStoreModule = new SessionStoreModule();
      }
      if (processorModule == null) {
        this.processorModule = new ProcessorModule();
      }
      if (locationTrackerModule == null) {
        this.locationTrackerModule = new LocationTrackerModule();
      }
      if (tripDataModule == null) {
        this.tripDataModule = new TripDataModule();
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
      // eventListenerRegistry comes before listenerRegistry and rangeListenerRegistry.
      return new DaggerCoreComponent(environmentModule, servicesModule2, executorModule, jedAIModule, serviceModule, processorModule, locationTrackerModule, preferencesModule, new StorageModule(), new HistoryModule(), servicesModule, coreModule2, engineModule, poiVisitModule, singletonBindingModule, cacheModule, clusteringModule, coreModule, new ControllerBindingModule(), sessionStoreModule, tripDataModule, coreProvidersModule, appModule, providersModule, locationFetcherModule, coreBindingsModule, context, handler, eventListenerRegistry, listenerRegistry, rangeListenerRegistry);
    }

    @Override
    public final CoreComponent.Builder bindAppConfig(RangeListenerRegistry rangeListenerRegistryParam) {
      // Null fails here with a NullPointerException, not later in build(). A second call replaces
      // the earlier value. Only countryFilter consumes this registry.
      this.rangeListenerRegistry = Preconditions.checkNotNull(rangeListenerRegistryParam);
      return this;
    }

    @Override
    public final CoreComponent.Builder bindStorageConfig(ListenerRegistry listenerRegistryParam) {
      // Null fails here, not in build(). Only sdkConfigController consumes this registry.
      this.listenerRegistry = Preconditions.checkNotNull(listenerRegistryParam);
      return this;
    }

    @Override
    public final CoreComponent.Builder bindNetworkConfig(EventListenerRegistry eventListenerRegistryParam) {
      // Null fails here, not in build(). Only the event dispatcher consumes this registry.
      this.eventListenerRegistry = Preconditions.checkNotNull(eventListenerRegistryParam);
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
