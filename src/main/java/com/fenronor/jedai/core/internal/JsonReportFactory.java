/*
 * Builds a report by writing a JSON file and wrapping its path in a StreamReport. generate reads
 * the source ids and the target name from the configuration. writeReportFile fetches the matching
 * values from the property store and writes metadata, identity fields and an entry array, while
 * writeEntries emits one object per value. Every JSON name and the subject format come from
 * decodeString, which reads the static key table filled in the static initializer. The static
 * counter and state fields are updated by most methods and steer branches in getId, writeEntries
 * and decodeString.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.JsonWriter;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.reporter.StreamReport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class JsonReportFactory implements IReportFactory {

  private static final JedAILogger logger = JedAILogger.getLogger(JsonReportFactory.class);
  private final Context context;
  private final MetadataJsonWriter sectionWriter;
  private final ReportIDCreator reportIdCreator;
  private final PropertyStore keyValueSource;
  private final ConfigController configProvider;

  public JsonReportFactory(Context pContext, MetadataJsonWriter pSectionWriter,
      ReportIDCreator pReportIdCreator, PropertyStore pKeyValueSource, ConfigController pConfigProvider) {

    this.context = pContext;
    this.sectionWriter = pSectionWriter;
    this.reportIdCreator = pReportIdCreator;
    this.keyValueSource = pKeyValueSource;
    this.configProvider = pConfigProvider;
  }

  @Override
  public String getId() {
    // Chooses a length and table offset by parity: with counter 1, next is 88, which is even, so
    // 19 characters from offset 0 are read, the same arguments writeReportFile uses for its file
    // name.
    int next = counter + 87;
    state = next % 128;
    int len;
    int base;
    if (next % 2 != 0) {
      len = 24;
      base = 1;
    } else {
      len = 19;
      base = 0;
    }
    return decodeString(len, '\ud0c5', base).intern();
  }

  private String writeReportFile(Set<String> keys) {
    // The file is created before any value is fetched, so its path can be returned even if writing
    // fails later.
    File file = StreamReport.createReportFile(context, decodeString(19, '\ud0c5', 0).intern());

    Map<String, String> values = keyValueSource.getValues(keys);

    try {
      // Resources close in reverse order, so the JsonWriter flushes through the buffered writer
      // before the file stream closes.
      try (OutputStream os = new FileOutputStream(file);
          Writer wr = new OutputStreamWriter(os);
          BufferedWriter bw = new BufferedWriter(wr);
          JsonWriter writer = new JsonWriter(bw);
      ) {
        writer.beginObject();

        // The section writer adds its fields into the already open top-level object, so it must
        // run after beginObject and before the identity fields below.
        sectionWriter.writeJson(writer);

        String userAID = reportIdCreator.getUserAID();
        writer.name(decodeString(11, '\0', 25).intern()).value(1L);
        writer.name(decodeString(7, '\0', 36).intern()).value(userAID);
        writer.name(decodeString(4, '\0', 43).intern()).value(reportIdCreator.getUniqueUserId());
        writer.name(decodeString(12, '\u0cc1', 47).intern())
            .value(reportIdCreator.getReportUserId(decodeString(1, '\0', 59).intern()));

        // The array holds one object per property value, and an empty map yields an empty array.
        writer.name(decodeString(13, '\0', 60).intern());
        writer.beginArray();
        writeEntries(writer, values);
        writer.endArray();
        writer.endObject();

        int next = counter + 73;
        state = next % 128;
        int after = state + 77;
        counter = after % 128;
      }
    } catch (IOException e) {
      // Write errors are only logged, and the method still returns the path, which may then point
      // to a partial or empty file.
      logger.error(decodeString(61, '\ub5cf', 73).intern(), e.getMessage());
    }

    return file.getAbsolutePath();
  }

  private static void writeEntries(JsonWriter writer, Map<String, String> values)
      throws IOException {
    int next = counter + 53;
    state = next % 128;
    boolean fail = next % 2 != 0;
    Iterator<Map.Entry<String, String>> iterator = values.entrySet().iterator();
    if (fail) {
      // Deliberately throws a NullPointerException
      int length = ((Object[]) null).length;
    }
    while (iterator.hasNext()) {
      int step = state + 7;
      counter = step % 128;
      Map.Entry<String, String> valueEntry = iterator.next();
      // Each entry becomes a nested pair: the key under one name, and a sub-object holding the
      // value. A map of two entries produces two such objects, in the map's iteration order.
      writer.beginObject();
      writer.name(decodeString(4, '\0', 134).intern()).value(valueEntry.getKey());
      writer.name(decodeString(6, '\u29ba', 138).intern());
      writer.beginObject();
      writer.name(decodeString(5, '\u8777', 144).intern()).value(valueEntry.getValue());
      writer.endObject();
      writer.endObject();
    }
  }

  @Override
  public Report generate() throws IOException {
    // The configured source ids select which properties are written into the file.
    String reportPath = writeReportFile(
        configProvider.getConfig().getFenronorDefaultConfig().getOperational().reportConfig.sourceIds);
    String recipient = configProvider.getConfig().getFenronorDefaultConfig().getOperational().reportConfig.target.name;
    // Locale.ENGLISH keeps the formatting of the count independent of the device locale. The
    // target name and the fixed count 1 fill the decoded format string.
    String subject = String.format(Locale.ENGLISH, decodeString(6, '\0', 19).intern(), recipient, Integer.valueOf(1));
    StreamReport report = new StreamReport(subject, reportPath, true);
    int next = state + 31;
    counter = next % 128;
    return report;
  }
    private static char[] decodeKeys;
    private static long decodeSeed;
    // Rolling values that steer the decoding branches
    private static int counter = 1;
    private static int state;

    // Decodes an obfuscated string from the key table
    private static String decodeString(int len, char key, int base) {
        char[] chars = new char[len];
        int i = 0;

        // On an odd step, one character is stored as the table entry at base plus i, XORed with i
        // times the seed and with the key, and i advances by one. On an even step, i advances by
        // 24.
        while (i < len) {
            int step = state + 27;
            counter = step % 128;

            if (step % 2 != 0) {
                chars[i] = (char) (int) (decodeKeys[base + i] ^ i * decodeSeed ^ key);
                i++;
                continue;
            }

            chars[i] = (char) (int) ((decodeKeys[base << i] ^ i & decodeSeed) / key);
            i += 24;
        }

        String decoded = new String(chars);
        int last = state + 91;
        counter = last % 128;
        return decoded;
    }
    static {
        // The tables are filled before the rolling values change, so decodeString can be called by
        // any code that runs afterwards.
        initDecodeTables();
        int next = counter + 123;
        state = next % 128;
        if (next % 2 != 0) {
            // Deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    static void initDecodeTables() {
        // The seed and the key table are assigned together and are read only by decodeString.
        decodeSeed = 7931183418554088005L;
        decodeKeys = new char[]{};
    }

}
