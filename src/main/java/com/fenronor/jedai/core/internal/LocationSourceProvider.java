/*
 * Supplies a LocationManagerSource subclass: its constructor hands the injected Context,
 * LocationManager, logging service, event sink and device settings to the superclass, plus a name
 * string built at runtime by decodeString. getStatus returns one of two strings produced by
 * decodeString, picked by the parity of a shared static counter. The static fields stateCounter
 * and stateIndex are read and rewritten by both methods, so each call shifts which branch the next
 * call takes.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

public final class LocationSourceProvider extends LocationManagerSource {

	private static int decodeKeyInt;
	private static char decodeKeyChar;
	/**
	 * Mixed into every decoded character alongside decodeKeyInt and decodeKeyChar.
	 */
	private static long decodeKeyLong = -2414645162841420936L;
	private static int stateCounter;
	private static int stateIndex = 1;

	@Inject
	public LocationSourceProvider(Context context, LocationManager locationManager, LoggingService loggingService,
			EventSink eventSink, DeviceSettings deviceSettings) {
		super(context, locationManager, loggingService,
				decodeString("", '\0', "", "", -173960317).intern(), eventSink, deviceSettings);
	}

	@Override
	public String getStatus() {
		int step = stateCounter + 75;
		// With stateCounter at 0, step is 75, which is odd, so the decodeString call with shift 0
		// supplies the status.
		stateIndex = step % 128;
		String status = (step % 2 == 0 ? decodeString("", '\0', "", "", 1) :
				decodeString("", '\0', "", "", 0)).intern();
		int check = stateCounter + 21;
		stateIndex = check % 128;
		if (check % 2 == 0) {
			((Object) null).hashCode();
		}
		return status;
	}

	// Decodes an obfuscated string literal using a mutable table and key.
	private static String decodeString(String s, char c, String keyString, String tableString, int shift) {
		char[] table = tableString != null ? tableString.toCharArray() : null;
		char[] key = keyString != null ? keyString.toCharArray() : null;

		char[] source = null;
		if (s != null) {
			int step = stateIndex + 117;
			stateCounter = step % 128;
			source = s.toCharArray();
			if (step % 2 != 0) {
				((Object) null).hashCode();
			}
		}

		// Works on clones, so changing the first table char and the third key char leaves the
		// caller's arrays untouched.
		char[] tableCopy = table.clone();
		char[] keyCopy = key.clone();
		tableCopy[0] = (char) (c ^ tableCopy[0]);
		keyCopy[2] += (char) shift;

		int length = source.length;
		char[] ret = new char[length];
		int k = 0;
		while (k < length) {
			int step = stateCounter + 109;
			stateIndex = step % 128;
			if (step % 2 == 0) {
				CharMixer.mixStep(tableCopy, keyCopy, k);
				ret[k] = (char) (int) (((source[k] & tableCopy[(k >>> 4) + 5] & decodeKeyLong) + decodeKeyInt) * decodeKeyChar);
				k += 104;
				continue;
			}
			CharMixer.mixStep(tableCopy, keyCopy, k);
			// Each output char is the source char XORed with a table entry chosen by (k + 3) % 4,
			// so k = 0 uses index 3 and k = 1 uses index 0.
			ret[k] = (char) (int) (source[k] ^ tableCopy[(k + 3) % 4] ^ decodeKeyLong ^ decodeKeyInt ^ decodeKeyChar);
			k++;
		}

		return new String(ret);
	}
}
