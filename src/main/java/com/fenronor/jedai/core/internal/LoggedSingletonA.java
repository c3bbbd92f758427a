package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoggedSingletonA extends LocationDispatcher {

    private static final JedAILogger logger = JedAILogger.getLogger(LoggedSingletonA.class);

    @Inject
    public LoggedSingletonA(final SensorListener sensorListener) {
        super(sensorListener);
    }

    @Override
    public final JedAILogger getLogger() {
        return logger;
    }

}
