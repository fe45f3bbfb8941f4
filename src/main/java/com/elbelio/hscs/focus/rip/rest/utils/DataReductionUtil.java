package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;

import java.util.List;

/**
 *Description	: DataReductionUtil class.
 *
 */
public class DataReductionUtil {

    /**
    *Description    : Check whether any of the given LDEVs has a data reduction mode other than disabled.
    *
    * @param storageEntity StorageEntity.
    * @param session IChannel.
    * @param ldevIds List<Integer>.
    * @return boolean.
    * @throws RipException RipException.
    */
    public boolean checkDataReductionMode(
        final StorageEntity storageEntity, final IChannel session,
        final List<Integer> ldevIds) throws RipException {

        GetLdevLogic getLdevLogic = new GetLdevLogic();
        Ldev ldev = null;

        // LDEVs are fetched one at a time, and the loop stops at the first one whose mode is set
        // and is not "disabled". An empty list returns false.
        for (Integer ldevId : ldevIds) {
            ldev = getLdevLogic.getLdev(storageEntity, session, ldevId.toString(), false, false);
            // A null mode counts the same as "disabled", so an LDEV that reports no mode does not
            // make the result true.
            if (ldev.getDataReductionMode() != null &&
                !"disabled".equals(
                    ldev.getDataReductionMode())) {
                return true;
            }
        }
        return false;
    }
}
