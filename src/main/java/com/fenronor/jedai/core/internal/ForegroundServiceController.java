/*
 * Starts and stops the foreground service in answer to Startable lifecycle calls, but only while
 * the thread-safe API wrapper reports an instance; otherwise both calls do nothing.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.service.JedAIForegroundService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ForegroundServiceController implements Startable {
    private final Context context;

    @Inject
    public ForegroundServiceController(Context context) {
        this.context = context;
    }

    @Override
    public final void start() {
        // Each call hands the injected Context to the service, so the service runs against the
        // context given at construction.
        if (JedAIApiWrapperThreadSafe.getInstance() != null) {
            JedAIForegroundService.start(context);
        }
    }

    @Override
    public final void stop() {
        if (JedAIApiWrapperThreadSafe.getInstance() != null) {
            JedAIForegroundService.stop(context);
        }
    }
}
