/*
 * Singleton DispatchQueue over ActivityTransitionListener that adds no behavior of its own. It
 * only forwards the sensor, the manager, the IdentityMerger and the Handler bound under the name
 * main to the superclass constructor.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class ThreadScheduler extends DispatchQueue<ActivityTransitionListener> {
    @Inject
    protected ThreadScheduler(ActivityTransitionSensor activityTransitionSensor, ActivityTransitionManager activityTransitionManager, IdentityMerger eventHistoryRecorder, @Named("main") Handler handler) {
        super(activityTransitionSensor, activityTransitionManager, eventHistoryRecorder, handler);
    }
}
