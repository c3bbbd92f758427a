/*
 * Works out which days form the weekend and the workweek for the SIM country, kept in one lazily
 * created shared instance. The constructor picks a source by API level, using ICU week data from
 * API 24 or a country-keyed table before that, then derives the workweek from the weekend bounds.
 * Getters return Calendar day numbers, or the same values shifted down by one for SQLite.
 */
package com.fenronor.jedai.core.common;

import android.icu.util.Calendar;
import android.os.Build;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.internal.EncodedKeyTable;

import java.util.Locale;

public class JedAIWeekData {
    /**
     * Created on the first getInstance call, so the country seen at that moment fixes the week
     * data for the rest of the process.
     */
    private static JedAIWeekData sInstance = null;

    /**
     * These defaults, a Saturday–Sunday weekend and a Monday–Friday workweek, stay in place when
     * no locale is available.
     */
    private int mWeekendBegin = Calendar.SATURDAY;
    private int mWeekendEnd = Calendar.SUNDAY;
    private int mWorkweekBegin =  Calendar.MONDAY;
    private int mWorkweekEnd = Calendar.FRIDAY;

    private JedAIWeekData(Locale locale) {
        // Without a locale the default week data is kept.
        if (locale == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            initJedAIWeekData(locale);
        } else {
            initJedAIWeekDataApi24(locale);
        }
    }

    private JedAIWeekData() {
        this(getLocaleBasedOnSimCountry());
    }

    /**
     * Returns null when the wrapper has no instance or reports an empty country. The locale has
     * only a region and no language, so only country-based week data applies.
     */
    public static Locale getLocaleBasedOnSimCountry() {
        JedAIApiWrapperThreadSafe jedAI = JedAIApiWrapperThreadSafe.getInstance();
        if (jedAI == null) {
            return null;
        }
        String country = jedAI.getCountry();
        if (country.isEmpty()) {
            return null;
        }
        return new Locale("", country);
    }

    public static JedAIWeekData getInstance() {
        if (sInstance == null) {
            sInstance = new JedAIWeekData();
        }
        return sInstance;
    }

    private void initJedAIWeekData(Locale locale) {
        int weekendBegin = Calendar.SATURDAY; // default
        int weekendEnd = Calendar.SUNDAY; // default
        // A table entry holds the weekend onset at index 0 and its cease at index 1; an unknown
        // country keeps Saturday–Sunday.
        int[] countryData = EncodedKeyTable.keyTable.get(locale.getCountry());
        if (countryData != null) {
            weekendBegin = countryData[0];
            weekendEnd = countryData[1];
        }
        // The workweek starts the day after the weekend ends and stops the day before it begins,
        // e.g. a Friday(6)–Saturday(7) weekend gives Sunday(1)–Thursday(5).
        int workweekBegin = getWeekdayOnset(weekendEnd);
        int workweekEnd = getWeekdayCease(weekendBegin);
        mWeekendBegin = weekendBegin;
        mWeekendEnd = weekendEnd;
        mWorkweekBegin = workweekBegin;
        mWorkweekEnd = workweekEnd;
    }

    private void initJedAIWeekDataApi24(Locale locale) {
        Calendar.WeekData weekData = Calendar.getInstance(locale).getWeekData();
        int weekendBegin = weekData == null ? Calendar.SATURDAY : weekData.weekendOnset;
        int weekendEnd = weekData == null ? Calendar.SUNDAY : weekData.weekendCease;
        int workweekBegin = getWeekdayOnset(weekendEnd);
        int workweekEnd = getWeekdayCease(weekendBegin);
        mWeekendBegin = weekendBegin;
        mWeekendEnd = weekendEnd;
        mWorkweekBegin = workweekBegin;
        mWorkweekEnd = workweekEnd;
    }

    private int getWeekdayOnset(int weekendCease) {
        // Saturday (7) wraps to Sunday (1); any other day moves forward one, e.g. Sunday(1) gives
        // Monday(2).
        return weekendCease == Calendar.SATURDAY ? Calendar.SUNDAY : weekendCease + 1;
    }

    private int getWeekdayCease(int weekendOnset) {
        // Sunday (1) wraps back to Saturday (7); any other day moves back one, e.g. Saturday(7)
        // gives Friday(6).
        return weekendOnset == Calendar.SUNDAY ? Calendar.SATURDAY : weekendOnset - 1;
    }

    public int getCalendarWeekendBegin() {
        return mWeekendBegin;
    }

    public int getCalendarWeekendEnd() {
        return mWeekendEnd;
    }

    public int getCalendarWorkweekBegin() {
        return mWorkweekBegin;
    }

    public int getCalendarWorkweekEnd() {
        return mWorkweekEnd;
    }

    /**
     * Calendar days run 1–7 from Sunday, and subtracting one gives the 0–6 numbering of SQLite's
     * strftime('%w'), e.g. Saturday 7 becomes 6.
     */
    public int getSQLiteWeekendBegin() {
        return mWeekendBegin - 1;
    }

    public int getSQLiteWeekendEnd() {
        return mWeekendEnd - 1;
    }

    public int getSQLiteWorkweekBegin() {
        return mWorkweekBegin - 1;
    }

    public int getSQLiteWorkweekEnd() {
        return mWorkweekEnd - 1;
    }
}
