/*
 * Runs initialize on the wrapper's implementation, taken from its provider at run time; any
 * throwable is caught and, when a crash handler is set, reported with ERROR severity.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;

public final class JedAIApiKeepAlive implements Runnable {
    private JedAIApiWrapperThreadSafe api;

    public JedAIApiKeepAlive(JedAIApiWrapperThreadSafe api) {
        this.api = api;
    }

    @Override public final void run() {
        try {
            api.implementation.get().initialize();
        } catch (Throwable ex) {
            if (api.crashHandler != null) {
                api.crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
            }
        }
    }
}
