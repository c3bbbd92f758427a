/*
 * Fetches a URL's response body as one string. fetch passes the URL through
 * ServerSettings.resolve, opens an HttpURLConnection, applies any caller headers, and hands the
 * buffered input stream to readStream, which joins the lines. Failures are logged with the URL and
 * exception message and yield null. The static initializer runs initDecoder before logger is
 * assigned, and decodeString reads those fields to build the log message text.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A simple utility class to fetch data from an HTTP/HTTPS endpoint.
 */
public class HttpFetcher {

    /**
     * When true, decodeString reads from the bytes of its last argument; this check comes before
     * decodeFromChars.
     */
    private static boolean decodeFromBytes;
    /**
     * Subtracted from each looked-up table char to produce the output char.
     */
    private static int decodeShift;
    private static boolean decodeFromChars;
    private static char[] decodeTable;

    static {
        // Static initializers run in textual order, so the decoder settings are in place before
        // logger below is created.
        initDecoder();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(HttpFetcher.class);

    /**
     * Fetches the content from a given URL.
     *
     * @param urlString The String URI from which to fetch data.
     * @param headers A map of HTTP headers to add to the request.
     * @return The String content of the response, or null if an error occurred.
     */
    public static String fetch(String urlString, Map<String, String> headers) {
        HttpURLConnection connection = null;
        InputStream is = null;
        // Stays null unless reading completes, so every failure path returns null.
        String response = null;

        try {
            // The connection goes to whatever URL resolve returns, not necessarily the one passed
            // in.
            URL url = ServerSettings.resolve(new URL(urlString));
            connection = (HttpURLConnection) url.openConnection();

            // Headers must be set here, before getInputStream connects; a null map adds none.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            is = new BufferedInputStream(connection.getInputStream());
            // readStream itself returns null if a read fails partway.
            response = readStream(is);

        } catch (Exception e) {
            // Catches malformed URLs and I/O failures, including error HTTP statuses, which make
            // getInputStream throw.
            logger.error(decodeString(null, null, 127, "").intern(), urlString, e.getMessage());
        } finally {
            if (connection != null) {
                // The connection is released first; a failure closing the stream afterwards is
                // only logged.
                connection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    logger.error(decodeString(null, null, 127, "").intern(), urlString, e.getMessage());
                }
            }
        }

        // Null means an error occurred, not an empty body, which comes back as "".
        return response;
    }

    private static String readStream(InputStream is) {
        // Lines are appended without separators, so a body of "a\nb" becomes "ab".
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // InputStreamReader uses the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null instead of the partial content read so far.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Decodes an obfuscated string through the lookup table, reading the codes
     * from bytes, chars or ints depending on the decoder settings.
     */
    private static String decodeString(String chars, int[] codes, int offset, String bytesSource) {
        byte[] bytes;
        try {
            bytes = bytesSource != null ? bytesSource.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        // Null inputs stay null; only the source for the selected mode must be non-null.
        char[] charCodes = chars != null ? chars.toCharArray() : null;
        char[] table = decodeTable;
        int shift = decodeShift;
        // Mode precedence: bytes, then chars, then the int array; initDecoder sets both flags
        // true, so the byte path runs.
        if (decodeFromBytes) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // Output index i reads input index length-1-i, reversing order; with three codes,
                // result[0] comes from the last one. Byte codes add offset, char and int codes
                // subtract it.
                result[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
            }
            return new String(result);
        }
        if (decodeFromChars) {
            int length = charCodes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[charCodes[length - 1 - i] - offset] - shift);
            }
            return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (table[codes[length - 1 - i] - offset] - shift);
        }
        return new String(result);
    }

    static void initDecoder() {
        decodeShift = 55;
        decodeFromChars = true;
        decodeTable = new char[]{};
        decodeFromBytes = true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so a checked exception propagates undeclared; the return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
