/*
 * Monthly aggregation record: an aggregation entry that also keeps the month of a Calendar and
 * writes it into its ContentValues. Equality and hashing include the month, so two entries that
 * differ only by month are distinct.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import com.fenronor.jedai.core.metrics.aggregation.AggregationGroup;
import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;
import com.fenronor.jedai.core.metrics.aggregation.AggregationStatus;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public final class MonthlyAggregation extends AggregationEntry {
    private int month;

    public MonthlyAggregation(AggregationMetric metric, AggregationGroup group, AggregationStatus status, long startTime, long endTime) {
        super(metric, group, status, startTime, endTime);
    }

    /**
     * The month stays 0 until readYear runs.
     */
    public MonthlyAggregation() {}

    @Override
    protected final void readYear(Calendar time) {
        super.readYear(time);
        // Calendar field 2 is MONTH, which counts from zero, so March gives 2 and is stored as 3.
        // The range is 1 to 12.
        this.month = time.get(2) + 1;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues v = super.toContentValues();
        // The column name comes from decodeString, and intern hands back the shared instance of
        // that string.
        v.put(decodeString(true, "", new int[]{}).intern(), this.month);
        return v;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The base fields must match before the month is compared.
        if (!super.equals(o)) {
            return false;
        }
        return this.month == ((MonthlyAggregation) o).month;
    }

    @Override
    public final int hashCode() {
        // The base hash is multiplied by 31 and the month is added, so the month affects the
        // result.
        int result = (super.hashCode() * 31) + this.month;
        return result;
    }

    private static char[] keyTable = new char[] {};

    /**
     * Builds a string by copying a slice of keyTable and transforming it. If str is given, its
     * bytes change each char. The chars are then rotated, optionally reversed, and finally shifted
     * down by delta.
     */
    private static  String decodeString(boolean reverse, String str, int[] data) {
        byte[] dup = null;
        if (str != null) {
            try {
                dup = str.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        char[] newstr;
        // data holds start, length, delta and rotation, in that order.
        int start = data[0];
        int length = data[1];
        int delta = data[2];
        int rotation = data[3];
        char[] t = keyTable;
        char[] source = new char[length];
        int i;
        System.arraycopy(t, start, source, 0, length);
        char d=0;
        if(dup != null){
            i=0;
            newstr = new char[length];
            while(i< length){
                if(dup[i] == 1){
                    // Each char is doubled, plus one if the byte is 1, minus the previous output
                    // char. The transform is therefore chained along the string.
                    newstr[i] = (char) ((source[i] << 1) + 1 - d);
                }else{
                    newstr[i] = (char) ((source[i] << 1) - d);
                }
                d = newstr[i];
                i++;
            }
        }else{
            newstr = source;
        }

        if(rotation>0){
            char[] temp = new char[length];
            System.arraycopy(newstr,0,temp,0,length);
            // This is a left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
            int x = length-rotation;
            System.arraycopy(temp,0,newstr,x,rotation);
            System.arraycopy(temp,rotation,newstr,0,length-rotation);
        }

        if(reverse){
            char[] temp = new char[length];
            int b = 0;
            while (b < length) {
                temp[b] = newstr[length - b - 1];
                b++;
            }
            newstr = temp;
        }

        if(delta > 0){
            int b = 0;
            while (b < length) {
                newstr[b] = (char) (newstr[b] - data[2]);
                b++;
            }
        }
        return new String(newstr);
    }
}
