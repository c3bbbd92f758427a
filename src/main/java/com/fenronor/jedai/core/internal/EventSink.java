/*
 * Contract for scheduling and cancelling listener callbacks by delay, for flushing, and for
 * starting or stopping.
 */
package com.fenronor.jedai.core.internal;

public interface EventSink {
    void cancel(Scanner.Listener listener);

    void flush();

    void schedule(Scanner.Listener listener, long delay);

    void start();

    void stop();
}
