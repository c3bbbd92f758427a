/*
 * Receives broadcasts and hands each intent to the dispatcher's handler instead of handling it
 * inside onReceive.
 */
package com.fenronor.jedai.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DispatchReceiver extends BroadcastReceiver {
	final BroadcastDispatcher outer;

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Callbacks therefore run later, on the handler's thread.
		outer.handler.post(new DispatchRunnable(this, intent));
	}

	DispatchReceiver(BroadcastDispatcher receiver) {
		super();
		this.outer = receiver;
	}
}
