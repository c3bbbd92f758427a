/*
 * Builds ENTRY_NAMES at class load: eight strings, each made by formatting one decoded prefix with
 * one decoded name. decodeString rebuilds each text from charTable by XOR with the position times
 * xorKey and with a per-string char key. For that reason initTables must fill both before any
 * decoding, and the static block calls it first. index and counter are rewritten on each decode
 * and do not affect the decoded text.
 */
package com.fenronor.jedai.core.internal;

public final class SchemaUpgradeStatements extends BaseModel {
    private static int counter;
    private static char[] charTable;
    private static long xorKey;
    public static final String[] ENTRY_NAMES;
    private static int index;

    static {
        index = 1;
        // This must run before every decodeString call, because decoding reads charTable and
        // xorKey.
        initTables();
        String prefix = decodeString(16, '\uc6cf', 98).intern();
        String[] names = {decodeString(6, '\0', 0).intern(), decodeString(16, '\0', 6).intern(), decodeString(9, '\uf311', 22).intern(),
                decodeString(7, '\0', 31).intern(), decodeString(11, '\u8554', 38).intern(), decodeString(12, '\0', 49).intern(),
                decodeString(12, '\0', 61).intern(), decodeString(6, '\0', 73).intern(), decodeString(4, '\uc652', 79).intern(),
                decodeString(5, '\u788a', 83).intern(), decodeString(3, '\0', 88).intern(), decodeString(7, '\u0cd3', 91).intern()};
        // Each entry passes the same prefix as the format and one decoded name as its argument.
        ENTRY_NAMES = new String[] {
                StringUtils.format(prefix, decodeString(6, '\0', 0).intern()),
                StringUtils.format(prefix, decodeString(16, '\0', 6).intern()),
                StringUtils.format(prefix, decodeString(9, '\uf311', 22).intern()),
                StringUtils.format(prefix, decodeString(7, '\0', 31).intern()),
                StringUtils.format(prefix, decodeString(12, '\0', 49).intern()),
                StringUtils.format(prefix, decodeString(12, '\0', 61).intern()),
                StringUtils.format(prefix, decodeString(14, '\u6e1c', 114).intern()),
                StringUtils.format(prefix, decodeString(18, '\0', 128).intern()),
        };
        index = (counter + 5) % 128;
    }

    private static String decodeString(int length, char initKey, int offset){
        counter = (index + 21) % 128;
        char[] out = new char[length];
        for(int i = 0 ; i < length ; i ++){
            // Each char is table[offset + i] XOR (i * xorKey) XOR initKey, worked out as a long
            // and cut back to 16 bits. At i = 0 the position term is zero, so the char is just
            // table[offset] XOR initKey. offset + length must stay within charTable.
            out[i] = (char) (int) (charTable[offset + i] ^ i * xorKey ^ initKey);
            counter = (index + 117) % 128;
        }
        String result = new String(out);
        index = (counter + 69) % 128;
        return result;
    }

    static void initTables() {
        charTable = (
                ""
        ).toCharArray();
        xorKey = 4894263512997197231L;
    }
}
