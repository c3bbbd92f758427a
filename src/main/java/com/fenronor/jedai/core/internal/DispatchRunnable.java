/*
 * Delivers one intent to each registered callback, in list order, when the handler runs it.
 */
package com.fenronor.jedai.core.internal;

import android.content.Intent;

final class DispatchRunnable implements Runnable {
	private DispatchReceiver outer;
	private Intent intent;

	@Override
	public final void run() {
		// Listeners are read at run time, not when the intent was posted.
		for (IntentCallback hub : outer.outer.listeners) {
			hub.onIntentReceived(intent);
		}

	}

	DispatchRunnable(DispatchReceiver receiver, Intent intent) {
		super();
		this.outer = receiver;
		this.intent = intent;
	}
}
