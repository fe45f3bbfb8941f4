/*
 * Copies the LUN number, the LUN ID and the storage device ID from a REST Lun into a new
 * LunEntity. The LDEV and host group uks are left unset, and LunEntityRegisterForRest fills them
 * in.
 */
package com.elbelio.hscs.focus.rip.search.db.object.lun;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;

/**
 * LUN entity utility.
 *
 */
public class LunEntityUtil {

    /**
     * Rest"Lun" → LunEntity変換.
     * 
     * @param storage
     *            StorageEntity
     * @param lun
     *            Rest"Lun"
     * @return LunEntity
     */
    public static LunEntity lunToLunEntity(final StorageEntity storage, final Lun lun) {
        LunEntity lunEntity = new LunEntity();
        lunEntity.setLun(lun.getLun());
        // The REST LUN ID is taken as given, and callers use it as the update/insert key.
        lunEntity.setLunId(lun.getLunId());
        lunEntity.setStorageDeviceId(storage.getDevId());
        return lunEntity;
    }
}
