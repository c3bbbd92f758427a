/*
 * Dagger factory that builds a new BroadcastDispatcher on each get(), taking a context and a
 * handler from the two providers at that moment. Instances come only from create().
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastHubFactory implements Factory<BroadcastDispatcher> {
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    private BroadcastHubFactory(Provider<Context> provider, Provider<Handler> provider2) {
        this.contextProvider = provider;
        this.handlerProvider = provider2;
    }

    public static BroadcastHubFactory create(Provider<Context> context, Provider<Handler> handler) {
        return new BroadcastHubFactory(context, handler);
    }

    @Override
    public final BroadcastDispatcher get() {
        // Providers are queried on every call, so each dispatcher gets whatever the providers
        // return at that moment.
        return new BroadcastDispatcher(contextProvider.get(), handlerProvider.get());
    }
}
