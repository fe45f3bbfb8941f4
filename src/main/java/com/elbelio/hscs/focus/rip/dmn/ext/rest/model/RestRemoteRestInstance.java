package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

/**
 * the model class for Remote REST Instance.
 */
public class RestRemoteRestInstance extends BodyRootModelBase {

    /**
     * Every field is a wrapper type or String that starts as null, so an unset value can be told
     * apart from false, zero or empty.
     */
    private String copyGroupName = null;
    private String copyPairName = null;
    private String primaryDeviceGroupName = null;
    private String secondaryDeviceGroupName = null;
    /**
     * Tri-state flag: true for primary, false for secondary, null when not set.
     */
    private Boolean isPrimary = null;
    private String selfStorage = null;
    private String remoteStorage = null;
    private String selfPathGroupId = null;
    private String remotePathGroupId = null;
    private String primaryInstanceNumber = null;
    private String primaryInstanceStatus = null;
    private String secondaryInstanceNumber = null;
    private String secondaryInstanceStatus = null;
    private String remoteRestIp = null;
    /**
     * The port is held as a String here, unlike the Integer restServerPort in RestRemoteStorage,
     * so any conversion to a number happens elsewhere.
     */
    private String remoteRestPort = null;
    private Boolean isConsistencyGroup = null;
    /**
     * A boxed Integer; unboxing it while it is null throws NullPointerException.
     */
    private Integer consistencyGroupId = null;
    private Boolean quickMode = null;
    private Boolean autoSplit = null;
    /**
     * Boxed so an absent pace stays null rather than defaulting to 0.
     */
    private Integer copyPace = null;
    private String replicationType = null;
    /**
     * An Integer, separate from the String selfPathGroupId and remotePathGroupId fields; each has
     * its own accessors.
     */
    private Integer pathGroupId = null;
    private String cipherMode = null;
    private String cipherPath = null;

    /**
     * Returns null when no path group ID has been set.
     */
    public Integer getPathGroupId() {
        return this.pathGroupId;
    }

    public void setPathGroupId(Integer pathGroupId) {
        this.pathGroupId = pathGroupId;
    }

    public String getCipherMode() {
        return this.cipherMode;
    }

    public void setCipherMode(String cipherMode) {
        this.cipherMode = cipherMode;
    }

    public String getCipherPath() {
        return this.cipherPath;
    }

    public void setCipherPath(String cipherPath) {
        this.cipherPath = cipherPath;
    }

    /**
     * Get replicationType.
     * 
     * @return replication type
     */
    public String getReplicationType() {
        return this.replicationType;
    }

    /**
     * Set replication type.
     * 
     * @param replicationType
     *            replication type
     */
    public void setReplicationType(String replicationType) {
        this.replicationType = replicationType;
    }

    /**
     * Get isConsistencyGroup.
     * 
     * @return true->YES,false->NO
     */
    public Boolean getIsConsistencyGroup() {
        return this.isConsistencyGroup;
    }

    /**
     * Set isConsistencyGroup.
     * 
     * @param isConsistencyGroup
     *            true->YES,false->NO
     */
    public void setIsConsistencyGroup(Boolean isConsistencyGroup) {
        this.isConsistencyGroup = isConsistencyGroup;
    }

    /**
     * Get copy pace
     * 
     * @return copy pace
     */
    public Integer getCopyPace() {
        return this.copyPace;
    }

    /**
     * Set copy pace.
     * 
     * @param copyPace
     *            copy pace
     */
    public void setCopyPace(Integer copyPace) {
        this.copyPace = copyPace;
    }

    /**
     * Get consistency group id.
     * 
     * @return consistencyGroupId
     */
    public Integer getConsistencyGroupId() {
        return this.consistencyGroupId;
    }

    /**
     * Set consistency group id.
     * 
     * @param consistencyGroupId
     *            consistency group id
     */
    public void setConsistencyGroupId(Integer consistencyGroupId) {
        this.consistencyGroupId = consistencyGroupId;
    }

    /**
     * Get Remote REST IP.
     * 
     * @return Remote REST IP
     */
    public String getRemoteRestIp() {
        return this.remoteRestIp;
    }

    /**
     * Set Remote REST IP.
     * 
     * @param remoteRestIp
     *            Remote REST IP
     */
    public void setRemoteRestIp(String remoteRestIp) {
        this.remoteRestIp = remoteRestIp;
    }

    /**
     * Get Remote REST port.
     * 
     * @return Remote REST port
     */
    public String getRemoteRestPort() {
        return this.remoteRestPort;
    }

    /**
     * Set Remote REST port.
     * 
     * @param remoteRestPort
     *            Remote REST port
     */
    public void setRemoteRestPort(String remoteRestPort) {
        this.remoteRestPort = remoteRestPort;
    }

    /**
     * Get copy pair name.
     * 
     * @return copy pair name
     */
    public String getCopyPairName() {
        return this.copyPairName;
    }

    /**
     * Set copy pair name.
     * 
     * @param copyPairName
     *            copy pair name
     */
    public void setCopyPairName(String copyPairName) {
        this.copyPairName = copyPairName;
    }

    /**
     * Set copy group name.
     * 
     * @param copyGroupName
     *            copy group name
     */
    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }

    /**
     * Get copy group name.
     * 
     * @return copy group name
     */
    public String getCopyGroupName() {
        return this.copyGroupName;
    }

    /**
     * Get primary device group name.
     * 
     * @return primary device group name
     */
    public String getPrimaryDeviceGroupName() {
        return this.primaryDeviceGroupName;
    }

    /**
     * Set primary device group name.
     * 
     * @param primaryDeviceGroupName
     *            primary device group name
     */
    public void setPrimaryDeviceGroupName(String primaryDeviceGroupName) {
        this.primaryDeviceGroupName = primaryDeviceGroupName;
    }

    /**
     * Get secondary device group name.
     * 
     * @return secondary device group name
     */
    public String getSecondaryDeviceGroupName() {
        return this.secondaryDeviceGroupName;
    }

    /**
     * Set secondary device group name.
     * 
     * @param secondaryDeviceGroupName
     *            secondary device group name
     */
    public void setSecondaryDeviceGroupName(String secondaryDeviceGroupName) {
        this.secondaryDeviceGroupName = secondaryDeviceGroupName;
    }

    /**
     * Get the flag of primary instance or secondary instance.
     * 
     * @return the flag of primary instance or secondary instance. true means primary instance. false means secondary
     *         instance.
     */
    public Boolean isPrimary() {
        return this.isPrimary;
    }

    /**
     * Set the flag of primary instance or secondary instance.
     * 
     * @param isPrimary
     *            the flag of primary instance or secondary instance. true means primary instance. false means secondary
     *            instance.
     */
    public void setPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    /**
     * Get self storage.
     * 
     * @return self storage
     */
    public String getSelfStorage() {
        return this.selfStorage;
    }

    /**
     * Set self storage.
     * 
     * @param selfStorage
     *            self storage
     */
    public void setSelfStorage(String selfStorage) {
        this.selfStorage = selfStorage;
    }

    /**
     * Get remote storage.
     * 
     * @return remote storage
     */
    public String getRemoteStorage() {
        return this.remoteStorage;
    }

    /**
     * Set remote storage.
     * 
     * @param remoteStorage
     *            remote storage
     */
    public void setRemoteStorage(String remoteStorage) {
        this.remoteStorage = remoteStorage;
    }

    /**
     * Get self path group ID.
     * 
     * @return self path group ID
     */
    public String getSelfPathGroupId() {
        return this.selfPathGroupId;
    }

    /**
     * Set self path group ID.
     * 
     * @param selfPathGroupId
     *            self path group ID
     */
    public void setSelfPathGroupId(String selfPathGroupId) {
        this.selfPathGroupId = selfPathGroupId;
    }

    /**
     * Get remote path group ID.
     * 
     * @return remote path group ID
     */
    public String getRemotePathGroupId() {
        return this.remotePathGroupId;
    }

    /**
     * Set remote path group ID.
     * 
     * @param remotePathGroupId
     *            remote path group ID
     */
    public void setRemotePathGroupId(String remotePathGroupId) {
        this.remotePathGroupId = remotePathGroupId;
    }

    /**
     * Get primary instance number.
     * 
     * @return primary instance number
     */
    public String getPrimaryInstanceNumber() {
        return this.primaryInstanceNumber;
    }

    /**
     * Set primary instance number.
     * 
     * @param primaryInstanceNumber
     *            primary instance number
     */
    public void setPrimaryInstanceNumber(String primaryInstanceNumber) {
        this.primaryInstanceNumber = primaryInstanceNumber;
    }

    /**
     * Get primary instance status.
     * 
     * @return primary instance status
     */
    public String getPrimaryInstanceStatus() {
        return this.primaryInstanceStatus;
    }

    /**
     * Set primary instance status.
     * 
     * @param primaryInstanceStatus
     *            primary instance status
     */
    public void setPrimaryInstanceStatus(String primaryInstanceStatus) {
        this.primaryInstanceStatus = primaryInstanceStatus;
    }

    /**
     * Get secondary instance number.
     * 
     * @return secondary instance number
     */
    public String getSecondaryInstanceNumber() {
        return this.secondaryInstanceNumber;
    }

    /**
     * Set secondary instance number.
     * 
     * @param secondaryInstanceNumber
     *            secondary instance number
     */
    public void setSecondaryInstanceNumber(String secondaryInstanceNumber) {
        this.secondaryInstanceNumber = secondaryInstanceNumber;
    }

    /**
     * Get secondary instance status.
     * 
     * @return secondary instance status
     */
    public String getSecondaryInstanceStatus() {
        return this.secondaryInstanceStatus;
    }

    /**
     * Set secondary instance status.
     * 
     * @param secondaryInstanceStatus
     *            secondary instance status
     */
    public void setSecondaryInstanceStatus(String secondaryInstanceStatus) {
        this.secondaryInstanceStatus = secondaryInstanceStatus;
    }

    /**
     * May return null when quick mode was never set.
     */
    public Boolean getQuickMode() {
        return quickMode;
    }

    public void setQuickMode(Boolean quickMode) {
        this.quickMode = quickMode;
    }

    /**
     * May return null when auto split was never set.
     */
    public Boolean getAutoSplit() {
        return autoSplit;
    }

    public void setAutoSplit(Boolean autoSplit) {
        this.autoSplit = autoSplit;
    }

}
