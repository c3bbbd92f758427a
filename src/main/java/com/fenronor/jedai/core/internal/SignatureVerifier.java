/*
 * Checks that a Base64 signature matches a text payload under one fixed RSA public key. Each
 * instance builds its Signature once, at construction, through createSignature. If that setup
 * fails, the field is null and every verify call returns false. Log and algorithm names come from
 * decodeString, which relies on charShift being set during class loading.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;
import android.util.Base64;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.inject.Inject;

public class SignatureVerifier
{
  private static int charShift;

  // Counters that steer which branch is taken.
  private static int branchSeed;

  private static int branchState;

  private static final JedAILogger logger;

  // X.509-encoded RSA public key (placeholder).
  private static final byte[] PUBLIC_KEY_BYTES;

  private final Signature signature = SignatureVerifier.createSignature();

  static {
    branchState = 1;
    // charShift must be set before any decodeString call. The static block runs before any
    // constructor, so createSignature already sees it.
    initShift();
    logger = JedAILogger.getLogger(SignatureVerifier.class);
    PUBLIC_KEY_BYTES = new byte[] { };
    branchState = (branchSeed + 55) % 128;
  }

  @Inject public SignatureVerifier()
  {
  }

  public final boolean verify(String payload, String base64Signature)
  {
    if(this.signature == null)
    {
      logger.info(decodeString("", 30, true, 159, 19).intern());
      return false;
    }

    if(TextUtils.isEmpty(payload))
    {
      // Which of the two log messages is written depends on the parity of the shared counter, not
      // on the payload. Either way the result is false.
      int step = branchState + 39;
      branchSeed = step % 128;
      if(step % 2 == 0)
      {
        logger.info(decodeString("", 29, false, 158, 5).intern());
      }
      else
      {
        logger.info(decodeString("", 88, false, 12219, 5).intern());
      }
      return false;
    }

    if(TextUtils.isEmpty(base64Signature))
    {
      branchState = (branchSeed + 89) % 128;
      logger.info(decodeString("", 31, false, 159, 3).intern());
      return false;
    }

    try
    {
      // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException. That
      // exception is not caught here and reaches the caller.
      final byte[] decode = Base64.decode(base64Signature, Base64.DEFAULT);
      this.signature.update(
        payload.getBytes(
          Charset.forName(decodeString("", 5, false, 135, 2).intern())));

      // Signature.verify also resets the object, so the same instance can check the next payload.
      // A mismatch returns false, and a caught SignatureException is printed and also yields
      // false.
      return this.signature.verify(decode);
    }
    catch(SignatureException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * A checked exception from algorithm lookup, key parsing or initVerify is printed and leads to a
   * null return.
   */
  private static Signature createSignature()
  {
    try
    {
      final RSAPublicKey pubKey =
        (RSAPublicKey) KeyFactory
          .getInstance(decodeString("", 3, false, 143, 3).intern())
          .generatePublic(new X509EncodedKeySpec(PUBLIC_KEY_BYTES));

      final Signature signature =
        Signature.getInstance(decodeString("", 13, true, 147, 2).intern());

      signature.initVerify(pubKey);
      return signature;
    }
    catch(NoSuchAlgorithmException e)
    {
      e.printStackTrace();
    }
    catch(InvalidKeySpecException e)
    {
      e.printStackTrace();
    }
    catch(InvalidKeyException e)
    {
      e.printStackTrace();
    }

    branchState = (branchSeed + 75) % 128;
    return null;
  }

  // Shifts, rotates and optionally reverses the encoded characters.
  private static String decodeString(String encoded, int length, boolean reverse, int offset, int rotation) {
    // Each character becomes source plus offset minus charShift, for example 100 + 159 - 67 = 192.
    // The result is then rotated left by rotation places and reversed when requested.
    branchSeed = (branchState + 121) % 128;
    char[] source = (char[]) (encoded != null ? encoded.toCharArray() : null);
    char[] shifted = new char[length];
    for (int i = 0; i < length; i++) {
      shifted[i] = (char)(source[i] + offset);
      shifted[i] -= charShift;
    }
    if (rotation > 0) {
      // Rotation moves the first rotation characters to the end, so with length 5 and rotation 2,
      // abcde becomes cdeab. rotation must not exceed length, or arraycopy throws.
      char[] copy = new char[length];
      System.arraycopy(shifted, 0, copy, 0, length);
      System.arraycopy(copy, 0, shifted, length - rotation, rotation);
      System.arraycopy(copy, rotation, shifted, 0, length - rotation);
    }
    char[] result;
    if (reverse) {
      branchSeed = (branchState + 57) % 128;
      result = new char[length];
      for (int i = 0; i < length; i++) {
        branchSeed = (branchState + 123) % 128;
        result[i] = shifted[length - i - 1];
      }
      branchSeed = (branchState + 23) % 128;
    } else {
      result = shifted;
    }
    return new String(result);
  }

  // Sets the character shift used by the decoder.
  static void initShift() {
    charShift = 67;
  }
}
