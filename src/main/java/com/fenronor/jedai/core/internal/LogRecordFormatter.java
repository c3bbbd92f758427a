/*
 * Formats java.util.logging records as one line of fields: the time in milliseconds, the same time
 * as a date string, the logger name, the thread ID, the calling thread's name, the localized level
 * and the formatted message. A fixed suffix follows, then the stack trace of any thrown exception.
 * The no-argument constructor switches the separator to a space and keeps an empty head. The
 * one-argument constructor keeps the tab and sets the head that getHead returns. All fixed strings
 * are rebuilt from static tables by decodeString.
 */
package com.fenronor.jedai.core.internal;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Formatter for {@link LogRecord} objects
 */
final class LogRecordFormatter extends Formatter {

	private static short[] shortTable;
	private static int charBias = -439024826;
	private static byte[] byteTable = {};
	private static int tableOffset = -652360292;
	private static int lengthBias = 19;

	/**
	 * date and dateFormat are reused across records, and SimpleDateFormat is not safe for
	 * concurrent use, so format is synchronized.
	 */
	private Date date = new Date();
	private DateFormat dateFormat = new SimpleDateFormat(
			decodeString(652360292, (short) -64, 439024947, 0, (byte) 44).intern(),
			Locale.ENGLISH);
	private char separator = '\t';
	private String head = "";

    LogRecordFormatter() {
    	this.separator = ' ';
    }
    
    LogRecordFormatter(String head) {
    	this.head = head;
    }

    @Override
    public final synchronized String format(LogRecord record) {
    	StringBuilder stringBuilder = new StringBuilder();
    	
    	stringBuilder.append(record.getMillis());
		stringBuilder.append(this.separator);
		
		this.date.setTime(record.getMillis());
		stringBuilder.append(this.dateFormat.format(this.date));
    	stringBuilder.append(this.separator);
    	
    	stringBuilder.append(record.getLoggerName());
		stringBuilder.append(this.separator);
    	
    	stringBuilder.append(record.getThreadID());
		stringBuilder.append(this.separator);
    	
    	// This is the name of the thread calling format, which may differ from the thread whose ID
    	// the record carries.
    	stringBuilder.append(Thread.currentThread().getName());
		stringBuilder.append(this.separator);
    	
    	stringBuilder.append(record.getLevel().getLocalizedName());
		stringBuilder.append(this.separator);
    	
    	stringBuilder.append(formatMessage(record));
    	stringBuilder.append(decodeString(652360310, (short) 104, 439024836, -18, (byte) -106).intern());
		
		if (record.getThrown() != null) {
			// If rendering the trace fails, the error goes to Android's log and the line is still
			// returned, without the trace.
			try {
				StringWriter stringWriter = new StringWriter();
				PrintWriter printWriter = new PrintWriter(stringWriter);
				record.getThrown().printStackTrace(printWriter);
				printWriter.close();
				
				stringBuilder.append(stringWriter.toString());
			} catch (Exception ex) {
				Log.e(decodeString(652360310, (short) 126, 439024900, -14, (byte) 25).intern(),
						decodeString(652360314, (short) -10, 439024896, 11, (byte) 45).intern(), ex);
			}
		}
		
		return stringBuilder.toString();
    }
    
    @Override
    public final String getHead(Handler h) {
    	return this.head;
    }

    /**
     * Rebuilds a string from the lookup tables: the first char comes from the base value,
     * each further char is derived from the previous one and a table entry read backwards.
     */
    private static String decodeString(int offset, short delta, int base, int length, byte mask) {
        StringBuilder builder = new StringBuilder();
        // The count is length plus lengthBias. Only when that sum is -1, for example length -20
        // with lengthBias 19, is the real count read from a table entry.
        int count = length + lengthBias;
        boolean countFromTable = count == -1;
        if (countFromTable) {
            if (byteTable != null) {
                count = (byte) (byteTable[tableOffset + offset] + lengthBias);
            } else {
                count = (short) (shortTable[tableOffset + offset] + lengthBias);
            }
        }
        if (count > 0) {
            // The table is walked backwards from the last entry needed. When the count came from
            // the table, the extra 1 skips the entry that held it, so count-1 entries feed count-1
            // chars after the first.
            int index = offset + count - 2 + tableOffset + (countFromTable ? 1 : 0);
            char c = (char) (base + charBias);
            builder.append(c);
            for (int i = 1; i < count; i++) {
                if (byteTable != null) {
                    // Each step adds the entry plus delta, narrowed to the table's width and XORed
                    // with mask, to the previous char. The char arithmetic wraps at 16 bits.
                    c += (byte) (byteTable[index] + delta) ^ mask;
                } else {
                    c += (short) (shortTable[index] + delta) ^ mask;
                }
                index--;
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
