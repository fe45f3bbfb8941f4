/*
 * Shared base for the getters that read LUN data from the storage itself. It binds the getter to
 * the refresh's common data. It also gives subclasses one helper that turns LUN models read from
 * the storage into search database LUN entities, tagging each entity with the storage from the
 * REST authentication.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage;

import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.LunEntityCreator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLunGetterForStorage extends BaseStorageGetter<LunEntity>{

    // =========================================================================
    // Construction
    // =========================================================================

    /**
     * Construction
     *
     * @param refreshCommonData Refresh common data
     */
    public BaseLunGetterForStorage(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    // =========================================================================
    // Protected Methods
    // =========================================================================

    /**
     * Conversion from LUN information to LUN entity.
     *
     * @param lunList List of LUN information
     * @return List of LUN entity
     */
    protected List<LunEntity> lunToLunEntity(List<Lun> lunList) {

        // The output keeps input order and has one entity per Lun. An empty input gives an empty
        // list, and a null input fails with a NullPointerException in the loop.
        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();

        for(Lun lun : lunList) {
            // The storage is read again from refreshCommonData on each pass, so all entities are
            // tagged with the storage of the current REST authentication.
            LunEntity lunEntity = LunEntityCreator.lunToLunEntity(refreshCommonData.getRestAuth().getStorage(), lun);
            lunEntityList.add(lunEntity);
        }
        return lunEntityList;
    }
}
