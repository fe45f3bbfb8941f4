/*
 * Holds the parameters of one host group modify request for ModifyHostGroupJob; a null field means
 * the value was not supplied, and which fields are null decides the command the job runs.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

public class ModifyHostGroupTemplete {
    private Integer hostGroupNumber;
    /**
     * A -1 anywhere in this array makes the job clear the options instead of setting them.
     */
    private Integer[] hostModeOpts;
    private String port;
    private String hostMode;
    private String authenticationMode;
    /**
     * Sent as -mutual to raidcom or as -pifc to raidcfg.
     */
    private String commandMutual;

    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public Integer[] getHostModeOpts() {
        return hostModeOpts;
    }

    public void setHostModeOpts(Integer[] hostModeOpts) {
        this.hostModeOpts = hostModeOpts;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getHostMode() {
        return hostMode;
    }

    public void setHostMode(String hostMode) {
        this.hostMode = hostMode;
    }

    public String getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public String getCommandMutual() {
        return commandMutual;
    }

    public void setCommandMutual(String commandMutual) {
        this.commandMutual = commandMutual;
    }

}
