/*
 * Contract for a scanner with a state code, listener registration, reset, start, stop and elapsed
 * time.
 */
package com.fenronor.jedai.core.internal;

public interface Scanner {
    int getState();

    boolean hasListener(Listener listener);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void reset();

    void start();

    void stop();

    long getElapsedTime();

    /**
     * Callback with no arguments; listeners get no event data.
     */
    interface Listener {
        void onEvent();
    }
}
