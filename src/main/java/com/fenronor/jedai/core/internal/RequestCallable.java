/*
 * Adapts a RequestTask to Callable so an executor can run it; call passes the task's payload and a
 * null second argument to HttpFetcher.fetch and returns that result.
 */
package com.fenronor.jedai.core.internal;

import java.util.concurrent.Callable;

public final class RequestCallable implements Callable {

    private RequestTask task;


    public RequestCallable(RequestTask task) {
        this.task = task;
    }

    @Override
    public final Object call() throws Exception {
        return HttpFetcher.fetch(this.task.payload, null);
    }
}
