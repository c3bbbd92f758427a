/*
 * Performs a blocking geo lookup. It builds a query URL from the configured geo lookup base URL
 * plus latitude, longitude, radius and client id, submits an HTTP request on the factory's
 * executor, and waits for the response body. Any failure is logged and turns into a null result.
 * The query parameter names and the log message come from decodeString, a private helper that
 * shifts, rotates and optionally reverses chars.
 */
package com.fenronor.jedai.core.internal;

import android.net.Uri;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.concurrent.Future;

public class GeoLookupClient {
    private final ExecutorTaskFactory executorTaskFactory;
    private final String clientId;
    private final ConfigController configProvider;

    private static final JedAILogger LOG = JedAILogger.getLogger(GeoLookupClient.class);

    public GeoLookupClient(
            ExecutorTaskFactory executorTaskFactory,
            String clientId,
            ConfigController configProvider
    ) {
        this.executorTaskFactory = executorTaskFactory;
        this.clientId = clientId;
        this.configProvider = configProvider;
    }

    /**
     * Blocks the calling thread until the submitted request completes, then returns the response
     * body, or null on any exception.
     */
    public final String requestLocationInfo(double latitude, double longitude, double radius) {
        Uri uri = Uri.parse(configProvider.getConfig().getFenronorDefaultConfig().serverConfig.geoLookup.url)
                .buildUpon()
                .appendQueryParameter(decodeString("", 3, false, 246, 1).intern(), String.valueOf(latitude))
                .appendQueryParameter(decodeString("", 4, true, 247, 3).intern(), String.valueOf(longitude))
                .appendQueryParameter(decodeString("", 3, false, 242, 2).intern(), String.valueOf(radius))
                .appendQueryParameter(decodeString("", 3, true, 250, 2).intern(), clientId)
                .build();

        EncodedRecord encodedRecord = new EncodedRecord(uri.toString());
        HttpRequestExecutor networkTask = new HttpRequestExecutor(encodedRecord, executorTaskFactory.executor);
        // The future stored on the task here is the one that future.get below waits on.
        networkTask.future = networkTask.executor.submit(new HttpRequestCallable(networkTask, null));
        Future future = networkTask.future;
        try {
            HttpResponse response = (HttpResponse) future.get();
            return response.body;
        } catch (Exception ex) {
            LOG.error(
                    ex.getMessage(),
                    decodeString("", 29, true, 232, 1).intern()
            );
            return null;
        }
    }

    /**
     * Decodes a string: shifts each of the first {@code yin} chars by {@code mPow} minus a fixed
     * offset, rotates the result left by {@code mPow2} places and reverses it when {@code yang} is set.
     */
    private static String decodeString(String yinYang, int yin, boolean yang, int mPow, int mPow2) {
        char[] yinChar;
        if (yinYang != null) {
            yinChar = yinYang.toCharArray();
        } else {
            yinChar = null;
        }
        int steps = 0;
        char[] destination = new char[yin];
        // Only the first yin input chars are read; each is raised by mPow and lowered by
        // charOffset, wrapping within char range. For example, mPow 246 with charOffset 139 adds
        // 107 to each char.
        for (; steps < yin; steps++) {
            destination[steps] = (char) ((yinChar[steps] + (mPow)));
            destination[steps] = (char) ((destination[steps] - ((charOffset))));
        }

        // Rotates left by mPow2 places, where u is the count of chars after the split. For
        // example, yin 3 and mPow2 1 give u 2 and turn abc into bca.
        if (mPow2 > 0) {
            char[] temp = new char[yin];
            System.arraycopy(destination, 0, temp, 0, yin);
            int u = yin - mPow2;
            System.arraycopy(temp, 0, destination, u, mPow2);
            System.arraycopy(temp, mPow2, destination, 0, u);
        }

        // Reverses the rotated chars, so cba would result from abc.
        if (yang) {
            char[] temp = new char[yin];
            for (int i = 0; i < yin; i++) {
                temp[i] = destination[yin - i - 1];
            }
            destination = temp;
        }

        return new String(destination);
    }
    /**
     * Fixed amount subtracted from every shifted char, shared by all decodeString calls.
     */
    private static int charOffset = 139;
}
