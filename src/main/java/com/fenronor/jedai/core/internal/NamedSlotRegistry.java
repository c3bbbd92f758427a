package com.fenronor.jedai.core.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Hands out one {@link TaggedLogger} per tag, as {@link LoggerRegistry} does for JedAILogger. Every
 * logger shares the level that DevTools sets ({@link Internal#configurationHolder}).
 */
public final class NamedSlotRegistry {
    public static NamedSlotRegistry instance;
    public final ConcurrentMap<String, TaggedLogger> slots = new ConcurrentHashMap<>();

    public final TaggedLogger getSlot(String tag) {
        TaggedLogger logger = slots.get(tag);
        if (logger != null) {
            return logger;
        }
        synchronized (Internal.class) {
            if (Internal.instance == null) {
                Internal.instance = new Internal();
            }
        }
        logger = new TaggedLogger(Internal.instance.configurationHolder, tag);
        TaggedLogger prev = slots.putIfAbsent(tag, logger);
        return prev != null ? prev : logger;
    }
}
