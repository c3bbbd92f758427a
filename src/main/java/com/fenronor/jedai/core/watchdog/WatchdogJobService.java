/*
 * Job scheduler entry point with the same path as AlarmReceiver: each job start logs, then posts a
 * keep-alive task followed by a periodic-task runner to the JedAIApiWrapperThreadSafe singleton's
 * handler. decodeString maps chars in pairs through the static table, using key in its IntMath
 * index calls.
 */
package com.fenronor.jedai.core.watchdog;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.JedAIApiKeepAlive;
import com.fenronor.jedai.core.api.JedAIApiPeriodicTaskRunner;
import com.fenronor.jedai.core.internal.IntMath;
import com.fenronor.jedai.core.logger.JedAILogger;

public class WatchdogJobService extends JobService {

	private static final JedAILogger logger = JedAILogger.getLogger(WatchdogJobService.class);

	@Override
	public boolean onStartJob(JobParameters params) {
		logger.finer(decodeString((byte) 77, 28, "").intern());
		JedAIApiWrapperThreadSafe apiWrapperThreadSafe = JedAIApiWrapperThreadSafe.getInstance();
		apiWrapperThreadSafe.handler.post(new JedAIApiKeepAlive(apiWrapperThreadSafe));
		apiWrapperThreadSafe = JedAIApiWrapperThreadSafe.getInstance();
		apiWrapperThreadSafe.handler.post(new JedAIApiPeriodicTaskRunner(apiWrapperThreadSafe));
		// False reports the job as already finished, so the posted tasks run on the handler
		// without keeping the job open.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		// False asks the system not to reschedule a stopped job.
		return false;
	}

	// Decodes an obfuscated string constant pairwise through the character grid.
	private static String decodeString(byte bt, int n, String s) {
		char[] ss = s == null ? null : s.toCharArray();
		char[] t = table;
		char key = WatchdogJobService.key;
		char[] r = new char[n];
		int i;
		if(n % 2 != 0) {
			// The array index is evaluated first, so both sides use the decremented n, and the odd
			// last char is only shifted down by bt, leaving an even count for the pair loop.
			r[--n] = (char) (ss[n] - bt);
		}
		if(n > 1) {
			i = 0;
		} else {
			// With fewer than two chars left, starting at 3 makes the pair loop skip.
			i = 3;
		}

		for(; i < n; i += 2) {
			char c1 = ss[i];
			char c2 = ss[i + 1];
			if(c1 != c2) {
				int row1 = IntMath.divide(c1, key);
				int col1 = IntMath.remainder(c1, key);
				int row2 = IntMath.divide(c2, key);
				int col2 = IntMath.remainder(c2, key);
				// Different chars use three cases depending on whether the IntMath row and column
				// values match: same column, same row, or neither.
				if(col1 == col2) {
					int index1 = IntMath.wrapIndex(row1, key);
					int index2 = IntMath.wrapIndex(row2, key);
					index1 = IntMath.multiplyAdd(index1, col1, key);
					index2 = IntMath.multiplyAdd(index2, col2, key);
					r[i] = t[index1];
					r[i + 1] = t[index2];
				} else if(row1 == row2) {
					col1 = IntMath.wrapIndex(col1, key);
					col2 = IntMath.wrapIndex(col2, key);
					col1 = IntMath.multiplyAdd(row1, col1, key);
					col2 = IntMath.multiplyAdd(row2, col2, key);
					r[i] = t[col1];
					r[i + 1] = t[col2];
				} else {
					// Neither row nor column matches, so the two chars exchange columns, each
					// keeping its own row.
					int index1 = IntMath.multiplyAdd(row1, col2, key);
					int index2 = IntMath.multiplyAdd(row2, col1, key);
					r[i] = t[index1];
					r[i + 1] = t[index2];
				}
			} else {
				// A doubled char bypasses the table and is only shifted down by bt.
				r[i] = (char) (c1 - bt);
				r[i + 1] = (char) (c2 - bt);
			}
		}
		return new String(r);
	}

	private static char[] table;
	private static char key;

	static {
		table = new char[] {};
		key = '\5';
	}
}
