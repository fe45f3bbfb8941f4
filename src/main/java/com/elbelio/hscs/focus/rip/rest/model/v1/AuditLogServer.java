/*
 * Bean holding the connection settings of one audit log destination, read and written through
 * plain getters and setters with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

/**
 * Syslog server to which audit logs are transferred.
 */
public class AuditLogServer extends BodyRootModelBase {

    private String ipAddress;

    /**
     * The Integer and Boolean wrappers let a field stay null when a request leaves it out, which a
     * primitive could not express.
     */
    private Integer port;

    private Boolean isEnabled;

    private String clientCertFileName;

    /**
     * The password is stored as given and returned unchanged by its getter.
     */
    private String clientCertFilePassword;

    /**
     * Only the file name of the root certificate is kept here, not its content.
     */
    private String rootCertFileName;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getClientCertFileName() {
        return clientCertFileName;
    }

    public void setClientCertFileName(String clientCertFileName) {
        this.clientCertFileName = clientCertFileName;
    }

    public String getClientCertFilePassword() {
        return clientCertFilePassword;
    }

    public void setClientCertFilePassword(String clientCertFilePassword) {
        this.clientCertFilePassword = clientCertFilePassword;
    }

    public String getRootCertFileName() {
        return rootCertFileName;
    }

    public void setRootCertFileName(String rootCertFileName) {
        this.rootCertFileName = rootCertFileName;
    }
}
