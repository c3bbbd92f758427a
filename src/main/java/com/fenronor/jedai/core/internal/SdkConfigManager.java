/*
 * Holds the injected context, file store, parser and holder in one shared instance, and starts
 * with a fresh JedAISDKConfig. Loading the class primes the decode key and table, sets up a
 * logger, and fetches a slot named after the class from NamedSlotRegistry.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.config.JedAISDKConfig;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class SdkConfigManager
{
  static final JedAILogger LOGGER;
  static final TaggedLogger androidLogger;

  final Context context;

  private final FileStore store;
  private final ConfigParser dispatcher;
  private final ConfigHolder scheduler;

  JedAISDKConfig config;

  // Counters that steer which branch the decoder takes.
  private static int branchState;

  private static int branchSeed;

  private static long xorKey;

  private static char[] encodedChars;

  static {
    branchState = 1;
    initDecoder();
    LOGGER = JedAILogger.getLogger(SdkConfigManager.class);
    String simpleName = SdkConfigManager.class.getSimpleName();
    // If no registry instance exists yet, this class creates it. With branchSeed still 0,
    // branchState becomes 99, so step below is 176, which is even, and no exception is raised. If
    // the registry already exists, step is 78, also even.
    if (NamedSlotRegistry.instance == null) {
      NamedSlotRegistry.instance = new NamedSlotRegistry();
      branchState = (branchSeed + 99) % 128;
    }
    androidLogger = NamedSlotRegistry.instance.getSlot(simpleName);
    int step = branchState + 77;
    branchSeed = step % 128;
    if (step % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
  }

  @Inject public SdkConfigManager(Context context, FileStore store,
                                  ConfigParser dispatcher, ConfigHolder scheduler)
  {
    this.context = context;
    this.config = new JedAISDKConfig();
    this.store = store;
    this.dispatcher = dispatcher;
    this.scheduler = scheduler;
  }

  // Decodes a string from the character table.
  static String decode(int length, char key, int offset) {
    char[] chars = new char[length];
    // branchState is set before the loop and never changed inside it, so one branch serves the
    // whole call. For example, branchSeed 48 gives branchState 99 and step 170, so every character
    // takes the XOR path and index advances by one.
    branchState = (branchSeed + 51) % 128;
    int index = 0;
    while (index < length) {
      int step = branchState + 71;
      branchSeed = step % 128;
      if (step % 2 == 0) {
        chars[index] = (char)((int)
          (encodedChars[offset + index] ^ index * xorKey ^ key));
        index++;
      } else {
        chars[index] = (char)((int)
          (encodedChars[offset + index] * (index % xorKey) % key));
        index += 62;
      }
    }
    return new String(chars);
  }

  // Sets up the decoder's key and character table.
  static void initDecoder() {
    xorKey = 5085120159822075741L;
    encodedChars = new char[] {};
  }
}
