/*
 * Builds the report for one crash as a JsonReport addressed to ServerSettings.getBaseUrl(). The
 * caller sets the public throwable, severity and send fields before calling generate. generate
 * reads those fields together with the report user id for the "crash" id and the device country.
 * It puts the throwable's stack trace text into a one-element array.
 */
package com.fenronor.jedai.core.crashreporting;

import android.content.Context;
import android.util.Log;

import com.fenronor.jedai.core.internal.DeviceSettings;
import com.fenronor.jedai.core.internal.ServerSettings;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.JsonReport;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The report of one crash: the throwable's stack trace (StackTraceArray) with its severity,
 * the user's report id and the device's country, sent to the server address setting.
 */
public final class CrashReportFactory implements IReportFactory {
    public enum Severity {
        ERROR, FATAL
    }

    /**
     * These three fields are read when generate builds the report, so they must be set beforehand;
     * the factory itself never assigns them.
     */
    public Throwable throwable;
    public Severity severity;
    public boolean send;

    private final Context context;
    private final ReportIDCreator reportIdCreator;
    private final DeviceSettings deviceSettings;
    private final StackTraceWriter stackTraceWriter = new StackTraceWriter();

    public CrashReportFactory(Context context, ReportIDCreator reportIdCreator, DeviceSettings deviceSettings) {
        this.context = context;
        this.reportIdCreator = reportIdCreator;
        this.deviceSettings = deviceSettings;
    }

    @Override
    public String getId() {
        return "crash";
    }

    @Override
    public Report generate() throws IOException {
        try {
            JSONObject data = new JSONObject()
                    .put("severity", severity)
                    .put("send", send)
                    .put("userId", reportIdCreator.getReportUserId(getId()))
                    .put("country", deviceSettings.getCountry(context))
                    .put("stackTraces", new StackTraceArray(this));
            JsonReport report = new JsonReport(ServerSettings.getBaseUrl());
            report.setData(data.toString());
            return report;
        } catch (JSONException e) {
            // Wrapped so that callers only handle the IOException declared by generate.
            throw new IOException(e);
        }
    }

    static final class StackTraceWriter {
        String toJson(Throwable throwable) {
            // Log.getStackTraceString gives the full trace text of the throwable, including its
            // causes.
            return Log.getStackTraceString(throwable);
        }
    }

    /**
     * A one-element JSON array holding the stack trace of the factory's throwable.
     */
    static final class StackTraceArray extends JSONArray {
        StackTraceArray(CrashReportFactory factory) {
            put(factory.stackTraceWriter.toJson(factory.throwable));
        }
    }
}
