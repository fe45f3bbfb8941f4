/*
 * Groups remote storages and storage pairs under a Long entity id, as arrays, in a bean extending
 * BodyRootModelBase. Each array can be set directly or built from a List, and whichever setter
 * runs last decides the stored array.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

public class RelationalEntityInformation extends BodyRootModelBase {

    private Long relationalEntityId;

    private RelationalRemoteStorage[] relationalRemoteStorages;

    private RelationalStoragePair[] relationalStoragePairs;

    /**
     * Builds a new array of exactly the list's size, which the list fills in place. Later adds to
     * the list do not reach the array, though the elements themselves are shared. A null list
     * throws NullPointerException, and an empty one gives an empty array.
     */
    public void setRelationalRemoteStorageList(List<RelationalRemoteStorage> remoteStorageList) {
        this.relationalRemoteStorages =
            remoteStorageList.toArray(new RelationalRemoteStorage[remoteStorageList.size()]);
    }

    /**
     * Same conversion as for the remote storage list, with the same null and empty behaviour.
     */
    public void setRelationalStoragePairList(List<RelationalStoragePair> storagePairList) {
        this.relationalStoragePairs =
            storagePairList.toArray(new RelationalStoragePair[storagePairList.size()]);
    }

    public Long getRelationalEntityId() {
        return relationalEntityId;
    }

    public void setRelationalEntityId(Long relationalEntityId) {
        this.relationalEntityId = relationalEntityId;
    }

    public RelationalRemoteStorage[] getRelationalRemoteStorages() {
        return relationalRemoteStorages;
    }

    public void setRelationalRemoteStorages(RelationalRemoteStorage[] relationalRemoteStorages) {
        this.relationalRemoteStorages = relationalRemoteStorages;
    }

    public RelationalStoragePair[] getRelationalStoragePairs() {
        return relationalStoragePairs;
    }

    public void setRelationalStoragePairs(RelationalStoragePair[] relationalStoragePairs) {
        this.relationalStoragePairs = relationalStoragePairs;
    }
}
