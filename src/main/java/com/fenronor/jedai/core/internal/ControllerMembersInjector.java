package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ControllerMembersInjector implements MembersInjector {
   @Override
   public final void injectMembers(Object target) {
      LocationRequestManager instance = (LocationRequestManager) target;
      setManagerHandler(instance, (Handler) ((Provider) null).get());
      setMainHandler(instance, (Handler) ((Provider) null).get());
      setWifiLocator(instance, DoubleCheck.lazy(null));
      setCellLocator(instance, DoubleCheck.lazy(null));
      setBatchLocator(instance, DoubleCheck.lazy(null));
      setListenerProvider(instance, DoubleCheck.lazy(null));
      setGeofenceProvider(instance, DoubleCheck.lazy(null));
      setFusedLocator(instance, DoubleCheck.lazy(null));
      setPassiveLocator(instance, DoubleCheck.lazy(null));
      setGpsLocator(instance, DoubleCheck.lazy(null));
      setTriggerLocator(instance, DoubleCheck.lazy(null));
      setActivityLocator(instance, DoubleCheck.lazy(null));
      setNetworkLocator(instance, DoubleCheck.lazy(null));
      setRemoteLocator(instance, DoubleCheck.lazy(null));
      setSensorManagerProvider(instance, DoubleCheck.lazy(null));
      setSensorLocator(instance, DoubleCheck.lazy(null));
   }

   public static void setManagerHandler(LocationRequestManager instance, Handler handler) {
      instance.managerHandler = handler;
   }

   public static void setMainHandler(LocationRequestManager instance, Handler handler) {
      instance.mainHandler = handler;
   }

   public static void setWifiLocator(LocationRequestManager instance, Lazy<FusedLocationSource> lazy) {
      instance.wifiLocator = lazy;
   }

   public static void setCellLocator(LocationRequestManager instance, Lazy<LocationListenerWorker> lazy) {
      instance.cellLocator = lazy;
   }

   public static void setBatchLocator(LocationRequestManager instance, Lazy<IntervalLocationQueue> lazy) {
      instance.batchLocator = lazy;
   }

   public static void setListenerProvider(LocationRequestManager instance, Lazy<LocationListenerManager> lazy) {
      instance.listenerProvider = lazy;
   }

   public static void setGeofenceProvider(LocationRequestManager instance, Lazy<GpsStatusMonitor> lazy) {
      instance.geofenceProvider = lazy;
   }

   public static void setFusedLocator(LocationRequestManager instance, Lazy<TrackingService> lazy) {
      instance.fusedLocator = lazy;
   }

   public static void setPassiveLocator(LocationRequestManager instance, Lazy<SensorDataSource> lazy) {
      instance.passiveLocator = lazy;
   }

   public static void setGpsLocator(LocationRequestManager instance, Lazy<StatusMonitor> lazy) {
      instance.gpsLocator = lazy;
   }

   public static void setTriggerLocator(LocationRequestManager instance, Lazy<ThreadScheduler> lazy) {
      instance.triggerLocator = lazy;
   }

   public static void setActivityLocator(LocationRequestManager instance, Lazy<LocationListenerProvider> lazy) {
      instance.activityLocator = lazy;
   }

   public static void setNetworkLocator(LocationRequestManager instance, Lazy<HandlerBackedWorker> lazy) {
      instance.networkLocator = lazy;
   }

   public static void setRemoteLocator(LocationRequestManager instance, Lazy<HandlerBackedWorker> lazy) {
      instance.remoteLocator = lazy;
   }

   public static void setSensorManagerProvider(LocationRequestManager instance, Lazy<SensorListenerManager> lazy) {
      instance.sensorManagerProvider = lazy;
   }

   public static void setSensorLocator(LocationRequestManager instance, Lazy<SensorListenerProvider> lazy) {
      instance.sensorLocator = lazy;
   }
}
