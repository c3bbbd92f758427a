/*
 * A BroadcastReceiver for activity-transition updates. It returns early if the intent is null,
 * carries no ActivityTransitionResult, or the shared JedAIApiWrapperThreadSafe has no core.
 * Otherwise it registers itself with core and posts a JedAIApiKeepAlive to the wrapper's handler.
 * It then passes each transition event, in order, to every listener in dispatcher.callbacks.
 */
package com.fenronor.jedai.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.JedAIApiKeepAlive;
import com.fenronor.jedai.core.internal.ActivityRecognitionManager;
import com.fenronor.jedai.core.internal.ActivityTransitionListener;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import javax.inject.Inject;

public class TransitionBroadcastReceiver extends BroadcastReceiver {
    @Inject
    public ActivityRecognitionManager dispatcher;

    @Override public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }
        if(!ActivityTransitionResult.hasResult(intent)) {
            return;
        }

        ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
        if(result == null) {
            return;
        }

        if(JedAIApiWrapperThreadSafe.getInstance().core == null) {
            return;
        }

        // This runs before the loop reads dispatcher, an @Inject field this receiver never assigns
        // itself.
        JedAIApiWrapperThreadSafe.getInstance().core.register(this);

        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        instance.handler.post(new JedAIApiKeepAlive(instance));

        for (ActivityTransitionEvent eventnts : result.getTransitionEvents()) {
            for (ActivityTransitionListener listener : dispatcher.callbacks) {
                listener.onActivityTransition(eventnts);
            }
        }
    }
}
