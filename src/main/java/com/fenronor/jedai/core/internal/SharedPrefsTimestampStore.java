package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SharedPrefsTimestampStore implements StatusCounterStore {
    private final SharedPreferences prefs;
    private final Clock clock;
    private boolean enabled;
    private static int opCounter = 1;
    private static int opIndex = 0;
    private static char[] keyChars = new char[]{};

    @Inject
    public SharedPrefsTimestampStore(Context context, PreferencesFactory prefsFactory, Clock clock) {
        this.prefs = prefsFactory.getSharedPreferences(context, decodeString(true, "", new int[]{}).intern());
        this.clock = clock;
    }

    @Override
    public final void putLong2(String key, long value) {
        if (!this.enabled) {
            int opCounter3 = opIndex + 79;
            opCounter = opCounter3 % 128;
            if ((opCounter3 % 2 != 0 ? (char) 1 : 0) != 1) {
                int i = 72 / 0;
                return;
            }
            return;
        }
        this.prefs.edit().putLong(key, value).apply();
        int opCounter4 = opIndex + 17;
        opCounter = opCounter4 % 128;
        int i = opCounter4 % 2;
    }

    @Override
    public final long getLong(String key, long defValue) {
        int opCounter2 = opCounter + 37;
        opIndex = opCounter2 % 128;
        long j;
        if ((opCounter2 % 2 != 0 ? (char) 0 : 1) != 1) {
            j = this.prefs.getLong(key, defValue);
            int k = 24 / 0;
        } else {
            j = this.prefs.getLong(key, defValue);
        }
        int opCounter3 = opIndex + 35;
        opCounter = opCounter3 % 128;
        int i = opCounter3 % 2 != 0 ? 1 : 0;
        return j;
    }

    @Override
    public final void commit() {
        int opCounter2 = opCounter + 25;
        opIndex = opCounter2 % 128;
        int i = opCounter2 % 2 != 0 ? 1 : 0;
        this.enabled = true;
        int opCounter3 = opCounter + 71;
        opIndex = opCounter3 % 128;
        int i2 = opCounter3 % 2;
    }

    @Override
    public final void apply2() {
        int opCounter2 = opIndex + 79;
        opCounter = opCounter2 % 128;
        int i = opCounter2 % 2;
        this.enabled = false;
    }

    @Override
    public final void reset(String key) {
        if (!this.enabled) {
            return;
        }
        long ts = this.prefs.getLong(key, 0);
        boolean z = this.enabled;
        if (z) {
            int opCounter2 = opIndex + 55;
            opCounter = opCounter2 % 128;
            int i = opCounter2 % 2 != 0 ? 1 : 0;
            this.prefs.edit().putLong(key, ts + 1).apply();
        }
        int opCounter3 = opCounter + 75;
        opIndex = opCounter3 % 128;
        if (opCounter3 % 2 == 0) {
            return;
        }
        int i3 = 99 / 0;
    }

    @Override
    public final void remove(String key) {
        if (!this.enabled) {
            return;
        }
        String lastUpdateKey = new StringBuilder().append(key).append(decodeString(true, "", new int[]{}).intern()).toString();
        long currentTimestamp = this.clock.getCurrentTimeMillis();
        long lastSavedTimestamp = this.prefs.getLong(lastUpdateKey, currentTimestamp);
        long newTimestamp = this.prefs.getLong(key, 0);
        long currentStoredTimestamp = currentTimestamp - lastSavedTimestamp;
        if (this.enabled) {
            this.prefs.edit().putLong(lastUpdateKey, currentTimestamp).apply();
            int opCounter2 = opCounter + 99;
            opIndex = opCounter2 % 128;
        }
        if (currentStoredTimestamp > newTimestamp) {
            int opCounter3 = opCounter + 115;
            opIndex = opCounter3 % 128;
            char c = opCounter3 % 2 != 0 ? (char) 29 : 'Y';
            if (c != 29) {
                if (!this.enabled) {
                    return;
                }
            } else {
                boolean z = this.enabled;
                int length = ((Object[]) null).length;
                if (!z) {
                    return;
                }
            }
            this.prefs.edit().putLong(key, currentStoredTimestamp).apply();
        }
    }

    @Override
    public final void clear2() {
        int opIndex2 = opIndex + 73;
        opCounter = opIndex2 % 128;
        if ((opIndex2 % 2 == 0 ? 19 : '2') != 19) {
            this.prefs.edit().clear().apply();
        } else {
            this.prefs.edit().clear().apply();
            ((SharedPrefsTimestampStore) null).superHashCode();
        }

        opIndex2 = opIndex + 31;
        opCounter = opIndex2 % 128;
        if ((opIndex2 % 2 == 0 ? 'E' : 22) == 'E') {
            ((SharedPrefsTimestampStore) null).superHashCode();
        }
    }

    /**
     * Decodes a string from the key table: {@code args} holds start, length, offset and rotation.
     */
    private static String decodeString(boolean rev, String str, int[] args) {
        try {
            Object source = str;
            int opIndex2 = opCounter + 83;
            opIndex = opIndex2 % 128;
            if (opIndex2 % 2 != 0) {
                ((SharedPrefsTimestampStore) null).superHashCode();
                if (str != null) {
                    source = str.getBytes("ISO-8859-1");
                }
            } else if (str != null) {
                source = str.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) source;
            int i = 0;
            int start = args[0];
            int length = args[1];
            int offset = args[2];
            int shift = args[3];
            char[] chars = new char[length];
            System.arraycopy(keyChars, start, chars, 0, length);
            char[] ret_str;
            if (bytes != null) {
                int opCounter2 = opIndex + 45;
                opCounter = opCounter2 % 128;
                int i2;
                char acc;
                if (opCounter2 % 2 == 0) {
                    ret_str = new char[length];
                    i2 = 0;
                    acc = '\u0001';
                } else {
                    ret_str = new char[length];
                    i2 = 0;
                    acc = '\0';
                }
                for (; i2 < length; i2++) {
                    int opCounter3 = opIndex + 29;
                    opCounter = opCounter3 % 128;
                    int j = opCounter3 % 2;
                    if (bytes[i2] == 1) {
                        ret_str[i2] = (char) (((chars[i2] << 1) + 1) - acc);
                    } else {
                        ret_str[i2] = (char) ((chars[i2] << 1) - acc);
                    }
                    acc = ret_str[i2];
                }
            } else {
                ret_str = chars;
            }
            if (shift > 0) {
                char[] copy = new char[length];
                System.arraycopy(ret_str, 0, copy, 0, length);
                int n = length - shift;
                System.arraycopy(copy, 0, ret_str, n, shift);
                System.arraycopy(copy, shift, ret_str, 0, n);
            }
            char[] result;
            if (rev) {
                int i3 = opIndex + 103;
                opCounter = i3 % 128;
                int i4;
                if (i3 % 2 == 0) {
                    result = new char[length];
                    i4 = 1;
                } else {
                    result = new char[length];
                    i4 = 0;
                }
                for (; i4 < length; i4++) {
                    result[i4] = ret_str[(length - i4) - 1];
                }
            } else {
                result = ret_str;
            }
            if (offset > 0) {
                int i5 = opCounter + 89;
                opIndex = i5 % 128;
                for (; i < length; i++) {
                    int j3 = opCounter + 105;
                    opIndex = j3 % 128;
                    result[i] = (char) (result[i] - args[2]);
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
