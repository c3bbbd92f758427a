/*
 * Implements the SDK's public API by forwarding most calls to injected collaborators, and runs the
 * start and stop lifecycle around a single started flag. start stores a true flag in preferences
 * and calls initialize. initialize returns early if the SDK is already started or preferences
 * report it disabled; otherwise it registers with the upload queue, brings components up through
 * initComponents when the queue is empty, and starts tracking and scheduling. stop reverses this
 * through releaseComponents and deregistration. Config updates arrive in onConfigUpdated, which
 * switches crash handling, reports, sampling and the POI source on or off, and range changes from
 * the queue call initComponents or releaseComponents.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorEventListener;
import android.text.format.DateUtils;
import android.util.JsonWriter;
import android.util.Log;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.state.State;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.api.JedAIApiInternal;
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.config.JedAISDKConfig;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implementing the SDK API.
 */
public class JedAIApiImpl implements JedAIApiInternal, ConfigListener, RangeListener {

    /**
     * Logger named after this class's fully qualified name; it is public so other classes can log
     * under this name.
     */
    public static final JedAILogger LOG = JedAILogger.getLogger(JedAIApiImpl.class.getName());
    private final ActivityRecorder motionDetector;
    private final CrashHandler uncaughtHandlers;
    private final DevTools devTools;
    public final EventSink trackingService;
    /**
     * Holds the country codes passed to the include and exclude methods. Its size after clear
     * decides whether initialize calls initComponents directly, and it calls back into
     * onRangeChanged while this instance is registered.
     */
    private final UploadQueue countryFilter;
    private final CoreDatabaseHelper dbProvider;
    private final KeyValueStore externalUserManager;
    private final SessionStore licenseManager;
    private final Startable tripScheduler;
    private final PoiDatabaseManager poiCallbacks;
    public final PreferencesStore prefs;
    private final PoiSource poiRepository;
    private final Startable activityTracker;
    private final StateProvider stateProvider;
    private final Context context;
    public final StatusCounterStore operationalController;
    private final VisitDao poiDao;
    private final Clock timeSource;
    private final LocationRecorder sensorHub;
    private final LocationEventHandler eventDispatcher;
    private final DatabaseUpgrader activityMonitor;
    private final ConfigController configManager;
    private final StatsProvider statsCollector;
    private final Tracker preferences;
    private final ActivityListener activityRecorder;
    private final MetadataJsonWriter reportWriter;
    private final TripJsonExporter tripSerializer;
    private final TripLocationsProvider tripRepository;
    private final ReportManager reportManager;
    private final PoiLocationRecorder visitHandler;
    private final ScheduledReportsStore reportSettings;
    private final JobFactory locationTracker;
    private final ReportIDCreator reportIdGenerator;
    private final PropertyStore reportScheduler;
    private final DeviceSettings deviceInfo;
    private final JobTracker settingsStore;
    private final Ticker flightCalculator;
    /**
     * Set only as the last step of a successful initialize and cleared first thing in stop.
     * initialize, stop and refreshPoiDB all check it.
     */
    private boolean started = false;

    /**
     * Built by dependency injection. The constructor only stores collaborators and logs, so no
     * component runs until start or initialize is called.
     */
    @Inject
    public JedAIApiImpl(Context paramContext,
                        EventSink paramTrackingService,
                        Startable paramActivityTracker,
                        PreferencesStore paramPrefs,
                        JobTracker paramSettingsStore,
                        JobFactory paramLocationTracker,
                        ReportManager paramReportManager,
                        ScheduledReportsStore paramReportSettings,
                        DeviceSettings paramDeviceInfo,
                        StatusCounterStore paramOperationalController,
                        CrashHandler paramUncaughtHandlers,
                        PoiSource paramPoiRepository,
                        PoiLocationRecorder paramVisitHandler,
                        VisitDao paramPoiDao,
                        LocationEventHandler paramEventDispatcher,
                        Clock paramTimeSource,
                        DevTools paramDevTools,
                        LocationRecorder paramSensorHub,
                        DatabaseUpgrader paramActivityMonitor,
                        PoiDatabaseManager paramPoiCallbacks,
                        ConfigController paramConfigManager,
                        ActivityListener paramActivityRecorder,
                        ActivityRecorder paramMotionDetector,
                        Ticker paramFlightCalculator,
                        Tracker paramPreferences,
                        CoreDatabaseHelper paramDbProvider,
                        Startable paramTripScheduler,
                        MetadataJsonWriter paramReportWriter,
                        ReportIDCreator paramReportIdGenerator,
                        TripLocationsProvider paramTripRepository,
                        PropertyStore paramReportScheduler,
                        StatsProvider paramStatsCollector,
                        TripJsonExporter paramTripSerializer,
                        UploadQueue paramCountryFilter,
                        KeyValueStore paramExternalUserManager,
                        StateProvider paramStateProvider,
                        SessionStore paramLicenseManager) {
        this.context = paramContext;
        this.settingsStore = paramSettingsStore;
        this.locationTracker = paramLocationTracker;
        this.reportManager = paramReportManager;
        this.reportSettings = paramReportSettings;
        this.deviceInfo = paramDeviceInfo;
        this.poiRepository = paramPoiRepository;
        this.visitHandler = paramVisitHandler;
        this.poiDao = paramPoiDao;
        this.devTools = paramDevTools;
        this.timeSource = paramTimeSource;
        this.sensorHub = paramSensorHub;
        this.activityMonitor = paramActivityMonitor;
        this.poiCallbacks = paramPoiCallbacks;
        this.configManager = paramConfigManager;
        this.activityRecorder = paramActivityRecorder;
        this.motionDetector = paramMotionDetector;
        this.flightCalculator = paramFlightCalculator;
        this.preferences = paramPreferences;
        this.dbProvider = paramDbProvider;
        this.tripScheduler = paramTripScheduler;
        this.reportWriter = paramReportWriter;
        this.reportIdGenerator = paramReportIdGenerator;
        this.reportScheduler = paramReportScheduler;
        this.statsCollector = paramStatsCollector;
        this.tripRepository = paramTripRepository;
        this.tripSerializer = paramTripSerializer;
        this.countryFilter = paramCountryFilter;
        this.stateProvider = paramStateProvider;

        // Logs the user agent while fields are still being assigned; deviceInfo is already set by
        // this point, so the call can use it.
        LOG.info(decode(38, '\u5206', 0).intern(), deviceInfo.getUserAgent());

        this.trackingService = paramTrackingService;
        this.activityTracker = paramActivityTracker;

        this.prefs = paramPrefs;
        this.operationalController = paramOperationalController;
        this.uncaughtHandlers = paramUncaughtHandlers;

        this.eventDispatcher = paramEventDispatcher;
        this.externalUserManager = paramExternalUserManager;
        this.licenseManager = paramLicenseManager;
    }

    // -----------------------------------------
    // Override public API Methods
    // -----------------------------------------

    @Override
    public void start() {

        LOG.info(decode(13, '\0', 38).intern());
        // The flag is written before initialize runs, so it is persisted as true even when
        // initialize then returns early because the SDK is disabled or already running.
        prefs.preferences.edit().putBoolean(PreferencesStore.decodeString(false, "", new int[]{}).intern(), true).apply();
        initialize();
    }

    /**
     * Public and final, so it can be called without start; called that way, it never writes the
     * preference flag that start writes.
     */
    public final void initialize() {

        // Repeated calls do nothing once started. Because started is set only at the end, an early
        // return for a disabled SDK leaves it false, and a later call checks again.
        if (started == true) {
            return;
        }

        LOG.info(decode(17, '\0', 51).intern());

        // The enabled state comes from preferences rather than the started field; when it is off,
        // nothing is registered or started.
        boolean wasDisabled = !prefs.isEnabled();
        if (wasDisabled) {
            LOG.warning(decode(44, '\u074c', 68).intern());
            return;
        }

        // This instance is added as a listener before the queue is cleared. initComponents then
        // runs here only when the queue reports size zero afterwards.
        countryFilter.add(this);
        countryFilter.clear();
        if (countryFilter.size() == 0) {
            initComponents();
        }
        activityTracker.start();
        trackingService.flush(); // SchedulerImpl.flush() starts the periodic tasks

        LOG.info(decode(31, '\uf66c', 112).intern());
        // Logs each account from device settings with whether it is allowed. This is for
        // diagnostics only; the results are not stored.
        for (String account : deviceInfo.getAccounts(context)) {
            LOG.info(account + decode(3, '\u9d81', 143).intern() + deviceInfo.isAllowed(context, account));
        }

        started = true;
    }

    /**
     * Brings up the components in a fixed order. It is called from initialize and from
     * onRangeChanged when the range goes from -1 to 0.
     */
    private void initComponents() {

        LOG.info(decode(31, '\u7817', 146).intern());

        // Config is refreshed and this instance subscribed before the config is read, so the crash
        // handler choice uses the refreshed values and later changes reach onConfigUpdated.
        configManager.refresh();
        configManager.addListener(this);
        JedAISDKConfig appConfiguration = configManager.getConfig();
        applyUncaughtHandler(appConfiguration);

        sensorHub.start();

        // Gives the job tracker its policy and the report manager its scheduled-report inventory.
        // releaseComponents undoes the policy by setting it to null.
        settingsStore.setPolicy(locationTracker);
        reportManager.setInventory(reportSettings);

        eventDispatcher.start();

        // The upgrade runs before it is marked done. The reverse order would record an upgrade
        // that had not yet happened.
        activityMonitor.upgrade();
        activityMonitor.markUpgraded();

        motionDetector.start();

        tripScheduler.start();

        flightCalculator.resume();
        reportScheduler.sync();

        // The config controller is started last, after every listener and component it may notify
        // is already running.
        configManager.start();
    }

    @Override
    public void stop() {
        // Does nothing unless started. In that case the preference flag is not written either.
        if (!started) {
            return;
        }

        LOG.info(decode(12, '\u0cdf', 177).intern());

        // Writes false under the same preference key that start sets to true.
        prefs.preferences.edit().putBoolean(PreferencesStore.decodeString(false, "", new int[]{}).intern(), false).apply();

        // Cleared before teardown, so a call to initialize during release passes the guard again.
        started = false;
        activityTracker.stop();
        trackingService.start(); // SchedulerImpl.start() stops the periodic tasks
        releaseComponents();

        // Deregistration happens only after the components are released, and the queue is flushed
        // after that.
        countryFilter.remove(this);
        countryFilter.flush();
    }

    /**
     * Termination of the SDK.
     */
    private void releaseComponents() {

        // Tears components down in roughly the reverse of initComponents, and also reverts what
        // onConfigUpdated may have switched on: reports, visit sampling, the POI source and the
        // crash handler.
        LOG.info(decode(28, '\0', 189).intern());

        tripScheduler.stop();
        reportScheduler.clear();

        flightCalculator.pause();
        motionDetector.stop();

        // Unsubscribes from config updates before the later steps, so a config change arriving
        // mid-teardown does not re-enable what is being stopped here.
        configManager.removeListener(this);
        settingsStore.setPolicy(null);

        // Cancels the config-driven reports before the event dispatcher stops.
        configureReports();
        eventDispatcher.stop();
        // The same start call that onConfigUpdated makes when the crash fallback flag is off.
        poiRepository.start();
        // Matches the branch of onConfigUpdated taken when sampling is disabled: the location
        // source stops and the visit handler stops listening to it.
        visitHandler.locationSource.stop();
        visitHandler.locationSource.removeListener(visitHandler);

        // Default crash reporter
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandlers.defaultHandler);
        // Stops collection, unregisters the hub as a sensor listener, then stops the hub. The cast
        // throws ClassCastException if the hub is not a SensorEventListener at runtime.
        sensorHub.locationCollector.stop();
        sensorHub.locationRegistrar.unregisterSensor((SensorEventListener) sensorHub);
        sensorHub.stop();

    }

    /**
     * Resets the report scheduler and cancels the built-in reports.
     */
    private void configureReports() {
        // Resumes the manager, then passes four tags to setTag, the call that cancelReport uses.
        // These four are among the tags onConfigUpdated schedules with setName.
        reportManager.resume();
        reportManager.setTag(decode(22, '\0', 217).intern());
        reportManager.setTag(decode(28, '\0', 239).intern());
        reportManager.setTag(decode(31, '\u63ea', 267).intern());
        reportManager.setTag(decode(31, '\ua0f4', 298).intern());
    }

    @Override
    public void registerEvents(JedAIEventListener paramListener,
                               EventConfig paramConfig) {
        // Listener bookkeeping is left entirely to the event dispatcher.
        eventDispatcher.registerListener(paramListener, paramConfig);
    }

    @Override
    public void unregisterEvents(JedAIEventListener paramListener) {
        eventDispatcher.unregisterListener(paramListener);
    }

    @Override
    public DevTools getDevTools() {
        return devTools;
    }

    @Override
    public void includeOperationalCountries(List<String> countryCodes) {

        // Including a country removes its codes from the queue and excluding one adds them, so the
        // queue holds the excluded set that initialize checks by size.
        countryFilter.removeAll(countryCodes);
    }

    @Override
    public void excludeOperationalCountries(List<String> countryCodes) {

        countryFilter.addAll(countryCodes);
    }

    @Override
    public void setExternalUserId(String s) {
        // The id is passed to the key-value store along with the application context.
        externalUserManager.save(s, context);
    }

    @Override
    public void registerLicense(String token) {

        // The token is only handed on; no check is made here.
        licenseManager.openChannel(token);
    }

    //
    // POI Methods
    //

    @Override
    public List<Poi> getPoiList() {
        // Copies into a new ArrayList, so the caller can change the returned list without touching
        // the source's collection.
        return new ArrayList<>(poiRepository.getPois());
    }

    @Override
    public void updateAssociatedPoi(long visitid, Poi poi, boolean addAliases) {
        // Visit ids below 1 are ignored without any log and with no notification.
        if (visitid < 1)
            return;

        // A null poi skips the database step, but the visit is still reloaded and may be
        // re-notified below.
        if (poi != null) {
            SQLiteDatabase database = visitHandler.visitStore.dbHelper.getDatabase();
            // Without a database the update is skipped with a warning, and processing goes on to
            // the reload.
            if (database == null) {
                VisitDao.LOG.warning(VisitDao.decodeString(32, '\0', 0).intern());
            } else {
                // The previous POI is read only so the log line can show it next to the new POI.
                Poi previousPoi = VisitDao.loadPoi(database, visitid);
                VisitDao.LOG.fine(VisitDao.decodeString(89, '\uc713', 121).intern(), Long.valueOf(visitid), previousPoi, poi,
                        Boolean.valueOf(addAliases));
                try {
                    // The POI save and the visit update share one transaction, so either both are
                    // kept or neither is.
                    database.beginTransaction();
                    // When savePoi returns false, the transaction is never marked successful, so
                    // endTransaction rolls the work back.
                    if (VisitDao.savePoi(database, poi, addAliases)) {
                        ContentValues values = new ContentValues(1);
                        values.put(VisitDao.decodeString(5, '\0', 210).intern(), Long.valueOf(poi.getId()));
                        values.put(VisitDao.decodeString(16, '\uc8ec', 215).intern(), Integer.valueOf(poi.getAlgorithmType()));
                        // update returns the number of rows changed. Zero means no visit row has
                        // this id, so an error is logged and the POI save is rolled back with it.
                        if (database.update(VisitDao.decodeString(5, '\0', 32).intern(), values,
                                VisitDao.decodeString(5, '\0', 231).intern(), new String[]{String.valueOf(visitid)}) == 0) {
                            VisitDao.LOG.error(VisitDao.decodeString(49, '\ud79f', 236).intern(), Long.valueOf(visitid));
                        } else {
                            database.setTransactionSuccessful();
                        }
                    }
                } catch (Exception e) {
                    VisitDao.LOG.error(e, VisitDao.decodeString(38, '\u2f79', 285).intern());
                } finally {
                    database.endTransaction();
                }
            }
        }

        // Reloads the visit after the update, so a notification carries the newly stored POI id.
        Visit visit = visitHandler.visitStore.loadVisit(visitid);
        // A visit that cannot be found ends the call with only a fine-level log.
        if (visit == null) {
            PoiLocationRecorder.LOG.fine(CrashReporter.decodeString((byte) 21, 62, "").intern(), Long.valueOf(visitid));
            return;
        }
        // Listeners hear about the updated visit only when visit updates are enabled in the
        // operational sampling config; otherwise the change is just logged.
        if (visitHandler.configController.getConfig().getFenronorDefaultConfig().getOperational().sampling.location.visitUpdates.isEnabled()) {
            visitHandler.visitNotifier.onVisit(visit);
            PoiLocationRecorder.LOG.fine(CrashReporter.decodeString((byte) 54, 62, "").intern(), Long.valueOf(visitid),
                    Long.valueOf(visit.getPoiId()));
            return;
        }
        PoiLocationRecorder.LOG.fine(CrashReporter.decodeString((byte) 0, 66, "").intern(), Long.valueOf(visitid),
                Long.valueOf(visit.getPoiId()));
    }

    @Override
    public boolean updateVisitedPoi(Poi poi) {
        // Returns whatever the visit handler reports for this POI.
        return visitHandler.hasPoi(poi);
    }

    @Override
    public void updateActivityWithType(long paramTimestamp, int paramActivityType, int paramConfidence, int paramOperation) {

        // Samples with timestamps below 1 are dropped before they reach the recorder.
        if (paramTimestamp < 1)
            return;
        activityRecorder.onSample(paramTimestamp, paramActivityType, paramConfidence, paramOperation);
    }

    @Override
    public String getCountry() {
        return deviceInfo.getCountry(context);
    }

    @Override
    public String getVersion() {
        // The version is the same user agent string that the constructor logs.
        return deviceInfo.getUserAgent();
    }

    @Override
    public SQLiteDatabase getJedAIDb() {
        // Returns the writable database from the core helper, so callers can write to SDK tables
        // directly.
        return dbProvider.getWritableDatabase();
    }

    @Override
    public Stats getStats(Stats.Type type) {
        return statsCollector.getStats(type);
    }

    @Override
    public State getCurrentState() {
        return stateProvider.getState();
    }


    @Override
    public int getNumOfFlights(int minutes, FlightType type) {
        return tripRepository.countActivitiesByType(minutes, type);
    }

    @Override
    public boolean refreshPoiDB(JedAIApi.Callback paramCallback) {
        // Before start it returns false and does not register the callback.
        boolean notReady = !started;
        if (notReady) {
            return false;
        }
        PoiDatabaseManager.logger.fine(PoiDatabaseManager.decryptString("").intern());
        // Only a weak reference is kept, so a callback the caller no longer references can be
        // garbage collected before it is called.
        poiCallbacks.callbacks.add(new WeakReference<>(paramCallback));
        // only the first pending callback triggers a refresh
        if (poiCallbacks.callbacks.size() == 1) {
            poiCallbacks.poiRepository.addListener(poiCallbacks.poiListener);
        }
        return poiRepository.isRunning(); // PoiLocationTracker.isRunning() forces a POI update for the last location
    }

    @Override
    public List<ClusteredTrip> getClusteredTrips(final long startTime,
                                                 final long endTime,
                                                 final int type) {
        // A null result from the repository is returned as null, not as an empty list.
        List<ClusteredTrip> trips = tripRepository.getClusteredTrips(startTime,
                endTime,
                type);
        if (null == trips) {
            return null;
        }

        // A non-null result is copied, so callers get a list separate from the repository's.
        List<ClusteredTrip> trips1 = new ArrayList<>(trips);
        return trips1;
    }

    @Override
    public String getAllClusteredTripsFilePath() {
        // A start time of 0 covers every trip from the epoch up to now.
        return getAllClusteredTripsFilePath(0L);
    }

    @Override
    public String getAllClusteredTripsFilePath(long startTime) {
        String path = null;
        try {
            // The upper bound is the injected clock's current time, and the type argument is
            // always -1 in this overload.
            List<ClusteredTrip> trips = tripRepository.getClusteredTrips(startTime,
                    timeSource.getCurrentTimeMillis(),
                    -1);

            path = tripSerializer.exportTrips(trips);
        } catch (IOException e) {
            LOG.error(decode(60, '\0', 423).intern(), e.getMessage());
            e.printStackTrace();
        }

        return path;

    }


    @Override
    public List<TripModel> getTripsByRange(final long startTime,
                                           final long endTime) {

        // Unlike getClusteredTrips, the list is returned as is, with no copy or null check.
        List<TripModel> trips = tripRepository.getTripsInRange(startTime,
                endTime);

        return trips;
    }

    @Override
    public JedAISDKConfig getCurrentConfig() {
        return configManager.getConfig();
    }

    @Override
    public void forceConfigUpdate() {
        configManager.stop(); // SdkConfigController.stop() fetches the config from the server in the background
    }

    @Override
    public ReportIDCreator getReportIDCreator() {
        return reportIdGenerator;
    }

    @Override
    public void writeReportMetaData(JsonWriter v) throws IOException {
        // Writes metadata into the caller's writer; any IOException passes to the caller.
        reportWriter.writeJson(v);
    }

    @Override
    public void addReportsInventory(IScheduledReportsInventory paramInventory) {
        // The same setInventory call that initComponents makes with the built-in scheduled report
        // store.
        reportManager.setInventory(paramInventory);
    }

    @Override
    public void scheduleReport(String paramTag) {
        // Throughout this class setName schedules a report tag and setTag cancels one, as
        // scheduleReport and cancelReport show.
        reportManager.setName(paramTag);
    }

    @Override
    public void cancelReport(String paramTag) {
        reportManager.setTag(paramTag);
    }

    @Override
    public void forceReportSend() {
        LOG.fine(decode(29, '\u9898', 483).intern());
        // Enabling the report manager is how a send is forced here.
        reportManager.setEnabled(true);
    }

    @Override
    public void forceFlightRecalculation(long startTime,
                                         long endTime) {
        LOG.fine(decode(36, '\0', 512).intern());
        // Recalculates flights for the caller's range through the ticker's advance method; the
        // bounds are not checked.
        flightCalculator.advance(startTime, endTime);
    }

    @Override
    public void addConfigListener(ConfigListener paramListener) {
        configManager.addListener(paramListener);
    }

    @Override
    public void removeConfigListener(ConfigListener paramListener) {
        configManager.removeListener(paramListener);
    }

    /**
     * Applies each config section on every update, so calling it twice with the same config gives
     * the same state. Each report block calls either setName or setTag for its tag, never both.
     */
    @Override
    public void onConfigUpdated(JedAISDKConfig appConfiguration) {

        // The crash handler is chosen again on every update, not only at startup.
        applyUncaughtHandler(appConfiguration);

        // The in-vehicle flag alone chooses between commit and apply2 on the status counter store.
        if (appConfiguration.getFenronorDefaultConfig().getOperational().inVehicle.isEnabled()) {
            operationalController.commit();
        } else {
            operationalController.apply2();
        }

        // Scheduled only when both flags are true. For example, in-vehicle on with detection off
        // cancels the tag.
        if (appConfiguration.getFenronorDefaultConfig().getOperational().inVehicle.isEnabled() &&
                appConfiguration.getFenronorDefaultConfig().getOperational().inVehicle.detection.isEnabled()) {
            reportManager.setName(decode(22, '\0', 217).intern());
        } else {
            reportManager.setTag(decode(22, '\0', 217).intern());
        }

        // Reporting and its upload flag must both be on, or this tag is cancelled.
        if (appConfiguration.getFenronorDefaultConfig().getOperational().reporting.isEnabled() &&
                appConfiguration.getFenronorDefaultConfig().getOperational().reporting.upload.isEnabled()) {
            reportManager.setName(decode(19, '\0', 548).intern());
        } else {
            reportManager.setTag(decode(19, '\0', 548).intern());
        }

        // With sampling on, the visit handler is registered and the source is scheduled at
        // DateUtils.MINUTE_IN_MILLIS, 60000 ms. With it off, the source is stopped and the
        // listener removed, as in releaseComponents.
        if (appConfiguration.getFenronorDefaultConfig().getOperational().sampling.isEnabled()) {
            visitHandler.locationSource.addListener(visitHandler);
            visitHandler.locationSource.scheduleAt(DateUtils.MINUTE_IN_MILLIS);
        } else {
            visitHandler.locationSource.stop();
            visitHandler.locationSource.removeListener(visitHandler);
        }

        // With the crash fallback flag on, the POI source is stopped; with it off, it is started.
        if (appConfiguration.getFenronorDefaultConfig().crash.fallback.isEnabled()) {
            poiRepository.stop();
        } else {
            poiRepository.start();
        }

        // Needs sampling enabled and location tracking active. With sampling on but tracking
        // inactive, the tag is cancelled.
        if (appConfiguration.getFenronorDefaultConfig().getOperational().sampling.isEnabled() &&
                appConfiguration.getFenronorDefaultConfig().getOperational().sampling.location.tracking.isActive()) {
            reportManager.setName(decode(28, '\0', 239).intern());
        } else {
            reportManager.setTag(decode(28, '\0', 239).intern());
        }

        if (appConfiguration.getFenronorDefaultConfig().getOperational().poi.isEnabled() &&
                appConfiguration.getFenronorDefaultConfig().getOperational().poi.scan.visits.isEnabled()) {
            reportManager.setName(decode(31, '\u63ea', 267).intern());
        } else {
            reportManager.setTag(decode(31, '\u63ea', 267).intern());
        }

        if (appConfiguration.getFenronorDefaultConfig().getOperational().ride.stops.confirmed.isEnabled()) {
            reportManager.setName(decode(31, '\ua0f4', 298).intern());
        } else {
            reportManager.setTag(decode(31, '\ua0f4', 298).intern());
        }
    }

    /**
     * A null config, or a config with the crash reporter off, restores the default handler. Only
     * an enabled reporter installs the SDK's own handler.
     */
    private void applyUncaughtHandler(JedAISDKConfig config) {
        if (config != null && config.getFenronorDefaultConfig().crash.reporter.isEnabled()) {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandlers.selfHandler);
        } else {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandlers.defaultHandler);
        }
    }

    @Override
    public final void onRangeChanged(int minValue, int maxValue) {
        // Only two transitions act. A range of (-1, 0) initializes components, and (0, -1)
        // releases them. Any other pair, such as (0, 1), only logs.
        if (minValue == -1 && maxValue == 0) {
            this.initComponents();
            String message = decode(61, '\0', 567).intern();
            Object[] args = new Object[0];
            // Logs through android.util.Log at INFO only when the tagged logger allows INFO.
            // Formatting uses Locale.ENGLISH, so the output does not depend on the device locale.
            if (levelLogger.isEnabled(JedAILogLevel.INFO)) {
                Log.println(Log.INFO, levelLogger.tag, String.format(Locale.ENGLISH, message, args));
            }
            return;
        }

        if (minValue == 0 && maxValue == -1) {
            this.releaseComponents();
            String message = decode(61, '\u32c4', 628).intern();
            Object[] args = new Object[0];
            if (levelLogger.isEnabled(JedAILogLevel.INFO)) {
                Log.println(Log.INFO, levelLogger.tag, String.format(Locale.ENGLISH, message, args));
            }
            return;
        }

        String message = decode(74, '\0', 689).intern();
        Object[] args = new Object[1];
        // Picks one of two strings as the single format argument, based on the queue size.
        args[0] = (countryFilter.size() == -1)
                ? decode(10, '\ue588', 763).intern()
                : decode(13, '\uf98f', 773).intern();
        if (levelLogger.isEnabled(JedAILogLevel.INFO)) {
            Log.println(Log.INFO, levelLogger.tag, String.format(Locale.ENGLISH, message, args));
        }
    }


    @Override
    public void setInternal(Map<String, Object> paramMap) {
        // no-op
    }


    @Override
    public void setInVehicleLocationRate(int paramInterval, boolean paramAllowGPS) {
        // no-op
    }

    /**
     * Decoding state shared by every call to decode. It is filled once in the static initializer
     * below, which runs before levelLogger's block because static blocks run in source order.
     */
    private static char[] charTable;
    private static long xorKey;

    static {
        initDecodeTable();
    }

    private static final TaggedLogger levelLogger;

    static {
        // Creates the shared registry if none exists yet, then takes this class's slot by its
        // simple name. There is no synchronization around the lazy creation.
        String simpleName = JedAIApiImpl.class.getSimpleName();
        if (NamedSlotRegistry.instance == null) {
            NamedSlotRegistry.instance = new NamedSlotRegistry();
        }
        levelLogger = NamedSlotRegistry.instance.getSlot(simpleName);
    }

    /**
     * Decodes a string from the encoded character table.
     */
    public static String decode(final int length, final char key, final int table) {
        // Each output char is table[offset + i] XOR (i * xorKey) XOR key. At i = 0 the middle term
        // is zero, so the first char is just the table value XOR key, and with a key of '\0' that
        // term drops out too.
        final char[] t = new char[length];
        for (int ix = 0; ix < length; ix++) {
            // i * xorKey is long arithmetic that may overflow; the cast to char keeps only the low
            // 16 bits.
            t[ix] = (char) ((charTable[table + ix] ^ ((ix * xorKey)) ^ key));
        }

        return new String(t);
    }

    static void initDecodeTable() {
        try {
            xorKey = -8804925788486755227L;
            // 786 chars is exactly enough for the largest call here, decode(13, ..., 773), which
            // reads indices 773 through 785.
            char[] table = new char[786];
            // Views the bytes as chars, two bytes per char in ByteBuffer's default big-endian
            // order, and copies 786 of them into the table.
            ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(table, 0, 786);
            charTable = table;
        } catch (Throwable e) {
            // Any failure is rethrown unchanged, so class initialization fails and the class
            // cannot be used.
            throw sneakyThrow(e);
        }
    }

    /**
     * The generic cast is erased at runtime, which lets a checked Throwable escape without being
     * declared. The RuntimeException return type lets callers write throw, but the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
