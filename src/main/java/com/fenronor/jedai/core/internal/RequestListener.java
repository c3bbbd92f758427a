package com.fenronor.jedai.core.internal;

/**
 * Told by {@link HttpRequestExecutor#sendRequest(RequestListener)} whether a request went through.
 */
public interface RequestListener {
    void onSuccess();

    void onError(Exception e);
}
