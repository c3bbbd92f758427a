package com.fenronor.jedai.core.config;

/**
 * Told when a new SDK configuration has been received.
 */
public interface ConfigListener {
    void onConfigUpdated(JedAISDKConfig config);
}
