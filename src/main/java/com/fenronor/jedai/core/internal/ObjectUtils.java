package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.charset.StandardCharsets;

public final class ObjectUtils {
    private static char[] keyChars = {};

    public static boolean checkInstance(Object target, Class requiredClass, JedAILogger logger) {
        if (requiredClass.isInstance(target)) return false;
        logger.warning(decodeString(false, "", new int[]{}).intern(), requiredClass.getName(), target.getClass().getName());
        return true;
    }

    public static long safeAdd(long left, long right) {
        return left == 0L ? 0L : left + right;
    }

    // Decodes a slice of the key table described by key: start, length, offset, rotation.
    private static String decodeString(boolean z, String str, int[] k) {
        byte[] flags = str != null ? str.getBytes(StandardCharsets.ISO_8859_1) : null;
        int start = k[0];
        int length = k[1];
        int offset = k[2];
        int rotation = k[3];
        char[] source = new char[length];
        System.arraycopy(keyChars, start, source, 0, length);
        char[] decoded;
        if (flags != null) {
            decoded = new char[length];
            char previous = 0;
            for (int i = 0; i < length; i++) {
                if (flags[i] == 1) {
                    decoded[i] = (char) ((source[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((source[i] << 1) - previous);
                }
                previous = decoded[i];
            }
        } else {
            decoded = source;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - rotation, rotation);
            System.arraycopy(copy, rotation, decoded, 0, length - rotation);
        }
        char[] result;
        if (z) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = decoded[length - i - 1];
            }
        } else {
            result = decoded;
        }
        if (offset > 0) {
            for (int i = 0; i < length; i++) {
                result[i] -= k[2];
            }
        }
        return new String(result);
    }
}
