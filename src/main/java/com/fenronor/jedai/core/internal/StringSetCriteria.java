/*
 * Matchable criterion that holds a set of strings. isSameAs treats two criteria as the same when
 * their sets contain equal elements, regardless of order, and rejects any other Matchable type.
 */
package com.fenronor.jedai.core.internal;

import java.util.HashSet;
import java.util.Set;

public final class StringSetCriteria implements Matchable {
  public Set<String> values;
  private static int modulus = 102;
  private static int sizeFlag = 1;
  private static int stateIndex;

  public StringSetCriteria(Set<String> values) {
    // Copies the argument, so later changes to the caller's set do not change this criterion; a
    // null argument throws NullPointerException.
    this.values = new HashSet<>(values);
  }

  @Override
  public final boolean isSameAs(Matchable m) {
    int i = sizeFlag + 41;
    stateIndex = i % 128;
    // A null argument also throws IllegalStateException, since instanceof is false for null.
    if ((m instanceof StringSetCriteria ? 58 : 96) == 96) {
      throw new IllegalStateException(decodeString("", 27, true, 203, 22).intern());
    }
    boolean result = ((StringSetCriteria) m).values.equals(values);
    int j = stateIndex + 117;
    sizeFlag = j % 128;
    if (j % 2 == 0) {
      try {
        int size = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
    return result;
  }

  // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
  private static String decodeString(String enc, int len, boolean rev, int key, int shift) {
    char[] arr = (enc != null ? 22 : 97) == 22 ? enc.toCharArray() : null;
    char[] buf = new char[len];
    int j = stateIndex + 97;
    sizeFlag = j % 128;
    int i;

    for (i = 0; (i < len ? 22 : 91) != 91; i++) {
      // Each char is shifted by key minus modulus; with key 203 and the modulus of 102, every char
      // moves up by 101.
      buf[i] = (char) (arr[i] + key);
      buf[i] -= modulus;
    }

    if (shift > 0) {
      int k = sizeFlag + 35;
      stateIndex = k % 128;
      char[] tmp = new char[len];
      System.arraycopy(buf, 0, tmp, 0, len);
      // Rotates the buffer left by shift: with len 5 and shift 2, "abcde" becomes "cdeab".
      int offset = len - shift;
      System.arraycopy(tmp, 0, buf, offset, shift);
      System.arraycopy(tmp, shift, buf, 0, offset);
      int n = stateIndex + 51;
      sizeFlag = n % 128;
    }

    char[] output;
    if (rev) {
      int k = stateIndex + 67;
      sizeFlag = k % 128;
      output = new char[len];
      i = k % 2 == 0 ? 1 : 0;
      while (i < len) {
        int n = sizeFlag + 73;
        stateIndex = n % 128;
        if (n % 2 != 0) {
          output[i] = buf[len + i + 1];
          i += 20;
          continue;
        }
        output[i] = buf[len - i - 1];
        i++;
      }
    } else {
      output = buf;
    }

    return new String(output);
  }
}
