package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class LocationListenerProvider2 extends DispatchQueue<LocationListener> {

    @Inject
    public LocationListenerProvider2(LocationProvider3 locationModule, LoggedSingletonA loggedSingletonA, MinPointCalculator minPointCalculator, @Named("main") Handler bgHandler) {
        super(locationModule, loggedSingletonA, minPointCalculator,bgHandler);
    }
}
