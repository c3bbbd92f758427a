/*
 * Callback interface that receives a year and a week number whenever a range changes.
 */
package com.fenronor.jedai.core.internal;

public interface RangeListener {
    void onRangeChanged(int year, int week);
}
