package com.fenronor.jedai.core.internal;

/**
 * The SDK's internal settings: the log level that every {@link TaggedLogger} reads.
 */
public final class Internal {
    public static Internal instance;
    public final LogLevelHolder configurationHolder = new LogLevelHolder();
}
