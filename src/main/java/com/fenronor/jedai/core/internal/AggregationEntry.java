/*
 * Holds one aggregation record (a metric, a group, a status, the day numbers of its start and end,
 * and a year) and turns it into ContentValues for storage. The constructor reads mValue from the
 * metric, group and status, and converts both epoch-millisecond bounds to calendars and date
 * integers through CalendarUtils. equals and hashCode compare the same six fields, so they stay
 * consistent. Each call to toContentValues builds the column names again through decode.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import com.fenronor.jedai.core.metrics.aggregation.AggregationGroup;
import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;
import com.fenronor.jedai.core.metrics.aggregation.AggregationStatus;

import java.util.Calendar;

/**
 * General aggregation dao object.
 *
 */
public abstract class AggregationEntry implements ContentValuesSource {
  /**
   * These static values are shared by all instances and are XORed into every character that decode
   * produces, alongside the per-call state.
   */
  private static int decodeSalt = -1467575070;
  private static char decodeKey;
  private static long decodeMask;
  private String metricValue;
  private String groupValue;
  private int statusValue;
  private int startDay;
  private int endDay;
  private int year;

  /**
   * A null metric, group or status throws NullPointerException when its mValue is read.
   */
  public AggregationEntry(final AggregationMetric metric, final AggregationGroup group, AggregationStatus status, long startTime, long endTime) {
    final Calendar start = CalendarUtils.toCalendar(startTime);
    final Calendar end = CalendarUtils.toCalendar(endTime);
    this.metricValue = metric.mValue;
    this.groupValue = group.mValue;
    this.statusValue = status.mValue;
    this.startDay = CalendarUtils.toDateInt(start);
    this.endDay = CalendarUtils.toDateInt(end);
    // readYear runs last and can be overridden, so a subclass override executes before the
    // subclass's own field initialisers. The year is taken from the start, so a window that
    // crosses a year boundary records the start's year.
    readYear(start);
  }

  /**
   * read year from calendar 
   * @param cal the calendar to read the year from
   */
  protected void readYear(Calendar cal) {
    this.year = cal.get(Calendar.YEAR);
  }

  /**
   * This leaves the strings null and the ints zero; equals and hashCode both allow for the null
   * strings.
   */
  public AggregationEntry() {
    /* empty no arg constructor */
  }

  @Override
  public ContentValues toContentValues() {
    // Nine entries are written. The three typed nulls (String, Double, Long) keep those keys
    // present with null values rather than absent.
    ContentValues values = new ContentValues();

    // Column values of this entry.
    values.put(decode("", '\ub6d6', "\0\0\0\0", "", 0).intern(), metricValue);
    values.put(decode("", '\u13f4', "\0\0\0\0", "", 0).intern(), groupValue);
    values.put(decode("", '\0', "\0\0\0\0", "", -1216747294).intern(), startDay);
    values.put(decode("", '\0', "\0\0\0\0", "", -1422882438).intern(), endDay);
    values.put(decode("", '\0', "\0\0\0\0", "", 1997352883).intern(), (String) null);
    values.put(decode("", '\0', "\0\0\0\0", "", 0).intern(), (Double) null);
    values.put(decode("", '\0', "\0\0\0\0", "", 0).intern(), (Long) null);
    values.put(decode("", '\uc7b6', "\0\0\0\0", "", 0).intern(), statusValue);
    values.put(decode("", '\ub6fe', "\0\0\0\0", "", 0).intern(), year);
    return values;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass means two different subclasses with identical fields never compare equal.
    if (o == null || getClass() != o.getClass()) return false;

    AggregationEntry that = (AggregationEntry) o;

    if (startDay != that.startDay) return false;
    if (endDay != that.endDay) return false;
    if (statusValue != that.statusValue) return false;
    if (year != that.year) return false;
    if (metricValue != null ? !metricValue.equals(that.metricValue) : that.metricValue != null)
      return false;
    return groupValue != null ? groupValue.equals(that.groupValue) : that.groupValue == null;
  }

  @Override
  public int hashCode() {
    int result = metricValue != null ? metricValue.hashCode() : 0;
    result = 31 * result + (groupValue != null ? groupValue.hashCode() : 0);
    result = 31 * result + startDay;
    result = 31 * result + endDay;
    // This scales the hash by 31 three more times before status and year are mixed in. Every term
    // still depends only on compared fields, so equal entries hash equally.
    result = 31 * 31 * 31 * result;
    result = 31 * result + statusValue;
    result = 31 * result + year;
    return result;
  }

  // Decodes a column name from its encoded data, key char, counter and seed.
  private static String decode(String data, char key, String counter, String seed, int shift) {
    char[] seedChars = seed != null ? seed.toCharArray() : null;
    char[] counterChars = counter != null ? counter.toCharArray() : null;
    char[] dataChars = data != null ? data.toCharArray() : null;
    // The seed and counter are cloned so that the per-call state changes never write back to the
    // argument strings.
    char[] state = seedChars.clone();
    char[] counterState = counterChars.clone();
    state[0] = (char) (key ^ state[0]);
    counterState[2] += (char) shift;
    int length = dataChars.length;
    char[] out = new char[length];
    for (int i = 0; i < length; i++) {
      CharMixer.mixStep(state, counterState, i);
      // Each output char XORs a data char with one of four state slots picked by (i + 3) % 4: i=0
      // uses slot 3, i=1 uses slot 0, i=2 uses slot 1.
      out[i] = (char) (dataChars[i] ^ state[(i + 3) % 4] ^ decodeMask ^ decodeSalt ^ decodeKey);
    }
    return new String(out);
  }
}
