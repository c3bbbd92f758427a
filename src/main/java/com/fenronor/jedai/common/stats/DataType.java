package com.fenronor.jedai.common.stats;

import com.fenronor.jedai.common.contracts.StatsContract;

/**
 * The kind of value a statistic holds; the value is the column that stores it.
 */
public enum DataType {
    STRING(StatsContract.COLUMN_STRING_VALUE),
    DECIMAL(StatsContract.COLUMN_DECIMAL_VALUE),
    INTEGER(StatsContract.COLUMN_INTEGER_VALUE);

    private final String mValue;

    DataType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
