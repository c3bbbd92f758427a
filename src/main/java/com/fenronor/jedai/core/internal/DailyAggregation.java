/*
 * Represents an aggregation entry with an extra day field, which is set from the calendar whenever
 * the base entry reads its year and is written as one more column by toContentValues. The column
 * name is built at run time by decodeString, which passes each pair of ints through
 * BlowfishBlockCipher using a copy of cipherKey. equals and hashCode both include day on top of
 * the base fields, so two entries that match in every base field but differ in day are unequal.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import com.fenronor.jedai.core.metrics.aggregation.AggregationGroup;
import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;
import com.fenronor.jedai.core.metrics.aggregation.AggregationStatus;

import java.util.Calendar;

/**
 * Daily aggregations
 */
public final class DailyAggregation extends AggregationEntry {

    private static int[] cipherKey = {};

    /**
     * Assigned only in readYear, so it stays 0 on objects from either constructor until the base
     * reading path calls readYear.
     */
    private int day;

    public DailyAggregation(AggregationMetric metric, AggregationGroup group, AggregationStatus status, long timestamp, long value) {
        super(metric, group, status, timestamp, value);
    }

    public DailyAggregation() {
        //nothing to do
    }

    @Override
    protected final void readYear(Calendar calendar) {
        // The base reader runs first, and day is then taken from the calendar's current instant,
        // so it reflects whatever time the calendar holds after the base logic.
        super.readYear(calendar);
        long timestamp = calendar.getTimeInMillis();
        day = CalendarUtils.getWeekIndex(timestamp);
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // The two ints decode into exactly four chars, and the length argument of 4 keeps all of
        // them as the column name.
        values.put(decodeString(new int[]{2124952410, 599363866}, 4).intern(), day);
        return values;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing classes instead of using instanceof means a DailyAggregation never equals a
        // plain base entry or another subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        DailyAggregation that = (DailyAggregation)o;

        return day == that.day;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Folds day into the base hash with the usual 31 multiplier, matching the fields that
        // equals compares.
        result = 31 * result + day;
        return result;
    }

    // Each int pair holds a block of four chars that is deciphered in place.
    private static String decodeString(int[] data, int length) {
        char[] block = new char[4];
        // Each int carries two chars, high 16 bits then low 16 bits, so the output is twice
        // data.length; an odd count would make data[next] run past the array.
        char[] result = new char[data.length << 1];
        // The cipher works on a copy, so any change it makes to the key never reaches the shared
        // cipherKey.
        int[] key = cipherKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlowfishBlockCipher.encryptBlock(block, key, false);
            // Pair i fills four chars starting at 2i, so for example i = 2 writes result[4]
            // through result[7].
            int offset = i << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        return new String(result, 0, length);
    }
}
