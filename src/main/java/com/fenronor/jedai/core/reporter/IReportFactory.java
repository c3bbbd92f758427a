/*
 * Contract for objects that build a Report on demand, possibly doing I/O, and identify themselves
 * by a string id.
 */
package com.fenronor.jedai.core.reporter;

import java.io.IOException;

public interface IReportFactory {
    Report generate() throws IOException;

    String getId();
}
