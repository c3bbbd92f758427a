/*
 * Builds a new LocationRequestManager on each get call. The CrashReporter goes to its constructor,
 * and two Handlers are resolved and set at once. Fourteen other dependencies are set through
 * ControllerMembersInjector as DoubleCheck.lazy wrappers, each created only when the controller
 * first asks for it. Providers are bound once through create and held in final fields; nothing is
 * cached between get calls.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceComponentFactory implements Factory {
    /**
     * Shares its type with mainHandlerProvider, so a swap of the two in the argument lists
     * compiles and goes unnoticed.
     */
    private final Provider<Handler> managerHandlerProvider;
    private final Provider<SensorListenerManager> sensorListenerManagerProvider;
    private final Provider<ThreadScheduler> threadSchedulerProvider;
    private final Provider<LocationListenerWorker> locationListenerWorkerProvider;
    private final Provider<StatusMonitor> statusMonitorProvider;
    /**
     * Same type as secondWorkerProvider; the first feeds setNetworkLocator and the second
     * setRemoteLocator, so their order in create matters and the compiler cannot catch a swap.
     */
    private final Provider<HandlerBackedWorker> firstWorkerProvider;
    private final Provider<HandlerBackedWorker> secondWorkerProvider;
    private final Provider<GpsStatusMonitor> gpsStatusMonitorProvider;
    private final Provider<SensorDataSource> sensorDataSourceProvider;
    private final Provider<LocationListenerManager> locationListenerManagerProvider;
    private final Provider<LocationListenerProvider> locationListenerProvider;
    private final Provider<FusedLocationSource> fusedLocationSourceProvider;
    private final Provider<IntervalLocationQueue> intervalLocationQueueProvider;
    private final Provider<TrackingService> trackingServiceProvider;
    private final Provider<SensorListenerProvider> sensorListenerProvider;
    /**
     * Supplies the CrashReporter passed to the LocationRequestManager constructor.
     */
    private final Provider<CrashReporter> configProvider;
    private final Provider<Handler> mainHandlerProvider;

    /**
     * Private, so instances come only from create; the parameter order differs from the field
     * order, and each parameter is stored by name.
     */
    private ServiceComponentFactory(Provider<CrashReporter> configProvider2, Provider<Handler> managerHandler, Provider<Handler> mainHandler, Provider<FusedLocationSource> fusedLocationSource, Provider<LocationListenerWorker> locationListenerWorker, Provider<IntervalLocationQueue> intervalLocationQueueSource, Provider<LocationListenerManager> locationListenerManager, Provider<GpsStatusMonitor> gpsStatusMonitor, Provider<TrackingService> trackingService, Provider<SensorDataSource> sensorDataSource, Provider<StatusMonitor> statusMonitor, Provider<ThreadScheduler> threadScheduler, Provider<LocationListenerProvider> locationListenerProviderSource, Provider<HandlerBackedWorker> firstWorker, Provider<HandlerBackedWorker> secondWorker, Provider<SensorListenerManager> sensorListenerManager, Provider<SensorListenerProvider> sensorListenerProviderSource) {
        this.configProvider = configProvider2;
        this.managerHandlerProvider = managerHandler;
        this.mainHandlerProvider = mainHandler;
        this.fusedLocationSourceProvider = fusedLocationSource;
        this.locationListenerWorkerProvider = locationListenerWorker;
        this.intervalLocationQueueProvider = intervalLocationQueueSource;
        this.locationListenerManagerProvider = locationListenerManager;
        this.gpsStatusMonitorProvider = gpsStatusMonitor;
        this.trackingServiceProvider = trackingService;
        this.sensorDataSourceProvider = sensorDataSource;
        this.statusMonitorProvider = statusMonitor;
        this.threadSchedulerProvider = threadScheduler;
        this.locationListenerProvider = locationListenerProviderSource;
        this.firstWorkerProvider = firstWorker;
        this.secondWorkerProvider = secondWorker;
        this.sensorListenerManagerProvider = sensorListenerManager;
        this.sensorListenerProvider = sensorListenerProviderSource;
    }

    /**
     * Forwards the arguments in the same order to the constructor; callers must pass the providers
     * in exactly this order.
     */
    public static ServiceComponentFactory create(Provider<CrashReporter> configProvider, Provider<Handler> managerHandler, Provider<Handler> mainHandler, Provider<FusedLocationSource> fusedLocationSource, Provider<LocationListenerWorker> locationListenerWorker, Provider<IntervalLocationQueue> intervalLocationQueueProvider, Provider<LocationListenerManager> locationListenerManager, Provider<GpsStatusMonitor> gpsStatusMonitor, Provider<TrackingService> trackingService, Provider<SensorDataSource> sensorDataSource, Provider<StatusMonitor> statusMonitor, Provider<ThreadScheduler> threadScheduler, Provider<LocationListenerProvider> locationListenerProvider, Provider<HandlerBackedWorker> firstWorker, Provider<HandlerBackedWorker> secondWorker, Provider<SensorListenerManager> sensorListenerManager, Provider<SensorListenerProvider> sensorListenerProvider) {
        return new ServiceComponentFactory(configProvider, managerHandler, mainHandler, fusedLocationSource, locationListenerWorker, intervalLocationQueueProvider, locationListenerManager, gpsStatusMonitor, trackingService, sensorDataSource, statusMonitor, threadScheduler, locationListenerProvider, firstWorker, secondWorker, sensorListenerManager, sensorListenerProvider);
    }

    @Override
    public final Object get() {
        // Constructor injection comes first, so the member setters below act on a built object.
        LocationRequestManager controller = new LocationRequestManager(this.configProvider.get());
        // Handlers are fetched eagerly, so their providers run on every get call, unlike the lazy
        // ones below.
        ControllerMembersInjector.setManagerHandler(controller, this.managerHandlerProvider.get());
        ControllerMembersInjector.setMainHandler(controller, this.mainHandlerProvider.get());
        // DoubleCheck.lazy wraps a provider in a Lazy that calls it at most once, under a lock,
        // then returns the same instance; each controller gets fresh wrappers. Setter names do not
        // match the provided types (a FusedLocationSource goes to setWifiLocator), so these lines
        // fix the pairing, not the names.
        ControllerMembersInjector.setWifiLocator(controller, DoubleCheck.lazy(this.fusedLocationSourceProvider));
        ControllerMembersInjector.setCellLocator(controller, DoubleCheck.lazy(this.locationListenerWorkerProvider));
        ControllerMembersInjector.setBatchLocator(controller, DoubleCheck.lazy(this.intervalLocationQueueProvider));
        ControllerMembersInjector.setListenerProvider(controller, DoubleCheck.lazy(this.locationListenerManagerProvider));
        ControllerMembersInjector.setGeofenceProvider(controller, DoubleCheck.lazy(this.gpsStatusMonitorProvider));
        ControllerMembersInjector.setFusedLocator(controller, DoubleCheck.lazy(this.trackingServiceProvider));
        ControllerMembersInjector.setPassiveLocator(controller, DoubleCheck.lazy(this.sensorDataSourceProvider));
        ControllerMembersInjector.setGpsLocator(controller, DoubleCheck.lazy(this.statusMonitorProvider));
        ControllerMembersInjector.setTriggerLocator(controller, DoubleCheck.lazy(this.threadSchedulerProvider));
        ControllerMembersInjector.setActivityLocator(controller, DoubleCheck.lazy(this.locationListenerProvider));
        ControllerMembersInjector.setNetworkLocator(controller, DoubleCheck.lazy(this.firstWorkerProvider));
        ControllerMembersInjector.setRemoteLocator(controller, DoubleCheck.lazy(this.secondWorkerProvider));
        ControllerMembersInjector.setSensorManagerProvider(controller, DoubleCheck.lazy(this.sensorListenerManagerProvider));
        ControllerMembersInjector.setSensorLocator(controller, DoubleCheck.lazy(this.sensorListenerProvider));
        // Returned as Object because the raw Factory interface is implemented.
        return controller;
    }
}
