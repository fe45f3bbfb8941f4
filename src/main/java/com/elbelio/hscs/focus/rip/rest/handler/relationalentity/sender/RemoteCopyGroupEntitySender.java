/*
 * Sends the relational entities a remote copy group request needs: the remote storage's data and
 * the pair records between this storage and it. init works out the remote storage device ID after
 * the base init builds the transferer, and transferCollection hands both to
 * EntitySenderUtils.sendEntitiesForRemoteCopy, so init must run first.
 */
package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.base.EntitySenderBase;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender.util.EntitySenderUtils;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteCopyGroupQueryModel;

public class RemoteCopyGroupEntitySender extends EntitySenderBase {

    /**
     * Device ID of the remote storage; null until init runs.
     */
    private String remoteStorageDeviceId;

    @Override
    public void init(RipManagerContext rip, StorageEntity storage, RequestData requestData) {
        super.init(rip, storage, requestData);
        String method = requestData.getContext().getHttpMethod();
        // The method is compared ignoring case. A GET with no object ID is a collection query, so
        // the ID comes from the query filter; any other request addresses one group and reads it
        // from the object ID model.
        if (AllowMethod.GET.name().equalsIgnoreCase(method) && requestData.getObjectIdModel() == null) {
            RemoteCopyGroupQueryModel queryModel = (RemoteCopyGroupQueryModel) requestData.getQueryModel();
            remoteStorageDeviceId = queryModel.getRemoteStorageDeviceId();
        } else {
            RemoteCopyGroupObjectIdModel id = (RemoteCopyGroupObjectIdModel) requestData.getObjectIdModel();
            remoteStorageDeviceId = id.getRemoteStorageDeviceId();
        }
    }

    @Override
    public Long transferCollection() throws RipException {
        // The returned ID covers both the remote storage and the matching pair rows, because the
        // helper passes the same ID through both transfers.
        return EntitySenderUtils.sendEntitiesForRemoteCopy(transferer, rip, storage, remoteStorageDeviceId);
    }
}
