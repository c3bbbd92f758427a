package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

/**
 * Members injector of TransitionBroadcastReceiver: writes its injected field.
 */
public final class BroadcastRegistrar {

    public static void register(TransitionBroadcastReceiver instance, ActivityRecognitionManager dispatcher) {
        instance.dispatcher = dispatcher;
    }
}
