package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public interface JobFactory2 {
    Job createJob(String name);
}
