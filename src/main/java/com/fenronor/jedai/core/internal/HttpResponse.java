/*
 * Captures one HTTP exchange from an HttpURLConnection: the caller's timestamp and URL, plus the
 * status code, a single response header and the whole body as text. The body is taken from the
 * error stream when the status is 400 or more, and from the input stream otherwise. It is read
 * into a static 1024-byte buffer and converted using a charset name that, like the header name, is
 * produced by decodeString from the static table settings. The static initializer calls initKeys
 * before anything else, so those settings are in place before the first decode.
 */
package com.fenronor.jedai.core.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponse {
    private static int lengthBias;
    private static int tableOffset;
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int opCounterB;
    private static int charBias;
    private static final byte[] readBuffer;
    private static int opCounter;

    static {
        opCounter = 1;
        initKeys();
        readBuffer = new byte[1024];
        int next = opCounterB + 81;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((HttpResponse) null).superHashCode();
        }
    }

    public final long timestampMillis;
    public final String url;
    public final int statusCode;
    public final String header;
    /**
     * body is the only non-final field, so it can be replaced after construction; the other values
     * are fixed.
     */
    public String body;

    // Decodes an obfuscated string from the byte (or short) lookup table.
    private static String decodeString(int index, short delta, int firstChar, int lengthOffset, byte mask) {
        // The sum of lengthOffset and lengthBias gives the length, except that a sum of -1 means
        // the length is read from the table entry at index plus tableOffset. For example, both
        // calls in this class pass -13, and -13 + 12 = -1, so they take the table path.
        StringBuilder builder = new StringBuilder();
        int length = lengthOffset + lengthBias;
        boolean lengthFromTable;
        if (length == -1) {
            lengthFromTable = true;
        } else {
            opCounterB = (opCounter + 111) % 128;
            lengthFromTable = false;
        }
        if (lengthFromTable) {
            byte[] table = byteTable;
            if (table != null) {
                length = (byte) (table[tableOffset + index] + lengthBias);
                opCounterB = (opCounter + 39) % 128;
            } else {
                length = (short) (shortTable[tableOffset + index] + lengthBias);
            }
        }
        if (length > 0) {
            // When the length was read from the table entry at index, the start position is moved
            // up one, so the backwards walk stops just above that entry instead of reading it as
            // data.
            int position = index + length - 2 + tableOffset;
            if (lengthFromTable) {
                opCounterB = (opCounter + 123) % 128;
                position += 1;
            }
            // The first char is firstChar plus charBias. Each following char adds the table entry
            // at position, plus delta and XOR mask, to the previous char, with position moving
            // back one entry per char.
            char c = (char) (firstChar + charBias);
            builder.append(c);
            for (int k = 1; k < length; k++) {
                byte[] table = byteTable;
                short value;
                if (table != null) {
                    value = (byte) (table[position] + delta);
                } else {
                    value = (short) (shortTable[position] + delta);
                }
                c += value ^ mask;
                position--;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    static void initKeys() {
        charBias = 1657930935;
        byteTable = new byte[]{};
        tableOffset = 472665625;
        lengthBias = 12;
    }

    public HttpResponse(final long timestampMillis, final String url, final HttpURLConnection conn) throws IOException {
        this.timestampMillis = timestampMillis;
        this.url = url;
        // A null connection gives status 0 and a null header and body, with no I/O.
        if (conn != null) {
            this.statusCode = conn.getResponseCode();
            final String headerName = decodeString(-472665625, (short) 0, -1657930815, -13, (byte) 48).intern();
            this.header = conn.getHeaderField(headerName);
            this.body = readBody(conn);
        } else {
            this.statusCode = 0;
            this.header = null;
            this.body = null;
        }
    }

    private static String readBody(final HttpURLConnection conn) throws IOException {
        // Responses with status 400 or more expose their body through the error stream, which can
        // be null; in that case the body is null.
        final InputStream is = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (is == null) {
            return null;
        }
        String responseBody;
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read;
            // readBuffer is static, so every readBody call shares the same 1024-byte buffer. Each
            // chunk is copied into the ByteArrayOutputStream before the next read overwrites it.
            while ((read = is.read(readBuffer)) != -1) {
                int next = opCounterB + 105;
                opCounter = next % 128;
                if (next % 2 != 0) {
                    baos.write(readBuffer, 0, read);
                } else {
                    baos.write(readBuffer, 1, read);
                }
            }
            responseBody = new String(baos.toByteArray(),
                    decodeString(-472665614, (short) 0, -1657930850, -13, (byte) -117).intern());
        } catch (Throwable e) {
            // On any failure the stream is closed before the original error is rethrown. If
            // closing also fails, that error is attached as a suppressed exception.
            if (is != null) {
                opCounterB = (opCounter + 95) % 128;
                try {
                    is.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                    throw e;
                }
                opCounterB = (opCounter + 65) % 128;
            }
            throw e;
        }
        // On the normal path the stream is closed only after the body has been fully converted.
        if (is != null) {
            is.close();
        }
        return responseBody;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
