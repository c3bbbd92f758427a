package com.fenronor.jedai.core.internal;

import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Dispatch queue of tasks with {@link Matchable} configurations.
 */
public abstract class DispatchQueue<T> {

    private Matchable currentMinimum;
    private MinimumFinder minimumFinder;
    private final Map<T, Matchable> descriptors = new HashMap();
    private final AbstractListenerDispatcher<T> listeners;
    private final Handler callbackHandler;
    private final StatusProvider statusProvider;

    protected DispatchQueue(StatusProvider candidatePolicy, AbstractListenerDispatcher<T> tasks, MinimumFinder minFinder, Handler callbackExecutor) {
        this.statusProvider = candidatePolicy;
        this.listeners = tasks;
        this.minimumFinder = minFinder;
        this.callbackHandler = callbackExecutor;
    }

    /**
     * Enqueues a task with listener using the callback executor.
     *
     * @param listener            the listener
     * @param matchableDescriptor the descriptor
     * @return success
     */
    public final boolean enqueue(T listener, Matchable matchableDescriptor) {
        return enqueueOn(callbackHandler, listener, matchableDescriptor);
    }

    /**
     * Enqueues a task with listener using provided callback executor.
     *
     * @param callbackExecutor    the callback executor
     * @param listener            the listener
     * @param matchableDescriptor the descriptor
     * @return success
     */
    public final boolean enqueueOn(Handler callbackExecutor, T listener, Matchable matchableDescriptor) {
        logger.fine(decodeString("").intern(), statusProvider.getStatus(), matchableDescriptor);
        Matchable minMatchable = minimumFinder.minimumIncluding(descriptors.values(), matchableDescriptor);

        if (0 == listeners.size()) {
            if (!statusProvider.canHandle(minMatchable)) {
                return false;
            }
        } else if (!currentMinimum.isSameAs(minMatchable)) {
            logger.fine(decodeString("").intern(), statusProvider.getStatus(), currentMinimum, minMatchable);
            if (!statusProvider.canHandle(minMatchable)) {
                return false;
            }
        }

        currentMinimum = minMatchable;
        listeners.addListener(callbackExecutor, listener);
        descriptors.put(listener, matchableDescriptor);
        return true;
    }

    /**
     * Cancels the listener and the corresponding task from the dispatch queue.
     *
     * @param listener the listener
     * @return removed
     */
    public final boolean cancel(T listener) {
        return removeItem(listener);
    }

    private boolean removeItem(T listener) {
        logger.fine(decodeString("").intern(), statusProvider.getStatus());
        Matchable listenerMatchable = descriptors.get(listener);

        if (listeners.removeListener(listener)) {
            currentMinimum = null;
            descriptors.clear();
            return statusProvider.isRunning();
        }

        if (currentMinimum == null) {
            return true;
        }

        Matchable minMatchable = minimumFinder.minimumExcluding(descriptors.values(),
                listenerMatchable);

        if (!currentMinimum.isSameAs(minMatchable)) {
            logger.fine(decodeString("").intern(), statusProvider.getStatus(), currentMinimum, minMatchable);
            if (!statusProvider.canHandle(minMatchable)) {
                return false;
            }
        }

        currentMinimum = minMatchable;
        descriptors.remove(listener);
        return true;
    }
    private static final long DECODE_KEY = 7385302061863307977L;

    private static final JedAILogger logger = JedAILogger.getLogger(DispatchQueue.class.getName());

    // The first char is the seed that, together with the key, masks the remaining chars.
    private static String decodeString(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int index = 1; index < chars.length; index++) {
            decoded[index - 1] = (char) (chars[index] ^ index * seed ^ DECODE_KEY);
        }
        return new String(decoded);
    }
}
