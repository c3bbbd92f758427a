package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * A thread executor which will execute posted runnables on the app main thread.
 */
@Singleton
public final class MainThreadExecutor {

  private final Handler handler;

  @Inject
  public MainThreadExecutor(@Named("main") Handler handler) {
    this.handler = handler;
  }

  /**
   * Post the specified runnable to the main thread queue. If we are already on main thread and
   * forcePost is false the runnable will be executed immediately.
   *
   * @param runnable The runnable to post.
   * @param forcePost Force the runnable to be posted even we are on the main thread.
   */
  public void post(Runnable runnable, boolean forcePost) {
    if (Looper.myLooper() == handler.getLooper() && !forcePost) {
      runnable.run();
    } else {
      handler.post(runnable);
    }
  }

}
