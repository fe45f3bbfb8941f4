package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.StorageSeriesForRmi;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability.RmiInterfaceHighAvailabilityMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.RmiInterfaceTrueCopyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.RmiInterfaceUniversalReplicatorMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceHAget1PairSummary;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceInputHAPairParam;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability.RmiInterfaceRJiHAgetPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairCombination;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairSummary;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairParam;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairSummaryInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairsInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is a logic to get pair information for REST API through RMI.
 */
public class GetPairInfoFromRmiLogic {

    /** RipManager */
    protected RipManagerContext rip = null;

    /** User Authentication Information */
    protected Authentication auth = null;

    /** remote storage system */
    private String remoteStorageDeviceId;

    /** pvol information list */
    private List<RemotePair> remotePvols = new ArrayList<RemotePair>();
    
    /**
     * The constructor
     * @param rip RipManager
     * @param auth The user authentication information
     * @param remoteStorageDeviceId The stored storageDeviceId
     */
    public GetPairInfoFromRmiLogic(RipManagerContext rip, Authentication auth, String remoteStorageDeviceId) {
        this.rip = rip;
        this.auth = auth;
        this.remoteStorageDeviceId = remoteStorageDeviceId;
    }

    /**
     * Set information obtained by RMI, for the copypair from the target storage system.
     * @param pairs Information list of pair
     * @param analyzedInfo target informations of pair 
     * @throws RestException RIP Exception
     */
    public void setPairInfoFromRmi(List<RemotePair> pairs, RemotePair analyzedInfo) throws RestException {

        if (pairs == null || pairs.isEmpty()) {
            return;
        }

        Map<Integer, RemotePair> pairMap = new HashMap<>();
        List<RmiInterfaceLdevIndex> tcPairLdevList = new ArrayList<>();
        List<RmiInterfaceLdevIndex> urPairLdevList = new ArrayList<>();
        List<RmiInterfaceLdevIndex> haPairLdevList = new ArrayList<>();

        String localStorageDevId = analyzedInfo.getLocalStorageDeviceId();
        for (RemotePair pair : pairs) {
           
            // Pairs are skipped when either side reports SMPL. The comparison is against the enum
            // name, so a null status counts as not simplex.
            if (isNotHostPairSimplex(pair.getPvolStatus()) && isNotHostPairSimplex(pair.getSvolStatus())) {
                // create local LDEV
                Integer volId = getLocalVolume(pair, localStorageDevId);
                RmiInterfaceLdevIndex pairLdev = createRmiLdevInstance(volId);
                
                // the map is keyed by the paired volume
                volId = setPairLdev(volId, pair);

                // classify copy pair info by replication
                switch (pair.getReplicationType()) {
                case "TC":
                case "CAS":
                    pairMap.put(volId, pair);
                    tcPairLdevList.add(pairLdev);
                    break;
                case "UR":
                case "CAJ":
                    pairMap.put(volId, pair);
                    urPairLdevList.add(pairLdev);
                    break;
                case "GAD":
                case "HA":
                    pairMap.put(volId, pair);
                    haPairLdevList.add(pairLdev);
                    break;
                default:
                    // An unrecognised replication type goes to Assert.unsupported(). Whether this
                    // breaks out of the loop depends on that method.
                    Assert.unsupported();
                    break;
                }
            }
        }

        // Each replication type makes its own RMI call only when it has at least one LDEV, so an
        // empty type costs no connection. The RemotePair objects in pairs are updated in place
        // through pairMap.
        try {
            // TC: Get local volume info and set Local volume info in each pair by Copy Pair information of TC obtained from RMI
            if (!tcPairLdevList.isEmpty()) {
                List<RmiInterfaceRmcpGetPairCombination> tcPairInfoList = getTcPairInfoRmi(tcPairLdevList);
                setTcPairInfo(pairMap, tcPairInfoList);
            }

            // UR: Get local volume info and set Local volume info in each pair by Copy Pair information of UR obtained from RMI
            if (!urPairLdevList.isEmpty()) {
                List<RmiInterfaceURPairsInfo> urPairInfoList = getUrPairInfoRmi(urPairLdevList);
                setUrPairInfo(pairMap, urPairInfoList);
            }

            // HA: Get local volume info and set Local volume info in each pair by Copy Pair information of HA obtained from RMI
            if (!haPairLdevList.isEmpty()) {
                List<RmiInterfaceRJiHAgetPair> haPairInfoList = getHaPairInfoRmi(haPairLdevList);
                setHaPairInfo(pairMap, haPairInfoList);
            }

            // Local information of Pair is obtained in pairMap.
        } catch (RipException ex) {
            // translate RIP exception
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
     * Get list of TC Pair info from storage system
     * 
     * @param pairLdevs ldev an object corresponding to the object returned from RMI
     * @return Pair info data
     * @throws RipException RIP Exception
     */
    public List<RmiInterfaceRmcpGetPairCombination> getTcPairInfoRmi(List<RmiInterfaceLdevIndex> pairLdevs)
            throws RipException {

        List<RmiInterfaceRmcpGetPairCombination> tcPairList = null;

        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            RmiInterfaceRmcpGetPairCombination inputRmiData = new RmiInterfaceRmcpGetPairCombination();
            // Pair kind 1 asks RMI for P-VOL side information.
            inputRmiData.setPairKind(1);    // Get P-VOL information
            inputRmiData.setLdevIndexList(pairLdevs);
            tcPairList = rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceTrueCopyMeta.GetRmcpPair, inputRmiData);
            if (tcPairList == null) {
                Assert.fail();
            }
        } catch (RipException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }

        return tcPairList;
    }

    /**
     * Set information for the TC copy pair.
     * @param pairMap Map containing the local pair information
     * @param tcPairList Pair information of TC obtained from RMI
     */
    private void setTcPairInfo(Map<Integer, RemotePair> pairMap, List<RmiInterfaceRmcpGetPairCombination> tcPairList) {

        // only getRmcpGetPair exists.
        RmiInterfaceRmcpGetPairCombination tcPair = tcPairList.get(0);
        List<RmiInterfaceRmcpGetPairSummary> tcPairSummaryList = tcPair.getRmcpGetPair().getRmcpPairSummaryList();

        for (RmiInterfaceRmcpGetPairSummary pairSummary : tcPairSummaryList) {
  
            // Summaries in SMPL state, or whose partner is on a storage system other than
            // remoteStorageDeviceId, cannot match a requested pair and are skipped.
            if (!isNotSimplex(pairSummary.getPairStatus())) {
                continue;
            }

            if (!isTargetStorage(pairSummary.getPairSn(), pairSummary.getPairControllerId())) {
                continue;
            }
            
            // convert ldevID for searching remote pair info from pairMap
            Integer key = StorageUtil.convertLdevNumber(0, pairSummary.getPairCuNo(), pairSummary.getPairLdevNo());
            if (pairMap.containsKey(key)) {
                RemotePair pair = pairMap.get(key);
                int trackSize = pairSummary.getTracks();
                setTcCopyPace(pair, trackSize);

                // Remote PathGroup ID
                int cuFree = pairSummary.getCuFree();
                // The path group ID is set only when cuFree is 1. Otherwise the pair keeps its
                // existing value.
                if (cuFree == 1) {
                    Integer pairRCuId = pairSummary.getPairRCuId();
                    pair.setPathGroupId(pairRCuId);
                }
            }
        }
    }

    /**
     * Get a pair information list of UR from storage system.
     * 
     * @param pairLdevs list of LDEV object corresponding to the object returned from RMI
     * @return a list of UR copy pair information
     * @throws RipException RIP Exception
     */
    public List<RmiInterfaceURPairsInfo> getUrPairInfoRmi(List<RmiInterfaceLdevIndex> pairLdevs) throws RipException {

        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            List<RmiInterfaceURPairsInfo> pairInfoList = null;
            RmiInterfaceURPairsInfo pairInfo = new RmiInterfaceURPairsInfo();

            // input parameters for RJiHURgetPairsInfo
            RmiInterfaceURPairParam inputParam = new RmiInterfaceURPairParam();
            // The -1 filter values below request every status and every volume type, so no pair is
            // dropped before the lookup.
            inputParam.setPp((short) 1);
            inputParam.setRestLdevs(pairLdevs);
            // All status and attributes
            inputParam.setFilterStatus((short) -1);
            inputParam.setFilterVolType((short) -1);
            pairInfo.setURPairParam(inputParam);

            // Invokes the RJiHURgetPairsInfo of RMI I/F and obtains pair information.
            pairInfoList = rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceUniversalReplicatorMeta.RJiHURgetPairsInfo, pairInfo);

            if (pairInfoList == null) {
                Assert.fail();
            }

            return pairInfoList;
        } catch (RipException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
    * Set information for the UR copy pair.
    * @param pairMap Map containing the local pair information
    * @param pairInfoList Pair information of UR obtained from RMI
    */
    private void setUrPairInfo(Map<Integer, RemotePair> pairMap, List<RmiInterfaceURPairsInfo> pairInfoList) {
        // only getRJiHURgetPairsInfo exists. 
        RmiInterfaceURPairsInfo urPair = pairInfoList.get(0);
        List<RmiInterfaceURPairSummaryInfo> pairSummaryInfoList = urPair.getPairInfo();
        for (RmiInterfaceURPairSummaryInfo pairSummary : pairSummaryInfoList) {

            if (!isNotHostPairSimplex(pairSummary.getHostPairStatus()) 
                    || !isNotSimplex(pairSummary.getPairStatus())) {
                continue;
            }

            if (!isTargetStorage(pairSummary.getPairSn(), pairSummary.getModelId())) {
                continue;
            }

            // The partner volume depends on pair kind: kind 0 returns the S-VOL info, any other
            // kind the P-VOL info.
            RmiInterfaceLUPathIndex volumePathIndex = getRemoteVolume(pairSummary);
            
            // ldev Number for obtaining local volume info of pair
            Integer key = StorageUtil.convertLdevNumber(0, volumePathIndex.getCu(), volumePathIndex.getLdev());

            RemotePair pair = pairMap.get(key);
            if (pair == null) {
                continue;
            }

            // An unknown transition code is reported as "None". An unknown delta code leaves the
            // delta status unchanged.
            setTransitionStatus(pair, pairSummary.getPairStatus());
            setDeltaStatus(pair, pairSummary.getDelta());

            // set Pathgroup Id
            if (pairSummary.getPairStatus() != TransitionStatus.DELETING.getTransitionStatus().getTransitionStatusFromRmi()) {
                pair.setPathGroupId(pairSummary.getPathId());
            }
        }
    }

    /**
     * Get pair information list of Storage Cluster from storage system.
     * 
     * @param pairLdevs List of LDEV object corresponding to the object returned from RMI
     * @return pair information list of Storage Cluster
     * @throws RipException RIP Exception
     */
    public List<RmiInterfaceRJiHAgetPair> getHaPairInfoRmi(List<RmiInterfaceLdevIndex> pairLdevs) throws RipException {

        List<RmiInterfaceRJiHAgetPair> haPairList = null;

        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            RmiInterfaceRJiHAgetPair inputHaPair = new RmiInterfaceRJiHAgetPair();
            RmiInterfaceInputHAPairParam inputHaPairParam = new RmiInterfaceInputHAPairParam();
            inputHaPairParam.setPp((short) 1);
            inputHaPairParam.setRestModelLdevs(pairLdevs);
            inputHaPair.setInputHaPairParam(inputHaPairParam);

            // Invokes the RJiHAgetPair of RMI I/F and obtains the field "pairSummary".
            haPairList = rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceHighAvailabilityMeta.RJiHAgetPair, inputHaPair);

            if (haPairList == null) {
                Assert.fail();
            }

        } catch (RipException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }

        return haPairList;
    }

    /**
    * Set information for the HA copy pair.
    * @param pairMap HA copy pair information
    * @param haPairList list of Storage Cluster from storage system. Contains each copy pair.
    */
    private void setHaPairInfo(Map<Integer, RemotePair> pairMap,
            List<RmiInterfaceRJiHAgetPair> haPairList) {

        // only getRJiHAgetPair exists.
        RmiInterfaceRJiHAgetPair haPair = haPairList.get(0);
        // A null first element means there is nothing to apply. An empty list would already have
        // thrown on get(0).
        if (haPair == null) {
            return;
        }
        List<RmiInterfaceHAget1PairSummary> pairSummaryInfoList = haPair.getPairSummary();
        for (RmiInterfaceHAget1PairSummary pairSummary : pairSummaryInfoList) {

            if (!isNotSimplex(pairSummary.getPairStatus())) {
                continue;
            }
            if (!isTargetStorage(pairSummary.getPairSn(), pairSummary.getPairModel())) {
                continue;
            }

            // ldev Number for obtaining local volume info of pair
            Integer key = pairSummary.getPairLdev();

            // Search pairs including specified LU
            if (pairMap.containsKey(key)) {
                RemotePair pair = pairMap.get(key);

                // set copy Pace
                Integer copyPase = pairSummary.getCopyPase();
                pair.setCopyPace(copyPase);

                Integer pathGroupId = pairSummary.getPathGrp();
                pair.setPathGroupId(pathGroupId);
            }
        }
    }

    /**
     * get local storage information 
     *
     * @param pair Copy Pair
     * @param localStorageDeviceId Local storageDeviceId
     * @return Local Volume
     */
    private Integer getLocalVolume(RemotePair pair, String localStorageDeviceId) {
        boolean isLocal = pair.getPvolStorageDeviceId().equals(localStorageDeviceId);
        if (!isLocal && !(pair.getReplicationType().equals("UR") || pair.getReplicationType().equals("CAJ"))) {
            remotePvols.add(pair);
        }
        // The returned volume is the one on the local storage system: the P-VOL when the P-VOL
        // storage device ID equals the local one, otherwise the S-VOL. A pair whose P-VOL is not
        // local is also recorded in remotePvols, except for UR and CAJ pairs.
        return isLocal ? pair.getPvolLdevId() : pair.getSvolLdevId();
    }

    /**
     * Get the volume paired with the local volume
     *
     * @param localVol Local Volume
     * @param pair Copy Pair
     * @return the paired volume
     */
    private Integer setPairLdev(Integer localVol, RemotePair pair) {
        boolean isPvol = localVol.equals(pair.getPvolLdevId());
        // If localVol matches the P-VOL LDEV ID, the S-VOL ID is returned, otherwise the P-VOL ID.
        // The assignment to localVol only changes the parameter, never the caller's variable.
        return localVol = isPvol ? pair.getSvolLdevId() : pair.getPvolLdevId();
    }

    /**
     * Set copy pace.
     * 
     * @param pair Copy Pair
     * @param trackSize track size
     */
    public void setTcCopyPace(RemotePair pair, int trackSize) {

        // Only track values from 129 to 143 set a copy pace, which is the value minus 128, so the
        // pace is 1 to 15. For example, 131 gives pace 3. Values outside that range leave the pace
        // unchanged.
        if (129 <= trackSize && trackSize <= 143) {
            pair.setCopyPace(trackSize - 128);
        }
    }

    /**
     * @param volId Volume ID
     * @return  pairLdev LDEV index for RMI
     */
    public RmiInterfaceLdevIndex createRmiLdevInstance(Integer volId) {

        RmiInterfaceLdevIndex pairLdev = new RmiInterfaceLdevIndex();
        short ldkc = 0;
        pairLdev.setLdkcNumber(ldkc);
        // The volume ID is split into a CU number and an LDEV number within that CU. For example,
        // 1000 becomes CU 3 (1000 / 256) and LDEV 232 (1000 % 256). The LDKC number is always 0.
        short cuId = (short) (volId / 256);
        pairLdev.setCuId(cuId);
        short ldevId = (short) (volId % 256);
        pairLdev.setLdevId(ldevId);

        return pairLdev;
    }

    /**
     * Maps the numeric RMI status to CopyPairStatus. Any value that does not convert to SMPL,
     * including an unknown one, counts as not simplex.
     */
    public boolean isNotSimplex(int pairStatus) {
        CopyPairStatus copyPairStatus = CopyPairStatus.convertCopyPairStatus(pairStatus);
        return !(CopyPairStatus.SMPL.equals(copyPairStatus));
    }

    /**
     * isNotHostPairSimplex
     *
     * @param pairStatus host copy pair status
     * @return true if status is not simplex.
     */
    private boolean isNotHostPairSimplex(String pairStatus) {
        return !(CopyPairStatus.SMPL.name().equals(pairStatus));
    }

    /**
     * set DeltaStatus
     *
     * @param pair PairInfo
     * @param deltaStatus DeltaStatus internal number
     */
    public void setDeltaStatus(RemotePair pair, int deltaStatus) {

        // get delta status
        DeltaStatus outputDeltaStatus = DeltaStatus.convertDeltaStatus(deltaStatus);
        if (outputDeltaStatus != null) {
            // name of outputStatus will be hostCopyPair information.
            pair.setDeltaStatus(outputDeltaStatus.name());
        }
    }
    
    /**
     * set TransitionStatus
     *
     * @param pair PairInfo
     * @param transitionStatus TransitionStatus internal number
     */
    public void setTransitionStatus(RemotePair pair, int transitionStatus) {
        // get transition status
        TransitionStatus outputTransitionStatus = TransitionStatus.convertTransitionStatus(transitionStatus);
        if (outputTransitionStatus != null) {
            // name of outputStatus will be hostCopyPair information.
            pair.setTransitionStatus(outputTransitionStatus.getTransitionStatusName());
        }else {
            pair.setTransitionStatus("None");
        }
    }

    /**
     * get remote volume data
     * 
     * @param pairSummary Pair Summary Info
     * @return Remote Volume data
     */
    private RmiInterfaceLUPathIndex getRemoteVolume(RmiInterfaceURPairSummaryInfo pairSummary) {
        if (pairSummary.getPairKind() == 0) {
            return pairSummary.getRestSvolInfo();
        }  else {
            return pairSummary.getRestPvolInfo();
        }
    }

    /**
     * @return List of host copy pair
     */
    public List<RemotePair> getRemotePvols() {
        // Filled as a side effect of setPairInfoFromRmi, and grows with every call on the same
        // instance. The live list is returned, not a copy.
        return remotePvols;
    }

    /**
     * set remote volume info.
     * @param localVolumes host copy pair info
     * @param remoteCopyGroupList GET local host copy pair information
     */
    public void setRemoteVolumeInfo(List<RemotePair> localVolumes, List<RemoteCopyGroup> remoteCopyGroupList) {
        for (RemoteCopyGroup remoteCopyGroup : remoteCopyGroupList) {

            List<RemotePair> remotePairs = remoteCopyGroup.getCopyPairs();
            if (remotePairs != null) {
                // For each remote pair, only the first local pair with the same P-VOL, S-VOL and
                // P-VOL storage device ID receives its copy pace. Null LDEV IDs on local pairs
                // would throw here.
                for (RemotePair remoteVolume : remoteCopyGroup.getCopyPairs()) {
                    for (RemotePair localVolume : localVolumes) {
                        if (localVolume.getPvolLdevId().equals(remoteVolume.getPvolLdevId())
                            && localVolume.getSvolLdevId().equals(remoteVolume.getSvolLdevId())
                            && localVolume.getPvolStorageDeviceId().equals(remoteVolume.getPvolStorageDeviceId())) {
                            localVolume.setCopyPace(remoteVolume.getCopyPace());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * @param pairStorageSerialNumber remote storageSerialNumber
     * @param pairStorageSeries remote storageSeries
     * @return result judgment from remote storageSerialNumber.
     */
    public boolean isTargetStorage(String pairStorageSerialNumber, int pairStorageSeries) {

        // judgment of pair storageSerialNumber
        if (remoteStorageDeviceId != null
            && pairStorageSerialNumber != null) {
            // A series code that StorageSeriesForRmi cannot resolve is treated as not the target.
            StorageSeriesForRmi pairStorage = StorageSeriesForRmi.getStorageSeries(pairStorageSeries);
            if (pairStorage == null) {
                return false;
            } else {
                return remoteStorageDeviceId.equals(createRemoteStorageDeviceId(pairStorage, pairStorageSerialNumber));
            }
        } else {
            return false;
        }
    }

    /**
     * @param pairStorage remote storageSeries
     * @param pairStorageSerialNumber remote storageSerialNumber
     * @return remote storageDeviceId
     */
    public String createRemoteStorageDeviceId(StorageSeriesForRmi pairStorage, String pairStorageSerialNumber) {

        StorageModel remoteStorageModel = null;
        for (StorageModel storageModel : StorageModel.values()) {
            // The model is chosen by matching series and the leading model number of
            // remoteStorageDeviceId, so the rebuilt ID can only equal it when the serial number
            // also matches.
            if (pairStorage.isSameStorageSeries(storageModel.getSeries())
                    && this.remoteStorageDeviceId.startsWith(String.valueOf(storageModel.getModelNumber()))) {
                remoteStorageModel = storageModel;
                break;
            }
        }
        // The serial number must be a decimal integer. Otherwise NumberFormatException propagates
        // from here.
        int storageSerialNumber = Integer.parseInt(pairStorageSerialNumber);
        // With no matching model the result is null, which never equals remoteStorageDeviceId.
        return (remoteStorageModel == null) ? null : StorageModelUtil.createStorageDeviceID(remoteStorageModel, storageSerialNumber);
    }  
}
