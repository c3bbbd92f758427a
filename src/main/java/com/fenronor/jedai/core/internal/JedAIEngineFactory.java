/*
 * Builds the reporter object that a Dagger component asks for: create stores a ServicesModule and
 * nine providers, and each get call pulls one value from every provider, passes them to
 * ServicesModule.provideReporter and returns the result after Preconditions.checkNotNull. The
 * null-check message is produced by decryptString. The static counters decodeStateF and
 * decodeStateG are shared by all three methods and by every instance. Each method adds a constant
 * to one counter and keeps the remainder mod 128 in the other, and get and decryptString use its
 * parity to pick a branch, so the branch taken depends on earlier calls.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JedAIEngineFactory implements Factory {

	/**
	 * These static counters and seeds are shared by every instance and every call, so changing any
	 * of them changes which branches later calls take and what decryptString returns.
	 */
	private static int decodeStateF;
	private static char decodeSeedF;
	private static int decodeStateG = 1;
	private static int decodeSeedE;
	private static long decodeKey = -3310629606507869172L;

	/**
	 * The providers below are only asked for values inside get, so nothing is built while the
	 * factory itself is created.
	 */
	private final ServicesModule appModule;
	private final Provider<Context> contextProvider;
	private final Provider<KeyValueStore> preferenceProvider;
	private final Provider<MetadataJsonWriter> configProvider;
	private final Provider<Clock> sessionProvider;
	private final Provider<ReportIDCreator> reportIdProvider;
	private final Provider<LocationRecorder> locationProvider;
	private final Provider<CoreDatabaseHelper> apiKeyProvider;
	private final Provider<VisitDao> executorProvider;
	private final Provider<LastExportedIdStore> deviceInfoProvider;

	/**
	 * The constructor is private, so instances come only from create.
	 */
	private JedAIEngineFactory(ServicesModule appModule, Provider<Context> contextProvider,
							   Provider<KeyValueStore> preferenceProvider,
							   Provider<MetadataJsonWriter> configProvider, Provider<Clock> sessionProvider,
							   Provider<ReportIDCreator> reportIdProvider,
							   Provider<LocationRecorder> locationProvider,
							   Provider<CoreDatabaseHelper> apiKeyProvider,
							   Provider<VisitDao> executorProvider, Provider<LastExportedIdStore> deviceInfoProvider) {
		this.appModule = appModule;
		this.contextProvider = contextProvider;
		this.preferenceProvider = preferenceProvider;
		this.configProvider = configProvider;
		this.sessionProvider = sessionProvider;
		this.reportIdProvider = reportIdProvider;
		this.locationProvider = locationProvider;
		this.apiKeyProvider = apiKeyProvider;
		this.executorProvider = executorProvider;
		this.deviceInfoProvider = deviceInfoProvider;
	}

	/**
	 * The arguments are stored without null checks, so a null provider fails only at the first
	 * get, when its get method is called.
	 */
	public static JedAIEngineFactory create(ServicesModule appModule, Provider<Context> contextProvider,
											Provider<KeyValueStore> preferenceProvider,
											Provider<MetadataJsonWriter> configProvider, Provider<Clock> sessionProvider,
											Provider<ReportIDCreator> reportIdProvider,
											Provider<LocationRecorder> locationProvider,
											Provider<CoreDatabaseHelper> apiKeyProvider,
											Provider<VisitDao> executorProvider, Provider<LastExportedIdStore> deviceInfoProvider) {
		JedAIEngineFactory factory = new JedAIEngineFactory(appModule, contextProvider, preferenceProvider, configProvider, sessionProvider, reportIdProvider, locationProvider, apiKeyProvider, executorProvider, deviceInfoProvider);
		// With decodeStateG at its start value of 1, the sum is 120, and decodeStateF becomes 120.
		int offset = decodeStateG + 119;
		decodeStateF = offset % 128;
		int mod = offset % 2;
		return factory;
	}

	@Override
	public final Object get() {
		// Starting from decodeStateG at 1, this call sets decodeStateF to 94 and, further down,
		// decodeStateG to 121.
		int offset = decodeStateG + 93;
		decodeStateF = offset % 128;
		int mod = offset % 2;
		// All nine providers are called on every get, and their values go to provideReporter in
		// the order of its parameters; checkNotNull throws with the decoded, interned message if
		// the reporter is null and otherwise returns it unchanged.
		Object ret = Preconditions.checkNotNull(appModule.provideReporter(contextProvider.get(), preferenceProvider.get(), configProvider.get(),
				sessionProvider.get(), reportIdProvider.get(), locationProvider.get(), apiKeyProvider.get(), executorProvider.get(), deviceInfoProvider.get()), decryptString("", '\u1b89', "", "", 0).intern());
		int offset2 = decodeStateF + 27;
		decodeStateG = offset2 % 128;
		if (offset2 % 2 == 0) {
            int unused = 99 / 0;
        }
        return ret;
	}

	// Decodes an obfuscated string by mixing key arrays and xoring them into the prefix chars.
	private static String decryptString(String prefix, char ciphertext, String suffix, String cipher, int overlap) {
		int key = decodeStateF + 59;
		decodeStateG = key % 128;
		int mod = key % 2;
		char[] ciphertextArr = null;
		// Each argument is turned into a char array only when it is non-null; cipher supplies the
		// key array that mixStep alters and suffix supplies the second array.
		if (cipher != null) {
			int offset = decodeStateG + 41;
			decodeStateF = offset % 128;
			int mod1 = offset % 2;
			ciphertextArr = cipher.toCharArray();
		}
		char[] suffixArr = suffix != null ? suffix.toCharArray() : null;
		char[] prefixArr = null;
		if (prefix != null) {
			int offset = decodeStateF + 43;
			decodeStateG = offset % 128;
			int mod1 = offset % 2;
			prefixArr = prefix.toCharArray();
			int offset1 = decodeStateG + 61;
			decodeStateF = offset1 % 128;
			int mod2 = offset1 % 2;
		}
		// The key arrays are cloned before being altered, so cipher needs at least one char and
		// suffix at least three: the first char of the cipher copy is xored with ciphertext, and
		// the third char of the suffix copy is raised by overlap.
		char[] prefixClone = (char[]) ciphertextArr.clone();
		char[] suffixClone = (char[]) suffixArr.clone();
		prefixClone[0] = (char) (ciphertext ^ prefixClone[0]);
		suffixClone[2] = (char) (suffixClone[2] + overlap);
		// The output has one char for each prefix char.
		char[] result = new char[prefixArr.length];
		// The loop advances i by hand, because the counter parity picks a branch on each pass.
		for (int i = 0; i < result.length;) {
			int offset2 = decodeStateF + 33;
			decodeStateG = offset2 % 128;
			if (offset2 % 2 == 0) {
				CharMixer.mixStep(prefixClone, suffixClone, i);
				result[i] = (char) (int) (((prefixArr[i] ^ prefixClone[i << 2 >>> 2]) % decodeKey ^ decodeSeedE) / decodeSeedF);
				i += 48;
			} else {
				// The odd path mixes the key arrays, then xors the prefix char with the key char
				// at (i + 3) % 4 and with the static seeds; for example, i = 0 reads key index 3
				// and i = 1 reads index 0.
				CharMixer.mixStep(prefixClone, suffixClone, i);
				result[i] = (char) (int)
						(
								prefixArr[i] ^ prefixClone[(i + 3) % 4] ^ decodeKey ^ decodeSeedE ^ decodeSeedF
						);
				i++;
			}
		}
		return new String(result);
	}
}
