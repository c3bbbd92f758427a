/*
 * Supplies a PoiSource by resolving eight providers, passing their results to the EngineModule's
 * provideEngine and checking that the engine is not null. Instances are built through the static
 * create, which keeps the argument order of the private constructor. create, get and decodeString
 * advance the shared counters flowCounter and flowMirror, each held in 0..127. decodeString
 * produces the failure message by XOR-ing each character with a value derived from the string's
 * first character and a fixed key.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleProviderFactory implements Factory {
  // Opaque control-flow state shared by the methods below.
  private static int flowMirror;

  private static int flowCounter = 1;

  // Key mixed into every decoded character.
  private static long xorKey = 3915408346308104688L;

  private final Provider<Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceSettings> networkProvider;

  private final Provider<PoiLocationManager> policyProvider;

  private final Provider<LocationChangeDetector> repositoryProvider;

  private final Provider<PoiScorer> scheduleProvider;

  private final EngineModule systemModule;

  private final Provider<LocationSensorManager> threadProvider;

  private final Provider<PoiStateStore> loggerProvider;

  private ModuleProviderFactory(EngineModule systemModule, Provider<Context> contextProvider, Provider<PoiLocationManager> policyProvider, Provider<PoiScorer> scheduleProvider, Provider<LocationChangeDetector> repositoryProvider, Provider<PoiStateStore> loggerProvider, Provider<LocationSensorManager> threadProvider, Provider<DeviceSettings> networkProvider, Provider<Clock> clockProvider) {
    this.systemModule = systemModule;
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
    this.scheduleProvider = scheduleProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
    this.threadProvider = threadProvider;
    this.networkProvider = networkProvider;
    this.clockProvider = clockProvider;
  }

  public static ModuleProviderFactory create(EngineModule systemModule, Provider<Context> contextProvider, Provider<PoiLocationManager> policyProvider, Provider<PoiScorer> scheduleProvider, Provider<LocationChangeDetector> repositoryProvider, Provider<PoiStateStore> loggerProvider, Provider<LocationSensorManager> threadProvider, Provider<DeviceSettings> networkProvider, Provider<Clock> clockProvider) {
    ModuleProviderFactory moduleProviderFactory = new ModuleProviderFactory(systemModule, contextProvider, policyProvider, scheduleProvider, repositoryProvider, loggerProvider, threadProvider, networkProvider, clockProvider);
    int step = flowCounter + 9;
    flowMirror = step % 128;
    int parity = step % 2;
    return moduleProviderFactory;
  }

  @Override
  public final Object get() {
    int step = flowCounter + 45;
    flowMirror = step % 128;
    int parity = step % 2;
    // Providers are queried on every call in the order provideEngine takes them: context, location
    // manager, scorer, change detector, state store, sensor manager, settings, clock. The message
    // is decoded before the null check runs.
    PoiSource poiSource = Preconditions.checkNotNull(systemModule.provideEngine(contextProvider.get(), policyProvider.get(), scheduleProvider.get(), repositoryProvider.get(), loggerProvider.get(), threadProvider.get(), networkProvider.get(), clockProvider.get()), decodeString("").intern());
    int nextStep = flowMirror + 97;
    flowCounter = nextStep % 128;
    if (nextStep % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return poiSource;
  }

  // Decodes an obfuscated message: the first character seeds the XOR applied to the rest.
  private static String decodeString(String str) {
    char[] chars = null;
    int step = flowMirror + 109;
    flowCounter = step % 128;
    int parity = step % 2;
    if (str != null) {
      chars = str.toCharArray();
      int nextStep = flowCounter + 29;
      flowMirror = nextStep % 128;
      int nextParity = nextStep % 2;
    }
    // The first character serves only as the seed, so the result has one character fewer than the
    // input.
    char seed = chars[0];
    char[] decoded = new char[chars.length - 1];
    for (int index = 1; index < chars.length; index++) {
      // index * seed is evaluated first, then both XORs run left to right in long arithmetic, and
      // the char cast keeps the low 16 bits. For a seed of 3, the character at index 2 is XORed
      // with 6 and with the key.
      decoded[index - 1] = (char) (chars[index] ^ index * seed ^ xorKey);
    }
    String result = new String(decoded);
    int finalStep = flowCounter + 121;
    flowMirror = finalStep % 128;
    if (finalStep % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }
}
