/*
 * A singleton LocationDispatcher that receives its SensorListener through injection and sends its
 * messages to a logger tagged with this class.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeneralLogTask extends LocationDispatcher {

    /**
     * One logger is shared by every instance and is created once, when the class loads.
     */
    private static final JedAILogger logger = JedAILogger.getLogger(GeneralLogTask.class);

    @Inject
    public GeneralLogTask(SensorListener locationRepository) {
        super(locationRepository);
    }

    @Override
    public final JedAILogger getLogger() {
        return logger;
    }
}
