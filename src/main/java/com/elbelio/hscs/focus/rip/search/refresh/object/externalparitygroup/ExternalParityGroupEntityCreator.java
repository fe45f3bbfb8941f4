/*
 * Builds one search-database ExternalParityGroupEntity from one external parity group model read
 * from a storage. The single static method copies the group's own fields and adds the storage's
 * device id, so the same group id on two storages becomes two distinct rows. Both storage getters
 * call it once per fetched group. The class is never instantiated.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;

public class ExternalParityGroupEntityCreator {
    /**
     * The constructor always throws, so the class can be used only through its static method.
     */
    private ExternalParityGroupEntityCreator() {
        throw Assert.unsupported();
    }

    public static ExternalParityGroupEntity externalParityGroupToExternalParityGroupEntity(StorageEntity storage,
            ExternalParityGroup externalParityGroup) {
        ExternalParityGroupEntity externalParityGroupEntity = new ExternalParityGroupEntity();

        externalParityGroupEntity.setExternalParityGroupId(externalParityGroup.getExternalParityGroupId());
        // The device id comes from the storage argument, not from the group. Together with the
        // group id, it is the pair the adjuster matches rows on.
        externalParityGroupEntity.setStorageDeviceId(storage.getDevId());
        externalParityGroupEntity.setUsedCapacityRate(externalParityGroup.getUsedCapacityRate());
        externalParityGroupEntity.setAvailableVolumeCapacity(externalParityGroup.getAvailableVolumeCapacity());
        externalParityGroupEntity.setEmulationType(externalParityGroup.getEmulationType());
        externalParityGroupEntity.setClprId(externalParityGroup.getClprId());

        return externalParityGroupEntity;
    }
}
