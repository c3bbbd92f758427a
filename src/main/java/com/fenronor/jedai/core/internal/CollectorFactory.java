/*
 * Builds a scheduler for dependency injection. Each get call pulls one value from each of the four
 * providers and passes them in order to a new SchedulerImpl, so every call makes a fresh instance
 * unless the binding is scoped elsewhere. The static create method is the only way to get a
 * factory, and it stores the providers without calling them, so nothing is resolved until get
 * runs.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectorFactory implements Factory {
   private final Provider<TaskFactory> taskFactoryProvider;
   private final Provider<Handler> handlerProvider;
   private final Provider<StatusCounterStore> serviceHandleProvider;
   private final Provider<MainThreadExecutor> executorProvider;

   @Override
   public final Object get() {
      return new SchedulerImpl(this.taskFactoryProvider.get(), this.handlerProvider.get(), this.serviceHandleProvider.get(), this.executorProvider.get());
   }

   public static CollectorFactory create(Provider<TaskFactory> taskFactoryProvider, Provider<Handler> handlerProvider, Provider<StatusCounterStore> serviceHandleProvider, Provider<MainThreadExecutor> executorProvider) {
      return new CollectorFactory(taskFactoryProvider, handlerProvider, serviceHandleProvider, executorProvider);
   }

   /**
    * Private so that callers go through create; it only keeps the references, and a null provider
    * fails later, in get.
    */
   private CollectorFactory(Provider<TaskFactory> taskFactoryProvider, Provider<Handler> handlerProvider, Provider<StatusCounterStore> serviceHandleProvider, Provider<MainThreadExecutor> executorProvider) {
      this.taskFactoryProvider = taskFactoryProvider;
      this.handlerProvider = handlerProvider;
      this.serviceHandleProvider = serviceHandleProvider;
      this.executorProvider = executorProvider;
   }
}
