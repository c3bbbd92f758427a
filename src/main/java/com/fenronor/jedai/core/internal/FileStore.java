/*
 * Maps a file name to a File in the app's private files directory and logs each lookup. getFile
 * writes a log line built from decode and then returns context.getFileStreamPath for the name. The
 * static initializer sets charShift before any decode call and creates this class's logger.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileStore {

    /**
     * Static counters updated by decode and getFile, each kept in 0..127 by % 128.
     */
    private static int counter = 1;
    /**
     * Subtracted from every decoded char; initShift sets it to 13.
     */
    private static int charShift;
    private static final JedAILogger logger;
    private static int index;

    // Decodes an obfuscated string constant: shift, rotate and optionally reverse.
    private static String decode(String source, int length, boolean reversed, int offset, int rotation)
    {
      char[] chars = null;
      index = ((counter + 53) % 128);
      if (source != null)
      {
        index = ((counter + 5) % 128);
        chars = source.toCharArray();
      }
      char[] shifted = new char[length];
      for (int i = 0; i < length; i++)
      {
        // Each char moves up by offset and back by charShift with char wraparound; for example,
        // offset 55 with charShift 13 raises each char by 42.
        shifted[i] = (char) (chars[i] + offset);
        shifted[i] -= charShift;
      }
      // A rotation r moves the first r chars to the end, so with length 5 and r 2, abcde becomes
      // cdeab; r must not exceed length.
      if (rotation > 0)
      {
        counter = ((index + 97) % 128);
        char[] copy = new char[length];
        System.arraycopy(shifted, 0, copy, 0, length);
        int split = length - rotation;
        System.arraycopy(copy, 0, shifted, split, rotation);
        System.arraycopy(copy, rotation, shifted, 0, split);
      }
      char[] result;
      // When reversed is true, the rotated chars are copied back to front into a new array.
      if (!reversed)
      {
        result = shifted;
      }
      else
      {
        result = new char[length];
        for (int i = 0; i < length; i++)
        {
          index = ((counter + 53) % 128);
          result[i] = shifted[length - i - 1];
        }
        index = ((counter + 71) % 128);
      }
      return new String(result);
    }

  static {
    initShift();
    logger = JedAILogger.getLogger(FileStore.class);
    int next = counter + 41;
    index = next % 128;
    if (next % 2 != 0) {
      ((FileStore) null).superHashCode();
    }
  }

  @Inject
  public FileStore() {
  }

  public static File getFile(Context context, String filename) {
    int next = index + 47;
    counter = next % 128;
    if (next % 2 == 0) {
      String message = decode("", 77, false, 55, 33).intern();
      Object[] args = new Object[0];
      args[1] = filename;
      logger.info(message, args);
    } else {
      logger.info(decode("", 24, false, 99, 21).intern(), filename);
    }
    // getFileStreamPath only resolves the name inside the app's private files directory, and the
    // file need not exist yet.
    return context.getFileStreamPath(filename);
  }

  static void initShift() {
    charShift = 13;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
