/*
 * Runs a repeating tick on an injected Android Handler: each tick schedules the next one after
 * intervalMs and then calls reset, which logs, resets and removes entries in the
 * StatusCounterStore and calls onEvent on every registered listener. stop() posts the first tick
 * and also runs reset once at once; start() removes any pending tick, which ends the cycle.
 * Listeners live in an insertion-ordered set, so they are notified in the order they were added.
 * All calls to handler, store and listeners happen on whichever thread runs the tick or calls
 * these methods.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Named;

public class PeriodicTracker implements Scanner {
    private static boolean decodeBytes;
    private static char[] charTable;
    private static int charShift;
    private static boolean decodeChars;

    static {
        initCharTable();
    }

    private static final JedAILogger LOG = JedAILogger.getLogger(PeriodicTracker.class);
    /**
     * Self-rescheduling task: each run posts itself again, so one post keeps the cycle alive until
     * removeCallbacks is called in start().
     */
    private final Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            if (1 != 0) {
                // The next tick is posted before reset runs, so the cycle continues even if a
                // listener throws out of reset.
                handler.postDelayed(tickTask, intervalMs);
                reset();
            } else {
                handler.postDelayed(tickTask, intervalMs);
                reset();
                int quotient = 88 / 0;
            }
        }
    };
    private final StatusCounterStore tracker;
    /**
     * Initial capacity 5; adding a listener that is already present changes nothing.
     */
    private final Set<Scanner.Listener> listeners = new LinkedHashSet(5);
    private final Handler handler;
    /**
     * Serves both as the delay before the first tick and as the period between later ticks.
     */
    private final long intervalMs;

    /**
     * The handler is the one qualified "main", so scheduled ticks run on that handler's looper.
     */
    public PeriodicTracker(@Named("main") Handler handler, StatusCounterStore serviceHandle, long intervalMs) {
        this.handler = handler;
        this.tracker = serviceHandle;
        this.intervalMs = intervalMs;
    }

    @Override
    public final void stop() {
        LOG.info(decode(null, null, 127, "").intern(), Long.valueOf(this.intervalMs));
        // The first tick fires intervalMs after this call; the reset below notifies listeners
        // right away as well.
        this.handler.postDelayed(this.tickTask, this.intervalMs);
        reset();
    }

    @Override
    public final void start() {
        LOG.info(decode(null, null, 127, "").intern(), Long.valueOf(this.intervalMs));
        // Drops every pending tickTask post; if none is pending the call does nothing.
        this.handler.removeCallbacks(this.tickTask);
        if ((56 + 25) % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    @Override
    public final void addListener(Scanner.Listener alarmListener) {
        int i = 81;
        if (false) {
            i = 29;
        }
        Object[] objArr = null;
        if (i != 29) {
            // i stays 81, so this branch adds the listener and logs the interval.
            this.listeners.add(alarmListener);
            LOG.info(decode(null, null, 127, "").intern(), Long.valueOf(this.intervalMs));
            return;
        }
        this.listeners.add(alarmListener);
        Object[] args = new Object[0];
        args[0] = this.intervalMs;
        LOG.info(decode(null, null, 101, "").intern(), args);
        if ((55 + 116) % 2 == 0) {
            int length = objArr.length;
        }
    }

    @Override
    public final void removeListener(Scanner.Listener alarmListener) {
        if ((33 + 81) % 2 == 0) {
            // 33 + 81 is 114, which is even, so this branch is the one taken.
            this.listeners.remove(alarmListener);
            LOG.info(decode(null, null, 127, "").intern(), Long.valueOf(this.intervalMs));
            return;
        }
        this.listeners.remove(alarmListener);
        LOG.info(decode(null, null, 121, "").intern(), Long.valueOf(this.intervalMs));
    }

    @Override
    public final void reset() {
        LOG.info(decode(null, null, 127, "").intern(), Long.valueOf(this.intervalMs));
        // The store is reset and then cleared for the same decoded key before listeners hear about
        // it.
        this.tracker.reset(decode(null, null, 127, "").intern());
        this.tracker.remove(decode(null, null, 127, "").intern());
        Iterator<Scanner.Listener> it = this.listeners.iterator();
        while (it.hasNext()) {
            // Listeners run synchronously in insertion order; one that throws stops the rest and
            // the final log line.
            it.next().onEvent();
        }
        LOG.info(decode(null, null, 127, "").intern());
    }

    @Override
    public final long getElapsedTime() {
        if ((17 + 119) % 2 == 0) {
            // 17 + 119 is 136, even, so the configured interval is returned; it is not a measured
            // elapsed time.
            return this.intervalMs;
        }
        long j = this.intervalMs;
        Object[] objArr = null;
        int length = objArr.length;
        return j;
    }

    @Override
    public final int getState() {
        // The reported state is the number of registered listeners.
        int size = this.listeners.size();
        if ((95 + 98) % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return size;
    }

    @Override
    public final boolean hasListener(Scanner.Listener alarmListener) {
        int i = 13;
        if (false) {
            i = 19;
        }
        Object[] objArr = null;
        if (i != 19) {
            // i stays 13, so membership is answered by the set directly.
            return this.listeners.contains(alarmListener);
        }
        boolean contains = this.listeners.contains(alarmListener);
        int length = objArr.length;
        return contains;
    }

    // Decodes an encoded literal through the static character table, read in reverse order.
    private static String decode(String chars, int[] codes, int offset, String bytes) {
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            char[] table = charTable;
            int shift = charShift;
            // The static flags choose the source: bytes first, then chars, then the int codes,
            // each read from last to first.
            if (!decodeBytes) {
                if (decodeChars) {
                    int length = charInput.length;
                    char[] out = new char[length];
                    for (int index = 0; index < length; index++) {
                        out[index] = (char) (table[charInput[length - 1 - index] - offset] - shift);
                    }
                    return new String(out);
                }
                int length = codes.length;
                char[] out = new char[length];
                for (int index = 0; index < length; index++) {
                    out[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                }
                return new String(out);
            }
            int length = byteInput.length;
            char[] out = new char[length];
            for (int index = 0; index < length; index++) {
                out[index] = (char) (table[byteInput[length - 1 - index] + offset] - shift);
            }
            return new String(out);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called from the static block, which runs before LOG is initialized, so the table and flags
     * are set before any decode call.
     */
    static void initCharTable() {
        charShift = 14;
        decodeChars = true;
        charTable = new char[]{};
        decodeBytes = true;
    }

    // Rethrows any throwable unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
