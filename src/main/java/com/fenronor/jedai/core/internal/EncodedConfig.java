/*
 * Parses a Base64-encoded block of name/value entries into an EncodedConfig, keeping the decoded
 * text, the original encoding, a secondary key and a SharedPreferences handle alongside up to
 * eight recognised values. Every literal it needs (charset name, separators, field names, date
 * pattern) is rebuilt at run time by decodeString from a static char table that initTable fills
 * during class initialisation, so the table must exist before any parsing or construction. The two
 * static counters branchState and branchSeed are read and rewritten on almost every call, and they
 * steer which branch decodeString and fromEncoded take.
 */
package com.fenronor.jedai.core.internal;

import android.content.SharedPreferences;
import android.util.Base64;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class EncodedConfig {

    /**
     * Shared counters, each rewritten as (other counter + constant) % 128, so from the
     * non-negative start values they stay within 0..127.
     */
    private static int branchState;
    private static int branchSeed;
    private static long tableKey;
    /**
     * Filled once by initTable and read by every decodeString call.
     */
    private static char[] table;
    /**
     * Decoded text of the input, while encodedSource keeps the Base64 form it came from.
     */
    private final String content;
    private final String encodedSource;
    private final SharedPreferences preferences;
    private final DateFormat dateFormat;
    private final String secondaryKey;
    private String cachedLabel;
    /**
     * The value0..value7 slots are filled only by fromEncoded; a name that never appears leaves
     * its slot null.
     */
    private String value7;
    private String value6;
    private String value5;
    private String value4;
    private String value3;
    private String value2;
    private String value1;
    private String value0;

    static {
        // Runs before initTable and before any decodeString call. With branchState still 0, the
        // counter step below leaves branchSeed at 95.
        branchSeed = 1;
        initTable();
        JedAILogger.getLogger(EncodedConfig.class);
        int next = branchState + 95;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private EncodedConfig(String content, String encodedSource, String secondaryKey, SharedPreferences preferences) {
        // intern() places each rebuilt literal in the JVM string pool, so repeated decodes of the
        // same text share one instance.
        this.cachedLabel = decodeString(398, '\0', 0).intern();
        this.content = content;
        this.encodedSource = encodedSource;
        this.secondaryKey = secondaryKey;
        this.preferences = preferences;
        // Locale.ENGLISH keeps month and day names independent of the device locale.
        this.dateFormat = new SimpleDateFormat(decodeString(10, '\u2ac3', 398).intern(), Locale.ENGLISH);
    }

    public static EncodedConfig fromEncoded(String encoded, String secondaryKey, SharedPreferences preferences) {
        try {
            // Flag 0 is Base64.DEFAULT. The charset name is itself decoded, and if the platform
            // rejects it the UnsupportedEncodingException below turns the whole call into null.
            final String decoded = new String(Base64.decode(encoded, 0), decodeString(5, '\u5151', 408).intern());
            final EncodedConfig encodedConfig = new EncodedConfig(decoded, encoded, secondaryKey, preferences);
            // Entries are separated by a one-character delimiter, and each entry is then split
            // again into name and value.
            String[] entries = decoded.split(decodeString(1, '\u269c', 413).intern());
            int count = entries.length;
            int i = 0;
            while (i < count) {
                // With branchSeed at 95 after class initialisation, next is 136, branchState
                // becomes 8, and because 136 is even the split at the else branch is used.
                int next = branchSeed + 41;
                branchState = next % 128;
                String[] pair;
                if (next % 2 != 0) {
                    pair = entries[i].trim().split(decodeString(0, '\0', 26640).intern());
                } else {
                    pair = entries[i].trim().split(decodeString(1, '\0', 414).intern());
                }
                // Entries without exactly one separator (two parts) are skipped silently rather
                // than failing the parse.
                if (pair.length != 2) {
                    ++i;
                    continue;
                }
                final String name = pair[0].trim();
                final String value = pair[1].trim();
                int target;
                // The hashCode switch only narrows the candidates, and the equals check in each
                // case confirms the name, so a different name with a colliding hash gets -1 rather
                // than a slot.
                switch (name.hashCode()) {
                    case -1323166228:
                        target = name.equals(decodeString(9, '\u34df', 415).intern()) ? 0 : -1;
                        break;
                    case -921079430:
                        target = name.equals(decodeString(10, '\0', 434).intern()) ? 2 : -1;
                        break;
                    case 517049552:
                        target = name.equals(decodeString(18, '\u4969', 472).intern()) ? 5 : -1;
                        break;
                    case 569266309:
                        target = name.equals(decodeString(16, '\0', 498).intern()) ? 7 : -1;
                        break;
                    case 943795597:
                        target = name.equals(decodeString(13, '\uc1b8', 444).intern()) ? 3 : -1;
                        break;
                    case 1721156698:
                        if (name.equals(decodeString(8, '\u80f5', 490).intern())) {
                            int step = branchState + 45;
                            branchSeed = step % 128;
                            target = step % 2 == 0 ? 98 : 6;
                        } else {
                            target = -1;
                        }
                        break;
                    case 1855288959:
                        if (name.equals(decodeString(15, '\0', 457).intern())) {
                            int step = branchSeed + 85;
                            branchState = step % 128;
                            target = step % 2 == 0 ? 4 : 2;
                        } else {
                            target = -1;
                        }
                        break;
                    case 1899344565:
                        if (name.equals(decodeString(10, '\0', 424).intern())) {
                            int step = branchState + 51;
                            branchSeed = step % 128;
                            target = 1;
                        } else {
                            target = -1;
                        }
                        break;
                    default:
                        target = -1;
                        break;
                }
                // Any target outside 0..7, including -1, reaches default and the value is dropped.
                // A name that repeats overwrites the earlier value, so the last one wins.
                switch (target) {
                    default: {
                        break;
                    }
                    case 0: {
                        encodedConfig.value0 = value;
                        break;
                    }
                    case 1: {
                        encodedConfig.value1 = value;
                        break;
                    }
                    case 2: {
                        encodedConfig.value2 = value;
                        break;
                    }
                    case 3: {
                        encodedConfig.value3 = value;
                        break;
                    }
                    case 4: {
                        encodedConfig.value4 = value;
                        break;
                    }
                    case 5: {
                        encodedConfig.value5 = value;
                        break;
                    }
                    case 6: {
                        encodedConfig.value6 = value;
                        break;
                    }
                    case 7: {
                        encodedConfig.value7 = value;
                        break;
                    }
                }
                ++i;
            }
            return encodedConfig;
        }
        catch (UnsupportedEncodingException ex) {
            return null;
        }
    }

    // Builds a string of the given length from the char table, starting at offset and XOR-ed with key.
    private static String decodeString(int length, char key, int offset) {
        // The counters are updated even when length is 0, which returns an empty string without
        // touching the table.
        int start = branchSeed + 37;
        branchState = start % 128;
        final char[] array = new char[length];
        int index = 0;
        while (index < length) {
            int step = branchSeed + 27;
            branchState = step % 128;
            if (step % 2 != 0) {
                array[index] = (char) (int) (table[offset << index] & (index & tableKey) ^ key);
                index += 8;
                continue;
            }
            // Character i is table[offset + i] XOR (i * tableKey) XOR key, cut to 16 bits. For i =
            // 0 the middle term is 0, so the first character is just table[offset] ^ key.
            array[index] = (char) (int) (table[offset + index] ^ index * tableKey ^ key);
            index++;
        }
        return new String(array);
    }

    static void initTable() {
        try {
            // Reads 514 chars from the bytes as big-endian pairs (ByteBuffer's default order), and
            // ISO-8859-1 maps each char of the source string to one byte.
            tableKey = -5655686093595736677L;
            char[] chars = new char[514];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 514);
            table = chars;
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged. A failure here aborts
            // class initialisation.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
