package com.fenronor.jedai.core.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class StringUtils {

    private static long decodeKey = 8848149411732581141L;

    /**
     * Formats a name and value with an encoded pattern. The arguments are the name,
     * the value with all matches of an encoded expression removed, the name again
     * and the original value.
     *
     * @param name  name
     * @param value value
     * @return formatted string
     */
    public static String format(String name, String value) {
        String formatted = String.format(
                Locale.ENGLISH,
                decodeLiteral("").intern(),
                name,
                value.replaceAll(decodeLiteral("").intern(), ""),
                name,
                value);

        return formatted;
    }

    /**
     * Flattens a two-dimensional array into one array.
     *
     * @param twoDimensionStringArray of 2 dimensions
     * @return flattened string array
     */
    public static String[] flatten(String[][] twoDimensionStringArray) {
        List<String> flattenList = new ArrayList<>();

        for (int i = 0; i < twoDimensionStringArray.length; i += 1) {
            flattenList.addAll(Arrays.asList(twoDimensionStringArray[i]));
        }

        return flattenList.toArray(new String[flattenList.size()]);
    }

    /**
     * Merges the first two of the given arrays into one
     * @param arrays arrays
     * @return array containing entries of the first two input arrays
     */
    public static String[] concat(String[]... arrays) {
        List<String> flattenList = new ArrayList<>();

        int i = 0;
        while (i < 2) {
            flattenList.addAll(Arrays.asList(arrays[i]));
            i++;
        }

        return flattenList.toArray(new String[flattenList.size()]);
    }

    /**
     * Decodes an obfuscated string literal; the first four characters after
     * permutation serve as the key for the rest.
     */
    private static String decodeLiteral(String s) {
        char[] orderedState = (s != null) ? s.toCharArray() : null;
        char[] permutation = CharPermutation.permute(decodeKey, orderedState);
        // only decode the string itself
        for (int i = 4; i < permutation.length; i++) {
            permutation[i] = (char) (int) (permutation[i] ^ permutation[i % 4] ^ (i - 4) * decodeKey);
        }

        return new String(permutation, 4, permutation.length - 4);
    }
}
