/*
 * Public mutable map from each listener to its EventConfig; adding a listener again replaces its
 * config.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;

import java.util.HashMap;
import java.util.Map;

public class EventListenerRegistry {
   public Map<JedAIEventListener, EventConfig> listeners = new HashMap<>(3);
}
