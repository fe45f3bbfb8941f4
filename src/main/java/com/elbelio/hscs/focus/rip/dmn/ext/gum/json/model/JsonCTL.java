package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * CTL information interface for retrieving CTL information
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonCTL extends JsonDataModel {

    /**
     * Every nested configuration object is null when the JSON omits it, so callers check each one
     * before reading its fields.
     */
    private String location;
    private JsonIpv4Conf ipv4conf;
    private JsonIpv6Conf ipv6conf;
    /**
     * The connectionMode field is declared here, but its accessors sit at the end of the class.
     */
    private String connectionMode;
    private String macAddress;
    private JsonMaintenancePort maintenancePort;
    private JsonInternalNetwork internalNetwork;
    private JsonResolv resolv;

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location
     *            the location of the controller
     */

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return the ipv4conf
     */
    public JsonIpv4Conf getIpv4conf() {
        return ipv4conf;
    }

    /**
     * @param ipv4conf
     *            the IPv4 configuration of the controller
     */
    public void setIpv4conf(JsonIpv4Conf ipv4conf) {
        this.ipv4conf = ipv4conf;
    }

    /**
     * @return the ipv6conf
     */
    public JsonIpv6Conf getIpv6conf() {
        return ipv6conf;
    }

    /**
     * @param ipv6conf
     *            the IPv6 configuration of the controller
     */
    public void setIpv6conf(JsonIpv6Conf ipv6conf) {
        this.ipv6conf = ipv6conf;
    }

    /**
     * @return the macAddress
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * @param macAddress
     *            the MAC address of the controller
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * @return the maintenancePort
     */
    public JsonMaintenancePort getMaintenancePort() {
        return maintenancePort;
    }

    /**
     * @param maintenancePort
     *            the maintenance port of the controller
     */
    public void setMaintenancePort(JsonMaintenancePort maintenancePort) {
        this.maintenancePort = maintenancePort;
    }

    /**
     * @return the internalNetwork
     */
    public JsonInternalNetwork getInternalNetwork() {
        return internalNetwork;
    }

    /**
     * @param internalNetwork
     *            the internalNetwork to set
     */
    public void setInternalNetwork(JsonInternalNetwork internalNetwork) {
        this.internalNetwork = internalNetwork;
    }

    /**
     * @return the resolv
     */
    public JsonResolv getResolv() {
        return resolv;
    }

    /**
     * @param resolv
     *            the resolv to set
     */
    public void setResolv(JsonResolv resolv) {
        this.resolv = resolv;
    }

    /**
     * @return the connectionMode
     */
    public String getConnectionMode() {
        return connectionMode;
    }

    /**
     * @param connectionMode
     *            the connectionMode to set
     */
    public void setConnectionMode(String connectionMode) {
        this.connectionMode = connectionMode;
    }
}
