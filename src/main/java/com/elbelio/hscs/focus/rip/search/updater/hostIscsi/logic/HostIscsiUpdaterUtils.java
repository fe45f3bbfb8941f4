/*
 * Static helpers that look up and build HostIscsiEntity rows. A lookup by host-iSCSI ID is scoped
 * to one storage device: zero matches give null, exactly one match is returned, and more matches
 * throw SearchException. Building a row converts the HbaIscsi, then fills in two foreign keys. The
 * host group's uk comes from port and host group number on the same device, and the IscsiEntity's
 * uk from the iSCSI name. Either parent missing throws, so both must be registered first.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostIscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.HostIscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.iscsi.HostIscsiEntityUtil;
import com.elbelio.hscs.focus.rip.search.updater.hostgroup.logic.HostGroupUpdaterUtils;

import java.util.List;

public class HostIscsiUpdaterUtils {

    public static HostIscsiEntity getHostIscsiEntity(DatabaseController dbCtrl, String storageDeviceId, HbaIscsiObjectIdModel hbaIscsiObjectIdModel) throws RipException{

        // The object ID string built from the model is the value stored in the HostIscsiId column.
        String hbaIscsiObjectId = FwUtil.createObjectId(hbaIscsiObjectIdModel);
        List<HostIscsiEntity> hostIscsiEntityList = null;

        hostIscsiEntityList = DatabaseFindUtils.findColumnFromStorage(dbCtrl, storageDeviceId, HostIscsiEntity.class, HostIscsiEntityFieldDef.HostIscsiId.getColumnFieldName(), hbaIscsiObjectId);
        if (hostIscsiEntityList == null || hostIscsiEntityList.size() == 0) {
            return null;
        }
        else if (hostIscsiEntityList.size() == 1) {
            return hostIscsiEntityList.get(0);
        }
        else {
            // More than one row for a single host-iSCSI ID breaks the expected uniqueness, so it
            // fails instead of picking one.
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
    }

    public static List<HostIscsiEntity> getHostIscsiEntityFromHostGroupUk(DatabaseController dbCtrl, String storageDeviceId, long hostGroupUk) throws RipException{
        // The numeric uk is turned into a string for the column match. Any number of rows may come
        // back, since a host group can hold several iSCSI names, and no uniqueness check is made.
        return DatabaseFindUtils.findColumnFromStorage(dbCtrl, storageDeviceId, HostIscsiEntity.class, HostIscsiEntityFieldDef.HostGroupUk.getColumnFieldName(), String.valueOf(hostGroupUk));
    }

    public static HostIscsiEntity createHostIscsiEntity(DatabaseController dbCtrl, StorageEntity storage, HbaIscsi hbaIscsi) throws RipException {
        HostIscsiEntity hostIscsiEntity = HostIscsiEntityUtil.hbaIscsiToHostIscsiEntity(storage, hbaIscsi);

        HostGroupObjectIdModel hostGroupObjectIdModel = HostGroupUpdaterUtils.createHostGroupObjectIdModel(hbaIscsi.getPortId(), hbaIscsi.getHostGroupNumber());
        HostGroupEntity hostGroupEntity = HostGroupUpdaterUtils.getHostGroupEntity(dbCtrl, storage.getDevId(), hostGroupObjectIdModel);
        // This lookup takes no device ID, so an iSCSI name is resolved without regard to storage
        // device.
        IscsiEntity iscsiEntity = IscsiUpdaterUtils.getIscsiEntity(dbCtrl, hbaIscsi.getIscsiName());

        // Fails rather than saving a row whose host group or iSCSI link cannot be filled in.
        if(hostGroupEntity == null || iscsiEntity == null) {
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }

        hostIscsiEntity.setHostGroupUk(hostGroupEntity.getUk());
        hostIscsiEntity.setIscsiUk(iscsiEntity.getUk());

        return hostIscsiEntity;
    }

    public static HostIscsiEntity createHostIscsiEntity(DatabaseController dbCtrl, StorageEntity storage, HbaIscsi hbaIscsi, HostIscsiEntity originHostIscsiEntity) throws RipException {
        // Reuses the full conversion and foreign-key lookup, then copies the existing row's uk so
        // the result carries the identity of the row being updated.
        HostIscsiEntity hostIscsiEntity = createHostIscsiEntity(dbCtrl, storage, hbaIscsi);
        hostIscsiEntity.setUk(originHostIscsiEntity.getUk());
        return hostIscsiEntity;
    }

    /**
     * Sets only the three fields that together form the host-iSCSI object ID.
     */
    public static HbaIscsiObjectIdModel createHbaIscsiObjectIdModel(String portId, Integer hostGroupNumber, String iscsiName) {
        HbaIscsiObjectIdModel hbaIscsiObjectIdModel = new HbaIscsiObjectIdModel();
        hbaIscsiObjectIdModel.setPortId(portId);
        hbaIscsiObjectIdModel.setHostGroupNumber(hostGroupNumber);
        hbaIscsiObjectIdModel.setIscsiName(iscsiName);

        return hbaIscsiObjectIdModel;
    }

}
