package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that wires the core dependencies and injects them into the API wrapper.
 */
public final class JedAiComponent implements AppComponent {
  // Shift subtracted from every character in decodeString.
  private static int seedingValue = 147;

  // Opaque control-flow state, only used to pick branches.
  private static int flowCounter;

  private static int flowSeed = 1;

  private final CoreComponent coreComponent;

  private Provider<Context> contextProvider;

  private Provider<EventSink> bSIMProvider;

  private Provider<AlarmManager> providesAlarmManagerProvider;

  private Provider<AlarmScheduler> providesAlarmManagerWrapperProvider;

  private Provider<Clock> bENGINEProvider;

  private Provider<AlarmWatchdogScheduler> jobSchedulerProvider;

  private Provider<Startable> locationProvider;

  private Provider<PreferencesStore> bCELLProvider;

  private Provider<JobTracker> bPUBLIC_DEBUGProvider;

  private Provider<ReportManager> bRULEProvider;

  private Provider<ConfigController> bGEOFENCEProvider;

  private Provider<LocationRecorder> bPROCESSProvider;

  private Provider<VisitDao> bBEACONProvider;

  private Provider<Controllable> bPLATFORMProvider;

  private Provider<JobFactory> reportSourcesProvider;

  private Provider<StatsProvider> bREPORTERProvider;

  private Provider<ReportIDCreator> reportIDCreatorProvider;

  private Provider<DeviceSettings> preferencesStoreProvider;

  private Provider<MetadataJsonWriter> bCARRIERProvider;

  private Provider<KeyValueStore> storageManagerProvider;

  private Provider<PropertyStore> providesKeyValueStoreProvider;

  private Provider<PoiSource> bHEARTBEATProvider;

  private Provider<ScheduledReportsStore> scheduledReportsStoreProvider;

  private Provider<CrashHandler> bBATCHSTOREProvider;

  private Provider<StatusCounterStore> bINTERNALProvider;

  private Provider<ActivityRecorder> jobProcessorImplProvider;

  private Provider<ReportGenerator> bPROCESSORProvider;

  private Provider<LocationEventHandler> bNETWORKProvider;

  private Provider<DevTools> devToolsProvider;

  private Provider<Tracker> trackerProvider;

  private Provider<DatabaseUpgrader> bPREFERENCESProvider;

  private Provider<PoiDatabaseManager> bWIFIProvider;

  private Provider<ActivityListener> bPOWERProvider;

  private Provider<PoiLocationRecorder> poiLocationRecorderProvider;

  private Provider<Ticker> batteryMonitorProvider;

  private Provider<CoreDatabaseHelper> bTACHOMETERProvider;

  private Provider<Startable> bSENSORProvider;

  private Provider<TripLocationsProvider> bLOCATIONProvider;

  private Provider<TripJsonExporter> bTIMINGProvider;

  private Provider<UploadQueue> bROUTEProvider;

  private Provider<StateProvider> bEVENT_LOGProvider;

  private Provider<SessionStore> bBEACON_FINDERProvider;

  private Provider<JedAIApiImpl> jedAIApiImplProvider;

  JedAiComponent(SystemServiceModule systemServiceModuleParam, CoreComponent coreComponentParam, Context contextParam, byte marker) {
    this(systemServiceModuleParam, coreComponentParam, contextParam);
  }

  private JedAiComponent(SystemServiceModule systemServiceModuleParam, CoreComponent coreComponentParam, Context contextParam) {
    this.coreComponent = coreComponentParam;
    this.contextProvider = InstanceFactory.create(contextParam);
    this.bSIMProvider = new AppInfoProvider(coreComponentParam);
    this.providesAlarmManagerProvider = DoubleCheck.provider(SystemServiceModule_ProvidesAlarmManagerFactory.create(systemServiceModuleParam, contextProvider));
    this.providesAlarmManagerWrapperProvider = DoubleCheck.provider(AlarmWrapperModule_ProvidesAlarmManagerWrapperFactory.create(contextProvider, providesAlarmManagerProvider));
    this.bENGINEProvider = new EngineProvider(coreComponentParam);
    this.bINTERNALProvider = new NetworkMonitorProvider(coreComponentParam);
    this.jobSchedulerProvider = DoubleCheck.provider(AlarmWrapperModule_ProvidesAlarmSchedulerFactory.create(providesAlarmManagerWrapperProvider, contextProvider, bINTERNALProvider));
    this.locationProvider = DoubleCheck.provider(JobSchedulerWrapper_Factory.create(systemServiceModuleParam, jobSchedulerProvider));
    this.bCELLProvider = new CellProvider(coreComponentParam);
    this.bPUBLIC_DEBUGProvider = new RouteProvider(coreComponentParam);
    this.bRULEProvider = new CounterProvider(coreComponentParam);
    this.bGEOFENCEProvider = new RuleProvider(coreComponentParam);
    this.bPROCESSProvider = new TripProvider(coreComponentParam);
    this.bBEACONProvider = new UploadProvider(coreComponentParam);
    this.bPLATFORMProvider = new StorageProvider(coreComponentParam);
    this.trackerProvider = new WifiProvider(coreComponentParam);
    this.bREPORTERProvider = new StatsSourceProvider(coreComponentParam);
    this.reportSourcesProvider = ReportSources_Factory.create(bRULEProvider, bGEOFENCEProvider, trackerProvider, bPLATFORMProvider, bREPORTERProvider);
    this.reportIDCreatorProvider = new ReportIdProvider(coreComponentParam);
    this.preferencesStoreProvider = new ReporterProvider(coreComponentParam);
    this.bCARRIERProvider = new BeaconProvider(coreComponentParam);
    this.storageManagerProvider = new SensorProvider(coreComponentParam);
    this.providesKeyValueStoreProvider = new AlarmProvider(coreComponentParam);
    this.bHEARTBEATProvider = new HeartbeatProvider(coreComponentParam);
    this.bPROCESSORProvider = new ProcessorProvider(coreComponentParam);
    this.scheduledReportsStoreProvider = DoubleCheck.provider(JedAiModule_Companion_ProvideScheduledReportsStoreFactory.create(contextProvider, bINTERNALProvider, bENGINEProvider, reportIDCreatorProvider, preferencesStoreProvider, bCARRIERProvider, bGEOFENCEProvider, bPROCESSORProvider, storageManagerProvider, providesKeyValueStoreProvider));
    this.bBATCHSTOREProvider = new CarrierProvider(coreComponentParam);
    this.jobProcessorImplProvider = new DeviceInfoProvider(coreComponentParam);
    this.bNETWORKProvider = new StopDetectorProvider(coreComponentParam);
    this.devToolsProvider = new DevToolsProvider(coreComponentParam);
    this.bPREFERENCESProvider = new ScanProvider(coreComponentParam);
    this.bWIFIProvider = DoubleCheck.provider(PoiDatabaseManager_Factory.create(bHEARTBEATProvider));
    this.bPOWERProvider = new PowerProvider(coreComponentParam);
    this.poiLocationRecorderProvider = new TrackerProvider(coreComponentParam);
    this.batteryMonitorProvider = new NetworkProvider(coreComponentParam);
    this.bTACHOMETERProvider = new EventLogProvider(coreComponentParam);
    this.bSENSORProvider = new ClockProvider(coreComponentParam);
    this.bLOCATIONProvider = new LocationProvider2(coreComponentParam);
    this.bTIMINGProvider = new BatchStoreProvider(coreComponentParam);
    this.bROUTEProvider = new ConfigProvider(coreComponentParam);
    this.bEVENT_LOGProvider = new PreferenceProvider(coreComponentParam);
    this.bBEACON_FINDERProvider = new SettingsProvider(coreComponentParam);
    this.jedAIApiImplProvider = DoubleCheck.provider(JedAIApiImpl_Factory.create(contextProvider, bSIMProvider, locationProvider, bCELLProvider, bPUBLIC_DEBUGProvider,
        reportSourcesProvider, bRULEProvider, scheduledReportsStoreProvider, preferencesStoreProvider, bINTERNALProvider, bBATCHSTOREProvider, bHEARTBEATProvider,
        poiLocationRecorderProvider, bBEACONProvider, bNETWORKProvider, bENGINEProvider, devToolsProvider, bPROCESSProvider, bPREFERENCESProvider, bWIFIProvider,
        bGEOFENCEProvider, bPOWERProvider, jobProcessorImplProvider, batteryMonitorProvider, trackerProvider, bTACHOMETERProvider, bSENSORProvider,
        bCARRIERProvider, reportIDCreatorProvider, bLOCATIONProvider, providesKeyValueStoreProvider, bREPORTERProvider, bTIMINGProvider, bROUTEProvider,
        storageManagerProvider, bEVENT_LOGProvider, bBEACON_FINDERProvider));
  }

  public static AppComponent.AppComponentBuilder builder() {
    ComponentBuilder componentBuilder = new ComponentBuilder((byte) 0);
    int next = flowSeed + 115;
    flowCounter = next % 128;
    if ((next % 2 != 0 ? 73 : 12) != 73) {
      return componentBuilder;
    }
    try {
      int trap = ((Object[]) null).length;
      return componentBuilder;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public final void inject(JedAIApiWrapperThreadSafe wrapper) {
    int next = flowSeed + 73;
    flowCounter = next % 128;
    int parity = next % 2;
    ApiWrapperMembersInjector.injectLazyApi(wrapper, DoubleCheck.lazy(jedAIApiImplProvider));
    ApiWrapperMembersInjector.injectConfig(wrapper, Preconditions.checkNotNull(coreComponent.getHttpClient(),
    decodeString("", 56, false, 242, 43).intern()));
    ApiWrapperMembersInjector.injectTracker(wrapper, Preconditions.checkNotNull(coreComponent.getDeviceInfo(),
    decodeString("", 56, false, 242, 43).intern()));
    ApiWrapperMembersInjector.injectScheduler(wrapper, Preconditions.checkNotNull(coreComponent.getSensorHub(),
    decodeString("", 56, false, 242, 43).intern()));
    int nextAfter = flowCounter + 39;
    flowSeed = nextAfter % 128;
    if ((nextAfter % 2 == 0 ? 2 : 87) != 2) {
      return;
    }
    try {
      ((JedAiComponent) null).hashCodeAccess();
      return;
    } catch (Throwable e) {
      throw e;
    }
  }

  // Decodes a message by shifting, rotating and optionally reversing its characters.
  private static String decodeString(String encoded, int length, boolean reverse, int offset, int rotation) {
    char[] source = (char[]) ((encoded != null ? 0 : 1) != 1 ? encoded.toCharArray() : encoded);
    char[] shifted = new char[length];
    for (int index = 0; index < length; index++) {
      shifted[index] = (char) (source[index] + offset);
      shifted[index] -= seedingValue;
    }
    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(shifted, 0, copy, 0, length);
      int split = length - rotation;
      System.arraycopy(copy, 0, shifted, split, rotation);
      System.arraycopy(copy, rotation, shifted, 0, split);
    }
    char[] result;
    if ((reverse ? 0 : 1) != 0) {
      result = shifted;
    } else {
      int next = flowSeed + 43;
      flowCounter = next % 128;
      int parity = next % 2;
      result = new char[length];
      for (int index = 0; index < length; index++) {
        result[index] = shifted[length - index - 1];
      }
    }
    String decoded = new String(result);
    int nextAfter = flowCounter + 41;
    flowSeed = nextAfter % 128;
    if ((nextAfter % 2 == 0 ? 82 : 27) != 27) {
      try {
        int trap = 54 / 0;
        return decoded;
      } catch (Throwable e) {
        throw e;
      }
    }
    return decoded;
  }

  static final class SettingsProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static char[] charTable = {};
    private final CoreComponent coreComponent;

    SettingsProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 45;
      flowSeed = next % 128;
      int parity = next % 2;
      int zero = 0;
      SessionStore sessionStore;
      String message;
      if ((parity == 0 ? 1 : 0) != 1) {
        sessionStore = coreComponent.getDeviceInfo();
        message = decodeString(false,
            "",
            new int[]{});
      } else {
        sessionStore = coreComponent.getDeviceInfo();
        message = decodeString(true,
            "",
            new int[]{});
      }
      SessionStore checked = Preconditions.checkNotNull(sessionStore, message.intern());
      int nextAfter = flowCounter + 87;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 != 0 ? 1 : zero) != 1) {
        try {
          int trap = ((Object[]) null).length;
          return checked;
        } catch (Throwable e) {
          throw e;
        }
      }
      return checked;
    }

    // Decodes a slice of the character table using a bit mask, a rotation and an optional reversal.
    private static String decodeString(boolean reverse, String key, int[] params) {
      try {
        Object keyData = key;
        if ((key != null ? 20 : 76) != 76) {
          int next = flowSeed + 87;
          flowCounter = next % 128;
          if ((next % 2 != 0 ? 48 : 78) != 78) {
            keyData = key.getBytes("");
            try {
              ((SettingsProvider) null).hashCodeAccess();
            } catch (Throwable e) {
              throw e;
            }
          } else {
            keyData = key.getBytes("");
          }
        }
        byte[] keyBytes = (byte[]) keyData;
        int index = 0;
        int start = params[0];
        int length = params[1];
        int subtrahend = params[2];
        int rotation = params[3];
        char[] table = charTable;
        char[] slice = new char[length];
        System.arraycopy(table, start, slice, 0, length);
        char[] unpacked;
        if (keyBytes != null) {
          int next = flowSeed + 115;
          flowCounter = next % 128;
          int parity = next % 2;
          unpacked = new char[length];
          char previous = '\0';
          for (int position = 0; position < length; position++) {
            if (keyBytes[position] == 1) {
              int step = flowSeed + 87;
              flowCounter = step % 128;
              if (step % 2 != 0) {
                unpacked[position] = (char) ((slice[position] - 1) * 0 >> previous);
              } else {
                unpacked[position] = (char) ((slice[position] << 1) + 1 - previous);
              }
            } else {
              unpacked[position] = (char) ((slice[position] << 1) - previous);
            }
            previous = unpacked[position];
          }
        } else {
          unpacked = slice;
        }
        if ((rotation > 0 ? 0 : 1) == 0) {
          char[] copy = new char[length];
          System.arraycopy(unpacked, 0, copy, 0, length);
          int split = length - rotation;
          System.arraycopy(copy, 0, unpacked, split, rotation);
          System.arraycopy(copy, rotation, unpacked, 0, split);
        }
        char[] result;
        if (reverse) {
          result = new char[length];
          for (int position = 0; position < length; position++) {
            int step = flowCounter + 3;
            flowSeed = step % 128;
            int parity = step % 2;
            result[position] = unpacked[length - position - 1];
          }
          int step = flowSeed + 57;
          flowCounter = step % 128;
          int parity = step % 2;
        } else {
          result = unpacked;
        }
        if (subtrahend > 0) {
          for (; index < length; index++) {
            result[index] -= params[2];
          }
        }
        return new String(result);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class PreferenceProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static int charBase = 489996715;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int tableOffset = -494287462;
    private static int lengthOffset = 70;
    private final CoreComponent coreComponent;

    PreferenceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 99;
      flowCounter = next % 128;
      StateProvider stateProvider;
      int length;
      if ((next % 2 != 0 ? 26 : 41) != 26) {
        stateProvider = coreComponent.getStateProvider();
        length = -14;
      } else {
        stateProvider = coreComponent.getStateProvider();
        length = 32;
      }
      StateProvider checked = Preconditions.checkNotNull(stateProvider,
          decodeString(494287462, (short) 0, -489996648, length, (byte) 0).intern());
      int nextAfter = flowSeed + 29;
      flowCounter = nextAfter % 128;
      int parity = nextAfter % 2;
      return checked;
    }

    // Decodes a message as a running sum of table deltas.
    private static String decodeString(int index, short delta, int firstChar, int length, byte mask) {
      StringBuilder builder = new StringBuilder();
      int count = length + lengthOffset;
      int zero = 0;
      int position = 1;
      int lengthFromTable;
      if (count == -1) {
        lengthFromTable = 1;
      } else {
        lengthFromTable = 0;
      }
      if ((lengthFromTable != 0 ? 6 : 76) == 6) {
        byte[] bytes = byteTable;
        if (bytes != null) {
          int next = flowSeed + 1;
          flowCounter = next % 128;
          count = (byte) (next % 2 != 0 ? bytes[index >>> tableOffset] >> lengthOffset : bytes[tableOffset + index] + lengthOffset);
        } else {
          count = (short) (shortTable[tableOffset + index] + lengthOffset);
          int next = flowSeed + 75;
          flowCounter = next % 128;
          int parity = next % 2;
        }
      }
      if (count > 0) {
        int next = flowSeed + 95;
        flowCounter = next % 128;
        int parity = next % 2;
        int cursor = index + count - 2 + tableOffset + ((lengthFromTable != 0 ? 79 : 13) == 79 ? 1 : zero);
        char current = (char) (firstChar + charBase);
        builder.append(current);
        for (; position < count; position++) {
          int nextCursor;
          short value;
          if ((byteTable != null ? 61 : 36) != 36) {
            byte[] bytes = byteTable;
            nextCursor = cursor - 1;
            value = (byte) (bytes[cursor] + delta);
          } else {
            short[] shorts = shortTable;
            nextCursor = cursor - 1;
            value = (short) (shorts[cursor] + delta);
          }
          current += value ^ mask;
          cursor = nextCursor;
          builder.append(current);
        }
      }
      return builder.toString();
    }
  }

  static final class ConfigProvider implements Provider {
    private static short[] shortTable;
    private static int flowCounter;
    private static int flowSeed = 1;
    private static int charBase = -1682811565;
    private static byte[] byteTable = {};
    private static int tableOffset = 852191477;
    private static int lengthOffset = 35;
    private final CoreComponent coreComponent;

    ConfigProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 69;
      flowSeed = next % 128;
      int parity = next % 2;
      UploadQueue uploadQueue = Preconditions.checkNotNull(coreComponent.getUploadQueue(),
          decodeString(-852191477, (short) 0, 1682811632, 21, (byte) 0).intern());
      int nextAfter = flowSeed + 27;
      flowCounter = nextAfter % 128;
      if ((nextAfter % 2 != 0 ? 0 : 1) != 0) {
        return uploadQueue;
      }
      try {
        int trap = 86 / 0;
        return uploadQueue;
      } catch (Throwable e) {
        throw e;
      }
    }

    // Decodes a message as a running sum of table deltas.
    private static String decodeString(int index, short delta, int firstChar, int length, byte mask) {
      StringBuilder builder = new StringBuilder();
      int count = length + lengthOffset;
      int zero = 0;
      int position = 1;
      int lengthFromTable;
      if (count == -1) {
        int next = flowCounter + 69;
        flowSeed = next % 128;
        int parity = next % 2;
        lengthFromTable = 1;
      } else {
        lengthFromTable = 0;
      }
      if (lengthFromTable != 0) {
        if ((byteTable != null ? 58 : 47) != 58) {
          count = (short) (shortTable[tableOffset + index] + lengthOffset);
        } else {
          int next = flowSeed + 53;
          flowCounter = next % 128;
          int parity = next % 2;
          count = (byte) (byteTable[tableOffset + index] + lengthOffset);
        }
      }
      if ((count > 0 ? 0 : 1) != 1) {
        int cursor = index + count - 2 + tableOffset + (lengthFromTable != 0 ? 1 : zero);
        char current = (char) (firstChar + charBase);
        builder.append(current);
        for (; position < count; position++) {
          byte[] bytes = byteTable;
          int nextCursor;
          short value;
          if (bytes != null) {
            int next = flowCounter + 87;
            flowSeed = next % 128;
            if (next % 2 == 0) {
              nextCursor = cursor + 117;
              current >>= (byte) (bytes[cursor] - delta) & mask;
            } else {
              nextCursor = cursor - 1;
              value = (byte) (bytes[cursor] + delta);
              current += value ^ mask;
            }
          } else {
            short[] shorts = shortTable;
            nextCursor = cursor - 1;
            value = (short) (shorts[cursor] + delta);
            current += value ^ mask;
          }
          cursor = nextCursor;
          builder.append(current);
        }
      }
      return builder.toString();
    }
  }

  static final class BatchStoreProvider implements Provider {
    private static short[] shortTable;
    private static int flowSeed = 1;
    private static int charBase = 317795505;
    private static int flowCounter;
    private static byte[] byteTable = {};
    private static int tableOffset = -1595021513;
    private static int lengthOffset = 89;
    private final CoreComponent coreComponent;

    BatchStoreProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 107;
      flowSeed = next % 128;
      TripJsonExporter exporter;
      int delta;
      int length;
      int mask;
      if ((next % 2 == 0 ? 96 : 59) != 96) {
        exporter = coreComponent.getTripJsonExporter();
        delta = -87;
        length = -90;
        mask = -82;
      } else {
        exporter = coreComponent.getTripJsonExporter();
        delta = 14;
        length = 8;
        mask = 3;
      }
      return Preconditions.checkNotNull(exporter, decodeString(1595021513, (short) delta, -317795438, length, (byte) mask).intern());
    }

    // Decodes a message as a running sum of table deltas.
    private static String decodeString(int index, short delta, int firstChar, int length, byte mask) {
      StringBuilder builder = new StringBuilder();
      int count = length + lengthOffset;
      int lengthFromTable;
      if (count == -1) {
        lengthFromTable = 1;
      } else {
        lengthFromTable = 0;
      }
      if (lengthFromTable != 0) {
        byte[] bytes = byteTable;
        if (bytes != null) {
          count = (byte) (bytes[tableOffset + index] + lengthOffset);
        } else {
          count = (short) (shortTable[tableOffset + index] + lengthOffset);
        }
      }
      if (count > 0) {
        int base = index + count - 2 + tableOffset;
        int extra;
        if ((lengthFromTable != 0 ? 1 : 71) != 1) {
          extra = 0;
        } else {
          int next = flowCounter + 123;
          flowSeed = next % 128;
          int parity = next % 2;
          extra = 1;
        }
        int cursor = base + extra;
        char current = (char) (firstChar + charBase);
        builder.append(current);
        int next = flowCounter + 25;
        flowSeed = next % 128;
        int parity = next % 2;
        int position = 1;
        while (position < count) {
          int nextCursor;
          short value;
          if ((byteTable != null ? 0 : 1) != 1) {
            int step = flowSeed + 31;
            flowCounter = step % 128;
            int stepParity = step % 2;
            byte[] bytes = byteTable;
            nextCursor = cursor - 1;
            value = (byte) (bytes[cursor] + delta);
          } else {
            short[] shorts = shortTable;
            nextCursor = cursor - 1;
            value = (short) (shorts[cursor] + delta);
          }
          current += value ^ mask;
          cursor = nextCursor;
          builder.append(current);
          position++;
          int step = flowSeed + 49;
          flowCounter = step % 128;
          int stepParity = step % 2;
        }
      }
      return builder.toString();
    }
  }

  static final class LocationProvider2 implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static long xorKey = 6683907454636484792L;
    private final CoreComponent coreComponent;

    LocationProvider2(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 115;
      flowSeed = next % 128;
      int parity = next % 2;
      TripLocationsProvider locations = Preconditions.checkNotNull(coreComponent.getTripLocationsProvider(),
          decodeString("")
          .intern());
      int nextAfter = flowCounter + 81;
      flowSeed = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return locations;
    }

    // Decodes a message by xoring every character with its position, the first character and a key.
    private static String decodeString(String encoded) {
      int next = flowCounter + 53;
      flowSeed = next % 128;
      int parity = next % 2;
      char[] source = (char[]) ((encoded != null ? 26 : 97) != 97 ? encoded.toCharArray() : encoded);
      char seed = source[0];
      int length = source.length;
      int index = 1;
      char[] result = new char[length - 1];
      while ((index < source.length ? 43 : 57) == 43) {
        int step = flowSeed + 17;
        flowCounter = step % 128;
        if (step % 2 != 0) {
          result[index - 1] = (char) (int) ((source[index] ^ index % seed) - xorKey);
          index += 8;
          continue;
        }
        result[index - 1] = (char) (int) (source[index] ^ index * seed ^ xorKey);
        index++;
      }
      return new String(result);
    }
  }

  static final class ClockProvider implements Provider {
    private static int flowSeed = 1;
    private static int xorInt;
    private static char xorChar = '\u0a7f';
    private static long xorLong;
    private static int flowCounter;
    private final CoreComponent coreComponent;

    ClockProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 121;
      flowSeed = next % 128;
      int parity = next % 2;
      Startable wrapper = Preconditions.checkNotNull(coreComponent.getJobSchedulerWrapper(),
          decodeString("",
          '\u3f7c', "", "", 0).intern());
      int nextAfter = flowSeed + 119;
      flowCounter = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return wrapper;
    }

    // Decodes a message with a key stream mixed from two key arrays.
    private static String decodeString(String encoded, char seed, String keyB, String keyA, int increment) {
      Object keyAData = keyA;
      Object keyBData = keyB;
      Object encodedData = encoded;
      int next = flowSeed + 25;
      flowCounter = next % 128;
      if (next % 2 != 0) {
        try {
          ((ClockProvider) null).hashCodeAccess();
        } catch (Throwable e) {
          throw e;
        }
        if (keyA != null) {
          keyAData = keyA.toCharArray();
        }
      } else if (keyA != null) {
        keyAData = keyA.toCharArray();
      }
      char[] stateA = (char[]) keyAData;
      char[] stateB = (char[]) ((keyB != null ? 13 : 22) != 22 ? keyB.toCharArray() : keyBData);
      if ((encoded != null ? 85 : 27) != 27) {
        encodedData = encoded.toCharArray();
        int step = flowSeed + 65;
        flowCounter = step % 128;
        int parity = step % 2;
      }
      char[] source = (char[]) encodedData;
      char[] mixA = (char[]) stateA.clone();
      char[] mixB = (char[]) stateB.clone();
      int index = 0;
      mixA[0] = (char) (seed ^ mixA[0]);
      mixB[2] += (char) increment;
      int length = source.length;
      char[] result = new char[length];
      while (index < length) {
        CharMixer.mixStep(mixA, mixB, index);
        result[index] = (char) (int) (source[index] ^ mixA[(index + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
        index++;
        int step = flowSeed + 83;
        flowCounter = step % 128;
        int parity = step % 2;
      }
      return new String(result);
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class EventLogProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static char[] charTable = {};
    private static char gridSize = '\u0005';
    private final CoreComponent coreComponent;

    EventLogProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 83;
      flowCounter = next % 128;
      CoreDatabaseHelper helper;
      int shift;
      int length;
      if ((next % 2 != 0 ? 76 : 93) != 76) {
        helper = coreComponent.getCoreDatabaseHelper();
        shift = 35;
        length = 56;
      } else {
        helper = coreComponent.getCoreDatabaseHelper();
        shift = 85;
        length = 126;
      }
      return Preconditions.checkNotNull(helper,
          decodeString((byte) shift, length,
          "")
          .intern());
    }

    // Decodes a message pairwise through a character grid.
    private static String decodeString(byte shift, int length, String encoded) {
      char[] source = (char[]) ((encoded != null ? 0 : 1) != 1 ? encoded.toCharArray() : encoded);
      char[] table = charTable;
      char size = gridSize;
      char[] result = new char[length];
      if (length % 2 != 0) {
        int next = flowCounter + 113;
        flowSeed = next % 128;
        int parity = next % 2;
        length--;
        result[length] = (char) (source[length] - shift);
      }
      if ((length > 1 ? 83 : 72) == 83) {
        int next = flowSeed + 17;
        flowCounter = next % 128;
        int position;
        if (next % 2 != 0) {
          position = 1;
        } else {
          position = 0;
        }
        for (; position < length; position += 2) {
          int step = flowCounter + 45;
          flowSeed = step % 128;
          int parity = step % 2;
          char first = source[position];
          int pair = position + 1;
          char second = source[pair];
          if ((first == second ? 39 : 51) != 51) {
            result[position] = (char) (first - shift);
            result[pair] = (char) (second - shift);
          } else {
            int firstRow = IntMath.divide(first, size);
            int firstColumn = IntMath.remainder(first, size);
            int secondRow = IntMath.divide(second, size);
            int secondColumn = IntMath.remainder(second, size);
            if (firstColumn == secondColumn) {
              int inner = flowSeed + 63;
              flowCounter = inner % 128;
              int innerParity = inner % 2;
              int firstRowWrapped = IntMath.wrapIndex(firstRow, size);
              int secondRowWrapped = IntMath.wrapIndex(secondRow, size);
              int firstIndex = IntMath.multiplyAdd(firstRowWrapped, firstColumn, size);
              int secondIndex = IntMath.multiplyAdd(secondRowWrapped, secondColumn, size);
              result[position] = table[firstIndex];
              result[pair] = table[secondIndex];
            } else if ((firstRow == secondRow ? 1 : 0) != 1) {
              int firstIndex = IntMath.multiplyAdd(firstRow, secondColumn, size);
              int secondIndex = IntMath.multiplyAdd(secondRow, firstColumn, size);
              result[position] = table[firstIndex];
              result[pair] = table[secondIndex];
            } else {
              int inner = flowSeed + 25;
              flowCounter = inner % 128;
              int innerParity = inner % 2;
              int firstColumnWrapped = IntMath.wrapIndex(firstColumn, size);
              int secondColumnWrapped = IntMath.wrapIndex(secondColumn, size);
              int firstIndex = IntMath.multiplyAdd(firstRow, firstColumnWrapped, size);
              int secondIndex = IntMath.multiplyAdd(secondRow, secondColumnWrapped, size);
              result[position] = table[firstIndex];
              result[pair] = table[secondIndex];
            }
          }
        }
      }
      return new String(result);
    }
  }

  static final class NetworkProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static char key3 = '\u5a58';
    private static char key2 = '\u9611';
    private static char key1 = '\u885f';
    private static char key0 = '\u5a84';
    private final CoreComponent coreComponent;

    NetworkProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 29;
      flowSeed = next % 128;
      int parity = next % 2;
      Ticker ticker = Preconditions.checkNotNull(coreComponent.getTicker(),
          decodeString("")
          .intern());
      int nextAfter = flowSeed + 107;
      flowCounter = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return ticker;
    }

    // Decodes a length-prefixed message two characters at a time.
    private static String decodeString(String encoded) {
      Object encodedData = encoded;
      int next = flowSeed + 41;
      flowCounter = next % 128;
      int parity = next % 2;
      int zero = 0;
      if ((encoded != null ? 1 : 0) != 0) {
        int step = flowSeed + 123;
        flowCounter = step % 128;
        int stepParity = step % 2;
        encodedData = encoded.toCharArray();
      }
      char[] source = (char[]) encodedData;
      char[] result = new char[source.length];
      char[] block = new char[2];
      int index = 0;
      while (index < source.length) {
        block[0] = source[index];
        int pair = index + 1;
        block[1] = source[pair];
        CharTeaCipher.scramble(block, key0, key1, key2, key3);
        result[index] = block[0];
        result[pair] = block[1];
        index += 2;
        int step = flowCounter + 53;
        flowSeed = step % 128;
        int stepParity = step % 2;
      }
      char length = result[0];
      String decoded = new String(result, 1, length);
      int nextAfter = flowCounter + 115;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 1 : zero) != 1) {
        return decoded;
      }
      try {
        ((NetworkProvider) null).hashCodeAccess();
        return decoded;
      } catch (Throwable e) {
        throw e;
      }
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class TrackerProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static int[] keyTable = {};
    private final CoreComponent coreComponent;

    TrackerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 115;
      flowCounter = next % 128;
      int parity = next % 2;
      PoiLocationRecorder recorder = Preconditions.checkNotNull(coreComponent.getPoiLocationRecorder(),
          decodeString(new int[]{}, 56).intern());
      int nextAfter = flowCounter + 45;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 24 : 7) != 24) {
        return recorder;
      }
      try {
        ((TrackerProvider) null).hashCodeAccess();
        return recorder;
      } catch (Throwable e) {
        throw e;
      }
    }

    // Decodes a message stored as packed ints, four characters per block.
    private static String decodeString(int[] encoded, int length) {
      int next = flowSeed + 39;
      flowCounter = next % 128;
      char[] result;
      Object keyData;
      char[] block;
      if ((next % 2 != 0 ? 1 : 0) != 0) {
        block = new char[5];
        result = new char[encoded.length >>> 1];
        keyData = keyTable.clone();
      } else {
        block = new char[4];
        result = new char[encoded.length << 1];
        keyData = keyTable.clone();
      }
      int[] key = (int[]) keyData;
      int index = 0;
      while ((index < encoded.length ? 67 : 46) == 67) {
        int step = flowCounter + 43;
        flowSeed = step % 128;
        int parity = step % 2;
        block[0] = (char) (encoded[index] >> 16);
        block[1] = (char) encoded[index];
        int pair = index + 1;
        block[2] = (char) (encoded[pair] >> 16);
        block[3] = (char) encoded[pair];
        BlowfishBlockCipher.encryptBlock(block, key, false);
        int offset = index << 1;
        result[offset] = block[0];
        result[offset + 1] = block[1];
        result[offset + 2] = block[2];
        result[offset + 3] = block[3];
        index += 2;
        int after = flowCounter + 89;
        flowSeed = after % 128;
        int afterParity = after % 2;
      }
      return new String(result, 0, length);
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class PowerProvider implements Provider {
    private static int flowSeed = 1;
    private static char key2 = '\ub6f4';
    private static char key0 = '\u16db';
    private static char key1 = '\ue6d4';
    private static char key3 = '\u25fb';
    private static int flowCounter;
    private final CoreComponent coreComponent;

    PowerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 53;
      flowCounter = next % 128;
      ActivityListener listener;
      if ((next % 2 != 0 ? 1 : 0) != 0) {
        listener = Preconditions.checkNotNull(coreComponent.getActivityListener(),
            decodeString("")
            .intern());
        try {
          ((PowerProvider) null).hashCodeAccess();
        } catch (Throwable e) {
          throw e;
        }
      } else {
        listener = Preconditions.checkNotNull(coreComponent.getActivityListener(),
            decodeString("")
            .intern());
      }
      return listener;
    }

    // Decodes a length-prefixed message two characters at a time.
    private static String decodeString(String encoded) {
      char[] source = (char[]) ((encoded != null ? 26 : 7) == 26 ? encoded.toCharArray() : encoded);
      char[] result = new char[source.length];
      char[] block = new char[2];
      int next = flowSeed + 73;
      flowCounter = next % 128;
      int parity = next % 2;
      int zero = 0;
      for (int index = 0; index < source.length; index += 2) {
        int step = flowSeed + 79;
        flowCounter = step % 128;
        int stepParity = step % 2;
        block[0] = source[index];
        int pair = index + 1;
        block[1] = source[pair];
        CharTeaCipher.scramble(block, key0, key1, key2, key3);
        result[index] = block[0];
        result[pair] = block[1];
      }
      char length = result[0];
      String decoded = new String(result, 1, length);
      int nextAfter = flowCounter + 85;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 != 0 ? 1 : zero) != 0) {
        return decoded;
      }
      try {
        int trap = ((Object[]) null).length;
        return decoded;
      } catch (Throwable e) {
        throw e;
      }
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class ScanProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static char[] charTable = {};
    private final CoreComponent coreComponent;

    ScanProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 113;
      flowCounter = next % 128;
      int parity = next % 2;
      DatabaseUpgrader upgrader = Preconditions.checkNotNull(coreComponent.getDatabaseUpgrader(),
          decodeString(true,
          "",
          new int[]{}).intern());
      int nextAfter = flowCounter + 69;
      flowSeed = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return upgrader;
    }

    // Decodes a slice of the character table using a bit mask, a rotation and an optional reversal.
    private static String decodeString(boolean reverse, String key, int[] params) {
      try {
        int next = flowSeed + 63;
        flowCounter = next % 128;
        int parity = next % 2;
        byte[] keyBytes = (byte[]) ((key != null ? 0 : 1) == 0 ? key.getBytes("") : key);
        int start = params[0];
        int length = params[1];
        int subtrahend = params[2];
        int rotation = params[3];
        char[] table = charTable;
        char[] slice = new char[length];
        System.arraycopy(table, start, slice, 0, length);
        char[] unpacked;
        if ((keyBytes != null ? 74 : 8) != 8) {
          unpacked = new char[length];
          char previous = '\0';
          for (int position = 0; position < length; position++) {
            int step = flowSeed + 43;
            flowCounter = step % 128;
            if (step % 2 != 0 ? keyBytes[position] == 0 : keyBytes[position] == 1) {
              unpacked[position] = (char) ((slice[position] << 1) + 1 - previous);
            } else {
              unpacked[position] = (char) ((slice[position] << 1) - previous);
              int inner = flowCounter + 55;
              flowSeed = inner % 128;
              int innerParity = inner % 2;
            }
            previous = unpacked[position];
          }
        } else {
          unpacked = slice;
        }
        if (rotation > 0) {
          int step = flowSeed + 117;
          flowCounter = step % 128;
          if (step % 2 != 0) {
            char[] copy = new char[length];
            System.arraycopy(unpacked, 0, copy, 1, length);
            System.arraycopy(copy, 1, unpacked, length - rotation, rotation);
            System.arraycopy(copy, rotation, unpacked, 0, length / rotation);
          } else {
            char[] copy = new char[length];
            System.arraycopy(unpacked, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, unpacked, split, rotation);
            System.arraycopy(copy, rotation, unpacked, 0, split);
          }
        }
        char[] result;
        if ((reverse ? 0 : 1) != 1) {
          int step = flowCounter + 41;
          flowSeed = step % 128;
          int stepParity = step % 2;
          result = new char[length];
          int position = 0;
          while (position < length) {
            int inner = flowCounter + 15;
            flowSeed = inner % 128;
            int innerParity = inner % 2;
            result[position] = unpacked[length - position - 1];
            position++;
            int after = flowCounter + 113;
            flowSeed = after % 128;
            int afterParity = after % 2;
          }
        } else {
          result = unpacked;
        }
        if (subtrahend > 0) {
          for (int position = 0; (position < length ? 0 : 1) != 1; position++) {
            result[position] -= params[2];
          }
        }
        return new String(result);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  static final class WifiProvider implements Provider {
    private static long xorKey = 1812909043243834388L;
    private static int flowSeed = 1;
    private static int flowCounter;
    private final CoreComponent coreComponent;

    WifiProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 55;
      flowCounter = next % 128;
      int parity = next % 2;
      Tracker tracker = Preconditions.checkNotNull(coreComponent.getTracker(),
          decodeString("")
          .intern());
      int nextAfter = flowCounter + 47;
      flowSeed = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return tracker;
    }

    // Decodes a message by xoring every character with its position, the first character and a key.
    private static String decodeString(String encoded) {
      Object encodedData = encoded;
      int next = flowCounter + 117;
      flowSeed = next % 128;
      if (next % 2 == 0) {
        try {
          ((WifiProvider) null).hashCodeAccess();
        } catch (Throwable e) {
          throw e;
        }
        if (encoded != null) {
          encodedData = encoded.toCharArray();
        }
      } else if (encoded != null) {
        encodedData = encoded.toCharArray();
      }
      char[] source = (char[]) encodedData;
      char seed = source[0];
      int length = source.length;
      int index = 1;
      char[] result = new char[length - 1];
      while (index < source.length) {
        int step = flowCounter + 31;
        flowSeed = step % 128;
        if ((step % 2 == 0 ? 48 : 12) != 48) {
          result[index - 1] = (char) (int) (source[index] ^ index * seed ^ xorKey);
          index++;
          continue;
        }
        result[index + 0] = (char) (int) ((source[index] & index % seed) / xorKey);
        index += 109;
      }
      String decoded = new String(result);
      int nextAfter = flowCounter + 93;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 51 : 10) != 51) {
        return decoded;
      }
      try {
        ((WifiProvider) null).hashCodeAccess();
        return decoded;
      } catch (Throwable e) {
        throw e;
      }
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class DevToolsProvider implements Provider {
    private static int flowSeed = 1;
    private static int flowCounter;
    private static char[] charTable = {};
    private final CoreComponent coreComponent;

    DevToolsProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 37;
      flowSeed = next % 128;
      DevTools tools;
      String message;
      if ((next % 2 == 0 ? 35 : 51) != 51) {
        tools = coreComponent.getDevTools();
        message = decodeString(false,
            "",
            new int[]{});
      } else {
        tools = coreComponent.getDevTools();
        message = decodeString(false,
            "",
            new int[]{});
      }
      return Preconditions.checkNotNull(tools, message.intern());
    }

    // Decodes a slice of the character table using a bit mask, a rotation and an optional reversal.
    private static String decodeString(boolean reverse, String key, int[] params) {
      try {
        Object keyData = key;
        if (key != null) {
          keyData = key.getBytes("");
          int next = flowCounter + 87;
          flowSeed = next % 128;
          int parity = next % 2;
        }
        byte[] keyBytes = (byte[]) keyData;
        int index = 0;
        int start = params[0];
        int length = params[1];
        int subtrahend = params[2];
        int rotation = params[3];
        char[] table = charTable;
        char[] slice = new char[length];
        System.arraycopy(table, start, slice, 0, length);
        char[] unpacked;
        if ((keyBytes != null ? 0 : 1) != 1) {
          int next = flowSeed + 79;
          flowCounter = next % 128;
          int parity = next % 2;
          unpacked = new char[length];
          char previous = '\0';
          for (int position = 0; (position < length ? 93 : 90) != 90; position++) {
            if (keyBytes[position] == 1) {
              int step = flowCounter + 79;
              flowSeed = step % 128;
              int stepParity = step % 2;
              unpacked[position] = (char) ((slice[position] << 1) + 1 - previous);
              int after = flowSeed + 91;
              flowCounter = after % 128;
              if (after % 2 != 0) {}
            } else {
              unpacked[position] = (char) ((slice[position] << 1) - previous);
            }
            previous = unpacked[position];
          }
        } else {
          unpacked = slice;
        }
        if (rotation > 0) {
          char[] copy = new char[length];
          System.arraycopy(unpacked, 0, copy, 0, length);
          int split = length - rotation;
          System.arraycopy(copy, 0, unpacked, split, rotation);
          System.arraycopy(copy, rotation, unpacked, 0, split);
        }
        char[] result;
        if (reverse) {
          result = new char[length];
          for (int position = 0; position < length; position++) {
            result[position] = unpacked[length - position - 1];
          }
        } else {
          result = unpacked;
        }
        if (subtrahend > 0) {
          for (; (index < length ? 27 : 25) == 27; index++) {
            result[index] -= params[2];
          }
        }
        return new String(result);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  static final class StopDetectorProvider implements Provider {
    private static int flowSeed = 1;
    private static long xorKey = -6066926244347701187L;
    private static int flowCounter;
    private final CoreComponent coreComponent;

    StopDetectorProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 71;
      flowCounter = next % 128;
      int two = 2;
      LocationEventHandler handler;
      if ((next % 2 != 0 ? 0 : 1) != 0) {
        handler = Preconditions.checkNotNull(coreComponent.getLocationEventHandler(),
            decodeString("")
            .intern());
      } else {
        handler = Preconditions.checkNotNull(coreComponent.getLocationEventHandler(),
            decodeString("")
            .intern());
        try {
          ((StopDetectorProvider) null).hashCodeAccess();
        } catch (Throwable e) {
          throw e;
        }
      }
      int nextAfter = flowSeed + 43;
      flowCounter = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 22 : two) != 22) {
        try {
          int trap = 11 / 0;
          return handler;
        } catch (Throwable e) {
          throw e;
        }
      }
      return handler;
    }

    // Decodes a message by xoring every character with its position, the first character and a key.
    private static String decodeString(String encoded) {
      Object encodedData = encoded;
      int next = flowCounter + 101;
      flowSeed = next % 128;
      if (next % 2 == 0) {
        try {
          int trap = 46 / 0;
        } catch (Throwable e) {
          throw e;
        }
        if (encoded != null) {
          encodedData = encoded.toCharArray();
        }
      } else if ((encoded != null ? 4 : 3) == 4) {
        encodedData = encoded.toCharArray();
      }
      char[] source = (char[]) encodedData;
      char seed = source[0];
      char[] result = new char[source.length - 1];
      int index = 1;
      while ((index < source.length ? 1 : 0) == 1) {
        result[index - 1] = (char) (int) (source[index] ^ index * seed ^ xorKey);
        index++;
        int step = flowSeed + 49;
        flowCounter = step % 128;
        int parity = step % 2;
      }
      return new String(result);
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class ProcessorProvider implements Provider {
    private static int flowSeed = 1;
    private static int flowCounter;
    private static char key3 = '\u9bab';
    private static char key0 = '\u242f';
    private static char key2 = '\u737d';
    private static char key1 = '\u16f8';
    private final CoreComponent coreComponent;

    ProcessorProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 9;
      flowSeed = next % 128;
      int parity = next % 2;
      ReportGenerator generator = Preconditions.checkNotNull(coreComponent.getReportGenerator(),
          decodeString("")
          .intern());
      int nextAfter = flowCounter + 37;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 72 : 87) != 72) {
        return generator;
      }
      try {
        ((ProcessorProvider) null).hashCodeAccess();
        return generator;
      } catch (Throwable e) {
        throw e;
      }
    }

    // Decodes a length-prefixed message two characters at a time.
    private static String decodeString(String encoded) {
      int next = flowSeed + 25;
      flowCounter = next % 128;
      int parity = next % 2;
      char[] source = (char[]) ((encoded != null ? 57 : 94) == 57 ? encoded.toCharArray() : encoded);
      char[] result = new char[source.length];
      char[] block = new char[2];
      for (int index = 0; (index < source.length ? 1 : 0) == 1; index += 2) {
        int step = flowCounter + 79;
        flowSeed = step % 128;
        int stepParity = step % 2;
        block[0] = source[index];
        int pair = index + 1;
        block[1] = source[pair];
        CharTeaCipher.scramble(block, key0, key1, key2, key3);
        result[index] = block[0];
        result[pair] = block[1];
      }
      char length = result[0];
      String decoded = new String(result, 1, length);
      int nextAfter = flowSeed + 93;
      flowCounter = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return decoded;
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class DeviceInfoProvider implements Provider {
    private static int flowSeed = 1;
    private static int flowCounter;
    private static int[] keyTable = {};
    private final CoreComponent coreComponent;

    DeviceInfoProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 43;
      flowCounter = next % 128;
      int parity = next % 2;
      ActivityRecorder recorder = Preconditions.checkNotNull(coreComponent.getActivityRecorder(),
          decodeString(new int[]{}, 56).intern());
      int nextAfter = flowSeed + 75;
      flowCounter = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return recorder;
    }

    // Decodes a message stored as packed ints, four characters per block.
    private static String decodeString(int[] encoded, int length) {
      char[] block = new char[4];
      char[] result = new char[encoded.length << 1];
      int[] key = (int[]) keyTable.clone();
      int index = 0;
      while ((index < encoded.length ? 0 : 1) == 0) {
        int step = flowSeed + 103;
        flowCounter = step % 128;
        int parity = step % 2;
        block[0] = (char) (encoded[index] >> 16);
        block[1] = (char) encoded[index];
        int pair = index + 1;
        block[2] = (char) (encoded[pair] >> 16);
        block[3] = (char) encoded[pair];
        BlowfishBlockCipher.encryptBlock(block, key, false);
        int offset = index << 1;
        result[offset] = block[0];
        result[offset + 1] = block[1];
        result[offset + 2] = block[2];
        result[offset + 3] = block[3];
        index += 2;
        int after = flowSeed + 99;
        flowCounter = after % 128;
        if (after % 2 != 0) {}
      }
      return new String(result, 0, length);
    }
  }

  static final class NetworkMonitorProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static char[] charTable = {};
    private static char gridSize = '\u0005';
    private final CoreComponent coreComponent;

    NetworkMonitorProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 113;
      flowSeed = next % 128;
      StatusCounterStore factory;
      int shift;
      int length;
      if ((next % 2 == 0 ? 24 : 77) != 77) {
        factory = coreComponent.getNetworkMonitor();
        shift = 57;
        length = 58;
      } else {
        factory = coreComponent.getNetworkMonitor();
        shift = 74;
        length = 56;
      }
      return Preconditions.checkNotNull(factory,
          decodeString((byte) shift, length,
          "")
          .intern());
    }

    // Decodes a message pairwise through a character grid.
    private static String decodeString(byte shift, int length, String encoded) {
      Object encodedData = encoded;
      int next = flowSeed + 25;
      flowCounter = next % 128;
      if (next % 2 != 0) {
        int marker;
        try {
          ((NetworkMonitorProvider) null).hashCodeAccess();
          marker = encoded != null ? 44 : 89;
        } catch (Throwable e) {
          throw e;
        }
        if (marker == 44) {
          encodedData = encoded.toCharArray();
        }
      } else if (encoded != null) {
        encodedData = encoded.toCharArray();
      }
      char[] source = (char[]) encodedData;
      char[] table = charTable;
      char size = gridSize;
      char[] result = new char[length];
      if (length % 2 != 0) {
        int step = flowSeed + 103;
        flowCounter = step % 128;
        if (step % 2 != 0) {
          length += 73;
          result[length] = (char) (source[length] / shift);
        } else {
          length--;
          result[length] = (char) (source[length] - shift);
        }
      }
      if ((length > 1 ? 0 : 1) != 1) {
        int step = flowCounter + 33;
        flowSeed = step % 128;
        int position;
        if ((step % 2 == 0 ? 53 : 9) != 53) {
          position = 0;
        } else {
          position = 1;
        }
        for (; position < length; position += 2) {
          char first = source[position];
          int pair = position + 1;
          char second = source[pair];
          if ((first == second ? 3 : 62) != 62) {
            int inner = flowCounter + 97;
            flowSeed = inner % 128;
            if ((inner % 2 == 0 ? 0 : 1) != 1) {
              result[position] = (char) (first * shift);
              result[position - 1] = (char) (second << shift);
            } else {
              result[position] = (char) (first - shift);
              result[pair] = (char) (second - shift);
            }
          } else {
            int firstRow = IntMath.divide(first, size);
            int firstColumn = IntMath.remainder(first, size);
            int secondRow = IntMath.divide(second, size);
            int secondColumn = IntMath.remainder(second, size);
            if ((firstColumn == secondColumn ? 1 : 0) != 0) {
              int firstRowWrapped = IntMath.wrapIndex(firstRow, size);
              int secondRowWrapped = IntMath.wrapIndex(secondRow, size);
              int firstIndex = IntMath.multiplyAdd(firstRowWrapped, firstColumn, size);
              int secondIndex = IntMath.multiplyAdd(secondRowWrapped, secondColumn, size);
              result[position] = table[firstIndex];
              result[pair] = table[secondIndex];
            } else if (firstRow == secondRow) {
              int firstColumnWrapped = IntMath.wrapIndex(firstColumn, size);
              int secondColumnWrapped = IntMath.wrapIndex(secondColumn, size);
              int firstIndex = IntMath.multiplyAdd(firstRow, firstColumnWrapped, size);
              int secondIndex = IntMath.multiplyAdd(secondRow, secondColumnWrapped, size);
              result[position] = table[firstIndex];
              result[pair] = table[secondIndex];
            } else {
              int firstIndex = IntMath.multiplyAdd(firstRow, secondColumn, size);
              int secondIndex = IntMath.multiplyAdd(secondRow, firstColumn, size);
              result[position] = table[firstIndex];
              result[pair] = table[secondIndex];
              int inner = flowSeed + 49;
              flowCounter = inner % 128;
              if (inner % 2 != 0) {}
            }
          }
        }
      }
      String decoded = new String(result);
      int nextAfter = flowCounter + 73;
      flowSeed = nextAfter % 128;
      if (nextAfter % 2 == 0) {
        try {
          int trap = 39 / 0;
          return decoded;
        } catch (Throwable e) {
          throw e;
        }
      }
      return decoded;
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class CarrierProvider implements Provider {
    private static int flowCounter;
    private static int xorInt;
    private static long xorLong;
    private static char xorChar = '\u5837';
    private static int flowSeed = 1;
    private final CoreComponent coreComponent;

    CarrierProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 51;
      flowSeed = next % 128;
      CrashHandler handler;
      String message;
      if ((next % 2 == 0 ? 1 : 0) != 0) {
        handler = coreComponent.getCrashHandler();
        message = decodeString("",
            '\u7f7a', "", "", 1);
      } else {
        handler = coreComponent.getCrashHandler();
        message = decodeString("",
            '\u7f7a', "", "", 0);
      }
      CrashHandler checked = Preconditions.checkNotNull(handler, message.intern());
      int nextAfter = flowCounter + 107;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 78 : 13) != 78) {
        return checked;
      }
      try {
        int trap = 34 / 0;
        return checked;
      } catch (Throwable e) {
        throw e;
      }
    }

    // Decodes a message with a key stream mixed from two key arrays.
    private static String decodeString(String encoded, char seed, String keyB, String keyA, int increment) {
      Object encodedData = encoded;
      char[] stateA = (char[]) (keyA != null ? keyA.toCharArray() : keyA);
      char[] stateB = (char[]) ((keyB != null ? 1 : 0) == 1 ? keyB.toCharArray() : keyB);
      if (encoded != null) {
        int next = flowCounter + 23;
        flowSeed = next % 128;
        if (next % 2 == 0) {
          encodedData = encoded.toCharArray();
          try {
            int trap = 44 / 0;
          } catch (Throwable e) {
            throw e;
          }
        } else {
          encodedData = encoded.toCharArray();
        }
      }
      char[] source = (char[]) encodedData;
      char[] mixA = (char[]) stateA.clone();
      char[] mixB = (char[]) stateB.clone();
      mixA[0] = (char) (seed ^ mixA[0]);
      mixB[2] += (char) increment;
      int length = source.length;
      char[] result = new char[length];
      int index = 0;
      while ((index < length ? 1 : 0) != 0) {
        int step = flowCounter + 69;
        flowSeed = step % 128;
        if (step % 2 == 0) {
          CharMixer.mixStep(mixA, mixB, index);
          result[index] = (char) (int) (((source[index] & mixA[(index >> 5) - 4] ^ xorLong) & xorInt) / xorChar);
          index += 24;
        } else {
          CharMixer.mixStep(mixA, mixB, index);
          result[index] = (char) (int) (source[index] ^ mixA[(index + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
          index++;
        }
        int after = flowCounter + 103;
        flowSeed = after % 128;
        int parity = after % 2;
      }
      return new String(result);
    }
  }

  static final class HeartbeatProvider implements Provider {
    private static short[] shortTable;
    private static int charBase = -1459080527;
    private static int flowSeed = 1;
    private static int flowCounter;
    private static byte[] byteTable = {};
    private static int tableOffset = 1925080857;
    private static int lengthOffset = 33;
    private final CoreComponent coreComponent;

    HeartbeatProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 5;
      flowSeed = next % 128;
      PoiSource poiSource;
      String message;
      if ((next % 2 == 0 ? 23 : 54) != 54) {
        poiSource = coreComponent.getPoiSource();
        message = decodeString(-1925080857, (short) 1, 1459080594, 22, (byte) 18);
      } else {
        poiSource = coreComponent.getPoiSource();
        message = decodeString(-1925080857, (short) 0, 1459080594, 23, (byte) -12);
      }
      return Preconditions.checkNotNull(poiSource, message.intern());
    }

    // Decodes a message as a running sum of table deltas.
    private static String decodeString(int index, short delta, int firstChar, int length, byte mask) {
      StringBuilder builder = new StringBuilder();
      int count = length + lengthOffset;
      int lengthFromTable;
      if (count == -1) {
        int next = flowSeed + 25;
        flowCounter = next % 128;
        int parity = next % 2;
        lengthFromTable = 1;
      } else {
        lengthFromTable = 0;
      }
      if (lengthFromTable != 0) {
        int next = flowSeed + 123;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 71 : 72) != 71) {
          if ((byteTable != null ? 1 : 0) == 0) {
            count = (short) (shortTable[tableOffset + index] + lengthOffset);
          } else {
            count = (byte) (byteTable[tableOffset + index] + lengthOffset);
          }
        } else {
          byte[] bytes = byteTable;
          try {
            int trap = 44 / 0;
          } catch (Throwable e) {
            throw e;
          }
          if (bytes == null) {
            count = (short) (shortTable[tableOffset + index] + lengthOffset);
          } else {
            count = (byte) (byteTable[tableOffset + index] + lengthOffset);
          }
        }
      }
      if ((count > 0 ? 78 : 24) != 24) {
        int base = index + count - 2 + tableOffset;
        int extra;
        if ((lengthFromTable != 0 ? 2 : 51) != 51) {
          int next = flowSeed + 41;
          flowCounter = next % 128;
          if (next % 2 == 0) {
            extra = 1;
          } else {
            extra = 0;
          }
        } else {
          extra = 0;
        }
        int cursor = base + extra;
        char current = (char) (firstChar + charBase);
        builder.append(current);
        for (int position = 1; (position < count ? 39 : 45) == 39; position++) {
          int nextCursor;
          if ((byteTable != null ? 0 : 1) != 1) {
            byte[] bytes = byteTable;
            nextCursor = cursor - 1;
            current += (byte) (bytes[cursor] + delta) ^ mask;
          } else {
            short[] shorts = shortTable;
            nextCursor = cursor - 1;
            current += (short) (shorts[cursor] + delta) ^ mask;
            int step = flowSeed + 103;
            flowCounter = step % 128;
            int parity = step % 2;
          }
          cursor = nextCursor;
          builder.append(current);
        }
      }
      return builder.toString();
    }
  }

  static final class AlarmProvider implements Provider {
    private static long xorKey = 4527694389342497490L;
    private static int flowCounter;
    private static int flowSeed = 1;
    private final CoreComponent coreComponent;

    AlarmProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 117;
      flowCounter = next % 128;
      PropertyStore store;
      if ((next % 2 != 0 ? 25 : 3) != 25) {
        store = Preconditions.checkNotNull(coreComponent.getPropertyStore(),
            decodeString("")
            .intern());
      } else {
        store = Preconditions.checkNotNull(coreComponent.getPropertyStore(),
            decodeString("")
            .intern());
        try {
          int trap = 21 / 0;
        } catch (Throwable e) {
          throw e;
        }
      }
      return store;
    }

    // Decodes a message by xoring every character with its position, the first character and a key.
    private static String decodeString(String encoded) {
      Object encodedData = encoded;
      if ((encoded != null ? 1 : 0) == 1) {
        int next = flowCounter + 37;
        flowSeed = next % 128;
        int parity = next % 2;
        encodedData = encoded.toCharArray();
      }
      char[] source = (char[]) encodedData;
      char seed = source[0];
      char[] result = new char[source.length - 1];
      for (int index = 1; (index < source.length ? 1 : 0) != 0; index++) {
        int step = flowSeed + 125;
        flowCounter = step % 128;
        int parity = step % 2;
        result[index - 1] = (char) (int) (source[index] ^ index * seed ^ xorKey);
      }
      return new String(result);
    }
  }

  static final class SensorProvider implements Provider {
    private static int flowSeed = 1;
    private static char key2 = '\u4ecf';
    private static char key0 = '\u6b36';
    private static char key1 = '\ud5c9';
    private static char key3 = '\u3bed';
    private static int flowCounter;
    private final CoreComponent coreComponent;

    SensorProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 83;
      flowSeed = next % 128;
      KeyValueStore store;
      if ((next % 2 == 0 ? 1 : 0) != 0) {
        store = Preconditions.checkNotNull(coreComponent.getKeyValueStore(),
            decodeString("")
            .intern());
        try {
          int trap = 84 / 0;
        } catch (Throwable e) {
          throw e;
        }
      } else {
        store = Preconditions.checkNotNull(coreComponent.getKeyValueStore(),
            decodeString("")
            .intern());
      }
      return store;
    }

    // Decodes a length-prefixed message two characters at a time.
    private static String decodeString(String encoded) {
      Object encodedData = encoded;
      if ((encoded != null ? 1 : 0) != 0) {
        int next = flowSeed + 79;
        flowCounter = next % 128;
        int parity = next % 2;
        encodedData = encoded.toCharArray();
      }
      char[] source = (char[]) encodedData;
      char[] result = new char[source.length];
      char[] block = new char[2];
      int next = flowCounter + 23;
      flowSeed = next % 128;
      int parity = next % 2;
      for (int index = 0; (index < source.length ? 0 : 1) == 0; index += 2) {
        int step = flowCounter + 77;
        flowSeed = step % 128;
        int stepParity = step % 2;
        block[0] = source[index];
        int pair = index + 1;
        block[1] = source[pair];
        CharTeaCipher.scramble(block, key0, key1, key2, key3);
        result[index] = block[0];
        result[pair] = block[1];
      }
      char length = result[0];
      return new String(result, 1, length);
    }
  }

  static final class BeaconProvider implements Provider {
    private static int flowCounter;
    private static int charBase = 1923307966;
    private static short[] shortTable;
    private static int flowSeed = 1;
    private static byte[] byteTable = {};
    private static int tableOffset = -1360815394;
    private static int lengthOffset = 59;
    private final CoreComponent coreComponent;

    BeaconProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 15;
      flowCounter = next % 128;
      MetadataJsonWriter writer;
      String message;
      if ((next % 2 != 0 ? 0 : 1) != 0) {
        writer = coreComponent.getMetadataJsonWriter();
        message = decodeString(1360815394, (short) 0, -1923307899, -60, (byte) 8);
      } else {
        writer = coreComponent.getMetadataJsonWriter();
        message = decodeString(1360815394, (short) 1, -1923307899, 74, (byte) 78);
      }
      MetadataJsonWriter checked = Preconditions.checkNotNull(writer, message.intern());
      int nextAfter = flowSeed + 67;
      flowCounter = nextAfter % 128;
      int parity = nextAfter % 2;
      return checked;
    }

    // Decodes a message as a running sum of table deltas.
    private static String decodeString(int index, short delta, int firstChar, int length, byte mask) {
      StringBuilder builder = new StringBuilder();
      int count = length + lengthOffset;
      int lengthFromTable = (count == -1 ? 0 : 1) ^ 1;
      int marker = 94;
      if ((lengthFromTable != 0 ? 23 : 94) != 94) {
        if ((byteTable != null ? 0 : 1) != 1) {
          count = (byte) (byteTable[tableOffset + index] + lengthOffset);
        } else {
          count = (short) (shortTable[tableOffset + index] + lengthOffset);
          int next = flowCounter + 11;
          flowSeed = next % 128;
          int parity = next % 2;
        }
      }
      if ((count > 0 ? 22 : marker) == 22) {
        int next = flowSeed + 111;
        flowCounter = next % 128;
        int parity = next % 2;
        int base = index + count - 2 + tableOffset;
        int extra;
        if (lengthFromTable != 0) {
          extra = 1;
        } else {
          int step = flowCounter + 51;
          flowSeed = step % 128;
          int stepParity = step % 2;
          extra = 0;
        }
        int cursor = base + extra;
        char current = (char) (firstChar + charBase);
        builder.append(current);
        int position = 1;
        while ((position < count ? 1 : 0) != 0) {
          int step = flowCounter + 73;
          flowSeed = step % 128;
          byte[] bytes;
          int nextCursor;
          short value;
          short[] shorts;
          if (step % 2 == 0) {
            byte[] bytesCheck = byteTable;
            int missing;
            try {
              int trap = ((Object[]) null).length;
              missing = bytesCheck != null ? 0 : 1;
            } catch (Throwable e) {
              throw e;
            }
            if (missing == 1) {
              shorts = shortTable;
              nextCursor = cursor - 1;
              value = (short) (shorts[cursor] + delta);
            } else {
              bytes = byteTable;
              nextCursor = cursor - 1;
              value = (byte) (bytes[cursor] + delta);
            }
          } else if (byteTable == null) {
            shorts = shortTable;
            nextCursor = cursor - 1;
            value = (short) (shorts[cursor] + delta);
          } else {
            bytes = byteTable;
            nextCursor = cursor - 1;
            value = (byte) (bytes[cursor] + delta);
          }
          current += value ^ mask;
          cursor = nextCursor;
          builder.append(current);
          position++;
          int after = flowCounter + 43;
          flowSeed = after % 128;
          int afterParity = after % 2;
        }
      }
      return builder.toString();
    }
  }

  static final class ReporterProvider implements Provider {
    private static long xorKey = -8679424067318003778L;
    private static int flowCounter;
    private static int flowSeed = 1;
    private final CoreComponent coreComponent;

    ReporterProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 23;
      flowCounter = next % 128;
      DeviceSettings settings;
      if ((next % 2 != 0 ? 0 : 1) != 1) {
        settings = Preconditions.checkNotNull(coreComponent.getDeviceSettings(),
            decodeString("")
            .intern());
        try {
          int trap = ((Object[]) null).length;
        } catch (Throwable e) {
          throw e;
        }
      } else {
        settings = Preconditions.checkNotNull(coreComponent.getDeviceSettings(),
            decodeString("")
            .intern());
      }
      int nextAfter = flowSeed + 15;
      flowCounter = nextAfter % 128;
      int parity = nextAfter % 2;
      return settings;
    }

    // Decodes a message after permuting it with a key; the first four characters are the salt.
    private static String decodeString(String encoded) {
      Object encodedData = encoded;
      if (encoded != null) {
        int next = flowSeed + 17;
        flowCounter = next % 128;
        if (next % 2 != 0) {
          encodedData = encoded.toCharArray();
          try {
            int trap = ((Object[]) null).length;
          } catch (Throwable e) {
            throw e;
          }
        } else {
          encodedData = encoded.toCharArray();
        }
      }
      char[] source = (char[]) encodedData;
      char[] permuted = CharPermutation.permute(xorKey, source);
      int next = flowCounter + 11;
      flowSeed = next % 128;
      int parity = next % 2;
      int index = 4;
      while ((index < permuted.length ? 1 : 0) != 0) {
        int step = flowSeed + 37;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 69 : 81) != 81) {
          permuted[index] = (char) (int) (permuted[index] ^ permuted[index >> 2] | (index << 4) * xorKey);
          index += 118;
          continue;
        }
        permuted[index] = (char) (int) (permuted[index] ^ permuted[index % 4] ^ (index - 4) * xorKey);
        index++;
      }
      return new String(permuted, 4, permuted.length - 4);
    }
  }

  static final class ReportIdProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static int[] keyTable = {};
    private final CoreComponent coreComponent;

    ReportIdProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 123;
      flowSeed = next % 128;
      ReportIDCreator creator;
      String message;
      if ((next % 2 == 0 ? 81 : 36) != 36) {
        creator = coreComponent.getReportIdCreator();
        message = decodeString(new int[]{}, 61);
      } else {
        creator = coreComponent.getReportIdCreator();
        message = decodeString(new int[]{}, 56);
      }
      ReportIDCreator checked = Preconditions.checkNotNull(creator, message.intern());
      int nextAfter = flowCounter + 89;
      flowSeed = nextAfter % 128;
      int parity = nextAfter % 2;
      return checked;
    }

    // Decodes a message stored as packed ints, four characters per block.
    private static String decodeString(int[] encoded, int length) {
      int next = flowCounter + 61;
      flowSeed = next % 128;
      int parity = next % 2;
      char[] block = new char[4];
      char[] result = new char[encoded.length << 1];
      int[] key = (int[]) keyTable.clone();
      for (int index = 0; (index < encoded.length ? 0 : 1) != 1; index += 2) {
        int step = flowCounter + 117;
        flowSeed = step % 128;
        int stepParity = step % 2;
        block[0] = (char) (encoded[index] >> 16);
        block[1] = (char) encoded[index];
        int pair = index + 1;
        block[2] = (char) (encoded[pair] >> 16);
        block[3] = (char) encoded[pair];
        BlowfishBlockCipher.encryptBlock(block, key, false);
        int offset = index << 1;
        result[offset] = block[0];
        result[offset + 1] = block[1];
        result[offset + 2] = block[2];
        result[offset + 3] = block[3];
      }
      return new String(result, 0, length);
    }
  }

  static final class StatsSourceProvider implements Provider {
    private static int flowSeed = 1;
    private static boolean useChars = true;
    private static int charShift = 76;
    private static int flowCounter;
    private static char[] charTable = {};
    private static boolean useBytes = true;
    private final CoreComponent coreComponent;

    StatsSourceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 75;
      flowSeed = next % 128;
      StatsProvider stats;
      int offset;
      if ((next % 2 == 0 ? 28 : 57) != 28) {
        stats = coreComponent.getStatsProvider();
        offset = 127;
      } else {
        stats = coreComponent.getStatsProvider();
        offset = 120;
      }
      return Preconditions.checkNotNull(stats,
          decodeString(null, null, offset,
          "")
          .intern());
    }

    // Decodes a message by looking up its reversed bytes, characters or ints in a table.
    private static String decodeString(String charSource, int[] codes, int offset, String byteSource) {
      try {
        Object bytesData = byteSource;
        Object charsData = charSource;
        int index = 0;
        if (byteSource != null) {
          int next = flowCounter + 27;
          flowSeed = next % 128;
          if ((next % 2 == 0 ? 14 : 40) != 40) {
            bytesData = byteSource.getBytes("");
            try {
              int trap = 11 / 0;
            } catch (Throwable e) {
              throw e;
            }
          } else {
            bytesData = byteSource.getBytes("");
          }
        }
        byte[] bytes = (byte[]) bytesData;
        char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charsData);
        char[] table = charTable;
        int shift = charShift;
        if (useBytes) {
          int length = bytes.length;
          char[] result = new char[length];
          for (; index < length; index++) {
            int step = flowSeed + 45;
            flowCounter = step % 128;
            int parity = step % 2;
            result[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
          }
          String decoded = new String(result);
          int step = flowCounter + 1;
          flowSeed = step % 128;
          int parity = step % 2;
          return decoded;
        }
        if (useChars) {
          int step = flowSeed + 81;
          flowCounter = step % 128;
          int parity = step % 2;
          int length = chars.length;
          char[] result = new char[length];
          for (; index < length; index++) {
            int inner = flowSeed + 91;
            flowCounter = inner % 128;
            int innerParity = inner % 2;
            result[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
          }
          return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        int step = flowSeed + 15;
        flowCounter = step % 128;
        int parity = step % 2;
        for (; (index < length ? 56 : 77) == 56; index++) {
          result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
        }
        return new String(result);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  static final class StorageProvider implements Provider {
    private static int flowSeed = 1;
    private static int flowCounter;
    private static char[] charTable = {};
    private static char gridSize = '\u0005';
    private final CoreComponent coreComponent;

    StorageProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 53;
      flowCounter = next % 128;
      Controllable controllable;
      String message;
      if ((next % 2 != 0 ? 1 : 0) != 0) {
        controllable = coreComponent.getControllable();
        message = decodeString((byte) 2, 105,
            "");
      } else {
        controllable = coreComponent.getControllable();
        message = decodeString((byte) 3, 56,
            "");
      }
      Controllable checked = Preconditions.checkNotNull(controllable, message.intern());
      int nextAfter = flowSeed + 75;
      flowCounter = nextAfter % 128;
      int parity = nextAfter % 2;
      return checked;
    }

    // Decodes a message pairwise through a character grid.
    private static String decodeString(byte shift, int length, String encoded) {
      Object encodedData = encoded;
      if (encoded != null) {
        int next = flowCounter + 57;
        flowSeed = next % 128;
        int parity = next % 2;
        encodedData = encoded.toCharArray();
      }
      char[] source = (char[]) encodedData;
      char[] table = charTable;
      char size = gridSize;
      char[] result = new char[length];
      if ((length % 2 != 0 ? 0 : 1) != 1) {
        length--;
        result[length] = (char) (source[length] - shift);
      }
      if (length > 1) {
        for (int position = 0; position < length; position += 2) {
          int step = flowCounter + 65;
          flowSeed = step % 128;
          char first;
          char second;
          if (step % 2 == 0) {
            first = source[position];
            second = source[position % 1];
            if ((first == second ? 24 : 77) != 77) {
              result[position] = (char) (first - shift);
              result[position + 1] = (char) (second - shift);
              continue;
            }
          } else {
            first = source[position];
            second = source[position + 1];
            if (first == second) {
              result[position] = (char) (first - shift);
              result[position + 1] = (char) (second - shift);
              continue;
            }
          }
          int firstRow = IntMath.divide(first, size);
          int firstColumn = IntMath.remainder(first, size);
          int secondRow = IntMath.divide(second, size);
          int secondColumn = IntMath.remainder(second, size);
          if (firstColumn == secondColumn) {
            int firstRowWrapped = IntMath.wrapIndex(firstRow, size);
            int secondRowWrapped = IntMath.wrapIndex(secondRow, size);
            int firstIndex = IntMath.multiplyAdd(firstRowWrapped, firstColumn, size);
            int secondIndex = IntMath.multiplyAdd(secondRowWrapped, secondColumn, size);
            result[position] = table[firstIndex];
            result[position + 1] = table[secondIndex];
          } else if ((firstRow == secondRow ? 0 : 1) != 1) {
            int firstColumnWrapped = IntMath.wrapIndex(firstColumn, size);
            int secondColumnWrapped = IntMath.wrapIndex(secondColumn, size);
            int firstIndex = IntMath.multiplyAdd(firstRow, firstColumnWrapped, size);
            int secondIndex = IntMath.multiplyAdd(secondRow, secondColumnWrapped, size);
            result[position] = table[firstIndex];
            result[position + 1] = table[secondIndex];
            int inner = flowSeed + 55;
            flowCounter = inner % 128;
            int innerParity = inner % 2;
          } else {
            int firstIndex = IntMath.multiplyAdd(firstRow, secondColumn, size);
            int secondIndex = IntMath.multiplyAdd(secondRow, firstColumn, size);
            result[position] = table[firstIndex];
            result[position + 1] = table[secondIndex];
          }
        }
      }
      return new String(result);
    }
  }

  static final class UploadProvider implements Provider {
    private static int flowSeed = 1;
    private static char key3 = '\u2974';
    private static char key0 = '\u2052';
    private static char key2 = '\uca48';
    private static char key1 = '\u9075';
    private static int flowCounter;
    private final CoreComponent coreComponent;

    UploadProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 51;
      flowCounter = next % 128;
      VisitDao visitDao;
      if ((next % 2 == 0 ? 97 : 51) != 97) {
        visitDao = Preconditions.checkNotNull(coreComponent.getVisitDao(),
            decodeString("")
            .intern());
        try {
          int trap = ((Object[]) null).length;
        } catch (Throwable e) {
          throw e;
        }
      } else {
        visitDao = Preconditions.checkNotNull(coreComponent.getVisitDao(),
            decodeString("")
            .intern());
      }
      return visitDao;
    }

    // Decodes a length-prefixed message two characters at a time.
    private static String decodeString(String encoded) {
      Object encodedData = encoded;
      if ((encoded != null ? 0 : 1) != 1) {
        encodedData = encoded.toCharArray();
        int next = flowCounter + 91;
        flowSeed = next % 128;
        int parity = next % 2;
      }
      char[] source = (char[]) encodedData;
      char[] result = new char[source.length];
      char[] block = new char[2];
      int index = 0;
      while ((index < source.length ? 1 : 0) != 0) {
        int step = flowSeed + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        block[0] = source[index];
        int pair = index + 1;
        block[1] = source[pair];
        CharTeaCipher.scramble(block, key0, key1, key2, key3);
        result[index] = block[0];
        result[pair] = block[1];
        index += 2;
        int after = flowSeed + 13;
        flowCounter = after % 128;
        if (after % 2 != 0) {}
      }
      char length = result[0];
      return new String(result, 1, length);
    }
  }

  static final class TripProvider implements Provider {
    private static int flowSeed = 1;
    private static int flowCounter;
    private static long xorKey = 6660149357627834368L;
    private final CoreComponent coreComponent;

    TripProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 49;
      flowSeed = next % 128;
      LocationRecorder recorder;
      if ((next % 2 == 0 ? 0 : 1) != 0) {
        recorder = Preconditions.checkNotNull(coreComponent.getLocationRecorder(),
            decodeString("")
            .intern());
      } else {
        recorder = Preconditions.checkNotNull(coreComponent.getLocationRecorder(),
            decodeString("")
            .intern());
        try {
          int trap = ((Object[]) null).length;
        } catch (Throwable e) {
          throw e;
        }
      }
      return recorder;
    }

    // Decodes a message by xoring every character with its position, the first character and a key.
    private static String decodeString(String encoded) {
      Object encodedData = encoded;
      int next = flowSeed + 97;
      flowCounter = next % 128;
      int parity = next % 2;
      int index = 1;
      if ((encoded != null ? 0 : 1) != 1) {
        int step = flowSeed + 49;
        flowCounter = step % 128;
        int stepParity = step % 2;
        encodedData = encoded.toCharArray();
      }
      char[] source = (char[]) encodedData;
      char seed = source[0];
      char[] result = new char[source.length - 1];
      while ((index < source.length ? 34 : 26) != 26) {
        int step = flowSeed + 5;
        flowCounter = step % 128;
        if (step % 2 != 0) {
          result[index - 1] = (char) (int) ((source[index] ^ index >>> seed) - xorKey);
          index += 40;
          continue;
        }
        result[index - 1] = (char) (int) (source[index] ^ index * seed ^ xorKey);
        index++;
      }
      return new String(result);
    }
  }

  static final class RuleProvider implements Provider {
    private static int flowCounter;
    private static boolean useChars = true;
    private static int charShift = 112;
    private static int flowSeed = 1;
    private static char[] charTable = {};
    private static boolean useBytes = true;
    private final CoreComponent coreComponent;

    RuleProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 37;
      flowSeed = next % 128;
      int parity = next % 2;
      ConfigController controller = Preconditions.checkNotNull(coreComponent.getConfigController(),
          decodeString(null, null, 127,
          "")
          .intern());
      int nextAfter = flowCounter + 7;
      flowSeed = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return controller;
    }

    // Decodes a message by looking up its reversed bytes, characters or ints in a table.
    private static String decodeString(String charSource, int[] codes, int offset, String byteSource) {
      try {
        Object charsData = charSource;
        byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
        int index = 0;
        if ((charSource != null ? 1 : 0) == 1) {
          int next = flowSeed + 77;
          flowCounter = next % 128;
          int parity = next % 2;
          charsData = charSource.toCharArray();
        }
        char[] chars = (char[]) charsData;
        char[] table = charTable;
        int shift = charShift;
        if ((useBytes ? 17 : 16) != 17) {
          if (useChars) {
            int length = chars.length;
            char[] result = new char[length];
            int step = flowCounter + 33;
            flowSeed = step % 128;
            int parity = step % 2;
            for (; (index < length ? 35 : 81) == 35; index++) {
              result[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
            }
            return new String(result);
          }
          int length = codes.length;
          char[] result = new char[length];
          while ((index < length ? 56 : 50) != 50) {
            int step = flowSeed + 65;
            flowCounter = step % 128;
            if (step % 2 != 0) {
              result[index] = (char) (table[codes[(length << 1) / index] / offset] % shift);
              index += 94;
              continue;
            }
            result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
            index++;
          }
          return new String(result);
        }
        int length = bytes.length;
        char[] result = new char[length];
        for (int position = 0; (position < length ? 1 : 0) != 0; position++) {
          result[position] = (char) (table[bytes[length - 1 - position] + offset] - shift);
        }
        return new String(result);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  static final class CounterProvider implements Provider {
    private static int flowCounter;
    private static int charShift = 271;
    private static boolean useChars = true;
    private static int flowSeed = 1;
    private static char[] charTable = {};
    private static boolean useBytes = true;
    private final CoreComponent coreComponent;

    CounterProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowCounter + 67;
      flowSeed = next % 128;
      ReportManager scheduler;
      int offset;
      if ((next % 2 == 0 ? 7 : 15) != 15) {
        scheduler = coreComponent.getReportScheduler();
        offset = 43;
      } else {
        scheduler = coreComponent.getReportScheduler();
        offset = 127;
      }
      ReportManager checked = Preconditions.checkNotNull(scheduler,
          decodeString(null, null, offset,
          "")
          .intern());
      int nextAfter = flowCounter + 79;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 35 : 44) != 35) {
        return checked;
      }
      try {
        int trap = 6 / 0;
        return checked;
      } catch (Throwable e) {
        throw e;
      }
    }

    // Decodes a message by looking up its reversed bytes, characters or ints in a table.
    private static String decodeString(String charSource, int[] codes, int offset, String byteSource) {
      try {
        Object bytesData = byteSource;
        Object charsData = charSource;
        int fallback = 14;
        if ((byteSource != null ? 56 : 14) != 14) {
          bytesData = byteSource.getBytes("");
          int next = flowCounter + 87;
          flowSeed = next % 128;
          int parity = next % 2;
        }
        byte[] bytes = (byte[]) bytesData;
        int index = 0;
        if ((charSource != null ? 1 : 0) == 1) {
          int next = flowCounter + 29;
          flowSeed = next % 128;
          int parity = next % 2;
          charsData = charSource.toCharArray();
        }
        char[] chars = (char[]) charsData;
        char[] table = charTable;
        int shift = charShift;
        if ((useBytes ? 83 : fallback) != 83) {
          if ((useChars ? 0 : 1) != 0) {
            int length = codes.length;
            char[] result = new char[length];
            int step = flowCounter + 49;
            flowSeed = step % 128;
            int parity = step % 2;
            for (; index < length; index++) {
              int inner = flowSeed + 65;
              flowCounter = inner % 128;
              int innerParity = inner % 2;
              result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
            }
            return new String(result);
          }
          int step = flowSeed + 19;
          flowCounter = step % 128;
          int length;
          char[] result;
          if ((step % 2 != 0 ? 67 : 37) != 67) {
            length = chars.length;
            result = new char[length];
          } else {
            length = chars.length;
            result = new char[length];
            index = 1;
          }
          while (index < length) {
            int inner = flowCounter + 121;
            flowSeed = inner % 128;
            if (inner % 2 == 0) {
              result[index] = (char) (table[chars[length / 1 - index] >>> offset] * shift);
              index += 110;
              continue;
            }
            result[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
            index++;
          }
          return new String(result);
        }
        int length = bytes.length;
        char[] result = new char[length];
        int position = 0;
        while ((position < length ? 0 : 1) != 1) {
          result[position] = (char) (table[bytes[length - 1 - position] + offset] - shift);
          position++;
          int step = flowCounter + 13;
          flowSeed = step % 128;
          int parity = step % 2;
        }
        return new String(result);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  static final class RouteProvider implements Provider {
    private static int flowCounter;
    private static int charShift = 126;
    private static int flowSeed = 1;
    private final CoreComponent coreComponent;

    RouteProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 49;
      flowCounter = next % 128;
      int parity = next % 2;
      JobTracker tracker = Preconditions.checkNotNull(coreComponent.getJobTracker(),
          decodeString("",
          56, true, 221, 37).intern());
      int nextAfter = flowSeed + 125;
      flowCounter = nextAfter % 128;
      if ((nextAfter % 2 != 0 ? 0 : 1) != 0) {
        return tracker;
      }
      try {
        int trap = 70 / 0;
        return tracker;
      } catch (Throwable e) {
        throw e;
      }
    }

    // Decodes a message by shifting, rotating and optionally reversing its characters.
    private static String decodeString(String encoded, int length, boolean reverse, int offset, int rotation) {
      Object encodedData = encoded;
      int zero = 0;
      if (encoded != null) {
        int next = flowCounter + 89;
        flowSeed = next % 128;
        if (next % 2 == 0) {
          encodedData = encoded.toCharArray();
          try {
            int trap = 18 / 0;
          } catch (Throwable e) {
            throw e;
          }
        } else {
          encodedData = encoded.toCharArray();
        }
      }
      char[] source = (char[]) encodedData;
      char[] shifted = new char[length];
      for (int index = 0; index < length; index++) {
        shifted[index] = (char) (source[index] + offset);
        shifted[index] -= charShift;
      }
      if ((rotation > 0 ? 1 : 0) != 0) {
        int next = flowCounter + 73;
        flowSeed = next % 128;
        int parity = next % 2;
        char[] copy = new char[length];
        System.arraycopy(shifted, 0, copy, 0, length);
        int split = length - rotation;
        System.arraycopy(copy, 0, shifted, split, rotation);
        System.arraycopy(copy, rotation, shifted, 0, split);
      }
      char[] result;
      if (reverse) {
        result = new char[length];
        for (int index = 0; index < length; index++) {
          int step = flowCounter + 123;
          flowSeed = step % 128;
          int parity = step % 2;
          result[index] = shifted[length - index - 1];
        }
        int step = flowCounter + 19;
        flowSeed = step % 128;
        int parity = step % 2;
      } else {
        result = shifted;
      }
      String decoded = new String(result);
      int nextAfter = flowSeed + 11;
      flowCounter = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 1 : zero) != 1) {
        try {
          int trap = ((Object[]) null).length;
          return decoded;
        } catch (Throwable e) {
          throw e;
        }
      }
      return decoded;
    }
  }

  static final class CellProvider implements Provider {
    private static int flowSeed = 1;
    private static int flowCounter;
    private static long xorKey = 798655188921587560L;
    private final CoreComponent coreComponent;

    CellProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 31;
      flowCounter = next % 128;
      int parity = next % 2;
      PreferencesStore store = Preconditions.checkNotNull(coreComponent.getPreferencesStore(),
          decodeString("")
          .intern());
      int nextAfter = flowSeed + 41;
      flowCounter = nextAfter % 128;
      int parityAfter = nextAfter % 2;
      return store;
    }

    // Decodes a message after permuting it with a key; the first four characters are the salt.
    private static String decodeString(String encoded) {
      char[] source = (char[]) ((encoded != null ? 18 : 78) == 18 ? encoded.toCharArray() : encoded);
      char[] permuted = CharPermutation.permute(xorKey, source);
      for (int index = 4; index < permuted.length; index++) {
        int step = flowSeed + 31;
        flowCounter = step % 128;
        int parity = step % 2;
        permuted[index] = (char) (int) (permuted[index] ^ permuted[index % 4] ^ (index - 4) * xorKey);
      }
      String decoded = new String(permuted, 4, permuted.length - 4);
      int next = flowCounter + 101;
      flowSeed = next % 128;
      if ((next % 2 == 0 ? 0 : 1) != 1) {
        try {
          ((CellProvider) null).hashCodeAccess();
          return decoded;
        } catch (Throwable e) {
          throw e;
        }
      }
      return decoded;
    }

    private int hashCodeAccess() {
      return super.hashCode();
    }
  }

  static final class EngineProvider implements Provider {
    private static int flowCounter;
    private static int flowSeed = 1;
    private static boolean useChars = true;
    private static int charShift = 200;
    private static char[] charTable = {};
    private static boolean useBytes = true;
    private final CoreComponent coreComponent;

    EngineProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 111;
      flowCounter = next % 128;
      int parity = next % 2;
      Clock clock = Preconditions.checkNotNull(coreComponent.getClock(),
          decodeString(null, null, 127,
          "")
          .intern());
      int nextAfter = flowCounter + 59;
      flowSeed = nextAfter % 128;
      if ((nextAfter % 2 == 0 ? 1 : 0) != 1) {
        return clock;
      }
      try {
        int trap = 96 / 0;
        return clock;
      } catch (Throwable e) {
        throw e;
      }
    }

    // Decodes a message by looking up its reversed bytes, characters or ints in a table.
    private static String decodeString(String charSource, int[] codes, int offset, String byteSource) {
      try {
        Object bytesData = byteSource;
        Object charsData = charSource;
        int next = flowCounter + 67;
        flowSeed = next % 128;
        int parity = next % 2;
        int index = 0;
        if (parity == 0) {
          try {
            int trap = ((Object[]) null).length;
          } catch (Throwable e) {
            throw e;
          }
          if (byteSource != null) {
            bytesData = byteSource.getBytes("");
          }
        } else if ((byteSource != null ? 1 : 0) != 0) {
          bytesData = byteSource.getBytes("");
        }
        byte[] bytes = (byte[]) bytesData;
        char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charsData);
        char[] table = charTable;
        int shift = charShift;
        if (useBytes) {
          int length = bytes.length;
          char[] result = new char[length];
          for (; index < length; index++) {
            result[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
          }
          return new String(result);
        }
        if (useChars) {
          int length = chars.length;
          char[] result = new char[length];
          for (; (index < length ? 28 : 82) != 82; index++) {
            result[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
          }
          return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        for (; index < length; index++) {
          int step = flowSeed + 49;
          flowCounter = step % 128;
          int stepParity = step % 2;
          result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
        }
        return new String(result);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  static final class AppInfoProvider implements Provider {
    private static int flowSeed = 1;
    private static int flowCounter;
    private static int[] keyTable = {};
    private final CoreComponent coreComponent;

    AppInfoProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public final Object get() {
      int next = flowSeed + 65;
      flowCounter = next % 128;
      int parity = next % 2;
      EventSink sink = Preconditions.checkNotNull(coreComponent.getEventSink(),
          decodeString(new int[]{}, 56).intern());
      int nextAfter = flowSeed + 101;
      flowCounter = nextAfter % 128;
      if ((nextAfter % 2 != 0 ? 83 : 61) != 83) {
        return sink;
      }
      try {
        int trap = ((Object[]) null).length;
        return sink;
      } catch (Throwable e) {
        throw e;
      }
    }

    // Decodes a message stored as packed ints, four characters per block.
    private static String decodeString(int[] encoded, int length) {
      int next = flowSeed + 69;
      flowCounter = next % 128;
      char[] result;
      Object keyData;
      char[] block;
      if ((next % 2 != 0 ? 85 : 51) != 85) {
        block = new char[4];
        result = new char[encoded.length << 1];
        keyData = keyTable.clone();
      } else {
        block = new char[3];
        result = new char[encoded.length - 0];
        keyData = keyTable.clone();
      }
      int[] key = (int[]) keyData;
      for (int index = 0; (index < encoded.length ? 0 : 1) != 1; index += 2) {
        int step = flowCounter + 121;
        flowSeed = step % 128;
        int parity = step % 2;
        block[0] = (char) (encoded[index] >> 16);
        block[1] = (char) encoded[index];
        int pair = index + 1;
        block[2] = (char) (encoded[pair] >> 16);
        block[3] = (char) encoded[pair];
        BlowfishBlockCipher.encryptBlock(block, key, false);
        int offset = index << 1;
        result[offset] = block[0];
        result[offset + 1] = block[1];
        result[offset + 2] = block[2];
        result[offset + 3] = block[3];
      }
      String decoded = new String(result, 0, length);
      int nextAfter = flowSeed + 87;
      flowCounter = nextAfter % 128;
      if (nextAfter % 2 != 0) {
        try {
          int trap = 2 / 0;
          return decoded;
        } catch (Throwable e) {
          throw e;
        }
      }
      return decoded;
    }
  }

  static final class ComponentBuilder implements AppComponent.AppComponentBuilder {

    private CoreComponent coreComponent;

    private Context context;

    private Handler mainHandler;

    private ComponentBuilder() {}

    ComponentBuilder(byte marker) {
      this();
    }

    @Override
    public final AppComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(mainHandler, Handler.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new JedAiComponent(new SystemServiceModule(), coreComponent, context, (byte) 0);
    }

    @Override
    public final AppComponent.AppComponentBuilder dependencies(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public final AppComponent.AppComponentBuilder mainHandler(Handler mainHandler) {
      this.mainHandler = Preconditions.checkNotNull(mainHandler);
      return this;
    }

    @Override
    public final AppComponent.AppComponentBuilder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }

  private int hashCodeAccess() {
    return super.hashCode();
  }
}
