package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.os.Handler;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.logger.JedAILogger;

import dagger.Lazy;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Runs each request on the manager thread through the worker that serves it.
 */
public class LocationRequestManager implements LocationSensorManager {

	private static final JedAILogger logger = JedAILogger.getLogger(LocationRequestManager.class.getName());
	/** Workers that perform the actual registrations. */
	@Inject
	Lazy<StatusMonitor> gpsLocator;
	@Inject
	Lazy<SensorListenerProvider> sensorLocator;
	@Inject
	Lazy<TrackingService> fusedLocator;
	@Inject
	Lazy<SensorDataSource> passiveLocator;
	@Inject
	Lazy<LocationListenerWorker> cellLocator;
	@Inject
	Lazy<HandlerBackedWorker> networkLocator;
	@Inject
	Lazy<FusedLocationSource> wifiLocator;
	@Inject
	Lazy<HandlerBackedWorker> remoteLocator;
	/** Handler of the manager thread on which all requests run. */
	@Inject
	@Named("manager")
	Handler managerHandler;
	@Inject
	Lazy<IntervalLocationQueue> batchLocator;
	@Inject
	Lazy<ThreadScheduler> triggerLocator;
	@Inject
	Lazy<LocationListenerProvider> activityLocator;
	@Inject
	@Named("main")
	Handler mainHandler;
	@Inject
	Lazy<SensorListenerManager> sensorManagerProvider;
	@Inject
	Lazy<GpsStatusMonitor> geofenceProvider;
	@Inject
	Lazy<LocationListenerManager> listenerProvider;
	private final CrashReporter config;

	@Inject
	public LocationRequestManager(CrashReporter config) {
		this.config = config;
	}

	private boolean runOnManagerThread(Callable<Boolean> operation) {
		FutureTask<Boolean> task = new FutureTask<>(operation);
		managerHandler.post(new Runnable() {
			@Override
			public final void run() {
				task.run();
			}
		});
		try {
			return task.get();
		} catch (Exception e) {
			logger.error(decodeString("",
					(char) 0, "\u0000\u0000\u0000\u0000", "" , 157582092).intern());
			config.logCrash(e, CrashReportFactory.Severity.ERROR);
			return false;
		}
	}
	
	@Override
	public final boolean startListening(final LocationListener listener, final long interval) {
		return runOnManagerThread(new Callable<Boolean>() {
			private float accuracy = 0.0F;
			@Override
            public Boolean call() throws Exception {
                return cellLocator.get().enqueue(listener, new TimedPoint(accuracy, interval));
            }
        });
	}

	@Override
	public final boolean unregisterLocation(final LocationListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return cellLocator.get().cancel(listener);
            }
        });
	}
	
	@Override
	public final boolean scheduleLocation(LocationListener listener, long interval) {
		return registerLocationOnHandler(listener, interval, mainHandler);
	}

	@Override
	public final boolean registerLocationOnHandler(final LocationListener listener, final long interval, final Handler handler) {
		return runOnManagerThread(new Callable<Boolean>() {
			private float accuracy = 0.0F;
			@Override
            public Boolean call() throws Exception {
                return wifiLocator.get().enqueueOn(handler, listener, new TimedPoint(accuracy, interval));
            }
        });
	}

	@Override
	public final boolean addListener(final LocationListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return wifiLocator.get().cancel(listener);
            }
        });
	}

	@Override
	public final boolean addListenerWithInterval(final LocationListener listener, final long interval) {
		return runOnManagerThread(new Callable<Boolean>() {
			private float accuracy = 0.0F;
			@Override
            public Boolean call() throws Exception {
                return batchLocator.get().enqueue(listener, new TimedPoint(accuracy, interval));
            }
        });
	}

	@Override
	public final boolean removeListener(final LocationListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return batchLocator.get().cancel(listener);
            }
        });
	}

	@Override
	public final boolean registerIntentFilter(final IntentCallback listener, final Set<String> criteria) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return gpsLocator.get().enqueue(listener, new StringSetCriteria(criteria));
			}
		});
	}

	@Override
	public final boolean removeIntentListener(final IntentCallback listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return gpsLocator.get().cancel(listener);
			}
		});
	}

	@Override
	public final boolean registerRequest(final ActivityTransitionListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return triggerLocator.get().enqueue(listener, new NullTag());
			}
		});
	}

	@Override
	public final boolean unregisterRequest(final ActivityTransitionListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return triggerLocator.get().cancel(listener);
			}
		});
	}

	@Override
	public final boolean unregisterSensor(final SensorEventListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return sensorLocator.get().cancel(listener);
			}
		});
	}

	@Override
	public final boolean registerSensor(final SensorEventListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return sensorLocator.get().enqueue(listener, new NullTag());
			}
		});
	}

	@Override
	public final boolean registerLocation(final LocationListener listener, final long interval) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return remoteLocator.get().enqueue(listener, new TimedPoint(0.0F, interval));
            }
        });
	}

	@Override
	public final boolean stopListening(final LocationListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return remoteLocator.get().cancel(listener);
            }
        });
	}

	@Override
	public final boolean addListenerWithTimeout(final LocationListener listener, final long interval) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return networkLocator.get().enqueue(listener, new TimedPoint(0.0F, interval));
            }
        });
	}

	@Override
	public final boolean cancelLocation(final LocationListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return networkLocator.get().cancel(listener);
            }
        });
	}

	@Override
	public final boolean requestSingleUpdate(final LocationListener listener, final long interval) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return activityLocator.get().enqueue(listener, new TimedPoint(0.0F, interval));
            }
        });
	}

	@Override
	public final boolean removeUpdates(final LocationListener listener) {
		return runOnManagerThread(new Callable<Boolean>() {
			@Override
            public Boolean call() throws Exception {
                return activityLocator.get().cancel(listener);
            }
        });
	}

/** Decodes an encoded string constant. */
private static String decodeString(String base, char mask, String offsets, String seed, int bias) {
char[] seedArr = seed != null ? seed.toCharArray() : null;

char[] offsetArr = offsets != null ? offsets.toCharArray() : null;

char[] baseArr = base != null ? base.toCharArray() : null;

char[] baseCopy = (char[]) seedArr.clone();
char[] maskCopy = (char[]) offsetArr.clone();

baseCopy[0] = (char)(baseCopy[0] ^ mask);
maskCopy[2] = (char)(maskCopy[2] + bias);

char[] output = new char[baseArr.length];

for (int i = 0; i < baseArr.length; i++) {
CharMixer.mixStep(baseCopy, maskCopy, i);
output[i] = (char)(baseArr[i] ^ baseCopy[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
}

return new String(output);
}
static char keyChar;
static long keyLong;
static int keyInt;

static void initStatics() {
    keyChar = (char) 0x8803; // 34819
keyLong = 0L;
keyInt = 0;
}

static {
    initStatics();
}

}
