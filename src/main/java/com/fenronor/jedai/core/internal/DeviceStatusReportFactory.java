package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.JsonWriter;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.JsonReport;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Builds a JSON report from package install times, stored counters, device features,
 * permissions and account access.
 */
public final class DeviceStatusReportFactory implements IReportFactory {

    private static char[] cipherChars;
    private static long cipherKey;

    static {
        initCipher();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(ReportScheduler.class);

    private final Context context;
    private final StatusCounterStore deviceInfo;
    private final Clock eventSource;
    private final DeviceSettings appInfo;
    private final ReportIDCreator reportIdCreator;
    private final MetadataJsonWriter dataCollector;
    private final ConfigController configProvider;
    private final KeyValueStore idProvider;

    public DeviceStatusReportFactory(Context context, StatusCounterStore deviceInfo, Clock eventSource,
                              ReportIDCreator reportIdCreator, DeviceSettings appInfo,
                              MetadataJsonWriter dataCollector, ConfigController configProvider,
                              KeyValueStore idProvider) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.eventSource = eventSource;
        this.reportIdCreator = reportIdCreator;
        this.appInfo = appInfo;
        this.dataCollector = dataCollector;
        this.configProvider = configProvider;
        this.idProvider = idProvider;
    }

    @Override
    public String getId() {
        return decode(22, '\u2795', 0).intern();
    }

    @Override
    public Report generate() {
        StringWriter result = new StringWriter();
        JsonWriter output = new JsonWriter(result);
        try {
            output.beginObject()
                    .name(decode(11, '\0', 22).intern()).value(4L);

            dataCollector.writeJson(output);

            output.name(decode(4, '\0', 33).intern()).value(reportIdCreator.getUniqueUserId());
            String jedaiClientId = idProvider.load(context);
            if(jedaiClientId != null) output.name(decode(7, '\0', 37).intern()).value(jedaiClientId);
            output.name(decode(12, '\0', 44).intern()).value(reportIdCreator.createReportId(getId()));

            long timestamp = eventSource.getCurrentTimeMillis();
            final StatusCounterStore preferences = deviceInfo;
            long sinceLastSendAttempt = timestamp - preferences.getLong(
                    decode(19, '\0', 56).intern(), timestamp);
            output.name(decode(15, '\u0f29', 75).intern()).value(timestamp+eventSource.getTimeZoneOffset());
            output.name(decode(19, '\0', 56).intern()).value(sinceLastSendAttempt);

            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            output.name(decode(16, '\0', 90).intern()).value((timestamp - packageInfo.firstInstallTime) / 1000L);
            output.name(decode(15, '\0', 106).intern()).value((timestamp - packageInfo.lastUpdateTime) / 1000L);

            output.name(decode(12, '\0', 121).intern()).value(
                    preferences.getLong(decode(12, '\0', 121).intern(), 0L));
            output.name(decode(16, '\ua3ed', 133).intern()).value(
                    preferences.getLong(decode(16, '\ua3ed', 133).intern(), 0L));
            output.name(decode(9, '\0', 149).intern()).value(
                    preferences.getLong(decode(9, '\0', 149).intern(), 0L));

            output.name(decode(18, '\u0390', 158).intern()).value(appInfo.checkFeature(context,
                    decode(3, '\u96e6', 176).intern()));
            output.name(decode(22, '\0', 179).intern()).value(appInfo.checkFeature(context,
                    decode(7, '\0', 201).intern()));
            output.name(decode(18, '\0', 208).intern()).value(appInfo.hasPermission(context,
                    decode(3, '\u96e6', 176).intern()));
            output.name(decode(22, '\u00d9', 226).intern()).value(appInfo.hasPermission(context,
                    decode(7, '\0', 201).intern()));

            String[] accounts = appInfo.getAccounts(context);
            output.name(decode(11, '\0', 248).intern()).beginArray();
            for (String account : accounts) {
                output.beginObject()
                        .name(decode(16, '\ua261', 259).intern()).value(account)
                        .name(decode(21, '\0', 275).intern()).value(appInfo.isAllowed(context, account))
                        .endObject();
            }
            output.endArray()
                    .name(decode(14, '\0', 296).intern()).value(preferences.getLong(
                    decode(14, '\0', 296).intern(), 0L))
                    .name(decode(11, '\uc20c', 310).intern()).value(preferences.getLong(
                    decode(11, '\uc20c', 310).intern(), 0L))
                    .name(decode(23, '\0', 321).intern()).value(preferences.getLong(
                    decode(23, '\0', 321).intern(), 0L))
                    .name(decode(25, '\0', 344).intern()).value(preferences.getLong(
                    decode(25, '\0', 344).intern(), 0L))
                    .endObject();
        } catch (PackageManager.NameNotFoundException e) {
            logger.warning(decode(30, '\0', 369).intern(), e);
            return null;
        } catch (IOException e) {
            logger.warning(decode(38, '\0', 399).intern(), e);
        }
        int dataModelVersion = 4;
        String endpoint = configProvider.getConfig().getFenronorDefaultConfig().getOperational().reports.server.url;
        JsonReport report = new JsonReport(String.format(Locale.ENGLISH, decode(6, '\0', 437).intern(),
                endpoint, dataModelVersion));
        report.setData(result.toString());
        return report;
    }

    // Decodes an obfuscated string from the character table.
    private static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (cipherChars[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(chars);
    }

    static void initCipher() {
        cipherKey = -3173874061075202132L;
        cipherChars = new char[]{};
    }
}
