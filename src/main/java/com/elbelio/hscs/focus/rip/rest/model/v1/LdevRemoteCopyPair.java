/*
 * Describes one remote copy pair as seen from a single volume: its local and remote volume ids,
 * serial numbers and storage types, role, status and suspension mode. Three fields use enums
 * nested in LdevRemoteCopyPairConstants, and the rest are strings, integers and flags. No field
 * has an initializer, so each starts as Java's default null, and none carries a converter or
 * validation annotation. The accessors only store and return values.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants;

public class LdevRemoteCopyPair extends BodyRootModelBase {
    /**
     * The nested enum type is referenced by its declared spelling,
     * LdevRemoteCopyPairReplicatoinType. Any rename has to change it both here and in the
     * constants class.
     */
    private LdevRemoteCopyPairConstants.LdevRemoteCopyPairReplicatoinType replicationType;
    private Integer ldevId;
    /**
     * The remote serial number and storage type are the counterparts of the local serialNumber and
     * storageTypeId declared further down.
     */
    private String remoteSerialNumber;
    private String remoteStorageTypeId;
    private Integer remoteLdevId;
    /**
     * The role is free text, not an enum, so any string may be stored here.
     */
    private String primaryOrSecondary;
    private Integer muNumber;
    private LdevRemoteCopyPairConstants.LdevRemoteCopyPairStatus status;
    /**
     * Because the type is Boolean, JavaBeans naming turns getIsSSWS into the property isSSWS,
     * keeping the acronym and the "is" prefix.
     */
    private Boolean isSSWS;
    private String createdLocalTime;
    private String serialNumber;
    private String storageTypeId;
    private Boolean isMainframe;
    /**
     * Stays null when no quorum disk value has been set. There is no zero default.
     */
    private Integer quorumDiskId;
    /**
     * Holds the suspension mode as one of the enum constants. It is independent of the status
     * field above and is not derived from it.
     */
    private LdevRemoteCopyPairConstants.LdevRemoteCopyPairSuspendedMode suspendedMode;

    public LdevRemoteCopyPairConstants.LdevRemoteCopyPairReplicatoinType getReplicationType() {
        return replicationType;
    }

    public void setReplicationType(LdevRemoteCopyPairConstants.LdevRemoteCopyPairReplicatoinType replicationType) {
        this.replicationType = replicationType;
    }

    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public String getRemoteSerialNumber() {
        return remoteSerialNumber;
    }

    public void setRemoteSerialNumber(String remoteSerialNumber) {
        this.remoteSerialNumber = remoteSerialNumber;
    }

    public String getRemoteStorageTypeId() {
        return remoteStorageTypeId;
    }

    public void setRemoteStorageTypeId(String remoteStorageTypeId) {
        this.remoteStorageTypeId = remoteStorageTypeId;
    }

    public Integer getRemoteLdevId() {
        return remoteLdevId;
    }

    public void setRemoteLdevId(Integer remoteLdevId) {
        this.remoteLdevId = remoteLdevId;
    }

    public String getPrimaryOrSecondary() {
        return primaryOrSecondary;
    }

    public void setPrimaryOrSecondary(String primaryOrSecondary) {
        this.primaryOrSecondary = primaryOrSecondary;
    }

    public Integer getMuNumber() {
        return muNumber;
    }

    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }

    public LdevRemoteCopyPairConstants.LdevRemoteCopyPairStatus getStatus() {
        return status;
    }

    public void setStatus(LdevRemoteCopyPairConstants.LdevRemoteCopyPairStatus status) {
        this.status = status;
    }

    public Boolean getIsSSWS() {
        return isSSWS;
    }

    public void setIsSSWS(Boolean isSSWS) {
        this.isSSWS = isSSWS;
    }

    public String getCreatedLocalTime() {
        return createdLocalTime;
    }

    public void setCreatedLocalTime(String createdLocalTime) {
        this.createdLocalTime = createdLocalTime;
    }

    public Integer getQuorumDiskId() {
        return quorumDiskId;
    }

    public void setQuorumDiskId(Integer quorumDiskId) {
        this.quorumDiskId = quorumDiskId;
    }

    public LdevRemoteCopyPairConstants.LdevRemoteCopyPairSuspendedMode getSuspendedMode() {
        return suspendedMode;
    }

    public void setSuspendedMode(LdevRemoteCopyPairConstants.LdevRemoteCopyPairSuspendedMode suspendedMode) {
        this.suspendedMode = suspendedMode;
    }


    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    public String getStorageTypeId() {
        return storageTypeId;
    }

    public void setStorageTypeId(String storageTypeId) {
        this.storageTypeId = storageTypeId;
    }


    public Boolean getIsMainframe() {
        return isMainframe;
    }

    public void setIsMainframe(Boolean isMainframe) {
        this.isMainframe = isMainframe;
    }
}
