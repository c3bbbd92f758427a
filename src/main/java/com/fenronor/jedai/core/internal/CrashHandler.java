package com.fenronor.jedai.core.internal;

import android.util.Log;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;

import javax.inject.Inject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler, selfHandler = this;
    private CrashHandler2 reporter;

    @Inject
    public CrashHandler(CrashHandler2 reporter) {
        this.reporter = reporter;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        CrashHandler2.logger.error(e, CrashHandler2.decodeString((byte) 111, 20, "").intern());
        TaggedLogger logConfig = CrashHandler2.logConfig;
        String stackTraceString = Log.getStackTraceString(e);
        Log.println(Log.ERROR, logConfig.tag, stackTraceString);
        reporter.sendCrashReport(e, CrashReportFactory.Severity.FATAL, false);
        defaultHandler.uncaughtException(t, e);
    }

}
