package com.fenronor.jedai.core.internal;

import java.io.IOException;
import java.io.Writer;

/**
 * A record that writes itself as one JSON object of a report.
 */
public abstract class JsonTypeAdapter {

    /**
     * Writes this record as a JSON object, with the report's metadata, to the writer.
     */
    public abstract void write(Writer writer, ReportRequest reportRequest) throws IOException;
}
