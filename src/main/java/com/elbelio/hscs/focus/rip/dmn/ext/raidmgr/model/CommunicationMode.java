package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import java.util.List;

/**
 * One route the RAID Manager instance uses to reach the storage: the communication mode (see
 * {@link CommunicationModeEnum}) and, in proxy mode, the proxies.
 */
public class CommunicationMode {

    /**
     * Plain text rather than the enum itself, so no value is checked when it is set.
     */
    private String communicationMode;

    /**
     * The list is stored and returned by reference.
     */
    private List<Proxy> proxies;

    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public List<Proxy> getProxies() {
        return proxies;
    }

    public void setProxies(List<Proxy> proxies) {
        this.proxies = proxies;
    }
}
