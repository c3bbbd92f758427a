/*
 * Dagger factory whose get calls ExecutorModule.provideExecutor each time and throws a
 * NullPointerException if that method returns null.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  private ExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return Preconditions.checkNotNullFromProvides(module.provideExecutor());
  }

  public static ExecutorFactory create(ExecutorModule module) {
    return new ExecutorFactory(module);
  }
}
