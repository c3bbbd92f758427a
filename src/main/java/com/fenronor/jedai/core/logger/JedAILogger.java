/*
 * Wraps java.util.logging behind a small level-named API and hands out one shared wrapper per
 * logger name. getLogger(Class) forwards to getLogger(String), which creates the LoggerRegistry
 * singleton on first use and caches wrappers in its loggers map. The info, fine, finer, finest and
 * warning methods pass straight through to the JDK logger at the matching level, while both error
 * methods log at SEVERE.
 */
package com.fenronor.jedai.core.logger;

import com.fenronor.jedai.core.internal.LoggerRegistry;

import java.util.logging.Level;
import java.util.logging.LogRecord;

public class JedAILogger {

    /**
     * Comes from java.util.logging.Logger.getLogger, so wrappers with the same name share one JDK
     * logger.
     */
    private java.util.logging.Logger javaLogger;

    private JedAILogger(final String name) {
        this.javaLogger = java.util.logging.Logger.getLogger(name);
    }

    public static JedAILogger getLogger(final Class clazz) {
        return getLogger(clazz.getName());
    }

    public void info(String msg) {
        javaLogger.log(Level.INFO, msg);
    }

    public void info(String msg, Object... args) {
        javaLogger.log(Level.INFO, msg, args);
    }

    public void fine(String msg) {
        javaLogger.log(Level.FINE, msg);
    }

    public void fine(String msg, Object... args) {
        javaLogger.log(Level.FINE, msg, args);
    }

    public void finer(String msg) {
        javaLogger.log(Level.FINER, msg);
    }

    public void finer(String msg, Object... args) {
        javaLogger.log(Level.FINER, msg, args);
    }

    public void finest(String msg) {
        javaLogger.log(Level.FINEST, msg);
    }

    public void finest(String msg, Object... args) {
        javaLogger.log(Level.FINEST, msg, args);
    }

    public void warning(String msg) {
        javaLogger.log(Level.WARNING, msg);
    }

    public void warning(String msg, Object... args) {
        javaLogger.log(Level.WARNING, msg, args);
    }

    public void error(String msg, Object... args) {

        javaLogger.log(Level.SEVERE, msg, args);
    }

    /**
     * Builds the LogRecord by hand so the throwable and the format arguments travel together. The
     * isLoggable check skips building it when SEVERE is filtered out. Setting the logger name lets
     * handlers see the same name as the plain log calls.
     */
    public void error(Throwable throwable, String msg, Object... args) {
        if (javaLogger.isLoggable(Level.SEVERE)) {

            LogRecord record = new LogRecord(Level.SEVERE, msg);
            record.setThrown(throwable);
            record.setParameters(args);
            record.setLoggerName(javaLogger.getName());
            javaLogger.log(record);
        }
    }

    public static JedAILogger getLogger(String name) {
        if (LoggerRegistry.instance == null) {
            LoggerRegistry.instance = new LoggerRegistry();
        }
        LoggerRegistry manager = LoggerRegistry.instance;
        JedAILogger logger = manager.loggers.get(name);
        if (logger != null) {
            return logger;
        }
        logger = new JedAILogger(name);
        // putIfAbsent keeps whichever wrapper was stored first under the name. If one appeared
        // after the get above, it is returned and the new one is discarded.
        JedAILogger prev = manager.loggers.putIfAbsent(name, logger);
        return prev != null ? prev : logger;
    }
}
