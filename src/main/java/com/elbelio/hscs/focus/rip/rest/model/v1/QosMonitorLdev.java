/*
 * Holds one LDEV's monitored QoS figures for a single monitor time as plain fields, with a getter
 * and setter each and no logic. Counters and rates are Long, response time is Integer, and the
 * monitor time stays text.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

/**
 * QoS monitor values of one LDEV.
 */
public class QosMonitorLdev extends BodyRootModelBase {

    private Integer ldevId;

    /**
     * Kept as text, not as a Date, so the time is passed on unparsed in whatever form it was
     * received.
     */
    private String monitorTime;

    private Long iops;

    private Long transferRate;

    /**
     * Integer, unlike the Long counters and rates around it, so a value above 2147483647 cannot be
     * held.
     */
    private Integer responseTime;

    private Long receivedCommands;

    private Long transferRateOfReceivedCommands;

    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public String getMonitorTime() {
        return monitorTime;
    }

    public void setMonitorTime(String monitorTime) {
        this.monitorTime = monitorTime;
    }

    public Long getIops() {
        return iops;
    }

    public void setIops(Long iops) {
        this.iops = iops;
    }

    public Long getTransferRate() {
        return transferRate;
    }

    public void setTransferRate(Long transferRate) {
        this.transferRate = transferRate;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public Long getReceivedCommands() {
        return receivedCommands;
    }

    public void setReceivedCommands(Long receivedCommands) {
        this.receivedCommands = receivedCommands;
    }

    public Long getTransferRateOfReceivedCommands() {
        return transferRateOfReceivedCommands;
    }

    public void setTransferRateOfReceivedCommands(Long transferRateOfReceivedCommands) {
        this.transferRateOfReceivedCommands = transferRateOfReceivedCommands;
    }
}
