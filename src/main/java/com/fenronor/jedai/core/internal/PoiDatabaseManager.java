/*
 * Holds the POI source that callers register against and a set of weak callback references, plus a
 * PoiListenerImpl built with this manager so that the listener can reach both. The static block
 * sets decodeSeed before the shared logger is created. decryptString depends on decodeSeed, and
 * the static initializer sets that seed before any call can reach it.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class PoiDatabaseManager {

	static int decodeStateA;
	private static long decodeSeed;
	static int decodeStateB;

	final PoiSource poiRepository;
	/**
	 * The weak references let a callback be collected while it is still registered; an entry whose
	 * referent is gone stays in the set until PoiListenerImpl clears it.
	 */
	Set<WeakReference<JedAIApi.Callback>> callbacks = new HashSet<>();
	PoiLocationTracker.PoiListener poiListener = new PoiListenerImpl(this);

	static final JedAILogger logger;

	static {
		decodeStateB = 1;
		initDecodeSeed();
		logger = JedAILogger.getLogger(PoiDatabaseManager.class);
		int offset = decodeStateA + 109;
		decodeStateB = offset % 128;
		int mod = offset % 2;
	}

	@Inject
    public PoiDatabaseManager(PoiSource poiRepository) {
		this.poiRepository = poiRepository;
    }

	// Decodes an obfuscated string: the first char is the key for the remaining chars.
	static String decryptString(String encoded) {
		int offset = decodeStateA + 67;
		decodeStateB = offset % 128;
		int mod = offset % 2;

		char[] chars = encoded != null ? encoded.toCharArray() : null;
		// The input must hold at least one char, the key, and the output is one char shorter.
		char key = chars[0];
		char[] result = new char[chars.length - 1];
		int offset1 = decodeStateB + 119;
		decodeStateA = offset1 % 128;
		if (offset1 % 2 != 0) {}
		for (int i = 1; i < chars.length; i++) {
			// The char at index i is xored with i times the key and with decodeSeed, so the same
			// char decodes differently at each position.
			result[i - 1] = (char) (chars[i] ^ i * key ^ decodeSeed);
			int offset2 = decodeStateB + 39;
			decodeStateA = offset2 % 128;
			int mod2 = offset2 % 2;
		}
		return new String(result);
	}

	static void initDecodeSeed() {
		decodeSeed = 4088304061265651341L;
	}
}
