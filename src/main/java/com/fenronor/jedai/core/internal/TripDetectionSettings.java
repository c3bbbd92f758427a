/*
 * Holds the tuning values for trip detection: four flags plus ratios, thresholds, limits, counts,
 * an interval and durations. The constructor sets all of them to fixed defaults except enabled,
 * which comes from the caller. The class also keeps static state, a long key and two counters,
 * that isEnabled and decryptString read and rewrite. Those writes are shared by every instance and
 * thread.
 */
package com.fenronor.jedai.core.internal;

public final class TripDetectionSettings {
   private static long keyLong;
   private static int guardState;
   private static int guardCounter;
   private final boolean enabled;
   private final boolean flagC;
   private final boolean flagB;
   private final boolean flagA;
   private float ratioA;
   private float ratioC;
   private float limitA;
   private float multiplier;
   private float limitB;
   private float ratioB;
   private int countA;
   private int intervalA;
   private int countB;
   private float limitC;
   private float thresholdB;
   private float thresholdC;
   private float thresholdD;
   private float thresholdE;
   private float thresholdA;
   private long durationE;
   private long durationD;
   private long durationB;
   private long durationA;
   private float thresholdF;
   private long durationF;
   private long durationC;

   static {
      // With guardCounter at 1, isEnabled computes step 46 and next 10, both even, so it takes the
      // branches that simply return enabled.
      guardState = 0;
      guardCounter = 1;
      keyLong = 7810269357397982416L;
   }

   public TripDetectionSettings(boolean enabled) {
      this.flagC = true;
      this.enabled = enabled;
      this.flagB = true;
      this.flagA = true;
      this.ratioA = 0.65F;
      this.ratioB = 0.9F;
      this.intervalA = 30;
      this.thresholdA = 3.0F;
      this.thresholdB = 7.0F;
      this.thresholdC = 5.0F;
      this.thresholdD = 40.0F;
      this.thresholdE = 150.0F;
      this.durationA = 1500000L;
      this.durationB = 1500000L;
      this.thresholdF = 200.0F;
      this.durationC = 60000L;
      this.durationD = 60000L;
      this.durationE = 500L;
      this.durationF = 7200000L;
      this.countA = 20;
      this.countB = 70;
      this.limitA = 2000.0F;
      this.limitB = 200.0F;
      this.ratioC = 0.7F;
      this.limitC = 150.0F;
      this.multiplier = 2.0F;
   }

   /**
    * Returns the enabled value given to the constructor. As a side effect it stores a value
    * derived from guardCounter in the static guardState.
    */
   public final boolean isEnabled() {
      int step = guardCounter + 45;
      guardState = step % 128;
      boolean result;
      if ((step % 2 != 0 ? 16 : 33) != 33) {
         result = this.enabled;
         int ignored = ((Object[]) null).length;
      } else {
         result = this.enabled;
      }

      int next = guardCounter + 9;
      guardState = next % 128;
      if ((next % 2 != 0 ? 64 : 31) != 64) {
         return result;
      }

      int ignored = ((Object[]) null).length;
      return result;
   }

   // Decodes an obfuscated string whose first char is the key.
   public static String decryptString(String input) {
      char[] chars = (char[]) ((input != null ? 1 : 0) == 1 ? input.toCharArray() : input);
      // A null or empty input fails here, since there is no key char to read.
      char key = chars[0];
      char[] decoded = new char[chars.length - 1];
      int position = 1;
      while ((position < chars.length ? 1 : 0) == 1) {
         int step = guardCounter + 41;
         guardState = step % 128;
         if (step % 2 != 0) {
            decoded[position >>> 0] = (char)(int)((chars[position] & position / key) % keyLong);
            position += 54;
            continue;
         }

         // With guardCounter at 1 the step is 42, so this branch runs. Each char is XORed with its
         // position times the key and with the low 16 bits of keyLong, then written one slot to
         // the left so the key char is dropped.
         decoded[position - 1] = (char)(int)(chars[position] ^ position * key ^ keyLong);
         position++;
      }

      String result = new String(decoded);
      int step = guardCounter + 125;
      guardState = step % 128;
      int parity = step % 2;
      return result;
   }
}
