package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.Report;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Collects reports from the registered {@link IScheduledReportsInventory}s, queues their requests
 * and sends the queued requests.
 */
@Singleton
public class ReportScheduler implements ReportManager {
    // Control-flow counters; their parity selects branches.
    private static int controlFlowCounter = 1;
    private static int controlFlowState = 0;

    private static char[] encodedChars;
    private static long decodeKey;

    static {
        decodeKey = -2311852224072113003L;
        encodedChars = new char[]{};
    }

    // Decodes a string from the encoded character table.
    private static String decode(final int length, final char mask, final int offset) {

        char[] charArray = new char[length];
        for (int i = 0; i < length; ++i) {
            ReportScheduler.controlFlowCounter = (ReportScheduler.controlFlowState + 35) & 0x7F;
            charArray[i] = (char)(mask ^ (ReportScheduler.encodedChars[offset + i] ^ (i * ReportScheduler.decodeKey)));
            ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 41) & 0x7F;
        }
        String nonIntern = new String(charArray);
        return nonIntern;
    }

    private static final JedAILogger LOGGER = JedAILogger.getLogger(ReportScheduler.class);
    private Set<IScheduledReportsInventory> reports = new HashSet<>();
    private RecordWrapper runnerFactory;
    private PreferenceStore preferences;
    private final JobTracker jobScheduler;
    private StatusCounterStore settings;
    private Clock clock;
    private SqliteRecordStore requestQueue;

    static {
        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 3) & 0x7F;
        if (ReportScheduler.controlFlowState % 2 != 0) {
            int trap = 28 / 0;
        }
    }

    @Inject
    public ReportScheduler(RecordWrapper runnerFactory, PreferenceStore preferences,
            JobTracker jobScheduler, StatusCounterStore settings, Clock clock,
            SqliteRecordStore requestQueue) {
        this.runnerFactory = runnerFactory;
        this.preferences = preferences;
        this.jobScheduler = jobScheduler;
        this.settings = settings;
        this.clock = clock;
        this.requestQueue = requestQueue;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        byte transitionFlag = 0x22;
        if (enabled) {
            transitionFlag = 0x43;
        }
        if (transitionFlag == 0x43) {
            ReportScheduler.controlFlowCounter = (ReportScheduler.controlFlowState + 109) & 0x7F;
            if (ReportScheduler.controlFlowCounter % 2 == 0) {
                jobScheduler.remove(ReportScheduler.decode(120, '\u9bab', 1).intern());
            }
            else {
                jobScheduler.remove(ReportScheduler.decode(13, '\u9bab', 0).intern());
            }
            ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 29) & 0x7F;
        }
        CacheEntry.EntryState entryState = new CacheEntry.EntryState(ReportScheduler.decode(13, '\u9bab', 0).intern());
        entryState.expiresAt = 24L * 60 * 60 * 1000;
        entryState.enabled = true;
        entryState.locked = false;
        entryState.pinned = true;
        entryState.lastUpdated = 1 * 3;
        entryState.created = 60 * 60 * 1000;
        CacheEntry serviceTask = entryState.toEntry();
        jobScheduler.update(serviceTask);
    }

    @Override
    public final void setInventory(IScheduledReportsInventory provider) {
        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 45) & 0x7F;
        reports.add(provider);
        setEnabled(false);
        ReportScheduler.controlFlowCounter = (ReportScheduler.controlFlowState + 13) & 0x7F;
        if (ReportScheduler.controlFlowCounter % 2 != 0) {
            return;
        }
        int trap = 32 / 0;
    }

    @Override
    public final void resume() {
        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 77) & 0x7F;
        if (ReportScheduler.controlFlowState % 2 != 0) {
            reports.clear();
            int length = ((Object[]) null).length;
        }
        else {
            reports.clear();
        }
        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 97) & 0x7F;
    }

    @Override
    public final void setName(String value) {
        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 83) & 0x7F;
        if (ReportScheduler.controlFlowState % 2 == 0) {
            if (preferences.contains(value)) {
                return;
            }
        }
        else {
            boolean contained = preferences.contains(value);
            int trap = 74 / 0;
            if (contained) {
                return;
            }
        }
        boolean containedRecord = preferences.contains(value);
        if (!containedRecord) {
            ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 81) & 0x7F;
            preferences.prefs.edit().putBoolean(value, PreferenceStore.ENABLED).apply();
        }
        LOGGER.finest(ReportScheduler.decode(27, '\0', 13).intern(), value);
    }

    @Override
    public final void setTag(String value) {
        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 19) & 0x7F;
        if (ReportScheduler.controlFlowState % 2 == 0) {
            if (!preferences.remove(value)) {
                return;
            }
        }
        else {
            boolean removed = preferences.remove(value);
            int length = ((Object[]) null).length;
            if (!removed) {
                return;
            }
        }
        LOGGER.finest(ReportScheduler.decode(29, '\0', 40).intern(), value);
        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 83) & 0x7F;
    }

    @Override
    public final void cancel() {
        Set<String> knownReportTags = preferences.prefs.getAll().keySet();
        Iterator<IScheduledReportsInventory> res = reports.iterator();
        while (res.hasNext()) {
            ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 101) & 0x7F;
            IScheduledReportsInventory provider = res.next();
            if (ReportScheduler.controlFlowState % 2 != 0) {
                int trap = 79 / 0;
            }
            for (String tag : knownReportTags) {
                IReportFactory factory = provider.get(tag);
                if (factory == null) {
                    continue;
                }
                ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 95) & 0x7F;
                Report report = null;
                try {
                    report = factory.generate();
                }
                catch (IOException e) {
                    LOGGER.error(e, ReportScheduler.decode(29, '\0', 69).intern(), factory.getId());
                }
                if (report != null) {
                    ReportScheduler.controlFlowCounter = (ReportScheduler.controlFlowState + 67) & 0x7F;
                    if (tag.equals(ReportScheduler.decode(22, '\0', 98).intern())) {
                        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 117) & 0x7F;
                        if (ReportScheduler.controlFlowState % 2 == 0) {
                            settings.clear2();
                            settings.putLong2(ReportScheduler.decode(19, '\ue1b4', 120).intern(),
                                    clock.getCurrentTimeMillis());
                        }
                        else {
                            settings.clear2();
                            settings.putLong2(ReportScheduler.decode(115, '\ue1b4', 86).intern(),
                                    clock.getCurrentTimeMillis());
                        }
                    }
                    RemoteRequest entity = report.createRequest();
                    requestQueue.insert(entity);
                }
            }
        }
    }

    @Override
    public final void setReportFactory(IReportFactory factory) throws IOException {
        Report report = factory.generate();
        if (report != null) {
            ReportScheduler.controlFlowCounter = (ReportScheduler.controlFlowState + 39) & 0x7F;
            RemoteRequest request = report.createRequest();
            requestQueue.insert(request);
        }
        ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 109) & 0x7F;
        if (ReportScheduler.controlFlowState % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final boolean isActive() {
        Collection<RemoteRequest> allRequests = requestQueue.loadAll();
        Map<Future<HttpResponse>, RemoteRequest> activeRequestTasks = new HashMap<>();
        if (allRequests == null) {
            ReportScheduler.controlFlowCounter = (ReportScheduler.controlFlowState + 65) & 0x7F;
            return false;
        }
        for (RemoteRequest htt : allRequests) {
            LOGGER.finest(ReportScheduler.decode(25, '\0', 139).intern(), htt);
            HttpRequestExecutor runner = runnerFactory.wrap(htt);
            runner.future = runner.executor.submit(new HttpRequestCallable(runner, null));
            activeRequestTasks.put(runner.future, htt);
        }
        boolean allSent = false;
        for (Map.Entry<Future<HttpResponse>, RemoteRequest> resultPair : activeRequestTasks.entrySet()) {
            ReportScheduler.controlFlowState = (ReportScheduler.controlFlowCounter + 59) & 0x7F;
            try {
                HttpResponse result = resultPair.getKey().get();
                requestQueue.deleteById(result.timestampMillis);
                RemoteRequest task = resultPair.getValue();
                task.execute();
                LOGGER.finest(ReportScheduler.decode(25, '\0', 164).intern(), task);
            }
            catch (InterruptedException e) {
                LOGGER.error(e.getMessage(), ReportScheduler.decode(48, '\ucdc1', 189).intern(), resultPair.getValue());
            }
            catch (ExecutionException e) {
                LOGGER.error(e.getMessage(), ReportScheduler.decode(37, '\0', 237).intern(), resultPair.getValue());
            }
        }
        int nrRecords = -1;
        Collection<RemoteRequest> left = requestQueue.loadAll();
        if (left != null) {
            nrRecords = left.size();
        }
        LOGGER.fine(ReportScheduler.decode(42, '\u8e55', 274).intern(), nrRecords);
        if (nrRecords == 0) {
            ReportScheduler.controlFlowCounter = (ReportScheduler.controlFlowState + 107) & 0x7F;
            allSent = true;
        }
        return allSent;
    }

    @Override
    public final void stop() {
        CacheEntry.EntryState entryState = new CacheEntry.EntryState(ReportScheduler.decode(10, '\0', 316).intern());
        entryState.pinned = true;
        entryState.locked = false;
        entryState.enabled = true;
        entryState.deleted = true;
        CacheEntry persistedServiceTask = entryState.toEntry();
        jobScheduler.update(persistedServiceTask);
        ReportScheduler.controlFlowCounter = (ReportScheduler.controlFlowState + 25) & 0x7F;
    }

}
