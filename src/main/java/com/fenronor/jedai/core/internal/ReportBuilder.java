package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.reporter.JsonReport;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ReportBuilder {
    private static int sIndexA = 1;
    private static int sIndexB;
    private static int sKey = 9;
    private final ReportGenerator sessionInfo;
    private final ConfigController configProvider;

    @Inject
    public ReportBuilder(ReportGenerator reportGenerator, ConfigController configProvider) {
        this.sessionInfo = reportGenerator;
        this.configProvider = configProvider;
    }

    public final JsonReport buildReport(Activity activity) {
        ActivityRecordWriter activityRecordWriter = new ActivityRecordWriter();
        activityRecordWriter.populate(activity, this.sessionInfo.activityConverter);
        ReportRequest reportRequest = new ReportRequest(this.sessionInfo.reportConfig, this.sessionInfo.deviceIdProvider.load(this.sessionInfo.context), this.sessionInfo.reportIdCreator.getUniqueUserId());
        String data = activityRecordWriter.serialize(reportRequest);
        String url = this.configProvider.getConfig().getFenronorDefaultConfig().getOperational().reporting.file.server.url;
        String format = String.format(Locale.ENGLISH, decryptString(6, "", 6, 84, false).intern(), url, Integer.valueOf(1));
        JsonReport jsonReport = new JsonReport(format);
        jsonReport.setData(data);
        int i = sIndexB + 13;
        sIndexA = i % 128;
        int i2 = i % 2;
        return jsonReport;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(int i, String str, int i2, int i3, boolean z) {
        char[] cArr = str != null ? str.toCharArray() : null;
        char[] cArr2 = new char[i];
        for (int i4 = 0; i4 < i; i4++) {
            int i5 = sIndexB + 87;
            sIndexA = i5 % 128;
            int i6 = i5 % 2;
            cArr2[i4] = (char) (cArr[i4] + i3);
            cArr2[i4] = (char) (cArr2[i4] - sKey);
        }
        if (i2 > 0) {
            char[] cArr3 = new char[i];
            System.arraycopy(cArr2, 0, cArr3, 0, i);
            int i7 = i - i2;
            System.arraycopy(cArr3, 0, cArr2, i7, i2);
            System.arraycopy(cArr3, i2, cArr2, 0, i7);
        }
        char[] cArr4;
        if (z) {
            int i8 = sIndexA + 95;
            sIndexB = i8 % 128;
            int i9 = i8 % 2;
            cArr4 = new char[i];
            for (int i10 = 0; i10 < i; i10++) {
                cArr4[i10] = cArr2[(i - i10) - 1];
            }
        } else {
            cArr4 = cArr2;
        }
        String str2 = new String(cArr4);
        int i11 = sIndexA + 29;
        sIndexB = i11 % 128;
        if (i11 % 2 == 0) {
            return str2;
        }
        try {
            ((ReportBuilder) null).superHashCode();
            return str2;
        } catch (Throwable th) {
            throw th;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
