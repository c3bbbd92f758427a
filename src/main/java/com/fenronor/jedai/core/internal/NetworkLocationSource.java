/*
 * Provides a location source whose provider name is a fixed interned string, set once in the
 * constructor and passed up to AbstractLocationSource along with the injected Context,
 * LocationManager, dispatcher, settings and Handler. getStatus returns a second fixed interned
 * string. Both strings come from decodeLiteral, which reads the static table and key that the
 * static initializer sets at class load.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

/** A location source bound to a fixed provider name. */
public final class NetworkLocationSource extends AbstractLocationSource {

  /**
   * The Handler must be the binding qualified as "manager", and the DeviceSettings value fills the
   * base class's scheduler parameter.
   */
  @Inject
  public NetworkLocationSource(Context context,
      LocationManager locationManager,
      NetworkLocationDispatcher listenerDispatcher,
      DeviceSettings scheduler,
      @Named("manager") Handler handler) {
    // The provider-name string is built on each construction and interned, so every instance
    // passes the same String object to the base class.
    super(context, locationManager, listenerDispatcher, decodeLiteral(7, '\0', 0).intern(), scheduler, handler);
  }

  private static int decodeCounterA2;

  private static int decodeCounterB2 = 1;
  private static long decodeKey;
  private static char[] decodeTable2;


  /**
   * In its even-counter branch, each output char at index i combines the table entry at
   * containerIndex + i, i times decodeKey, and key by XOR. The result always has exactly length
   * characters.
   */
  private static String decodeLiteral(int length, char key, int containerIndex) {
    char[] result = new char[length];
    int startCounter = decodeCounterA2 + 69;
    decodeCounterB2 = startCounter % 128;
    for (int i = 0; i < length; ) {
      int stepCounter = decodeCounterB2 + 33;
      decodeCounterA2 = stepCounter % 128;
      if (stepCounter % 2 != 0) {
        result[i] = (char) (decodeTable2[containerIndex - i] ^ (i | decodeKey) ^ key);
        i += 109;
      } else {
        result[i] = (char) (decodeTable2[containerIndex + i] ^ (i * decodeKey) ^ key);
        i++;
      }
    }
    return new String(result);
  }

  @Override
  public final String getStatus() {
    int startCounter = decodeCounterA2 + 1;
    decodeCounterB2 = startCounter % 128;
    String status = decodeLiteral(7, '\u5227', 7).intern();
    int endCounter = decodeCounterB2 + 29;
    decodeCounterA2 = endCounter % 128;
    if (endCounter % 2 != 0) {
      // Obfuscation trap: always throws NullPointerException
      ((NetworkLocationSource) null).superHashCode();
    }
    return status;
  }

  private int superHashCode() {
    return super.hashCode();
  }

  static {
    // Runs once when the class loads, before any constructor or getStatus call can reach
    // decodeLiteral.
    decodeCounterA2 = 0;
    decodeCounterB2 = 1;
    decodeKey = -729294341957943169L;
    decodeTable2 = new char[] {};
  }
}
