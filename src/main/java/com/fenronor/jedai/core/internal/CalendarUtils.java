/*
 * Turns epoch milliseconds into calendar values and back: yyyymmdd integers, the year, whole weeks
 * since a fixed reference date, and the starts of days, weeks, months and years. Every Calendar is
 * built in one time zone whose ID comes from decode, which scrambles character pairs with four
 * static keys, so initKeys must have set them before any date method runs. Each public method also
 * advances two shared static counters, whose parity selects between branches in some methods.
 */
package com.fenronor.jedai.core.internal;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class CalendarUtils {
   private static char key3;
   private static char key1;
   private static char key2;
   private static char key0;
   // Running counters updated on every call; they only steer the branches below.
   private static int primaryCounter = 1;
   public static final long REFERENCE_DATE_MILLIS;
   /**
    * Both counters stay within 0 to 127, since every update takes a non-negative sum modulo 128.
    */
   private static int secondaryCounter;

   static {
      // Keys must be set first: dateToMillis below calls decode, which reads them.
      initKeys();
      // Midnight at the start of 31 December 2017 in the decoded zone; getWeekIndex counts weeks
      // from this instant.
      REFERENCE_DATE_MILLIS = dateToMillis(2017, 12, 31);
      int next = primaryCounter + 7;
      secondaryCounter = next % 128;
      int parity = next % 2;
   }

   public static Calendar toCalendar(long millis) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      int next = secondaryCounter + 13;
      primaryCounter = next % 128;
      if ((next % 2 == 0 ? 53 : 97) != 53) {
         return calendar;
      }
      try {
         int unused = 81 / 0;
         return calendar;
      } catch (Throwable e) {
         throw e;
      }
   }

   public static int toDateInt(Calendar calendar) {
      int next = primaryCounter + 97;
      secondaryCounter = next % 128;
      int result;
      if ((next % 2 != 0 ? 1 : 0) != 0) {
         result = calendar.get(1) >>> 12002 << (calendar.get(2) << 0) / 98 >>> calendar.get(5);
      } else {
         // Calendar months start at 0, hence the +1: 5 March 2018 gives 2018 * 10000 + 3 * 100 =
         // 20180300, then adding day 5 yields 20180305.
         int yearAndMonth = calendar.get(1) * 10000 + (calendar.get(2) + 1) * 100;
         result = calendar.get(5) + yearAndMonth;
      }
      int after = primaryCounter + 17;
      secondaryCounter = after % 128;
      int parity = after % 2;
      return result;
   }

   public static int getYear(long millis) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      // Field 1 is Calendar.YEAR, read in the decoded zone rather than the JVM default zone.
      int year = calendar.get(1);
      int next = primaryCounter + 53;
      secondaryCounter = next % 128;
      if ((next % 2 == 0 ? 0 : 1) != 0) {
         try {
            int length = ((Object[]) null).length;
            return year;
         } catch (Throwable e) {
            throw e;
         }
      }
      return year;
   }

   public static int getWeekIndex(long millis) {
      int next = secondaryCounter + 55;
      primaryCounter = next % 128;
      int parity = next % 2;
      // Whole weeks elapsed since the reference date.
      int weeks = (int) ((millis - REFERENCE_DATE_MILLIS) / 604800000L);
      int after = secondaryCounter + 39;
      primaryCounter = after % 128;
      int parityAfter = after % 2;
      return weeks;
   }

   public static long getEndOfWeek(long millis) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      // Field 7 is DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, so this moves forward to the
      // next Sunday at the same clock time: a Saturday gains one day and a Sunday gains seven,
      // never zero.
      long result = millis + (8 - calendar.get(7)) * 86400000L;
      int next = primaryCounter + 5;
      secondaryCounter = next % 128;
      if ((next % 2 != 0 ? 24 : 51) != 24) {
         return result;
      }
      try {
         int length = ((Object[]) null).length;
         return result;
      } catch (Throwable e) {
         throw e;
      }
   }

   public static long getStartOfWeek(long millis) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      // Steps back to the Sunday of the same week, keeping the time of day: a Wednesday (4) loses
      // three days, a Sunday none.
      long result = millis - (calendar.get(7) - 1) * 86400000L;
      int next = primaryCounter + 29;
      secondaryCounter = next % 128;
      int parity = next % 2;
      return result;
   }

   public static long getNextMonth(long millis) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      // Field 2 is MONTH; add keeps the day where it can and clamps it otherwise, so 31 January
      // becomes the last day of February.
      calendar.add(2, 1);
      long timeInMillis = calendar.getTimeInMillis();
      int next = primaryCounter + 93;
      secondaryCounter = next % 128;
      int parity = next % 2;
      return timeInMillis;
   }

   public static long getStartOfDay(long millis) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      // Fields 11 to 14 are hour of day, minute, second and millisecond; zeroing them gives
      // midnight at the start of the same day in the decoded zone.
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      long timeInMillis = calendar.getTimeInMillis();
      int next = secondaryCounter + 113;
      primaryCounter = next % 128;
      int parity = next % 2;
      return timeInMillis;
   }

   public static long dateToMillis(int year, int month, int day) {
      int next = primaryCounter + 9;
      secondaryCounter = next % 128;
      int parity = next % 2;
      // getInstance starts from the current time, so every field down to milliseconds is set
      // below; the 1-based month is shifted to Calendar's 0-based form, and under the default
      // lenient mode month 13 rolls into January of the next year.
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.set(1, year);
      calendar.set(2, month - 1);
      calendar.set(5, day);
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      long timeInMillis = calendar.getTimeInMillis();
      int after = primaryCounter + 125;
      secondaryCounter = after % 128;
      int parityAfter = after % 2;
      return timeInMillis;
   }

   public static long getMonthBoundary(long millis, boolean currentMonth) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      // Day 1 at midnight is the start of the month; when currentMonth is false one month is
      // added, so 15 March gives 1 March with true and 1 April with false.
      calendar.set(5, 1);
      int zero = 0;
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      if ((!currentMonth ? 92 : 33) == 92) {
         int next = primaryCounter + 115;
         secondaryCounter = next % 128;
         int parity = next % 2;
         calendar.add(2, 1);
      }
      long timeInMillis = calendar.getTimeInMillis();
      int after = primaryCounter + 33;
      secondaryCounter = after % 128;
      if ((after % 2 == 0 ? 1 : zero) != 1) {
         try {
            int length = ((Object[]) null).length;
            return timeInMillis;
         } catch (Throwable e) {
            throw e;
         }
      }
      return timeInMillis;
   }

   public static long getMonthBoundary(int year, int month, boolean currentMonth) {
      int next = secondaryCounter + 11;
      primaryCounter = next % 128;
      int parity = next % 2;
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.set(1, year);
      calendar.set(2, month - 1);
      // Same boundary as the millisecond overload, built from a 1-based year and month: year 2020,
      // month 12 with false rolls to 1 January 2021.
      calendar.set(5, 1);
      int zero = 0;
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      if ((!currentMonth ? 52 : 87) == 52) {
         calendar.add(2, 1);
      }
      long timeInMillis = calendar.getTimeInMillis();
      int after = secondaryCounter + 107;
      primaryCounter = after % 128;
      if ((after % 2 != 0 ? 1 : zero) != 1) {
         try {
            ((CalendarUtils) null).super$hashCode();
            return timeInMillis;
         } catch (Throwable e) {
            throw e;
         }
      }
      return timeInMillis;
   }

   public static long getYearEnd(long millis) {
      int next = secondaryCounter + 49;
      primaryCounter = next % 128;
      if (next % 2 == 0) {}
      // computeYearBoundary with true applies no offset, so this returns midnight on 1 January of
      // the year containing millis.
      long result = computeYearBoundary(millis, true);
      int after = secondaryCounter + 119;
      primaryCounter = after % 128;
      if ((after % 2 == 0 ? 0 : 1) != 1) {
         try {
            int unused = 94 / 0;
            return result;
         } catch (Throwable e) {
            throw e;
         }
      }
      return result;
   }

   public static long getYearStart(long millis) {
      int next = secondaryCounter + 91;
      primaryCounter = next % 128;
      int parity = next % 2;
      long result = computeYearBoundary(millis, false);
      int after = primaryCounter + 63;
      secondaryCounter = after % 128;
      if ((after % 2 != 0 ? 22 : 73) != 73) {
         try {
            int unused = 58 / 0;
            return result;
         } catch (Throwable e) {
            throw e;
         }
      }
      return result;
   }

   private static long computeYearBoundary(long millis, boolean currentYear) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      int zero = 0;
      // Month 0, day 1 and a zeroed time give midnight on 1 January of the input's year, the base
      // both callers start from.
      calendar.set(2, 0);
      calendar.set(5, 1);
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      if ((!currentYear ? 61 : 16) == 61) {
         int next = primaryCounter + 123;
         secondaryCounter = next % 128;
         if ((next % 2 != 0 ? 1 : zero) != 0) {
            calendar.add(5, 43);
            calendar.add(3, 42);
         } else {
            // Eleven months take 1 January to 1 December, and 31 more days reach 1 January of the
            // following year at midnight.
            calendar.add(2, 11);
            calendar.add(5, 31);
         }
      }
      return calendar.getTimeInMillis();
   }

   public static int toDateInt(long millis) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(decode("\u44f2\u29f7\u0eef\ue3db").intern()));
      calendar.setTime(new Date(millis));
      // Same yyyymmdd layout as toDateInt(Calendar), computed directly in the decoded zone: 1 July
      // 2019 gives 20190701.
      int result = calendar.get(1) * 10000 + (calendar.get(2) + 1) * 100 + calendar.get(5);
      int next = secondaryCounter + 81;
      primaryCounter = next % 128;
      if ((next % 2 != 0 ? 0 : 1) != 0) {
         try {
            int length = ((Object[]) null).length;
            return result;
         } catch (Throwable e) {
            throw e;
         }
      }
      return result;
   }

   // Decrypts two chars at a time; the first decrypted char holds the length of the result.
   private static String decode(String encoded) {
      // A null argument leaves source null, so the next line throws NullPointerException.
      char[] source = encoded != null ? encoded.toCharArray() : null;
      char[] decoded = new char[source.length];
      char[] pair = new char[2];
      int index = 0;
      while (true) {
         int marker = index < source.length ? 50 : 70;
         int one = 1;
         if (marker != 50) {
            // Reached once every pair is processed; decoded[0] must not exceed the remaining
            // length or the String constructor throws.
            char length = decoded[0];
            String result = new String(decoded, 1, length);
            int next = secondaryCounter + 49;
            primaryCounter = next % 128;
            if ((next % 2 == 0 ? 0 : one) != 0) {
               return result;
            }
            try {
               int unused = 49 / 0;
               return result;
            } catch (Throwable e) {
               throw e;
            }
         }
         int next = primaryCounter + 5;
         secondaryCounter = next % 128;
         int parity = next % 2;
         pair[0] = source[index];
         int second = index + 1;
         // Reads index + 1 unconditionally, so the encoded text must have even length or this
         // throws ArrayIndexOutOfBoundsException.
         pair[1] = source[second];
         CharTeaCipher.scramble(pair, key0, key1, key2, key3);
         decoded[index] = pair[0];
         decoded[second] = pair[1];
         index += 2;
      }
   }

   /**
    * Called from the static initializer; decode passes these to scramble in the order key0, key1,
    * key2, key3, whatever order they are set in here.
    */
   static void initKeys() {
      key2 = '\udbfb';
      key3 = '\u41c4';
      key1 = '\u90f3';
      key0 = '\ue06c';
   }

   private int super$hashCode() {
      return super.hashCode();
   }
}
