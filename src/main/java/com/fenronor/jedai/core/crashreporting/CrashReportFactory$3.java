package com.fenronor.jedai.core.crashreporting;

import org.json.JSONArray;

/**
 * A one-element JSON array holding the factory's value serialized with the factory's other field.
 */
final class CrashReportFactory$3 extends JSONArray {
  CrashReportFactory$3(CrashReportFactory factory) {
    put(CrashReportFactory.access$1400(factory).toJson(CrashReportFactory.access$2200(factory)));
  }
}
