/*
 * Serializable record of one resolve exchange, made of a visit timestamp plus request and response
 * strings in public fields. It also has a static routine that builds a string from a slice of
 * charTable, which passes through optional steps in a fixed order: rebuild, rotate, reverse, shift
 * down.
 */
package com.fenronor.jedai.core.smartpoi.anagogpoiresolver;

import java.io.Serializable;

public class FenronorPoiResolveData implements Serializable {

	public FenronorPoiResolveData() {

	}

	public FenronorPoiResolveData(long visitTimestamp, String request, String response) {
		mVisitTimestamp = visitTimestamp;
		mRequest = request;
		mResponse = response;
	}

	public long mVisitTimestamp;
	public String mRequest;
	public String mResponse;



	// Decodes an obfuscated string from the shared character table.
	public static String decodeData(boolean info, String input, int[] config) {
		try {
			byte[] frames = null;
			if((input == null ? 18 : 90) == 90) {
				frames = input.getBytes("ISO-8859-1");
			}
			// config holds offset, length, shift and rotation, in that order; the table needs at
			// least offset + length chars.
			int c = config[0];
			int n = config[1];
			int r = config[2];
			int k = config[3];

			int _n = n;
			char[] t1 = new char[_n];
			char[] table = charTable;

			java.lang.System.arraycopy(table, c, t1, 0, _n);

			char[] t2 = t1;
			if(frames != null) {
				t2 = new char[_n];
				char prev = 0;
				for(int i = 0; i < _n; i++) {
					if(frames[i] == 1) {
						// Twice the table char, plus 1 where the byte equals 1, minus the previous
						// result: t1 = {3, 5} with frames = {1, 0} gives 7, then 10 - 7 = 3. The
						// input needs at least n bytes.
						t2[i] = (char) ((t1[i] << 1) + 1 - prev);
					} else {
						t2[i] = (char) ((t1[i] << 1) - prev);
					}
					prev = t2[i];
				}
			}

			if(k > 0) {

				char[] tt1 = new char[_n];
				java.lang.System.arraycopy(t2, 0, tt1, 0, _n);
				int d = _n - k;

				// Rotates the first k chars to the end: with n = 5 and k = 2, abcde becomes cdeab.
				// k must not exceed n.
				java.lang.System.arraycopy(tt1, 0, t2, d, k);
				java.lang.System.arraycopy(tt1, k, t2, 0, d);
			}

			char[] t3 = null;
			if((info ? 43 : 109) == 43) {

				t3 = new char[_n];
				for(int i = 0; (i < _n ? 38 : 50) != 50; i++) {
					int mirror = _n - i - 1;
					t3[i] = t2[mirror];
				}
			} else {
				t3 = t2;
			}

			if(r > 0) {
				for(int i = 0; i < _n; i++) {
					t3[i] -= config[2];
				}
			}

			return new String(t3);
		} catch (Throwable thrown) {
			// The generic cast lets checked exceptions leave unchanged without being declared.
			throw rethrow(thrown);
		}

	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static char[] charTable = {};

}
