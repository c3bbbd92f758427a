package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LastExportedIdStore { // NOSONAR

  /** logger instance */
  private final static JedAILogger logger = JedAILogger.getLogger(LastExportedIdStore.class);

  /** Cipher key used for decryption */
  private static char decodeKeyB;
  /** Cipher key used for decryption */
  private static char decodeKeyC;
  /** Cipher key used for decryption */
  private static char decodeKeyD;
  /** Cipher key used for decryption */
  private static char decodeKeyE;

  /** call counter */
  private static int decodeIndexA;
  /** call counter */
  private static int decodeIndexB = 1;

  final Context context;
  final PreferencesFactory configStore;

  @Inject
  public LastExportedIdStore(Context context, PreferencesFactory configStore) {
    this.context = context;
    this.configStore = configStore;
  }

  /** stores cipher keys */
  static {
    initKeys();
    decodeIndexB = (decodeIndexA + 27) % 128;
  }

  /**
   * Returns the decoded name for one of the known codes; logs an error and
   * returns an empty string for any other code.
   */
  static String lookupName(String code) {
    decodeIndexB = (decodeIndexA + 121) % 128;
    int match = -1;
    int hashCode = code.hashCode();
    if (hashCode == 797393035) {
      if (code.equals(decodeString(
          ""
          ).intern())) {
        decodeIndexA = (decodeIndexB + 25) % 128;
        match = 1;
      }
    } else if (hashCode == 927311848) {
      if (code.equals(decodeString(
          ""
          ).intern())) {
        decodeIndexB = (decodeIndexA + 37) % 128;
        match = 0;
      }
    } else if (hashCode == 2060801510
        && code.equals(decodeString(
            ""
            ).intern())) {
      decodeIndexB = (decodeIndexA + 39) % 128;
      match = 2;
    }

    if (match == 0) {
      return decodeString(
             ""
             ).intern();
    } else if (match == 1) {
      return decodeString(
             ""
             ).intern();
    } else if (match == 2) {
      return decodeString(
             ""
             ).intern();
    }

    logger.error(decodeString(
        ""
        ).intern()
        , code);
    return "";
  }

	/** Decode a scrambled string into a normal string */
  static String decodeString(String toDecode) {
    int counter = decodeIndexB + 73;
    decodeIndexA = counter % 128;
    char[] in = null;
    if (counter % 2 != 0) {
      int length = ((Object[]) null).length; // always throws
    }
    if (toDecode != null) {
      int nextCounter = decodeIndexA + 31;
      decodeIndexB = nextCounter % 128;
      in = toDecode.toCharArray();
      if (nextCounter % 2 == 0) {
        int zero = 35 / 0; // always throws
      }
    }
    char[] out = new char[in.length];
    char[] cipherText = new char[2];
    int dp = 0;
    do {
      if ((dp < in.length ? 1 : 0) == 0) break;
      cipherText[0] = in[dp];
      cipherText[1] = in[dp + 1];
      CharTeaCipher.scramble(cipherText, decodeKeyB, decodeKeyC, decodeKeyE, decodeKeyD);
      out[dp] = cipherText[0];
      out[dp + 1] = cipherText[1];
      dp += 2;
    } while (true);

    // the first decoded char holds the length of the result
    return new String(out, 1, out[0]);
  }

	/** Initialize keys to be used for decryption */
  static void initKeys() {
    decodeKeyE = (char)-22615;
    decodeKeyD = (char)3788;
    decodeKeyC = (char)38288;
    decodeKeyB = (char)-20665;
  }
}
