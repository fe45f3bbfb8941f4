package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Syslog server of the audit log setting interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAuditLogServer extends JsonDataModel {

    /**
     * Unknown JSON properties are skipped rather than failing the read. Every value, including
     * priority, is held as a string.
     */
    private String priority;

    /**
     * The flag is a string, not a boolean, and is passed on exactly as received.
     */
    private String enable;

    private String type;

    private String name;

    /**
     * The port is a string and is not checked against any range here.
     */
    private String port;

    /**
     * Holds the file name as sent. Nothing here reads or verifies the file.
     */
    private String clientCertFile;

    /**
     * Kept as received. The getter returns it unchanged.
     */
    private String password;

    private String rootCertFile;

    /**
     * @return the priority
     */
    public String getPriority() {
        return priority;
    }

    /**
     * @param priority
     *            the priority to set
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * @return the enable
     */
    public String getEnable() {
        return enable;
    }

    /**
     * @param enable
     *            the enable to set
     */
    public void setEnable(String enable) {
        this.enable = enable;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the port
     */
    public String getPort() {
        return port;
    }

    /**
     * @param port
     *            the port to set
     */
    public void setPort(String port) {
        this.port = port;
    }

    /**
     * @return the clientCertFile
     */
    public String getClientCertFile() {
        return clientCertFile;
    }

    /**
     * @param clientCertFile
     *            the clientCertFile to set
     */
    public void setClientCertFile(String clientCertFile) {
        this.clientCertFile = clientCertFile;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the rootCertFile
     */
    public String getRootCertFile() {
        return rootCertFile;
    }

    /**
     * @param rootCertFile
     *            the rootCertFile to set
     */
    public void setRootCertFile(String rootCertFile) {
        this.rootCertFile = rootCertFile;
    }
}
