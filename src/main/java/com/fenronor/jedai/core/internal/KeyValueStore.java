/*
 * Loads and saves a single string value, taking an Android Context on each call.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

public interface KeyValueStore {
    String load(Context context);
    void save(String value, Context context);
}
