/*
 * Models one change-notification message for a storage device, which Jackson converts to and from
 * JSON. It carries a device id, a creation time, an optional message id, a message type and one
 * payload. Each typed constructor stamps the current time, leaves the message id null, sets the
 * type, and fills only the payload that matches it, nulling the other three. The time is held as a
 * Date but crosses JSON as a UTC string through getTime and setTime. Both directions use the same
 * pattern, so a written value parses back.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageType;
import com.elbelio.hscs.focus.rip.fw.cvt.AbstractJsonCompatible;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.codehaus.jackson.annotate.JsonIgnore;

@SuppressWarnings("ucd")
public class ChangeNotificationMessage extends AbstractJsonCompatible {
    /**
     * Setting UTC on every formatter makes the literal Z in the pattern true of the digits
     * written; otherwise the local clock would be printed under a Z suffix.
     */
    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("UTC");
    private static final String DATE_FORMAT_STRING = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'";
    @JsonIgnore
    public static final long MESSAGE_ID_MIN_VALUE = 0L;
    @JsonIgnore
    public static final long MESSAGE_ID_MAX_VALUE = Long.MAX_VALUE;
    private String storageDeviceId;
    private Date time;
    private Long messageId;
    private CNMessageType messageType;
    private CnEvent cnEvent;
    private CnReport cnReport;
    private CnError cnError;
    private CnStatus cnStatus;

    /**
     * Jackson needs a no-argument constructor to build the object before filling its fields
     * through the setters.
     */
    public ChangeNotificationMessage() {
        super();
    }

    /**
     * The time arrives through setTime, so a time string that does not match the pattern leaves
     * the time null rather than failing the parse.
     */
    public static ChangeNotificationMessage createInstanceFromJson(String pJson) throws IOException {
        return value(pJson, ChangeNotificationMessage.class);
    }

    public static ChangeNotificationMessage createInstanceFromJson(byte[] pJson) throws IOException {
        return value(pJson, ChangeNotificationMessage.class);
    }

    public ChangeNotificationMessage(String pStorageDeviceId, CnEvent pEvent) {
        setStorageDeviceId(pStorageDeviceId);
        updateTime();
        setMessageId(null);
        setMessageType(CNMessageType.EVENT);
        setEvent(pEvent);
        setReport(null);
        setError(null);
        setStatus(null);
    }

    /**
     * The report payload is built here from the status, while the event and status constructors
     * store the passed object as it is.
     */
    public ChangeNotificationMessage(String pStorageDeviceId, CnReportStatus pReportStatus) {
        setStorageDeviceId(pStorageDeviceId);
        updateTime();
        setMessageId(null);
        setMessageType(CNMessageType.REPORT);
        setEvent(null);
        setReport(new CnReport(pReportStatus));
        setError(null);
        setStatus(null);
    }

    public ChangeNotificationMessage(String pStorageDeviceId, CnErrorStatus pErrorStatus) {
        setStorageDeviceId(pStorageDeviceId);
        updateTime();
        setMessageId(null);
        setMessageType(CNMessageType.ERROR);
        setEvent(null);
        setReport(null);
        setError(new CnError(pErrorStatus));
        setStatus(null);
    }

    public ChangeNotificationMessage(String pStorageDeviceId, CnStatus pStatus) {
        setStorageDeviceId(pStorageDeviceId);
        updateTime();
        setMessageId(null);
        setMessageType(CNMessageType.STATUS);
        setEvent(null);
        setReport(null);
        setError(null);
        setStatus(pStatus);
    }

    /**
     * Assigns the id only to non-status messages; a status message keeps its id, which is null
     * when built by the status constructor.
     */
    public final void putMessageId(Long pMessageId) {
        if (!messageType.equals(CNMessageType.STATUS)) {
            setMessageId(pMessageId);
        }
    }

    public final String getStorageDeviceId() {
        return storageDeviceId;
    }

    public final void setStorageDeviceId(String pStorageDeviceId) {
        storageDeviceId = pStorageDeviceId;
    }

    public final void updateTime() {
        time = new Date();
    }

    /**
     * Raw Date for in-process use; it is excluded from JSON so the time is written once, as the
     * string from getTime.
     */
    @JsonIgnore
    public Date getDateTime() {
        return time;
    }

    public final String getTime() {
        return dateFormat(time);
    }

    /**
     * Null input and text not matching the pattern both leave the time null, because dateParse
     * swallows the ParseException.
     */
    public final void setTime(String pTime) {
        time = dateParse(pTime);
    }

    public final Long getMessageId() {
        return messageId;
    }

    public final void setMessageId(Long pMessageId) {
        messageId = pMessageId;
    }

    public final CNMessageType getMessageType() {
        return messageType;
    }

    public final void setMessageType(CNMessageType pMessageType) {
        messageType = pMessageType;
    }

    public CnEvent getEvent() {
        return cnEvent;
    }

    public void setEvent(CnEvent pEvent) {
        cnEvent = pEvent;
    }

    public CnReport getReport() {
        return cnReport;
    }

    public void setReport(CnReport pReport) {
        cnReport = pReport;
    }

    public CnError getError() {
        return cnError;
    }

    public void setError(CnError pCnError) {
        cnError = pCnError;
    }

    public CnStatus getStatus() {
        return cnStatus;
    }

    public void setStatus(CnStatus pCnStatus) {
        cnStatus = pCnStatus;
    }

    /**
     * Builds a new formatter per call because SimpleDateFormat keeps mutable state and must not be
     * shared between threads.
     */
    private final String dateFormat(Date pTime) {
        if (pTime != null) {
            final SimpleDateFormat formatUTC = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.ENGLISH);
            formatUTC.setTimeZone(TIME_ZONE);
            return formatUTC.format(pTime);
        }
        return null;
    }

    private final Date dateParse(String pTime) {
        if (pTime != null) {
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

    /**
     * Builds a one-line log text from the device id and the status counters; it reads cnStatus,
     * which only the status constructor fills.
     */
    public String outputStatisticsInfo() {
        return "storageDeviceId=" + storageDeviceId + ", " + cnStatus.toString();
    }

}
