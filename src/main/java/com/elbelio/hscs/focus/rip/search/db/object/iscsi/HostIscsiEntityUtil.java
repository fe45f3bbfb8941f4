/*
 * Converts REST HbaIscsi objects into search-database entities. hbaIscsiToHostIscsiEntity fills
 * only the device id, host iSCSI id and nickname, leaving the host group and iSCSI uks for the
 * caller. hbaIscsiToIscsiEntity copies only the iSCSI name, leaving the uk unset.
 */
package com.elbelio.hscs.focus.rip.search.db.object.iscsi;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;

public class HostIscsiEntityUtil {

    public static HostIscsiEntity hbaIscsiToHostIscsiEntity(StorageEntity storage,
            HbaIscsi hbaIscsi) {
        HostIscsiEntity hostIscsiEntity = new HostIscsiEntity();

        hostIscsiEntity.setStorageDeviceId(storage.getDevId());
        hostIscsiEntity.setHostIscsiId(hbaIscsi.getHostIscsiId());
        hostIscsiEntity.setIscsiNickname(hbaIscsi.getIscsiNickname());

        return hostIscsiEntity;
    }

    public static IscsiEntity hbaIscsiToIscsiEntity(HbaIscsi updatedHbaIscsi) {
        IscsiEntity iscsiEntity = new IscsiEntity();

        iscsiEntity.setIscsiName(updatedHbaIscsi.getIscsiName());

        return iscsiEntity;
    }
}
