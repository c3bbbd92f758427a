/*
 * Produces a StreamReport whose file name is built from the configured report format pattern and
 * whose body comes from ReportGenerator. generate returns null when the generator has no report,
 * logging that case, so callers must expect a null Report. Its string constants come from
 * decodeText, which depends on the four keys set by initKeys in the static block.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.StreamReport;

import java.io.IOException;
import java.util.Locale;

public class StreamReportFactory implements IReportFactory {
    private static char key0;
    private static char key1;
    private static char key2;
    private static char key3;
    private static final JedAILogger logger;

    static {
        // The keys must be set before the logger is created and before any decodeText call, since
        // decoding uses them.
        initKeys();
        logger = JedAILogger.getLogger(StreamReportFactory.class);
    }

    private final ConfigController configProvider;
    private final ReportGenerator reportConfig;

    @Override
    public String getId() {
        return null;
    }

    public StreamReportFactory(ConfigController configProvider, ReportGenerator reportConfig) {
        this.reportConfig = reportConfig;
        this.configProvider = configProvider;
    }

    @Override
    public Report generate() throws IOException {
        // The format pattern comes from the operational report output settings of the current
        // configuration.
        String type = configProvider.getConfig().getFenronorDefaultConfig().getOperational()
                .reportSettings.output.format.pattern;
        // Locale.ENGLISH keeps number formatting in the file name the same on every device locale.
        String filename = String.format(Locale.ENGLISH, decodeText("").intern(), type, 1);

        String report = reportConfig.generateReport(decodeText("").intern());
        if (report == null) {
            logger.fine(decodeText("").intern());
            return null;
        }

        return new StreamReport(filename, report, true);
    }

    // Decodes an obfuscated string constant; the first decoded char holds the length
    private static String decodeText(String input) {
        char[] chars = input.toCharArray();
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        // Input is handled two chars at a time, so its length must be even or chars[i + 1] goes
        // out of bounds.
        for (int i = 0; i < chars.length; i += 2) {
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            CharTeaCipher.scramble(pair, key0, key1, key2, key3);
            result[i] = pair[0];
            result[i + 1] = pair[1];
        }

        int len = (int) result[0];
        // The length char is skipped: if result[0] is 5, the string is result[1] through
        // result[5], so the length must not exceed the decoded chars minus one.
        return new String(result, 1, len);
    }

    static void initKeys() {
        key2 = '\u1bf7';
        key3 = '\ucd1b';
        key1 = '\u9b25';
        key0 = '\ue103';
    }
}
