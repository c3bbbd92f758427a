/*
 * Builds a JSON location report. generate writes one object holding an SDK block with a name and
 * version, the stats from MetadataJsonWriter, the clock time and a zone-adjusted time, a report id
 * and, when known, latitude and longitude. It then wraps the JSON in a JsonReport named from a
 * format string and appInfo.name. A default SDK config is created if none is set. The reported
 * version becomes zero unless the configured name matches the expected name. Every key and message
 * comes from decode, which reads a static char table.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.JsonWriter;

import com.fenronor.jedai.core.config.JedAISDKConfig;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.JsonReport;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Report factory that creates JSON location reports.
 *
 */
@Singleton
public class LocationReportFactory implements IReportFactory {
  private static char[] encodedChars;
  private static long decodeKey;

  static {
    // Static initialisers run in textual order, so the table and key are set before any decode
    // call.
    initDecoder();
  }

  private static final JedAILogger logger = JedAILogger.getLogger(LocationReportFactory.class);
  private final Clock clock;
  private final MetadataJsonWriter statsWriter;
  private final ValueSupplier locationSource;
  private final SdkConfigManager configHolder;
  private final ConfigHolder appInfo;
  private final ReportIDCreator idCreator;

  /**
   * Default constructor.
   *
   * @param clock           The device clock reference. {@link javax.inject.Inject}
   * @param statsWriter     The stats writer. {@link javax.inject.Inject}
   * @param locationSource  The last location source. {@link javax.inject.Inject}
   * @param configHolder    The Configuration data object.
   * @param configAppInfo   The holder of the name used in the report name.
   * @param idCreator       The ReportIDCreator.
   */
  @Inject
  public LocationReportFactory(Clock clock, MetadataJsonWriter statsWriter, ValueSupplier locationSource, SdkConfigManager configHolder, ConfigHolder configAppInfo, ReportIDCreator idCreator) {
    this.clock = clock;
    this.statsWriter = statsWriter;
    this.locationSource = locationSource;
    this.configHolder = configHolder;
    this.appInfo = configAppInfo;
    this.idCreator = idCreator;
  }

  @Override
  public String getId() {
    // The id is a fixed decoded string, and generate also passes it to createReportId.
    return decode(19, '\0', 0).intern();
  }

  @Override
  public Report generate() {
    StringWriter data = new StringWriter();
    JsonWriter jsonWriter = new JsonWriter(data);

    // Get the SDK name
    if (configHolder.config == null) {
      // A missing config is replaced by a default one and stored on the shared holder, so later
      // callers see it too.
      configHolder.config = new JedAISDKConfig();
    }
    
    String sdkName = configHolder.config.getFenronorDefaultConfig().metadata.name;
    
    // Get the SDK Version Number
    if (configHolder.config == null) {
      configHolder.config = new JedAISDKConfig();
    }

    int version = configHolder.config.getFenronorDefaultConfig().metadata.version;
    
    String expectedSDKName = decode(16, '\0', 19).intern();
    

    if (!sdkName.equals(expectedSDKName)) {
    	version = 0;
	}

    try {
      jsonWriter.beginObject();
      jsonWriter.name(decode(8, '\u67ed', 35).intern());
      jsonWriter.beginObject();
      // The expected name is written rather than the configured sdkName. The name in the report is
      // therefore always the expected one, even when version was zeroed.
      jsonWriter.name(decode(7, '\0', 43).intern()).value(expectedSDKName);
      jsonWriter.name(decode(5, '\0', 50).intern()).value(version);
      jsonWriter.endObject();
      // write stats data
      statsWriter.writeJson(jsonWriter);
      
      long timestamp = clock.getCurrentTimeMillis();
      // Adds the zone offset to the clock time; for example, 1000 ms with an offset of 3,600,000
      // gives 3,601,000.
      long tzTimestamp = timestamp + clock.getTimeZoneOffset();
      jsonWriter.name(decode(10, '\0', 55).intern()).value(timestamp);
      jsonWriter.name(decode(15, '\u8442', 65).intern()).value(tzTimestamp);
      jsonWriter.name(decode(12, '\u69f9', 80).intern()).value(idCreator.createReportId(getId()));

      LocationUpdate location = locationSource.getResult();
      // Latitude and longitude are skipped when there is no update or the update holds no
      // Location, and the object still closes normally.
      if (location != null && location.location != null) {
        jsonWriter.name(decode(8, '\u34c3', 92).intern()).value(location.location.getLatitude());
        jsonWriter.name(decode(9, '\0', 100).intern()).value(location.location.getLongitude());
      }
      jsonWriter.endObject();
      // Locale.ENGLISH keeps the formatted name the same whatever the device locale is, with
      // appInfo.name substituted into the pattern.
      String name = String.format(Locale.ENGLISH, decode(20, '\0', 141).intern(), appInfo.name);
      JsonReport report = new JsonReport(name);
      report.setData(data.toString());
      return report;
    } catch (IOException ex) {
      // An IOException from the writer is logged, and generate returns null, so callers must
      // handle a null report.
      logger.error(ex, decode(32, '\ubfa7', 109).intern());
    }
    return null;
  }

  // Decodes the stored string of the given length starting at the given offset.
  private static String decode(int length, char key, int offset) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
    }
    return new String(chars);
  }

  static void initDecoder() {
    decodeKey = 4126055354116931141L;
    encodedChars = new char[]{};
  }

}
