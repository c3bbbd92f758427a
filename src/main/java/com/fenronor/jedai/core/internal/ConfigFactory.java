package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory {
    private static boolean useChars = true;
    private static int charOffset = 235;
    private static char[] charTable = {};
    private static boolean useBytes = true;
    private final EnvironmentModule componentProvider;

    private ConfigFactory(EnvironmentModule componentModule) {
        this.componentProvider = componentModule;
    }

    @Override
    public final Object get() {
        ConfigHolder configHolder = Preconditions.checkNotNull(this.componentProvider.provideStore(), decode(null, null, 127, "").intern());
        return configHolder;
    }

    // Decodes a string by reading the given codes in reverse and mapping each through the char table.
    private static String decode(String chars, int[] codes, int offset, String encoded) {
        try {
            byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            char[] table = charTable;
            int subtract = charOffset;
            if (useBytes) {
                int length = bytes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[bytes[length - 1 - i] + offset] - subtract);
                }
                return new String(result);
            }
            if (useChars) {
                int length = charArray.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[charArray[length - 1 - i] - offset] - subtract);
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - offset] - subtract);
            }
            return new String(result);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    public static ConfigFactory create(EnvironmentModule componentModule) {
        ConfigFactory configFactory = new ConfigFactory(componentModule);
        return configFactory;
    }
}
