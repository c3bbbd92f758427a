/*
 * Dagger factory that produces a new SqliteActivityTripStore on every get, each built over the
 * CoreDatabaseHelper the provider returns at that call; create only stores the provider and builds
 * nothing until get.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SqliteActivityTripStoreFactory implements Factory<SqliteActivityTripStore> {
  private final Provider<CoreDatabaseHelper> coreDatabaseHelperProvider;

  private SqliteActivityTripStoreFactory(Provider<CoreDatabaseHelper> coreDatabaseHelperProvider) {
    this.coreDatabaseHelperProvider = coreDatabaseHelperProvider;
  }

  @Override
  public SqliteActivityTripStore get() {
    return new SqliteActivityTripStore(coreDatabaseHelperProvider.get());
  }

  public static SqliteActivityTripStoreFactory create(Provider<CoreDatabaseHelper> coreDatabaseHelperProvider) {
    return new SqliteActivityTripStoreFactory(coreDatabaseHelperProvider);
  }
}
