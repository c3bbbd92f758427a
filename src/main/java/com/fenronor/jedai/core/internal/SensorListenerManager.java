/*
 * Supplies one shared DispatchQueue for SensorEventListener objects, built the same way but from a
 * different set of injected collaborators.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class SensorListenerManager extends DispatchQueue<SensorEventListener> {
	/**
	 * On a final class, protected works as package access, since no subclass can exist.
	 */
	@Inject
    protected SensorListenerManager(StepCounterMonitor worker,
                                 SensorSource calculator,
                                 IdentityMerger policy,
                                 @Named("main") Handler handler) {
        super(worker, calculator, policy, handler);
    }
}
