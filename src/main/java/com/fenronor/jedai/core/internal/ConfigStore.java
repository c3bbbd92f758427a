/*
 * Keeps a session id in memory and builds an EncodedConfig from a text made of tokens. The
 * constructor opens a private SharedPreferences file whose name comes from unscrambleString.
 * openChannel splits the text, lets header tokens switch which of two buffers takes the tokens
 * that follow, then passes both buffers and the preferences to EncodedConfig.fromEncoded. The
 * static counter and index are stepped modulo 128 by most methods, and their parity chooses
 * between branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the session id and builds the config from the sections of a text.
 */
@Singleton
public class ConfigStore implements SessionStore {
  private static final JedAILogger logger;
  /**
   * Shared static step value, always kept in 0..127 by the modulo-128 updates; index below is
   * updated the same way.
   */
  private static int counter;

  private static int index = (1 + 123) - 123;

  private final Context context;

  private final Clock clock;

  /**
   * Opened once in the constructor and passed to EncodedConfig.fromEncoded on each openChannel
   * call.
   */
  private final SharedPreferences preferences;

  private final DeviceSettings parser;

  /**
   * Session id held in memory only; it is not written to the preferences.
   */
  private String value;

  /**
   * Config from the latest openChannel call; null until the first call and replaced on each later
   * call.
   */
  private EncodedConfig result = (null);

  /**
   * Set by initKey in the static initializer; unscrambleString uses it both for the permutation
   * and for the XOR mask.
   */
  private static long key;

  @Inject
  public ConfigStore(Context context, DeviceSettings parser, Clock clock) {
    String name = unscrambleString("").intern();
    PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), name);
    preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    this.parser = parser;
    this.context = context;
    this.clock = clock;
  }

  @Override
  public final void setSessionId(String value) {
    int next = counter + 93;
    index = next % 128;
    if ((next % 2 == 0 ? 14 : 52) != 14) {
      this.value = value;
      logger.fine(unscrambleString("").intern(), this.value);
    } else {
      this.value = value;
      JedAILogger log = logger;
      String message = unscrambleString("").intern();
      Object[] args = new Object[0];
      args[0] = this.value;
      log.fine(message, args);
    }
  }

  @Override
  public final String getSessionId() {
    int step = index + 109;
    counter = ((step) % 128);
    int parity = step % 2;
    String current = value;
    int next = index + 15;
    counter = ((next) % 128);
    if (next % 2 == 0) {
      return current;
    }
    try {
      Object nothing = null;
      nothing.hashCode();
      return current;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Splits the given text into tokens and builds the config from the tokens of its sections.
   * @param encodeKey the text to split
   * @return the built config
   */
  @Override
  public final EncodedConfig openChannel(String encodeKey) {
    // String.split treats its argument as a regular expression, and trailing empty tokens are
    // dropped.
    String[] keys = encodeKey.split(unscrambleString("").intern());
    StringBuilder bufferDecode = new StringBuilder();
    StringBuilder bufferEncode = new StringBuilder();
    boolean encrypt = false;
    boolean decrypt = false;
    for (String key : keys) {
      int loopStep = counter + 55;
      index = (loopStep % 128);
      int loopParity = loopStep % 2;
      String trimmed = key.trim();
      int marker = -1;
      // The hashCode switch is only a quick pre-check; the equals call in each case rejects other
      // strings that happen to share that hash.
      switch (trimmed.hashCode()) {
        case -2049713339:
          if (trimmed.equals(unscrambleString("").intern())) {
            marker = 1;
          }
          break;
        case -1431231315:
          if (trimmed.equals(unscrambleString("").intern())) {
            int matchStep = counter + 51;
            index = (matchStep % 128);
            int matchParity = matchStep % 2;
            marker = 3;
          }
          break;
        case -829611233:
          if (trimmed.equals(unscrambleString("").intern())) {
            marker = 2;
          }
          break;
        case 581567799:
          if (trimmed.equals(unscrambleString("").intern())) {
            marker = 0;
          }
          break;
        default:
          break;
      }
      // Markers 0 and 2 open the decode and encode sections, 1 and 3 close both, and any other
      // token goes to the open section. For tokens [M0, a, b, M1, c, M2, d], the decode text is
      // "ab", c is dropped because no section is open, and the encode text is "d".
      switch (marker) {
        case 0:
          decrypt = true;
          encrypt = false;
          break;
        case 1:
          decrypt = false;
          encrypt = false;
          break;
        case 2:
          decrypt = false;
          encrypt = true;
          break;
        case 3:
          decrypt = false;
          encrypt = false;
          break;
        default:
          // Trimmed tokens are joined with no separator, so token boundaries inside a section are
          // lost.
          if (!decrypt) {
            if (encrypt) {
              bufferEncode.append(trimmed);
            }
          } else {
            int appendStep = counter + 83;
            index = (appendStep % 128);
            if (appendStep % 2 == 0) {
              bufferDecode.append(trimmed);
              try {
                Object nothing = null;
                nothing.hashCode();
              } catch (Throwable e) {
                throw e;
              }
            } else {
              bufferDecode.append(trimmed);
            }
          }
      }
    }
    // Each buffer is trimmed once more before the config is built, and the cached result is
    // overwritten.
    result = EncodedConfig.fromEncoded(bufferDecode.toString().trim()
        , bufferEncode.toString().trim(),this.preferences);
    return result;
  }

  /**
   * Decodes an obfuscated string.
   */
  private static String unscrambleString(String text) {
    Object source = text;
    int step = counter + 37;
    index = (step % 128);
    if (step % 2 == 0) {
      try {
        Object nothing = null;
        nothing.hashCode();
      } catch (Throwable e) {
        throw e;
      }
      if (text != null) {
        source = text.toCharArray();
      }
    } else if (text != null) {
      source = text.toCharArray();
    }
    // After the permutation, each char from position 4 on is XORed with one of the first four
    // chars and with (i - 4) * key, and the cast keeps only the low 16 bits. For i = 5 this is
    // chars[5] ^ chars[1] ^ key. The first four chars only serve as the mask and are left out of
    // the returned string.
    char[] chars = CharPermutation.permute(ConfigStore.key, (char[]) source);
    for (int i = 4; i < chars.length; i++) {
      chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * ConfigStore.key);
    }
    String decoded = new String(chars, 4, chars.length - 4);
    int next = counter + 105;
    index = (next % 128);
    if (next % 2 != 0) {
      return decoded;
    }
    try {
      Object nothing = null;
      nothing.hashCode();
      return decoded;
    } catch (Throwable e) {
      throw e;
    }
  }

  static{
    // Runs before the logger is assigned, so the key is set before the constructor can call
    // unscrambleString.
    initKey();
    {
      logger = JedAILogger.getLogger(ConfigStore.class);
      int next = index + 97;
      counter = (next % 128);
      if (next % 2 != 0) {
          Object[] nothing = null;
          int length = nothing.length;
      }
    }
  }

  static void initKey() {
    key = 7114688231612324064l;
  }
}
