package com.fenronor.jedai.core.internal;

public interface JobTracker {

    void update(CacheEntry entry);

    void remove(String jobKey);

    void setPolicy(JobFactory2 jobFactory2);

}
