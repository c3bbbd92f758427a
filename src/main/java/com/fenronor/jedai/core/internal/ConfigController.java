/*
 * Lifecycle contract for an SDK configuration source: start, stop, refresh, read the config, and
 * add or remove change listeners.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.config.JedAISDKConfig;

public interface ConfigController {
   void start();

   JedAISDKConfig getConfig();

   void addListener(ConfigListener listener);

   void stop();

   boolean isEnabled();

   void refresh();

   void removeListener(ConfigListener listener);
}
