package com.fenronor.jedai.core.internal;

/**
 * A Matchable holding a timestamp and an accuracy.
 */
public final class TimedPoint implements Matchable {
   public float accuracy;
   public long timestamp;

   public TimedPoint(final float inAccuracy, final long inTime) {
      super();
      this.accuracy = inAccuracy;
      this.timestamp = inTime;
   }

   public TimedPoint() {
      super();
      this.accuracy = 0;
      this.timestamp = 0L;
   }

   @Override
   public final boolean isSameAs(final Matchable m) {
      if (!(m instanceof TimedPoint)) {
         throw new IllegalStateException(decryptString((byte) 39, 26, "").intern());
      }

      final TimedPoint p = (TimedPoint)m;
      // true only when timestamps are equal and accuracies are within 0.0001
      return this.timestamp == p.timestamp && Math.abs(p.accuracy - this.accuracy) < 0.0001;
   }

   @Override
   public final String toString() {
      return decryptString((byte) 113, 1, "").intern() + timestamp + decryptString((byte) 46, 2, "").intern() + accuracy +
              decryptString((byte) 51, 1, "").intern();
   }

   private static char[] charTable = {};
   private static char xorKey = '\u0005';

   // decodes the string two characters at a time through the character table
   private static String decryptString(byte key, int offset, String c){
      Object source = c;
      if (c != null){
         source = c.toCharArray();
      }
      char[] chars = (char[]) source;
      char[] mapArray = charTable;
      char table = xorKey;
      char[] result = new char[offset];
      int index = 0;
      if ((offset % 2) != 0) {
         --offset;
         result[offset] = (char)(chars[offset] - key);
      }
      if (offset > 1) {
         while (index < offset) {
            if (chars[index] == chars[index + 1]) {
               result[index] = (char)((int)chars[index] - (int)key);
               result[index + 1] = (char)((int)chars[index + 1] - (int)key);
            } else {
               int m = IntMath.divide((int)chars[index], (int)table);
               int n = IntMath.remainder((int)chars[index], (int)table);
               int p = IntMath.divide((int)chars[index + 1], (int)table);
               int q = IntMath.remainder((int)chars[index + 1], (int)table);
               if (n == q) {
                  m = IntMath.wrapIndex(m, (int)table);
                  p = IntMath.wrapIndex(p, (int)table);
                  n = IntMath.multiplyAdd(m, n, (int)table);
                  q = IntMath.multiplyAdd(p, q, (int)table);
                  result[index] = mapArray[n];
                  result[index + 1] = mapArray[q];
               } else if (m == p) {
                  n = IntMath.wrapIndex(n, (int)table);
                  q = IntMath.wrapIndex(q, (int)table);
                  m = IntMath.multiplyAdd(m, n, (int)table);
                  p = IntMath.multiplyAdd(p, q, (int)table);
                  result[index] = mapArray[m];
                  result[index + 1] = mapArray[p];
               } else {
                  m = IntMath.multiplyAdd(m, q, table);
                  p = IntMath.multiplyAdd(p, n, table);
                  result[index] = mapArray[m];
                  result[index + 1] = mapArray[p];
               }
            }
            index += 2;
         }
      }
      return new String(result);
   }
}
