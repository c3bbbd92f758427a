/*
 * Lazily created singleton that writes each given line to the info log.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.List;

/**
 * Helper class to write lines to the info log.
 */
public class InfoLogger {

	private static final JedAILogger logger = JedAILogger.getLogger(InfoLogger.class);
	private static InfoLogger instance = null;

	private InfoLogger() {
    }

	public static InfoLogger getInstance() {
		if (instance == null) {
			instance = new InfoLogger();
		}
		return instance;
	}

	/**
	 * Synchronized so that concurrent calls do not interleave their lines; an empty list logs
	 * nothing.
	 */
	public final synchronized void logAll(List<String> lines) {
		for (String line : lines) {
			logger.info(line);
		}
	}
}
