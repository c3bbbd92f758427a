package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Log;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.GeofenceEvent;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EventDispatcher implements LocationEventHandler {

    // Counters that select between alternative code paths.
    private static int flowIndexA;
    private static long xorKey;
    private static char[] stringTable;
    private static int flowIndexB;
    private static final TaggedLogger logHelper;
    private static final JedAILogger logger;
    private PoiLocationTracker.PoiListener geofenceCallback;
    private final ScanConfig scanConfig;
    private final EventListenerRegistry listenerRegistry;
    private final EmptyConfigHolder visitSource;
    private final PoiSource activityRecognizer;
    private final Clock clock;
    private final ActivityEventFactory eventFactory;

    static {
        flowIndexB = 1;
        initStringTable();
        String slotName = decodeString(14, '\u0000', 1136).intern();
        if (NamedSlotRegistry.instance == null) {
            NamedSlotRegistry.instance = new NamedSlotRegistry();
            int step = flowIndexA + 5;
            flowIndexB = step % 128;
        }
        logHelper = NamedSlotRegistry.instance.getSlot(slotName);
        logger = JedAILogger.getLogger(EventDispatcher.class);
        int next = flowIndexA + 83;
        flowIndexB = next % 128;
        if (next % 2 == 0) {
            int trap = 25 / 0;
        }
    }

    @Inject
    public EventDispatcher(ScanConfig config, EventListenerRegistry registry, EmptyConfigHolder visitSource, PoiSource activityRecognizer, Clock clock, ActivityEventFactory eventFactory) {
        this.geofenceCallback = new PoiLocationTracker.PoiListener() {
            @Override
            public final void onPoiEntered(Location location, Poi poi) {
                dispatchGeofenceEvent(EventDispatcher.this, location, poi, true);
            }

            @Override
            public final void onPoiExited(Location location, Poi poi) {
                dispatchGeofenceEvent(EventDispatcher.this, location, poi, false);
            }

            @Override
            public final void onTrackingUpdate() {
            }
        };
        this.scanConfig = config;
        this.listenerRegistry = registry;
        this.visitSource = visitSource;
        this.activityRecognizer = activityRecognizer;
        this.clock = clock;
        this.eventFactory = eventFactory;
    }

    @Override
    public final void start() {
        int step = flowIndexB + 113;
        flowIndexA = step % 128;
        activityRecognizer.addListener(geofenceCallback);
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int next = flowIndexA + 85;
        flowIndexB = next % 128;
    }

    @Override
    public final void stop() {
        int step = flowIndexA + 73;
        flowIndexB = step % 128;
        activityRecognizer.removeListener(geofenceCallback);
        int next = flowIndexA + 23;
        flowIndexB = next % 128;
    }

    @Override
    public final void registerListener(JedAIEventListener listener, EventConfig config) {
        int step = flowIndexA + 95;
        flowIndexB = step % 128;
        listenerRegistry.listeners.put(listener, config);
        int next = flowIndexB + 111;
        flowIndexA = next % 128;
    }

    @Override
    public final void unregisterListener(JedAIEventListener listener) {
        int step = flowIndexB + 11;
        flowIndexA = step % 128;
        listenerRegistry.listeners.remove(listener);
        int next = flowIndexA + 1;
        flowIndexB = next % 128;
    }

    @Override
    public final void onVisit(Visit visit) {
        int step = flowIndexA + 81;
        flowIndexB = step % 128;
        boolean ongoing = visit.getExitDateTime() == 0L;
        for (Map.Entry<JedAIEventListener, EventConfig> entry : listenerRegistry.listeners.entrySet()) {
            EventConfig value = entry.getValue();
            JedAIEventListener listener = entry.getKey();
            if (!matchesVisitEntry(ongoing, visit.getPoiModel(), value)) {
                continue;
            }
            int next = flowIndexA + 71;
            flowIndexB = next % 128;
            Poi poi = visit.getPoiModel();
            if (next % 2 == 0) {
                int trap = 73 / 0;
            }
            if (!ongoing) {
                logger.fine(decodeString(94, '\u3d75', 400).intern(), visit.getLatitude(), visit.getLongitude(), visit.getEnterDateTime(), visit.getPoiModel());
                if (poi != null) {
                    TaggedLogger logHelper = EventDispatcher.logHelper;
                    String format = decodeString(52, '\u1571', 494).intern();
                    Object[] formatArgs = new Object[]{poi.getName(), poi.getRawType(), visit.getLatitude(), visit.getLongitude()};
                    if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                        Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
                    }
                    int after = flowIndexA + 35;
                    flowIndexB = after % 128;
                } else {
                    TaggedLogger logHelper = EventDispatcher.logHelper;
                    String format = decodeString(50, '\u0000', 546).intern();
                    Object[] formatArgs = new Object[]{visit.getLatitude(), visit.getLongitude()};
                    if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                        int after = flowIndexB + 109;
                        flowIndexA = after % 128;
                        Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
                    }
                }
                long id = visit.getId();
                long exitDateTime = visit.getExitDateTime();
                double latitude = visit.getLatitude();
                double longitude = visit.getLongitude();
                Poi visitPoi = visit.getPoiModel();
                listener.onEvent(new VisitEvent(id, exitDateTime, new Point(latitude, longitude), visitPoi, false));
                continue;
            }
            logger.fine(decodeString(95, '\u0586', 199).intern(), visit.getLatitude(), visit.getLongitude(), visit.getEnterDateTime(), visit.getPoiModel());
            if (poi != null) {
                TaggedLogger logHelper = EventDispatcher.logHelper;
                String format = decodeString(54, '\u50ba', 294).intern();
                Object[] formatArgs = new Object[]{poi.getName(), poi.getRawType(), visit.getLatitude(), visit.getLongitude()};
                if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                    Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
                }
            } else {
                TaggedLogger logHelper = EventDispatcher.logHelper;
                String format = decodeString(52, '\uca17', 348).intern();
                Object[] formatArgs = new Object[]{visit.getLatitude(), visit.getLongitude()};
                if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                    Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
                }
            }
            long enterDateTime = visit.getEnterDateTime();
            double latitude = visit.getLatitude();
            double longitude = visit.getLongitude();
            Poi visitPoi = visit.getPoiModel();
            listener.onEvent(new VisitEvent(0L, enterDateTime, new Point(latitude, longitude), visitPoi, true));
        }
    }

    @Override
    public final void onActivityUpdate(int stable, int additional, Location location, long ts) {
        Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = listenerRegistry.listeners.entrySet().iterator();
        while (iterator.hasNext()) {
            int step = flowIndexB + 17;
            flowIndexA = step % 128;
            Map.Entry<JedAIEventListener, EventConfig> entry = iterator.next();
            EventConfig value = entry.getValue();
            JedAIEventListener listener = entry.getKey();
            boolean matches = matchesConfidence(value, stable);
            if (step % 2 != 0) {
                ((EventDispatcher) null).superHashCode();
            }
            if (!matches) {
                continue;
            }
            logger.fine(decodeString(75, '\u0000', 596).intern(), stable, additional);
            listener.onEvent(ActivityEventFactory.createActivityInVehicleEvent(location, ts, true, stable, additional > 0 ? 2 : 1, additional));
            TaggedLogger logHelper = EventDispatcher.logHelper;
            String format = decodeString(67, '\u0000', 671).intern();
            Object[] formatArgs = new Object[]{stable, additional};
            if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                int next = flowIndexA + 67;
                flowIndexB = next % 128;
                Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
            }
        }
    }

    @Override
    public final void onLocation(Location location, long ts) {
        Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = listenerRegistry.listeners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<JedAIEventListener, EventConfig> entry = iterator.next();
            EventConfig value = entry.getValue();
            JedAIEventListener listener = entry.getKey();
            if (matchesPassive(value)) {
                int step = flowIndexB + 53;
                flowIndexA = step % 128;
                logger.fine(decodeString(32, '\u0000', 738).intern());
                listener.onEvent(ActivityEventFactory.createActivityInVehicleEvent(location, ts, false, 0, 1, 0));
                TaggedLogger logHelper = EventDispatcher.logHelper;
                String format = decodeString(26, '\u0000', 770).intern();
                Object[] formatArgs = new Object[0];
                if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                    Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
                }
            }
        }
        int next = flowIndexA + 117;
        flowIndexB = next % 128;
        if (next % 2 == 0) {
            int trap = 24 / 0;
        }
    }

    @Override
    public final void onActivityEnd(int type, int confidence, Location location, long ts) {
        Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = listenerRegistry.listeners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<JedAIEventListener, EventConfig> entry = iterator.next();
            EventConfig value = entry.getValue();
            JedAIEventListener listener = entry.getKey();
            if (!matchesActivityConfidence(value, type)) {
                continue;
            }
            int step = flowIndexA + 9;
            flowIndexB = step % 128;
            logger.fine(decodeString(80, '\ubb37', 796).intern(), type);
            listener.onEvent(ActivityEventFactory.createActivityInVehicleEvent(location, ts, true, type, 1, 0));
            TaggedLogger logHelper = EventDispatcher.logHelper;
            String format = decodeString(67, '\u0000', 671).intern();
            Object[] formatArgs = new Object[]{type, confidence};
            if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                int next = flowIndexA + 67;
                flowIndexB = next % 128;
                Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
            }
        }
    }

    @Override
    public final void onExit(int activityType, long ts, Location location) {
        int step = flowIndexA + 1;
        flowIndexB = step % 128;
        Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = listenerRegistry.listeners.entrySet().iterator();
        int after = flowIndexA + 29;
        flowIndexB = after % 128;
        while (iterator.hasNext()) {
            int next = flowIndexB + 125;
            flowIndexA = next % 128;
            Map.Entry<JedAIEventListener, EventConfig> entry = iterator.next();
            EventConfig value = entry.getValue();
            JedAIEventListener listener = entry.getKey();
            if (next % 2 != 0) {
                if (!matchesActivity(value, activityType, false)) {
                    continue;
                }
            } else {
                if (!matchesActivity(value, activityType, true)) {
                    continue;
                }
            }
            logger.fine(decodeString(66, '\u0000', 876).intern(), activityType, 1);
            ActivityEvent event = ActivityEventFactory.createActivityEvent(location, ts, true, activityType, 1);
            listener.onEvent(event);
            TaggedLogger logHelper = EventDispatcher.logHelper;
            String format = decodeString(64, '\u836c', 942).intern();
            Object[] formatArgs = new Object[]{event.getActivityType(), event.getConfidence()};
            if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
            }
        }
    }

    @Override
    public final void onEnter(int activityType, long ts, Location location) {
        int step = flowIndexB + 111;
        flowIndexA = step % 128;
        Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = listenerRegistry.listeners.entrySet().iterator();
        if (step % 2 != 0) {
            int trap = 81 / 0;
        }
        while (iterator.hasNext()) {
            int next = flowIndexA + 103;
            flowIndexB = next % 128;
            Map.Entry<JedAIEventListener, EventConfig> entry = iterator.next();
            EventConfig value = entry.getValue();
            JedAIEventListener listener = entry.getKey();
            if (matchesActivity(value, activityType, false)) {
                int after = flowIndexB + 85;
                flowIndexA = after % 128;
                logger.fine(decodeString(66, '\ua449', 1006).intern(), activityType, 0);
                ActivityEvent event = ActivityEventFactory.createActivityEvent(location, ts, false, activityType, 0);
                listener.onEvent(event);
                TaggedLogger logHelper = EventDispatcher.logHelper;
                String format = decodeString(64, '\u0000', 1072).intern();
                Object[] formatArgs = new Object[]{event.getActivityType(), event.getConfidence()};
                if (logHelper.isEnabled(JedAILogLevel.INFO)) {
                    Log.println(4, logHelper.tag, String.format(Locale.ENGLISH, format, formatArgs));
                }
            }
        }
    }

    private static boolean matchesActivity(EventConfig config, int type, boolean enter) {
        int step = flowIndexA + 109;
        flowIndexB = step % 128;
        boolean enterDisabled = step % 2 == 0 ? config.getEventTypes() % 16L == 0L : (config.getEventTypes() & 0x10L) == 0L;
        if (enterDisabled && enter) {
            return false;
        }
        if ((config.getEventTypes() & 0x20L) == 0L && !enter) {
            return false;
        }
        if (config.getActivityTypes() != 0L && (type & config.getActivityTypes()) == 0L) {
            int skip = flowIndexA + 61;
            flowIndexB = skip % 128;
            int next = flowIndexB + 1;
            flowIndexA = next % 128;
            if (next % 2 != 0) {
                ((EventDispatcher) null).superHashCode();
            }
            return false;
        }
        int after = flowIndexB + 17;
        flowIndexA = after % 128;
        if (after % 2 != 0) {
            int trap = 94 / 0;
        }
        return true;
    }

    private static boolean matchesConfidence(EventConfig config, int confidence) {
        int step = flowIndexB + 87;
        flowIndexA = step % 128;
        if (!matchesActivity(config, 4, true)) {
            int next = flowIndexA + 13;
            flowIndexB = next % 128;
            return false;
        }
        if (config.getMinimalActivityConfidence() > confidence) {
            int next = flowIndexB + 3;
            flowIndexA = next % 128;
            return next % 2 != 0;
        }
        int after = flowIndexB + 79;
        flowIndexA = after % 128;
        if (after % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return true;
    }

    private static boolean matchesPassive(EventConfig listenerConfig) {
        int step = flowIndexB + 31;
        flowIndexA = step % 128;
        boolean matches = matchesActivity(listenerConfig, 4, false);
        int next = flowIndexB + 37;
        flowIndexA = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return matches;
    }

    private static boolean matchesActivityConfidence(EventConfig config, int confidence) {
        if (!matchesActivity(config, 4, true)) {
            return false;
        }
        if (config.getMinimalActivityConfidence() > 1 || confidence != 2) {
            if (config.getMinimalActivityConfidence() > confidence) {
                int step = flowIndexA + 33;
                flowIndexB = step % 128;
                int next = flowIndexA + 13;
                flowIndexB = next % 128;
                return false;
            }
            return true;
        }
        return false;
    }

    private static boolean matchesVisitEntry(boolean enter, Poi poi, EventConfig config) {
        if (enter) {
            int step = flowIndexB + 51;
            flowIndexA = step % 128;
            if ((config.getEventTypes() & 1L) == 0L) {
                int next = flowIndexB + 41;
                flowIndexA = next % 128;
                return false;
            }
        }
        if (!enter && (config.getEventTypes() & 2L) == 0L) {
            return false;
        }
        return matchesPoi(poi, config);
    }

    private static boolean matchesGeofence(boolean enter, Poi poi, EventConfig config) {
        int step = flowIndexB + 105;
        flowIndexA = step % 128;
        if (enter) {
            int next = flowIndexA + 21;
            flowIndexB = next % 128;
            if ((config.getEventTypes() & 4L) == 0L) {
                return false;
            }
        }
        if (!enter && (config.getEventTypes() & 8L) == 0L) {
            int next = flowIndexA + 95;
            flowIndexB = next % 128;
            if (next % 2 == 0) {
                ((EventDispatcher) null).superHashCode();
            }
            return false;
        }
        return matchesPoi(poi, config);
    }

    private static boolean matchesPoi(Poi poi, EventConfig config) {
        int step = flowIndexB + 79;
        flowIndexA = step % 128;
        if (config.getPoiNames() != null && (poi == null || !config.getPoiNames().contains(poi.getName()))) {
            return false;
        }
        if (config.getPoiTypes() != null) {
            if (poi == null) {
                return false;
            }
            int next = flowIndexB + 93;
            flowIndexA = next % 128;
            boolean contains = config.getPoiTypes().contains(poi.getRawType());
            if (next % 2 != 0) {
                ((EventDispatcher) null).superHashCode();
            }
            if (!contains) {
                return false;
            }
        }
        int after = flowIndexA + 29;
        flowIndexB = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return true;
    }

    static void dispatchGeofenceEvent(EventDispatcher dispatcher, Location location, Poi poi, boolean entered) {
        Iterator<Map.Entry<JedAIEventListener, EventConfig>> iterator = dispatcher.listenerRegistry.listeners.entrySet().iterator();
        int step = flowIndexA + 9;
        flowIndexB = step % 128;
        while (iterator.hasNext()) {
            int next = flowIndexA + 87;
            flowIndexB = next % 128;
            Map.Entry<JedAIEventListener, EventConfig> entry = iterator.next();
            EventConfig config = entry.getValue();
            JedAIEventListener listener = entry.getKey();
            if (matchesGeofence(entered, poi, config)) {
                GeofenceEvent event;
                String type;
                if (entered) {
                    long timestamp = dispatcher.clock.getCurrentTimeMillis();
                    event = new GeofenceEvent(timestamp, new Point(location.getLatitude(), location.getLongitude()), poi, true);
                    type = decodeString(98, '\u0000', 0).intern();
                } else {
                    long timestamp = dispatcher.clock.getCurrentTimeMillis();
                    event = new GeofenceEvent(timestamp, new Point(location.getLatitude(), location.getLongitude()), poi, false);
                    type = decodeString(97, '\u0000', 98).intern();
                }
                Point point = event.getLocation();
                String latitude = point != null ? String.valueOf(point.getLatitude()) : decodeString(4, '\u5d1f', 195).intern();
                String longitude = point != null ? String.valueOf(point.getLongitude()) : decodeString(4, '\u5d1f', 195).intern();
                logger.fine(type, latitude, longitude, event.getTimestamp(), poi);
                listener.onEvent(event);
            }
        }
    }

    // Decodes a string from the packed character table.
    private static String decodeString(int length, char key, int offset) {
        char[] chars = new char[length];
        int index = 0;
        while (true) {
            if (index >= length) {
                String result = new String(chars);
                int step = flowIndexB + 115;
                flowIndexA = step % 128;
                return result;
            }
            int next = flowIndexA + 95;
            flowIndexB = next % 128;
            if (next % 2 == 0) {
                chars[index] = (char) (int) ((stringTable[offset - index] | index + xorKey) / key);
                index += 40;
                continue;
            }
            chars[index] = (char) (int) (stringTable[offset + index] ^ index * xorKey ^ key);
            index++;
        }
    }

    static void initStringTable() {
        try {
            xorKey = -5577540448912427987L;
            char[] chars = new char[1150];
            byte[] packed = "".getBytes("ISO-8859-1");
            ByteBuffer byteBuffer = ByteBuffer.wrap(packed);
            CharBuffer charBuffer = byteBuffer.asCharBuffer();
            charBuffer.get(chars, 0, 1150);
            stringTable = chars;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
