/*
 * Sends the data of one remote storage for a remote instance action. init reads the remote storage
 * device ID from the action template parameters in the request body. transferCollection then looks
 * that storage up in temporary information, clears its HTTPS port when this storage lacks the
 * CIPHER_PROXY_HM800 function, and transfers it, throwing when no relational entity ID comes back.
 */
package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.base.EntitySenderBase;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender.util.EntitySenderUtils;
import com.elbelio.hscs.focus.rip.rest.handler.rmcli.RemotePairInstanceTemplate;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoteInstanceEntitySender extends EntitySenderBase {

    /**
     * Taken from the RemotePairInstanceTemplate in init; null before.
     */
    private String remoteStorageDeviceId;



    @Override
    public void init(RipManagerContext rip, StorageEntity storage, RequestData requestData) {
        super.init(rip, storage, requestData);
        // The casts expect the body to be an action template whose parameters are a
        // RemotePairInstanceTemplate; a body of another type throws ClassCastException.
        ActionTemplateBodyModel bodyModel = (ActionTemplateBodyModel) requestData.getBodyRootModel();
        RemotePairInstanceTemplate template = (RemotePairInstanceTemplate) bodyModel.getParameters();

        remoteStorageDeviceId = template.getRemoteStorageDevId();
    }

    @Override
    public Long transferCollection() throws RipException {
        Long relationalEntityId = null;

        // Retrieve remote-defined storage data from temporary information
        StorageEntity storage = TemporaryInformationSwitchAccessUtils.findFirstFromStorageDevId(rip, remoteStorageDeviceId, null);
        // The local storage variable hides the field, so the version check below names
        // this.storage to test this storage, while the list holds the remote one.
        List<StorageEntity> list = new ArrayList<>();
        list.add(storage);

        //The CIPHER_PROXY_HM800 time version check
        EntitySenderUtils.restrainStorageEntityList(this.storage, list);

        // Send remote-defined storage data
        relationalEntityId = transferer.transferList(relationalEntityId, StorageEntity.class, list);

        // transferList was given null as its starting ID, so a null result is raised as an SVP
        // connection failure naming the remote device.
        if (relationalEntityId == null) {
            LogMsg errorMsg =  RipMessage.get().REST_SVP_CONNECTION_FAILED(storage.getDevId());
            throw new RipException(errorMsg);
        }

        return relationalEntityId;
    }
}
