/*
 * Builds TI pair models from a snapshot-pair RMI query. setTiPairInfo sends MRCFgetQSPairInfo for
 * the given ldev indexes with pvol reporting enabled, then setTiPairInfoRmi reads the pair-ldev
 * list from the first reply's status block. Each entry with a nonzero volume attribute becomes one
 * TiPairLogicModel. Its pvol and svol numbers are computed from LDKC, CU and LDEV parts by
 * StorageUtil.convertLdevNumber, and its status comes from convert2ThinImagePairStatus, which
 * combines pair and pool status.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiThinImagePairStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.RmiInterfaceSnapshotMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetQSPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetQSPairLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetQSPairStatus;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.enums.ThinImagePairStatus;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.TiPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.TiPairLogicModel;

import java.util.List;
import java.util.Set;

public class SetOldTiPairInfoRmiLogic extends SetTiPairInfoRmiIF {
    private RmiApiController rmiController;

    public SetOldTiPairInfoRmiLogic(RipManagerContext ripContext, TiPairTarget target) {
        super(target);
        this.rmiController = ripContext.getRmiApiCtrl();
    }

    @Override
    public void setTiPairInfo(List<TiPairLogicModel> tiPairList, List<RmiInterfaceLdevIndex> ldev,
            IRmiInterfaceConnection connection, TiPairTarget target, RipManagerContext ripContext,
            Authentication auth) throws RipException {

        List<RmiInterfaceMRCFgetQSPair> rmiResponse = getTiPairInfoRmi(ldev, connection);
        // getLdevList converts the same index list into a set of ldev numbers that is passed along
        // with the reply.
        setTiPairInfoRmi(tiPairList, rmiResponse, getLdevList(ldev), target, connection, ripContext);
    }

    /**
     * Sends one request carrying all the ldev indexes with pvol reporting switched on and hands
     * back the controller's reply list.
     */
    private List<RmiInterfaceMRCFgetQSPair> getTiPairInfoRmi(List<RmiInterfaceLdevIndex> ldevList,
            IRmiInterfaceConnection connection) throws RipException {
        List<RmiInterfaceMRCFgetQSPair> tcPairList = null;

        RmiInterfaceMRCFgetQSPair inputRmiData = new RmiInterfaceMRCFgetQSPair();
        inputRmiData.setPvolEnable(true);
        inputRmiData.setLdevIndexList(ldevList);
        tcPairList = this.rmiController.invoke(connection,
                RmiInterfaceSnapshotMeta.MRCFgetQSPairInfo, new RmiInterfaceMRCFgetQSPair[]{inputRmiData});
        if (tcPairList == null) {
            Assert.fail();
        }

        return tcPairList;
    }

    private void setTiPairInfoRmi(List<TiPairLogicModel> tiPairList, List<RmiInterfaceMRCFgetQSPair> rmiResult,
            Set<Integer> ldevIdSet, TiPairTarget target, IRmiInterfaceConnection rmiConnection,
            RipManagerContext ripContext) throws RipException {
        // Only the first reply element is read, so the list must hold at least one entry.
        RmiInterfaceMRCFgetQSPair oldTiPair = rmiResult.get(0);

        RmiInterfaceMRCFgetQSPairStatus qSPairStatus = oldTiPair.getQsPairStatus();
        List<RmiInterfaceMRCFgetQSPairLdev> QSPairLdev2List = qSPairStatus.getRestQsPairLdev2();
        for (RmiInterfaceMRCFgetQSPairLdev qSPairLdev2 : QSPairLdev2List) {
            // The model is created and given its pvol id for every entry, but it is added to
            // tiPairList only inside the volAtrb branch, so entries with volume attribute 0
            // produce nothing.
            TiPairLogicModel tiPair = new TiPairLogicModel();
            RmiInterfaceLdevIndex pvolLdev = qSPairLdev2.getLdevIndex();
            int pDkcNumber = pvolLdev.getLdkcNumber();
            int pCuNumber = pvolLdev.getCuId();
            int pLdevId = pvolLdev.getLdevId();
            int pvolLdevId = StorageUtil.convertLdevNumber(pDkcNumber, pCuNumber, pLdevId);
            tiPair.setPvolLdevId(pvolLdevId);

            //has svol info
            if (qSPairLdev2.getVolAtrb() != 0) {
                RmiInterfaceLdevIndex svolLdev = qSPairLdev2.getPairLdevIndex();
                int sDkcNumber = svolLdev.getLdkcNumber();
                int sCuNumber = svolLdev.getCuId();
                int sLdevId = svolLdev.getLdevId();
                int svolLdevId = StorageUtil.convertLdevNumber(sDkcNumber, sCuNumber, sLdevId);
                tiPair.setSvolLdevId(svolLdevId);
                tiPair.setMuNumber((int) qSPairLdev2.getMuNum());
                tiPair.setSnapshotPoolId((int) qSPairLdev2.getPoolId());

                ThinImagePairStatus status = convert2ThinImagePairStatus(qSPairLdev2.getPairStatus(),
                        qSPairLdev2.getPoolStatus());
                // A pair status with no mapping yields null and is reported as the literal OTHER
                // rather than left empty.
                if (status == null) {
                    tiPair.setStatus("OTHER");
                } else {
                    tiPair.setStatus(status.getThinImagePairStatusValue());
                }

                //Note old commandDevice, ctgId is -1 when ctgid not set by user
                if (qSPairLdev2.getCtgId() != -1) {
                    tiPair.setConsistencyGroupId((int) qSPairLdev2.getCtgId());
                }
                tiPair.setConcordanceRate((int) qSPairLdev2.getPairRate());
                // The snapshot date is copied only for PSUS and PSUP; a null status fails both
                // checks, so pairs reported as OTHER get no split time.
                if (ThinImagePairStatus.PSUS.equals(status) || ThinImagePairStatus.PSUP.equals(status)) {
                    tiPair.setOldSplitTime(qSPairLdev2.getSnapshotDate());
                }
                // Entries from this query never set clone or cascade, so both flags are always
                // FALSE here.
                tiPair.setIsClone(Boolean.FALSE);
                tiPair.setCanCascade(Boolean.FALSE);
                tiPairList.add(tiPair);
            }
        }
    }

    /**
     * Any nonzero pool status counts as the pool warning threshold being exceeded. The pair status
     * code is first mapped to RmiThinImagePairStatus and then, with that flag and a fixed FALSE
     * third argument, to the REST status. Example: poolStatus 0 passes false, and poolStatus 3
     * passes true.
     */
    private static ThinImagePairStatus convert2ThinImagePairStatus(int pairStatus, int poolStatus) {
        Boolean isPoolWarningThresholdOver = poolStatus != 0;
        RmiThinImagePairStatus rmiThinImagePairStatus = RmiThinImagePairStatus.getRmiThinImagePairStatus(pairStatus);
        return ThinImagePairStatus
                .getThinImagePairStatus(rmiThinImagePairStatus, isPoolWarningThresholdOver, Boolean.FALSE);
    }
}
