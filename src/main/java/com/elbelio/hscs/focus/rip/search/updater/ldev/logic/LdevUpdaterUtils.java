package com.elbelio.hscs.focus.rip.search.updater.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static lookups of stored LDEV entities for one storage device.
 */
public class LdevUpdaterUtils {

    /**
     * Gets ldev entity from db. 
     * Please instantiate DatabaseController before call this method.
     * 
     * @param dbCtrl db controller
     * @param storageDeviceId storage device id
     * @param ldevObjectIdModel ldev object id
     * 
     * @return ldevEntity 
     *          If ldev entity exist, it's returned.
     * @throws RipException
     */
    public static LdevEntity getLdevEntity(
            DatabaseController dbCtrl, String storageDeviceId, LdevObjectIdModel ldevObjectIdModel) throws RipException {

        String ldevObjectId = FwUtil.createObjectId(ldevObjectIdModel);

        List<LdevEntity> ldevEntityList = null;

        ldevEntityList = DatabaseFindUtils.findColumnFromStorage(dbCtrl,
                                     		                     storageDeviceId,
                                                                 LdevEntity.class, 
                                                                 LdevEntityFieldDef.LdevId.getColumnFieldName(),
                                                                 ldevObjectId); 

        // No match returns null. More than one match for one LDEV ID is treated as an error and
        // throws SearchException.
        if (ldevEntityList == null || ldevEntityList.size() == 0) {
            return null;

        } else if (ldevEntityList.size() == 1) {
            return ldevEntityList.get(0);

        } else {
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();

            throw new SearchException(msg);
        }
    }

    /**
     * Searches ldev entity from pool Id.
     * Please instantiate DatabaseController before call this method.
     * 
     * @param dbCtrl db controller
     * @param storageDeviceId storage device id
     * @param poolObjectIdModel pool object id
     * 
     * @return ldevEntityList
     * @throws RipException
     */
    public static List<LdevEntity> getLdevEntityList(
            DatabaseController dbCtrl, String storageDeviceId, PoolObjectIdModel poolObjectIdModel) throws RipException {
        
        // Results of the composing pool ID search come first, followed by the pool ID search. An
        // entity matching both appears twice. Both lookups are expected to return non-null lists,
        // since addAll would fail on null.
        List<LdevEntity> resultLdevEntityList = new ArrayList<LdevEntity>();
        
        // find using composingPoolId.
        List<LdevEntity> ldevEntityList = null;

        ldevEntityList = DatabaseFindUtils.findColumnFromStorage(
                dbCtrl,
                storageDeviceId,
                LdevEntity.class, 
                LdevEntityFieldDef.ComposingPoolId.getColumnFieldName(), 
                poolObjectIdModel.getPoolId().toString());
        resultLdevEntityList.addAll(ldevEntityList);
        
        
        // find using poolId.
        ldevEntityList = DatabaseFindUtils.findColumnFromStorage(
                dbCtrl,
                storageDeviceId,
                LdevEntity.class, 
                LdevEntityFieldDef.PoolId.getColumnFieldName(), 
                poolObjectIdModel.getPoolId().toString());
        resultLdevEntityList.addAll(ldevEntityList);
        
        return resultLdevEntityList;
    }

    /**
     * Wraps an LDEV ID in an object ID model with no other fields set.
     */
    public static LdevObjectIdModel createLdevObjectIdModel(Integer ldevId) {

        LdevObjectIdModel ldevObjectIdModel = new LdevObjectIdModel();
        ldevObjectIdModel.setLdevId(ldevId);

        return ldevObjectIdModel;
    }
}
