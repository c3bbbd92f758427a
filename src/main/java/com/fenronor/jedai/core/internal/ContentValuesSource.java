/*
 * Declares a single method that turns the implementing object into Android ContentValues.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

public interface ContentValuesSource {
    ContentValues toContentValues();
}
