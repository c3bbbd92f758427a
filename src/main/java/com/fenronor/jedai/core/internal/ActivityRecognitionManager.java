/*
 * Holds, as one injected singleton, the Android context plus public slots for an activity
 * recognition client, a pending intent and transition listeners; only the context and listener
 * list are set at construction.
 */
package com.fenronor.jedai.core.internal;

import android.app.PendingIntent;
import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.ActivityRecognitionClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityRecognitionManager {
    public ActivityRecognitionClient activityRecognitionClient;
    /**
     * Starts empty rather than null, so listeners can be added right away.
     */
    public List<ActivityTransitionListener> callbacks = new ArrayList<>();
    public PendingIntent pendingIntent;
    final static JedAILogger LOGGER = JedAILogger.getLogger(ActivityRecognitionManager.class.getName());
    public final Context context;

    @Inject
    public ActivityRecognitionManager(Context context) {
        this.context = context;
    }
}
