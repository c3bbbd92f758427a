/*
 * Singleton DispatchQueue of LocationListener wired to IntervalLocationSource,
 * BatchLocationDispatcher, MinPointCalculator and the handler named "main"; it adds no behavior of
 * its own.
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class IntervalLocationQueue extends DispatchQueue<LocationListener> {

    @Inject
    public IntervalLocationQueue(IntervalLocationSource locationModule, BatchLocationDispatcher batchLocationDispatcher, MinPointCalculator minPointCalculator, @Named("main") Handler bgHandler) {
        super(locationModule, batchLocationDispatcher, minPointCalculator,bgHandler);
    }
}
