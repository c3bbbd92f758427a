/*
 * Callback for a named task, reporting its start, result and stop.
 */
package com.fenronor.jedai.core.internal;

public interface TaskListener<T> {

    void onStart();

    void onResult(T result);

    void onStop();

    String getName();
}
