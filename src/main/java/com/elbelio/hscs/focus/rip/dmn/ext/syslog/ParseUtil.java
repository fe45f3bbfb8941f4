package com.elbelio.hscs.focus.rip.dmn.ext.syslog;

/**
 * Number parsing for syslog fields and settings: a value that is missing or not a number gives
 * the default instead of an exception.
 */
public final class ParseUtil {

    private ParseUtil() {
    }

    /**
     * @param value decimal text, may be null
     * @param defaultValue value returned when the text is null or not an int
     * @return the parsed value or the default
     */
    public static int parseInt(final String value, final int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Integer.parseInt rejects surrounding spaces, a decimal point and values outside the
            // int range, e.g. "2147483648". All of these give the default.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @param value decimal text, may be null
     * @param defaultValue value returned when the text is null or not a long
     * @return the parsed value or the default
     */
    public static long parseLong(final String value, final long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Same rules as parseInt, applied to the long range.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
