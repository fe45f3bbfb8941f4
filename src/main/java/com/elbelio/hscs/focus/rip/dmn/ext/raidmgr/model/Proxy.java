package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import java.util.Objects;

/**
 * A proxy the RAID Manager instance reaches the storage through in proxy mode.
 */
public class Proxy {

    private String proxyIp;

    /**
     * Boxed so that a port left out of the request stays null.
     */
    private Integer proxyPort;

    public String getProxyIp() {
        return proxyIp;
    }

    public void setProxyIp(String proxyIp) {
        this.proxyIp = proxyIp;
    }

    public Integer getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(Integer proxyPort) {
        this.proxyPort = proxyPort;
    }

    /**
     * @param proxy the proxy to compare with
     * @return true when both name the same IP address and port
     */
    public boolean isSameProxy(Proxy proxy) {
        // Null-tolerant on both fields, so two proxies with null ports match when their IPs match.
        // A null argument throws NullPointerException.
        return Objects.equals(proxyIp, proxy.getProxyIp()) && Objects.equals(proxyPort, proxy.getProxyPort());
    }
}
