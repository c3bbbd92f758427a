/*
 * Relays broadcasts to registered callbacks: its receiver posts each intent to the injected
 * handler, which then passes it to every callback in listeners.
 */
package com.fenronor.jedai.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class BroadcastDispatcher {
	final Handler handler;

	/**
	 * Read on the handler's thread each time an intent is dispatched.
	 */
	public List<IntentCallback> listeners = new ArrayList();
	public final BroadcastReceiver receiver = new DispatchReceiver(this);
	public final Context context;

	@Inject
	public BroadcastDispatcher(Context context, @Named("manager") Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}
}
