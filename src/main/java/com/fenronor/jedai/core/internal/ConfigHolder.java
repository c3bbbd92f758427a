package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigHolder {

    public static final JedAILogger LOG;
    private static char[] decodeTable;
    private static int stateIndex;
    private static long decodeKey;
    private static int stateSlot = 1;

    public String name = "";

    @Inject
    public ConfigHolder() {
    }

    // Decodes an obfuscated string from the key table.
    public static String decodeString(int len, char kc, int ko) {
        char[] chArray;
        int i;
        int j = stateIndex + 49;
        stateSlot = j % 128;
        if (j % 2 != 0) {
            chArray = new char[len];
            i = 0;
        } else {
            chArray = new char[len];
            i = 1;
        }

        while ((i < len ? '\\' : '\u0001') != 1) {

            int k = stateSlot + 31;
            stateIndex = k % 128;
            chArray[i] = (char) (decodeTable[ko + i] ^ (i * decodeKey ^ kc));
            i++;
        }

        return new String(chArray);
    }

    static void initKeys() {
        decodeKey = -6827053167337767748L;
        decodeTable = new char[]{};
    }

    static {
        initKeys();
        LOG = JedAILogger.getLogger(ConfigHolder.class);
        int i = stateSlot + 21;
        stateIndex = i % 128;
    }


}
