/*
 * Holds a single GpsStatus.Listener, returned by getListener, that fans each status change out to
 * every registered listener. Each call is posted on that listener's own handler, so it runs on the
 * handler's thread rather than the caller's.
 */
package com.fenronor.jedai.core.internal;

import android.location.GpsStatus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Dispatches events from {@link GpsStatus} to listeners.
 */
@Singleton
public final class GpsStatusDispatcher extends AbstractListenerDispatcher<GpsStatus.Listener> {
    public final GpsStatus.Listener gpsStatusListener;

    @Inject
    public GpsStatusDispatcher(final SensorListener dispatcher) {
        super(dispatcher);
        this.gpsStatusListener = new GpsStatus.Listener() {
            @Override
            public final void onGpsStatusChanged(final int type) {
                for (final HandlerKey<GpsStatus.Listener> handlerKey : listeners) {
                    // Posting makes delivery asynchronous: onGpsStatusChanged returns before any
                    // listener runs, and each Runnable captures the type of its own event.
                    handlerKey.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            handlerKey.value.onGpsStatusChanged(type);
                        }
                    });
                }
            }
        };
    }

    @Override
    public final GpsStatus.Listener getListener() {
        return gpsStatusListener;
    }
}
