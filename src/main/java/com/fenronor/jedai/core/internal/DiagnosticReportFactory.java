/*
 * Produces a diagnostic stream report: generate asks the injected ReportGenerator for a report
 * path and, when it gets one, wraps it in a StreamReport whose header holds the configured header
 * name. Every string the class uses comes from decodeString, which depends on keyTable, so
 * initKeys runs in the static block before LOG is set and before any call.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.StreamReport;

import java.io.IOException;
import java.util.Locale;

public class DiagnosticReportFactory implements IReportFactory {

	private static int callCounter;
	private static int[] keyTable;
	private static final JedAILogger LOG;
	private static int stateIndex;

	private final ReportGenerator reportStorage;
	private final ConfigController configProvider;

	public DiagnosticReportFactory(ConfigController configProvider, ReportGenerator reportStorage) {
		this.reportStorage = reportStorage;
		this.configProvider = configProvider;
	}

	@Override
	public String getId() {
		int i = stateIndex + 3;
		callCounter = i % 128;
		String id = decodeString(new int[]{}, 31).intern();
		int i2 = stateIndex + 35;
		callCounter = i2 % 128;
		if (i2 % 2 != 0)
			try {
				((Object[]) null).hashCode();
			} catch (Throwable e) {
				throw e;
			}
		return id;
	}

	@Override
	public Report generate() throws IOException {

		int i = stateIndex + 51;
		callCounter = i % 128;

		// Two format arguments are passed, the configured header name and the integer 1; a null
		// anywhere in the config getter chain throws NullPointerException here.
		String header = String.format(
				Locale.ENGLISH,
				decodeString(new int[]{}, 6).intern(),
				configProvider.getConfig().getFenronorDefaultConfig().getOperational().reportSettings.streamSettings.headerSettings.headerName,
				1);

		String reportPath = reportStorage.generateReport(decodeString(new int[]{}, 26).intern());
		// A null path does not throw: the method logs at fine level and returns null, so callers
		// must check for null.
		if ((reportPath != null)) {
			return new StreamReport(header, reportPath, true);

		}
		int i3 = callCounter + 33;
		stateIndex = i3 % 128;
		if (i3 % 2 == 0) {
			LOG.fine(decodeString(new int[]{}, 110).intern());
		} else {
			LOG.fine(decodeString(new int[]{}, 50).intern());
		}

		return null;
	}

	static {
		callCounter = 0;
		stateIndex = 1;
		initKeys();
    
		LOG = JedAILogger.getLogger(DiagnosticReportFactory.class);

		int i = callCounter + 29;
		stateIndex = i % 128;
		if ((i % 2 == 0 ? 27 : 23) != 23)
			try {
				((Object[]) null).hashCode();
			} catch (Throwable e) {
				throw e;
			}
	}

	// Decodes an obfuscated string from packed character pairs.
	private static String decodeString(int[] chars, int length) {
		char[] chunk = new char[4];
		char[] result = new char[chars.length << 1];
		// Works on a copy of keyTable, so the shared table stays as initKeys set it, whatever the
		// cipher call does with the key.
		int[] key = keyTable.clone();
		int i = 0;

		while ((i < chars.length ? '2' : 'K') == '2') {
			// Each pair of ints yields four chars, the high and low 16 bits of each; for example
			// two ints fill result[0..3], so result holds twice as many chars as the input has
			// ints.
			chunk[0] = (char) (chars[i] >> 16);
			chunk[1] = (char) (chars[i]);
			chunk[2] = (char) (chars[i + 1] >> 16);
			chunk[3] = (char) (chars[i + 1]);
			BlowfishBlockCipher.encryptBlock(chunk, key, false);
			result[i << 1] = chunk[0];
			result[(i << 1) + 1] = chunk[1];
			result[(i << 1) + 2] = chunk[2];
			result[(i << 1) + 3] = chunk[3];
			i += 2;
			int j = callCounter + 77;
			stateIndex = j % 128;

		}
		// Only the first length chars are kept, which drops any chars beyond the requested length.
		String decoded = new String(result, 0, length);

		int k = callCounter + 83;
		stateIndex = k % 128;
		if (k % 2 == 0)
			try {
				int size = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		return decoded;
	}

	static void initKeys() {
		keyTable = new int[]{};
	}
}
