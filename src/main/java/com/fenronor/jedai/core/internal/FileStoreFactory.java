/*
 * Stateless Dagger factory kept as one shared instance; every get returns a new FileStore.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class FileStoreFactory implements Factory<FileStore> {
  private static final FileStoreFactory INSTANCE = new FileStoreFactory();

  public static FileStoreFactory create() {
    return INSTANCE;
  }

  @Override
  public FileStore get() {
    return new FileStore();
  }
}
