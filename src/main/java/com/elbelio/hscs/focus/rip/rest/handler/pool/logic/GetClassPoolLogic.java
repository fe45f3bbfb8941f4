/*
 * Fills a caller's list of REST pool models with pool details read from the storage over one RMI
 * interface connection, and drops each pool whose id matches no pool record on the storage.
 * getPool picks a path by storage series: HM700 and R700 use the X700 calls (GetAllPoolInfo6 and
 * GetPbTSMMonitorOperationInfo), while every other series uses GetAllPoolInfo and
 * POOLgetPbTSMMonitorOperationInfoSx. Each path first fetches into instance fields (allPoolInfo, a
 * monitor list and timeZoneId) and then walks the pools reading those fields, so the fetch must
 * finish before any pool is filled. The version flags are instance state too, and they are copied
 * into each pool request.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.RmiInterfacePoolMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.control.RmiInterfaceServerDate;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceGetAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLgetPbTSMMonitorOperationInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePoolInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.PoolRelocationSpeedMode;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * The Class GetClassPoolLogic.
 *
 */
public class GetClassPoolLogic {

    /**
     * The Constant RMI_POOL_ANALYZER.
     */
    private static final RmiPoolAnalyzer RMI_POOL_ANALYZER = new RmiPoolAnalyzer();

    /**
     * The rip.
     */
    private RipManagerContext rip;

    /**
     * The auth.
     */
    private Authentication auth;

    /**
     * The time zone id.
     */
    private String timeZoneId;

    /**
     * The supported 08 02 00.
     */
    private boolean isSupported_08_02_00 = true;

    /**
     * The supported 08 02 01.
     */
    private boolean isSupported_08_02_01 = true;

    /**
     * The supported 08 05 00.
     */
    private boolean isSupported_08_05_00 = true;

    /**
     * The supported 08 07 01.
     */
    private boolean isSupported_08_07_01 = true;

    /**
     * The supported 09 10 00.
     */
    private boolean isSupported_09_10_00 = false;

    /**
     * The supported 09 10 02.
     */
    private boolean isSupported_09_10_02 = false;

    /**
     * The all pool info.
     */
    private RmiInterfaceAllPoolInfo allPoolInfo;

    /**
     * The monitor info list.
     */
    private List<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx> monitorInfoList = new ArrayList<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx>();

    /**
     * The monitor info list for X700.
     */
    private List<RmiInterfacePOOLgetPbTSMMonitorOperationInfo> monitorInfoListX700 = new ArrayList<RmiInterfacePOOLgetPbTSMMonitorOperationInfo>();

    /**
     * Instantiates a new gets the class pool logic.
     *
     * @param rip the rip
     * @param auth the auth
     */
    public GetClassPoolLogic(RipManagerContext rip, Authentication auth) {
        this.rip = rip;
        this.auth = auth;
        // Starts as the JVM default zone. A fetch replaces it with the storage server's zone,
        // except for raid series on the general path and R700 on the X700 path, where the default
        // or an earlier value stays in use for date formatting.
        this.timeZoneId = TimeZone.getDefault().getID();
    }

    /**
     * Gets the pool.
     *
     * @param poolList the pool list
     * @throws RestException the rest exception
     */
    public void getPool(List<Pool> poolList) throws RestException {
        try {
            // An empty list returns before a connection is opened, so no RMI call is made and the
            // list is left unchanged.
            if (poolList.isEmpty()) {
                return;
            }
            // The series decides the path, and both paths use the same instance fields. Mixing
            // them would read allPoolInfo from one call format with the monitor list of the other.
            if (isX700Model(auth.getStorage().getModel().getSeries())) {
                getStorageDataForX700();
                // Fills each pool and removes the unmatched ones from the caller's list in place,
                // just like the loop in the else branch.
                setPoolInfoForX700(poolList);
            } else {
                getStorageData();
                // An explicit iterator lets remove() drop a pool during the walk without a
                // ConcurrentModificationException. A pool is removed when setPoolInfoDetailList
                // finds no storage record with its id, so the caller's list shrinks to the pools
                // that exist.
                Iterator<Pool> poolIterator = poolList.iterator();
                while (poolIterator.hasNext()) {
                    boolean result = setPoolInfoDetailList(poolIterator.next());
                    if (!result) {
                        poolIterator.remove();
                    }
                }
            }
        } catch (RmiInvocationException ex) {
            // Only RMI failures are translated here. A RestException from a version check, such as
            // the 412 response, passes to the caller unchanged.
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }

    }

    /**
     * Gets the storage data.
     *
     * @return void
     * @throws RmiInvocationException the rmi invocation exception
     * @throws RestException the rest exception
     */
    private void getStorageData() 
                throws RmiInvocationException, RestException {
        // Try-with-resources closes the connection after every call in this method, including when
        // one of them throws. The pool query, the monitor query and the server time query all
        // share this one connection.
        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            RmiInterfaceGetAllPoolInfo inputAllPoolInfo = new RmiInterfaceGetAllPoolInfo();
            // Must run before the invoke, because it writes the version flags into the request and
            // throws 412 when the server lacks interface version 08.07.01, so no pool query is
            // sent in that case.
            setRmiVersion(rmiConnection, inputAllPoolInfo);
            List<RmiInterfaceGetAllPoolInfo> poolInfoList = rip.getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfacePoolMeta.GetAllPoolInfo, new RmiInterfaceGetAllPoolInfo[]{inputAllPoolInfo});
            // A null or empty response counts as a failure, and only the first element's pool info
            // is used. The per-pool methods later read allPoolInfo without checking it for null.
            if (poolInfoList == null || poolInfoList.isEmpty()) {
                throw Assert.fail();
            }
            allPoolInfo = poolInfoList.get(0).getAllPoolInfo();
            List<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx> inputMonitorInfoList =
                    new ArrayList<RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx>();
            // Builds one monitor request for each pool that analyzeHdtPool accepts, keyed by pool
            // id. For example, if the records hold pools 0, 1 and 5 and only 1 and 5 pass, two
            // requests go out with ids 1 and 5.
            for (RmiInterfacePoolInfoDetail poolInfoDetail : allPoolInfo.getPoolInfomationDetails()) {
                if (RMI_POOL_ANALYZER.analyzeHdtPool(poolInfoDetail.getPoolKind(),
                        poolInfoDetail.getTierControlInformation())) {
                    RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx inputMonitorInfo =
                            new RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx();
                    inputMonitorInfo.setsPoolId(poolInfoDetail.getPoolId());
                    inputMonitorInfoList.add(inputMonitorInfo);
                }
            }
            // With no such pools the call is skipped and monitorInfoList keeps its earlier value,
            // which is an empty list on a new instance. In that case no pool gets last monitoring
            // times.
            if (!inputMonitorInfoList.isEmpty()) {
                RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx[] inputMonitorInfoArray =
                        inputMonitorInfoList
                                .toArray(new RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx[inputMonitorInfoList.size()]);
                monitorInfoList = rip.getRmiApiCtrl().invoke(rmiConnection,
                        RmiInterfacePoolMeta.POOLgetPbTSMMonitorOperationInfoSx, inputMonitorInfoArray);
            }
            // This is the same server time query as getServerTime, done inline. Raid series skip
            // it, so timeZoneId keeps the value it already had.
            if (!ArchitectureAnalyzer.getInstance().isRaidSeries(auth.getStorage())) {
                List<RmiInterfaceServerDate> serverDateList = rip.getRmiApiCtrl().invoke(rmiConnection,
                        RmiInterfaceControlMeta.GetServerTime, RmiInterfaceServerDate.class);
                if (serverDateList == null || serverDateList.isEmpty()) {
                    throw Assert.fail();
                }
                timeZoneId = serverDateList.get(0).getTimeZoneID();
            }
        }
    }

    /**
     * Sets the rmi version.
     *
     * @param rmiConnection the rmi connection
     * @param rmiModel the rmi model
     * @return void
     * @throws RmiInvocationException the rmi invocation exception
     * @throws RestException the rest exception
     */
    private void setRmiVersion(IRmiInterfaceConnection rmiConnection, RmiSupportVersionModel rmiModel)
                    throws RmiInvocationException, RestException {
        // Only version 08.07.01 is asked of the server, and the field is overwritten with the
        // answer. The other five flags keep their initial values: true for 08.02.00, 08.02.01 and
        // 08.05.00, and false for 09.10.00 and 09.10.02. Those values are copied into the request
        // unchanged.
        isSupported_08_07_01 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter()
                        .supportsServerVersion(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_07_01.getVersion());
        // An unsupported server ends the request with HTTP 412 Precondition Failed before any pool
        // data is fetched.
        if (!isSupported_08_07_01) {
            LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
            throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
        }
        rmiModel.setSupported_08_02_00(isSupported_08_02_00);
        rmiModel.setSupported_08_02_01(isSupported_08_02_01);
        rmiModel.setSupported_08_05_00(isSupported_08_05_00);
        rmiModel.setSupported_08_07_01(isSupported_08_07_01);
        rmiModel.setSupported_09_10_00(isSupported_09_10_00);
        rmiModel.setSupported_09_10_02(isSupported_09_10_02);
    }

    /**
     * Gets the server time.
     *
     * @param connection the connection
     * @return the server time
     * @throws RmiInvocationException the rmi invocation exception
     */
    private RmiInterfaceServerDate getServerTime(IRmiInterfaceConnection connection) throws RmiInvocationException {
        // Used only on the X700 path. It returns the first server date entry and fails through
        // Assert.fail when the response is null or empty.
        List<RmiInterfaceServerDate> serverDateList = rip.getRmiApiCtrl().invoke(connection,
                RmiInterfaceControlMeta.GetServerTime, RmiInterfaceServerDate.class);
        if (serverDateList != null && !serverDateList.isEmpty()) {
            return serverDateList.get(0);
        }
        throw Assert.fail();
    }

    /**
     * Sets the pool info detail list.
     *
     * @param pool the pool
     * @return true, if successful
     */
    private boolean setPoolInfoDetailList(Pool pool) {
        // A new tier analyzer is created for each pool. It is used only when both the storage
        // record and the pool carry tier data.
        RmiPoolTierAnalyzer rmiPoolTierAnalyzer = new RmiPoolTierAnalyzer();
        for (RmiInterfacePoolInfoDetail poolInfoDetail : allPoolInfo.getPoolInfomationDetails()) {

            // A linear scan that takes the first record with the same pool id, so filling n pools
            // against m records costs up to n times m comparisons.
            if (pool.getPoolId().intValue() != poolInfoDetail.getPoolId()) {
                continue;
            }
            // Only records of kind 2 get the block of fields below. The blocked volume flag and
            // the tier data apply to every matched pool whatever its kind.
            byte poolType = poolInfoDetail.getPoolKind();
            pool.setHasBlockedPoolVolume(RMI_POOL_ANALYZER.analyzeBlockedPoolVolume(poolInfoDetail.getPoolStatus()));
            if (poolType == 2) {
                pool.setIsExternalMixCompatibleEnabled(
                        RMI_POOL_ANALYZER.analyzeMixCompatible(poolInfoDetail.getIsExternalMixCompatible()));
                // The two protection flags are set only on raid series, and both are decoded from
                // the same option flag field.
                if (ArchitectureAnalyzer.getInstance().isRaidSeries(auth.getStorage())) {
                    pool.setProtectsLocatedVolumeOnFullPool(
                            RMI_POOL_ANALYZER.analyzeProtectFullPool(poolInfoDetail.getPoolOptionFlag()));
                    pool.setProtectsLocatedVolumeOnBlockedPoolVolume(
                            RMI_POOL_ANALYZER.analyzeProtectBlockedPool(poolInfoDetail.getPoolOptionFlag()));
                }
                // Physical capacities are filled only where the pool has none yet, so values
                // already on the pool win over the storage record.
                if (pool.getTotalPhysicalCapacity() == null) {
                    pool.setTotalPhysicalCapacity(poolInfoDetail.getActualPoolCapacity());
                }
                if (pool.getUsedPhysicalCapacity() == null) {
                    pool.setUsedPhysicalCapacity(poolInfoDetail.getUsedPhysicalCapacity());
                }
                pool.setIsDeduplicationEnabled(poolInfoDetail.isPoolDeduplication());
                // Pools accepted by analyzeHdtPool get a relocation interval and a monitoring
                // window. Both window ends are decoded with the same execution cycle, the start
                // from the start hour and minute and the end from the end hour and minute.
                if (RMI_POOL_ANALYZER.analyzeHdtPool(poolInfoDetail.getPoolKind(),
                        poolInfoDetail.getTierControlInformation())) {
                    pool.setRelocationInterval(
                            RMI_POOL_ANALYZER.analyzeRelocationInterval(poolInfoDetail.getMonitoringExecutionCycle()));
                    pool.setMonitoringStartTime(RMI_POOL_ANALYZER.analyzeMonitorTime(
                            poolInfoDetail.getMonitoringExecutionCycle(), poolInfoDetail.getMonitorStartPeriodHour(),
                            poolInfoDetail.getMonitorStartPeriodMinute()));
                    pool.setMonitoringEndTime(RMI_POOL_ANALYZER.analyzeMonitorTime(
                            poolInfoDetail.getMonitoringExecutionCycle(), poolInfoDetail.getMonitorEndPeriodHour(),
                            poolInfoDetail.getMonitorEndPeriodMinute()));
                    PoolRelocationSpeedMode poolRelocationSpeedMode =
                            PoolRelocationSpeedMode.getPoolRelocationSpeedMode(poolInfoDetail.getRelocationSpeed());
                    // A relocation speed code that maps to no enum value leaves the pool's
                    // relocation speed unset instead of failing.
                    if (poolRelocationSpeedMode != null) {
                        pool.setRelocationSpeed(poolRelocationSpeedMode.getDisplayName());
                    }
                }
                // Copies the last monitoring times from the fetched monitor list. The used located
                // rate is then computed from total located and total pool capacity already on the
                // pool model, not from this storage record.
                setPbTSMMonitorOperationInfo(pool);
                pool.setUsedLocatedCapacityRate(RMI_POOL_ANALYZER.analyzeUsedLocatedCapacityRate(
                        pool.getTotalLocatedCapacity(), pool.getTotalPoolCapacity()));
            }
            // Tier data is applied only when the storage record and the pool both have it. The
            // method returns true after the first match even for pools that are not of kind 2.
            if (poolInfoDetail.getTierInformation() != null && pool.getTiers() != null) {
                rmiPoolTierAnalyzer.setPoolTierInfo(pool, poolInfoDetail.getTierInformation());
            }
            return true;
        }
        // No record matched this pool id, so the caller removes the pool from its list.
        return false;
    }
    
    /**
     * Sets the pb TSM monitor operation info.
     *
     * @param pool the pool
     * @return void
     */
    private void setPbTSMMonitorOperationInfo(Pool pool) {
        // Picks the first monitor entry with the pool's id. When there is none, the pool's last
        // monitoring times are left as they were.
        RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx monitorInfo = null;
        for (RmiInterfacePOOLgetPbTSMMonitorOperationInfoSx monitorInfoWk : monitorInfoList) {
            if (pool.getPoolId().intValue() == monitorInfoWk.getsPoolId()) {
                monitorInfo = monitorInfoWk;
                break;
            }
        }
        if (monitorInfo == null) {
            return;
        } else {
            // Each time is converted on its own with the storage and the current timeZoneId, so a
            // null start or end leaves only that field unset.
            if (monitorInfo.getMonitorStartTime() != null) {
                pool.setLastMonitoringStartTime(RMI_POOL_ANALYZER.convertDateIntoString(auth.getStorage(),
                        monitorInfo.getMonitorStartTime(), timeZoneId));
            }
            if (monitorInfo.getMonitorEndTime() != null) {
                pool.setLastMonitoringEndTime(RMI_POOL_ANALYZER.convertDateIntoString(auth.getStorage(),
                        monitorInfo.getMonitorEndTime(), timeZoneId));
            }
        }
    }

    /**
     * Gets the storage data for X700.
     *
     * @return void
     * @throws RmiInvocationException the rmi invocation exception
     * @throws RestException the rest exception
     */
    private void getStorageDataForX700() 
                throws RmiInvocationException, RestException {
        // Follows the same sequence as getStorageData, but with the X700 version check, the X700
        // pool query and the X700 monitor query, all on one connection that is closed at the end.
        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            RmiInterfaceGetAllPoolInfo inputAllPoolInfo = new RmiInterfaceGetAllPoolInfo();

            // Must come before the pool query, because it fails with 412 when the server lacks
            // version 07.05.02 and otherwise sets the version flags on the request.
            setRmiVersionForX700(rmiConnection, inputAllPoolInfo);
            // Uses the GetAllPoolInfo6 query. A null or empty response fails there, so allPoolInfo
            // is never left unset by this call.
            allPoolInfo = getAllPoolInfoForX700(rmiConnection, inputAllPoolInfo);
            List<RmiInterfacePOOLIndex> inputPoolIndexList = new ArrayList<RmiInterfacePOOLIndex>();

            // Collects a pool index for each pool that analyzeHdtPool accepts. All of them travel
            // in a single monitor request, unlike the general path, which sends one request per
            // pool.
            for (RmiInterfacePoolInfoDetail poolInfoDetail : allPoolInfo.getPoolInfomationDetails()) {
                if (RMI_POOL_ANALYZER.analyzeHdtPool(poolInfoDetail.getPoolKind(),
                        poolInfoDetail.getTierControlInformation())) {
                    RmiInterfacePOOLIndex poolIndex = new RmiInterfacePOOLIndex();
                    poolIndex.setSPoolId(poolInfoDetail.getPoolId());
                    inputPoolIndexList.add(poolIndex);
                }
            }
            if (!inputPoolIndexList.isEmpty()) {
                // Skipped when no pool qualifies, leaving monitorInfoListX700 at its earlier
                // value, which is an empty list on a new instance.
                monitorInfoListX700 = getMonitorOperationInfoForX700(rmiConnection, inputPoolIndexList);
            }
            // The server time zone is fetched only when the series is not R700. For R700,
            // timeZoneId keeps its earlier value.
            if (!ArchitectureAnalyzer.getInstance()
                    .isSpecifiedStorageSeries(auth.getStorage().getModel().getSeries(), StorageSeries.R700)) {
                timeZoneId = getServerTime(rmiConnection).getTimeZoneID();
            }
        }
    }

    /**
     * Sets the rmi version for X700.
     *
     * @param rmiConnection the rmi connection
     * @param rmiModel the rmi model
     * @return void
     * @throws RmiInvocationException the rmi invocation exception
     * @throws RestException the rest exception
     */
    private void setRmiVersionForX700(IRmiInterfaceConnection rmiConnection, RmiSupportVersionModel rmiModel)
                    throws RmiInvocationException, RestException {
        // Only 07.05.02 is checked, and the negotiator is reached directly from the connection
        // here rather than through getRmiNegotiator as the general path does.
        boolean isSupported_07_05_02 = rmiConnection.getInterfaceNegotiator().getControlAdapter()
                        .supportsServerVersion(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_05_02.getVersion());
        if (!isSupported_07_05_02) {
            LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
            throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
        }
        // Both flags receive the same value, which is always true at this point because a false
        // result threw above.
        rmiModel.setSupported_07_05_00(isSupported_07_05_02);
        rmiModel.setSupported_07_05_02(isSupported_07_05_02);
    }

    /**
     * Gets the all pool info for X700.
     *
     * @param connection the connection
     * @param inputData the input data
     * @return the all pool info for X700
     * @throws RmiInvocationException the rmi invocation exception
     */
    private RmiInterfaceAllPoolInfo getAllPoolInfoForX700(IRmiInterfaceConnection connection,
            RmiInterfaceGetAllPoolInfo inputData) throws RmiInvocationException {
        // Returns the first element's pool info, and fails through Assert.fail when the response
        // is null or empty.
        List<RmiInterfaceGetAllPoolInfo> poolInfoList = rip.getRmiApiCtrl().invoke(connection,
                RmiInterfacePoolMeta.GetAllPoolInfo6, new RmiInterfaceGetAllPoolInfo[]{inputData});
        if (poolInfoList != null && !poolInfoList.isEmpty()) {
            return poolInfoList.get(0).getAllPoolInfo();
        }
        throw Assert.fail();
    }

    /**
     * Gets the monitor operation info for X700.
     *
     * @param connection the connection
     * @param poolIndexList the pool index list
     * @return the monitor operation info for X700
     * @throws RmiInvocationException the rmi invocation exception
     */
    private List<RmiInterfacePOOLgetPbTSMMonitorOperationInfo> getMonitorOperationInfoForX700(
            IRmiInterfaceConnection connection, List<RmiInterfacePOOLIndex> poolIndexList)
                throws RmiInvocationException {
        List<RmiInterfacePOOLgetPbTSMMonitorOperationInfo> inputDataList =
                new ArrayList<RmiInterfacePOOLgetPbTSMMonitorOperationInfo>();
        // One request object carries the whole pool index list, so a single call returns monitor
        // data for every qualifying pool.
        RmiInterfacePOOLgetPbTSMMonitorOperationInfo inputData =
                new RmiInterfacePOOLgetPbTSMMonitorOperationInfo();
        inputData.setPoolIndexList(poolIndexList);
        inputDataList.add(inputData);
        return rip.getRmiApiCtrl().invoke(connection, RmiInterfacePoolMeta.GetPbTSMMonitorOperationInfo,
                new RmiInterfacePOOLgetPbTSMMonitorOperationInfo[]{inputData});
    }

    /**
     * Sets the pool info for X700.
     *
     * @param poolList the pool list
     * @return void
     */
    private void setPoolInfoForX700(List<Pool> poolList) {
        // Same fill-or-remove walk as the general path: a pool with no matching storage record is
        // removed through the iterator.
        Iterator<Pool> poolIterator = poolList.iterator();
        while (poolIterator.hasNext()) {
            boolean result = setPoolInfoDetailListForX700(poolIterator.next());
            if (!result) {
                poolIterator.remove();
            }
        }
    }

    /**
     * Sets the pool info detail list for X700.
     *
     * @param pool the pool
     * @return true, if successful
     */
    private boolean setPoolInfoDetailListForX700(Pool pool) {
        // A reduced form of setPoolInfoDetailList. It sets no raid protection flags, physical
        // capacities, deduplication flag or relocation speed.
        RmiPoolTierAnalyzer rmiPoolTierAnalyzer = new RmiPoolTierAnalyzer();
        for (RmiInterfacePoolInfoDetail poolInfoDetail : allPoolInfo.getPoolInfomationDetails()) {
            if (pool.getPoolId().intValue() != poolInfoDetail.getPoolId()) {
                continue;
            }
            // Set for every matched pool before the kind check, so pools of any kind get the
            // blocked volume flag.
            pool.setHasBlockedPoolVolume(RMI_POOL_ANALYZER.analyzeBlockedPoolVolume(poolInfoDetail.getPoolStatus()));
            byte poolType = poolInfoDetail.getPoolKind();
            if (poolType == 2) {
                pool.setIsExternalMixCompatibleEnabled(
                        RMI_POOL_ANALYZER.analyzeMixCompatible(poolInfoDetail.getIsExternalMixCompatible()));
                if (RMI_POOL_ANALYZER.analyzeHdtPool(poolInfoDetail.getPoolKind(),
                        poolInfoDetail.getTierControlInformation())) {
                    pool.setRelocationInterval(
                            RMI_POOL_ANALYZER.analyzeRelocationInterval(poolInfoDetail.getMonitoringExecutionCycle()));
                    pool.setMonitoringStartTime(RMI_POOL_ANALYZER.analyzeMonitorTime(
                            poolInfoDetail.getMonitoringExecutionCycle(), poolInfoDetail.getMonitorStartPeriodHour(),
                            poolInfoDetail.getMonitorStartPeriodMinute()));
                    pool.setMonitoringEndTime(RMI_POOL_ANALYZER.analyzeMonitorTime(
                            poolInfoDetail.getMonitoringExecutionCycle(), poolInfoDetail.getMonitorEndPeriodHour(),
                            poolInfoDetail.getMonitorEndPeriodMinute()));
                }
                // Takes the last monitoring times from monitorInfoListX700. The rate that follows
                // again reads capacities already on the pool model.
                setPbTSMMonitorOperationInfoForX700(pool);
                pool.setUsedLocatedCapacityRate(RMI_POOL_ANALYZER.analyzeUsedLocatedCapacityRate(
                        pool.getTotalLocatedCapacity(), pool.getTotalPoolCapacity()));
            }
            if (poolInfoDetail.getTierInformation() != null && pool.getTiers() != null) {
                rmiPoolTierAnalyzer.setPoolTierInfo(pool, poolInfoDetail.getTierInformation());
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the pb TSM monitor operation info for X700.
     *
     * @param pool the pool
     * @return void
     */
    private void setPbTSMMonitorOperationInfoForX700(Pool pool) {
        // Same lookup as setPbTSMMonitorOperationInfo, but it searches the X700 monitor list and
        // matches on getSPoolId.
        RmiInterfacePOOLgetPbTSMMonitorOperationInfo monitorInfo = null;
        for (RmiInterfacePOOLgetPbTSMMonitorOperationInfo monitorInfoWk : monitorInfoListX700) {
            if (pool.getPoolId().intValue() == monitorInfoWk.getSPoolId()) {
                monitorInfo = monitorInfoWk;
                break;
            }
        }
        if (monitorInfo == null) {
            return;
        } else {
            if (monitorInfo.getMonitorStartTime() != null) {
                pool.setLastMonitoringStartTime(RMI_POOL_ANALYZER.convertDateIntoString(auth.getStorage(),
                        monitorInfo.getMonitorStartTime(), timeZoneId));
            }
            if (monitorInfo.getMonitorEndTime() != null) {
                pool.setLastMonitoringEndTime(RMI_POOL_ANALYZER.convertDateIntoString(auth.getStorage(),
                        monitorInfo.getMonitorEndTime(), timeZoneId));
            }
        }
    }

    /**
     * Checks if is x 700 model.
     *
     * @param targetStorage the target storage
     * @return true, if is x 700 model
     */
    private boolean isX700Model(StorageSeries targetStorage) {
        // True when the series is HM700 or R700, which sends getPool down the X700 path.
        return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(targetStorage, StorageSeries.HM700,
                StorageSeries.R700);
    }

}
