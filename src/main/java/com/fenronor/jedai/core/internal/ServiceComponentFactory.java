package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceComponentFactory implements Factory {
    private final Provider<Handler> mainHandlerProvider;
    private final Provider<SensorListenerManager> sensorListenerManagerProvider;
    private final Provider<ThreadScheduler> threadSchedulerProvider;
    private final Provider<LocationListenerWorker> locationListenerWorkerProvider;
    private final Provider<StatusMonitor> statusMonitorProvider;
    private final Provider<HandlerBackedWorker> firstWorkerProvider;
    private final Provider<HandlerBackedWorker> secondWorkerProvider;
    private final Provider<GpsStatusMonitor> gpsStatusMonitorProvider;
    private final Provider<SensorDataSource> sensorDataSourceProvider;
    private final Provider<LocationListenerManager> locationListenerManagerProvider;
    private final Provider<LocationListenerProvider> locationListenerProvider;
    private final Provider<FusedLocationSource> fusedLocationSourceProvider;
    private final Provider<LocationListenerProvider2> locationListenerProvider2;
    private final Provider<TrackingService> trackingServiceProvider;
    private final Provider<SensorListenerProvider> sensorListenerProvider;
    private final Provider<CrashHandler2> configProvider;
    private final Provider<Handler> workerHandlerProvider;

    private ServiceComponentFactory(Provider<CrashHandler2> configProvider2, Provider<Handler> mainHandler, Provider<Handler> workerHandler, Provider<FusedLocationSource> fusedLocationSource, Provider<LocationListenerWorker> locationListenerWorker, Provider<LocationListenerProvider2> locationListenerProvider2Source, Provider<LocationListenerManager> locationListenerManager, Provider<GpsStatusMonitor> gpsStatusMonitor, Provider<TrackingService> trackingService, Provider<SensorDataSource> sensorDataSource, Provider<StatusMonitor> statusMonitor, Provider<ThreadScheduler> threadScheduler, Provider<LocationListenerProvider> locationListenerProviderSource, Provider<HandlerBackedWorker> firstWorker, Provider<HandlerBackedWorker> secondWorker, Provider<SensorListenerManager> sensorListenerManager, Provider<SensorListenerProvider> sensorListenerProviderSource) {
        this.configProvider = configProvider2;
        this.mainHandlerProvider = mainHandler;
        this.workerHandlerProvider = workerHandler;
        this.fusedLocationSourceProvider = fusedLocationSource;
        this.locationListenerWorkerProvider = locationListenerWorker;
        this.locationListenerProvider2 = locationListenerProvider2Source;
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

    public static ServiceComponentFactory create(Provider<CrashHandler2> configProvider, Provider<Handler> mainHandler, Provider<Handler> workerHandler, Provider<FusedLocationSource> fusedLocationSource, Provider<LocationListenerWorker> locationListenerWorker, Provider<LocationListenerProvider2> locationListenerProvider2, Provider<LocationListenerManager> locationListenerManager, Provider<GpsStatusMonitor> gpsStatusMonitor, Provider<TrackingService> trackingService, Provider<SensorDataSource> sensorDataSource, Provider<StatusMonitor> statusMonitor, Provider<ThreadScheduler> threadScheduler, Provider<LocationListenerProvider> locationListenerProvider, Provider<HandlerBackedWorker> firstWorker, Provider<HandlerBackedWorker> secondWorker, Provider<SensorListenerManager> sensorListenerManager, Provider<SensorListenerProvider> sensorListenerProvider) {
        return new ServiceComponentFactory(configProvider, mainHandler, workerHandler, fusedLocationSource, locationListenerWorker, locationListenerProvider2, locationListenerManager, gpsStatusMonitor, trackingService, sensorDataSource, statusMonitor, threadScheduler, locationListenerProvider, firstWorker, secondWorker, sensorListenerManager, sensorListenerProvider);
    }

    @Override
    public final Object get() {
        LocationRequestManager controller = new LocationRequestManager(this.configProvider.get());
        ControllerMembersInjector.injectMainHandler(controller, this.mainHandlerProvider.get());
        ControllerMembersInjector.injectWorkerHandler(controller, this.workerHandlerProvider.get());
        ControllerMembersInjector.injectFusedLocationSource(controller, DoubleCheck.lazy(this.fusedLocationSourceProvider));
        ControllerMembersInjector.injectLocationListenerWorker(controller, DoubleCheck.lazy(this.locationListenerWorkerProvider));
        ControllerMembersInjector.injectLocationListenerProvider2(controller, DoubleCheck.lazy(this.locationListenerProvider2));
        ControllerMembersInjector.injectLocationListenerManager(controller, DoubleCheck.lazy(this.locationListenerManagerProvider));
        ControllerMembersInjector.injectGpsStatusMonitor(controller, DoubleCheck.lazy(this.gpsStatusMonitorProvider));
        ControllerMembersInjector.injectTrackingService(controller, DoubleCheck.lazy(this.trackingServiceProvider));
        ControllerMembersInjector.injectSensorDataSource(controller, DoubleCheck.lazy(this.sensorDataSourceProvider));
        ControllerMembersInjector.injectStatusMonitor(controller, DoubleCheck.lazy(this.statusMonitorProvider));
        ControllerMembersInjector.injectThreadScheduler(controller, DoubleCheck.lazy(this.threadSchedulerProvider));
        ControllerMembersInjector.injectLocationListenerProvider(controller, DoubleCheck.lazy(this.locationListenerProvider));
        ControllerMembersInjector.injectFirstWorker(controller, DoubleCheck.lazy(this.firstWorkerProvider));
        ControllerMembersInjector.injectSecondWorker(controller, DoubleCheck.lazy(this.secondWorkerProvider));
        ControllerMembersInjector.injectSensorListenerManager(controller, DoubleCheck.lazy(this.sensorListenerManagerProvider));
        ControllerMembersInjector.injectSensorListenerProvider(controller, DoubleCheck.lazy(this.sensorListenerProvider));
        return controller;
    }
}
