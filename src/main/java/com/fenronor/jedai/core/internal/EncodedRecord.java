/*
 * A RemoteRequest whose endpoint() string is rebuilt on every call by decodeChunk from the static
 * keyChars table, and whose execute() carries no request work. decodeChunk copies a slice of the
 * table, optionally undoes a running difference guided by flag bytes, then rotates, reverses and
 * shifts the chars before building the String.
 */
package com.fenronor.jedai.core.internal;

public final class EncodedRecord extends RemoteRequest {
    private static int seedA = 1;
    private static int seedB;
    /**
     * Source table that decodeChunk slices; it is copied into a fresh chunk before any change, so
     * its contents stay the same across calls.
     */
    private static char[] keyChars = {42, 77, 70};

    EncodedRecord() {
    }

    public EncodedRecord(String apiKey) {
        super(apiKey);
    }

    @Override
    public final String endpoint() {
        int i = seedB + 55;
        seedA = i % 128;
        // Which reverse flag is passed depends on whether the counter value i is odd or even.
        String endpoint = (i % 2 != 0 ? decodeChunk(false, "", new int[]{}) : decodeChunk(true, "", new int[]{})).intern();
        int i1 = seedA + 37;
        seedB = i1 % 128;
        int i2 = i1 % 2;
        return endpoint;
    }

    /**
     * Decodes an obfuscated string from a slice of the key table.
     */
    private static String decodeChunk(boolean reverse, String s, int[] offsets) {
        try {
            int n3 = seedA + 57;
            seedB = n3 % 128;
            int n4 = n3 % 2;
            // ISO-8859-1 maps each char of s to one byte, so flags[n] lines up with chunk[n]; a
            // null s skips the difference step and keeps the chunk as is.
            byte[] flags = s != null ? s.getBytes("ISO-8859-1") : null;
            int pos = 0;
            // offsets must hold at least four entries in the order start, length, shift, rotation,
            // and start plus length must lie within keyChars or arraycopy throws.
            int start = offsets[0];
            int length = offsets[1];
            int shift = offsets[2];
            int rotation = offsets[3];
            char[] source = keyChars;
            char[] chunk = new char[length];
            System.arraycopy(source, start, chunk, 0, length);
            char[] decoded;
            if (flags != null) {
                decoded = new char[length];
                char previous = '\0';
                // Each output char is twice its chunk char minus the previous output char, plus
                // one where the flag byte is 1. For example, chunk {42, 77} with flags {0, 1}
                // gives 84 - 0 = 84, then 154 + 1 - 84 = 71.
                for (int n2 = 0; n2 < length; n2++) {
                    if (flags[n2] != 1) {
                        decoded[n2] = (char) ((chunk[n2] << 1) - previous);
                        int n5 = seedB + 113;
                        seedA = n5 % 128;
                        int n6 = n5 % 2;
                    } else {
                        decoded[n2] = (char) ((chunk[n2] << 1) + 1 - previous);
                    }
                    previous = decoded[n2];
                }
            } else {
                decoded = chunk;
            }
            // Rotates left by rotation places. With length 3 and rotation 1, split is 2, so {a, b,
            // c} becomes {b, c, a}.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            if (reverse) {
                int i1 = seedA + 81;
                seedB = i1 % 128;
                int n2;
                if (i1 % 2 != 0) {
                    result = new char[length];
                    n2 = 1;
                } else {
                    result = new char[length];
                    n2 = 0;
                }
                for (; n2 < length; n2++) {
                    int n6 = seedA + 33;
                    seedB = n6 % 128;
                    int n7 = n6 % 2;
                    result[n2] = decoded[length - n2 - 1];
                }
            } else {
                result = decoded;
            }
            // Subtracts the shift from every char in place; result may be the same array as
            // decoded, which is why the table copy above matters.
            if (shift > 0) {
                int n7 = seedB + 105;
                seedA = n7 % 128;
                int n8 = n7 % 2;
                for (; pos < length; pos++) {
                    result[pos] -= offsets[2];
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException, leaves through
            // sneakyThrow unchanged and without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void execute() {
        int n2 = seedA + 95;
        seedB = n2 % 128;
        if (n2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at run time, and the declared return type
        // lets callers write throw sneakyThrow(...) to satisfy the compiler.
        throw (T) thrown;
    }
}
