/*
 * Injectable singleton that uses SensorSource's sensor-event fan-out unchanged, handing the
 * injected SensorListener to it.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SensorProviderImpl extends SensorSource {

    @Inject
    protected SensorProviderImpl(SensorListener sensorListener) {
        super(sensorListener);
    }
}
