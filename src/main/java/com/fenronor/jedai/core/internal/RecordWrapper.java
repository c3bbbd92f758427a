/*
 * Single-method contract that turns a RemoteRequest into an HttpRequestExecutor.
 */
package com.fenronor.jedai.core.internal;

public interface RecordWrapper {
    HttpRequestExecutor wrap(RemoteRequest record);
}
