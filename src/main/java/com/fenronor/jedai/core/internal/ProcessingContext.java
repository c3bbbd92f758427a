/*
 * Bundles a LocationGate, a PoiCache, a BaseRecord and a WorkMode, all fixed at construction, plus
 * a mutable ReverseGeocodeTask field that the constructor leaves null.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.poi.WorkMode;

public final class ProcessingContext {
    ReverseGeocodeTask helper;
    final LocationGate dao;
    final PoiCache scheduler;
    final BaseRecord policy;
    final WorkMode mode;

    public ProcessingContext(LocationGate dao, PoiCache scheduler, BaseRecord policy, WorkMode mode) {
        this.dao = dao;
        this.scheduler = scheduler;
        this.policy = policy;
        this.mode = mode;
    }
}
