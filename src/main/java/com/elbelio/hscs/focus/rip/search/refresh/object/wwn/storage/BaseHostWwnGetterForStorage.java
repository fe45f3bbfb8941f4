/*
 * Converts HbaWwn records into HostWwnEntity rows for the refresh, and records one WwnEntity per
 * distinct WWN string in a map on the instance as a side effect. Subclasses obtain the storage
 * data and either pass it to hbaWwnToHostWwnEntity or put into the map themselves.
 * getWwnEntityList then reports every WWN gathered so far by this getter.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage;

import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.HostWwnEntityCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HBA WWN information base class(Used for general purpose)
 * 
 *
 */
public abstract class BaseHostWwnGetterForStorage extends
        BaseStorageGetter<HostWwnEntity> {
    /**
     * Keyed by the WWN string, so a second entity with the same WWN replaces the first and the map
     * holds one entry per WWN; nothing in these classes clears it.
     */
    protected Map<String, WwnEntity> wwnEntityMap = new HashMap<String, WwnEntity>();

    /**
     * @param refreshCommonData
     *            Refresh processing common data
     */
    public BaseHostWwnGetterForStorage(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * Get WwnEntity from existing information
     * @return WwnEntity information
     */
    public List<WwnEntity> getWwnEntityList() {
        // Builds a new list on each call, so changing it leaves the map untouched; order follows
        // HashMap iteration and is unspecified.
        List<WwnEntity> wwnEntityList = new ArrayList<WwnEntity>();
        for (WwnEntity wwnEntity : wwnEntityMap.values()) {
            wwnEntityList.add(wwnEntity);
        }
        return wwnEntityList;
    }

    /**
     * Convert from HbaWwn to HostWwnEntity list
     * @param hbaWwnList HbaWwn list
     * @return WwnEntity information
     */
    protected List<HostWwnEntity> hbaWwnToHostWwnEntity(List<HbaWwn> hbaWwnList) {

        List<HostWwnEntity> result = new ArrayList<HostWwnEntity>();

        for (HbaWwn hbaWwn : hbaWwnList) {
            // One HostWwnEntity is added per input record, so the result keeps duplicates; only
            // the map deduplicates. For example, the same WWN in two host groups gives two results
            // but one map entry.
            result.add(HostWwnEntityCreator.hbaWwnToHbaWwnEntity(
                    refreshCommonData.getRestAuth().getStorage(), hbaWwn));
            WwnEntity wwnEntity = HostWwnEntityCreator.wwnToWwnEntity(hbaWwn);
            wwnEntityMap.put(wwnEntity.getWwn(), wwnEntity);
        }

        return result;
    }
}
