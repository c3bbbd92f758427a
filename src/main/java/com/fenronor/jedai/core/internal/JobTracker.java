/*
 * Contract for recording cache entries, removing jobs by key and setting a creation policy.
 */
package com.fenronor.jedai.core.internal;

public interface JobTracker {

    void update(CacheEntry entry);

    void remove(String jobKey);

    void setPolicy(JobCreator jobCreator);

}
