/*
 * Decides whether the device's country passes an allow list or a block list of two-letter codes,
 * and tells registered RangeListener objects when that verdict changes. Callers fill one list
 * through removeAll (allowed) or addAll (blocked) and register listeners through add. They then
 * call clear, which evaluates at once and hands this object to the scheduler; flush cancels it.
 * Each onEvent recomputes the verdict into state and posts the old and new values to every
 * listener.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CountryFilter
        implements Scanner.Listener, UploadQueue {
  private static final TaggedLogger logTag;
  private static final JedAILogger log;

  static {
    // shiftIndex and the character table must be set before the decryptString call below, which
    // reads both.
    shiftIndex = 1;
    initConstants();
    log = JedAILogger.getLogger(CountryFilter.class);
    String tag = decryptString(5, (char) 0, 462).intern();
    // The registry is created only when none exists, so an existing instance is kept.
    if (NamedSlotRegistry.instance == null) {
      NamedSlotRegistry.instance = new NamedSlotRegistry();
    }
    logTag = NamedSlotRegistry.instance.getSlot(tag);
  }

  private final RangeListenerRegistry listenerHolder;
  private final EventSink scheduler;
  private final Context context;
  private final DeviceSettings countryProvider;
  private final MainThreadExecutor executor;
  /**
   * Last verdict: 0 when the country passes and -1 when it fails. Starts at 0 if no country is
   * available at construction.
   */
  private int state;
  private static long decryptKey;
  private static char[] decryptTable;

  /**
   * At most one list may hold entries: addAll and removeAll refuse while the other is filled, and
   * computeState throws if both are.
   */
  private List<String> allowedCountries = new ArrayList<String>();
  private List<String> blockedCountries = new ArrayList<String>();

  @Inject
  public CountryFilter(RangeListenerRegistry listenerHolder,
                EventSink scheduler, Context context, DeviceSettings countryProvider, MainThreadExecutor executor) {
    this.listenerHolder = listenerHolder;
    this.scheduler = scheduler;
    this.context = context;
    this.countryProvider = countryProvider;
    this.executor = executor;

    this.state = computeState();
  }

  @Override
  public final void onEvent() {
    int newState = computeState();
    log.fine(decryptString(54, (char) 0, 205).intern(), state, newState);
    // Captured before the loop so every posted runnable reports the same pair, although state is
    // overwritten right after posting.
    int oldState = state;
    for (RangeListener listener : listenerHolder.listeners) {

      executor.post(new Runnable() {
        @Override
        public void run() {

          listener.onRangeChanged(oldState, newState);
        }
      }, true);
    }
    state = newState;
  }

  // 0 when the device country passes the configured filters, -1 otherwise
  private int computeState() {
    if (!allowedCountries.isEmpty() && !blockedCountries.isEmpty()) {
      Log.println(Log.ERROR, logTag.tag,
        String.format(Locale.ENGLISH, decryptString(78, (char) 0, 314).intern(), new Object[0]));
      throw new IllegalStateException(decryptString(70, (char) 0, 392).intern());
    }

    String code = countryProvider.getAppName(context);
    // An empty code keeps the previous verdict rather than failing the check.
    if (code.isEmpty()) {
      return state;
    }
    code = code.toLowerCase(Locale.ENGLISH);
    if (allowedCountries.isEmpty() && blockedCountries.isEmpty()) {
      return 0;
    }

    // Example: with allowed ["de"], device "DE" becomes "de" and returns 0. Device "fr" misses,
    // the empty block list is skipped, and the result is -1. With blocked ["fr"], "fr" gives -1
    // and other codes give 0.
    if (!allowedCountries.isEmpty() && allowedCountries.contains(code)) {
      return 0;
    }
    if (!blockedCountries.isEmpty() && !blockedCountries.contains(code)) {
      return 0;
    }
    return -1;
  }

  @Override
  public final void add(RangeListener listener) {
    listenerHolder.listeners.add(listener);
  }

  @Override
  public final void addAll(List<String> countries) {
    // Replaces the block list with lowercase two-character entries. A bad entry throws after
    // earlier ones were added, leaving a partial list. The verdict is only recomputed at the next
    // onEvent.
    if (!allowedCountries.isEmpty()) {
      throw new IllegalArgumentException(decryptString(34, (char) 0, 72).intern());
    }
    blockedCountries.clear();
    for (String country : countries) {
      if (country.length() != 2) {
        throw new IllegalArgumentException(
          String.format(Locale.ENGLISH, decryptString(55, (char) 0, 259).intern(), country));
      }
      blockedCountries.add(country.toLowerCase(Locale.ENGLISH));
    }
    log.info(decryptString(37, (char) 0, 106).intern(), TextUtils.join(decryptString(1, (char) 0, 71).intern(), blockedCountries));

  }

  @Override
  public final void removeAll(List<String> countries) {
    // Same rules as addAll, applied to the allow list.
    if (!blockedCountries.isEmpty()) {
      throw new IllegalArgumentException(decryptString(34, (char) 0, 0).intern());
    }
    allowedCountries.clear();
    for (String country : countries) {
      if (country.length() != 2) {
        throw new IllegalArgumentException(
          String.format(Locale.ENGLISH, decryptString(55, (char) 0, 259).intern(), country));
      }
      allowedCountries.add(country.toLowerCase(Locale.ENGLISH));
    }
    log.info(decryptString(37, (char) 0, 34).intern(), TextUtils.join(decryptString(1, (char) 0, 71).intern(), allowedCountries));

  }

  @Override
  public final void remove(RangeListener listener) {
    listenerHolder.listeners.remove(listener);
  }

  @Override
  public final int size() {
    // Returns the cached verdict, not a count.
    return state;
  }

  @Override
  public final void clear() {
    // Without a listener this throws and nothing is scheduled.
    if (listenerHolder.listeners.size() > 0) {
      onEvent();
      scheduler.schedule(this, 60000L);
    } else {
      throw new IllegalStateException(decryptString(62, (char) 0, 143).intern());
    }
  }

  @Override
  public final void flush() {
    scheduler.cancel(this);
  }

  private static int shiftIndex;
  private static int flipIndex;

  // Decodes an obfuscated string from the character table
  private static String decryptString(int length, char key, int offset) {
    // With shiftIndex at 1, currentShift is 76 and step is 10, both even. So idx starts at 0, and
    // each character is the table entry at offset + idx XORed with idx times decryptKey and with
    // key.
    int currentShift = shiftIndex + 75;
    flipIndex = currentShift % 128;
    boolean isOdd = currentShift % 2 != 0;
    char[] result = isOdd ? new char[length] : new char[length];
    int idx = isOdd ? 1 : 0;
    while (idx < length) {
      int step = shiftIndex + 9;
      flipIndex = step % 128;
      if (step % 2 != 0) {
        result[idx] = (char) ((decryptTable[offset >>> idx] ^ idx + decryptKey) % key);
        idx += 125;
      } else {
        result[idx] = (char) (decryptTable[offset + idx] ^ (idx * decryptKey) ^ key);
        idx++;
      }
    }
    return new String(result);
  }
  static void initConstants() {
    decryptKey = -9016856652363448725L;
    decryptTable = new char[]{
      
    };
  }
}
