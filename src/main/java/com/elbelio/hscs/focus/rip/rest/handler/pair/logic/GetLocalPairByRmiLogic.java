package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiShadowImageStatus;
import com.elbelio.hscs.focus.rip.dmn.enums.VolumeMigrationProgressStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.RmiInterfaceShadowImageMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceHIHsmManualPlanProgress2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIPairParm;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIgetPairInf;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIgetPairLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSigetPairFilter;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.ShadowImageInfo;
import com.elbelio.hscs.focus.rip.rest.enums.ShadowImageStatus;
import com.elbelio.hscs.focus.rip.rest.enums.VolumeMigrationCopyMode;
import com.elbelio.hscs.focus.rip.rest.enums.VolumeMigrationStatus;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.LocalCopyPairLogicModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * RMI logic for LocalPair get
 *
 */
public class GetLocalPairByRmiLogic extends GetLocalPairByIFLogic {

    private final RmiApiController rmiController;
    private final Authentication auth;
    private boolean isSupported_08_02_07 = false;

    public GetLocalPairByRmiLogic(RipManagerContext ripContext, RestQuery query) {
        this(ripContext, query.getAuthentication());
    }

    public GetLocalPairByRmiLogic(RipManagerContext ripContext, Authentication auth) {
        this.rmiController = ripContext.getRmiApiCtrl();
        this.auth = auth;
    }

    /**
     * Get local copy pairs by RMI
     * @param candidatePvolLdevIdList list of P-VOL LDEV ID which neet to be searched
     * @return list of local copy pair
     * @throws RmiInvocationException RmiInvocationException
     */
    @Override
    public List<LocalCopyPairLogicModel> getPairs(List<Integer> candidatePvolLdevIdList) throws RmiInvocationException {
        // An empty or null list returns an empty list without opening an RMI connection.
        if (CollectionUtils.isEmpty(candidatePvolLdevIdList)) {
            // blank ldev list
            return new ArrayList<>();
        } else {
            return getLocalCopyPairs(candidatePvolLdevIdList);
        }
    }

    /**
     * Get local copy pairs by RMI
     * @param candidatePvolLdevIdList list of P-VOL LDEV ID which neet to be searched
     * @return list of local copy pair
     * @throws RmiInvocationException RmiInvocationException
     */
    private List<LocalCopyPairLogicModel> getLocalCopyPairs(List<Integer> candidatePvolLdevIdList) throws RmiInvocationException {
        List<LocalCopyPairLogicModel> localPairs = new LinkedList<>();
        List<RmiInterfaceRJiSIgetPairLdev> siPairLdevResultList;

        // get SI pair list
        siPairLdevResultList = getSiPairs(candidatePvolLdevIdList);
        // SI pairs are fetched first because their LDEV list is reused as the input for the VM
        // lookup.
        localPairs.addAll(createSiPairLogicModel(siPairLdevResultList));

        // get VM pair list
        List<RmiInterfaceHIHsmManualPlanProgress2> vmPairResultList = getVmPairs(siPairLdevResultList);
        localPairs.addAll(createVmPairLogicModel(vmPairResultList));

        return localPairs;
    }

    /**
     * Get SI pair list from candidate P-VOL LDEV ID list.<br/>
     * At most 2048 LDEV ids are sent per call, and a result is cut off once<br/>
     * 1024 pair infos have been collected; the RM interface API is called in a loop<br/>
     * and the result is returned collectively.
     * @param candidatePvolLdevIdList list of P-VOL LDEV ID which neet to be searched
     * @return list of RmiInterfaceRJiSIgetPairLdev
     * @throws RmiInvocationException RmiInvocationException        
     */
    private List<RmiInterfaceRJiSIgetPairLdev> getSiPairs(List<Integer> candidatePvolLdevIdList) throws RmiInvocationException {
        // Each request sends at most 2048 LDEV ids. Parsing stops once 1024 pair infos are
        // gathered, and the next request starts from the first LDEV not used.
        final int convertUnitByte = 2048; // LDEV ids per request
        final int getMaxCntBlock = 1024; // pair infos per result

        // candidate pvol ldev id list may have duplication.
        //  --> It's necessary to deduplicate before loop.

        List<Integer> deduplicatedLdevIds = new ArrayList<>(new HashSet<>(candidatePvolLdevIdList));
        // Sorting gives a fixed order, so index can track progress through the list across
        // requests.
        Collections.sort(deduplicatedLdevIds);

        List<RmiInterfaceRJiSIgetPairLdev> siPairLdevResultList = new ArrayList<>();
        // One connection serves every request in the loop and is closed when the loop ends.
        try (IRmiInterfaceConnection rmiConnection = rmiController.openInterfaceConnection(auth)) {
            int index = 0;
            int deduplicatedLdevIdsSize = deduplicatedLdevIds.size();

            // The loop runs at least once, but a list that is already empty is stopped earlier in
            // getPairs.
            do {
                List<Integer> inputData;
                if((deduplicatedLdevIdsSize - index) >= convertUnitByte) {
                    inputData = deduplicatedLdevIds.subList(index, (index + convertUnitByte));
                } else {
                    inputData = deduplicatedLdevIds.subList(index, deduplicatedLdevIdsSize);
                }
                // get pair info
                RmiInterfaceRJiSIPair rmiresult = getSiPairInfo(convertToShadowImageStatusInputData(inputData), rmiConnection);

                // Take LDEVs until 1024 pair infos are reached; the next request
                // continues from the first LDEV not taken.
                List<RmiInterfaceRJiSIgetPairLdev> siPairLdevList = rmiresult.getSiPairStatus().getRmiPairLdev();

                int pairCount = 0;
                // index moves forward only for each LDEV returned. If a response holds fewer LDEVs
                // than were sent, the rest are asked for again; if it holds none, index stays the
                // same and the loop never ends.
                for (RmiInterfaceRJiSIgetPairLdev pairLdev : siPairLdevList) {
                    siPairLdevResultList.add(pairLdev);
                    index++;
                    pairCount += pairLdev.getRmiPairInf().size();

                    // Checked after each LDEV is added, so all pairs of one LDEV stay together and
                    // the total may go past 1024. For example, 1020 plus an LDEV with 8 pairs
                    // gives 1028.
                    if ( pairCount >= getMaxCntBlock) {
                        break;
                    }
                }
            } while(index < deduplicatedLdevIdsSize);
        }

        return siPairLdevResultList;
    }

    /**
     * Call RM invoke. 
     * @param inputRmiData set input data
     * @param rmiConnection interface connection    
     * @return SI pair information
     * @throws RmiInvocationException RmiInvocationException
     */
    private RmiInterfaceRJiSIPair getSiPairInfo(RmiInterfaceRJiSIPair inputRmiData, IRmiInterfaceConnection rmiConnection) throws RmiInvocationException {
        // The version flag is stored on the instance and read later by createSiPairLogicModel, so
        // that method must run after at least one call here.
        isSupported_08_02_07 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter()
                .supportsServerVersion(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_07.getVersion());

        inputRmiData.setSupported_08_02_07(this.isSupported_08_02_07);

        List<RmiInterfaceRJiSIPair> siPairList = rmiController.invoke(rmiConnection, RmiInterfaceShadowImageMeta.GetSIPairVolInf, inputRmiData);
        if (siPairList == null) {
            // A null result is treated as an unexpected failure; only the first element of a
            // non-null result is used.
            throw Assert.fail(); // unexpected error handling
        } else {
            return siPairList.get(0);
        }
    }

    /**
     * Convert P-VOL ldev id list to shadow image status input data.
     * Set following information to input rmi data
     *   - LDEV id filter
     *   - target PP
     * @param candidatePvolLdevIdList P-VOL ldev id list of shadow image status
     * @return input rmi data
     */
    private RmiInterfaceRJiSIPair convertToShadowImageStatusInputData(List<Integer> candidatePvolLdevIdList) {
        // Unboxing fails with NullPointerException if the list holds a null id.
        int[] ldevIdArray = new int[candidatePvolLdevIdList.size()];

        for (int i = 0 ; i < candidatePvolLdevIdList.size() ; i++) {
            ldevIdArray[i] = candidatePvolLdevIdList.get(i);
        }

        RmiInterfaceRJiSIPair inputRmiData = new RmiInterfaceRJiSIPair();
        RmiInterfaceRJiSIPairParm siPairParm = new RmiInterfaceRJiSIPairParm();
        RmiInterfaceRJiSigetPairFilter siPairFilter = new RmiInterfaceRJiSigetPairFilter();

        siPairFilter.setLDEVIndex(ldevIdArray);
        siPairParm.setSiFlt(siPairFilter);

        // Target PP
        siPairParm.setTgtPp((short)8);
        inputRmiData.setSiPairParm(siPairParm);

        return inputRmiData;
    }

    /**
     * Create shadow image pair logic model from SI pair LDEV list.
     * If volume attribute is not SI, ignore.
     * @param siPairLdevList SI pair LDEV list
     * @return shadow image pair logic model
     */
    private List<LocalCopyPairLogicModel> createSiPairLogicModel(List<RmiInterfaceRJiSIgetPairLdev> siPairLdevList) {
        List<LocalCopyPairLogicModel> localPairs = new LinkedList<>();

        for (RmiInterfaceRJiSIgetPairLdev pairLdev : siPairLdevList) {
            // SI volume attribute bit: 0x00000004
            int volAtrb = pairLdev.getVolAtrb();
            // The attribute is a bit mask; LDEVs without bit 0x4 set produce no SI pairs.
            if ((volAtrb & 4) == 0) {
                continue; // filter by get SI
            }

            // One P-VOL LDEV can produce several models, one for each pair info (one per MU).
            for (RmiInterfaceRJiSIgetPairInf pairInf : pairLdev.getRmiPairInf()) {
                LocalCopyPairLogicModel localPair = new LocalCopyPairLogicModel();

                localPair.setPvolLdevId(composeLdevId(pairLdev));
                localPair.setReplicationTypeInteger(0);
                localPair.setSvolLdevId(composeLdevId(pairInf));

                RmiShadowImageStatus pairStatus = RmiShadowImageStatus.getRmiShadowImageStatus(pairInf.getPairStatus());
                ShadowImageInfo modeStatus = ShadowImageInfo.getShadowImageStatus(pairStatus);
                ShadowImageStatus volumeStatus = ShadowImageStatus.getShadowImageStatus(pairStatus);

                localPair.setPvolMuNumber((int) pairInf.getMuNum());
                localPair.setCopyMode(modeStatus.getCopyMode());
                localPair.setTransitionStatus(modeStatus.getTransitionStatus());
                localPair.setPvolStatus(volumeStatus.getPStatusName());
                localPair.setSvolStatus(volumeStatus.getSStatusName());

                // On servers from 08_02_07 on, -1 means no consistency group and is mapped to
                // null; older servers give no group data and are marked with -1.
                if (isSupported_08_02_07) {
                    // consistency group id
                    int splitGrp = pairInf.getSplitGrp();
                    if (-1 == splitGrp) {
                        // none
                        localPair.setConsistencyGroupId(null);
                    } else {
                        localPair.setConsistencyGroupId(splitGrp);
                    }
                } else {
                    localPair.setConsistencyGroupId(-1);
                }

                localPairs.add(localPair);
            }
        }
        return localPairs;
    }

    /**
     * Get local copy VM status from SI status list
     * @param vmLdevCandidateList SI status list of local raid manager
     * @return VM manual progress status
     * @throws RmiInvocationException RmiInvocationException
     */
    private List<RmiInterfaceHIHsmManualPlanProgress2> getVmPairs(List<RmiInterfaceRJiSIgetPairLdev> vmLdevCandidateList) throws RmiInvocationException {
        return getVolumeMigrationPairStatus(convertToVolumeMigrationStatusInputData(vmLdevCandidateList));
    }

    /**
     * Convert LDEV list to volume migration status input data.
     * <pre>
     *  LDEV index list: the candidate LDEVs
     *  ownerID: -1
     * </pre>
     */
    private RmiInterfaceHIHsmManualPlanProgress2 convertToVolumeMigrationStatusInputData(List<? extends RmiInterfaceLdevIndex> vmLdevCandidateList) {
        RmiInterfaceHIHsmManualPlanProgress2 inputData = new RmiInterfaceHIHsmManualPlanProgress2();

        // -1 is passed as the owner id as-is, with no filter value from this code.
        inputData.setOwnerID(-1);
        // The raw cast lets a list of a subtype of RmiInterfaceLdevIndex be passed to a setter
        // that expects the base element type.
        inputData.setLdevIndexList((List) vmLdevCandidateList);

        return inputData;
    }

    /**
     * Call RM invoke
     * @param inputData volume migration request information
     * @return progress status of volume migration
     * @throws RmiInvocationException RmiInvocationException
     */
    private List<RmiInterfaceHIHsmManualPlanProgress2> getVolumeMigrationPairStatus(RmiInterfaceHIHsmManualPlanProgress2 inputData) throws RmiInvocationException {
        // Opens a separate connection from the one used for the SI query, which is already closed
        // by now.
        try (IRmiInterfaceConnection rmiConnection = rmiController.openInterfaceConnection(auth)) {
            return rmiController.invoke(rmiConnection, RmiInterfaceShadowImageMeta.HIHsmManualPlanProgress2, inputData);
        }
    }

    /**
     * Create local copy VM pair logic model from VM progress status.
     * If manual progress status is simplex, ignore
     * @param manualPlanProgress2List VM pair status list
     * @return local copy VM pair logic models
     */
    private List<LocalCopyPairLogicModel> createVmPairLogicModel(List<RmiInterfaceHIHsmManualPlanProgress2> manualPlanProgress2List) {
        List<LocalCopyPairLogicModel> localPairs = new LinkedList<>();

        for (RmiInterfaceHIHsmManualPlanProgress2 manualPlanProgress : manualPlanProgress2List) {

            // Simplex entries are not pairs and are skipped.
            if (manualPlanProgress.getStatus() == VolumeMigrationProgressStatus.SIMPLEX.getStatusCode()) {
                continue; // skip simplex
            }

            LocalCopyPairLogicModel localPair = new LocalCopyPairLogicModel();

            localPair.setPvolLdevId(composeLdevId(manualPlanProgress.getSourceLDEVIndex()));
            localPair.setReplicationTypeInteger(0);
            localPair.setSvolLdevId(composeLdevId(manualPlanProgress.getTargetLDEVIndex()));
            // VM pairs get MU number 0 and replication type 0, the same values set for SI pairs.
            localPair.setPvolMuNumber(0);
            int statusCode = manualPlanProgress.getStatus();
            localPair.setCopyMode(VolumeMigrationCopyMode.getVolumeMigrationCopyMode(statusCode).getCopyMode());
            VolumeMigrationStatus vmVolumeStatus = VolumeMigrationStatus.getVolumeMigrationStatus(statusCode);
            localPair.setPvolStatus(vmVolumeStatus.getPPairStatus());
            localPair.setSvolStatus(vmVolumeStatus.getSPairStatus());
            localPairs.add(localPair);
        }
        return localPairs;
    }

    /**
     * Compose LDEV ID from LDKC number and CU ID and LDEV ID
     * @param ldevIndex rmi LDEV infomation
     * @return composed LDEV ID
     */
    private int composeLdevId(RmiInterfaceLdevIndex ldevIndex) {
        // Combines LDKC, CU and LDEV numbers into one LDEV id through StorageUtil.
        return StorageUtil.convertLdevNumber(ldevIndex.getLdkcNumber(), ldevIndex.getCuId(), ldevIndex.getLdevId());
    }
}
