/*
 * Runs due jobs on a timer and keeps the job store in step with job registrations. The constructor
 * passes itself and 60,000 ms to the EventSink's schedule. Each onEvent, limited to once per
 * minute by the Clock, takes the due entries from the JobRunner and builds a Job for each through
 * the JobCreator installed by setPolicy. It then runs that job either on the runner's executor or
 * inline, posting the result to the runner's dispatcher. update and remove edit the VisitStore
 * directly.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.scheduler.Job;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PeriodicJobTracker implements Scanner.Listener, JobTracker {

    /**
     * Class-level logger for this tracker; JobRunner.logger is used for per-entry messages during
     * a run.
     */
    private static final JedAILogger logger = JedAILogger.getLogger(PeriodicJobTracker.class);
    private final Clock clock;
    private final JobRunner jobExecutor;
    private final VisitStore jobStore;
    private final EventSink timerService;
    /**
     * Start time of the last run that got past the one-minute throttle. It starts at 0, so the
     * first event runs once the clock reads at least 60,000 ms.
     */
    private long lastRunTime;

    // generated code
    private static long seed;
    private static int seqCounter;
    private static int seqIndex = 1;

    static {
        initSeed();
        int i = seqIndex + 95;
        seqCounter = i % 128;
        int i1 = i % 2;
    }

    static void initSeed() {
        seed = 3309193275392437293L;
    }


    @Inject
    public PeriodicJobTracker(Clock clock, VisitStore jobStore, JobRunner jobExecutor, EventSink timerService) {
        this.clock = clock;
        this.jobStore = jobStore;
        this.jobExecutor = jobExecutor;
        this.timerService = timerService;

        // Registration happens during construction, so the tracker can receive onEvent before
        // setPolicy has installed a JobCreator.
        this.timerService.schedule(this, 60 * 1000L);
    }

    @Override
    public final void onEvent() {
        // Run at most once per minute
        if (clock.getCurrentTimeMillis() - lastRunTime < 60 * 1000L) {
            int i = seqCounter + 11;
            seqIndex = i % 128;
            int i1 = i % 2;
            return;
        }

        // The window is measured from the start of a run. Example: a run at 100,000 ms skips an
        // event at 150,000 (a gap of 50,000) but runs again at 160,000.
        lastRunTime = clock.getCurrentTimeMillis();
        JobRunner runner = jobExecutor;
        Collection<CacheEntry> collection;
        // Until setPolicy supplies a JobCreator, no job can be built. The run then logs an error
        // and reports an empty batch without touching the store.
        if (runner.jobFactory == null) {
            JobRunner.logger.error(decodeString("").intern());
            collection = new ArrayList<>();
        } else {
            // Due entries are selected against the runner's own clock at this moment, not against
            // this tracker's clock.
            List<CacheEntry> dueEntries = runner.getDueEntries(runner.clock.getCurrentTimeMillis());
            JobRunner.logger.fine(decodeString("").intern(),
                    TextUtils.join(decodeString("").intern(), dueEntries));
            Iterator<CacheEntry> iterator = dueEntries.iterator();
            while (iterator.hasNext()) {
                int i = seqIndex + 11;
                seqCounter = i % 128;
                int i1 = i % 2;
                CacheEntry entry = iterator.next();
                long now = runner.clock.getCurrentTimeMillis();
                JobRunner.logger.finer(decodeString("").intern(), entry.toString());
                // The entry's label serves as the job key; a null Job means the creator does not
                // know that label.
                Job job = runner.jobFactory.createJob(entry.state.label);
                if (job != null) {
                    // The entry is stamped and marked pending, and saved before the job runs, so
                    // the store reflects the attempt even if execution fails.
                    entry.createdAt = now;
                    entry.pending = true;
                    runner.store.saveRecord(entry, true);
                    // isDeleted entries are handed to the executor and processed through runJob;
                    // other entries run synchronously on this thread.
                    if (entry.isDeleted()) {
                        runner.executor.execute(() -> runner.runJob(job, entry));
                        continue;
                    }
                    Job.Result result = job.execute();
                    // Only the result handling is posted to the dispatcher; the job itself has
                    // already finished here.
                    runner.dispatcher.post(() -> runner.onJobResult(entry, result), false);
                    continue;
                }
                // No job could be created for this entry, so drop it
                JobRunner.logger.error(decodeString("").intern(), entry.state.label);
                // An entry with no matching job is removed by label so it is not selected again on
                // the next run.
                runner.store.deleteById(entry.state.label);
            }
            // The logged batch still includes entries that were dropped for lack of a job.
            collection = dueEntries;
        }
        logger.fine(decodeString("").intern(), Integer.valueOf(collection.size()),
                TextUtils.join(decodeString("").intern(), collection));
    }

    @Override
    public final void update(CacheEntry entry) {
        VisitStore store = jobStore;
        String name = entry.state.label;
        // An existing entry is found by label in the store's in-memory entries map.
        CacheEntry existing = store.entries.get(name);
        if (existing != null) {
            // Replacement of an existing entry happens only when the static CacheEntry.isFlagged
            // check holds; otherwise the call leaves the store unchanged.
            if (CacheEntry.isFlagged()) {
                String existingName = entry.state.label;
                jobStore.deleteById(existingName);
                // The new entry inherits the old createdAt, so re-registering keeps its timing.
                // Example: old createdAt 5,000 makes the replacement's createdAt 5,000 too.
                entry.createdAt = existing.createdAt;
                jobStore.insertRecord(entry);
                logger.info(decodeString("").intern(), entry.state.label,
                        Long.valueOf(entry.state.expiresAt),
                        Long.valueOf(entry.state.lastUpdated),
                        Long.valueOf(entry.state.created));
            }
        } else {
            int i = seqCounter + 39;
            seqIndex = i % 128;
            int i1 = i % 2;
            // New entries that are not enabled are neither stored nor logged.
            if (entry.isEnabled()) {
                i = seqCounter + 39;
                seqIndex = i % 128;
                i1 = i % 2;
                if (entry.isPinned()) {
                    i = seqIndex + 97;
                    seqCounter = i % 128;
                    i1 = i % 2;
                    // For pinned entries, an expiry sets createdAt to 0; without one,
                    // state.nextAttempt is set to 0 and createdAt stays as passed in.
                    if (entry.hasExpiry()) {
                        entry.createdAt = 0L;
                    } else {
                        entry.state.nextAttempt = 0L;
                    }
                } else {
                    // Unpinned new entries are stamped with the current time.
                    entry.createdAt = clock.getCurrentTimeMillis();
                }
                jobStore.insertRecord(entry);
                logger.info(decodeString("").intern(), entry.state.label,
                        Long.valueOf(entry.state.expiresAt),
                        Long.valueOf(entry.state.lastUpdated),
                        Long.valueOf(entry.state.created));
            }
        }
    }

    @Override
    public final void remove(String jobKey) {
        int i = seqCounter + 113;
        seqIndex = i % 128;
        int i1 = i % 2;
        // Deletion goes by label key in the same VisitStore that update writes to.
        jobStore.deleteById(jobKey);
        i = seqCounter + 103;
        seqIndex = i % 128;
        if (i % 2 == 0) {
            ((PeriodicJobTracker) null).superHashCode();
        }
    }

    @Override
    public final void setPolicy(JobCreator jobCreator) {
        int i = seqIndex + 75;
        seqCounter = i % 128;
        // Installs the creator on the shared JobRunner; later onEvent runs use it to build Jobs by
        // label.
        this.jobExecutor.jobFactory = jobCreator;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private static String decodeString(String input) {
        char[] inputArray = null;
        if (input != null) {
            int i = seqIndex + 73;
            seqCounter = i % 128;
            inputArray = input.toCharArray();
            if (i % 2 != 0) {
                int i1 = 13 / 0;
            }
        }
        char[] data = CharPermutation.permute(seed, inputArray);
        for (int i = 4; i < data.length; i++) {
            data[i] ^= (data[i % 4] ^ (i - 4) * seed);
        }
        int headerLen = 8 / 2;
        String output = new String(data, headerLen, data.length - headerLen);
        int i = seqCounter + 61;
        seqIndex = i % 128;
        int i1 = i % 2;
        return output;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
