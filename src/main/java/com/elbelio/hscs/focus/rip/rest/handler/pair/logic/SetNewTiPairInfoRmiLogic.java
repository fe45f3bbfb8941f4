/*
 * Builds TI pair models from snapshot groups rather than from a direct pair query. setTiPairInfo
 * fetches every snapshot group through GetSnapShotPairInfoLogic using the manager context and
 * authentication, then walks each group's nested snapshots. Only snapshots whose pvol ldev id
 * appears in the target's candidate list become TiPairLogicModel entries, which are appended to
 * the caller's list with their fields copied across.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.TiPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.TiPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.GetSnapShotPairInfoLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;

import java.util.List;

public class SetNewTiPairInfoRmiLogic extends SetTiPairInfoRmiIF {

    /**
     * One helper per instance, used for the group query in setTiPairInfo.
     */
    private GetSnapShotPairInfoLogic logic = new GetSnapShotPairInfoLogic();

    public SetNewTiPairInfoRmiLogic(TiPairTarget target) {
        super(target);
    }

    @Override
    public void setTiPairInfo(List<TiPairLogicModel> tiPairList, List<RmiInterfaceLdevIndex> ldev,
            IRmiInterfaceConnection connection, TiPairTarget target, RipManagerContext ripContext,
            Authentication auth) throws RipException {

        // snapshot + shadow volume
        List<SnapShotGroup> snapShotGroupList = logic.getAllSnapShotGroupsByRmi(ripContext, auth);
        for (SnapShotGroup snapShotGroup : snapShotGroupList) {
            List<SnapShotGroup> SnapShotGroupList = snapShotGroup.getSnapshots();
            // The outer list holds groups, and each group's getSnapshots list holds the per-pair
            // entries that are actually converted.
            for (SnapShotGroup insnapShotGroup : SnapShotGroupList) {
                //target.getCandidateLdevIdList() contain all shadow volume, here need to filter data
                if (!target.getCandidateLdevIdList().contains(insnapShotGroup.getPvolLdevId())) {
                    continue;
                }
                // Fields are copied as they are, with no conversion, so status and split time keep
                // the form the snapshot group query returned.
                TiPairLogicModel tiPair = new TiPairLogicModel();
                tiPair.setSnapshotGroupName(insnapShotGroup.getSnapshotGroupName());
                tiPair.setPvolLdevId(insnapShotGroup.getPvolLdevId());
                tiPair.setSvolLdevId(insnapShotGroup.getSvolLdevId());
                tiPair.setSnapshotPoolId(insnapShotGroup.getSnapshotPoolId());
                tiPair.setStatus(insnapShotGroup.getStatus());
                tiPair.setConsistencyGroupId(insnapShotGroup.getConsistencyGroupId());
                tiPair.setConcordanceRate(insnapShotGroup.getConcordanceRate());
                tiPair.setMuNumber(insnapShotGroup.getMuNumber());
                tiPair.setSplitTime(insnapShotGroup.getSplitTime());
                tiPair.setIsClone(insnapShotGroup.getIsClone());
                tiPair.setCanCascade(insnapShotGroup.getCanCascade());
                tiPairList.add(tiPair);
            }
        }

    }
}
