/*
 * Singleton DispatchQueue of SensorEventListener. Its injected constructor passes the collector,
 * sensor provider, IdentityMerger and the handler bound as "main" straight to the superclass.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class SensorListenerProvider extends DispatchQueue<SensorEventListener> {
    @Inject
    protected SensorListenerProvider(StepCounterCollector collector, SensorProviderImpl sensorProviderImpl, IdentityMerger handlerProviderImpl, @Named("main") Handler mainHandler) {
        super(collector, sensorProviderImpl, handlerProviderImpl, mainHandler);
    }
}
