/*
 * Keeps a single string in Android shared preferences. save writes it under a decoded key in a
 * decoded preferences file, and load reads it back, returning null when nothing has been saved.
 * Both methods decode the file name and key with the same decryptString arguments, so they address
 * the same entry, and both log the file name at finest level. The static cursor fields are
 * counters that every call advances and that all instances share.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public final class ExternalUserIdStore implements KeyValueStore {
   private static int cursorA;
   private static int cursorB;
   private static short[] signalBank;
   private static byte[] spectrumBank;
   private static int modulus;
   private static int threshold;
   private static int resonance;
   private final PrefsOpener logUtil;

   static {
      cursorA = 1;
      modulus = -256875451;
      spectrumBank = new byte[]{};
      resonance = 1536221715;
      threshold = 61;
   }

   @Inject
   public ExternalUserIdStore(PrefsOpener logUtil) {
      this.logUtil = logUtil;
   }

   @Override
   public final String load(Context context) {
      int step = cursorA + 95;
      cursorB = step % 128;
      int parity = step % 2;
      // The length is lengthOffset + threshold: -38 + 61 gives 23 characters.
      String preferencesName = decryptString(-1536221715, (short)100, 256875552, -38, (byte)0).intern();
      PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), preferencesName);
      // Mode 0 is MODE_PRIVATE; getString returns the null default when the key is absent.
      String value = context.getSharedPreferences(preferencesName, 0).getString(decryptString(-1536221693, (short)-24, 256875552, -45, (byte)0).intern(), null);
      step = cursorA + 17;
      cursorB = step % 128;
      short marker;
      if (step % 2 != 0) {
         marker = 48;
      } else {
         marker = 70;
      }

      if (marker != 70) {
         int ignored = ((ExternalUserIdStore) null).hashCode();
      }

      return value;
   }

   @Override
   public final void save(String value, Context context) {
      int step = cursorA + 125;
      cursorB = step % 128;
      int parity = step % 2;
      String preferencesName = decryptString(-1536221715, (short)100, 256875552, -38, (byte)0).intern();
      PrefsOpener.LOG.finest(PrefsOpener.decryptString("").intern(), preferencesName);
      SharedPreferences preferences = context.getSharedPreferences(preferencesName, 0);
      String key = decryptString(-1536221693, (short)-24, 256875552, -45, (byte)0).intern();
      // apply writes to disk asynchronously, but the SharedPreferences instance in memory already
      // holds the new value, so a later load in the same process sees it.
      preferences.edit().putString(key, value).apply();
      boolean fail = true;
      step = cursorB + 51;
      cursorA = step % 128;
      if (step % 2 != 0) {
         fail = false;
      }

      if (fail) {
         int ignored = 21 / 0;
      }
   }

   // Decodes an obfuscated string from the byte or short table, walking it backwards.
   private static String decryptString(int index, short delta, int seed, int lengthOffset, byte mask) {
      StringBuilder builder = new StringBuilder();
      // threshold is 61, so callers set the output length through lengthOffset; for example, -45
      // gives 16.
      int length = lengthOffset + threshold;
      boolean lengthFromTable;
      // The length is read from a table entry only when the computed length is -1; the arguments
      // passed here give 23 and 16, so this class never takes that path.
      if (length == -1) {
         int step = cursorB + 45;
         cursorA = step % 128;
         int parity = step % 2;
         lengthFromTable = true;
      } else {
         lengthFromTable = false;
      }

      if (lengthFromTable) {
         int step = cursorA + 105;
         cursorB = step % 128;
         boolean useShorts;
         if (step % 2 != 0) {
            byte[] bytes = spectrumBank;
            int ignored = ((Object[]) null).length;
            useShorts = bytes == null;
         } else {
            useShorts = spectrumBank == null;
         }

         if (useShorts) {
            length = (short)(signalBank[resonance + index] + threshold);
         } else {
            length = (byte)(spectrumBank[resonance + index] + threshold);
         }
      }

      // A length of zero or less returns an empty string.
      if (length > 0) {
         // Reading starts at index + length - 2 + resonance and moves down one entry per
         // character. Here index + resonance is 0, so a length of 23 starts at 21 and reads
         // entries 21 down to 0.
         int position = index + length - 2 + resonance + (lengthFromTable ? 1 : 0);
         // The first character comes from seed + modulus alone; the table supplies only the length
         // - 1 steps that follow.
         char current = (char)(seed + modulus);
         builder.append(current);

         for (int i = 1; i < length; i++) {
            int next;
            short value;
            // spectrumBank is used whenever it is non-null; signalBank is read only when it is
            // null.
            if (spectrumBank != null) {
               next = position - 1;
               value = (byte)(spectrumBank[position] + delta);
            } else {
               next = position - 1;
               value = (short)(signalBank[position] + delta);
            }

            // Each table value plus delta, XORed with mask, is added to the running char, so every
            // character depends on all earlier ones; the sum wraps modulo 65536.
            current += value ^ mask;
            position = next;
            builder.append(current);
         }
      }

      return builder.toString();
   }
}
