/*
 * Supplies one lazily opened SharedPreferences instance, kept alongside the injected Context,
 * PrefsOpener and LocationRecorder. The first getPreferences call builds the preferences name with
 * decode from the static character table, logs it at finest level through PrefsOpener.LOG, opens
 * the file and caches it. Later calls return the cached instance.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.ByteBuffer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SharedPreferencesProvider {
	private final Context context;
	private final PrefsOpener logger;
	final LocationRecorder config;
	private SharedPreferences preferences;
	
	@Inject
	public SharedPreferencesProvider(Context context, PrefsOpener logger, LocationRecorder config) {
		// Nothing touches storage until getPreferences first runs.
		this.preferences = null;
		this.context = context;
		this.logger = logger;
		this.config = config;
	}
	
	// Opens the shared preferences lazily on first use.
	final SharedPreferences getPreferences()
	{
		if (this.preferences == null) {
			int i = obfuscationCounter + 3;
			obfuscationState = i % 128;
			int parity = i % 2;
			// The name is 27 chars read from offset 0 of the table with a zero mask.
			String prefsName = decode('\0', 27, 0).intern();
			PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), prefsName);
			// Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
			preferences = this.context.getSharedPreferences(prefsName, 0);
		}
		SharedPreferences result = this.preferences;
		int i = obfuscationCounter + 121;
		obfuscationState = i % 128;
		int parity = i % 2;
		return result;
	}
	
	private static int obfuscationCounter = 1;
	private static int obfuscationState;
	private static long xorKey = 6383890558601467855L;
	private static char[] encodedChars;
	static {
		try {
			char[] chars = new char[540];
			ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(chars, 0, 540);
			encodedChars = chars;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	// Decodes a string from the embedded character table.
	static String decode(char mask, final int length, final int offset) {
		int seed = obfuscationState + 29;
		obfuscationCounter = seed % 128;
		int parity = seed % 2;
		char[] decoded = new char[length];
		int i = 0;
		while (i < length) {
			int branch = obfuscationState + 47;
			obfuscationCounter = branch % 128;
			if (branch % 2 == 0) {
				decoded[i] = (char) (encodedChars[offset / i] / (i * xorKey) / mask);
				i += 24;
				continue;
			}
			decoded[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ mask);
			i++;
		}
		return new String(decoded);
	}
	
	// Rethrows any throwable without wrapping it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
