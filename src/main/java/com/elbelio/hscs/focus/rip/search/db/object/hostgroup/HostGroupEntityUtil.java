/*
 * Maps a REST-model HostGroup onto a HostGroupEntity for the search database, copying the host
 * group fields one to one and adding the owning storage's device id. The three-argument overload
 * builds the same entity and then copies in the uk of a row already stored, so the result can be
 * written as an update of that row rather than as a new one.
 */
package com.elbelio.hscs.focus.rip.search.db.object.hostgroup;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;

public class HostGroupEntityUtil {

    public static HostGroupEntity hostGroupToHostGroupEntity(StorageEntity storage, HostGroup hostGroup) {
        HostGroupEntity hostGroupEntity = new HostGroupEntity();

        hostGroupEntity.setHostGroupId(hostGroup.getHostGroupId());
        hostGroupEntity.setHostGroupName(hostGroup.getHostGroupName());
        hostGroupEntity.setHostMode(hostGroup.getHostMode());
        hostGroupEntity.setIscsiName(hostGroup.getIscsiName());
        hostGroupEntity.setIscsiTargetDirection(hostGroup.getIscsiTargetDirection());
        hostGroupEntity.setAuthenticationMode(hostGroup.getAuthenticationMode());
        hostGroupEntity.setHostGroupNumber(hostGroup.getHostGroupNumber());
        hostGroupEntity.setPortId(hostGroup.getPortId());
        hostGroupEntity.setHostModeOptions(hostGroup.getHostModeOptions());
        // The device id comes from the storage argument, not from hostGroup.
        hostGroupEntity.setStorageDeviceId(storage.getDevId());

        return hostGroupEntity;
    }

    public static HostGroupEntity hostGroupToHostGroupEntity(StorageEntity storage,
            HostGroup hostGroup, HostGroupEntity originHostGroupEntity) {
        HostGroupEntity hostGroupEntity = hostGroupToHostGroupEntity(storage, hostGroup);
        hostGroupEntity.setUk(originHostGroupEntity.getUk());

        return hostGroupEntity;
    }
}
