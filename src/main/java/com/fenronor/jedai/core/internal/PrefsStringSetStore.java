/*
 * Keeps a set of SharedPreferences names in its own private preferences file, so that other
 * per-session stores can be listed and removed. The constructor opens that file. getEntries reads
 * the set, and remove rewrites it without one name and then wipes the named store's own
 * preferences. The keys, the file name and the log texts come from decode, whose lookup table and
 * mode flags the static initializer fills before any instance exists.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PrefsStringSetStore {
	final SharedPreferences prefs;
	final Context context;
	private PrefsOpener prefsOpener;
	final static JedAILogger logger = JedAILogger.getLogger(PrefsStringSetStore.class);
	private static char[] decodeTable;
	private static int decodeOffset;
	private static boolean useBytes;
	private static boolean useChars;
	// The two counters below only drive opaque branches.
	private static int flowState = 1;
	private static int flowCounter;

	@Inject
	public PrefsStringSetStore(Context context, PrefsOpener storeOpener) {
		this.context = context;
		this.prefsOpener = storeOpener;
		String listName =
				decode(127, null, null, "").intern();
		PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), listName);
		// MODE_PRIVATE limits the file to this app's user ID.
		prefs = this.context.getSharedPreferences(listName, Context.MODE_PRIVATE);
	}

	public final void remove(ActivitySessionPrefs store) {
		int counter = flowCounter + 119;
		flowState = counter % 128;
		int parity = counter % 2;
		// Works on the copy from getEntries and then writes the whole set back; removing an absent
		// name leaves the set unchanged, but it is still rewritten.
		Set<String> list = getEntries();
		list.remove(store.prefsName);
		prefs.edit().putStringSet(decode(127, null, null, "").intern(), list)
				.apply();
		logger.fine(decode(127, null, null, "").intern(), store.prefsName,
				TextUtils.join(decode(127, null, null, "").intern(), list));
		// The removed store's own preferences are cleared only after its name has left the list.
		store.prefs.edit().clear().apply();
		int counter2 = flowState + 115;
		flowCounter = counter2 % 128;
		int parity2 = counter2 % 2;
	}

	public final Set<String> getEntries() {
		// Copies the stored set because SharedPreferences must not have the instance it returns
		// changed; a missing key yields an empty set.
		HashSet<String> entries = new HashSet<>(prefs.getStringSet(decode(127, null, null, "").intern(),
				new HashSet<>()));
		int counter = flowCounter + 51;
		flowState = counter % 128;
		if (counter % 2 == 0) {
			((Object) null).hashCode();
			return entries;
		} else
			return entries;
	}

	// Decodes an obfuscated string constant from bytes, codes or chars.
	static String decode(int shift, String text, int[] codes, String encoded) {
		try {
			Object source = text;
			byte[] bytes = encoded != null ? encoded.getBytes("") : null;
			if (text != null) {
				int counter = flowState + 97;
				flowCounter = counter % 128;
				if (counter % 2 == 0) {
					source = text.toCharArray();
				} else {
					source = text.toCharArray();
					int hashCode = 38 / 0;
				}
			}
			char[] chars = (char[]) source;
			char[] table = decodeTable;
			int offset = decodeOffset;
			// The mode is chosen by flags: useBytes first, then the int codes unless useChars is
			// set, otherwise the chars of text. Each mode reads its input back to front, looks the
			// element up in decodeTable at a shifted index and subtracts decodeOffset, so the last
			// element gives the first character.
			if (useBytes) {
				int counter = flowCounter + 85;
				flowState = counter % 128;
				int parity = counter % 2;
				int len = bytes.length;
				char[] result = new char[len];
				for (int i = 0; i < len; i++)
					result[i] = (char) (table[bytes[len - 1 - i] + shift] - offset);
				return new String(result);
			}
			if (!useChars) {
				int len = codes.length;
				char[] result = new char[len];
				for (int i = 0; i < len; i++)
					result[i] = (char) (table[codes[len - 1 - i] - shift] - offset);
				return new String(result);
			}
			int counter = flowState + 49;
			flowCounter = counter % 128;
			int len = chars.length;
			char[] result = new char[len];
			for (int j = 0; j < len; j++)
				result[j] = (char) (table[chars[len - 1 - j] - shift] - offset);
			return new String(result);
		} catch (Throwable t) {
			// Any failure, including a checked one from getBytes, leaves this method unwrapped.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Sets the table, the offset and both mode flags that decode reads; because useBytes is true,
	 * decode takes the byte path.
	 */
	static void initTables() {
		decodeOffset = 95;
		useChars = true;
		decodeTable = new char[]{
		};
		useBytes = true;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased at run time, so the original throwable propagates as it
		// is and the declared return is never reached.
		throw (T) thrown;
	}

	static {
		initTables();
		int counter = flowCounter + 85;
		flowState = counter % 128;
		int parity = counter % 2;
	}
}
