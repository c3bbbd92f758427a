package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;

public final class JedAIApiWrapperThreadSafe$40 implements Runnable {
    private JedAIApiWrapperThreadSafe api;

    public JedAIApiWrapperThreadSafe$40(JedAIApiWrapperThreadSafe api) {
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
