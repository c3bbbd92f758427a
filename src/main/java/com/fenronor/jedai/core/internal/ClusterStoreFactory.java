/*
 * Raw Dagger factory that builds a new ClusterStore on each get from the current ClusterAnalyzer
 * and CoreDatabaseHelper, in that order, which is the order the arg0 and arg1 field names follow.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterStoreFactory implements Factory {
  private final Provider<ClusterAnalyzer> arg0Provider;

  private final Provider<CoreDatabaseHelper> arg1Provider;

  private ClusterStoreFactory(Provider<ClusterAnalyzer> arg0Provider,
      Provider<CoreDatabaseHelper> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public final Object get() {
    return new ClusterStore(arg0Provider.get(), arg1Provider.get());
  }

  public static ClusterStoreFactory create(Provider<ClusterAnalyzer> arg0Provider,
      Provider<CoreDatabaseHelper> arg1Provider) {
    return new ClusterStoreFactory(arg0Provider, arg1Provider);
  }
}
