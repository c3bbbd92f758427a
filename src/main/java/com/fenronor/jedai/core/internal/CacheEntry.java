/*
 * Models a cached record as a mutable EntryState wrapped by a CacheEntry that adds pending,
 * retry-count and creation-time bookkeeping, and converts it to and from Android database rows.
 * toContentValues writes the label, timestamps, flags, retry count and priority under decoded
 * column names. fromCursor rebuilds an entry by letting EntryState read its own columns, then
 * fills the wrapper fields from the same cursor. scheduleRetry derives the next attempt time from
 * createdAt with exponential backoff. Most methods also step the shared static counters flowIndex
 * and flowState modulo 128, which choose between branches that yield the same value.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

public final class CacheEntry {

	/**
	 * Source table for the int-based decodeString; each call reads the slice from offset to offset
	 * plus length.
	 */
	private static char[] encodedChars = {};

	private static long decodeMultiplier = -6161257619042221633L;
	// Counters that drive opaque branch predicates.
	private static int flowIndex = 1;
	private static int flowState;

	/**
	 * Holds the persisted fields; the public constructor sets only label, leaving id at -1,
	 * enabled true and priority 5.
	 */
	public static final class EntryState {

		private static long decodeKey = 5588420800893886155L;
		static int opIndex;
		static int opState = 1;

		/**
		 * Stays -1 unless loaded from a cursor; hashCode and therefore equals depend on it.
		 */
		long id = -1L;
		public boolean enabled = true;
		public boolean deleted;
		public boolean pinned;
		public boolean locked;
		public long created;
		public long lastUpdated;
		long nextAttempt;
		public long expiresAt;
		int priority = 5;
		String label;

		public EntryState(String label) {
			this.label = label;
		}

		/**
		 * Looks up each column by name, so column order does not matter; deleted becomes true only
		 * when its column holds exactly 1.
		 */
		private EntryState(Cursor cursor) {
			this.id         = cursor.getLong(cursor.getColumnIndex(decodeString("").intern()));
			this.lastUpdated = cursor.getLong(cursor.getColumnIndex(decodeString("").intern()));
			this.created    = cursor.getLong(cursor.getColumnIndex(decodeString("").intern()));
			this.expiresAt  = cursor.getLong(cursor.getColumnIndex(decodeString("").intern()));
			this.label      = cursor.getString(cursor.getColumnIndex(decodeString("").intern()));
			this.deleted    = cursor.getInt(cursor.getColumnIndex(decodeString("").intern())) == 1;
			this.priority   = cursor.getInt(cursor.getColumnIndex(decodeString("").intern()));
		}

		/**
		 * Wraps this very state object rather than a copy, so later changes to the state show
		 * through the entry; throws IllegalStateException when the expiry test passes and
		 * nextAttempt is already nonzero.
		 */
		public final CacheEntry toEntry() {
			int step = opIndex + 87;
			opState = step % 128;
			// The parity of opIndex + 87 picks the comparison: opIndex 0 gives 87, which is odd,
			// so the test becomes expiresAt != 0.
			boolean expiring = step % 2 == 0 ? expiresAt != 1L : expiresAt != 0L;
			if (expiring) {
				int check = opIndex + 3;
				opState = check % 128;
				if (nextAttempt != 0L) {
					throw new IllegalStateException(decodeString("").intern());
				}
			}

			CacheEntry entry = new CacheEntry(this);
			int next = opState + 33;
			opIndex = next % 128;
			if (next % 2 != 0) {
				try {
					int x = ((Object[]) null).length;
					return entry;
				} catch (Throwable e) {
					throw e;
				}
			}
			return entry;
		}

		// Decodes a string permuted with decodeKey; the first four chars act as the XOR key.
		private static String decodeString(String encoded) {
			char[] chars = encoded != null ? encoded.toCharArray() : (char[]) (Object) encoded;
			char[] permuted = CharPermutation.permute(decodeKey, chars);
			// The ternary only restates i < permuted.length.
			for (int i = 4; (i < permuted.length ? (char) 6 : (char) 14) != 14; i++) {
				int step = opIndex + 45;
				opState = step % 128;
				permuted[i] = (char) (permuted[i] ^ permuted[i % 4] ^ (i - 4) * decodeKey);
			}
			String result = new String(permuted, 4, permuted.length - 4);
			int step = opState + 17;
			opIndex = step % 128;
			return result;
		}
	}

	/**
	 * Shared with whoever built the EntryState, so writes through either reference are seen by
	 * both.
	 */
	final EntryState state;
	boolean pending;
	int retryCount;
	/**
	 * Base time for scheduleRetry; zero means unset and makes that method throw.
	 */
	long createdAt;

	public final boolean isEnabled() {
		int step = flowState + 41;
		flowIndex = step % 128;
		boolean enabled;
		if (step % 2 == 0) {
			enabled = state.enabled;
			try {
				int x = 27 / 0;
			} catch (Throwable e) {
				throw e;
			}
		} else {
			enabled = state.enabled;
		}
		return enabled;
	}

	public static boolean isFlagged() {
		boolean flagged;
		int step = flowState + 109;
		flowIndex = step % 128;
		if (step % 2 != 0) {
			flagged = false;
		} else {
			flagged = false;
			try {
				int x = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		}
		int next = flowState + 123;
		flowIndex = next % 128;
		if (next % 2 == 0) {
			try {
				int x = ((Object[]) null).length;
				return flagged;
			} catch (Throwable e) {
				throw e;
			}
		}
		return flagged;
	}

	public final boolean isPinned() {
		boolean pinned;
		int step = flowState + 13;
		flowIndex = step % 128;
		if (step % 2 != 0) {
			pinned = state.pinned;
		} else {
			pinned = state.pinned;
			try {
				int x = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		}
		int next = flowState + 41;
		flowIndex = next % 128;
		if (next % 2 == 0) {
			try {
				int x = ((Object[]) null).length;
				return pinned;
			} catch (Throwable e) {
				throw e;
			}
		}
		return pinned;
	}

	public final boolean isDeleted() {
		boolean deleted;
		int step = flowState + 87;
		flowIndex = step % 128;
		if (step % 2 != 0) {
			deleted = state.deleted;
		} else {
			deleted = state.deleted;
			try {
				int x = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		}
		int next = flowIndex + 61;
		flowState = next % 128;
		if (next % 2 != 0) {
			try {
				int x = ((Object[]) null).length;
				return deleted;
			} catch (Throwable e) {
				throw e;
			}
		}
		return deleted;
	}

	/**
	 * Only a strictly positive expiresAt counts, so zero or negative values mean no expiry.
	 */
	public final boolean hasExpiry() {
		if (state.expiresAt > 0L) {
			int step = flowState + 123;
			flowIndex = step % 128;
			return true;
		}
		int step = flowState + 57;
		flowIndex = step % 128;
		if (step % 2 == 0) {
			try {
				int x = ((Object[]) null).length;
				return false;
			} catch (Throwable e) {
				throw e;
			}
		}
		return false;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(decodeString(6, '\0', 0).intern())
				.append(state.label)
				.append(decodeString(7, '\ua1bc', 6).intern())
				.append(state.id);
		int step = flowState + 93;
		flowIndex = step % 128;
		return sb.toString();
	}

	@Override
	public final boolean equals(Object other) {
		// Compares hash codes only, so two entries whose ids share the same low 32 bits are equal
		// whatever their other fields hold.
		boolean equal = other instanceof CacheEntry;
		boolean result = false;
		if (!equal) {
			int step = flowIndex + 103;
			flowState = step % 128;
			return false;
		}
		if (hashCode() == ((CacheEntry) other).hashCode()) {
			int step = flowState + 101;
			flowIndex = step % 128;
			if (step % 2 != 0) {
				result = true;
			}
			int next = flowIndex + 51;
			flowState = next % 128;
			if (next % 2 != 0) {
				try {
					int x = ((Object[]) null).length;
					return result;
				} catch (Throwable e) {
					throw e;
				}
			}
		}
		return result;
	}

	@Override
	public final int hashCode() {
		int step = flowIndex + 49;
		flowState = step % 128;
		// The cast keeps the low 32 bits of id; an unloaded entry adds -1 to the class hash.
		int h = getClass().hashCode() + (int) state.id;
		int next = flowState + 55;
		flowIndex = next % 128;
		return h;
	}

	protected CacheEntry(EntryState state) {
		this.state = state;
	}

	/**
	 * Writes ten columns; id, enabled, pinned, locked and nextAttempt are not written.
	 */
	final ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put(decodeString(3, '\u35de', 13).intern(), state.label);
		cv.put(decodeString(10, '\0', 16).intern(), state.lastUpdated);
		cv.put(decodeString(8, '\0', 26).intern(), state.created);
		cv.put(decodeString(8, '\ua229', 34).intern(), state.expiresAt);
		cv.put(decodeString(17, '\u3a7c', 42).intern(), createdAt);

		// Booleans are stored as 1 or 0, matching the == 1 checks used when reading them back.
		String deletedKey = decodeString(7, '\ud260', 59).intern();
		int val;
		if (isDeleted()) {
			int step = flowIndex + 19;
			flowState = step % 128;
			val = 1;
		} else {
			val = 0;
		}
		cv.put(deletedKey, val);

		String pendingKey = decodeString(9, '\0', 66).intern();
		if (isPending()) {
			int step = flowIndex + 45;
			flowState = step % 128;
			val = 1;
		} else {
			int step = flowState + 43;
			flowIndex = step % 128;
			val = 0;
		}
		cv.put(pendingKey, val);

		cv.put(decodeString(8, '\0', 75).intern(), retryCount);
		cv.put(decodeString(8, '\udb56', 83).intern(), state.priority);
		return cv;
	}

	/**
	 * Reads the EntryState columns first, then createdAt, pending and retryCount, so the cursor
	 * must carry all ten looked-up columns.
	 */
	static CacheEntry fromCursor(Cursor cursor) {
		EntryState state = new EntryState(cursor);
		CacheEntry entry = new CacheEntry(state);
		entry.createdAt = cursor.getLong(cursor.getColumnIndex(decodeString(17, '\u3a7c', 42).intern()));

		long pendingVal = cursor.getLong(cursor.getColumnIndex(decodeString(9, '\0', 66).intern()));
		// Any stored value other than 1 reads as not pending.
		if (pendingVal == 1L) {
			int step = flowIndex + 45;
			flowState = step % 128;
			entry.pending = true;
		} else {
			int step = flowIndex + 87;
			flowState = step % 128;
			entry.pending = false;
		}

		entry.retryCount = cursor.getInt(cursor.getColumnIndex(decodeString(8, '\0', 75).intern()));
		int step = flowIndex + 61;
		flowState = step % 128;
		return entry;
	}

	public final boolean isPending() {
		int step = flowState + 55;
		flowIndex = step % 128;
		boolean p = pending;
		int next = flowState + 55;
		flowIndex = next % 128;
		return p;
	}

	/**
	 * Both preconditions, no expiry and a nonzero createdAt, are checked before retryCount is
	 * incremented, so a throwing call leaves the count unchanged.
	 */
	public final void scheduleRetry() {
		int step = flowState + 71;
		flowIndex = step % 128;
		boolean expiring;
		if (step % 2 != 0) {
			expiring = hasExpiry();
		} else {
			expiring = hasExpiry();
			try {
				int x = ((Object[]) null).length;
			} catch (Throwable t) {
				throw t;
			}
		}
		if (expiring) {
			throw new IllegalStateException(decodeString(29, '\u6e4d', 91).intern());
		}

		long base = createdAt;
		if (base == 0L) {
			throw new IllegalStateException(decodeString(39, '\0', 120).intern());
		}
		retryCount++;
		// Exponential backoff in minutes: 2^retryCount.
		long delayMs = (long) Math.pow(2.0, retryCount) * 60000L;
		state.nextAttempt = base + delayMs;
		int next = flowState + 75;
		flowIndex = next % 128;
	}

	// XOR-decodes length chars of encodedChars starting at offset.
	private static String decodeString(int length, char key, int offset) {
		int step = flowState + 47;
		flowIndex = step % 128;
		char[] out = new char[length];
		int i = 0;
		while (i < length) {
			out[i] = (char) (encodedChars[offset + i] ^ (long) i * decodeMultiplier ^ key);
			i++;
			int next = flowState + 103;
			flowIndex = next % 128;
		}
		return new String(out);
	}
}
