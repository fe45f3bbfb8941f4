/*
 * Sends the relational entities a remote copy pair request needs: the remote storage's data and
 * the pair records between this storage and it. init picks the remote storage device ID from the
 * request, and transferCollection passes it to the same helper the copy group sender uses, so init
 * must run first.
 */
package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.base.EntitySenderBase;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender.util.EntitySenderUtils;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;

public class RemoteCopyPairEntitySender extends EntitySenderBase {

    /**
     * Set only in init; null before.
     */
    private String remoteStorageDeviceId;

    @Override
    public void init(RipManagerContext rip, StorageEntity storage, RequestData requestData) {
        super.init(rip, storage, requestData);
        String method = requestData.getContext().getHttpMethod();

        // A POST creates the pair, so no object ID exists yet and the ID is read from the body;
        // other methods name an existing pair through its object ID.
        if (AllowMethod.POST.name().equalsIgnoreCase(method)) {
            // Creating a Remote Copy pair
            // Get remoteStorageDeviceId from RootModel to be registered in the pair
            RemotePair bodyPair = (RemotePair) requestData.getBodyRootModel();
            remoteStorageDeviceId = bodyPair.getRemoteStorageDeviceId();
        } else {
            RemoteCopyPairObjectIdModel id = (RemoteCopyPairObjectIdModel) requestData.getObjectIdModel();
            remoteStorageDeviceId = id.getRemoteStorageDeviceId();
        }
    }

    @Override
    public Long transferCollection() throws RipException {
        // A null ID from the helper is passed straight back to the caller.
        return EntitySenderUtils.sendEntitiesForRemoteCopy(transferer, rip, storage, remoteStorageDeviceId);
    }
}
