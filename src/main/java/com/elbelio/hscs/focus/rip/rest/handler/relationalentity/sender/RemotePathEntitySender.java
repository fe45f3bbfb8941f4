/*
 * Sends the data of every other storage known in temporary information, for both remote path group
 * and remote iSCSI port requests. It uses only the base init and transfers only on GET.
 */
package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.base.EntitySenderBase;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender.util.EntitySenderUtils;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;

import java.util.List;

public class RemotePathEntitySender extends EntitySenderBase {

    @Override
    public Long transferCollection() throws RipException {
        // Stays null, and is returned as null, for any method other than GET.
        Long relationalEntityId = null;

        String method = requestData.getContext().getHttpMethod();

        // Each listed storage first has its HTTPS port cleared when this storage lacks the
        // CIPHER_PROXY_HM800 function.
        if (AllowMethod.GET.name().equalsIgnoreCase(method)) {
            // Retrieve remote-defined storage data from temporary information
            List<StorageEntity> list = TemporaryInformationSwitchAccessUtils.findStorageExceptSelfDevId(rip, storage.getDevId(), null);

            //The CIPHER_PROXY_HM800 time version check
            EntitySenderUtils.restrainStorageEntityList(storage, list);

            // Send remote-defined storage data
            relationalEntityId = transferer.transferList(relationalEntityId, StorageEntity.class, list);
        }
        return relationalEntityId;
    }
}
