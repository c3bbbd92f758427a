package com.fenronor.jedai.core.scheduler;

/**
 * A task the job scheduler runs.
 */
public interface Job {

    enum Result {
        SUCCESS,
        FAILURE
    }

    Result execute();
}
