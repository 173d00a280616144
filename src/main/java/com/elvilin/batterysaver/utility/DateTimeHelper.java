/*
 * Time helpers: the current epoch time, the start of the day that contains a given instant, and
 * the current time moved by the device's time-zone offset, which is cached in preferences.
 */
package com.elvilin.batterysaver.utility;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeHelper
{
    public static long getCurrentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    public static Date startOfDay(long curDateMillis)
    {
        long dayMillis = 86400000L;
        // Integer division drops the part of the current day, so the result is UTC midnight; for
        // example 90,000,000 ms becomes 86,400,000.
        long dayStartDateMillis = (curDateMillis / dayMillis) * dayMillis;
        return new Date(dayStartDateMillis);
    }

    public static long getTimezoneAdjustedTimeMillis()
    {
        // The offset is cached as a string and computed again when the zone's offset changes, e.g.
        // with daylight saving or a new zone.
        if (UserSharedPreferences.getInstance().getString("timezone_offset", "").isEmpty() || !UserSharedPreferences.getInstance().getString("timezone_offset", "").equals("" + TimeZone.getDefault().getOffset(System.currentTimeMillis())))
        {
            Calendar mCal = Calendar.getInstance();
            int mOffset = mCal.getTimeZone().getOffset(mCal.getTimeInMillis());
            UserSharedPreferences.getInstance().putString("timezone_offset", "" + mOffset);
        }
        // The branch above leaves an offset stored whenever the cache was empty or out of date, so
        // parsing reads that offset; an offset of 3,600,000 moves the result one hour ahead.
        int offsetInMillis = Integer.parseInt(UserSharedPreferences.getInstance().getString("timezone_offset", ""));
        Calendar curCal = Calendar.getInstance(TimeZone.getTimeZone(""), Locale.ENGLISH);
        curCal.setTimeInMillis(System.currentTimeMillis());
        curCal.add(Calendar.MILLISECOND, offsetInMillis);
        return curCal.getTimeInMillis();
    }
}
