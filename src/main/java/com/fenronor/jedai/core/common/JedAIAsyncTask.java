package com.fenronor.jedai.core.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * A background task in the manner of AsyncTask: doInBackground runs on an executor, onPostExecute
 * on the main thread with its result. Its future and its thread factory are JedAIAsyncTaskFuture and
 * JedAIAsyncTaskThreadFactory.
 */
public abstract class JedAIAsyncTask {
    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /** Runs the tasks, each on a thread of its own kind (JedAIAsyncTaskThreadFactory). */
    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool(new JedAIAsyncTaskThreadFactory());

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public volatile Status status = Status.PENDING;
    private final FutureTask future = new JedAIAsyncTaskFuture(this, (Callable) this::doInBackground);

    public abstract Object doInBackground();

    public void onPostExecute(Object result) {
    }

    public final JedAIAsyncTask executeOnExecutor(Executor executor, Void... params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException("task already " + status);
        }
        status = Status.RUNNING;
        executor.execute(future);
        return this;
    }

    public final boolean cancel() {
        return future.cancel(true);
    }

    public static void runAsync(Runnable runnable) {
        DEFAULT_EXECUTOR.execute(runnable);
    }

    /** Called by the future when it is done: hands the result to the main thread. */
    static void postResult(final JedAIAsyncTask task, final Object result) {
        MAIN.post(() -> {
            task.status = Status.FINISHED;
            if (!task.future.isCancelled()) {
                task.onPostExecute(result);
            }
        });
    }
}
