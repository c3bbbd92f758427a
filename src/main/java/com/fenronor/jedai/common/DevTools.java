/*
 * Declares the test hooks an integration can call: log level, simulated visits, visit table
 * clearing, crashes, periodic reports, integration mode and sensor recording.
 */
package com.fenronor.jedai.common;

/**
 * Tools for testing an integration of the SDK.
 */
public interface DevTools {
    void setLogLevel(JedAILogLevel level);

    void simulateEvent(SimulatedVisitConfig.Builder builder);

    void clearVisitsTable();

    void simulateCrash();

    void sendAllPeriodicReports();

    void setIntegrationMode(boolean enabled);

    boolean getIntegrationMode();

    void startSensorsRecording();

    void stopSensorsRecording();
}
