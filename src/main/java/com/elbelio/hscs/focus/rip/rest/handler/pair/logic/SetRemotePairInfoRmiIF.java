package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.StorageSeriesForRmi;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shared base for remote copy pair logic; captures the local storage serial and RMI storage type
 * once per instance.
 */
public abstract class SetRemotePairInfoRmiIF {
    protected final String localStorageSerialNumber;
    protected final Integer localStorageStorageType;

    /**
     * @param target A data transfer object to contain local storage entity.
     */
    public SetRemotePairInfoRmiIF(RemoteCopyPairTarget target) {
        // Throws NullPointerException if target or its local storage is null, though
        // getStorageType itself accepts a null entity.
        localStorageSerialNumber = String.valueOf(target.getLocalStorage().getSerialNumber());
        localStorageStorageType = getStorageType(target.getLocalStorage());
    }

    /**
     * Check if the copy pair status is simplex or not.
     * 
     * @param pairStatus The status of copy pair.
     * @return True if the status is not simplex, otherwise false.
     */
    protected boolean isNotSimplex(int pairStatus) {
        CopyPairStatus copyPairStatus = CopyPairStatus.convertCopyPairStatus(pairStatus);
        return !CopyPairStatus.SMPL.equals(copyPairStatus);
    }

    /**
     * Fill up the inventory details of remote copy pair.
     * 
     * @param remotePairList The result of remote copy pair logic
     * @param ldev Ldev index which represents volume id of local and remote storages
     * @param connection connection to the storage.
     * @param target The data transfer object for remote storages information
     * @throws RipException When an error occurs during the logic.
     */
    abstract public void setRemotePairInfo(List<RemoteCopyPairLogicModel> remotePairList,
            List<RmiInterfaceLdevIndex> ldev, IRmiInterfaceConnection connection, RemoteCopyPairTarget target)
            throws RipException;

    /**
     * Converts each LDKC/CU/LDEV index to one LDEV number; duplicate indexes collapse into a
     * single entry.
     */
    protected Set<Integer> getLdevList(List<RmiInterfaceLdevIndex> ldevIndexList) {
        Set<Integer> ldevIdSet = new HashSet<Integer>();
        for (RmiInterfaceLdevIndex ldevIndex : ldevIndexList) {
            ldevIdSet.add(
                    StorageUtil.convertLdevNumber(ldevIndex.getLdkcNumber(), ldevIndex.getCuId(), ldevIndex.getLdevId()));
        }
        return ldevIdSet;
    }

    /**
     * Returns -1 when the entity or its model is null or the series has no RMI storage type.
     */
    private Integer getStorageType(StorageEntity entity) {
        if (entity == null || entity.getModel() == null) {
            return -1;
        }

        switch (entity.getModel().getSeries()) {
            // HM800, HM850 and HM900 all share one RMI series value.
            case HM800:
            case HM850:
            case HM900:
                return StorageSeriesForRmi.HM800_HM850_HM900_SERIES.getStorageSeriesValue();
            case R800:
                return StorageSeriesForRmi.R800_SERIES.getStorageSeriesValue();
            case R900:
                return StorageSeriesForRmi.R900_SERIES.getStorageSeriesValue();
            default:
                return -1;
        }
    }
}
