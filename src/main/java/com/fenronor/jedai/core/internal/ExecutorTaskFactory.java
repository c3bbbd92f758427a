/*
 * Wraps each RemoteRequest in an HttpRequestExecutor; every request wrapped by one instance shares
 * that instance's thread pool.
 */
package com.fenronor.jedai.core.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorTaskFactory implements RecordWrapper {
    private static int threadCount = 4;
    public ExecutorService executor = Executors.newFixedThreadPool(threadCount);

    @Override
    public final HttpRequestExecutor wrap(RemoteRequest httpRequest) {
        return new HttpRequestExecutor(httpRequest, executor);
    }
}
