/*
 * Holds a two-coordinate position, refreshing the inherited timestamp whenever setPosition stores
 * new values.
 */
package com.fenronor.jedai.core.internal;

public final class PositionSample extends TimestampedSensor {
    private float posX;
    private float posY;

    public final void setPosition(float f, float f2) {
        updateTimestamp();
        this.posX = f;
        this.posY = f2;
    }
}
