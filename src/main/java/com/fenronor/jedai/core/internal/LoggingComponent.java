/*
 * Supplies one shared class-level logger to the LocationDispatcher base, which receives the
 * injected SensorListener, so every instance logs under this class's name.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoggingComponent extends LocationDispatcher {

    private final static JedAILogger logger = JedAILogger.getLogger(LoggingComponent.class);

    @Inject
    public LoggingComponent(SensorListener sensorListener) {
        super(sensorListener);
    }

    @Override
    public final JedAILogger getLogger() {
        return logger;
    }
}
