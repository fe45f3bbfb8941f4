/*
 * Holds one entry of a key listing: six strings and one count. No converter or validation
 * annotations are present, so every value passes through the accessors unchanged and unchecked.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class KeyList extends BodyRootModelBase {

    private String keyId = null;
    /**
     * Creation time stays a String and is never parsed here. Ordering by it is textual unless a
     * caller parses it.
     */
    private String createdTime = null;
    private String keyType = null;
    /**
     * The uuid is stored as text. Nothing here checks its format.
     */
    private String uuid = null;
    private String targetDeviceLocation = null;
    private String keyGeneratedLocation = null;
    /**
     * The wrapper type lets null mean the count is unknown, distinct from zero backups.
     */
    private Integer numOfBackups = null;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTargetDeviceLocation() {
        return targetDeviceLocation;
    }

    public void setTargetDeviceLocation(String targetDeviceLocation) {
        this.targetDeviceLocation = targetDeviceLocation;
    }

    public String getKeyGeneratedLocation() {
        return keyGeneratedLocation;
    }

    public void setKeyGeneratedLocation(String keyGeneratedLocation) {
        this.keyGeneratedLocation = keyGeneratedLocation;
    }

    public Integer getNumOfBackups() {
        return numOfBackups;
    }

    public void setNumOfBackups(Integer numOfBackups) {
        this.numOfBackups = numOfBackups;
    }

}
