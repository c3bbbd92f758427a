/*
 * Callbacks for activity starts, per-activity permission checks, and timestamped samples carrying
 * type, confidence and sample rate.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.activity.Activity;

public interface ActivityListener {
    void onActivityStarted(Activity activity);

    boolean isActivityAllowed(Activity activity);

    void onSample(long timestamp, int type, int confidence, int sampleRateMs);
}
