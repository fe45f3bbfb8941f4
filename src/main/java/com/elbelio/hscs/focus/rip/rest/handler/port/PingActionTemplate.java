package com.elbelio.hscs.focus.rip.rest.handler.port;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body of the ping action of a port, also returned as its result. The request names the
 * IP address to ping; the result carries the packet counts reported by the command.
 */
@XmlRootElement
public class PingActionTemplate extends TemplateBodyModelBase {

    /**
     * IP address to ping
     */
    private String ipAddress;

    /**
     * Number of transmitted packets, set from the command result
     */
    @ActionTemplateIgnore
    private Integer transmittedPackets;

    /**
     * Number of received packets, set from the command result; null when the command reported
     * only the transmitted count
     */
    @ActionTemplateIgnore
    private Integer receivedPackets;

    /**
     * @return the IP address to ping
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * @param ipAddress the IP address to ping
     */
    public void setIpAddress(String ipAddress) {
        // Stored as given; no format or null check is made here.
        this.ipAddress = ipAddress;
    }

    /**
     * @return the number of transmitted packets
     */
    public Integer getTransmittedPackets() {
        return transmittedPackets;
    }

    /**
     * @param transmittedPackets the number of transmitted packets
     */
    public void setTransmittedPackets(Integer transmittedPackets) {
        // Set from the command result, not from the request body.
        this.transmittedPackets = transmittedPackets;
    }

    /**
     * @return the number of received packets
     */
    public Integer getReceivedPackets() {
        // May be null even when the transmitted count is set, so check for null before unboxing.
        return receivedPackets;
    }

    /**
     * @param receivedPackets the number of received packets
     */
    public void setReceivedPackets(Integer receivedPackets) {
        this.receivedPackets = receivedPackets;
    }
}
