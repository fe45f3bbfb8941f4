package com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiShadowImageStatus;
import com.elbelio.hscs.focus.rip.dmn.enums.VolumeMigrationProgressStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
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
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.ShadowImageInfo;
import com.elbelio.hscs.focus.rip.rest.enums.ShadowImageStatus;
import com.elbelio.hscs.focus.rip.rest.enums.VolumeMigrationCopyMode;
import com.elbelio.hscs.focus.rip.rest.enums.VolumeMigrationStatus;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.GetDeviceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Local Copy Group Pair Information Acquisition Process
 *
 */
public class GetLocalCopyGroupPairInfoRmiLogic {
    /**
     * RipManagerContext
     */
    private RipManagerContext ripContext = null;

    /**
     * Authentication Information
     */
    private Authentication auth = null;

    /**
     * Whether the RMI server supports interface version 08_02_07 (consistency group ID)
     */
    private boolean isSupported_08_02_07 = false;

    /**
     * @param ripContext RipManagerContext
     * @param auth       Authentication Information
     */
    public GetLocalCopyGroupPairInfoRmiLogic(RipManagerContext ripContext, Authentication auth) {
        this.ripContext = ripContext;
        this.auth = auth;
    }

    /**
     * Replicate Pair Information Acquisition Process
     * @param session Channel information
     * @param copyGroups Local Copy Group
     * @param query REST Query
     * @return Replication Pair information included in the Local Copy Group
     * @throws RipException
     */
    public List<LocalCopyGroup> getLocalCopyGroupPairInfo(IChannel session, List<LocalCopyGroup> copyGroups,
            RestQuery query) throws RipException {
        // Only RipException is translated into a REST exception here; any other exception leaves
        // this method as thrown.
        try {
            // A null or empty input is handed back as the same reference, not as a new empty list.
            if (copyGroups == null || copyGroups.isEmpty()) {
                return copyGroups;
            }

            // Create LocalCopyPair which does not have pair information
            GetDeviceGroupLogic deviceGroupLogic = new GetDeviceGroupLogic();
            List<Integer> pvolLdevIdList = new ArrayList<Integer>();
            for (LocalCopyGroup copyGroup : copyGroups) {
                DeviceGroup pParam = new DeviceGroup();
                pParam.setDeviceGroupName(copyGroup.getPvolDeviceGroupName());
                List<DeviceGroup> pvolDeviceGroups = deviceGroupLogic.getDeviceGroups(session, pParam);
                Map<String, LocalPair> localPairMap = new HashMap<String, LocalPair>();
                for (DeviceGroup deviceGroup : pvolDeviceGroups) {
                    LocalPair localPair = new LocalPair();
                    localPair.setCopyGroupName(copyGroup.getCopyGroupName());
                    localPair.setPvolLdevId(deviceGroup.getLdevId());
                    localPair.setCopyPairName(deviceGroup.getCopyPairName());
                    // Pairs are keyed by copy pair name, so two PVOL entries with the same pair
                    // name leave only the later one in the map.
                    localPairMap.put(deviceGroup.getCopyPairName(), localPair);
                }
                DeviceGroup sParam = new DeviceGroup();
                sParam.setDeviceGroupName(copyGroup.getSvolDeviceGroupName());
                List<DeviceGroup> svolDeviceGroups = deviceGroupLogic.getDeviceGroups(session, sParam);
                for (DeviceGroup deviceGroup : svolDeviceGroups) {
                    LocalPair localPair = localPairMap.get(deviceGroup.getCopyPairName());
                    // An SVOL entry whose pair name has no PVOL counterpart is ignored, so it
                    // never yields a pair.
                    if (localPair == null) {
                        continue;
                    }
                    localPair.setSvolLdevId(deviceGroup.getLdevId());
                    localPair.setReplicationTypeInteger(0);
                    // The pair ID is built only after the SVOL LDEV ID is set, because the PVOL
                    // and SVOL IDs of the pair are both passed in.
                    localPair.setLocalCloneCopypairId(PairConstUtil.makeLocalCloneCopypairId(copyGroup, localPair));
                }

                List<LocalPair> copyPairList = new ArrayList<LocalPair>();
                for (LocalPair pvolPair : localPairMap.values()) {
                    // Pairs that got no SVOL stay out of the list, so a pair needs entries in both
                    // device groups to be returned.
                    if (pvolPair.getSvolLdevId() != null) {
                        copyPairList.add(pvolPair);
                        // The PVOL ID is added once for each pair, so the same LDEV can appear
                        // here more than once; the RMI step removes the duplicates.
                        pvolLdevIdList.add(pvolPair.getPvolLdevId());
                    }
                }
                copyGroup.setCopyPairs(copyPairList);
                PairConstUtil.changeLocalReplicationTypeIntegerToString(copyGroup.getCopyPairs(), query);
            }
            List<LocalCopyGroup> resultCopyGroups = new ArrayList<LocalCopyGroup>();
            // If no group yielded a complete pair, RMI is never called and an empty list comes
            // back instead of the input groups.
            if (!pvolLdevIdList.isEmpty()) {
                // Obtain pair information from RMI
                resultCopyGroups = getRepeatPairInfoFromRmi(copyGroups, pvolLdevIdList);
            }
            return resultCopyGroups;
        } catch (RipException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
     * Process for obtaining pair information from RMI
     * @param copyGroups Local Copy Group
     * @param pvolLdevIdList PVOL LDEV ID List
     * @return Replication Pair information included in the Local Copy Group
     * @throws RipException
     */
    private List<LocalCopyGroup> getRepeatPairInfoFromRmi(List<LocalCopyGroup> copyGroups,
            List<Integer> pvolLdevIdList) throws RipException {

        try {
            // Start index for data division
            int indexOfList = 0;

            // Prune replicated PVOL-LDEV-IDs
            List<Integer> deduplicatedPvolLdevIds = new ArrayList<Integer>(new HashSet<Integer>(pvolLdevIdList));

            // Sort by ascending of LDEV ID
            Collections.sort(deduplicatedPvolLdevIds);

            // Request shadow image pair information in chunks of at most 1024 LDEVs
            List<Integer> pvolLdevIdSubList = null;
            List<RmiInterfaceRJiSIgetPairLdev> vmLdevsList = new ArrayList<RmiInterfaceRJiSIgetPairLdev>();

            // indexOfList moves forward by what RMI actually returned, not by the chunk size, so a
            // short reply leads to a retry from the first LDEV not yet covered.
            while (deduplicatedPvolLdevIds.size() > indexOfList) {
                List<RmiInterfaceRJiSIgetPairLdev> siPairLdevList = null;
                // Chunks hold at most SI_COUNT_MAX_INT IDs; for example, 2500 distinct IDs are
                // sent as 1024, 1024 and 452 when every reply covers its whole chunk.
                if (LocalCopyGroupConstants.SI_PAIRINFO_THRESHOLD_INT <= deduplicatedPvolLdevIds.size() - indexOfList) {
                    // If the remaining data is 1024 or more, divide it by 1024
                    pvolLdevIdSubList = deduplicatedPvolLdevIds.subList(indexOfList, indexOfList + LocalCopyGroupConstants.SI_COUNT_MAX_INT);
                } else {
                    // If the remaining data is less than 1024, divide it according to the remaining data
                    pvolLdevIdSubList = deduplicatedPvolLdevIds.subList(indexOfList, deduplicatedPvolLdevIds.size());
                }

                // Invoking GetSIPairVolInf
                List<RmiInterfaceRJiSIPair> siPairList = getSiPairInfoRmi(pvolLdevIdSubList);
                // Only the first element of the reply is read, and its LDEV list must not be
                // empty, because the last entry is taken next.
                RmiInterfaceRJiSIPair siPair = siPairList.get(0);
                siPairLdevList = siPair.getSiPairStatus().getRmiPairLdev();

                // Continue after the last PVOL returned by RMI
                RmiInterfaceRJiSIgetPairLdev lastElement = siPairLdevList.get(siPairLdevList.size() - 1);
                int pvolId = composeLdevId(lastElement);
                // lastIndexOf only works because the list was sorted and deduplicated: the last
                // returned PVOL maps to one position. If that PVOL is not in the list, the result
                // is 0 and the loop starts over from the beginning.
                indexOfList = deduplicatedPvolLdevIds.lastIndexOf(pvolId) + 1;

                // Store copy pair information
                List<RmiInterfaceRJiSIgetPairLdev> vmLdevList = setSiPairInfo(copyGroups, siPairLdevList);
                vmLdevsList.addAll(vmLdevList);
            }
            // No LDEVs without shadow image pairs: only drop pairs whose status was not obtained
            if (vmLdevsList.isEmpty()) {
                removeInconsistentLocalPairInfo(copyGroups); // Remove without Copy Mode
                return copyGroups;
            }
            // Collect Volume Migration Status
            List<RmiInterfaceHIHsmManualPlanProgress2> vmPairStatus = getVolumeMigrationPairStatusRmi(
                    convertToVolumeMigrationStatusInputData(vmLdevsList));
            // Store Volume Migration Status
            return storeVolumeMigrationStatus(copyGroups, vmPairStatus);
        } catch (RipException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
     * Executing GetSIPairVolInf
     * @param pvolLdevIdSubList SI Pair Information PVOL LDEV List
     * @return Get pair information for either received data or error code
     * @throws RipException
     */
    private List<RmiInterfaceRJiSIPair> getSiPairInfoRmi(List<Integer> pvolLdevIdSubList) throws RipException {
        // RMI takes a primitive int array, so the boxed sublist is unboxed here; a null element
        // would throw.
        int[] pvolLdevIdArray = new int[pvolLdevIdSubList.size()];

        for (int i = 0; i < pvolLdevIdSubList.size(); i++) {
            pvolLdevIdArray[i] = pvolLdevIdSubList.get(i);
        }
        List<RmiInterfaceRJiSIPair> siPairList = null;

        // Compose RMI request parameter
        RmiInterfaceRJiSIPair inputRmiData = new RmiInterfaceRJiSIPair();
        RmiInterfaceRJiSIPairParm siPairParm = new RmiInterfaceRJiSIPairParm();
        RmiInterfaceRJiSigetPairFilter siPairFilter = new RmiInterfaceRJiSigetPairFilter();
        siPairFilter.setLDEVIndex(pvolLdevIdArray);
        siPairParm.setSiFlt(siPairFilter);
        siPairParm.setTgtPp(LocalCopyGroupConstants.TGTPP_SHADOWIMAGE_INT);
        inputRmiData.setSiPairParm(siPairParm);

        try (IRmiInterfaceConnection rmiConnection = ripContext.getRmiApiCtrl().openInterfaceConnection(auth)) {
            // The version check is stored in a field because setSiPairInfo later reads it to
            // decide how the consistency group ID is set.
            isSupported_08_02_07 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter()
                    .supportsServerVersion(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_07.getVersion());
            inputRmiData.setSupported_08_02_07(isSupported_08_02_07);
            // Connecting RAID Manager and invoking GetSIPairVolInf
            siPairList = ripContext.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceShadowImageMeta.GetSIPairVolInf,
                    inputRmiData);
            // A null reply counts as a failure, not as "no pairs".
            if (siPairList == null) {
                Assert.fail();
            }
            return siPairList;
        } catch (RipException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
     * Store pair information into a local copy
     * @param copygroups Local Copy Group
     * @param siPairLdevsList List of GetSIPairVolInf Return Values
     * @return List of Volume Migration Pairs
     */
    private List<RmiInterfaceRJiSIgetPairLdev> setSiPairInfo(List<LocalCopyGroup> copygroups,
            List<RmiInterfaceRJiSIgetPairLdev> siPairLdevsList) {
        List<RmiInterfaceRJiSIgetPairLdev> vmLdevList = new ArrayList<RmiInterfaceRJiSIgetPairLdev>();

        for (RmiInterfaceRJiSIgetPairLdev siPairLdev : siPairLdevsList) {
            // An LDEV with no SI pair entries is treated as a possible volume migration source and
            // is queried separately later.
            if (siPairLdev.getRmiPairInf().isEmpty()) {
                // Package into Volume Migration LDEV List
                vmLdevList.add(siPairLdev);
                continue;
            }

            int rmiPvolId = composeLdevId(siPairLdev);
            for (RmiInterfaceRJiSIgetPairInf siPairInf : siPairLdev.getRmiPairInf()) {

                int rmiSvolId = composeLdevId(siPairInf);

                for (LocalCopyGroup copygroup : copygroups) {
                    // Groups without pairs are set to an empty list here, so later steps never see
                    // null.
                    if (copygroup.getCopyPairs() == null || copygroup.getCopyPairs().isEmpty()) {
                        // Create a vacant data if there is no output data
                        copygroup.setCopyPairs(new ArrayList<LocalPair>());
                        continue;
                    }
                    for (LocalPair localPair : copygroup.getCopyPairs()) {
                        if (localPair.getPvolLdevId().intValue() == rmiPvolId
                                && localPair.getSvolLdevId().intValue() == rmiSvolId) {
                            // Store pair status only when the LDEV has the PVOL attribute
                            if ((siPairLdev.getVolAtrb() & LocalCopyGroupConstants.SI_VOLATRB_PVOL) != 0) {
                                // Get VolumeStatus and CopyMode information of Paired information
                                RmiShadowImageStatus pairStatus = RmiShadowImageStatus
                                        .getRmiShadowImageStatus(siPairInf.getPairStatus());
                                ShadowImageInfo modeStatus = ShadowImageInfo.getShadowImageStatus(pairStatus);
                                ShadowImageStatus volumeStatus = ShadowImageStatus.getShadowImageStatus(pairStatus);

                                localPair.setPvolMuNumber((int)siPairInf.getMuNum());
                                localPair.setCopyMode(modeStatus.getCopyMode());
                                localPair.setTransitionStatus(modeStatus.getTransitionStatus());
                                localPair.setPvolStatus(volumeStatus.getPStatusName());
                                localPair.setSvolStatus(volumeStatus.getSStatusName());
                            }
                            int splitGrp = siPairInf.getSplitGrp();
                            if (isSupported_08_02_07) {
                                // With 08_02_07 support, the "none" value is returned as null.
                                // Without it, the raw "none" value -1 is stored instead of null.
                                if (LocalCopyGroupConstants.SI_CONSISTENCYGROUPID_NONE_INT == splitGrp) {
                                    localPair.setConsistencyGroupId(null);
                                } else {
                                    localPair.setConsistencyGroupId(splitGrp);
                                }
                            } else {
                                localPair.setConsistencyGroupId(
                                        LocalCopyGroupConstants.SI_CONSISTENCYGROUPID_NONE_INT);
                            }
                        }
                    }
                }
            }
        }
        return vmLdevList;
    }

    /**
     * Make data for Volume Migration Information Acquisition
     * @param siPairList GetSIPairVolInf return values that have no pair information
     * @return Input data for Volume Migration Information Acquisition Process
     */
    private RmiInterfaceHIHsmManualPlanProgress2 convertToVolumeMigrationStatusInputData(
            List<RmiInterfaceRJiSIgetPairLdev> siPairList) {
        List<RmiInterfaceLdevIndex> ldevIndexList = new ArrayList<RmiInterfaceLdevIndex>();

        for (RmiInterfaceRJiSIgetPairLdev siPair : siPairList) {
            // Every entry must have an empty, non-null pair list, as only setSiPairInfo's
            // empty-pair LDEVs are valid here.
            if (siPair.getRmiPairInf() == null || !siPair.getRmiPairInf().isEmpty()) {
                Assert.fail();
            }
            // The SI LDEV entry is added directly as an LDEV index, so the migration query uses
            // the same LDKC/CU/LDEV fields.
            ldevIndexList.add(siPair); // Add the LDEV index of the PVOL
        }
        // Request data creation for Volume Migration Information Acquisition Process
        RmiInterfaceHIHsmManualPlanProgress2 inputData = new RmiInterfaceHIHsmManualPlanProgress2();
        inputData.setOwnerID(LocalCopyGroupConstants.VM_OWNERID_INT);
        inputData.setLdevIndexList(ldevIndexList);
        return inputData;
    }

    /**
     * Volume Migration Information Acquisition Process(Add Connection)
     *
     * @param rmiConnection Established RMI Connection Information
     * @param inputData Volume Migration Information Acquisition Process
     * @return Migration Status on Pair
     * @throws RipException
     */
    private List<RmiInterfaceHIHsmManualPlanProgress2> getVolumeMigrationPairStatusRmi(
            IRmiInterfaceConnection rmiConnection, RmiInterfaceHIHsmManualPlanProgress2 inputData)
            throws RipException {
        // Invoking HIHsmManualPlanProgress2
        return ripContext.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceShadowImageMeta.HIHsmManualPlanProgress2,
                inputData);
    }

    /**
     * Volume Migration Information Acquisition Process(new Connection)
     * @param inputData Volume Migration Information Acquisition Process
     * @return Migration Status on Pair
     * @throws RipException
     */
    private List<RmiInterfaceHIHsmManualPlanProgress2> getVolumeMigrationPairStatusRmi(
            RmiInterfaceHIHsmManualPlanProgress2 inputData) throws RipException {
        // A separate connection is opened here, so the SI query connection is already closed when
        // this call runs.
        try (IRmiInterfaceConnection rmiConnection = ripContext.getRmiApiCtrl().openInterfaceConnection(auth)
                ) {
            // Invoking HIHsmManualPlanProgress2
            return ripContext.getRmiApiCtrl().invoke(rmiConnection,
                RmiInterfaceShadowImageMeta.HIHsmManualPlanProgress2, inputData);
        } catch (RipException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
     * Map RMI data by source LDEV number
     * @param rmiResult List of data by HIHsmManualPlanProgress2
     * @return Map of source LDEV number to RMI data
     */
    private Map<String, RmiInterfaceHIHsmManualPlanProgress2> createCompMap(
            List<RmiInterfaceHIHsmManualPlanProgress2> rmiResult) {
        Map<String, RmiInterfaceHIHsmManualPlanProgress2> vmStatusMap = new HashMap<String, RmiInterfaceHIHsmManualPlanProgress2>();

        for (RmiInterfaceHIHsmManualPlanProgress2 vmStatus : rmiResult) {
            // Entries are keyed by the source LDEV number as a string to match composePvolId; a
            // later entry with the same source replaces an earlier one.
            vmStatusMap.put(composeLdevIdString(vmStatus.getSourceLDEVIndex()), vmStatus);
        }
        return vmStatusMap;
    }

    /**
     * Save Volume Migration Status as pair information on Local Copy
     * @param localCopyList Local CopyList
     * @param rmiResult List of data by HIHsmManualPlanProgress2
     * @return Local Copy to Store Migration information
     */
    private List<LocalCopyGroup> storeVolumeMigrationStatus(List<LocalCopyGroup> localCopyList,
            List<RmiInterfaceHIHsmManualPlanProgress2> rmiResult) {
        Map<String, RmiInterfaceHIHsmManualPlanProgress2> vmStatusMap = createCompMap(rmiResult);

        List<LocalCopyGroup> resultList = new ArrayList<LocalCopyGroup>();
        
        for (LocalCopyGroup localCopyGroup : localCopyList) {
            if (localCopyGroup.getCopyPairs() == null || localCopyGroup.getCopyPairs().isEmpty()) {
                // Create a vacant data if there is no output data
                localCopyGroup.setCopyPairs(new ArrayList<LocalPair>());
                resultList.add(localCopyGroup);
                continue;
            }

            List<LocalPair> resultPairList = new ArrayList<LocalPair>();
            for (LocalPair localPair : localCopyGroup.getCopyPairs()) {
                RmiInterfaceHIHsmManualPlanProgress2 vmstatus = vmStatusMap.get(composePvolId(localPair));
                // A pair with no migration entry is kept only if the SI step gave it a copy mode.
                if (vmstatus == null) {
                    if (localPair.getCopyMode() != null) {
                        resultPairList.add(localPair);
                    }
                    continue;
                }

                int statusCode = vmstatus.getStatus();

                // Unless the status code is 1, skip the pair when its SVOL differs from the migration target
                if (statusCode != 1 && localPair.getSvolLdevId().intValue() != StorageUtil.convertLdevNumber(
                      vmstatus.getTargetLDEVIndex().getLdkcNumber(),
                      vmstatus.getTargetLDEVIndex().getCuId(),
                      vmstatus.getTargetLDEVIndex().getLdevId())) {
                    continue;
                }

                // A migration pair overrides any SI values with a fixed MU number and a status
                // derived from the progress code.
                localPair.setPvolMuNumber(LocalCopyGroupConstants.VM_MU_NUMBER_INT);
                localPair.setCopyMode(getVmCopymode(statusCode));
                VolumeMigrationStatus vmVolumeStatus = getVmVolumeStatus(statusCode);
                localPair.setPvolStatus(vmVolumeStatus.getPPairStatus());
                localPair.setSvolStatus(vmVolumeStatus.getSPairStatus());

                resultPairList.add(localPair);
            }

            localCopyGroup.setCopyPairs(resultPairList);
            resultList.add(localCopyGroup);
        }
        return resultList;
    }

    /**
     * Copy Mode acquisition by Status Code
     * @param statusCode Migration Status On Pair
     * @return Copy Mode
     */
    private String getVmCopymode(int statusCode) {
        return VolumeMigrationCopyMode.getVolumeMigrationCopyMode(
                VolumeMigrationProgressStatus.getVolumeMigrationProgressStatus(statusCode)).getCopyMode();
    }

    /**
     * Migration Status acquisition by Status Code
     *
     * @param statusCode Migration Status On Pair
     * @return Migration Status On Pair(PStat/SStat)
     */
    private VolumeMigrationStatus getVmVolumeStatus(int statusCode) {
        return VolumeMigrationStatus.getVolumeMigrationStatus(
                VolumeMigrationProgressStatus.getVolumeMigrationProgressStatus(statusCode));
    }

    /**
     * LDEV number composition from LDEVindex
     * @param ldevIndex LDEVindex
     * @return LDEV number
     */
    private int composeLdevId(RmiInterfaceLdevIndex ldevIndex) {
        return StorageUtil.convertLdevNumber(
                ldevIndex.getLdkcNumber(),
                ldevIndex.getCuId(),
                ldevIndex.getLdevId());
    }

    /**
     * LDEV number string composition from LDEVindex
     * @param ldevIndex LDEVindex
     * @return LDEV number string
     */
    private String composeLdevIdString(RmiInterfaceLdevIndex ldevIndex) {
        return String.valueOf(composeLdevId(ldevIndex));
    }

    /**
     * PVOL LDEV number string composition from LocalPair
     * @param localPair LocalPair
     * @return LDEV number string
     */
    private String composePvolId(LocalPair localPair) {
        // Must give the same string as composeLdevIdString for the same LDEV, or lookups in the
        // migration map miss; a null PVOL ID would give "null".
        return String.valueOf(localPair.getPvolLdevId());
    }

    /**
     * Not to show pairs that could not be checked for host-side values
     * @param copyGroups Local Copy Group
     */
    private void removeInconsistentLocalPairInfo(List<LocalCopyGroup> copyGroups) {
        for (LocalCopyGroup copygroup : copyGroups) {
            if (copygroup.getCopyPairs() == null || copygroup.getCopyPairs().isEmpty()) {
                // Create a vacant data if there is no output data
                copygroup.setCopyPairs(new ArrayList<LocalPair>());
                continue;
            }

            List<LocalPair> resultPairList = new ArrayList<LocalPair>();
            for (LocalPair localPair : copygroup.getCopyPairs()) {
                // A null copy mode means no pair status was found for this pair, so it is left out
                // of the result.
                if (localPair.getCopyMode() != null) {
                    resultPairList.add(localPair);
                }
            }
            copygroup.setCopyPairs(resultPairList);
        }
    }
}
