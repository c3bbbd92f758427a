/*
 * Runnable that setLicense posts to the worker handler: it passes the license string to the
 * wrapper's licenseManager as its session id, skips a null manager, and sends any Throwable to
 * crashHandler when one exists.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;

final class JedAIApiWrapperThreadSafe$9 implements Runnable {
    private JedAIApiWrapperThreadSafe api;
    private String license;

    JedAIApiWrapperThreadSafe$9(JedAIApiWrapperThreadSafe api, String license) {
        this.api = api;
        this.license = license;
    }

    @Override public final void run() {
        try {
            if (api.licenseManager != null) {
                api.licenseManager.setSessionId(license);
            }
        } catch (Throwable ex) {
            if (api.crashHandler != null) {
                api.crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
            }
        }
    }
}
