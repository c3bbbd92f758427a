/*
 * Uncaught-exception handler that records a crash, then hands the exception on to whichever
 * handler was the process default when this object was constructed. Each uncaught throwable is
 * logged twice: once through the reporter's shared logger and once as a full stack trace under the
 * tag of the reporter's log config. It is then sent as a fatal report. Forwarding comes last
 * because the forwarded handler may end the process.
 */
package com.fenronor.jedai.core.internal;

import android.util.Log;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;

import javax.inject.Inject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler, selfHandler = this;
    private CrashReporter reporter;

    @Inject
    public CrashHandler(CrashReporter reporter) {
        this.reporter = reporter;
        // Captures the current default at construction time, so any handler installed later is not
        // the one chained to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        CrashReporter.logger.error(e, CrashReporter.decodeString((byte) 111, 20, "").intern());
        TaggedLogger logConfig = CrashReporter.logConfig;
        String stackTraceString = Log.getStackTraceString(e);
        Log.println(Log.ERROR, logConfig.tag, stackTraceString);
        reporter.sendCrashReport(e, CrashReportFactory.Severity.FATAL, false);
        defaultHandler.uncaughtException(t, e);
    }

}
