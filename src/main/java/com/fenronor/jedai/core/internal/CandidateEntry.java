/*
 * Holds one session's name, count and stored long so that getPrimarySession can sort sessions
 * without reading preferences again during comparison; the fields are package-private so the
 * tracker's comparator can read them directly.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;

public final class CandidateEntry {
    private ActivityTracker tracker;
    String key;
    long lastTime;
    int count;

    CandidateEntry(final ActivityTracker tracker, final String key, final int count, final long lastTime) {
        this.tracker = tracker;
        this.key = key;
        this.count = count;
        this.lastTime = lastTime;
    }

    public CandidateEntry() {}

    /**
     * Returns the given inventory unchanged.
     */
    public final IScheduledReportsInventory asInventory(IScheduledReportsInventory inventory) {
        return inventory;
    }
}
