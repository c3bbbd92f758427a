package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiDatabaseManager_Factory implements Factory<PoiDatabaseManager> {
  private final Provider<PoiSource> poiSourceProvider;

  private PoiDatabaseManager_Factory(Provider<PoiSource> poiSourceProvider) {
    this.poiSourceProvider = poiSourceProvider;
  }

  @Override
  public PoiDatabaseManager get() {
    return new PoiDatabaseManager(poiSourceProvider.get());
  }

  public static PoiDatabaseManager_Factory create(Provider<PoiSource> poiSourceProvider) {
    return new PoiDatabaseManager_Factory(poiSourceProvider);
  }
}
