/*
 * Stateless singleton TaskFactory whose create builds a fresh PeriodicTracker on each call and
 * hands it the handler, counter store and timeout unchanged.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DefaultTimerFactory implements TaskFactory {
    @Inject
    public DefaultTimerFactory() {
    }

    @Override
    public final Scanner create(Handler handler, StatusCounterStore preferenceStore, long timeout) {
        return new PeriodicTracker(handler, preferenceStore, timeout);
    }
}
