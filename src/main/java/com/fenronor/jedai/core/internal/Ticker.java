/*
 * Contract for reporting progress as finished out of total, with pause and resume.
 */
package com.fenronor.jedai.core.internal;

public interface Ticker {
    void advance(long finisheds, long total);

    void pause();

    void resume();
}
