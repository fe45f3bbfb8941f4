package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Class containing static methods to convert string time to Date format or
 * string time with UTC.
 *
 */
public class DateConverter {

    /**
     * Convert a hex string holding Unix epoch time in seconds to a Date.
     *
     * If the time string cannot be parsed as a long value, this method
     * returns null.
     *
     * @param hexUnixTime
     *            Time UNIX Epoch hex string time.
     * @return Date time based Date instance.
     */
    public static Date convertUnixTimeToDate(final String hexUnixTime) {
        try {
            // The string is read as base 16 and scaled from seconds to milliseconds, e.g.
            // "5F5E1000" is 1600000000 s, giving 1600000000000 ms.
            long unixDecMilliTime = Long.parseLong(hexUnixTime, 16) * 1000L;
            return new Date(unixDecMilliTime);
        } catch (NumberFormatException e) {
            // A null, empty or non-hex input ends here as null rather than an exception, so
            // callers must handle a null Date.
            return null;
        }
    }

    /**
     * When the time is not NA, append following information:
     *
     * UTC whose time information is "Z".
     *
     * @param strTime
     *            Time string that will append to time zone information.
     * @return Time string appended to time zone information or null if time
     *         string is empty or "NA" or "-".
     */
    public static String appendUtcTimeZone(final String strTime) {
        // Null and empty input return null before the "NA" and "-" checks.
        if (StringUtils.isEmpty(strTime)) {
            return null;
        }
        if (!"NA".equals(strTime) && !"-".equals(strTime)) {
            // "Z" is appended as is with no format check, so the input must already be a UTC time
            // without a zone suffix.
            return strTime.concat("Z");
        }
        return null;
    }
}
