/*
 * Serializes one activity record as a single JSON object through Android's JsonWriter. write first
 * emits a constant 1 under the first key, the request's metadata, an optional session token and
 * the user id from the ReportRequest. It then writes this record's public fields in a fixed order.
 * Doubles and floats are wrapped in PrecDouble with a digit count, and ints and the label are
 * written as they are. Key names come from decode, which reads slices of the static character
 * table.
 */
package com.fenronor.jedai.core.internal;

import android.util.JsonWriter;

import com.fenronor.jedai.core.common.PrecDouble;

import java.io.IOException;
import java.io.Writer;

public final class ActivityRecordAdapter extends JsonTypeAdapter {
  /**
   * Callers fill these public fields before write; if they are never set, the JSON gets -1 for
   * count and state and null for label.
   */
  public long startTime = 0;
  public long endTime = 0;
  public double speed = 0.0D;
  public double distance = 0.0D;
  public double accuracy = 0.0D;
  public float bearing = 0.0F;
  public float altitude = 0.0F;
  public float heading = 0.0F;
  public String label = null;
  public int count = -1;
  public double ratio = 0.0D;
  public int state = -1;
  private static int counter = 1;
  /**
   * decode reads each key name as the len characters starting at offset, so every offset plus len
   * must stay within this table's length.
   */
  private static char[] table = {};
  private static long key = -1699492015074479173L;
  private static int index = 0;

  // Decodes an obfuscated string constant from the character table.
  public static String decode(char mask, int len, int offset)
  {
    int next = counter + 33;
    index = next % 128;
    char[] temp = new char[len];
    // When next is odd the loop starts at 1, and temp[0] stays the zero char.
    int i = (next % 2 != 0) ? 1 : 0;
    for (; i < len; i++)
    {
      index = ((counter + 79) % 128);
      // The table char is XORed with i times key and with mask as a long, and the cast keeps only
      // the low 16 bits as the output char.
      temp[i] = (char) (int) (table[offset + i] ^ i * key ^ mask);
    }
    String result = new String(temp);
    counter = ((index + 7) % 128);
    return result;
  }

  @Override
  public final void write(Writer out, ReportRequest source) throws IOException
  {
    // The writer wraps out but is never closed here, so closing and flushing out is left to the
    // caller.
    JsonWriter writer = new JsonWriter(out);
    writer.beginObject();
    writer.name(decode('\ueb0e', 11, 108).intern()).value(1L);
    // The metadata adds its entries inside this same object, between the leading constant and the
    // session token.
    source.metadata.writeJson(writer);
    String sessionToken = source.sessionToken;
    // A null session token leaves its key out of the object entirely instead of writing a JSON
    // null.
    if (sessionToken != null) {
      index = ((counter + 91) % 128);
      writer.name(decode('\0', 7, 119).intern()).value(sessionToken);
    }
    writer.name(decode('\uafd6', 4, 126).intern()).value(source.uniqueUserId);
    writer.name(decode('\u3570', 12, 0).intern()).value(this.startTime);
    writer.name(decode('\0', 17, 12).intern()).value(this.endTime);
    writer.name(decode('\u147e', 8, 29).intern()).value(new PrecDouble(this.speed, 6));
    writer.name(decode('\u53a8', 9, 37).intern()).value(new PrecDouble(this.distance, 6));
    // Accuracy is rounded to 2 digits, while the other decimal values keep 6.
    writer.name(decode('\0', 8, 46).intern()).value(new PrecDouble(this.accuracy, 2));
    writer.name(decode('\u2f9b', 8, 54).intern()).value(new PrecDouble(this.bearing, 6));
    writer.name(decode('\0', 5, 62).intern()).value(new PrecDouble(this.altitude, 6));
    writer.name(decode('\0', 7, 67).intern()).value(new PrecDouble(this.heading, 6));
    writer.name(decode('\0', 8, 74).intern()).value(this.label);
    writer.name(decode('\u4d95', 5, 130).intern()).value(this.count);
    writer.name(decode('\u7c7d', 9, 82).intern()).value(new PrecDouble(this.ratio, 6));
    writer.name(decode('\0', 17, 91).intern()).value(this.state);
    writer.endObject();
    int next = counter + 23;
    index = next % 128;
    if (next % 2 != 0) {
      ((ActivityRecordAdapter) null).superHashCode();
    }
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
