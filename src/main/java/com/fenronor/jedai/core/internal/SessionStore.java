/*
 * Holds a session id and turns a config string into an EncodedConfig.
 */
package com.fenronor.jedai.core.internal;

public interface SessionStore {
   EncodedConfig openChannel(String encodedConfig);

   String getSessionId();

   void setSessionId(String sessionId);
}
