/*
 * Specializes DispatchQueue for LocationListener callbacks. All behavior lives in the superclass,
 * which receives the injected collaborators and the handler bound to the name "main".
 */
package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class LocationListenerProvider extends DispatchQueue<LocationListener> {

    @Inject
    public LocationListenerProvider(LocationUpdateTask settingsProvider, LoggedRepository logger, MinPointCalculator executor, @Named("main") Handler handler) {
        super(settingsProvider, logger, executor, handler);
    }
}
