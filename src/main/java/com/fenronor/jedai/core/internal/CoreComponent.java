/*
 * Dagger singleton component that assembles the listed modules into one object graph and exposes
 * its services through no-argument accessors, plus one method that injects a broadcast receiver. A
 * caller builds it through the nested Builder, supplying the context, the main-thread handler and
 * three registry instances, then reads services from the built component. Because the component is
 * singleton-scoped, each singleton-scoped binding is created once per built component and shared
 * by every accessor and injection that asks for it.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dagger only lets singleton-scoped bindings from the modules attach to a component that carries
 * this same scope.
 */
@Singleton
@Component(modules={com.fenronor.jedai.core.internal.EnvironmentModule.class, com.fenronor.jedai.core.internal.SystemServiceModule.class, com.fenronor.jedai.core.internal.ExecutorModule.class, com.fenronor.jedai.core.internal.JedAIModule.class, com.fenronor.jedai.core.internal.ServiceModule.class, com.fenronor.jedai.core.internal.ProcessorModule.class, com.fenronor.jedai.core.internal.LocationTrackerModule.class, com.fenronor.jedai.core.internal.PreferencesModule.class, com.fenronor.jedai.core.internal.StorageModule.class, com.fenronor.jedai.core.internal.HistoryModule.class, com.fenronor.jedai.core.internal.ServicesModule.class, com.fenronor.jedai.core.internal.LocationModule.class, com.fenronor.jedai.core.internal.EngineModule.class, com.fenronor.jedai.core.internal.PoiVisitModule.class, com.fenronor.jedai.core.internal.SingletonBindingModule.class, com.fenronor.jedai.core.internal.CacheModule.class, com.fenronor.jedai.core.internal.ClusteringModule.class, com.fenronor.jedai.core.internal.CoreModule.class, com.fenronor.jedai.core.internal.ControllerBindingModule.class, com.fenronor.jedai.core.internal.SessionStoreModule.class, com.fenronor.jedai.core.internal.TripDataModule.class, com.fenronor.jedai.core.internal.CoreProvidersModule.class, com.fenronor.jedai.core.internal.AppModule.class, com.fenronor.jedai.core.internal.ProvidersModule.class, com.fenronor.jedai.core.internal.LocationFetcherModule.class, com.fenronor.jedai.core.internal.CoreBindingsModule.class})
public abstract interface CoreComponent
{
  public abstract ActivityListener getActivityListener();
  
  public abstract ActivityRecorder getActivityRecorder();
  
  public abstract Clock getClock();
  
  public abstract ConfigController getConfigController();
  
  // Resolved through CoreProvidersModule, so the instance is the AggregationServiceImpl bound
  // there.
  public abstract Controllable getControllable();
  
  public abstract CoreDatabaseHelper getCoreDatabaseHelper();
  
  public abstract CrashHandler getCrashHandler();
  
  public abstract DatabaseUpgrader getDatabaseUpgrader();
  
  public abstract DevTools getDevTools();
  
  // The returned type is SessionStore; callers get whatever binding the modules supply for that
  // type, regardless of the accessor name.
  public abstract SessionStore getDeviceInfo();
  
  public abstract DeviceSettings getDeviceSettings();
  
  public abstract EventSink getEventSink();
  
  public abstract ConfigHolder getHttpClient();
  
  public abstract Startable getJobSchedulerWrapper();
  
  public abstract JobTracker getJobTracker();
  
  public abstract KeyValueStore getKeyValueStore();
  
  public abstract LocationEventHandler getLocationEventHandler();
  
  public abstract LocationRecorder getLocationRecorder();
  
  public abstract MetadataJsonWriter getMetadataJsonWriter();
  
  public abstract StatusCounterStore getNetworkMonitor();
  
  public abstract PoiLocationRecorder getPoiLocationRecorder();
  
  public abstract PoiSource getPoiSource();
  
  public abstract PreferencesStore getPreferencesStore();
  
  // Backed by the StatsCollector binding in CoreProvidersModule.
  public abstract PropertyStore getPropertyStore();
  
  public abstract ReportGenerator getReportGenerator();
  
  public abstract ReportIDCreator getReportIdCreator();
  
  public abstract ReportManager getReportScheduler();
  
  public abstract MainThreadExecutor getSensorHub();
  
  public abstract StateProvider getStateProvider();
  
  // Backed by StatsRepository through CoreProvidersModule, one shared instance per built
  // component.
  public abstract StatsProvider getStatsProvider();
  
  public abstract Ticker getTicker();
  
  public abstract CrashReporter getCrashReporter();
  
  public abstract Tracker getTracker();
  
  public abstract TripJsonExporter getTripJsonExporter();
  
  public abstract TripLocationsProvider getTripLocationsProvider();
  
  public abstract UploadQueue getUploadQueue();
  
  public abstract VisitDao getVisitDao();
  
  // Members-injection method: Dagger fills the receiver's injectable fields and methods from this
  // graph, and because the receiver is created elsewhere it must be passed here before those
  // fields are used.
  public abstract void register(TransitionBroadcastReceiver receiver);
  
  // Each bindsInstance method must be called before build, since Dagger's generated builder
  // rejects a missing non-nullable instance when build runs.
  @Component.Builder
  public static abstract interface Builder
  {
    @BindsInstance
    public abstract Builder bindAppConfig(RangeListenerRegistry appConfig);
    
    @BindsInstance
    public abstract Builder bindContext(Context context);
    
    /**
     * The main qualifier means only injection points that ask for a handler named main receive
     * this instance.
     */
    @BindsInstance
    public abstract Builder bindMainHandler(@Named("main") Handler handler);
    
    @BindsInstance
    public abstract Builder bindNetworkConfig(EventListenerRegistry networkConfig);
    
    @BindsInstance
    public abstract Builder bindStorageConfig(ListenerRegistry storageConfig);
    
    /**
     * Returns a new component; separate builds keep separate singleton instances.
     */
    public abstract CoreComponent build();
  }
}
