package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * AuditLog Setting interface
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAuditLogSetting extends JsonDataModel {

    /**
     * Retry and retryInterval are strings, so any numeric check or conversion must happen in the
     * caller.
     */
    private String transferProtocol;
    /**
     * The server list is null when the JSON has no servers field; callers must handle both null
     * and empty.
     */
    private java.util.List<JsonAuditLogServer> servers;
    private String locationName;
    private String retry;
    private String retryInterval;
    private String detail;

    /**
     * @return the transferProtocol
     */
    public String getTransferProtocol() {
        return transferProtocol;
    }

    /**
     * @param transferProtocol
     *            the transferProtocol to set
     */
    public void setTransferProtocol(String transferProtocol) {
        this.transferProtocol = transferProtocol;
    }

    /**
     * @return the servers
     */
    public java.util.List<JsonAuditLogServer> getServers() {
        return servers;
    }

    /**
     * @param servers
     *            the servers to set
     */
    public void setServers(java.util.List<JsonAuditLogServer> servers) {
        this.servers = servers;
    }

    /**
     * @return the locationName
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * @param locationName
     *            the locationName to set
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * @return the retry
     */
    public String getRetry() {
        return retry;
    }

    /**
     * @param retry
     *            the retry to set
     */
    public void setRetry(String retry) {
        this.retry = retry;
    }

    /**
     * @return the retryInterval
     */
    public String getRetryInterval() {
        return retryInterval;
    }

    /**
     * @param retryInterval
     *            the retryInterval to set
     */
    public void setRetryInterval(String retryInterval) {
        this.retryInterval = retryInterval;
    }

    /**
     * @return the detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * @param detail
     *            the detail to set
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }
}
