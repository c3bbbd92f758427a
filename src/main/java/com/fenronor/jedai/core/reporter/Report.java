/*
 * Base for outgoing reports: it holds a target URL and a header map, and subclasses turn them into
 * a RemoteRequest. Subclasses call updateHeaders to copy every header into the request's extras.
 */
package com.fenronor.jedai.core.reporter;

import com.fenronor.jedai.core.internal.RemoteRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class Report {
    public final String mUrl;
    public Map<String, String> mHeaders;

    public Report(String url) {
        this(url, new HashMap<String, String>());
    }

    public Report(String url, Map<String, String> headers) {
        this.mUrl = url;
        this.mHeaders = headers;
    }

    public abstract RemoteRequest createRequest();

    /**
     * A null header map is allowed and adds nothing.
     */
    protected void updateHeaders(RemoteRequest apiCall) {
        if (mHeaders != null) {
            Set<String> keys = mHeaders.keySet();
            for (String key : keys) {
                String value = mHeaders.get(key);
                apiCall.extras.put(key, value);
            }
        }
    }
}
