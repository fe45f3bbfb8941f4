/*
 * Keeps running statistics for the notification channel: a count of syslogs received and, for each
 * transmitted message type, a count with the time of its last transmission. Callers feed it
 * through incrementTransmittedCount or the add and increment methods. Each of these records the
 * given time and grows its counter so that passing the top of the long range wraps to zero instead
 * of going negative. Plain setters and getters let the object be serialized inside
 * ChangeNotificationMessage, with times crossing as UTC strings in the same pattern that class
 * uses.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("ucd")
public class CnStatus {
    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("UTC");
    private static final String DATE_FORMAT_STRING = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'";
    private long syslogsReceived;
    private long eventsTransmitted;
    private long reportsTransmitted;
    private long errorsTransmitted;
    private Date lastEventTransmittedTime;
    private Date lastReportTransmittedTime;
    private Date lastErrorTransmittedTime;

    /**
     * Returns null for null input or for text that does not match the pattern; the ParseException
     * is swallowed, so a bad value silently clears the time.
     */
    private Date dateParse(String pTime) {
        if (pTime != null) {
            // A formatter is created per call because SimpleDateFormat holds mutable state and is
            // not safe to share between threads.
            final SimpleDateFormat formatUTC = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.ENGLISH);
            formatUTC.setTimeZone(TIME_ZONE);
            try {
                return formatUTC.parse(pTime);
            }
            catch (ParseException e) {
                // NOP
            }
        }
        return null;
    }

    private String dateFormat(Date pTime) {
        if (pTime != null) {
            final SimpleDateFormat formatUTC = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.ENGLISH);
            formatUTC.setTimeZone(TIME_ZONE);
            return formatUTC.format(pTime);
        }
        return null;
    }

    public void incrementSyslogsReceived() {
        addSyslogsReceived(1L);
    }

    /**
     * Adds with wraparound: restCount is the distance to Long.MAX_VALUE, and if the amount would
     * pass it, the counter restarts from zero. Example: the counter is MAX_VALUE-2 and 5 is added,
     * so restCount is 2 and the counter becomes 5-2-1 = 2. Two steps reach MAX_VALUE, the third
     * gives 0 and the fifth gives 2.
     */
    public void addSyslogsReceived(long pSyslogsReceived) {
        final long restCount = Long.MAX_VALUE - syslogsReceived;
        if (restCount >= pSyslogsReceived) {
            syslogsReceived = syslogsReceived + pSyslogsReceived;
        }
        else {
            syslogsReceived = pSyslogsReceived - restCount - 1;
        }
    }

    /**
     * Routes one transmission to the counter for the message's type; STATUS and any other type
     * fall to default and are not counted, so status messages never count themselves.
     */
    public void incrementTransmittedCount(CNMessageType pCNMessageType, Date pTime) {
        switch (pCNMessageType) {
        case EVENT:
            this.addEventsTransmitted(1L, pTime);
            break;
        case REPORT:
            this.addReportsTransmitted(1L, pTime);
            break;
        case ERROR:
            this.addErrorsTransmitted(1L, pTime);
            break;
        default:
            break;
        }
    }

    public void incrementEventsTransmitted(Date pTime) {
        addEventsTransmitted(1L, pTime);
    }

    /**
     * Records the last time before the count, even when the amount is zero; the count follows the
     * same wrap-to-zero rule as addSyslogsReceived.
     */
    public void addEventsTransmitted(long pEventsTransmitted, Date pTime) {
        lastEventTransmittedTime = pTime;
        final long restCount = Long.MAX_VALUE - eventsTransmitted;
        if (restCount >= pEventsTransmitted) {
            eventsTransmitted = eventsTransmitted + pEventsTransmitted;
        }
        else {
            eventsTransmitted = pEventsTransmitted - restCount - 1;
        }
    }

    public void incrementReportsTransmitted(Date pTime) {
        addReportsTransmitted(1L, pTime);
    }

    /**
     * Same steps as addEventsTransmitted, applied to the report counter and its last time.
     */
    public void addReportsTransmitted(long pReportsTransmitted, Date pTime) {
        lastReportTransmittedTime = pTime;
        final long restCount = Long.MAX_VALUE - reportsTransmitted;
        if (restCount >= pReportsTransmitted) {
            reportsTransmitted = reportsTransmitted + pReportsTransmitted;
        }
        else {
            reportsTransmitted = pReportsTransmitted - restCount - 1;
        }
    }

    public void incrementErrorsTransmitted(Date pTime) {
        addErrorsTransmitted(1L, pTime);
    }

    /**
     * Same steps as addEventsTransmitted, applied to the error counter and its last time.
     */
    public void addErrorsTransmitted(long pErrorsTransmitted, Date pTime) {
        lastErrorTransmittedTime = pTime;
        final long restCount = Long.MAX_VALUE - errorsTransmitted;
        if (restCount >= pErrorsTransmitted) {
            errorsTransmitted = errorsTransmitted + pErrorsTransmitted;
        }
        else {
            errorsTransmitted = pErrorsTransmitted - restCount - 1;
        }
    }

    public void setSyslogsReceived(long pSyslogsReceived) {
        syslogsReceived = pSyslogsReceived;
    }

    public long getSyslogsReceived() {
        return syslogsReceived;
    }

    public void setEventsTransmitted(long pEventsTransmitted) {
        eventsTransmitted = pEventsTransmitted;
    }

    public long getEventsTransmitted() {
        return eventsTransmitted;
    }

    public void setReportsTransmitted(long pReportsTransmitted) {
        reportsTransmitted = pReportsTransmitted;
    }

    public long getReportsTransmitted() {
        return reportsTransmitted;
    }

    public void setErrorsTransmitted(long pErrorsTransmitted) {
        errorsTransmitted = pErrorsTransmitted;
    }

    public long getErrorsTransmitted() {
        return errorsTransmitted;
    }

    /**
     * Takes the string form used in JSON; text that does not parse stores null, as in dateParse.
     */
    public void setLastEventTransmittedTime(String pTime) {
        lastEventTransmittedTime = dateParse(pTime);
    }

    public String getLastEventTransmittedTime() {
        return dateFormat(lastEventTransmittedTime);
    }

    public void setLastReportTransmittedTime(String pTime) {
        lastReportTransmittedTime = dateParse(pTime);
    }

    public String getLastReportTransmittedTime() {
        return dateFormat(lastReportTransmittedTime);
    }

    public void setLastErrorTransmittedTime(String pTime) {
        lastErrorTransmittedTime = dateParse(pTime);
    }

    public String getLastErrorTransmittedTime() {
        return dateFormat(lastErrorTransmittedTime);
    }

    /**
     * Each time goes through its getter, so a time that was never set prints as null.
     */
    @Override
    public String toString() {
        return "syslogsReceived=" + syslogsReceived + ", " +
                "eventsTransmitted=" + eventsTransmitted + ", " +
                "reportsTransmitted=" + reportsTransmitted + ", " +
                "errorsTransmitted=" + errorsTransmitted + ", " +
                "lastEventTransmittedTime=" + getLastEventTransmittedTime() + ", " +
                "lastReportTransmittedTime=" + getLastReportTransmittedTime() + ", " +
                "lastErrorTransmittedTime=" + getLastErrorTransmittedTime();
    }
}
