/*
 * Plain holder for the parameters of a storage-pair deletion: the remote device id, whether the
 * pair is deleted on both sides, and the query whose data is used to build credentials for the
 * remote call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic;

import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

public class DeleteStorageTemplate {

    private String remoteStorageDeviceId;
    private boolean isMutualDeletion;
    private RestQuery query;

    public DeleteStorageTemplate() {
        super();
    }

    public String getRemoteStorageDeviceId() {
        return remoteStorageDeviceId;
    }

    public void setRemoteStorageDeviceId(String storageDeviceId) {
        this.remoteStorageDeviceId = storageDeviceId;
    }

    public boolean isMutualDeletion() {
        return isMutualDeletion;
    }

    public void setMutualDeletion(boolean isMutualRemove) {
        this.isMutualDeletion = isMutualRemove;
    }

    public RestQuery getQuery() {
        return query;
    }

    public void setQuery(RestQuery query) {
        this.query = query;
    }

}
