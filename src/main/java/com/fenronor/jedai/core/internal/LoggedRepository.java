/*
 * Provides one injected LocationDispatcher per Dagger component, built from a SensorListener,
 * whose getLogger returns a static logger named after this class.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton {@link LocationDispatcher} that supplies its own logger.
 */
@Singleton
public class LoggedRepository extends LocationDispatcher {

    private static final JedAILogger logger = JedAILogger.getLogger(LoggedRepository.class);

    @Inject
    public LoggedRepository(SensorListener listener) {
        super(listener);
    }

    @Override
    public final JedAILogger getLogger() {
        return logger;
    }
}
