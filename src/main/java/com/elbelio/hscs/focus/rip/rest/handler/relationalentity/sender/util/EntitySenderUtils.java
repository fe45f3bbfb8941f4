package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.sender.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.transfer.EntityTransferer;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared sending steps for the remote entity senders.
 */
public class EntitySenderUtils {

    /**
     * Sends the remote storage first and then the pair rows from this storage to it. The ID
     * returned by the first transfer is passed into the second, so both transfers attach to one
     * relational entity.
     */
    public static Long sendEntitiesForRemoteCopy(EntityTransferer transferer, RipManagerContext rip, StorageEntity storage, String remoteStorageDeviceId) throws RipException {
        Long relationalEntityId = null;
        // Retrieve remote-defined storage data from temporary information
        List<StorageEntity> list = new ArrayList<>();
        StorageEntity storageEntity = TemporaryInformationSwitchAccessUtils.findStorageByDevId(rip, remoteStorageDeviceId, null);
        list.add(storageEntity);

        //The CIPHER_PROXY_HM800 time version check
        EntitySenderUtils.restrainStorageEntityList(storage, list);

        // Send that information
        relationalEntityId = transferer.transferList(relationalEntityId, StorageEntity.class, list);

        // Send storage pair information from the DB between this storage and the remote storage.
        try (EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class)) {
            // The parameter order must match the placeholders: this storage is the self side and
            // the remote storage is the partner side.
            Object[] param = { storage.getDevId(), remoteStorageDeviceId };
            List<StoragePairEntity> pairList = pea.find("where self_dev_id = ? and partner_dev_id = ?", param);
            relationalEntityId = transferer.transferList(relationalEntityId, StoragePairEntity.class, pairList);
        }
        return relationalEntityId;
    }

    /**
     * Clears the HTTPS port of the listed storages if the CIPHER_PROXY_HM800
     * function is not available on the storage.
     * @param storage storage whose version is checked
     * @param list storages to restrain
     * @throws RipException if the version check fails
     */
    public static void restrainStorageEntityList(StorageEntity storage, List<StorageEntity> list) throws RipException {

        // The version check is made against this storage's SVP with a 60000 ms timeout. The listed
        // remote storages are then changed in place.
        try {
            if (!RestVersionUtil.isAvailableFunction("CIPHER_PROXY_HM800",
                    storage.getSvpIp(), storage.getMappWebServerHttpsPort(), 60000)) {
                // Clearing the port makes the transferred copies carry no HTTPS port when this
                // storage does not support the function.
                for (StorageEntity remoteStorageInfo : list) {
                    remoteStorageInfo.setMappWebServerHttpsPort(null);
                }
            }
        } catch (RipException e) {
            // A failed version check is rethrown as a communication failure wrapping the cause.
            LogMsg msg = RipMessage.get().FW_COMMUNICATION_FAILED();
            throw new RestException(msg, e);
        }
    }
}
