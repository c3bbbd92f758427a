/*
 * Runs one pass of the periodic work: unless the implementation's preferences are disabled, it
 * resets one operational-controller entry, removes another and stops the tracking service. Any
 * throwable is caught and reported with ERROR severity when a crash handler exists.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.internal.JedAIApiImpl;

public final class JedAIApiPeriodicTaskRunner implements Runnable {
    private JedAIApiWrapperThreadSafe api;

    public JedAIApiPeriodicTaskRunner(JedAIApiWrapperThreadSafe api) {
        this.api = api;
    }

    @Override public final void run() {
        try {
            JedAIApiImpl ai = api.implementation.get();
            // When disabled, only a warning is logged and nothing else is touched.
            if (!ai.prefs.isEnabled()) {
                JedAIApiImpl.LOG.warning(JedAIApiImpl.decode(57, '\0', 329).intern());
                return;
            }
            ai.operationalController.reset(JedAIApiImpl.decode(14, '\u33e6', 386).intern());
            ai.operationalController.remove(JedAIApiImpl.decode(23, '\u7135', 400).intern());
            ai.trackingService.stop(); // SchedulerImpl.stop() runs every periodic task now
        } catch (Throwable ex) {
            if (api.crashHandler != null) {
                api.crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
            }
        }
    }
}
