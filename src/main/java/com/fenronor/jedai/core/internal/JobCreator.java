/*
 * Maps a job name to a Job instance. JobRunner holds one as its jobFactory.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public interface JobCreator {
    Job createJob(String name);
}
