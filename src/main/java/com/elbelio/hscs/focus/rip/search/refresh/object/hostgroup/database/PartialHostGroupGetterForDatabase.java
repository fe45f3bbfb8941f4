/*
 * Static helper that reads host group entities already stored in the search database for a single
 * port, keyed by an object ID. Only port object IDs are handled; the query is limited to the
 * refresh's storage device ID and the port ID column.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.database;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.utils.MultiStageDatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

public class PartialHostGroupGetterForDatabase {

    /**
     * Throwing here blocks instantiation, including through reflection, because the class offers
     * only static methods.
     */
    private PartialHostGroupGetterForDatabase() {
        throw Assert.unsupported();
    }
    
    public static List<HostGroupEntity> getDatabaseEntityList
    (RefreshCommonData refreshCommonData, ObjectIdModelBase objectId) throws RipException {
        
        if(objectId instanceof PortObjectIdModel) {
            PortObjectIdModel portObjectIdModel = (PortObjectIdModel)objectId;
            return getHostGroupEntityList(refreshCommonData.getContext().getSearchDatabaseFacade(), 
                    refreshCommonData.getRestAuth().getStorage().getDevId(), portObjectIdModel);
        }

        // Any other object ID type, and null (for which instanceof is false), yields an empty list
        // rather than null.
        return new ArrayList<>();
    }
    
    /**
     * Filters on the port ID column named by HostGroupEntityFieldDef within the given storage
     * device. Host groups of other storages on the same port ID are therefore excluded.
     */
    private static List<HostGroupEntity> getHostGroupEntityList
    (SearchMultiStageDatabaseFacade searchDatabase, String storageDeviceId,PortObjectIdModel portObjectIdModel) throws RipException {
        
        return MultiStageDatabaseFindUtils.findColumnFromStorage(
                searchDatabase, storageDeviceId, HostGroupEntity.class,
                HostGroupEntityFieldDef.PortId.getColumnFieldName(), portObjectIdModel.getPortId());
    }

}
