package com.fenronor.jedai.core.internal;

import android.util.Log;

import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.Report;

import java.util.Locale;
import java.util.concurrent.Future;

import javax.inject.Inject;

public class RemoteConfigFetcher {

    private final SignatureVerifier validator;

    private final RecordWrapper uploader;

    private final LocationReportFactory reportGenerator;

    private static final JedAILogger logger;
    private static final TaggedLogger logConfig;
    private static int counter;
    private static int state;

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        counter = 1;
        initKeys();
        logger = JedAILogger.getLogger(RemoteConfigFetcher.class);
        String simpleName = RemoteConfigFetcher.class.getSimpleName();
        if (NamedSlotRegistry.instance == null) {
            NamedSlotRegistry.instance = new NamedSlotRegistry();
            int created = state + 67;
            counter = created % 128;
            int createdParity = created % 2;
        }
        logConfig = NamedSlotRegistry.instance.getSlot(simpleName);
        int next = counter + 57;
        state = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            // Throws a NullPointerException on this path
            try {
                ((RemoteConfigFetcher) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Inject
    public RemoteConfigFetcher(SignatureVerifier validator, RecordWrapper uploader,
                           LocationReportFactory reportGenerator) {
        this.validator = validator;
        this.uploader = uploader;
        this.reportGenerator = reportGenerator;
    }

    public final String uploadReport() {
        int next = state + 27;
        counter = next % 128;
        int parity = next % 2;
        Report report;
        if (parity == 0) {
            logger.info(decodeString("").intern());
            report = this.reportGenerator.generate();
            try {
                int trap = 75 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            logger.info(decodeString("").intern());
            report = this.reportGenerator.generate();
        }
        if (report == null) {
            logger.error(decodeString("").intern());
            int missing = counter + 89;
            state = missing % 128;
            int missingParity = missing % 2;
            return null;
        }

        HttpRequestExecutor call = this.uploader.wrap(report.createRequest());
        call.future = call.executor.submit(new HttpRequestCallable(call, null));
        Future future = call.future;
        String payload;
        String signature;
        try {
            HttpResponse response = (HttpResponse) future.get();
            payload = response.body;
            signature = response.header;
            boolean active = InternalSettings.getInstance().isSessionActive();
            int status = response.statusCode;
            String url = response.url;
            if (status >= 400) {
                String message = HttpStatusFormatter.formatMessage(status, url);
                if (status < 500) {
                    int clientError = counter + 9;
                    state = clientError % 128;
                    int clientErrorParity = clientError % 2;
                    if (active) {
                        throw new RuntimeException(message);
                    }
                }
                TaggedLogger tagged = logConfig;
                String format = decodeString("").intern();
                Object[] args = new Object[]{message};
                Log.println(6, tagged.tag, String.format(Locale.ENGLISH, format, args));
            }
        } catch (Exception e) {
            logger.error(e, decodeString("").intern());
            TaggedLogger tagged = logConfig;
            String format = decodeString("").intern();
            Object[] args = new Object[]{e.getMessage()};
            Log.println(6, tagged.tag, String.format(Locale.ENGLISH, format, args));
            return null;
        }

        int verifyStep = state + 87;
        counter = verifyStep % 128;
        if (verifyStep % 2 == 0) {
            boolean verified = this.validator.verify(payload, signature);
            // Throws a NullPointerException on this path
            try {
                ((RemoteConfigFetcher) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (!verified) {
                logger.error(decodeString("").intern(), payload, signature);
                return null;
            }
        } else if (!this.validator.verify(payload, signature)) {
            logger.error(decodeString("").intern(), payload, signature);
            return null;
        }

        TaggedLogger tagged = logConfig;
        String format = decodeString("").intern();
        Object[] args = new Object[]{payload};
        if (tagged.isEnabled(JedAILogLevel.INFO)) {
            Log.println(4, tagged.tag, String.format(Locale.ENGLISH, format, args));
        }
        return payload;
    }

    // Decodes an obfuscated string two characters at a time; the first decoded char is the length
    private static String decodeString(String encoded) {
        Object source = encoded;
        int next = state + 25;
        counter = next % 128;
        int parity = next % 2;
        if (encoded != null) {
            int inner = state + 57;
            counter = inner % 128;
            int innerParity = inner % 2;
            source = encoded.toCharArray();
        }

        char[] chars = (char[]) source;
        char[] decoded = new char[chars.length];
        char[] block = new char[2];

        for (int i = 0; i < chars.length; i += 2) {
            block[0] = chars[i];
            int nextIndex = i + 1;
            block[1] = chars[nextIndex];
            CharTeaCipher.scramble(block, keyA, keyB, keyC, keyD);
            decoded[i] = block[0];
            decoded[nextIndex] = block[1];
        }

        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    static void initKeys() {
        keyC = '\u14d6';
        keyD = '\u3db8';
        keyB = '\ubdd3';
        keyA = '\ua307';
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
