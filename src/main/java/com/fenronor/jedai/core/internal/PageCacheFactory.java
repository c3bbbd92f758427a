/*
 * Dagger factory that builds a StatusMonitor from four injected providers: a
 * BroadcastReceiverManager, a BluetoothService, a UnionMerger and a Handler. Each get() call makes
 * a new instance.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageCacheFactory implements Factory {
  private final Provider<BroadcastReceiverManager> pageProvider;
  private final Provider<BluetoothService> dataProvider;
  private final Provider<UnionMerger> sensorProvider;
  private final Provider<Handler> handlerProvider;
  private PageCacheFactory(Provider<BroadcastReceiverManager> provider, Provider<BluetoothService> provider1, Provider<UnionMerger> provider2, Provider<Handler> provider3) {
    this.pageProvider = provider;
    this.dataProvider = provider1;
    this.sensorProvider = provider2;
    this.handlerProvider = provider3;
  }
  @Override
  public final Object get() {
    // Each provider is asked for its value on every call, in the order StatusMonitor's constructor
    // takes them.
    return new StatusMonitor(pageProvider.get(), dataProvider.get(), sensorProvider.get(), handlerProvider.get());
  }
  /**
   * The constructor is private, so this static method is the only way to obtain the factory.
   */
  public static PageCacheFactory create(Provider<BroadcastReceiverManager> provider, Provider<BluetoothService> provider1, Provider<UnionMerger> provider2, Provider<Handler> provider3) {
    return new PageCacheFactory(provider, provider1, provider2, provider3);
  }
}
