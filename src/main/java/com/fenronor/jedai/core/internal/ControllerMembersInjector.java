/*
 * Fills the fields of an already constructed LocationRequestManager. injectMembers casts its
 * argument, assigns the two handlers directly, and assigns fourteen collaborators as Lazy
 * wrappers. Each assignment goes through a public static setter that writes one field. The
 * providers are held from construction and asked for values only when injectMembers runs. Because
 * the setters are static, a single field can be set on its own without running the whole injector.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ControllerMembersInjector implements MembersInjector {
   private final Provider<Handler> managerHandlerProvider;
   private final Provider<Handler> mainHandlerProvider;
   private final Provider<FusedLocationSource> wifiLocatorProvider;
   private final Provider<LocationListenerWorker> cellLocatorProvider;
   private final Provider<IntervalLocationQueue> batchLocatorProvider;
   private final Provider<LocationListenerManager> listenerProvider;
   private final Provider<GpsStatusMonitor> geofenceProvider;
   private final Provider<TrackingService> fusedLocatorProvider;
   private final Provider<SensorDataSource> passiveLocatorProvider;
   private final Provider<StatusMonitor> gpsLocatorProvider;
   private final Provider<ThreadScheduler> triggerLocatorProvider;
   private final Provider<LocationListenerProvider> activityLocatorProvider;
   private final Provider<HandlerBackedWorker> networkLocatorProvider;
   private final Provider<HandlerBackedWorker> remoteLocatorProvider;
   private final Provider<SensorListenerManager> sensorManagerProvider;
   private final Provider<SensorListenerProvider> sensorLocatorProvider;

   /**
    * Keeps all sixteen providers as given and calls none of them, so a failing provider only
    * throws later, when injectMembers resolves it or when a Lazy built from it is first read.
    */
   public ControllerMembersInjector(Provider<Handler> managerHandlerProvider, Provider<Handler> mainHandlerProvider,
                                    Provider<FusedLocationSource> wifiLocatorProvider, Provider<LocationListenerWorker> cellLocatorProvider,
                                    Provider<IntervalLocationQueue> batchLocatorProvider, Provider<LocationListenerManager> listenerProvider,
                                    Provider<GpsStatusMonitor> geofenceProvider, Provider<TrackingService> fusedLocatorProvider,
                                    Provider<SensorDataSource> passiveLocatorProvider, Provider<StatusMonitor> gpsLocatorProvider,
                                    Provider<ThreadScheduler> triggerLocatorProvider, Provider<LocationListenerProvider> activityLocatorProvider,
                                    Provider<HandlerBackedWorker> networkLocatorProvider, Provider<HandlerBackedWorker> remoteLocatorProvider,
                                    Provider<SensorListenerManager> sensorManagerProvider, Provider<SensorListenerProvider> sensorLocatorProvider) {
      this.managerHandlerProvider = managerHandlerProvider;
      this.mainHandlerProvider = mainHandlerProvider;
      this.wifiLocatorProvider = wifiLocatorProvider;
      this.cellLocatorProvider = cellLocatorProvider;
      this.batchLocatorProvider = batchLocatorProvider;
      this.listenerProvider = listenerProvider;
      this.geofenceProvider = geofenceProvider;
      this.fusedLocatorProvider = fusedLocatorProvider;
      this.passiveLocatorProvider = passiveLocatorProvider;
      this.gpsLocatorProvider = gpsLocatorProvider;
      this.triggerLocatorProvider = triggerLocatorProvider;
      this.activityLocatorProvider = activityLocatorProvider;
      this.networkLocatorProvider = networkLocatorProvider;
      this.remoteLocatorProvider = remoteLocatorProvider;
      this.sensorManagerProvider = sensorManagerProvider;
      this.sensorLocatorProvider = sensorLocatorProvider;
   }

   @Override
   public final void injectMembers(Object target) {
      // The cast throws ClassCastException for any target that is not a LocationRequestManager,
      // before any field is written.
      LocationRequestManager instance = (LocationRequestManager) target;
      // The two handlers are resolved now, so their providers run once per injectMembers call, in
      // this order.
      setManagerHandler(instance, managerHandlerProvider.get());
      setMainHandler(instance, mainHandlerProvider.get());
      // DoubleCheck.lazy creates the object on the first get of the Lazy and returns that same
      // instance afterwards, guarding creation against concurrent first calls. Until a field's get
      // is called, its dependency is never built.
      setWifiLocator(instance, DoubleCheck.lazy(wifiLocatorProvider));
      setCellLocator(instance, DoubleCheck.lazy(cellLocatorProvider));
      setBatchLocator(instance, DoubleCheck.lazy(batchLocatorProvider));
      setListenerProvider(instance, DoubleCheck.lazy(listenerProvider));
      setGeofenceProvider(instance, DoubleCheck.lazy(geofenceProvider));
      setFusedLocator(instance, DoubleCheck.lazy(fusedLocatorProvider));
      setPassiveLocator(instance, DoubleCheck.lazy(passiveLocatorProvider));
      setGpsLocator(instance, DoubleCheck.lazy(gpsLocatorProvider));
      setTriggerLocator(instance, DoubleCheck.lazy(triggerLocatorProvider));
      setActivityLocator(instance, DoubleCheck.lazy(activityLocatorProvider));
      // networkLocator and remoteLocator share a type but each gets its own Lazy over its own
      // provider. If both providers build a new worker per call, the two fields hold different
      // workers.
      setNetworkLocator(instance, DoubleCheck.lazy(networkLocatorProvider));
      setRemoteLocator(instance, DoubleCheck.lazy(remoteLocatorProvider));
      setSensorManagerProvider(instance, DoubleCheck.lazy(sensorManagerProvider));
      setSensorLocator(instance, DoubleCheck.lazy(sensorLocatorProvider));
   }

   /**
    * Each setter writes its field with no check, so passing null stores null and the failure shows
    * up only where the field is later used.
    */
   public static void setManagerHandler(LocationRequestManager instance, Handler handler) {
      instance.managerHandler = handler;
   }

   public static void setMainHandler(LocationRequestManager instance, Handler handler) {
      instance.mainHandler = handler;
   }

   /**
    * From here on the setters take a Lazy rather than the value, so code holding the field decides
    * when the dependency is created.
    */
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
