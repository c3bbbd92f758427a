/*
 * Lifecycle contract for components that are switched on and off with start and stop.
 */
package com.fenronor.jedai.core.internal;

public interface Startable {
    void start();

    void stop();
}
