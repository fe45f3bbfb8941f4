/*
 * Describes one channel board: an Integer id, a location, a cluster number and a board number,
 * plus its type, port count, maximum port speed and cable material. It extends BodyRootModelBase,
 * and every accessor stores or returns its field unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class ChannelBoard extends BodyRootModelBase {
    /**
     * channelBoardId, clusterNumber and channelBoardNumber are separate Integers. Nothing here
     * derives one from another or checks that they are consistent.
     */
    private Integer channelBoardId;
    private String location;
    private Integer clusterNumber;
    private Integer channelBoardNumber;
    private String channelBoardType;
    /**
     * numOfPorts and maxPortSpeed are Strings, so they hold text exactly as set. No numeric
     * parsing, unit handling or range check happens in this class.
     */
    private String numOfPorts;
    private String maxPortSpeed;
    private String cableMaterial;

    public Integer getChannelBoardId() {
        return this.channelBoardId;
    }
    public void setChannelBoardId(Integer channelBoardId) {
        this.channelBoardId = channelBoardId;
    }
    public String getLocation() {
        return this.location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public Integer getClusterNumber() {
        return this.clusterNumber;
    }
    public void setClusterNumber(Integer clusterNumber) {
        this.clusterNumber = clusterNumber;
    }
    public Integer getChannelBoardNumber() {
        return this.channelBoardNumber;
    }
    public void setChannelBoardNumber(Integer channelBoardNumber) {
        this.channelBoardNumber = channelBoardNumber;
    }
    public String getChannelBoardType() {
        return this.channelBoardType;
    }
    public void setChannelBoardType(String channelBoardType) {
        this.channelBoardType = channelBoardType;
    }
    public String getNumOfPorts() {
        return this.numOfPorts;
    }
    public void setNumOfPorts(String numOfPorts) {
        this.numOfPorts = numOfPorts;
    }
    public String getMaxPortSpeed() {
        return this.maxPortSpeed;
    }
    public void setMaxPortSpeed(String maxPortSpeed) {
        this.maxPortSpeed = maxPortSpeed;
    }
    public String getCableMaterial() {
        return this.cableMaterial;
    }
    public void setCableMaterial(String cableMaterial) {
        this.cableMaterial = cableMaterial;
    }

}
