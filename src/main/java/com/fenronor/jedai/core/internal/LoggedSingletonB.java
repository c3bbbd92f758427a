package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoggedSingletonB extends LocationDispatcher {

    private static final JedAILogger logger = JedAILogger.getLogger(LoggedSingletonB.class);

    @Inject
    public LoggedSingletonB(final SensorListener sensorListener) {
        super(sensorListener);
    }

    @Override
    public final JedAILogger getLogger() {
        return logger;
    }

}
