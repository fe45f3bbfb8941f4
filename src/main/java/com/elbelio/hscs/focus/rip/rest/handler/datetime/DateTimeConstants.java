package com.elbelio.hscs.focus.rip.rest.handler.datetime;

/**
 * DateTimeConstants.
 */
public class DateTimeConstants {

    //------------------------------------------------
    //  Property
    //------------------------------------------------
    /** system time */
    public static final String ATTRIBUTE_SYSTEM_TIME = "systemTime";
    /** NTP setting status. */
    public static final String ATTRIBUTE_IS_NTP_ENABLED = "isNtpEnabled";
    /** NTP server name. */
    public static final String ATTRIBUTE_NTP_SERVER_NAMES = "ntpServerNames";
    /** system local time zone ID. */
    public static final String ATTRIBUTE_TIME_ZONE_ID = "timeZoneId";
    
    /** systemTime format. */
    public static final String FORMAT_SYSETEM_TIME = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /** Synchronizing format. */
    public static final String FORMAT_SYNCHRONIZING_TIME = "HH:mm";
    /** default synchronized time(local time). */
    public static final String DEFAULT_SYNCHRONIZING_LOCAL_TIME = "00:00";
    /** default Summer time enable. */
    public static final String DEFAULT_SUMMER_TIME_ENABLE = "1";
    /** default update now setting status. */
    public static final String DEFAULT_UPDATE_NOW = "1";
    
    /** set dateTime in UTC. */
    public static final String UTC_TIMEZONEID = "Etc/GMT";
    /** Time delimiter(:) */
    public static final String TIME_DELIMITER = ":";
    /** Time zone offset minus(-) */
    public static final String TIMEZONE_OFFSET_MINUS = "-";
}
