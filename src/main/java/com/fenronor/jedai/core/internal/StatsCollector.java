/*
 * Gathers statistics into a string map and controls a scheduled entry through the injected
 * scheduler. sync resets the reporter and hands the scheduler an entry built from a configured
 * EntryState, while clear logs and asks the scheduler to remove an entry by name. getValues walks
 * the microsegment groups and, for each group whose value is requested, reads every stats type of
 * that group from the stats provider. Log text, names and error messages come from decodeString,
 * which rebuilds them from the static FRAGMENT array filled by the static initializer.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.metrics.microsegments.MicrosegmentGroups;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StatsCollector implements PropertyStore { // NOSONAR

  private final static JedAILogger logger = JedAILogger.getLogger(StatsCollector.class);

  /** encoded characters the strings are decoded from */
  private static char[] FRAGMENT;

  /** call counter */
  private static int decodeIndexA = 1;
  /** call counter */
  private static int decodeIndexB;

  /**
   * The reporter is reset by sync, statsProvider is read by getValues, and the scheduler is
   * updated or cleared by sync and clear.
   */
  private final Controllable reporter;
  private final StatsProvider statsProvider;
  private final JobTracker scheduler;

  static {
    // This must run before any decodeString call, because decodeString copies its characters out
    // of FRAGMENT.
    initKeys();
    decodeIndexB = (decodeIndexA + 7) % 128;
  }

  @Inject
  public StatsCollector(Controllable reporter, StatsProvider statsProvider, JobTracker scheduler) {
    this.reporter = reporter;
    this.statsProvider = statsProvider;
    this.scheduler = scheduler;
  }

  @Override
  public final void sync() {
    logger.info(decodeString(true,
        "",
        new int[]{}).intern());
    reporter.reset();

    // The flags and expiresAt are set on the state before toEntry, so the entry passed to update
    // carries them.
    CacheEntry.EntryState entryState = new CacheEntry.EntryState(decodeString(true,
        "", new int[]{})
        .intern());
    entryState.expiresAt = 3600000L;
    entryState.enabled = true;
    entryState.locked = false;
    entryState.pinned = true;
    scheduler.update(entryState.toEntry());

    int counter = decodeIndexB + 43;
    decodeIndexA = counter % 128;
    if (counter % 2 == 0) {
      ((StatsCollector) null).hashCode(); // always throws
    }
  }

  @Override
  public final void clear() {
    decodeIndexB = (decodeIndexA + 63) % 128;
    logger.info(decodeString(true,
        "",
        new int[]{}).intern());

    scheduler.remove(decodeString(true, "",
        new int[]{}).intern());

    int counter = decodeIndexA + 65;
    decodeIndexB = counter % 128;
    if (counter % 2 != 0) {
      ((StatsCollector) null).hashCode(); // always throws
    }
  }

  /**
   * If no group value is in keys, the result is an empty map. Stats with no stats object or a null
   * metric type are skipped, and a later type with the same key overwrites an earlier value.
   */
  @Override
  public final Map<String, String> getValues(Set<String> keys) {
    Map<String, String> values = new HashMap<>();

    for (MicrosegmentGroups.Groups group : MicrosegmentGroups.Groups.values()) {
      if (keys.contains(group.mValue)) {
        Iterator<Stats.Type> iterator = MicrosegmentGroups.getStatsTypes(group).iterator();
        decodeIndexB = (decodeIndexA + 11) % 128;
        while (iterator.hasNext()) {
          int counter = decodeIndexA + 29;
          decodeIndexB = counter % 128;
          Stats.Type stats = iterator.next();
          String key = stats.getValue();
          String value;

          Stats stat = statsProvider.getStats(stats);

          if (counter % 2 != 0) {
            int length = ((Object[]) null).length; // always throws
          }
          if (stat == null) {
            continue;
          }

          // Each value is stored as text, so a decimal or integer is converted with
          // String.valueOf.
          DataType metricType = stat.getMetricType();
          if (metricType != null) {
            switch (metricType) {
              case STRING:
                value = stat.getStringValue();
                break;
              case DECIMAL:
                value = String.valueOf(stat.getDecimalValue());
                break;
              case INTEGER:
                value = String.valueOf(stat.getIntegerValue());
                break;
              default:
                // Any other metric type aborts the whole call, and the values gathered so far are
                // discarded.
                throw new IllegalStateException(decodeString(true, null, new int[]{}).intern());
            }

            values.put(key, value);
          }
        }
      }
      decodeIndexB = (decodeIndexA + 105) % 128;
    }

    return values;
  }

	/** Decode a scrambled string into a normal string */
  private static String decodeString(boolean reverse, String code, int[] params) {
    decodeIndexB = (decodeIndexA + 11) % 128;
    byte[] inb;
    try {
      // The bytes of code act as per-character flags in the loop below; a null code skips that
      // step entirely.
      inb = code != null ? code.getBytes("") : null;
    } catch (UnsupportedEncodingException e) {
      throw rethrow(e);
    }
    // params holds, in order, the start index in FRAGMENT, the length, a per-character offset and
    // a rotation count.
    int startIndex = params[0];
    int length = params[1];
    int offset = params[2];
    int scrambleType = params[3];
    char[] in = FRAGMENT;
    char[] tmp = new char[length];
    System.arraycopy(in, startIndex, tmp, 0, length);
    char[] in2;
    char[] out;
    if (inb != null) {
      int counter = decodeIndexB + 57;
      decodeIndexA = counter % 128;
      in2 = new char[length];
      // The loop starts at index 1 on odd counters, which leaves in2[0] as the zero character.
      int i = counter % 2 == 0 ? 1 : 0;
      int prev = 0;
      while (i < length) {
        decodeIndexA = (decodeIndexB + 113) % 128;
        // Each character becomes twice the fragment character, plus one when the flag byte is 1,
        // minus the previous result. For example, 65 with flag 0 and prev 0 gives 130, then 66
        // with flag 1 gives 132 + 1 - 130 = 3.
        if ((inb[i] == 1 ? 1 : 0) != 1) {
          in2[i] = (char)(((int)(tmp[i])) * 2 - prev);
        } else {
          in2[i] = (char)(((int)(tmp[i])) * 2 + 1 - prev);
        }
        prev = in2[i];
        i++;
        decodeIndexA = (decodeIndexB + 51) % 128;
      }

    } else {
      in2 = tmp;
    }

    // rotate left by scrambleType chars
    if (scrambleType > 0) {
      char[] tmp2 = new char[length];
      System.arraycopy(in2, 0, tmp2, 0, length);
      System.arraycopy(tmp2, 0, in2, length - scrambleType, scrambleType);
      System.arraycopy(tmp2, scrambleType, in2, 0, length - scrambleType);
    }

    if (reverse) {
      out = new char[length];
      for (int i = 0; i < length; i++) {
        out[i] = (char)((int)in2[length - i - 1]);
      }

    } else {
      out = in2;
    }

    // An offset of 3 turns 'd' into 'a'.
    if (offset > 0) {
      for (int i = 0; i < length; i++) {
        decodeIndexA = (decodeIndexB + 71) % 128;
        out[i] = (char)((int)out[i] - params[2]);
      }

    }

    return new String(out);
  }

	/** Initialize the encoded characters */
  static void initKeys() {
    FRAGMENT = new char[]{};
  }

  /** Rethrows a checked exception without wrapping it */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
