/*
 * Holds the settings of one remote pair instance: the local and remote storage, the copy group,
 * and either device group names or lists of PairInfo, depending on which constructor was used. The
 * path group ids are not constructor arguments and are filled in later through setters.
 * getRemotePairId joins these values into a key that lists the primary side first, whichever side
 * this object describes. remoteInstanceRequired is decided once, from whether remote storage was
 * passed in.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

import java.util.ArrayList;
import java.util.List;

public class RemotePairInstanceDef {

    private boolean           isPrimary;
    private StorageEntity     selfStorage;
    private StorageEntity     remoteStorage;
    private String            copyGroupName;
    private String            selfDeviceGroupName;
    private String            remoteDeviceGroupName;

    private Integer           selfPathGroupId;
    private Integer           remotePathGroupId;

    private List<PairInfo>    selfPairInfos   = new ArrayList<PairInfo>();
    private List<PairInfo>    remotePairInfos = new ArrayList<PairInfo>();

    /**
     * Fixed at construction to whether remoteStorage was non-null; a later setRemoteStorage call
     * does not change it.
     */
    private final boolean     remoteInstanceRequired;

    /**
     * Device-group form: the pair info lists stay empty and both path group ids stay null until
     * their setters are called.
     */
    public RemotePairInstanceDef(boolean isPrimary, StorageEntity selfStorage, StorageEntity remoteStorage,
        String copyGroupName, String selfDeviceGroupName, String remoteDeviceGroupName) {

        this.isPrimary = isPrimary;
        this.selfStorage = selfStorage;
        this.remoteStorage = remoteStorage;
        this.copyGroupName = copyGroupName;
        this.selfDeviceGroupName = selfDeviceGroupName;
        this.remoteDeviceGroupName = remoteDeviceGroupName;

        this.remoteInstanceRequired = remoteStorage != null;
    }

    /**
     * Pair-info form: the device group names stay null, and the lists are stored as given, so a
     * null argument replaces the default empty list.
     */
    public RemotePairInstanceDef(boolean isPrimary, StorageEntity selfStorage, StorageEntity remoteStorage,
        String copyGroupName, List<PairInfo> selfPairInfos, List<PairInfo> remotePairInfos) {

        this.isPrimary = isPrimary;
        this.selfStorage = selfStorage;
        this.remoteStorage = remoteStorage;
        this.copyGroupName = copyGroupName;

        this.selfPairInfos = selfPairInfos;
        this.remotePairInfos = remotePairInfos;

        this.remoteInstanceRequired = remoteStorage != null;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public StorageEntity getSelfStorage() {
        return selfStorage;
    }

    public StorageEntity getRemoteStorage() {
        return remoteStorage;
    }

    public String getCopyGroupName() {
        return copyGroupName;
    }

    public String getSelfDeviceGroupName() {
        return selfDeviceGroupName;
    }

    public String getRemoteDeviceGroupName() {
        return remoteDeviceGroupName;
    }

    public Integer getSelfPathGroupId() {
        return selfPathGroupId;
    }

    public void setRemoteStorage(StorageEntity remoteStorage) {
        this.remoteStorage = remoteStorage;
    }

    public void setSelfPathGroupId(Integer selfPathGroupId) {
        this.selfPathGroupId = selfPathGroupId;
    }

    public Integer getRemotePathGroupId() {
        return remotePathGroupId;
    }

    public void setRemotePathGroupId(Integer remotePathGroupId) {
        this.remotePathGroupId = remotePathGroupId;
    }

    /**
     * Builds "primaryDev-secondaryDev-copyGroup-primaryPath-secondaryPath"; e.g. primary devId
     * 100, secondary 200, group CG, path ids 1 and 2 give "100-200-CG-1-2", and the same result
     * comes from the object on either side.
     */
    public String getRemotePairId() {

        StorageEntity primary = (isPrimary) ? selfStorage : remoteStorage;
        StorageEntity secondary = (isPrimary) ? remoteStorage : selfStorage;

        // The path ids are swapped together with the storages, so the first path id is always the
        // primary side's even when this object is the secondary.
        Integer selfPath = (isPrimary) ? selfPathGroupId : remotePathGroupId;
        Integer remotePath = (isPrimary) ? remotePathGroupId : selfPathGroupId;

        StringBuilder bulder = new StringBuilder();
        // The device and group prefix is written only when both storages are known; otherwise the
        // key is just the path ids, such as "1-2".
        if ((primary != null) && (secondary != null)) {
            bulder
                .append(primary.getDevId())
                .append("-")
                .append(secondary.getDevId())
                .append("-")
                .append(copyGroupName)
                .append("-");
        }

        if (selfPath != null) {
            bulder.append(selfPath);
        }
        // This separator is always written, so with no storage and no path ids the key is "-".
        bulder.append("-");
        if (remotePath != null) {
            bulder.append(remotePath);
        }

        return bulder.toString();
    }

    public List<PairInfo> getRemotePairInfos() {
        return remotePairInfos;
    }

    public List<PairInfo> getSelfPairInfos() {
        return selfPairInfos;
    }

    /**
     * remoteインスタンスを維持する必要があるか否か
     */
    public boolean isRemoteInstanceRequired() {
        return remoteInstanceRequired;
    }
}
