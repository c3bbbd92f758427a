/*
 * Pairs a keep-alive flag with a header map; the map reference is stored as given.
 */
package com.fenronor.jedai.core.internal;

import java.util.Map;

public final class RequestConfig {
    public final Map<String, String> headers;
    public final boolean keepAlive;

    public RequestConfig(boolean z, Map<String, String> map) {
        keepAlive = z;
        headers = map;
    }
}
