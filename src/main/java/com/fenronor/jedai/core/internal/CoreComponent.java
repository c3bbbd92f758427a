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
 * Dagger resolves each getter below by its return type alone, so a method's name has no effect on
 * which binding it returns.
 */
@Singleton
@Component(modules={com.fenronor.jedai.core.internal.CoreProvidersModule2.class, com.fenronor.jedai.core.internal.ServicesModule2.class, com.fenronor.jedai.core.internal.ExecutorModule.class, com.fenronor.jedai.core.internal.JedAIModule.class, com.fenronor.jedai.core.internal.ServiceModule.class, com.fenronor.jedai.core.internal.ProcessorModule.class, com.fenronor.jedai.core.internal.ServiceModule2.class, com.fenronor.jedai.core.internal.PreferencesModule.class, com.fenronor.jedai.core.internal.StorageModule.class, com.fenronor.jedai.core.internal.HistoryModule.class, com.fenronor.jedai.core.internal.ServicesModule.class, com.fenronor.jedai.core.internal.CoreModule2.class, com.fenronor.jedai.core.internal.EngineModule.class, com.fenronor.jedai.core.internal.CoreModule6.class, com.fenronor.jedai.core.internal.SingletonBindingModule.class, com.fenronor.jedai.core.internal.CacheModule.class, com.fenronor.jedai.core.internal.CoreModule5.class, com.fenronor.jedai.core.internal.CoreModule.class, com.fenronor.jedai.core.internal.ControllerBindingModule.class, com.fenronor.jedai.core.internal.CoreModule3.class, com.fenronor.jedai.core.internal.CoreModule4.class, com.fenronor.jedai.core.internal.CoreProvidersModule.class, com.fenronor.jedai.core.internal.AppModule.class, com.fenronor.jedai.core.internal.ProvidersModule.class, com.fenronor.jedai.core.internal.LocationFetcherModule.class, com.fenronor.jedai.core.internal.CoreBindingsModule.class})
public abstract interface CoreComponent
{
  public abstract ActivityRecorder getActivityRecognizer();
  
  public abstract LocationListener2 getAlarmScheduler();
  
  public abstract AppStateMonitor getAnalyticsReporter();
  
  public abstract ConfigController getBatteryMonitor();
  
  public abstract Clock getBootReceiver();
  
  public abstract Controllable getCellInfoProvider();
  
  public abstract CrashHandler getConnectivityTracker();
  
  public abstract ConfigHolder getContextProvider();
  
  public abstract StatsProvider getDataCollector();
  
  public abstract SessionStore getDeviceInfo();
  
  public abstract DevTools getDevTools();
  
  public abstract EventDispatcher getEventDispatcher();
  
  public abstract VisitDao getEventQueue();
  
  public abstract ConfigHolder2 getHttpClient();
  
  public abstract EventSink getJobScheduler();
  
  public abstract ActivityListener getLocationProvider();
  
  public abstract LogUploader getLogUploader();
  
  public abstract MetadataJsonWriter getMotionDetector();
  
  public abstract PreferenceStore4 getNetworkMonitor();
  
  public abstract NotificationHelper getNotificationHelper();
  
  public abstract PoiSource getPowerManagerWrapper();
  
  public abstract DeviceSettings getPreferenceStore();
  
  public abstract ReportScheduler2 getProcessMonitor();
  
  public abstract PropertyStore getPropertyStore();
  
  public abstract LocationRecorder getRemoteConfig();
  
  public abstract ReportIDCreator getReportIdCreator();
  
  public abstract LocationEventHandler getSensorHub();
  
  public abstract LocationTracker getSessionTracker();
  
  public abstract StateStore getStateStore();
  
  public abstract PreferencesStore getStorageManager();
  
  public abstract SyncManager getSyncManager();
  
  public abstract PoiLocationRecorder getSystemClockGuard();
  
  public abstract Ticker getTaskExecutor();
  
  public abstract TaskRunner getTaskRunner();
  
  public abstract CrashHandler2 getTimeSyncer();
  
  public abstract DatabaseUpgrader getUploadScheduler();
  
  public abstract CrashHandler2 getWifiScanner();
  
  // Injects the @Inject members of a receiver instance that already exists; it never constructs
  // one.
  public abstract void registerTransitionReceiver(TransitionBroadcastReceiver receiver);
  
  // Each @BindsInstance value must be set before build(); the generated builder throws
  // IllegalStateException if a required one is missing.
  @Component.Builder
  public static abstract interface Builder
  {
    @BindsInstance
    public abstract Builder bindAppConfig(ListenerRegistry2 appConfig);
    
    @BindsInstance
    public abstract Builder bindContext(Context context);
    
    @BindsInstance
    public abstract Builder bindMainHandler(@Named("main") Handler handler);
    
    @BindsInstance
    public abstract Builder bindNetworkConfig(ListenerRegistry3 networkConfig);
    
    @BindsInstance
    public abstract Builder bindStorageConfig(ListenerRegistry storageConfig);
    
    /**
     * Each call creates a new component with its own set of singletons.
     */
    public abstract CoreComponent build();
  }
}
