package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.scheduler.Job;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the jobs of {@link PeriodicJobTracker}: finds the due entries of the job store, runs a job on the
 * executor (async entries) or in place, and books its result on the main thread.
 */
@Singleton
public class JobRunner {
    static final JedAILogger logger = JedAILogger.getLogger(JobRunner.class);

    final Clock clock;
    final VisitStore store;
    final ProviderHolder providers;
    final Executor executor;
    final MainThreadExecutor dispatcher;
    JobCreator jobFactory;

    @Inject
    public JobRunner(Clock clock, VisitStore store, ProviderHolder providers, Executor executor, MainThreadExecutor dispatcher) {
        this.clock = clock;
        this.store = store;
        this.providers = providers;
        this.executor = executor;
        this.dispatcher = dispatcher;
    }

    /**
     * Entries that are not running and whose time has come: a periodic entry (interval in
     * state.expiresAt) once the interval has passed since its last run, a one-off entry once its delay
     * (state.nextAttempt) has passed since it was scheduled, or, after a failure, at its retry time.
     */
    final List<CacheEntry> getDueEntries(long now) {
        List<CacheEntry> due = new ArrayList<>();
        for (CacheEntry entry : store.entries.values()) {
            if (entry.isPending()) {
                continue;
            }
            long dueTime;
            if (entry.hasExpiry()) {
                dueTime = entry.createdAt + entry.state.expiresAt;
            } else if (entry.retryCount > 0) {
                dueTime = entry.state.nextAttempt;
            } else {
                dueTime = entry.createdAt + entry.state.nextAttempt;
            }
            if (now >= dueTime) {
                due.add(entry);
            }
        }
        return due;
    }

    final void runJob(Job job, CacheEntry entry) {
        Job.Result result = job.execute();
        dispatcher.post(() -> onJobResult(entry, result), false);
    }

    /**
     * A periodic entry waits for its next interval; a one-off entry is removed once done, and is
     * retried later (see {@link CacheEntry#scheduleRetry()}) when it failed.
     */
    final void onJobResult(CacheEntry entry, Job.Result result) {
        entry.pending = false;
        if (entry.hasExpiry()) {
            store.saveRecord(entry, false);
        } else if (result == Job.Result.FAILURE) {
            entry.scheduleRetry();
            store.saveRecord(entry, false);
        } else {
            store.deleteById(entry.state.label);
        }
    }
}
