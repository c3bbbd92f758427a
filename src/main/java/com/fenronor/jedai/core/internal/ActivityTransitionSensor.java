/*
 * Subscribes to and unsubscribes from Google Play services activity-transition updates for a
 * checker. The constructor builds the transition list once. Once the parent check passes,
 * canHandle asks ActivityRecognition to deliver those transitions to TransitionBroadcastReceiver
 * through a PendingIntent, and registers the component listener. When the parent reports running,
 * isRunning undoes that registration using the client and PendingIntent that canHandle stored on
 * the shared ActivityRecognitionManager, so the subscribe path has to run first. isEnabled passes
 * on the device settings' power-saving check.
 */
package com.fenronor.jedai.core.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityTransitionSensor extends AbstractChecker {
	/**
	 * The constructor fills this with an ENTER and an EXIT entry for each of the six activity
	 * types, twelve in all, and canHandle hands it unchanged to each subscription request.
	 */
	private final List<ActivityTransition> transitions = new ArrayList<>();
	final private Context context;
	private final DeviceSettings playServices;
	private final ActivityRecognitionManager transitionSubscriber;
	private final ActivityTransitionManager components;
	private final int[] activityTypes = new int[]{DetectedActivity.IN_VEHICLE,
			DetectedActivity.ON_BICYCLE, DetectedActivity.ON_FOOT, DetectedActivity.STILL,
			DetectedActivity.WALKING, DetectedActivity.RUNNING
	};
	private static final JedAILogger logger = JedAILogger
			.getLogger(ActivityTransitionSensor.class.getName());
	private static long cipherKey;
	// The two counters below only drive opaque branches.
	private static int flowCounter;
	private static int flowState = 1;

	@Inject
	public ActivityTransitionSensor(Context context, DeviceSettings deviceSettings,
	                         ActivityRecognitionManager transitionSubscriber,
	                         ActivityTransitionManager components) {
		this.context = context;
		this.playServices = deviceSettings;
		this.transitionSubscriber = transitionSubscriber;
		this.components = components;
		// Order is per type, ENTER then EXIT, so IN_VEHICLE's pair comes first and RUNNING's pair
		// last.
		for (int activityType : activityTypes) {
			transitions.add(new ActivityTransition.Builder().setActivityType(activityType)
					.setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build());
			transitions.add(new ActivityTransition.Builder().setActivityType(activityType)
					.setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT).build());
		}
	}

	@Override
	public final boolean canHandle(Matchable log) {
		int counter = flowCounter + 53;
		flowState = counter % 128;
		boolean even  = counter % 2 == 0;
		// The subscription below happens only when the parent checker accepts the input; otherwise
		// false is returned and nothing is registered.
		boolean handled = super.canHandle(log);
		if (even)
		{
			int hashCode            = 32 / 0;
			if (!handled)

				return false;
		}
		else
		{
			if (!handled)
			{

				return false;
			}
		}
		ActivityRecognitionManager manager = transitionSubscriber;
		// The client and PendingIntent are written onto the shared manager rather than kept
		// locally, because isRunning reads them back to remove this same subscription.
		manager.activityRecognitionClient = ActivityRecognition.getClient(manager.context);
		Intent intent = new Intent(manager.context, TransitionBroadcastReceiver.class);
		// FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and replaces its extras, so
		// repeated calls keep pointing at one broadcast target.
		manager.pendingIntent = PendingIntent.getBroadcast(manager.context, 100, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);
		Task task = manager.activityRecognitionClient.requestActivityTransitionUpdates(request, manager.pendingIntent);
		// The request is asynchronous, so true is returned before either listener runs; true means
		// the request was sent, not that it succeeded.
		task.addOnSuccessListener(new TransitionsRequestedListener(manager));
		task.addOnFailureListener(new TransitionsRequestFailedListener(manager));
		// This same components.listener object is the one isRunning later removes from callbacks.
		transitionSubscriber.callbacks.add(components.listener);
		logger.fine(decode("").intern(), decode("").intern());
		int counter2 = flowCounter + 3;
		flowState = counter2 % 128;
		int parity2 = counter2 % 2;
		return true;
	}

	@Override
	public final boolean isRunning() {
		int counter = flowCounter + 83;
		flowState = counter % 128;
		int parity = counter % 2;
		boolean running = super.isRunning();
		// 75 marks the not-running case. When the parent reports running, stopped is 64, the
		// unsubscribe branch runs and true is returned; otherwise false is returned and nothing is
		// removed.
		int stopped = !running ? 75 : 64;
		if (stopped != 75) {
			ActivityRecognitionManager manager = transitionSubscriber;
			// The listener is dropped before Play services is asked to stop, which reverses the
			// order canHandle used to register.
			manager.callbacks.remove(components.listener);
			// Removal is matched by the pendingIntent stored in canHandle, and its outcome arrives
			// later through the two listeners below.
			Task task = manager.activityRecognitionClient.removeActivityTransitionUpdates(manager.pendingIntent);
			task.addOnSuccessListener(new TransitionsRemovedListener(manager));
			task.addOnFailureListener(new TransitionsRemoveFailedListener(manager));
			logger.fine(decode("").intern(), decode("").intern());
			int counter2 = flowState + 21;
			flowCounter = counter2 % 128;
			if (counter2 % 2 != 0) {
				((Object) null).hashCode();
				return true;
			} else
				return true;
		} else {
			int counter3 = flowCounter + 43;
			flowState = counter3 % 128;
			int parity3 = counter3 % 2;
			return false;
		}
	}

	@Override
	public final boolean isEnabled() {
		int counter = flowState + 115;
		flowCounter = counter % 128;
		boolean odd = counter % 2 != 0;
		boolean enabled;
		if (odd)
		{
			// The result is whatever isPowerSaving returns for the stored context, with no
			// inversion.
			enabled = playServices.isPowerSaving(context);
			int length = ((Object[]) null).length;
		}
		else
		{
			enabled = playServices.isPowerSaving(context);
		}
		int counter2 = flowState + 5;
		flowCounter = counter2 % 128;
		int parity2 = counter2 % 2;
		return enabled;
	}

	@Override
	public final String getStatus() {
		int counter = flowCounter + 31;
		flowState = counter % 128;
		String status;
		if (counter % 2 != 0) {
			// Both branches take the status text from decode, so the returned string depends on
			// cipherKey, which the static initializer sets.
			status = decode("").intern();
		} else {
			status = decode("").intern();
			int hashCode            = 89 / 0;
		}
		int counter2 = flowState + 19;
		flowCounter = counter2 % 128;
		if (counter2 % 2 == 0)
		{
			return status;
		}
		int hashCode            = 99 / 0;
		return status;
	}

	// Decodes an obfuscated string constant.
	private static String decode(String encoded) {
		Object source;
		if (encoded != null) {
			int counter = flowState + 71;
			flowCounter = counter % 128;
			int parity = counter % 2;
			source = encoded.toCharArray();
		} else
			source = encoded;
		char[] chars = ((char[]) source);
		// CharPermutation first reorders the characters using cipherKey; the loop then mixes each
		// character from index 4 on with an earlier one and a multiple of the key.
		char[] permute = CharPermutation.permute(cipherKey, chars);
		int i = 4;
		while (i < permute.length) {
			int counter = flowState + 53;
			flowCounter = counter % 128;
			if (counter % 2 != 0) {
				permute[i] =
						(char) ((permute[i] ^ permute[i >> 2]) | (i >> 3) * cipherKey);
				// In this branch the loop jumps ahead 33 positions, so only every 33rd character
				// is rewritten.
				i += 33;
				continue;
			}
			permute[i] = (char) (permute[i] ^ permute[i % 4] ^ (i - 4) * cipherKey);
			i++;
		}
		// The first four characters only feed the mixing and are left out of the result, so a
		// 10-character input yields 6 characters.
		int len = permute.length - 4;
		int off = 4;
		return new String(permute, off, len);
	}

	static void initKey() {
		// decode reads this key on every call, and the static block sets it before any method of
		// the class can run.
		cipherKey = 6866863575565670228L;
	}

	static {
		initKey();
		int counter = flowCounter + 19;
		flowState = counter % 128;
		if (counter % 2 == 0) {
			int length = ((Object[]) null).length;
		}
	}
}
