/*
 * Keeps a set of Scanner tasks that are grouped by elapsed-time period and shared by listeners,
 * and changes that set and the running flag only inside runnables posted to the executor by the
 * public operations. schedule keeps a listener already on a task of the same period, posts a
 * ReleaseTask to detach it from a task of another period, then attaches it to an existing task of
 * equal period or to a new one from the factory. flush stops every task and sets running, start
 * restarts them and clears it, and stop resets tasks only while running. findTask is
 * package-visible so ReleaseTask can find a listener's task.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Implementation of {@link EventSink} interface.
 */
@Singleton
public class SchedulerImpl implements EventSink {
    /**
     * Handed to the factory along with clock for each new task.
     */
    private final Handler handler;
    private final TaskFactory factory;

    final MainThreadExecutor executor;

    /* package */final Set<Scanner> tasks = new HashSet<>();

    /**
     * True between a flush and the next start; tasks created or joined in that window are stopped
     * or notified at once.
     */
    private boolean running = false;
    private final StatusCounterStore clock;

    /**
     * Subtracted from every char in decode; set once by the static initializer.
     */
    private static int key;
    static {
        initKey();
    }

    // Decodes an obfuscated log message: shifts each char, rotates by shift and optionally reverses
    private static String decode(String encoded, int length, boolean reversed, int offset, int shift) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] result = new char[length];

        // Each char becomes input plus offset minus key, e.g. 100 with offset 253 and key 158
        // gives 195.
        for (int i = 0; i < length; i++) {
          result[i] = (char) (input[i] + offset);
            result[i] -= key;
        }

        // Rotates left by shift: with length 5 and shift 2, "abcde" becomes "cdeab" because
        // temp[0..1] lands at the end and temp[2..4] at the front.
        if (shift > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            int split = length - shift;
            System.arraycopy(temp, 0, result, split, shift);
            System.arraycopy(temp, shift, result, 0, split);
        }

        // Reversal is applied after the rotation, so "cdeab" would come out as "baedc".
        if (reversed) {
            char[] reversedResult = new char[length];
            for (int k = 0; k < length; k++) {

                    reversedResult[k] = result[length - k - 1];

            }
            return new String(reversedResult);
        }

        return new String(result);
    }

    private static void initKey() {
        key = 158;
    }

    /**
     * Static so ReleaseTask can log through the same logger.
     */
    static final JedAILogger logger = JedAILogger.getLogger(SchedulerImpl.class);

    @Inject
    public SchedulerImpl(
            final TaskFactory factory,
            @Named("main") final Handler handler,
            final StatusCounterStore clock,
            final MainThreadExecutor executor) {
        this.factory = factory;
        this.handler = handler;
        this.clock = clock;
        this.executor = executor;
    }

    @Override
    public final void flush() {
        executor.post(new Runnable() {
            public final void run() {
                // Guards against a repeated flush, so stop runs on each task only once per flush.
                if (!running) {
                    for (final Scanner task : tasks) {
                        task.stop();
                    }
                    running = true;
                }
            }
        }, false);
    }

    @Override
    public final void start() {
        executor.post(new Runnable() {
            public final void run() {
                // Only undoes an earlier flush; calling start without one changes nothing.
                if (running) {
                    for (final Scanner task : tasks) {
                        task.start();
                    }
                    running = false;
                }
            }
        }, false);
    }

    @Override
    public final void schedule(final Scanner.Listener listener,
                         final long delay) {
        executor.post(new Runnable() {
            private static final char KEY_A = '\u3f98';
            private static final char KEY_B = '\u3d45';
            private static final char KEY_C = '\uf3a2';
            private static final char KEY_D = '\u1647';

            public final void run() {
                logger.info(decipher("").intern(), delay);
                // The listener already sits on a task with this delay, so nothing has to change.
                if (hasTaskWithId(listener, delay)) {
                    logger.info(decipher("").intern(), delay);
                    return;
                }
                final Scanner taskToRemove = findTask(listener);
                if (taskToRemove != null) {
                    logger.info(decipher("").intern(), taskToRemove.getElapsedTime());
                    // The detach runs in its own posted runnable rather than here; the code below
                    // still attaches the listener to a task of the new delay.
                    executor.post(new ReleaseTask(SchedulerImpl.this, listener), false);
                }
                if (rescheduleIfPresent(listener, delay)) {
                    logger.info(decipher("").intern(), delay);
                    return;
                }
                logger.info(decipher("").intern(), delay);
                final Scanner task = factory.create(handler, clock, delay);
                task.addListener(listener);
                tasks.add(task);
                // Keeps a task created after a flush in the same stopped state as the existing
                // ones.
                if (running) {
                    task.stop();
                }
            }

            // Decodes an obfuscated log message two chars at a time; the first decoded char holds its length
            private String decipher(String encoded) {
                char[] input = encoded != null ? encoded.toCharArray() : null;
                // Pairs are read two at a time, so the input needs an even length; after
                // scrambling, the first char gives how many chars follow it.
                char[] result = new char[input.length];
                char[] pair = new char[2];
                for (int i = 0; i < input.length; i += 2) {
                    pair[0] = input[i];
                    pair[1] = input[i + 1];
                    CharTeaCipher.scramble(pair, KEY_A, KEY_B, KEY_C, KEY_D);
                    result[i] = pair[0];
                    result[i + 1] = pair[1];
                }
                return new String(result, 1, result[0]);
            }
        }, false);
    }

    @Override
    public final void cancel(final Scanner.Listener listener) {
        executor.post(new ReleaseTask(this, listener), false);
    }

    @Override
    public final void stop() {
        executor.post(new Runnable() {
            public final void run() {
                // Resets happen only after a flush; otherwise this posted runnable does nothing.
                if (running) {
                    for (final Scanner task : tasks) {
                        task.reset();
                    }
                }
            }
        }, false);
    }

    /**
     * Look for task with time period equal to the given one, if one exists,
     * attach this listener to it (instead of creating new task)
     *
     * @param period period of task
     *
     * @return true if task already exists
     */
    private boolean rescheduleIfPresent(final Scanner.Listener listener,
                                        final long period) {
        for (final Scanner task : tasks) {
            if (task.getElapsedTime() == period) {
                task.addListener(listener);
                // A listener joining a task while running gets one onEvent call right away.
                if (running) {
                    logger.info(decode("", 73, true, 253, 16).intern(), period);
                    listener.onEvent();
                }
                return true;
            }
        }
        return false;
    }

    private boolean hasTaskWithId(final Scanner.Listener listener,
                                  final long period) {
        final Scanner task = findTask(listener);
        if (task == null) {
            return false;
        }
        return task.getElapsedTime() == period;
    }

    /**
     * Returns the first task holding the listener in the set's iteration order, or null when no
     * task has it.
     */
    final Scanner findTask(final Scanner.Listener listener) {
        for (final Scanner task : tasks) {
            if (task.hasListener(listener)) {
                return task;
            }
        }
        return null;
    }
}
