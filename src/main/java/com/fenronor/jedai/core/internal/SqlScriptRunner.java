/*
 * Runs a SQL script against the given database: the script text and its separator both come from
 * decryptString, the script is split on the separator and each piece goes to execSQL in order.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class SqlScriptRunner {
	private static int obfuscationCounter = 1;
	private static int obfuscationState = 0;

	public static void executeScript(SQLiteDatabase sqLiteDatabase) throws SQLException {
		
		String script = decryptString("").intern();
		String separator = decryptString("").intern();
		// String.split treats the separator as a regex; an SQLException from any statement stops
		// the loop with earlier statements already applied.
		for (String statement : script.split(separator))
		{
			sqLiteDatabase.execSQL(statement);
			int i = obfuscationCounter + 97;
			obfuscationState = i % 128;
			i %= 2;
		}
		int k = obfuscationState + 75;
		obfuscationCounter = k % 128;
		if (k % 2 != 0) {
			return;
		}
		int m = 56 / 0;
	}

	private static long xorKey = 7049453847765021839L;

	// Decodes an obfuscated string: permutes it, then XORs it against its first four chars.
	private static String decryptString(String s) {
		char[] chars = null;
		int i = obfuscationState + 117;
		obfuscationCounter = i % 128;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		if (s != null) {
			int k = obfuscationState + 77;
			obfuscationCounter = k % 128;
			chars = s.toCharArray();
			if (k % 2 == 0) {
				int m = 15 / 0;
			}
		}
		char[] decoded = CharPermutation.permute(xorKey, chars);
		int part = obfuscationState + 107;
		obfuscationCounter = part % 128;
		part %= 2;
		int j = 4;

		while (j < decoded.length) {
			decoded[j] ^= decoded[j % 4] ^ (j - 4) * xorKey;
			j += 1;
		}

		return new String(decoded, 4, decoded.length - 4);
	}
}
