package com.fenronor.jedai.core.reporter;

/**
 * The reports a scheduler can send, looked up by their id.
 */
public interface IScheduledReportsInventory {

    /**
     * @return the factory of the report with this id, or null when this inventory has none
     */
    IReportFactory get(String reportId);
}
