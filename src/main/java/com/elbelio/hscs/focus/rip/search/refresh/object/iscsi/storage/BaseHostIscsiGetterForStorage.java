/*
 * Turns HbaIscsi records fetched by a subclass into HostIscsiEntity rows for the current storage,
 * and records a matching IscsiEntity for each one as a side effect. Subclasses call
 * hbaIscsiToHostIscsiEntity from their getStorageData implementations. After the getters run,
 * getIscsiEntityList returns the iSCSI entities gathered so far. The map keeps growing across
 * calls on the same instance, because nothing in these classes clears it.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage;

import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.HostIscsiEntityCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: HostIscsiGetter Base for Storage</p>
 */
public abstract class BaseHostIscsiGetterForStorage extends BaseStorageGetter<HostIscsiEntity> {
    /**
     * Stores iscsiEntity if found in hostIscsiEntities.
     */
    protected Map<String, IscsiEntity> iscsiEntityMap;

    /**
     * Constructor.
     *
     * @param refreshCommonData Refresh Data
     */
    public BaseHostIscsiGetterForStorage(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
        // The map is created empty per instance, so entities are only shared between calls made on
        // the same getter.
        iscsiEntityMap = new HashMap<String, IscsiEntity>();
    }

    /**
     * Get IscsiEntity List.
     *
     * @return IscsiEntity List
     */
    public List<IscsiEntity> getIscsiEntityList() {
        // Copies the map values into a new list, so changes to the returned list do not touch the
        // map; the order follows HashMap iteration, not insertion.
        List<IscsiEntity> iscsiEntityList = new ArrayList<IscsiEntity>();
        for (IscsiEntity iscsiEntity : iscsiEntityMap.values()) {
            iscsiEntityList.add(iscsiEntity);
        }
        return iscsiEntityList;
    }

    /**
     * Convert List of Hba Iscsi to HostIscsiEntity.
     * @param hbaIscsiList Hba Iscsi List
     * @return HostIscsiEntity List
     */
    protected List<HostIscsiEntity> hbaIscsiToHostIscsiEntity(List<HbaIscsi> hbaIscsiList) {
        List<HostIscsiEntity> result = new ArrayList<HostIscsiEntity>();

        for (HbaIscsi hbaIscsi : hbaIscsiList) {
            // Each host entity is tied to the storage of the current REST authentication.
            result.add(HostIscsiEntityCreator.hbaIscsiToHostIscsiEntity
                    (refreshCommonData.getRestAuth().getStorage(),
                            hbaIscsi));

            IscsiEntity iscsiEntity = HostIscsiEntityCreator.hbaIscsiToIscsiEntity
                    (hbaIscsi);

            // Keyed by iSCSI name: two HBAs with the same name give two host entities in the
            // result but only one IscsiEntity, and the later one replaces the earlier.
            iscsiEntityMap.put(iscsiEntity.getIscsiName(), iscsiEntity);
        }
        return result;
    }
}
