/*
 * Extends the public JedAIApi with internal operations: registering config listeners and forcing
 * or reading the current config, fetching trips in a time range, recalculating flights over a
 * range, and creating, scheduling, forcing and cancelling reports by ID.
 */
package com.fenronor.jedai.core.api;

import android.util.JsonWriter;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.config.JedAISDKConfig;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.util.List;

public interface JedAIApiInternal extends JedAIApi{

    void addConfigListener(ConfigListener listener);

    void removeConfigListener(ConfigListener listener);

    void forceConfigUpdate();

    JedAISDKConfig getCurrentConfig();

    List<TripModel> getTripsByRange(long startTime, long endTime);

    void forceFlightRecalculation(long start, long end);

    /**
     * Writes report metadata into a writer the caller supplies; I/O failures from that writer
     * reach the caller as IOException.
     */
    void writeReportMetaData(JsonWriter writer) throws IOException;

    ReportIDCreator getReportIDCreator();

    void addReportsInventory(IScheduledReportsInventory inventory);

    void scheduleReport(String reportID);

    void forceReportSend();

    void cancelReport(String reportID);
}
