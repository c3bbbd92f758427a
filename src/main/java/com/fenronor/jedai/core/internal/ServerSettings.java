package com.fenronor.jedai.core.internal;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The setting that holds the server address every SDK request is sent to.
 * A request keeps the path and query of its own URL; scheme, host and port come from this address
 * (for a test run, e.g. {@code http://localhost:8080}). While no address is set, no request leaves.
 * The address is read from the system property {@link #PROPERTY} or set with {@link #setBaseUrl(String)}.
 */
public final class ServerSettings {
    public static final String PROPERTY = "jedai.server.url";

    private static volatile String baseUrl = System.getProperty(PROPERTY);

    private ServerSettings() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * @return the URL of the request on the set server, or null if no address is set
     */
    static URL resolve(URL requestUrl) throws MalformedURLException {
        String base = baseUrl;
        if (base == null || base.isEmpty() || requestUrl == null) {
            return null;
        }
        URL server = new URL(base);
        String prefix = server.getPath().endsWith("/") ? server.getPath().substring(0, server.getPath().length() - 1) : server.getPath();
        return new URL(server.getProtocol(), server.getHost(), server.getPort(), prefix + requestUrl.getFile());
    }
}
