/*
 * Holds an LDEV's QoS values as twelve plain fields with no logic. They fall into three groups.
 * The upper and lower groups each have IOPS, transfer rate, allowable alert time and alert time.
 * The response group has priority, target response time, allowable alert time and alert time.
 * Nothing here checks that a lower limit stays below an upper one. Every value is boxed, so an
 * unset one stays null rather than zero.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * QoS settings of an LDEV.
 */
public class Qos {

    /**
     * IOPS limits are Long while transfer rates are Integer. An IOPS value such as 3000000000 fits
     * here, but the same number would overflow an Integer transfer rate.
     */
    private Long upperIops;

    private Integer upperTransferRate;

    private Integer upperAlertAllowableTime;

    /**
     * Alert times are text and are passed on as received; nothing here parses them into dates.
     */
    private String upperAlertTime;

    private Long lowerIops;

    private Integer lowerTransferRate;

    private Integer lowerAlertAllowableTime;

    private String lowerAlertTime;

    /**
     * Integer, so null means no priority was given, which differs from 0.
     */
    private Integer responsePriority;

    private Integer targetResponseTime;

    private Integer responseAlertAllowableTime;

    private String responseAlertTime;

    public Long getUpperIops() {
        return upperIops;
    }

    public void setUpperIops(Long upperIops) {
        this.upperIops = upperIops;
    }

    public Integer getUpperTransferRate() {
        return upperTransferRate;
    }

    public void setUpperTransferRate(Integer upperTransferRate) {
        this.upperTransferRate = upperTransferRate;
    }

    public Integer getUpperAlertAllowableTime() {
        return upperAlertAllowableTime;
    }

    public void setUpperAlertAllowableTime(Integer upperAlertAllowableTime) {
        this.upperAlertAllowableTime = upperAlertAllowableTime;
    }

    public String getUpperAlertTime() {
        return upperAlertTime;
    }

    public void setUpperAlertTime(String upperAlertTime) {
        this.upperAlertTime = upperAlertTime;
    }

    public Long getLowerIops() {
        return lowerIops;
    }

    public void setLowerIops(Long lowerIops) {
        this.lowerIops = lowerIops;
    }

    public Integer getLowerTransferRate() {
        return lowerTransferRate;
    }

    public void setLowerTransferRate(Integer lowerTransferRate) {
        this.lowerTransferRate = lowerTransferRate;
    }

    public Integer getLowerAlertAllowableTime() {
        return lowerAlertAllowableTime;
    }

    public void setLowerAlertAllowableTime(Integer lowerAlertAllowableTime) {
        this.lowerAlertAllowableTime = lowerAlertAllowableTime;
    }

    public String getLowerAlertTime() {
        return lowerAlertTime;
    }

    public void setLowerAlertTime(String lowerAlertTime) {
        this.lowerAlertTime = lowerAlertTime;
    }

    public Integer getResponsePriority() {
        return responsePriority;
    }

    public void setResponsePriority(Integer responsePriority) {
        this.responsePriority = responsePriority;
    }

    public Integer getTargetResponseTime() {
        return targetResponseTime;
    }

    public void setTargetResponseTime(Integer targetResponseTime) {
        this.targetResponseTime = targetResponseTime;
    }

    public Integer getResponseAlertAllowableTime() {
        return responseAlertAllowableTime;
    }

    public void setResponseAlertAllowableTime(Integer responseAlertAllowableTime) {
        this.responseAlertAllowableTime = responseAlertAllowableTime;
    }

    public String getResponseAlertTime() {
        return responseAlertTime;
    }

    public void setResponseAlertTime(String responseAlertTime) {
        this.responseAlertTime = responseAlertTime;
    }
}
