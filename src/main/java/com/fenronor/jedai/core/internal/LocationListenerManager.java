/*
 * Supplies one shared DispatchQueue for LocationListener objects; all of its behavior comes from
 * the superclass, which receives the injected parts.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class LocationListenerManager extends DispatchQueue<LocationListener> {

	@Inject
	public LocationListenerManager(NetworkLocationSource worker,
                                   NetworkLocationDispatcher calculator,
                                   MinPointCalculator policy,
                                   @Named("main") Handler handler) {
		// The superclass takes its arguments in a fixed order: worker, calculator, policy, then
		// the Handler named "main".
		super(worker, calculator, policy, handler);
	}
}
