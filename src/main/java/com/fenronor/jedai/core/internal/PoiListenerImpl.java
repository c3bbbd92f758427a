/*
 * Reacts to POI tracking updates on behalf of a PoiDatabaseManager. When callbacks are waiting,
 * each live one is told that the database was updated, the set is emptied, and a posted task then
 * removes the manager's listener from its POI source. The listener reaches the callbacks, the
 * source and the logger through its parent, so it shares that manager's state. Log text comes from
 * decodeString, which builds chars from a slice of decodeTable using a mask, a rotation, a
 * reversal and a delta step.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.os.Handler;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.poi.Poi;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class PoiListenerImpl implements PoiLocationTracker.PoiListener {

	private static int decodeStateC;
	private static char[] decodeTable = {};
	private static int decodeStateD = 1;
	/**
	 * This is the manager whose callbacks and source this listener works on; it is set once, in
	 * the constructor.
	 */
	final PoiDatabaseManager parent;

	PoiListenerImpl(PoiDatabaseManager parent) {
        this.parent = parent;
    }

    @Override
    public final void onTrackingUpdate() {
        int offset = decodeStateC + 113;
        decodeStateD = offset % 128;
        int mod = offset % 2;
        PoiDatabaseManager.logger.fine(decodeString(true, "", new int[]{}).intern());
		// The size check chooses between notifying callbacks and only logging; in the empty case
		// both parity branches log the same way.
		if (parent.callbacks.size() != 0) {
			for (Iterator<WeakReference<JedAIApi.Callback>> itr = parent.callbacks.iterator(); itr.hasNext();) {
				WeakReference<JedAIApi.Callback> weakReference = itr.next();
				// Cleared references are skipped, so each surviving callback is told once per
				// update.
				if (weakReference.get() != null) {
					weakReference.get().onPoiDatabaseUpdated();
				}
			}
			// Clearing the set makes each registration one-shot: a callback added after this point
			// is notified only by a later update.
			parent.callbacks.clear();
			// The listener is removed in a task posted to a Handler, so the removal runs after
			// this method has returned; new Handler() binds to the calling thread's Looper, so
			// this method must run on a thread that has one.
			new Handler().post(new Runnable() {
				@Override
				public final void run() {
					parent.poiRepository.removeListener(parent.poiListener);
				}
			});
		} else {
            int offset2 = decodeStateD + 121;
            decodeStateC = offset2 % 128;
			if (offset2 % 2 != 0) {
                PoiDatabaseManager.logger.fine(decodeString(false, "", new int[]{}).intern());
			} else {
                PoiDatabaseManager.logger.fine(decodeString(false, "", new int[]{}).intern());
			}
		}
    }

	// Decodes an obfuscated string from the char table, using the mask bytes and the
	// start, length, delta and rotation values in params.
	private static String decodeString(boolean reverse, String mask, int[] params) {
		try {
			byte[] maskBytes = mask != null ? mask.getBytes("") : null;
			// params must hold at least four values, and a fifth when the shift path runs; start
			// and length pick the slice of decodeTable to copy.
			int start = params[0];
			int length = params[1];
			int delta = params[2];
			int rotation = params[3];
			char[] table = decodeTable;
			char[] chars = new char[length];
			System.arraycopy(table, start, chars, 0, length);
			char[] decoded;
			if (maskBytes != null) {
				decoded = new char[length];
				char previous = '\0';
				// With a mask, each char is doubled, plus one where the mask byte matches the
				// value chosen by parity, minus the previous decoded char; for example, chars 3
				// and then 5 with no plus one give 6 and then 10 - 6 = 4.
				for (int i = 0; i < length; i++) {
					int offset = decodeStateD + 111;
					decodeStateC = offset % 128;
					if (offset % 2 != 0 ? maskBytes[i] == 0 : maskBytes[i] == 1) {
						decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
					} else {
						decoded[i] = (char) ((chars[i] << 1) - previous);
					}
					previous = decoded[i];
				}
			} else {
				decoded = chars;
			}
			if (rotation > 0) {
				int offset = decodeStateC + 107;
				decodeStateD = offset % 128;
				if (offset % 2 == 0) {
					char[] copy = new char[length];
					System.arraycopy(decoded, 0, copy, 0, length);
					System.arraycopy(copy, 0, decoded, length >> rotation, rotation);
					System.arraycopy(copy, rotation, decoded, 0, length + rotation);
				} else {
					// This path rotates the slice left by rotation: with length 5 and rotation 2,
					// abcde becomes cdeab.
					char[] copy = new char[length];
					System.arraycopy(decoded, 0, copy, 0, length);
					int split = length - rotation;
					System.arraycopy(copy, 0, decoded, split, rotation);
					System.arraycopy(copy, rotation, decoded, 0, split);
				}
			}
			char[] result;
			if (reverse) {
				int offset = decodeStateC + 121;
				decodeStateD = offset % 128;
				int mod = offset % 2;
				// The reversal writes into a new array, so decoded itself is left as it was.
				result = new char[length];
				for (int i = 0; i < length; i++) {
					result[i] = decoded[length - i - 1];
				}
			} else {
				result = decoded;
			}
			if (delta > 0) {
				int offset = decodeStateC + 69;
				decodeStateD = offset % 128;
				int i;
				if (offset % 2 == 0) {
					i = 1;
				} else {
					i = 0;
				}
				while (i < length) {
					int offset2 = decodeStateC + 25;
					decodeStateD = offset2 % 128;
					if (offset2 % 2 == 0) {
						result[i] <<= params[4];
						i += 19;
						continue;
					}
					// The step path subtracts delta from every char from i onward.
					result[i] -= params[2];
					i++;
				}
			}
			return new String(result);
		} catch (Throwable thrown) {
			// Any failure, such as an unknown charset or an index past the table, is rethrown
			// unchanged, so callers see the original exception without a checked throws clause.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void onPoiEntered(Location location, Poi poi) {
		int offset = decodeStateD + 59;
		decodeStateC = offset % 128;
		if (offset % 2 != 0) {
			((PoiListenerImpl) null).superHashCode();
		}
	}

	@Override
	public final void onPoiExited(Location location, Poi poi) {
		int offset = decodeStateD + 73;
		decodeStateC = offset % 128;
		if (offset % 2 != 0) {
			int unused = 45 / 0;
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The declared RuntimeException is never returned; the return type only lets callers write
		// throw sneakyThrow(...).
		throw (T) thrown;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
