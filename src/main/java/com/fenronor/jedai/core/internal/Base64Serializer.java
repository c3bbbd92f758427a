/*
 * Converts Serializable objects to and from Base64 text using Java object serialization and
 * Android's Base64 with DEFAULT flags, and reads an InputStream fully into a String. encode and
 * decode return null for null input. When serialization fails they log the error with a message
 * built by decryptString, a pairwise Blowfish block routine whose key is set in the static
 * initializer.
 */
package com.fenronor.jedai.core.internal;

import android.util.Base64;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;

/**
 * The Class Base64Serializer.
 */
public class Base64Serializer {

    /** The Constant logger. */
    private static final JedAILogger logger = JedAILogger.getLogger(Base64Serializer.class);

    /**
     * Encode.
     *
     * @param serializable the serializable
     * @return the string
     */
    public static String encode(final Serializable serializable) {
        // A null argument returns null instead of the serialized form of null, so
        // decode(encode(null)) is still null.
        if (serializable == null) {
            return null;
        }

        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(serializable);

            // DEFAULT flags add line breaks to the output. decode also uses DEFAULT, so the two
            // calls round-trip.
            String base64String = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

            return base64String;
        } catch (Throwable th) {
            // Catching Throwable also catches Errors raised while writing, and execution then
            // falls through to the null return at the end.
            logger.error(th, decryptString(new int[] {

            }, 34).intern());
        } finally {
            // Closing the ObjectOutputStream also closes the byte stream under it. Close failures
            // are only printed and do not change the result.
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Parse.
     *
     * @param encode the encode
     * @return the object
     */
    public static Serializable decode(final String encode) {
        Serializable object = null;
        if (encode == null) {
            return null;
        }
        // This call sits outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller instead of returning null.
        byte[] base64Encoded = Base64.decode(encode, Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(base64Encoded);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // A missing class or a stream that cannot be read is caught below, and object stays
            // null.
            object = (Serializable) objectInputStream.readObject();
        } catch (Exception ex) {
            logger.error(ex, decryptString(new int[] {

            }, 37).intern());
        } finally {
            // Close failures are ignored on purpose because the object has already been read or
            // the read has already failed.
            try {
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (Exception ex) {
                // nothing to do here!!!
            }
        }
        return object;
    }

    /**
     * Read stream.
     *
     * @param is the is
     * @return the string
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static String readStream(final InputStream is) throws IOException {
        // Decodes with the platform default charset and leaves the stream open, so the caller
        // still owns and closes it.
        final StringBuilder sb = new StringBuilder();
        final Reader r = new InputStreamReader(is);
        final char[] buf = new char[1024];
        int n;
        // read returns -1 at the end of the stream, which ends the loop. Each chunk holds at most
        // 1024 chars.
        while ((n = r.read(buf)) > 0) {
            sb.append(String.copyValueOf(buf, 0, n));
        }
        return sb.toString();
    }

    /** The key. */
    private static int[] key;

    /**
     * Uses the same pairwise block scheme as the accelerometer class: each pair of ints becomes
     * four chars, which are run through BlowfishBlockCipher with a copy of the key, and the result
     * is cut to i chars.
     */
    private static String decryptString(int[] inputText, int i) {
        char[] temp;
        int nroud = 2;
        int keyIndex = 0, dataIndex = 0;
        temp = new char[inputText.length << 1];
        int[] data = new int[nroud];
        int[] key2 = key.clone();

        while (dataIndex < inputText.length) {
            data[keyIndex] = inputText[dataIndex];
            dataIndex++;
            keyIndex++;

            if (keyIndex == nroud) {
                char[] trick = new char[4];
                trick[0] = (char) (data[0] >> 16);
                trick[1] = (char) (data[0]);
                trick[2] = (char) (data[1] >> 16);
                trick[3] = (char) (data[1]);

                BlowfishBlockCipher.encryptBlock(trick, key2, false);

                temp[(dataIndex << 1) - 4] = trick[0];
                temp[(dataIndex << 1) - 3] = trick[1];
                temp[(dataIndex << 1) - 2] = trick[2];
                temp[(dataIndex << 1) - 1] = trick[3];

                keyIndex = 0;
            }
        }
        return new String(temp, 0, i);
    }

    /**
     * Runs from the static block, so the key is set before any logging call can reach
     * decryptString.
     */
    static void initKey() {
        key = new int[] {};
    }

    static {
        initKey();
    }
}
