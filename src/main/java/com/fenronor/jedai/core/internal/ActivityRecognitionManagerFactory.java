/*
 * Supplies an ActivityRecognitionManager to the dependency graph: create stores the module and a
 * context provider, and each get asks the module for a manager built with the current context. A
 * null manager is rejected by Preconditions.checkNotNull with a message produced by decode. The
 * static state fields are counters that create, get and decode rewrite on each call, and the key
 * fields feed decode's char tables.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRecognitionManagerFactory implements Factory<ActivityRecognitionManager> {
  private final Provider<Context> contextProvider;
  private final SystemServiceModule module;
  private static int stateA = 1;
  private static int stateB = 0;
    private static int key1 = 989928278;
    private static byte[] byteKeys = {};
    private static short[] shortKeys;
    private static int key2 = 171936830;
    private static int offset = 27;


  private ActivityRecognitionManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ActivityRecognitionManagerFactory create(SystemServiceModule module, Provider<Context> contextProvider) {
      ActivityRecognitionManagerFactory factory2 = new ActivityRecognitionManagerFactory(module, contextProvider);
      int i = stateA + 1;
      stateB = i % 128;

      int i1;
      if (!((i % 2) != 0)) {
          i1 = 28;
      } else {
          i1 = 9;
      }
      switch (i1) {
          case 9:
              int length = ((Object[]) null).length;
      }
      return factory2;
  }

  @Override
  public final ActivityRecognitionManager get() {
      ActivityRecognitionManager manager;
      int i = stateA + 119;
      stateB = i % 128;
      int i1;
      int i2;
      int i3;
      // Both branches make the same module call; they differ only in the arguments handed to
      // decode for the null message.
      if ((i % 2) == 0)
      {
          manager = module.provideActivityRecognitionManager(contextProvider.get());
          i1 = 0; i2 = 29; i3 = 123;
      }
      else
      {
          manager = module.provideActivityRecognitionManager(contextProvider.get());
          i1 = 1; i2 = 111; i3 = 46;
      }
    return Preconditions.checkNotNull(manager, decode(-171936830, (short) i1, -989928211, i2, (byte) i3).intern());
  }

    // Decodes an obfuscated string from the key tables.
    private static String decode(int i, short s, int i1, int i2, byte b) {
        StringBuilder sb = new StringBuilder();
        // i3 is the length of the result; only when it comes out as -1 is the length read from a
        // key table instead.
        int i3 = i2 + offset;
        boolean z = i3 == -1;

        if (z) {
            int i5 = stateB + 25;
            stateA = i5 % 128;
            int i6 = i5 % 2;
            if (byteKeys != null) {
                int i7 = stateA + 1;
                stateB = i7 % 128;
                i3 = (byte) (i7 % 2 == 0 ? byteKeys[key2 + i] + offset : byteKeys[i % key2] % offset);
            } else {
                i3 = (short) (shortKeys[key2 + i] + offset);
            }
        }

        // The first char comes from i1 plus key1; each later char adds the table entry at index i
        // plus s, XORed with b, to the previous char, so the output is a running sum.
        if (i3 > 0) {
            int i7 = stateA + 107;
            stateB = i7 % 128;
            int i8 = i7 % 2;
            // With get's first argument, which is -key2, and z false, the start index becomes i3 -
            // 2 and falls by one per char.
            i = (i + i3) - 2 + key2 + (z ? 1 : 0);
            char c = (char) (i1 + key1);
            sb.append(c);
            int i9 = 1;
            while (i9 < i3) {
                int i10 = stateB + 83;
                stateA = i10 % 128;
                boolean useBytes;
                if ((i10 % 2) == 0) {
                    byte[] v = byteKeys;
                    ((ActivityRecognitionManagerFactory) null).superHashCode();
                    useBytes = v != null;
                } else {
                    useBytes = byteKeys != null;
                }
                int n;
                short c3;
                // The byte table is used whenever it is non-null, and the short table only
                // otherwise.
                if (useBytes) {
                    int m = stateA + 123;
                    stateB = m % 128;
                    int i11 = m % 2;
                    n = i - 1;
                    c3 = (byte) (byteKeys[i] + s);
                } else {
                    n = i - 1;
                    c3 = (short) (shortKeys[i] + s);
                }
                c += c3 ^ b;
                i = n;
                sb.append(c);
                i9++;
            }
        }
        return sb.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
