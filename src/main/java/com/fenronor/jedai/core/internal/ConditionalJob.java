/*
 * Job whose result mirrors the wrapped ReportManager: SUCCESS while isActive returns true, FAILURE
 * otherwise.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public final class ConditionalJob implements Job {
    private final ReportManager task;

    public ConditionalJob(ReportManager task) {
        this.task = task;
    }

    @Override
    public final Job.Result execute() {
        return this.task.isActive() ? Job.Result.SUCCESS : Job.Result.FAILURE;
    }
}
