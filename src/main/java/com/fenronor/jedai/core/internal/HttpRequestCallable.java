/*
 * Adapts one send to Callable form, so an ExecutorService can run the owner's sendRequest with the
 * given listener and return its response.
 */
package com.fenronor.jedai.core.internal;

import java.util.concurrent.Callable;

public final class HttpRequestCallable implements Callable {
  private HttpRequestExecutor owner;
  private RequestListener task;

  public HttpRequestCallable(HttpRequestExecutor owner, RequestListener task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final Object call() throws Exception {
    return this.owner.sendRequest(this.task);
  }
}
