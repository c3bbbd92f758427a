/*
 * Serves as the singleton LocationDispatcher that hands its SensorListener to the base class. It
 * overrides getLogger so that anything logging through getLogger writes under this class's logger.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkLocationDispatcher extends LocationDispatcher {

    private static final JedAILogger logger = JedAILogger.getLogger(NetworkLocationDispatcher.class);

    @Inject
    public NetworkLocationDispatcher(final SensorListener sensorListener) {
        super(sensorListener);
    }

    @Override
    public final JedAILogger getLogger() {
        return logger;
    }

}
