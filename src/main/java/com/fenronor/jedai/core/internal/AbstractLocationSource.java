/*
 * Gates and drives location updates from one Android location provider. isEnabled checks a setting
 * through DeviceSettings, then the presence of a provider via hasProvider, then whether
 * providerName is switched on. Once the superclass accepts a query, canHandle registers the
 * registry's listener for updates paced by the query's TimedPoint values, delivered on the
 * injected handler's looper. Once the superclass reports running, isRunning removes that same
 * listener. Static counters and the decodeLiteral string helper are shared by every instance and
 * method.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Iterator;
import java.util.List;

import javax.inject.Named;

/**
 * Base class for location sources that listen to Android {@link LocationManager}.
 *
 */
public abstract class AbstractLocationSource extends AbstractChecker {
  /**
   * Static logger shared by all subclasses; canHandle and isRunning pass it the provider name as a
   * format argument.
   */
  private static final JedAILogger logger7 = JedAILogger.getLogger(AbstractLocationSource.class.getName());

  private Context context;
  private LocationManager locationManager;
  /**
   * Supplies the LocationListener given both to requestLocationUpdates and to removeUpdates;
   * LocationManager matches a removal by listener instance, so both calls need the same object.
   */
  private AbstractListenerDispatcher<LocationListener> listenerRegistry;
  /**
   * Provider whose enabled state is checked and whose updates are requested and removed.
   */
  private String providerName;
  /**
   * Queried first in isEnabled; a false answer makes isEnabled return false without any
   * LocationManager lookup.
   */
  private final DeviceSettings scheduler;
  /**
   * Its looper is the thread on which location callbacks run.
   */
  private final Handler handler;

  public AbstractLocationSource(Context context, LocationManager locationManager,
                                AbstractListenerDispatcher<LocationListener> listenerRegistry, String provider,
                                DeviceSettings scheduler, @Named("manager") Handler handler) {
    this.context = context;
    this.locationManager = locationManager;
    this.listenerRegistry = listenerRegistry;
    this.providerName = provider;
    this.scheduler = scheduler;
    this.handler = handler;
  }

  /**
   * Returns true for the first listed name equal to the argument for which getProvider also
   * returns a provider with the same name. A null list or no match returns false. A listed name
   * whose provider is null is skipped and the search goes on.
   */
  private boolean hasProvider(String name) {
    List<String> providerList = locationManager.getAllProviders();
    if (providerList == null) {
      return false;
    }
    Iterator<String> iterator = providerList.iterator();
    while (iterator.hasNext()) {
      // Counter bookkeeping is kept modulo 128, so values stay within 0..127; it is static, shared
      // across instances and unsynchronized.
      int nextCounter = decodeCounterA + 31;
      decodeCounterC = nextCounter % 128;
      String provider;
      if (nextCounter % 2 != 0) {
        provider = iterator.next();
        boolean matches = provider.equals(name);
        // Obfuscation trap: always throws NullPointerException
        int trap = ((Object[]) null).length;
        if (!matches) {
          continue;
        }
      } else {
        provider = iterator.next();
        if (!provider.equals(name)) {
          continue;
        }
      }
      int lookupCounter = decodeCounterC + 81;
      decodeCounterA = lookupCounter % 128;
      // Looks the provider up again, so a name that is listed but has no provider object does not
      // count.
      LocationProvider locationProvider = locationManager.getProvider(provider);
      if (locationProvider != null) {
        int nameCounter = decodeCounterA + 55;
        decodeCounterC = nameCounter % 128;
        if (nameCounter % 2 != 0) {
          boolean matches = locationProvider.getName().equals(name);
          // Obfuscation trap: always throws NullPointerException
          ((AbstractLocationSource) null).superHashCode();
          if (!matches) {
            continue;
          }
        } else if (!locationProvider.getName().equals(name)) {
          continue;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean isEnabled() {
    // Three gates in order: the settings check, the presence of a provider, and whether
    // providerName is enabled. Any failing gate falls through to return false.
    if (scheduler.isAllowed(context, decodeLiteral("", '\u5ada', "", "", 1548528386).intern())) {
      int permissionCounter = decodeCounterA + 47;
      decodeCounterC = permissionCounter % 128;
      if (hasProvider(decodeLiteral("", '\u4209', "", "", 1009924167).intern())) {
        int enabledCounter = decodeCounterA + 15;
        decodeCounterC = enabledCounter % 128;
        if (enabledCounter % 2 != 0) {
          boolean enabled = locationManager.isProviderEnabled(providerName);
          // Obfuscation trap: always throws NullPointerException
          int trap = ((Object[]) null).length;
          if (enabled) {
            return true;
          }
        } else if (locationManager.isProviderEnabled(providerName)) {
          return true;
        }
      }
    }
    int exitCounter = decodeCounterC + 11;
    decodeCounterA = exitCounter % 128;
    if (exitCounter % 2 == 0) {
      // Obfuscation trap: always throws NullPointerException
      ((AbstractLocationSource) null).superHashCode();
    }
    return false;
  }

  /**
   * Proceeds only when the superclass accepts the query, which is then cast to TimedPoint, so any
   * other type throws ClassCastException. The timestamp becomes the minimum time between updates
   * in milliseconds and the accuracy the minimum distance in meters, matching the LocationManager
   * signature.
   */
  @Override
  public final boolean canHandle(Matchable query) {
    int handleCounter = decodeCounterA + 111;
    decodeCounterC = handleCounter % 128;
    if (handleCounter % 2 == 0) {
      if (!super.canHandle(query)) {
        int rejectCounter = decodeCounterA + 19;
        decodeCounterC = rejectCounter % 128;
        return false;
      }
    } else {
      boolean handled = super.canHandle(query);
      // Obfuscation trap: always throws NullPointerException
      ((AbstractLocationSource) null).superHashCode();
      if (!handled) {
        int rejectCounter = decodeCounterA + 19;
        decodeCounterC = rejectCounter % 128;
        return false;
      }
    }
    TimedPoint timedPoint = (TimedPoint) query;
    locationManager.requestLocationUpdates(providerName,
        timedPoint.timestamp,
        timedPoint.accuracy,
        listenerRegistry.getListener(),
        handler.getLooper());

    logger7.fine(decodeLiteral("", '\ua747', "", "", 0).intern(), providerName);
    int doneCounter = decodeCounterC + 9;
    decodeCounterA = doneCounter % 128;
    return true;
  }

  /**
   * Returns false with no side effect when the superclass reports not running. Otherwise it
   * removes every update registered for the shared listener and returns true.
   */
  @Override
  public final boolean isRunning() {
    int stopCounter = decodeCounterA + 61;
    decodeCounterC = stopCounter % 128;
    if (stopCounter % 2 != 0) {
      boolean running = super.isRunning();
      // Obfuscation trap: always throws ArithmeticException
      int trap = 97 / 0;
      if (!running) {
        return false;
      }
    } else if (!super.isRunning()) {
      return false;
    }
    locationManager.removeUpdates(listenerRegistry.getListener());
    logger7.fine(decodeLiteral("", '\u2887', "", "", 0).intern(), providerName);
    int doneCounter = decodeCounterC + 45;
    decodeCounterA = doneCounter % 128;
    return true;
  }

  private static int decodeCounterA;

  private static int decodeCounterB;
  private static long decodeSeed;
  private static char decodeFlag;
  private static int decodeCounterC;


  /**
   * Copies both keys, XORs the first char of the A copy with mask and raises the third char of the
   * B copy by shift. Then, for each data position, CharMixer.mixStep advances the keys, and the
   * output char is the data char XORed with stepKeyA[(i + 3) % 4], decodeSeed, decodeCounterB and
   * decodeFlag. For non-empty data keyA needs at least four chars, and keyB always needs at least
   * three.
   */
  private static String decodeLiteral(String data, char mask, String keyB, String keyA, int shift) {
    char[] keyCharsA = null;
    if (keyA != null) {
      int counter = decodeCounterA + 89;
      decodeCounterC = counter % 128;
      keyCharsA = keyA.toCharArray();
    }
    char[] keyCharsB = null;
    if (keyB != null) {
      int counter = decodeCounterC + 75;
      decodeCounterA = counter % 128;
      keyCharsB = keyB.toCharArray();
    }
    char[] dataChars = data != null ? data.toCharArray() : null;

    char[] stepKeyA = (char[]) keyCharsA.clone();
    char[] stepKeyB = (char[]) keyCharsB.clone();
    stepKeyA[0] = (char) (stepKeyA[0] ^ mask);
    stepKeyB[2] += (char) shift;

    int len = dataChars.length;
    char[] decoded = new char[len];
    for (int i = 0; i < len; i++) {
      CharMixer.mixStep(stepKeyA, stepKeyB, i);
      char mix = stepKeyA[(i + 3) % 4];
      // XOR with the long seed widens to long, and the char cast keeps only the low 16 bits.
      char d = (char) (dataChars[i] ^ mix ^ decodeSeed ^ decodeCounterB ^ decodeFlag);
      decoded[i] = d;
    }
    return new String(decoded);
  }

  /**
   * Restores the three values decodeLiteral mixes in. Because it is package-private, other code in
   * this package can call it again.
   */
  static void resetState() {
    decodeCounterB = 0;
    decodeSeed = 5552663456774582889L;
    decodeFlag = 0;
  }

  /**
   * Calls the superclass hashCode directly, bypassing any subclass override.
   */
  private int superHashCode() {
    return super.hashCode();
  }

  static {
    // Set during class initialization, before resetState runs, so every later method starts from
    // this value.
    decodeCounterA = 1;
    resetState();
    int initCounter = decodeCounterA + 117;
    decodeCounterC = initCounter % 128;
  }
}
