package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.visit.Visit;

/**
 * A simple adapter that wraps required data from {@link Visit} objects into the
 * supported {@link VisitSummary} objects.
 */
public final class VisitDataAdapter implements VisitSummary {

    private Visit visit;
    private boolean isCharging;
    private boolean hasWifi;

    /**
     * Constructor. Constructs object based upon given data
     * 
     * @param visit
     *            - {@link Visit} object which contains all the necessary data
     * @param hasWifi
     *            - the value returned by {@link #hasEnd()}
     * @param isCharging
     *            - the value returned by {@link #isClosed()}
     */
    public VisitDataAdapter(Visit visit, boolean hasWifi, boolean isCharging) {
        this.visit = visit;
        this.hasWifi = hasWifi;
        this.isCharging = isCharging;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getStartMillis() {
        return visit.getId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getEndMillis() {
        return visit.getEnterDateTimeLocal();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final long getVisitId(){
    	return visit.getExitDateTimeLocal();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getLatitude() {
        return visit.getLatitude();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getLongitude() {
        return visit.getLongitude();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getAccuracy() {
        return visit.getAltitude();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getConfidence() {
        return visit.getAccuracy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getEndLabel() {
        return visit.getSimCountry();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getStartLabel() {
        return visit.getNetCountry();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasEnd() {
        return hasWifi;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isClosed() {
        return isCharging;
    }
}
