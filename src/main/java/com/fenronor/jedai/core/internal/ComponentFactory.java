/*
 * Builds a fresh PoiLocationRecorder on every get() call from seven providers, implementing
 * Dagger's Factory so the injection graph can request recorders. The static create method is the
 * only entry point and stores the providers unchanged. Each get() asks every provider for a value
 * and passes the results straight to the recorder constructor, so this factory never caches a
 * recorder.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentFactory implements Factory<PoiLocationRecorder> {
    private final Provider<ReportUploader> reportUploaderProvider;
    private final Provider<LocationEventHandler> locationEventHandlerProvider;
    private final Provider<VisitDao> visitDaoProvider;
    private final Provider<PoiPreferenceStore> poiPreferenceStoreProvider;
    private final Provider<VisitController> visitControllerProvider;
    private final Provider<ConfigController> configControllerProvider;
    private final Provider<Tracker> trackerProvider;

    /**
     * Private, so instances are obtained only through create.
     */
    private ComponentFactory(Provider<ReportUploader> reportUploaderProvider, Provider<LocationEventHandler> locationEventHandlerProvider, Provider<VisitDao> visitDaoProvider, Provider<PoiPreferenceStore> poiPreferenceStoreProvider, Provider<VisitController> visitControllerProvider, Provider<ConfigController> configControllerProvider, Provider<Tracker> trackerProvider) {
        this.reportUploaderProvider = reportUploaderProvider;
        this.locationEventHandlerProvider = locationEventHandlerProvider;
        this.visitDaoProvider = visitDaoProvider;
        this.poiPreferenceStoreProvider = poiPreferenceStoreProvider;
        this.visitControllerProvider = visitControllerProvider;
        this.configControllerProvider = configControllerProvider;
        this.trackerProvider = trackerProvider;
    }

    public static ComponentFactory create(Provider<ReportUploader> reportUploaderProvider, Provider<LocationEventHandler> locationEventHandlerProvider, Provider<VisitDao> visitDaoProvider, Provider<PoiPreferenceStore> poiPreferenceStoreProvider, Provider<VisitController> visitControllerProvider, Provider<ConfigController> configControllerProvider, Provider<Tracker> trackerProvider) {
        return new ComponentFactory(reportUploaderProvider, locationEventHandlerProvider, visitDaoProvider, poiPreferenceStoreProvider, visitControllerProvider, configControllerProvider, trackerProvider);
    }

    @Override
    public final PoiLocationRecorder get() {
        // Every provider is queried on each call, so whether recorders share dependencies depends
        // on the providers' own scoping, not on this factory. The argument order must match the
        // PoiLocationRecorder constructor's parameter order.
        return new PoiLocationRecorder(reportUploaderProvider.get(), locationEventHandlerProvider.get(), visitDaoProvider.get(), poiPreferenceStoreProvider.get(), visitControllerProvider.get(), configControllerProvider.get(), trackerProvider.get());
    }
}
