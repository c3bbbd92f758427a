/*
 * Thread-safe facade over the SDK implementation that moves every public call off the caller's
 * thread. Commands are posted as Runnables to a Handler on a private HandlerThread and return at
 * once. Queries go through callApi, which wraps them in a FutureTask, hands it to the injected
 * settings executor and blocks the caller until the result is ready. The injected fields stay null
 * until something fills them, so callApi waits on the ready latch first. Failures on either path
 * are caught and sent to crashHandler when it exists, so callers see null, false or zero instead
 * of an exception.
 */
package com.fenronor.jedai.core.api;

import android.app.Notification;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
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
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.config.JedAISDKConfig;
import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.internal.ActivityTracker;
import com.fenronor.jedai.core.internal.ConfigHolder;
import com.fenronor.jedai.core.internal.CoreComponent;
import com.fenronor.jedai.core.internal.CrashReporter;
import com.fenronor.jedai.core.internal.JedAIApiImpl;
import com.fenronor.jedai.core.internal.ListenerRegistry;
import com.fenronor.jedai.core.internal.RangeListenerRegistry;
import com.fenronor.jedai.core.internal.EventListenerRegistry;
import com.fenronor.jedai.core.internal.MainThreadExecutor;
import com.fenronor.jedai.core.internal.CharTeaCipher;
import com.fenronor.jedai.core.internal.SdkPreferences;
import com.fenronor.jedai.core.internal.InternalSettings;
import com.fenronor.jedai.core.internal.SessionStore;
import com.fenronor.jedai.core.internal.TaggedLogger;
import com.fenronor.jedai.core.internal.NamedSlotRegistry;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;

public class JedAIApiWrapperThreadSafe implements JedAIApiInternal {

    /**
     * Application context saved by initialize; getInstance passes it to the constructor, so it is
     * null if initialize was never called.
     */
    private static Context context;
    /**
     * Last value given to setLicense, kept even when no instance exists yet.
     */
    static String license;
    static String appKey;
    private static Notification notification;
    private static JedAIApiWrapperThreadSafe instance;
    private static final TaggedLogger log;
    /**
     * Offset subtracted from every char in decodeString; it is zero until initCipherKey sets it in
     * the static block.
     */
    private static int cipherKey;

    static {
        // Must run first, because the decodeString call on the next line and the workerThread name
        // both subtract cipherKey.
        initCipherKey();
        String tag = decodeString("", 5, true, 156, 5).intern();
        // Creates the shared registry on first use, then fetches the logger slot for this class's
        // tag; refreshPoiDB writes its INFO messages through it.
        if (NamedSlotRegistry.instance == null) {
            NamedSlotRegistry.instance = new NamedSlotRegistry();
        }
        log = NamedSlotRegistry.instance.getSlot(tag);
    }

    /**
     * Synchronized lazy singleton: the first call builds the instance, which starts the worker
     * thread, and later calls return that same object.
     */
    public static synchronized JedAIApiWrapperThreadSafe getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new JedAIApiWrapperThreadSafe(context);
        return instance;
    }

    /**
     * Count of 1, so it can be released only once; callApi blocks on it while settings is still
     * null.
     */
    final CountDownLatch ready = new CountDownLatch(1);
    /**
     * Bound to workerThread's looper; every fire-and-forget command is posted here, so the
     * commands run one at a time in posting order.
     */
    public final Handler handler;
    public CoreComponent core;
    @Inject public Lazy<JedAIApiImpl> implementation;
    @Inject public SessionStore licenseManager;
    @Inject public ConfigHolder sdkInfo;
    /**
     * Executor that runs the callApi queries; it is volatile, so a caller thread sees the value as
     * soon as another thread injects it.
     */
    @Inject public volatile MainThreadExecutor settings;
    /**
     * Within this class, listeners and configListeners are changed only inside Runnables on
     * handler, so their updates happen on the worker thread.
     */
    final EventListenerRegistry listeners = new EventListenerRegistry();
    final ListenerRegistry configListeners = new ListenerRegistry();
    final RangeListenerRegistry activityTracker = new RangeListenerRegistry();
    /**
     * Its name is decoded during field initialization, which runs after the static block has
     * already set cipherKey.
     */
    private final HandlerThread workerThread = new HandlerThread(
            JedAIApiWrapperThreadSafe.decodeString("", 10, true, 171, 9).intern()
    );
    /**
     * May be null; every catch block checks it before logging, so a missing reporter does not
     * cause a second exception.
     */
    CrashReporter crashHandler;

    private JedAIApiWrapperThreadSafe(Context ctx) {
        // Order matters: the looper exists only after start(), and the Handler needs it; the
        // looper is also stored in the static ActivityTracker.ActivityPair.looper, which is shared
        // with that class.
        workerThread.start();
        ActivityTracker.ActivityPair.looper = workerThread.getLooper();
        handler = new Handler(ActivityTracker.ActivityPair.looper);
        // The bootstrap is the first task on the queue, so every command this class posts later
        // runs after it.
        handler.post(new JedAIApiBootstrap(this, ctx));
    }

    /**
     * Keeps the application context rather than ctx itself and stores the app key; call this
     * before getInstance so construction gets a non-null context.
     */
    public static void initialize(Context ctx, String key) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    /**
     * Always updates the static license; when an instance with a handler exists, it posts the
     * session-id update and then forceConfigUpdate to the same handler, so the config refresh runs
     * after the new session id is set.
     */
    public static void setLicense(final String license) {
        JedAIApiWrapperThreadSafe.license = license;
        if (instance != null && instance.handler != null) {
            JedAIApiWrapperThreadSafe api = instance;
            api.handler.post(new JedAIApiWrapperThreadSafe$9(api, JedAIApiWrapperThreadSafe.license));
            instance.forceConfigUpdate();
        }
    }

    public static Notification getNotification() {
        return notification;
    }

    static void setNotification(Notification notification) {
        JedAIApiWrapperThreadSafe.notification = notification;
    }

    public static String getLicense() {
        return license;
    }

    /**
     * Returns before the implementation starts; the Lazy is resolved on the worker thread, not on
     * the caller's thread.
     */
    @Override public void start() {
        handler.post(new Runnable() {

            @Override public final void run() {
                try {
                    implementation.get().start();
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override public void stop() {
        handler.post(new Runnable() {

            @Override public final void run() {
                try {
                    implementation.get().stop();
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    /**
     * Stores the listener with its config; the change takes effect on the worker thread after any
     * commands posted earlier.
     */
    @Override public void registerEvents(final JedAIEventListener eventListener, final EventConfig eventConfig) {
        handler.post(new Runnable() {

            @Override public final void run() {
                try {
                    listeners.listeners.put(eventListener, eventConfig);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override public void unregisterEvents(final JedAIEventListener callback) {
        handler.post(new Runnable() {

            @Override public final void run() {
                try {
                    listeners.listeners.remove(callback);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    /**
     * Logs and returns null when the implementation throws, so the caller gets null rather than an
     * exception.
     */
    @Override public DevTools getDevTools() {
        return callApi((ApiCall<DevTools>) new ApiCall<DevTools>() {
            @Override public DevTools call2() {
                try {
                    return implementation.get().getDevTools();
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Blocks the caller until the settings executor has run the query, and returns null if it
     * fails.
     */
    @Override public List<Poi> getPoiList() {
        return callApi((ApiCall<List<Poi>>) new ApiCall<List<Poi>>() {
            @Override public List<Poi> call2() {
                return implementation.get().getPoiList();
            }
        });
    }

    @Override public List<ClusteredTrip> getClusteredTrips(final long startTime, final long endTime, final int limit) {
        return callApi((ApiCall<List<ClusteredTrip>>) new ApiCall<List<ClusteredTrip>>() {
            @Override public List<ClusteredTrip> call2() {
                List<ClusteredTrip> trips = implementation.get().getClusteredTrips(startTime, endTime, limit);
                return trips;
            }
        });
    }

    /**
     * Same as the one-argument form with a start time of 0L.
     */
    @Override public String getAllClusteredTripsFilePath() {
        return getAllClusteredTripsFilePath(0L);
    }

    @Override public String getAllClusteredTripsFilePath(final long startTime) {
        return callApi(new ApiCall<String>() {

            @Override public String call2() {
                return implementation.get().getAllClusteredTripsFilePath(startTime);
            }
        });
    }

    @Override public List<TripModel> getTripsByRange(final long startTime, final long endTime) {
        return callApi((ApiCall<List<TripModel>>) new ApiCall<List<TripModel>>() {
            @Override public List<TripModel> call2() {
                return implementation.get().getTripsByRange(startTime, endTime);
            }
        });
    }

    /**
     * Returns false both when the refresh did not start and when the query failed and callApi gave
     * null; the two branches write different INFO messages through log.
     */
    @Override public boolean refreshPoiDB(final JedAIApi.Callback callback) {
        Boolean res = callApi((ApiCall<Boolean>) new ApiCall<Boolean>() {
            // Key parts for decoding this call's log messages
            private static final char KEY0 = '\u3e24';
            private static final char KEY1 = '\ub064';
            private static final char KEY2 = '\u0337';
            private static final char KEY3 = '\u5eda';

            @Override
            public Boolean call2() {
                boolean started = implementation.get().refreshPoiDB(callback);
                if (started) {
                    TaggedLogger logger = log;
                    String message = decode("").intern();
                    Object[] args = new Object[0];
                    // isEnabled is checked before formatting, so the message is built only when
                    // INFO output is allowed.
                    if (logger.isEnabled(JedAILogLevel.INFO)) {
                        Log.println(Log.INFO, logger.tag, String.format(Locale.ENGLISH, message, args));
                    }
                } else {
                    TaggedLogger logger = log;
                    String message = decode("").intern();
                    Object[] args = new Object[0];
                    if (logger.isEnabled(JedAILogLevel.INFO)) {
                        Log.println(Log.INFO, logger.tag, String.format(Locale.ENGLISH, message, args));
                    }
                }
                return started;
            }

            // Decodes a string constant: pairs of chars are run through the cipher,
            // the first decoded char holds the length of the result
            private String decode(String encoded) {
                // encoded must have an even length, because each step also reads source[i + 1].
                char[] source = encoded != null ? encoded.toCharArray() : null;
                char[] decoded = new char[source.length];
                char[] pair = new char[2];
                for (int i = 0; i < source.length; i += 2) {
                    pair[0] = source[i];
                    pair[1] = source[i + 1];
                    CharTeaCipher.scramble(pair, KEY0, KEY1, KEY2, KEY3);
                    decoded[i] = pair[0];
                    decoded[i + 1] = pair[1];
                }
                return new String(decoded, 1, decoded[0]);
            }
        });
        return (res != null) ? res.booleanValue() : false;
    }

    /**
     * Posted without waiting, so the caller gets no result or error signal.
     */
    @Override public void updateAssociatedPoi(final long timestamp, final Poi poi, final boolean visited) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                implementation.get().updateAssociatedPoi(timestamp, poi, visited);
            }
        });
    }

    /**
     * A null result from a failed query counts as false.
     */
    @Override public boolean updateVisitedPoi(final Poi poi) {
        Boolean result = callApi(new ApiCall<Boolean>() {
            @Override
            public Boolean call2() {
                return implementation.get().updateVisitedPoi(poi);
            }
        });
        if ((result != null) ? result.booleanValue() : false) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the worker thread; the four values reach the implementation unchanged.
     */
    @Override public void updateActivityWithType(final long since, final int type, final int confidence, final int source) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                implementation.get().updateActivityWithType(since, type, confidence, source);
            }
        });
    }

    @Override public String getCountry() {
        return callApi(new ApiCall<String>() {
            @Override
            public String call2() {
                return implementation.get().getCountry();
            }
        });
    }

    @Override public String getVersion() {
        return callApi(new ApiCall<String>() {
            @Override
            public String call2() {
                return implementation.get().getVersion();
            }
        });
    }

    @Override public SQLiteDatabase getJedAIDb() {
        return callApi(new ApiCall<SQLiteDatabase>() {
            @Override
            public SQLiteDatabase call2() {
                return implementation.get().getJedAIDb();
            }
        });
    }

    /**
     * The query runs on the settings executor for the given Stats.Type and gives null if it fails.
     */
    @Override public Stats getStats(final Stats.Type mode) {
        Stats stats = callApi(new ApiCall<Stats>() {
            @Override
            public Stats call2() {
                return implementation.get().getStats(mode);
            }
        });
        return stats;
    }

    @Override public State getCurrentState() {
        State state = callApi(new ApiCall<State>() {
            @Override public State call2() {
                return implementation.get().getCurrentState();
            }
        });
        return state;
    }

    /**
     * @param values key value map according to keys in {@link InternalSettings}
     */
    @Override
    public void setInternal(final Map<String, Object> values) {
        // Applies the map on the worker thread, then stores two of the resulting InternalSettings
        // values through SdkPreferences.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    InternalSettings state = InternalSettings.getInstance();
                    final Context ctx = JedAIApiWrapperThreadSafe.context;
                    // Each key is compared with four decoded names in a fixed order: the first
                    // match sets sentinelTime, the second trackingStarted, the third sentinelReady
                    // and the fourth resultReady; keys that match none are ignored.
                    for (Map.Entry<String, Object> entry : values.entrySet()) {
                        // A per-entry try: a boxed value of the wrong type fails its cast with
                        // ClassCastException, which is printed before the loop goes on; for
                        // example an Integer 1 fails the (long) cast for sentinelTime, while 1L
                        // works.
                        try {
                            if (!InternalSettings.decodeString(null, null, 127, "").intern().equals(entry.getKey())) {
                                if (!InternalSettings.decodeString(null, null, 127, "").intern().equals(entry.getKey())) {
                                    if (!InternalSettings.decodeString(null, null, 127, "").intern().equals(entry.getKey())) {
                                        if (InternalSettings.decodeString(null, null, 127, "").intern().equals(entry.getKey())) {
                                            // Flags arrive as ints: 0 means false, and any other
                                            // value, such as 1 or -1, means true.
                                            state.resultReady = (((int) entry.getValue()) != 0);
                                            InternalSettings.logger.fine(InternalSettings.decodeString(null, null, 127, "").intern(), state.resultReady);
                                        }
                                    }
                                    else state.sentinelReady = ((int)entry.getValue() != 0);
                                }
                                else state.trackingStarted = (((int)entry.getValue() != 0));
                            }
                            else state.sentinelTime = (long) entry.getValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs after the loop even if some entries failed, and saves the current
                    // InternalSettings values, not only the ones just set.
                    SdkPreferences.saveTrackingSentinel(state.hasTrackingSentinel());
                    SdkPreferences.saveSentinelReady(ctx, state.isSentinelReady());
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    /**
     * Writes both settings on the worker thread; minutes is stored in graceSeconds as given, with
     * no unit conversion.
     */
    @Override
    public void setInVehicleLocationRate(final int minutes, final boolean reportPending) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    InternalSettings.getInstance().graceSeconds = minutes;
                    InternalSettings.getInstance().reportPending = reportPending;
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    /**
     * Returns 0 when the query fails, so a failure looks the same as a count of zero.
     */
    @Override public int getNumOfFlights(final int days, final FlightType type) {
        Integer res = callApi(new ApiCall<Integer>() {
            @Override
            public Integer call2() {
                return implementation.get().getNumOfFlights(days, type);
            }
        });
        return (res != null) ? res.intValue() : 0;
    }

    @Override public JedAISDKConfig getCurrentConfig() {
        return callApi(new ApiCall<JedAISDKConfig>() {
            @Override
            public JedAISDKConfig call2() {
                return implementation.get().getCurrentConfig();
            }
        });
    }

    /**
     * setLicense also calls this, posting it after the session-id update.
     */
    @Override public void forceConfigUpdate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    implementation.get().forceConfigUpdate();
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override public ReportIDCreator getReportIDCreator() {
        return callApi(new ApiCall<ReportIDCreator>() {
            @Override
            public ReportIDCreator call2() {
                return implementation.get().getReportIDCreator();
            }
        });
    }

    /**
     * An IOException can't leave the Callable, because callApi's wrapper catches every Throwable;
     * call2 therefore returns it as a value, and it is rethrown here on the caller's thread.
     */
    @Override
    public void writeReportMetaData(final JsonWriter jsonWriter) throws IOException {
        IOException e = callApi(new ApiCall<IOException>() {

            @Override
            public IOException call2() {
                try {
                    implementation.get().writeReportMetaData(jsonWriter);
                    return null;
                } catch (IOException e) {
                    return e;
                }
            }
        });
        // Null means success, or a different failure that callApi has already logged.
        if (e != null) {
            throw e;
        }
    }

    @Override public void addReportsInventory(final IScheduledReportsInventory inventory) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    implementation.get().addReportsInventory(inventory);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void scheduleReport(final String reportName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    implementation.get().scheduleReport(reportName);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override public void cancelReport(final String reportName) {
        handler.post(new Runnable() {
            @Override public void run() {
                try {
                    implementation.get().cancelReport(reportName);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override public void forceReportSend() {
        handler.post(new Runnable() {
           @Override public void run() {
                try {
                    implementation.get().forceReportSend();
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
           }
        });
    }

    /**
     * since and until are passed through as given; no ordering check is made here.
     */
    @Override
    public void forceFlightRecalculation(final long since, final long until) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    implementation.get().forceFlightRecalculation(since, until);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    /**
     * Add and remove go through the same handler, so a remove posted after an add always runs
     * after it.
     */
    @Override public void addConfigListener(final ConfigListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    configListeners.listeners.add(listener);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override public void removeConfigListener(final ConfigListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    configListeners.listeners.remove(listener);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    /**
     * Result-returning unit of work for callApi; call2 runs on the settings executor, not on the
     * caller's thread.
     */
    interface ApiCall<T> {
        T call2();
    }

    // Runs the call on the executor once initialization is done and waits for its result
    private <T> T callApi(final ApiCall<T> call) {
        // The wrapper catches every Throwable from call2 and logs it, so the FutureTask completes
        // with null instead of failing.
        FutureTask<T> query = new FutureTask<>(new Callable<T>() {
            @Override public T call() {
                T res = null;
                try {
                    res = call.call2();
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
                return res;
            }
        });
        // Waits only while settings is null; if the wait is interrupted, or ready is released
        // while settings is still null, the check below throws IllegalStateException.
        try {
            if (settings == null) {
                ready.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (settings == null) {
            throw new IllegalStateException(JedAIApiWrapperThreadSafe.decodeString("", 84, true, 166, 5).intern());
        }
        settings.post(query, false);

        try {
            // Blocks until the task has run; an interrupt or execution failure here is logged, and
            // the caller gets null.
            return query.get();
        } catch (InterruptedException | ExecutionException e) {
            CrashReporter logger = crashHandler;
            if (logger != null) {
                logger.logCrash(e, CrashReportFactory.Severity.ERROR);
            }
        }
        return null;
    }

    /**
     * The list reference goes to the worker thread as is, so the implementation reads whatever the
     * list holds when the Runnable runs.
     */
    @Override
    public void includeOperationalCountries(final List<String> countries) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    implementation.get().includeOperationalCountries(countries);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void excludeOperationalCountries(final List<String> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    implementation.get().excludeOperationalCountries(list);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void setExternalUserId(final String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    implementation.get().setExternalUserId(id);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    /**
     * Passes the license to the implementation on the worker thread; unlike setLicense, it leaves
     * the static license and licenseManager unchanged.
     */
    @Override
    public void registerLicense(final String license) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    implementation.get().registerLicense(license);
                } catch (Throwable ex) {
                    if (crashHandler != null) {
                        crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
                    }
                }
            }
        });
    }

    // Decodes a string constant: shifts each char, rotates the result and optionally reverses it
    private static String decodeString(final String encoded, final int length, final boolean reverse, final int shift, final int rotation) {
        // encoded must hold at least length chars; only the first length chars are read.
        final char[] source = (encoded != null) ? encoded.toCharArray() : null;
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char moves by shift minus cipherKey, with char wrap-around; for example a shift
            // of 100 with cipherKey 74 adds 26.
            chars[i] = (char) (source[i] + shift);
            chars[i] -= cipherKey;
        }
        if (rotation > 0) {
            final char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Left rotation by rotation places: for length 5 and rotation 2, split is 3,
            // copy[0..1] goes to positions 3..4 and copy[2..4] goes to 0..2, so abcde becomes
            // cdeab.
            final int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // With reverse set, the rotated chars are read back to front, so cdeab becomes baedc.
        if (!reverse) {
            return new String(chars);
        } else {
            final char[] res = new char[length];
            for (int i = 0; i < length; i++) {
                res[i] = chars[length - i - 1];
            }
            return new String(res);
        }
    }

    /**
     * Called from the static block before any decodeString call; calling it again only reassigns
     * the same value.
     */
    static void initCipherKey() {
        cipherKey = 74;
    }
}
