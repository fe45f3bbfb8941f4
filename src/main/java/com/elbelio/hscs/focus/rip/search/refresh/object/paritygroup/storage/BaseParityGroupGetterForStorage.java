/*
 * Shared base for the REST-connection and RM parity-group getters, holding the step that turns a
 * list of REST-model parity groups into search entities. Subclasses fetch the list their own way
 * and pass it here. Each element goes through ParityGroupEntityCreator with the storage from the
 * shared refresh data.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.storage;

import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.ParityGroupEntityCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseParityGroupGetterForStorage Abstract Class.
 */
public abstract class BaseParityGroupGetterForStorage extends BaseStorageGetter<ParityGroupEntity> {

    /**
     * Constructor.
     *
     * @param refreshCommonData Parameter refreshCommonData.
     */
    public BaseParityGroupGetterForStorage(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * ParityGroup convert to ParityGroupEntity.
     *
     * @param parityGroupList parameter parityGroupList.
     * @return List of ParityGroupEntity.
     */
    protected List<ParityGroupEntity> parityGroupToParityGroupEntity(List<ParityGroup> parityGroupList) {
        // The output keeps the input order and size, one entity per parity group. An empty input
        // yields an empty list, while a null list throws in the loop.
        List<ParityGroupEntity> resultList = new ArrayList<>();
        for (ParityGroup parityGroup : parityGroupList) {
            // The storage is looked up again for each element, and every entity in one call gets
            // the same device ID.
            resultList.add(ParityGroupEntityCreator
                .parityGroupToParityGroupEntity(refreshCommonData.getRestAuth().getStorage(), parityGroup));
        }
        return resultList;
    }
}
