/*
 * Single-method callback that is handed an Intent.
 */
package com.fenronor.jedai.core.internal;

import android.content.Intent;

public interface IntentCallback {
    void onIntentReceived(Intent intent);
}
