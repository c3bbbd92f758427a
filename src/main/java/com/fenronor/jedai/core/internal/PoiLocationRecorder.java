package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Records the visits the visit controller detects: a visit that has begun is announced, a
 * finished visit is stored, announced, reported and clustered.
 */
public final class PoiLocationRecorder implements VisitController.VisitListener {

    static final JedAILogger LOG = JedAILogger.getLogger(PoiLocationRecorder.class);

    private final ReportUploader reportUploader;
    final LocationEventHandler visitNotifier;
    final VisitDao visitStore;
    private final PoiPreferenceStore poiPreferenceStore;
    final VisitController locationSource;
    final ConfigController configController;
    private final Tracker tracker;

    public PoiLocationRecorder(ReportUploader reportUploader, LocationEventHandler visitNotifier, VisitDao visitStore,
                               PoiPreferenceStore poiPreferenceStore, VisitController locationSource,
                               ConfigController configController, Tracker tracker) {
        this.reportUploader = reportUploader;
        this.visitNotifier = visitNotifier;
        this.visitStore = visitStore;
        this.poiPreferenceStore = poiPreferenceStore;
        this.locationSource = locationSource;
        this.configController = configController;
        this.tracker = tracker;
    }

    @Override
    public final void onVisit(long startUtcMsec, long endUtcMsec, int timezoneOffset, Poi poi, JedAILocation location,
                              boolean gps, String netCountry, String simCountry) {
        StoredVisit visit = new StoredVisit(startUtcMsec, endUtcMsec,
                ObjectUtils.safeAdd(startUtcMsec, timezoneOffset), ObjectUtils.safeAdd(endUtcMsec, timezoneOffset),
                location.getPoint().getLatitude(), location.getPoint().getLongitude(), location.getAltitude(),
                location.getAccuracy(), poi, netCountry, simCountry);
        if (endUtcMsec == 0L) {
            // An ongoing visit has no row yet; it is stored once it ends.
            visitNotifier.onVisit(visit);
            return;
        }
        long visitId = visitStore.insertVisit(visit);
        if (visitId == -1L) {
            return;
        }
        visit.visitId = visitId;
        visitNotifier.onVisit(visit);
        reportUploader.sendVisitReport(visit);
        tracker.finish();
    }

    /**
     * Updates the stored copy of the given POI.
     *
     * @return true if the POI was stored and has been updated
     */
    public final boolean hasPoi(Poi poi) {
        return visitStore.updatePoi(poi);
    }
}
