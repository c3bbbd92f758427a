package com.fenronor.jedai.core.internal;

import android.util.Log;

import com.fenronor.jedai.common.JedAILogLevel;

import java.util.Locale;

public final class TaggedLogger {

    public final String tag;
    private final LogLevelHolder settings;

    TaggedLogger(LogLevelHolder settings, String tag) {
        this.settings = settings;
        this.tag = tag;
    }

    public final void log(String message, Object... args) {
        if (!isEnabled(JedAILogLevel.INFO)) return;
        Log.println(Log.INFO, tag, String.format(Locale.ENGLISH, message, args));
    }

    public final boolean isEnabled(JedAILogLevel logLevel) {
        return logLevel.ordinal() >= settings.logLevel.ordinal();
    }
}
