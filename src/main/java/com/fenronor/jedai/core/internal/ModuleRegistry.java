/*
 * Singleton registry that maps integer ids to AbstractLocationTracker handlers: VisitFlushStep for
 * 0, StartupCheck for 1 and SessionState for 2, all fixed at construction. getHandler returns the
 * handler for an id and throws IllegalArgumentException for any other id. The exception message is
 * produced by unscrambleChars from the static char table. The static counter and sequence fields
 * are stepped modulo 128 by both methods, and their parity picks between branches.
 */
package com.fenronor.jedai.core.internal;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ModuleRegistry {
   private static char[] charTable = {};
   private Map<Integer, AbstractLocationTracker> handlers;
   private final TripDetectionContext dependency;
   private static int counter;
   private static int sequence = 1;

   @Inject
   public ModuleRegistry(TripDetectionContext dependency) {
      this.handlers = new HashMap<>();
      this.dependency = dependency;
      // Each handler is constructed with this registry and the same TripDetectionContext instance.
      this.handlers.put(0, new VisitFlushStep(this, this.dependency));
      this.handlers.put(1, new StartupCheck(this, this.dependency));
      this.handlers.put(2, new SessionState(this, this.dependency));
   }

   /**
    * Reads the map twice, once to reject an unknown id and once to fetch the handler; e.g. id 3
    * throws, while id 1 returns the StartupCheck.
    */
   public final AbstractLocationTracker getHandler(int worksheetId) {
      int step = sequence + 19;
      counter = step % 128;
      int parity = step % 2;
      if (this.handlers.get(worksheetId) == null) {
         throw new IllegalArgumentException(unscrambleChars(false, "", new int[]{}).intern());
      }
      AbstractLocationTracker handler = this.handlers.get(worksheetId);
      int nextStep = counter + 41;
      sequence = nextStep % 128;
      if ((nextStep % 2 == 0 ? 27 : 26) != 26) {
         try {
            ((ModuleRegistry) null).superHashCode();
            return handler;
         } catch (Throwable e) {
            throw e;
         }
      }
      return handler;
   }

   // Decodes a string from the static char table using the given mask and parameters.
   private static String unscrambleChars(boolean reverse, String mask, int[] params) {
      try {
         int index = 0;
         byte[] maskBytes = mask == null ? null : mask.getBytes("ISO-8859-1");
         // params holds offset, length, shift and rotation in that order, and the chars to work on
         // are the slice of charTable starting at offset with that length.
         int offset = params[0];
         int length = params[1];
         int shift = params[2];
         int rotation = params[3];
         char[] table = charTable;
         char[] chars = new char[length];
         System.arraycopy(table, offset, chars, 0, length);
         char[] decoded;
         if (maskBytes != null) {
            int step = counter + 45;
            sequence = step % 128;
            int parity = step % 2;
            decoded = new char[length];
            char previous = '\0';
            for (int position = 0; (position < length ? 0 : 1) == 0; position++) {
               int loopStep = counter + 91;
               sequence = loopStep % 128;
               int loopParity = loopStep % 2;
               // Each char is doubled, plus one where the mask byte is 1, minus the previously
               // decoded char. For example, input 5 after a previous 3 gives 7, or 8 when the mask
               // byte is 1.
               if ((maskBytes[position] == 1 ? 68 : 56) != 68) {
                  decoded[position] = (char) ((chars[position] << 1) - previous);
               } else {
                  int bitStep = sequence + 11;
                  counter = bitStep % 128;
                  int bitParity = bitStep % 2;
                  decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
               }
               previous = decoded[position];
            }
         } else {
            decoded = chars;
         }
         // Rotates left by rotation places, moving the first rotation chars to the end; e.g.
         // length 5 and rotation 2 turn abcde into cdeab.
         if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int remainder = length - rotation;
            System.arraycopy(copy, 0, decoded, remainder, rotation);
            System.arraycopy(copy, rotation, decoded, 0, remainder);
         }
         char[] result;
         if (reverse) {
            int step = sequence + 85;
            counter = step % 128;
            int start;
            if (step % 2 != 0) {
               result = new char[length];
               start = 1;
            } else {
               result = new char[length];
               start = 0;
            }
            for (; start < length; start++) {
               result[start] = decoded[length - start - 1];
            }
         } else {
            result = decoded;
         }
         // Subtracts the shift value from each char after masking, rotation and optional reversal.
         if (shift > 0) {
            for (; (index < length ? 71 : 82) != 82; index++) {
               result[index] -= params[2];
            }
         }
         return new String(result);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Throws any Throwable unchecked by casting through a type parameter. This is why the
    * UnsupportedEncodingException from getBytes needs no throws clause.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
