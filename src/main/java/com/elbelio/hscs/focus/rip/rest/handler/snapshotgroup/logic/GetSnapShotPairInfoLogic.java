package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiThinImagePairStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.RmiInterfacePoolMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.RmiInterfaceSnapshotMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.localReplication.RmiKeyValueLocalReplicationFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceGetAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePoolInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetSnapshotSetName;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetTiSnapshotPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetTiSnapshotPairList;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot.RmiInterfaceMRCFgetTiSnapshotPairPvolMu;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiMRCFreadSnapshotRootLdevInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiMRCFreadSnapshotTreePairs;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiPool;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiPrimaryVolume;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiPsVolumeLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiRootLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiRootLdevInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiRootLdevs;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiRootLdevsTiPairs;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiSecondaryVolume;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication.RmiTiPairsCtg;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.ThinImagePairStatus;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The lookup maps are instance fields filled during one call, so entries from an earlier call
 * remain if an instance is reused.
 */
public class GetSnapShotPairInfoLogic {

    /**
     * Write history of secondary volume - not written.
     */
    private static final int WRITE_HISTORY_NOWRITE = 0;

    /**
     * Write history of secondary volume - written.
     */
    private static final int WRITE_HISTORY_WRITE = 1;

    /**
     * RMI response parameter "poolStatus" - over threshold.
     */
    private static final long POOL_STATUS_OVERTHRESHOLD = 4102L;

    /**
     * RMI response parameter "poolStatus" - full.
     */
    private static final long POOL_STATUS_FULL = 4098L;

    /**
     * Separator between PVOL LDEV ID and MU number in a snapshot ID.
     */
    private static final String CONMMA_GENERATE_SNAPSHOTID_ATTRIBUTES = ",";

    /**
     * Map which snapshotID is key and snapshotGroupID is value.
     */
    private Map<String, Long> snapShotGroupIdMap = new HashMap<>();

    /**
     * Map which snapshotGroupID is key and snapshotGroupName is value.
     */
    private Map<Long, String> snapShotGroupNameMap = new HashMap<>();

    /**
     * Map which rootLdevId is key and poolId is value.
     */
    private Map<Integer, Integer> poolIdMap = new HashMap<>();

    /**
     * Map which poolId is key and poolStatus is value.
     */
    private Map<Short, Long> snapShotGroupPoolStatusMap = new HashMap<>();

    /**
     * Get all thinimages.
     *
     * @param ripContext RipManagerContext
     * @param auth User authentication
     * @return snapShotPairInforList List of all thinimage information
     * @throws RipException
     */
    public List<SnapShotGroup> getAllSnapShotGroupsByRmi(final RipManagerContext ripContext,
        final Authentication auth) throws RipException {

        List<SnapShotGroup> thinImagePairList = null;

        try {
            thinImagePairList = getAllSnapShotGroups(ripContext, auth);
        } catch (final RipException ex) {

            // The RIP message ID decides the HTTP status code, so callers receive a RestException
            // instead of the raw RipException.
            final String errorCode = ex.getMsg().getLogMsgDef().getMessageID();

            final int statusCode = StatusCodeAnalyser.getHttpStatusCodeForRmi(errorCode);

            throw new RestException(statusCode, ex.getMsg(), ex);
        }

        return thinImagePairList;
    }

    /**
     * Get all thinimages.
     *
     * @param ripContext RipManagerContext
     * @param auth User authentication
     * @return allThinImageInforList List of all thinimage information
     * @throws RipException
     */
    private List<SnapShotGroup> getAllSnapShotGroups(final RipManagerContext ripContext,
        final Authentication auth) throws RipException {

        // RMI connections
        final RmiApiController rmiApiController = ripContext.getRmiApiCtrl();

        // List of Ldev Index for interface
        final List<RmiInterfaceLdevIndex> snapShotLdevIndexList = new ArrayList<>();

        // Invoke RMI
        // Get Snapshot Group,Pair Info
        try (IRmiInterfaceConnection rmiConnection = ripContext.getRmiApiCtrl()
            .openInterfaceConnection(auth)) {

            // Get LdevList by using interface
            getLdevListByInterface(ripContext, auth, snapShotLdevIndexList, rmiConnection);
        }

        // Not thinimage to exist
        if (snapShotLdevIndexList.isEmpty()) {
            // Returning early avoids opening a key-value connection when no snapshot PVOL exists.
            return new ArrayList<>();
        }

        // Response parameter of RMI
        RmiMRCFreadSnapshotTreePairs mrcfReadSnapShotTreePairs = null;

        // Invoke RMI
        // Get Snapshot Pair Info
        try (IRmiKeyValueConnection rmiKeyValueConnection = rmiApiController.openKeyValueConnection(auth)) {

            // Get ThinImage Pair Info by using KeyValue
            mrcfReadSnapShotTreePairs = getThinImagePairByKeyValue(ripContext, snapShotLdevIndexList,
                rmiKeyValueConnection);
        }

        // Get all thinimages
        return createSnapShotGroupList(mrcfReadSnapShotTreePairs);
    }

    /**
     * Get ThinImage pair information by using KeyValue.
     *
     * @param ripContext RipManagerContext
     * @param snapShotLdevIndexList List of all LDEV Index
     * @param rmiKeyValueConnection KeyValue connection
     * @return mrcfReadSnapShotTreePairs Response of RMI
     * @throws RipException
     */
    private RmiMRCFreadSnapshotTreePairs getThinImagePairByKeyValue(
        final RipManagerContext ripContext, final List<RmiInterfaceLdevIndex> snapShotLdevIndexList,
        final IRmiKeyValueConnection rmiKeyValueConnection) throws RipException {

        // PVOL LDEV ID for RMI
        final List<int[]> ldevIds = getLdevIds(snapShotLdevIndexList);

        // List of PVOL LDEV ID from RMI input
        final List<RmiRootLdevs> ldevsIdsForRmiInput = new ArrayList<>();

        // List of PVOL LDEV ID from RMI input used to get ROOTLDEV & POOLID
        final List<RmiRootLdev> ldevIdsForRmiInput = new ArrayList<>();
        for (final int[] ldevId : ldevIds) {

            // RmiRootLdevs
            final RmiRootLdevs rmiRootLdevs = new RmiRootLdevs();

            // RmiRootLdev
            final RmiRootLdev rmiRootLdev = new RmiRootLdev();

            // Both request lists carry the same [LDKC, CU, LDEV] array. One list is for the pair
            // tree, the other for root LDEV and pool.
            rmiRootLdevs.setKeyId(ldevId);
            rmiRootLdev.setId(ldevId);

            // Add RmiRootLdevs to RmiRootLdevs List
            ldevsIdsForRmiInput.add(rmiRootLdevs);

            // Add RmiRootLdev to RmiRootLdev List
            ldevIdsForRmiInput.add(rmiRootLdev);
        }

        // Get ThinImage Pair Info based on PVOL LDEV ID(Response of RMI)
        final RmiMRCFreadSnapshotTreePairs mrcfReadSnapShotTreePairs = getThinImagePair(rmiKeyValueConnection, ripContext,
            ldevsIdsForRmiInput);
        // Both key-value responses are required to build the result, so a missing data model is
        // treated as an internal failure, not as an empty result.
        if (mrcfReadSnapShotTreePairs == null) {
            throw Assert.fail();
        }

        // Get ROOTLDEV & POOLID based on PVOL LDEV ID(Response of RMI)
        final RmiMRCFreadSnapshotRootLdevInfo mrcfReadSnapShotTreePoolId = getThinImagePoolId(rmiKeyValueConnection, ripContext,
            ldevIdsForRmiInput);
        if (mrcfReadSnapShotTreePoolId == null) {
            throw Assert.fail();
        }

        // Get each RmiRootLdev to get RmiRootLdevInfo
        for (final RmiRootLdev rootLdev : mrcfReadSnapShotTreePoolId.getRootLdevs()) {

            // Root LDEV ID
            final int[] ldevId = rootLdev.getId();

            // Get root LDEV ID
            final int cuNumber = ldevId[1];
            // Array layout is [LDKC, CU, LDEV], as built in getLdevIdIndex, so index 1 is the CU
            // and index 2 is the LDEV.
            final int ldevNumber = ldevId[2];
            final int rootLdevId = getLdevId(cuNumber, ldevNumber);

            // Get RmiRootLdevInfo from RmiRootLdev
            final RmiRootLdevInfo rootLdevInfo = rootLdev.getRootLdevInfo();
            // A root LDEV without root info gets no pool entry. Its snapshots are then returned
            // without pool ID, status, rate or split time.
            if (rootLdevInfo != null) {

                // Get Pool from RmiRootLdevInfo
                final RmiPool pool = rootLdevInfo.getPool();

                // Put ROOTLDEV & POOLID into map
                final int poolId = pool.getId();
                // The pool is keyed by root LDEV rather than PVOL, because createSnapShotGroupList
                // looks it up with the root LDEV of each tree.
                poolIdMap.put(rootLdevId, poolId);

            }
        }

        return mrcfReadSnapShotTreePairs;
    }

    /**
     * Get ldev list by using interface.
     *
     * @param ripContext RipManagerContext
     * @param auth User authentication
     * @param snapShotLdevIndexList List of all LDEV Index
     * @param rmiConnection Interface connection
     * @throws RipException
     */
    private void getLdevListByInterface(final RipManagerContext ripContext,
        @SuppressWarnings("unused") final Authentication auth,
        final List<RmiInterfaceLdevIndex> snapShotLdevIndexList,
        final IRmiInterfaceConnection rmiConnection) throws RipException {

        // Get Snapshot Group,Pair Info
        final List<RmiInterfaceMRCFgetTiSnapshotPairList> rmiResultTiSnapShotInfo = getSnapShotGroup(rmiConnection, ripContext);

        if (rmiResultTiSnapShotInfo.isEmpty()) {
            return;
        }

        // Only the first element of the interface response is read. It holds the whole snapshot
        // pair list.
        final RmiInterfaceMRCFgetTiSnapshotPairList tiSnapShotPairList = rmiResultTiSnapShotInfo.get(0);

        // Snapshot Group,Pair Info of for Each
        for (final RmiInterfaceMRCFgetTiSnapshotPair tiSnapShotPair : tiSnapShotPairList
            .getRestSnapshotPairList()) {

            // Get SnapshotID from RmiInterfaceMRCFgetTiSnapshotPair
            final Long snapShotGroupId = tiSnapShotPair.getSnapshotID();

            // Get TiPvolMuList from RmiInterfaceMRCFgetTiSnapshotPair
            final List<RmiInterfaceMRCFgetTiSnapshotPairPvolMu> restTiPvolMuList = tiSnapShotPair
                .getRestTiPvolMuList();

            // Put Id into map for each MU Number
            createSnapShotGroupIdMap(snapShotGroupId, restTiPvolMuList);

        }

        // Get Snapshot Group Name
        final List<RmiInterfaceMRCFgetSnapshotSetName> rmiResultTiSnapShotSetName = getSnapShotGroupName(rmiConnection, ripContext);

        // Returning here, or at the pool-status check below, leaves snapShotLdevIndexList empty
        // even though snapShotGroupIdMap is already filled. The caller then reports no snapshots
        // at all.
        if (rmiResultTiSnapShotSetName.isEmpty()) {
            return;
        }

        // Put Name & ID into map for each Snapshot
        createSnapShotGroupNameMap(rmiResultTiSnapShotSetName);

        // Get pool status
        final List<RmiInterfaceGetAllPoolInfo> rmiResultTiSnapShotPoolStatus = getSnapShotPairStatus(rmiConnection, ripContext);

        if (rmiResultTiSnapShotPoolStatus.isEmpty()) {
            return;
        }

        // Put poolID & STATUS into map
        createSnapShotGroupPoolStatusMap(rmiResultTiSnapShotPoolStatus);

        // Get the first element from response of
        // SnapshotInterfaceMRCFgetTiSnapshotInfoRmiRequest
        final RmiInterfaceMRCFgetTiSnapshotPairList rmiInterfaceMRCFgetTiSnapShotPairList = rmiResultTiSnapShotInfo.get(0);

        // Snapshot Group,Pair Infomation
        final List<RmiInterfaceMRCFgetTiSnapshotPair> snapShotPairList = rmiInterfaceMRCFgetTiSnapShotPairList
            .getRestSnapshotPairList();

        // Snapshot Group,Pair Information of for Each
        for (final RmiInterfaceMRCFgetTiSnapshotPair snapShotPair : snapShotPairList) {

            // Set ldev list in interface
            for (final RmiInterfaceMRCFgetTiSnapshotPairPvolMu pvolMu : snapShotPair.getRestTiPvolMuList()) {
                // These PVOL indexes are what the key-value lookup later queries. A PVOL can
                // appear once per MU, so duplicates are expected here and are removed in
                // getLdevIds.
                snapShotLdevIndexList.add(pvolMu.getPvol());
            }
        }

    }

    /**
     * Get snapshot group,pair information.
     *
     * @param rmiConnection RMI connection
     * @param ripContext RipManagerContext
     * @return rmiResultTiSnapShotInfo Information of snapshot group list
     * @throws RipException
     */
    private List<RmiInterfaceMRCFgetTiSnapshotPairList> getSnapShotGroup(
        final IRmiInterfaceConnection rmiConnection, final RipManagerContext ripContext)
        throws RipException {

        // Information of snapshot group list
        List<RmiInterfaceMRCFgetTiSnapshotPairList> rmiResultTiSnapShotInfo = null;

        // Get Snapshot Group,Pair Info
        // For using method invoke
        rmiResultTiSnapShotInfo = ripContext.getRmiApiCtrl()
            .invoke(rmiConnection, RmiInterfaceSnapshotMeta.MRCFgetTiSnapshotInfo,
                RmiInterfaceMRCFgetTiSnapshotPairList.class);

        return rmiResultTiSnapShotInfo;

    }

    /**
     * Get snapshot group name.
     *
     * @param rmiConnection RMI connection
     * @param ripContext RipManagerContext
     * @return SnapShotSetNamelist Information of snapshot group name
     * @throws RipException
     */
    private List<RmiInterfaceMRCFgetSnapshotSetName> getSnapShotGroupName(
        final IRmiInterfaceConnection rmiConnection,
        final RipManagerContext ripContext) throws RipException {

        // Information of snapshot group name
        List<RmiInterfaceMRCFgetSnapshotSetName> rmiResultTiSnapShotSetName = null;

        // Get SnapshotGroupName
        // For using method invoke
        rmiResultTiSnapShotSetName = ripContext.getRmiApiCtrl()
            .invoke(rmiConnection, RmiInterfaceSnapshotMeta.MRCFgetSnapshotSetName,
                RmiInterfaceMRCFgetSnapshotSetName.class);

        return rmiResultTiSnapShotSetName;

    }

    /**
     * Get pool information including pool status.
     *
     * @param rmiConnection RMI connection
     * @param ripContext RipManagerContext
     * @return SnapShotPoolStatuslist Information of snapshot pool status list
     * @throws RipException
     */
    private List<RmiInterfaceGetAllPoolInfo> getSnapShotPairStatus(
        final IRmiInterfaceConnection rmiConnection, final RipManagerContext ripContext)
        throws RipException {

        // Information of pool status
        List<RmiInterfaceGetAllPoolInfo> rmiResultTiSnapShotPoolStatus = null;

        // Parameters
        final RmiInterfaceGetAllPoolInfo inputAllPoolInfo = new RmiInterfaceGetAllPoolInfo();

        // Get pool status
        // For using method invoke
        rmiResultTiSnapShotPoolStatus = ripContext.getRmiApiCtrl()
            .invoke(rmiConnection, RmiInterfacePoolMeta.GetAllPoolInfo, inputAllPoolInfo);

        return rmiResultTiSnapShotPoolStatus;

    }

    /**
     * Create a dataset(poolId,STATUS) and save in map structure of
     * snapShotGroupPoolStatusMap.
     *
     * @param rmiResultTiSnapShotPoolStatus Response of GetAllPoolInfo
     */
    private void createSnapShotGroupPoolStatusMap(
        final List<RmiInterfaceGetAllPoolInfo> rmiResultTiSnapShotPoolStatus) {
        // Get data from response of POOL inforamtion for Each
        for (final RmiInterfaceGetAllPoolInfo snapShotPoolStatus : rmiResultTiSnapShotPoolStatus) {

            // Get data from response of POOL inforamtion for Each
            final RmiInterfaceAllPoolInfo allPoolInfo = snapShotPoolStatus.getAllPoolInfo();

            final List<RmiInterfacePoolInfoDetail> poolInfoDetails = allPoolInfo.getPoolInfomationDetails();

            for (final RmiInterfacePoolInfoDetail poolInfoDetail : poolInfoDetails) {

                // Get poolID from response of RmiInterfaceGetAllPoolInfo
                final short poolId = poolInfoDetail.getPoolId();

                // Get POOL status from response of RmiInterfaceGetAllPoolInfo
                final long poolStatus = poolInfoDetail.getPoolStatus();

                // Put pool status into map
                snapShotGroupPoolStatusMap.put(poolId, poolStatus);
            }

        }
    }

    /**
     * Create a dataset(snapshotGroupId,snapshotGroupName) and save in map
     * structure of snapShotGroupNameMap.
     *
     * @param rmiResultTiSnapShotSetName Response of
     *        SnapshotInterfaceMRCFgetSnapshotSetNameRmiRequest
     */
    private void createSnapShotGroupNameMap(
        final List<RmiInterfaceMRCFgetSnapshotSetName> rmiResultTiSnapShotSetName) {

        // Snapshot Group name Information for Each
        for (final RmiInterfaceMRCFgetSnapshotSetName snapShotSetName : rmiResultTiSnapShotSetName) {

            // Get snapshot group ID from response of
            // RmiInterfaceMRCFgetSnapshotSetName
            final long snapShotId = snapShotSetName.getSnapshotSetID();

            // Get snapshot name from response of RmiInterfaceMRCFgetSnapshotSetName
            final String snapShotName = snapShotSetName.getSnapshotSetName();

            // For response of RmiInterfaceMRCFgetSnapshotSetName
            snapShotGroupNameMap.put(snapShotId, snapShotName);

        }
    }

    /**
     * Create a dataset(snapShotId,snapShotGroupId) and save in map structure of
     * snapShotGroupIdMap.
     *
     * @param snapShotGroupId Saved in snapShotGroupIdMap as value
     * @param restTiPvolMuList TiPvolMuList from SnapshotInfomationInfo
     */
    private void createSnapShotGroupIdMap(final Long snapShotGroupId,
        final List<RmiInterfaceMRCFgetTiSnapshotPairPvolMu> restTiPvolMuList) {
        // Each snapshotPair from SnapshotInfomationInfo
        for (final RmiInterfaceMRCFgetTiSnapshotPairPvolMu pvolMu : restTiPvolMuList) {
            // MU number
            final short muNumber = pvolMu.getMu();

            // PvolLdev index from SnapshotInfomationInfo
            final RmiInterfaceLdevIndex rovjPvol = pvolMu.getPvol();

            // Pvol LdevId from SnapshotInfomationInfo
            final short cuNumber = rovjPvol.getCuId();
            final short ldevNumber = rovjPvol.getLdevId();
            final int pvolLdevId = getLdevId(cuNumber, ldevNumber);

            // Get snapshotId from tiPvolMu's pvolLdevIndex and muNumber
            final String snapShotId = getSnapShotId(pvolLdevId, muNumber);

            // For SnapshotInfomationInfo
            snapShotGroupIdMap.put(snapShotId, snapShotGroupId);
        }
    }

    /**
     * Get ThinImage Pair Info based on PVOL LDEV ID(Response of RMI).
     *
     * @param rmiKeyValueConnection RMI KeyValue Connection
     * @param ripContext RipManagerContext
     * @param rootLdevList PVOL LDEV ID
     * @return mrcfReadSnapShotTreePairs Response of RMI
     * @throws RipException
     */
    private RmiMRCFreadSnapshotTreePairs getThinImagePair(
        final IRmiKeyValueConnection rmiKeyValueConnection, final RipManagerContext ripContext,
        final List<RmiRootLdevs> rootLdevList) throws RipException {

        final RmiMRCFreadSnapshotTreePairs snapShotTreePair = new RmiMRCFreadSnapshotTreePairs();
        snapShotTreePair.setRootLdevs(rootLdevList);

        // Get ThinImage Pair Info based on PVOL LDEV ID(Response of RMI)

        RmiMRCFreadSnapshotTreePairs mrcfReadSnapShotTreePairs = null;

        // For use method invoke
        RmiKeyValueResponse<RmiMRCFreadSnapshotTreePairs> rmiResult = null;

        rmiResult = ripContext.getRmiApiCtrl().invoke(rmiKeyValueConnection,
            RmiKeyValueLocalReplicationFunction.MRCFreadSnapshotTreePairs, snapShotTreePair);
        mrcfReadSnapShotTreePairs = rmiResult.getDataModel();

        return mrcfReadSnapShotTreePairs;

    }

    /**
     * Get ROOTLDEV & POOLID based on PVOL LDEV ID(Response of RMI).
     *
     * @param rmiKeyValueConnection RMI KeyValue Connection
     * @param ripContext RipManagerContext
     * @param rootLdevList PVOL LDEV ID
     * @return mrcfReadSnapshotTreePoolId Response of RMI
     * @throws RipException
     */
    private RmiMRCFreadSnapshotRootLdevInfo getThinImagePoolId(
        final IRmiKeyValueConnection rmiKeyValueConnection, final RipManagerContext ripContext,
        final List<RmiRootLdev> rootLdevList) throws RipException {

        final RmiMRCFreadSnapshotRootLdevInfo snapShotTreePair = new RmiMRCFreadSnapshotRootLdevInfo();
        snapShotTreePair.setRootLdevs(rootLdevList);

        RmiMRCFreadSnapshotRootLdevInfo mrcfReadSnapshotTreePoolId = null;

        // For use method invoke
        RmiKeyValueResponse<RmiMRCFreadSnapshotRootLdevInfo> rmiResult = null;

        rmiResult = ripContext.getRmiApiCtrl().invoke(rmiKeyValueConnection,
            RmiKeyValueLocalReplicationFunction.MRCFreadSnapshotRootLdevInfo, snapShotTreePair);
        mrcfReadSnapshotTreePoolId = rmiResult.getDataModel();

        return mrcfReadSnapshotTreePoolId;

    }

    /**
     * Create snapshot group list.
     *
     * @param mrcfReadSnapShotTreePairs Response of RMI
     * @return snapShotGroupParents Information of snapshot group/pair list
     */
    private List<SnapShotGroup> createSnapShotGroupList(
        final RmiMRCFreadSnapshotTreePairs mrcfReadSnapShotTreePairs) {

        final List<SnapShotGroup> snapShotGroupParents = new ArrayList<>();

        // This map keeps one parent per group ID. The parent list keeps groups in the order they
        // are first met in the key-value response.
        final Map<Long, SnapShotGroup> snapShotGroupParentMap = new HashMap<>();

        // Get each RmiRootLdevs to get TiPairs
        for (final RmiRootLdevs rmiRootLdev : mrcfReadSnapShotTreePairs.getRootLdevs()) {

            // Get TiPairs from RmiRootLdevs
            final List<RmiRootLdevsTiPairs> tiPairs = rmiRootLdev.getTiPairs();

            if (tiPairs != null) {

                // Get RootLdevId from TiPairs
                final int[] rootldevIdArray = rmiRootLdev.getKeyId();
                final int rootLdevId = getLdevId(rootldevIdArray[1], rootldevIdArray[2]);

                // Get each TiPair to get PvolLdevId & MunNumver from TiPair
                for (final RmiRootLdevsTiPairs tiPair : tiPairs) {

                    // Get PrimaryVolume from TiPair
                    final RmiPrimaryVolume primaryVolume = tiPair.getPrimaryVolume();

                    // Get RmiPsVolumeLdev from primaryVolume
                    final RmiPsVolumeLdev pvolLdev = primaryVolume.getLdev();

                    // Get PvolLdevId from pvolLdev
                    final int[] pvolLdevIdIndex = pvolLdev.getKeyId();
                    final int pvolLdevId = getLdevId(pvolLdevIdIndex[1], pvolLdevIdIndex[2]);

                    // Get MunNumver from TiPair
                    final int muNumber = tiPair.getMirrorUnit();

                    // Get snapshotId from tiPair's pvolLdev and muNumber
                    final String snapShotId = getSnapShotId(pvolLdevId, muNumber);

                    // Get snapshotgroupId from map
                    final Long snapShotGroupId = snapShotGroupIdMap.get(snapShotId);

                    // Checking snapshotgroupId
                    if (snapShotGroupId == null) {
                        // Pairs whose PVOL/MU was not listed by the interface call belong to no
                        // snapshot group and are left out of the result.
                        continue;
                    }

                    // Create snapshotGroupParents object
                    SnapShotGroup snapShotGroupParent = snapShotGroupParentMap.get(snapShotGroupId);

                    if (snapShotGroupParent == null) {
                        // Create snapshotgrouppairs object
                        snapShotGroupParent = new SnapShotGroup();

                        // get snapShotGroupName from map
                        final String snapShotGroupNameParent = snapShotGroupNameMap.get(snapShotGroupId);

                        // get snapshotGroupName&snapshotGroupID from response
                        snapShotGroupParent.setSnapshotGroupName(snapShotGroupNameParent);
                        snapShotGroupParent.setSnapshotGroupId(snapShotGroupNameParent);

                        // Create snapshots object
                        final List<SnapShotGroup> thinImages = new ArrayList<>();
                        snapShotGroupParent.setSnapshots(thinImages);

                        // Add snapshotgroup/pair to snapshotGroupParents list
                        snapShotGroupParents.add(snapShotGroupParent);

                        // Later pairs of the same group are added to this parent instead of
                        // creating a new one.
                        snapShotGroupParentMap.put(snapShotGroupId, snapShotGroupParent);
                    }

                    // get ThinImage Information
                    final SnapShotGroup thinImage = getThinImage(tiPair, pvolLdevId, muNumber, snapShotId, snapShotGroupId, rootLdevId);

                    // Add snapshot to snapshotgrouppairs list
                    snapShotGroupParent.getSnapshots().add(thinImage);
                }
            }
        }

        //Sort the result data by PvolLdevId and MunNumber
        for (final SnapShotGroup parent : snapShotGroupParents) {
            // Snapshots inside each group are ordered by PVOL LDEV ID, then by MU number, for
            // example "517,0" before "517,3" before "600,1". Groups themselves are not sorted.
            Collections.sort(parent.getSnapshots(), new Comparator<SnapShotGroup>() {
            @Override
            public int compare(final SnapShotGroup o1, final SnapShotGroup o2) {

                // equals is used instead of != because the getters return boxed values, and
                // comparing with != would test identity.
                if (!o1.getPvolLdevId().equals(o2.getPvolLdevId())) {

                    return o1.getPvolLdevId().compareTo(o2.getPvolLdevId());
                }

                return o1.getMuNumber().compareTo(o2.getMuNumber());
            };
        });
        }

        return snapShotGroupParents;
    }

    /**
     * Get snapshot detailed information.
     *
     * @param tiPair Response of MRCFreadSnapshotTreePairs
     * @param pvolLdevId The LDEV ID of primary volume
     * @param muNumber MU Number
     * @param snapShotId Snapshot ID
     * @param snapShotGroupId The ID of snapshot group
     * @param rootLdevId The LDEV ID of root volume
     * @return thinImage Information of snapshot detailed
     */
    private SnapShotGroup getThinImage(final RmiRootLdevsTiPairs tiPair, final int pvolLdevId, final int muNumber,
        final String snapShotId, final Long snapShotGroupId, final int rootLdevId) {

        final SnapShotGroup thinImage = new SnapShotGroup();

        // set ThinImage snapshotID
        thinImage.setSnapshotId(snapShotId);

        // set ThinImage snapshotGroupName
        final String snapShotGroupName = snapShotGroupNameMap.get(snapShotGroupId);
        thinImage.setSnapshotGroupName(snapShotGroupName);

        // set ThinImage pvolLdevId
        thinImage.setPvolLdevId(pvolLdevId);

        // set ThinImage muNumber
        thinImage.setMuNumber(muNumber);

        // Secondary volume information
        final RmiSecondaryVolume secondryVolume = tiPair.getSecondaryVolume();

        if (secondryVolume != null) {

            // Get LDEV ID from secondryVolume
            final RmiPsVolumeLdev svolLdev = secondryVolume.getLdev();

            // Get svolLdevId from svolLdev
            final int[] svolLdevIdIndex = svolLdev.getKeyId();
            final int svolLdevId = getLdevId(svolLdevIdIndex[1], svolLdevIdIndex[2]);

            // set ThinImage svolLdevId
            thinImage.setSvolLdevId(svolLdevId);
        }

        // Secondary volume information
        final RmiSecondaryVolume isWrittenSecondaryVolume = tiPair.getSecondaryVolume();
        // With no secondary volume, nothing can have been written, so false is set explicitly.
        if (isWrittenSecondaryVolume == null) {
            // set ThinImage isWrittenInSvol(false)
            thinImage.setIsWrittenInSvol(false);
        } else {

            // Get write history from secondary volume
            getIsWrittenInSvol(thinImage, isWrittenSecondaryVolume);
        }

        // set ThinImage getIsClone
        thinImage.setIsClone(tiPair.getClone());

        // set ThinImage getCascade
        thinImage.setCanCascade(tiPair.getCascade());

        // Get Ctg & ImageId from tiPairs
        final RmiTiPairsCtg ctg = tiPair.getCtg();
        if (ctg != null) {
            // set ThinImage getIsConsistencyGroup(true)
            thinImage.setIsConsistencyGroup(true);

            // set ThinImage setConsistencyGroupId(imageId)
            thinImage.setConsistencyGroupId(ctg.getKeyId());
        } else {
            // set ThinImage getIsConsistencyGroup(false)
            thinImage.setIsConsistencyGroup(false);
        }

        // Get snapShotPoolId by using RootLDEV
        final Integer snapShotPoolId = poolIdMap.get(rootLdevId);
        // Status, concordance rate and split time are only filled when the root LDEV's pool is
        // known.
        if (snapShotPoolId != null) {
            // set ThinImage snapshotPoolId
            thinImage.setSnapshotPoolId(snapShotPoolId);

            // Get poolStatus
            final Long poolStatus = snapShotGroupPoolStatusMap.get(snapShotPoolId.shortValue());

            // set ThinImage status
            final int pairStatus = tiPair.getStatus();

            final String pairStatusString = getPairStatus(pairStatus, poolStatus, tiPair.getClone());

            thinImage.setStatus(pairStatusString);

            // SMPL is not displayed
            if (!ThinImagePairStatus.SMPL.getThinImagePairStatusValue().equals(pairStatusString)) {

                // set ThinImage concordanceRate
                final int concordanceRate = tiPair.getSynchronousRate();
                thinImage.setConcordanceRate(concordanceRate);
            }

            // set ThinImage splitTime
            if (RmiThinImagePairStatus.PSUS.getValueOnRmi() == pairStatus) {

                final int[] snapShotDate = tiPair.getSnapShotDate();
                final String splitTime = getSplitTime(snapShotDate);

                thinImage.setSplitTime(splitTime);

            }
        }

        return thinImage;
    }

    /**
     * Get write information.
     *
     * @param thinImage Information of snapshot detailed
     * @param isWrittenSecondaryVolume Secondary volume information
     */
    private void getIsWrittenInSvol(final SnapShotGroup thinImage,
        final RmiSecondaryVolume isWrittenSecondaryVolume) {

        // Get write history from secondary volume
        final int writeHistory = isWrittenSecondaryVolume.getWriteHistory();
        // Write history values other than 0 or 1 leave isWrittenInSvol unset.
        if (writeHistory == WRITE_HISTORY_NOWRITE) {

            // set ThinImage getIsWrittenInSvol(false)
            thinImage.setIsWrittenInSvol(false);
        } else if (writeHistory == WRITE_HISTORY_WRITE) {
            // set ThinImage getIsWrittenInSvol(true)
            thinImage.setIsWrittenInSvol(true);
        }
    }

    /**
     * Get pair status.
     *
     * @param pairStatus Status of pair
     * @param poolStatus Status of pool
     * @param isClone Snapshot establishment type
     * @return pairStatusString pair status
     */
    private String getPairStatus(final int pairStatus, final long poolStatus, final boolean isClone) {

        // is POOL is overthreshold
        final Boolean isPoolWarningThresholdOver = isPoolWarningThresholdOver(poolStatus);

        // RMI get pairStatus
        final RmiThinImagePairStatus rmiThinImagePairStatus = RmiThinImagePairStatus.getRmiThinImagePairStatus(pairStatus);

        // REST get pairStatus
        final ThinImagePairStatus thinImagePairStatus = ThinImagePairStatus.getThinImagePairStatus(rmiThinImagePairStatus,
            isPoolWarningThresholdOver, isClone);

        // A status combination with no REST equivalent yields null, and the snapshot is then
        // returned without a status.
        if (thinImagePairStatus == null) {
            return null;
        }

        return thinImagePairStatus.getThinImagePairStatusValue();
    }

    /**
     * get all LDEV ID.
     *
     * @param snapShotLdevIndexList LDEV all list
     * @return ldevIds LDEV ID list
     */
    private List<int[]> getLdevIds(final List<RmiInterfaceLdevIndex> snapShotLdevIndexList) {

        final List<int[]> ldevIds = new ArrayList<>();

        // all ldevNumbers
        final Set<Integer> emergedLdevIndex = new HashSet<>();

        for (final RmiInterfaceLdevIndex ldevIndex : snapShotLdevIndexList) {

            // Get ldevNumbers
            if (emergedLdevIndex.add(StorageUtil.convertLdevNumber(ldevIndex.getLdkcNumber(),
                ldevIndex.getCuId(), ldevIndex.getLdevId()))) {

                ldevIds.add(getLdevIdIndex(ldevIndex));
            }

        }
        return ldevIds;
    }

    /**
     * Convert LDEV index to int array.
     *
     * @param ldevIndex LDEV entity
     * @return ldevId int array
     */
    private int[] getLdevIdIndex(final RmiInterfaceLdevIndex ldevIndex) {
        final int[] ldevId = new int[3];

        ldevId[0] = ldevIndex.getLdkcNumber();
        ldevId[1] = ldevIndex.getCuId();
        ldevId[2] = ldevIndex.getLdevId();

        return ldevId;
    }

    /**
     * Compute the ldev id by cu Id and ldev id by 256 unit (Specification of
     * storage).
     *
     * @param cuNumber - CU number
     * @param ldevNumber - LDEV number in the CU
     * @return ldev id in the LDKC
     */
    private int getLdevId(final int cuNumber, final int ldevNumber) {
        // The LDKC number is ignored, so volumes in different LDKCs with the same CU and LDEV give
        // the same ID. For example, CU 2 and LDEV 5 give 2 * 256 + 5 = 517.
        return cuNumber * 256 + ldevNumber;
    }

    /**
     * Get split time of snapShot.
     *
     * @param snapShotDate Split date of snapShot
     * @return formated split time of snapShot
     */
    private String getSplitTime(final int[] snapShotDate) {
        // The date array holds year, month, day, hour, minute and second in that order. For
        // example {2020,1,2,3,4,5} gives "2020-01-02T03:04:05".
        return String.format("%04d-%02d-%02dT%02d:%02d:%02d", snapShotDate[0],
            snapShotDate[1], snapShotDate[2], snapShotDate[3], snapShotDate[4], snapShotDate[5]);
    }

    /**
     * Compute the snapShotId by pvolLdev and mu Id.
     *
     * @param pvolLdevId - ldev of pvol
     * @param muNumber - The mu number of pair
     * @return snapShotId - The snapShotId
     */
    private String getSnapShotId(final int pvolLdevId, final int muNumber) {
        // The snapshot ID is "<pvolLdevId>,<mu>", for example 517 and MU 3 give "517,3". The same
        // format must be produced here for the interface data and for the key-value data, or the
        // lookup in snapShotGroupIdMap misses.
        return pvolLdevId + CONMMA_GENERATE_SNAPSHOTID_ATTRIBUTES + muNumber;
    }

    /**
     * Judge Pool Status is overThreshold.
     *
     * @param poolStatus Status of pool
     * @return True : Overthreshold, False : Non-Overthreshold
     */
    private boolean isPoolWarningThresholdOver(final long poolStatus) {

        // Masking keeps only the bits that each constant tests. 0x1006 equals 4102
        // (POOL_STATUS_OVERTHRESHOLD) and 0x1002 equals 4098 (POOL_STATUS_FULL). Each test is true
        // when all of those bits are set, whatever the other bits hold. So 0x1006 counts as both
        // over threshold and full.
        if (((poolStatus & 0x1006L) == POOL_STATUS_OVERTHRESHOLD)
            || (poolStatus & 0x1002L) == POOL_STATUS_FULL) {
            return true;
        }
        return false;
    }
}
