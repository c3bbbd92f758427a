/*
 * Broadcast receiver that, for any intent, logs the action and then posts a keep-alive task and a
 * periodic-task runner, in that order, to the handler of the JedAIApiWrapperThreadSafe singleton.
 * A static char table and key feed decodeString for the log text.
 */
package com.fenronor.jedai.core.watchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.JedAIApiKeepAlive;
import com.fenronor.jedai.core.api.JedAIApiPeriodicTaskRunner;
import com.fenronor.jedai.core.logger.JedAILogger;

public class AlarmReceiver extends BroadcastReceiver {

	private static final JedAILogger logger = JedAILogger.getLogger(AlarmReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent or a null action is logged as an empty string instead of failing.
		String action = (intent != null ? intent.getAction() : null);
		logger.finer(decodeString(47, (char) 0, 0).intern(), (action == null ? "" : action));
		JedAIApiWrapperThreadSafe apiWrapperThreadSafe = JedAIApiWrapperThreadSafe.getInstance();
		apiWrapperThreadSafe.handler.post(new JedAIApiKeepAlive(apiWrapperThreadSafe));
		apiWrapperThreadSafe = JedAIApiWrapperThreadSafe.getInstance();
		apiWrapperThreadSafe.handler.post(new JedAIApiPeriodicTaskRunner(apiWrapperThreadSafe));
	}

	// Decodes an obfuscated string constant of length n starting at offset i of the table.
	private static String decodeString(int n, char c, int i) {
		char[] s = new char[n];
		int s_len = s.length;
		for(int j = 0; (j < s_len ? 10 : 82) != 82; j++) {
			// Char j is table[i + j] XOR j times key XOR c, worked out in long arithmetic and cut
			// to 16 bits by the cast; the table needs at least i + n entries.
			s[j] = (char) (table[i + j] ^ j * key ^ c);
		}

		return new String(s);
	}

	private static char[] table;
	private static long key;

	static {
		key = -6775353338887715134L;
		table = new char[] {};
	}

}
