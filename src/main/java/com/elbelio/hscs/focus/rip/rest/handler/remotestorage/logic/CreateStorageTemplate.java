/*
 * Plain mutable holder for the inputs CreateStorageJob reads: the remote device id, SVP address
 * and port, the mutual-discovery flag, and the originating query. Values are set by the caller and
 * handed over through CreateStorageJob.setup.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic;

import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

public class CreateStorageTemplate {

    /**
     * Identifies the remote device; the job uses it for the duplicate check and the REST lookup.
     */
    private String deviceId;

    private String svpIp;

    private int svpPort;

    private int mappWebServerHttpsPort;

    private boolean isMutualDiscovery;

    /**
     * The job takes the local self-side device id from this query's storage and builds credentials
     * from it.
     */
    private RestQuery query;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSvpIp() {
        return svpIp;
    }

    public void setSvpIp(String svpIp) {
        this.svpIp = svpIp;
    }

    public int getSvpPort() {
        return svpPort;
    }

    public void setSvpPort(int svpPort) {
        this.svpPort = svpPort;
    }

    public int getMappWebServerHttpsPort() {
        return mappWebServerHttpsPort;
    }

    public void setMappWebServerHttpsPort(int mappWebServerHttpsPort) {
        this.mappWebServerHttpsPort = mappWebServerHttpsPort;
    }

    public boolean isMutualDiscovery() {
        return isMutualDiscovery;
    }

    public void setMutualDiscovery(boolean isMutualDiscovery) {
        this.isMutualDiscovery = isMutualDiscovery;
    }

    public RestQuery getQuery() {
        return query;
    }

    public void setQuery(RestQuery query) {
        this.query = query;
    }
}
