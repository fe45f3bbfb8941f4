/*
 * Body model describing one remote pair instance: which side is primary, storage and group names
 * on both sides, a path number, a port, the remote REST address, a cipher flag and the pair lists
 * for each side. It is a plain bean with getters and setters and no logic of its own, so values
 * are only as valid as whoever fills them in.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.PairInfo;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With Jackson's NON_EMPTY inclusion, null values and empty strings or lists are left out of JSON
 * output, so an unset group name or an empty pair list simply does not appear.
 */
@XmlRootElement
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class RemotePairInstanceTemplate extends TemplateBodyModelBase {

    /**
     * Read through isPrimary() and written through setPrimary(), so a bean-style mapper names the
     * property after the accessors rather than after the field.
     */
    private boolean isPrimary;

    private String selfStorageDevId;

    private String remoteStorageDevId;

    private String copyGroupName;

    private String selfDeviceGroupName;

    private String remoteDeviceGroupName;

    /**
     * Integer, so it can stay null and be omitted from JSON. Port is a primitive int and defaults
     * to 0 when never set.
     */
    private Integer path;

    private int port;

    /**
     * Reached only through getIpAdress and setIpAdress, so a bean-style mapper sees this property
     * as ipAdress, not as remoteRestIpAdress.
     */
    private String remoteRestIpAdress;

    /**
     * Both pair lists start empty, so the getters return a list rather than null until a setter
     * replaces it. The setters keep the caller's list, so later changes to that list show up here.
     */
    private List<PairInfo> selfPairInfos = new ArrayList<PairInfo>();

    private List<PairInfo> remotePairInfos = new ArrayList<PairInfo>();

    private boolean isCipherMode;

    public String getIpAdress() {
        return this.remoteRestIpAdress;
    }

    public void setIpAdress(String ipAdress) {
        this.remoteRestIpAdress = ipAdress;
    }

    public boolean isCipherMode() {
        return isCipherMode;
    }

    public void setCipherMode(boolean cipherMode) {
        this.isCipherMode = cipherMode;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getSelfStorageDevId() {
        return selfStorageDevId;
    }

    public void setSelfStorageDevId(String selfStorageDevId) {
        this.selfStorageDevId = selfStorageDevId;
    }

    public String getRemoteStorageDevId() {
        return remoteStorageDevId;
    }

    public void setRemoteStorageDevId(String remoteStorageDevId) {
        this.remoteStorageDevId = remoteStorageDevId;
    }

    public String getCopyGroupName() {
        return copyGroupName;
    }

    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }

    public String getSelfDeviceGroupName() {
        return selfDeviceGroupName;
    }

    public void setSelfDeviceGroupName(String selfDeviceGroupName) {
        this.selfDeviceGroupName = selfDeviceGroupName;
    }

    public String getRemoteDeviceGroupName() {
        return remoteDeviceGroupName;
    }

    public void setRemoteDeviceGroupName(String remoteDeviceGroupName) {
        this.remoteDeviceGroupName = remoteDeviceGroupName;
    }

    public Integer getPath() {
        return path;
    }

    public void setPath(Integer path) {
        this.path = path;
    }

    public int getPort() {
        return port;
    }

    /**
     * Although the parameter is named selfPort, it fills the single port field.
     */
    public void setPort(int selfPort) {
        this.port = selfPort;
    }

    public List<PairInfo> getSelfPairInfos() {
        return selfPairInfos;
    }

    public void setSelfPairInfos(List<PairInfo> selfPairInfos) {
        this.selfPairInfos = selfPairInfos;
    }

    public List<PairInfo> getRemotePairInfos() {
        return remotePairInfos;
    }

    public void setRemotePairInfos(List<PairInfo> remotePairInfos) {
        this.remotePairInfos = remotePairInfos;
    }
}
