/*
 * Single-method factory that opens a SharedPreferences file by name for a given Context.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

public interface PreferencesFactory {

    SharedPreferences getSharedPreferences(Context context, String name);
}
