package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.JsonReport;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 *  {@link ReportUploader} is responsible for uploading
 *  Visit and Activity reports.
 */
@Singleton
public class ReportUploader {

    private static char[] alphabet;
    private static char alphabetWidth;
    static final JedAILogger logger;
    static int flowCounter;
    static final TaggedLogger traceLog;
    static int flowState;

    private final RecordWrapper httpClient;
    private final StringDecoder sdkContext;
    private final ReportBuilder reportFactory;

    static {
        flowState = 1;
        initDecoderTables();
        logger = JedAILogger.getLogger(ReportUploader.class);
        String simpleName = ReportUploader.class.getSimpleName();
        if (NamedSlotRegistry.instance == null) {
            NamedSlotRegistry.instance = new NamedSlotRegistry();
            int tmp = flowState + 43;
            flowCounter = tmp % 128;
        }
        traceLog = NamedSlotRegistry.instance.getSlot(simpleName);
        int tmp = flowCounter + 93;
        flowState = tmp % 128;
    }

    static TaggedLogger getTraceLog() {
        int tmp = flowCounter + 49;
        flowState = tmp % 128;
        TaggedLogger result = traceLog;
        int tmp2 = flowState + 89;
        flowCounter = tmp2 % 128;
        return result;
    }

    static JedAILogger getLogger() {
        int tmp = flowCounter + 61;
        flowState = tmp % 128;
        JedAILogger result = logger;
        int tmp2 = flowCounter + 83;
        flowState = tmp2 % 128;
        if (tmp2 % 2 != 0) {
            return result;
        }
        ((ReportUploader) null).super$hashCode();
        return result;
    }

    @Inject
    public ReportUploader(RecordWrapper httpClient, StringDecoder sdkContext, ReportBuilder reportFactory) {
        this.httpClient = httpClient;
        this.sdkContext = sdkContext;
        this.reportFactory = reportFactory;
    }

    public final void sendVisitReport(Visit visit) {
        StringDecoder context = sdkContext;
        VisitRecord encoder = new VisitRecord(visit);
        ReportGenerator environment = context.timeSource;
        MetadataJsonWriter deviceInfo = environment.reportConfig;
        String storedValue = environment.deviceIdProvider.load(environment.context);
        String uniqueUserId = environment.reportIdCreator.getUniqueUserId();
        String reportId = environment.reportIdCreator.generateUniqueReportIdPerUserAndPoi(ReportGenerator.buildVisitKey(visit));
        StringWriter out = new StringWriter();
        String data;
        try {
            encoder.write(out, new ReportRequest(deviceInfo, storedValue, uniqueUserId, reportId));
            data = out.toString();
        } catch (IOException e) {
            data = null;
        }
        String baseUrl = context.storage.getConfig().getFenronorDefaultConfig().getOperational().network.servers.reporting.baseUrl;
        String url = String.format(Locale.ENGLISH,
                StringDecoder.decodeString(false, "", new int[]{}).intern(), baseUrl,
                Integer.valueOf(7));
        JsonReport report = new JsonReport(url);
        report.setData(data);
        submitReport(report);
        int tmp = flowState + 99;
        flowCounter = tmp % 128;
    }

    public final void sendActivityReport(Activity activity) {
        int tmp = flowCounter + 3;
        flowState = tmp % 128;
        if (tmp % 2 != 0) {
            submitReport(reportFactory.buildReport(activity));
        } else {
            submitReport(reportFactory.buildReport(activity));
            ((ReportUploader) null).super$hashCode();
        }
    }

    /**
     * Asynchronously submits report to a backend server. This is not a blocking call.
     */
    private void submitReport(JsonReport r) {
        if (r == null) {
            int tmp = flowCounter + 109;
            flowState = tmp % 128;
            if (tmp % 2 == 0) {
                logger.error(decodeString((byte) 1, 15, "")
                        .intern());
                return;
            }
            logger.error(decodeString((byte) 1, 30, "")
                    .intern());
            return;
        }
        if (r.getData() == null) {
            int tmp = flowState + 33;
            flowCounter = tmp % 128;
            if (tmp % 2 != 0) {
                logger.error(decodeString((byte) 96, 61, "")
                        .intern(), new Object[1]);
                return;
            }
            logger.error(decodeString((byte) 40, 48, "")
                    .intern());
            return;
        }
        if (r.mUrl != null && !r.mUrl.isEmpty()) {
            traceLog.log(decodeString((byte) 96, 37, "")
                    .intern(), r.mUrl);
            StringBodyRequest request = new StringBodyRequest(r.mUrl);
            String headerName = decodeString((byte) 117, 12, "").intern();
            String headerValue = decodeString((byte) 119, 16, "").intern();
            request.extras.put(headerName, headerValue);
            request.columnValue = r.getData();
            HttpRequestExecutor call = httpClient.wrap(request);
            ReportUploaderRequestListener listener = new ReportUploaderRequestListener(this, r);
            call.future = call.executor.submit(new HttpRequestCallable(call, listener));
            return;
        }
        logger.error(decodeString((byte) 25, 48, "")
                .intern());
    }

    /**
     * Decodes an obfuscated string with a Playfair-style digraph cipher.
     */
    private static String decodeString(byte b, int i, String s) {
        Object source = s;
        if (s != null) {
            int tmp = flowCounter + 43;
            flowState = tmp % 128;
            source = s.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] chars1 = alphabet;
        char l1 = alphabetWidth;
        char[] chars2 = new char[i];
        if (i % 2 != 0) {
            int tmp = flowCounter + 73;
            flowState = tmp % 128;
            i--;
            chars2[i] = (char) (chars[i] - b);
        }

        if (i > 1) {
            int tmp = flowState + 87;
            flowCounter = tmp % 128;
            for (int pos = 0; pos < i; pos += 2) {
                char first = chars[pos];
                int next = pos + 1;
                char second = chars[next];
                if (first == second) {
                    chars2[pos] = (char) (first - b);
                    chars2[next] = (char) (second - b);
                } else {
                    int row1 = IntMath.divide(first, l1);
                    int col1 = IntMath.remainder(first, l1);
                    int row2 = IntMath.divide(second, l1);
                    int col2 = IntMath.remainder(second, l1);
                    if (col1 == col2) {
                        int nextRow1 = IntMath.wrapIndex(row1, l1);
                        int nextRow2 = IntMath.wrapIndex(row2, l1);
                        int pos1 = IntMath.multiplyAdd(nextRow1, col1, l1);
                        int pos2 = IntMath.multiplyAdd(nextRow2, col2, l1);
                        chars2[pos] = chars1[pos1];
                        chars2[next] = chars1[pos2];
                    } else if (row1 == row2) {
                        int tmp2 = flowState + 3;
                        flowCounter = tmp2 % 128;
                        int nextCol1 = IntMath.wrapIndex(col1, l1);
                        int nextCol2 = IntMath.wrapIndex(col2, l1);
                        int pos1 = IntMath.multiplyAdd(row1, nextCol1, l1);
                        int pos2 = IntMath.multiplyAdd(row2, nextCol2, l1);
                        chars2[pos] = chars1[pos1];
                        chars2[next] = chars1[pos2];
                    } else {
                        int pos1 = IntMath.multiplyAdd(row1, col2, l1);
                        int pos2 = IntMath.multiplyAdd(row2, col1, l1);
                        chars2[pos] = chars1[pos1];
                        chars2[next] = chars1[pos2];
                    }
                }
            }
        }

        String str = new String(chars2);
        int tmp = flowCounter + 23;
        flowState = tmp % 128;
        return str;
    }

    static void initDecoderTables() {
        alphabet = new char[]{};
        alphabetWidth = '\u0006';
    }

    private int super$hashCode() {
        return super.hashCode();
    }

}
