package com.fenronor.jedai.core.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A number written with at most the given count of decimal places, e.g. into a JsonWriter, which
 * writes a Number by its toString.
 */
public class PrecDouble extends Number {
    private final double mValue;
    private final int mPrecision;

    public PrecDouble(double value, int precision) {
        mValue = value;
        mPrecision = precision;
    }

    public PrecDouble(float value, int precision) {
        this(Double.parseDouble(Float.toString(value)), precision);
    }

    @Override
    public int intValue() {
        return (int) mValue;
    }

    @Override
    public long longValue() {
        return (long) mValue;
    }

    @Override
    public float floatValue() {
        return (float) mValue;
    }

    @Override
    public double doubleValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return BigDecimal.valueOf(mValue).setScale(mPrecision, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
