/*
 * Reads pair summaries for a set of volumes through the RJiHAgetPair RMI call and turns each
 * non-simplex summary into a RemoteCopyPairLogicModel appended to the caller's list.
 * setRemotePairInfo is the entry point. getRemotePairInfoRmi sends one request carrying the ldev
 * indexes. setRemotePairInfoRmi then walks the summaries of the first reply and hands the primary
 * and secondary volume fields to setGadPairVolumeInfo. The local storage serial and type are fixed
 * by the base class at construction, and the RMI controller comes from the manager context.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability.RmiInterfaceHighAvailabilityMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceHAget1PairSummary;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceInputHAPairParam;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceRJiHAgetPair;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;

import java.util.List;
import java.util.Set;

public class SetGadPairInfoRmiLogic extends SetRemotePairInfoRmiIF {
    /**
     * Taken from the manager context at construction and used only for the single invoke in
     * getRemotePairInfoRmi.
     */
    RmiApiController rmiController;

    public SetGadPairInfoRmiLogic(RipManagerContext ripContext, RemoteCopyPairTarget target) {
        super(target);
        this.rmiController = ripContext.getRmiApiCtrl();
    }

    /**
     * The attr value decides which side is local. Attr 1 puts this storage's ldev, serial and type
     * on the pvol side and the partner's on the svol side, attr 2 swaps them, and any other attr
     * leaves every volume field unset. Example: attr 2, ldev 100 and pairLdev 200 give svolLdevId
     * 100 with the local serial, and pvolLdevId 200 with pairSn.
     */
    private void setGadPairVolumeInfo(RemoteCopyPairLogicModel remotePair, RmiInterfaceHAget1PairSummary pairSummary,
            RemoteCopyPairTarget target) {
        // convert pair status to ssws and copy pair status
        IOMode iomode = IOMode.convertIoMode(pairSummary.getIoMode());
        CopyPairStatus pairStatus = CopyPairStatus.convertCopyPairStatus(pairSummary.getPairStatus());
        // SSWS arrives as a separate 0/1 flag; when it is 1 it overrides the converted pair status
        // for the local side.
        boolean isSsws = (pairSummary.isSsws() == 1);

        if (pairSummary.getAttr() == 1) {
            // local storage -> pvol, remote storage -> svol
            if (iomode != null && !iomode.equals(IOMode.REMOTE)) {
                // An IO mode that converts to null or to REMOTE is not recorded, so the local
                // volume's IO mode is not set in those cases.
                remotePair.setPvolIOMode(iomode.getIoModeName());
            }
            if (isSsws) {
                remotePair.setPvolStatus(CopyPairStatus.SSWS.name());
            } else if (pairStatus != null) {
                remotePair.setPvolStatus(pairStatus.name());
            }
            remotePair.setPvolLdevId(pairSummary.getLdev());
            remotePair.setPvolStorageSerial(localStorageSerialNumber);
            remotePair.setPvolStorageType(localStorageStorageType);

            remotePair.setSvolLdevId(pairSummary.getPairLdev());
            remotePair.setSvolStorageSerial(pairSummary.getPairSn());
            remotePair.setSvolStorageType(pairSummary.getPairModel());

        } else if (pairSummary.getAttr() == 2) {
            // local storage -> svol, remote storage -> pvol
            if (iomode != null && !iomode.equals(IOMode.REMOTE)) {
                remotePair.setSvolIOMode(iomode.getIoModeName());
            }
            if (isSsws) {
                remotePair.setSvolStatus(CopyPairStatus.SSWS.name());
            } else if (pairStatus != null) {
                remotePair.setSvolStatus(pairStatus.name());
            }
            remotePair.setSvolLdevId(pairSummary.getLdev());
            remotePair.setSvolStorageSerial(localStorageSerialNumber);
            remotePair.setSvolStorageType(localStorageStorageType);

            remotePair.setPvolLdevId(pairSummary.getPairLdev());
            remotePair.setPvolStorageSerial(pairSummary.getPairSn());
            remotePair.setPvolStorageType(pairSummary.getPairModel());
        }

    }

    /**
     * Only the first element of rmiResult is read, so the list must hold at least one entry.
     * Summaries whose status converts to SMPL are skipped, and each other summary yields exactly
     * one model.
     */
    private void setRemotePairInfoRmi(List<RemoteCopyPairLogicModel> remotePairList,
            List<RmiInterfaceRJiHAgetPair> rmiResult, Set<Integer> ldevIdSet, RemoteCopyPairTarget target) {
        RmiInterfaceRJiHAgetPair haPair = rmiResult.get(0);
        // get haInfo
        for (RmiInterfaceHAget1PairSummary pairSummary : haPair.getPairSummary()) {

            if (isNotSimplex(pairSummary.getPairStatus())) {
                RemoteCopyPairLogicModel remotePair = new RemoteCopyPairLogicModel();
                // set gad to attribute
                remotePair.setReplicationTypeInteger(3);

                // get local volume id
                Integer localLdev = pairSummary.getLdev();

                // fence level is always NEVER
                remotePair.setFenceLevel(FenceLevel.NEVER.name());

                // set local volume/remote volume
                this.setGadPairVolumeInfo(remotePair, pairSummary, target);

                // The quorum disk id is copied only when the summary does not mark quorum as
                // disabled.
                if (!pairSummary.isQuorumDisabled()) {
                    remotePair.setQuorumDiskId(pairSummary.getQuorumId());
                }

                /*
                 * set gad specific attributes like 'copyPace', 'muNumber', 'pathGroupId'.
                 */
                remotePair.setCopyPace(pairSummary.getCopyPase());

                // volume attribute
                int attr = pairSummary.getAttr();
                if (isNotSimplex(attr)) {
                    remotePair.setPathGroupId(pairSummary.getPathGrp());
                }

                if (pairSummary.isHasGroup()) {
                    remotePair.setConsistencyGroupId(pairSummary.getGroup());
                }

                remotePair.setMuNumber(pairSummary.getMirror());

                // remove found ldev_id from ldevIdSet.
                ldevIdSet.remove(localLdev);

                // The caller's list is mutated in place, one model per kept summary, in reply
                // order.
                remotePairList.add(remotePair);
            }
        }

    }

    /**
     * Builds a single request whose parameter carries the ldev indexes and sends it through the
     * controller. A null reply is turned into the exception from Assert.fail() instead of being
     * returned.
     */
    private List<RmiInterfaceRJiHAgetPair> getRemotePairInfoRmi(List<RmiInterfaceLdevIndex> ldev,
            IRmiInterfaceConnection connection) throws RmiInvocationException {
        RmiInterfaceRJiHAgetPair inputHaPair = new RmiInterfaceRJiHAgetPair();
        RmiInterfaceInputHAPairParam inputHaPairParam = new RmiInterfaceInputHAPairParam();

        inputHaPairParam.setPp((short) 1);
        inputHaPairParam.setRestModelLdevs(ldev);
        inputHaPair.setInputHaPairParam(inputHaPairParam);

        List<RmiInterfaceRJiHAgetPair> haPairList = this.rmiController.invoke(connection,
                RmiInterfaceHighAvailabilityMeta.RJiHAgetPair, new RmiInterfaceRJiHAgetPair[]{inputHaPair});
        if (haPairList == null) {
            throw Assert.fail();
        }

        return haPairList;
    }

    @Override
    public void setRemotePairInfo(List<RemoteCopyPairLogicModel> remotePairList, List<RmiInterfaceLdevIndex> ldev,
            IRmiInterfaceConnection connection, RemoteCopyPairTarget target) throws RipException {
        List<RmiInterfaceRJiHAgetPair> rmiResult = getRemotePairInfoRmi(ldev, connection);
        // Fetch first, then map; getLdevList gives the mapping step a fresh set of ldev numbers
        // built from the same index list.
        setRemotePairInfoRmi(remotePairList, rmiResult, getLdevList(ldev), target);

    }

}
