/*
 * Singleton LocationDispatcher whose getLogger returns one logger shared by all instances; the
 * injected SensorListener goes straight to the base constructor.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoggingService extends LocationDispatcher {

    private static final JedAILogger logger = JedAILogger.getLogger(LoggingService.class);

    @Override
    public final JedAILogger getLogger() {
        return logger;
    }

    @Inject
    public LoggingService(SensorListener listener) {
        super(listener);
    }
}
