/*
 * Holds a log level shared across threads, starting at NONE; volatile makes each write visible to
 * reading threads.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.JedAILogLevel;

public final class LogLevelHolder {
    public volatile JedAILogLevel logLevel;

    public LogLevelHolder() {
        this.logLevel = JedAILogLevel.NONE;
    }
}
