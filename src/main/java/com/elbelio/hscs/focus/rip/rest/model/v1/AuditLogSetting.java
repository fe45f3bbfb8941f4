/*
 * Describes audit-log forwarding to syslog: the transfer protocol, a location name, a retry flag
 * and interval, a detail flag, and a primary and a secondary AuditLogServer. The field annotations
 * check single values. The class-level ValidateCondition names validation-auditLogSyslog.xml for
 * rules kept outside this class. @ModelNestObject marks both server fields as nested models for
 * the framework.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-auditLogSyslog.xml")
public class AuditLogSetting extends BodyRootModelBase {

    /**
     * The regexp alternation accepts the values TLS or UDP. There is no length limit on this
     * field.
     */
    @ValidateConditionString(value = "transferProtocol", regexp = "TLS|UDP")
    private String transferProtocol;

    /**
     * Must be 1 to 32 characters. The + quantifier also rejects the empty string, matching
     * minLength = 1.
     */
    @ValidateConditionString(value = "locationName",
        regexp = "^[\\u0021-\\u002B\\u002D-\\u007E]+$",
        minLength = 1,
        maxLength = 32)
    private String locationName;

    /**
     * A boxed Boolean with no annotation, so true, false and null all pass through here.
     */
    private Boolean retries;

    /**
     * The allowed range is 1 to 60 inclusive: 1 and 60 pass, while 0 and 61 are outside it.
     */
    @ValidateConditionInt(value = "retryInterval", min = 1,
            max = 60)
    private Integer retryInterval;

    private Boolean isDetailed;

    /**
     * The primary and secondary servers share the AuditLogServer type, so both go through the same
     * nested-object handling.
     */
    @ModelNestObject
    private AuditLogServer primarySyslogServer;

    @ModelNestObject
    private AuditLogServer secondarySyslogServer;

    public String getTransferProtocol() {
        return this.transferProtocol;
    }

    public void setTransferProtocol(String transferProtocol) {
        this.transferProtocol = transferProtocol;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Boolean getRetries() {
        return this.retries;
    }

    public void setRetries(Boolean retries) {
        this.retries = retries;
    }

    public Integer getRetryInterval() {
        return this.retryInterval;
    }

    public void setRetryInterval(Integer retryInterval) {
        this.retryInterval = retryInterval;
    }

    public AuditLogServer getPrimarySyslogServer() {
        return this.primarySyslogServer;
    }

    public void setPrimarySyslogServer(AuditLogServer primarySyslogServer) {
        this.primarySyslogServer = primarySyslogServer;
    }

    public AuditLogServer getSecondarySyslogServer() {
        return this.secondarySyslogServer;
    }

    public void setSecondarySyslogServer(AuditLogServer secondarySyslogServer) {
        this.secondarySyslogServer = secondarySyslogServer;
    }

    public Boolean getIsDetailed() {
        return this.isDetailed;
    }

    public void setIsDetailed(Boolean isDetailed) {
        this.isDetailed = isDetailed;
    }
}
