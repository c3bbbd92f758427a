package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.text.TextUtils;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;

public final class StatsRecord implements Stats, ContentValuesSource {

    // Lookup table for the encoded column names.
    private static char[] charTable = {};

    String name;

    long timestamp;

    long timestampLocal;

    String index1;

    String index2;

    String stringValue;

    double decimalValue;

    long integerValue;

    public StatsRecord(String name, long timestamp, long timestampLocal, String index1, String index2, String stringValue, double decimalValue, long integerValue) {
        this.name = name;
        this.timestamp = timestamp;
        this.timestampLocal = timestampLocal;
        this.index1 = index1;
        this.index2 = index2;
        this.stringValue = stringValue;
        this.decimalValue = decimalValue;
        this.integerValue = integerValue;
    }

    @SuppressWarnings("WeakerAccess")
    public StatsRecord() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getTimestampLocal() {
        return timestampLocal;
    }

    @Override
    public String getIndex1() {
        return index1;
    }

    @Override
    public String getIndex2() {
        return index2;
    }

    @Override
    public String getStringValue() {
        return stringValue;
    }

    @Override
    public double getDecimalValue() {
        return decimalValue;
    }

    @Override
    public long getIntegerValue() {
        return integerValue;
    }

    @Override
    public DataType getMetricType() {
        return StatsMetricMapper.findDataTypeByValue(name);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(decode(false, "", new int[]{}).intern(), name);
        values.put(decode(true, null, new int[]{}).intern(), timestamp);
        values.put(decode(false, "", new int[]{}).intern(), timestampLocal);
        values.put(decode(true, "", new int[]{}).intern(), index1);
        values.put(decode(false, "", new int[]{}).intern(), index2);
        values.put(decode(true, "", new int[]{}).intern(), stringValue);
        values.put(decode(false, "", new int[]{}).intern(), decimalValue);
        values.put(decode(false, "", new int[]{}).intern(), integerValue);
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StatsRecord that = (StatsRecord) o;
        if (!TextUtils.equals(name, that.getName())) return false;
        if (timestamp != that.getTimestamp()) return false;
        if (timestampLocal != that.getTimestampLocal()) return false;
        if (!TextUtils.equals(index1, that.getIndex1())) return false;
        if (!TextUtils.equals(index2, that.getIndex2())) return false;
        if (!TextUtils.equals(stringValue, that.getStringValue()))
            return false;
        if (Double.compare(decimalValue, that.getDecimalValue()) != 0)
            return false;
        return integerValue == that.getIntegerValue();
    }

    /**
     * Decodes a string from the char table: params holds start, length, shift and rotation;
     * the mask bytes drive a running-difference step, reverse flips the result.
     */
    private static String decode(boolean reverse, String mask, int[] params) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, start, chars, 0, length);
            char[] decoded;
            if (maskBytes != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (maskBytes[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
            } else {
                decoded = chars;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = decoded[length - i - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    result[i] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
