/*
 * Builds the REST Pool models for the pool GET operations from storage CLI output: it issues
 * raidcom get and raidcfg query commands through an IChannel and merges the rows of each command
 * into the pool with the same pool ID. The public entry points getAllPools and getSpecifiedPool
 * try raidcfg -pkey basic first, and switch to the raidcom-based ...ByOldCommand paths when that
 * query fails with EX_INVARG. Each create*Pool builder returns a new Pool whose fields come from
 * the CLI row, or from the previous Pool where the row leaves them null, so successive commands
 * layer data onto one pool. After the base pools are built, optional steps chosen by
 * AnalyzedPoolQueryDetailInfoType add FMC, formatted capacity, auto-add, physical, tier physical,
 * efficiency and tier disk type data. Raid manager errors are rethrown or turned into
 * RestException with an HTTP status, and the working poolMode field, which carries the shrinking
 * column between steps, is cleared before most pools are returned.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RmErrorCodeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliEfficiency;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPool;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.RmiInterfacePoolMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceGetAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePoolInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.client.SalamanderClient;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderTier;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderTierPool;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.enums.Dat;
import com.elbelio.hscs.focus.rip.rest.enums.MonitoringMode;
import com.elbelio.hscs.focus.rip.rest.enums.PoolActionMode;
import com.elbelio.hscs.focus.rip.rest.enums.PoolStatus;
import com.elbelio.hscs.focus.rip.rest.enums.PoolType;
import com.elbelio.hscs.focus.rip.rest.enums.TierOperationStatus;
import com.elbelio.hscs.focus.rip.rest.model.v1.CapacitiesExcludingSystemData;
import com.elbelio.hscs.focus.rip.rest.model.v1.DataReductionAccelerateCompIncludingSystemData;
import com.elbelio.hscs.focus.rip.rest.model.v1.DataReductionIncludingSystemData;
import com.elbelio.hscs.focus.rip.rest.model.v1.Efficiency;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.model.v1.Tier;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Instance state is limited to one CliFieldMapping built in the constructor and a few string
 * tokens, so each call builds its own parsers and lists and shares nothing with other calls except
 * the static type set and logger.
 */
public class GetPoolLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetPoolLogic.class);
    /**
     * Labels returned by checkPoolModeType and checkShrinkingStatus and compared with
     * equalsIgnoreCase; they are used only inside this class to choose between DP and snapshot
     * handling.
     */
    private String DP_POOLMODE = "dpPoolMode";
    private String SNAPSHOT_POOLMODE = "snapshotPoolMode";
    private String N_OR_S = "NorS";
    private String OTHER_STATUS = "otherStatus";
    /**
     * Pool types, in raw and OEM-converted form, whose data reduction fields survive
     * suppressInformationIfNecessary; pools of any other type have those fields cleared.
     */
    private static Set<String> dkcDedupeUnsupportedPoolTypes = new HashSet<>();

    static {
        // Both the plain type and its ConversionUtil.setPoolTypeForOem form are added because
        // convertPoolTypeToOem may already have renamed a pool's type when
        // suppressInformationIfNecessary checks membership.
        dkcDedupeUnsupportedPoolTypes.add(PoolType.HDP.getPoolType());
        dkcDedupeUnsupportedPoolTypes.add(ConversionUtil.setPoolTypeForOem(PoolType.HDP.getPoolType()));
        dkcDedupeUnsupportedPoolTypes.add(PoolType.HDT.getPoolType());
        dkcDedupeUnsupportedPoolTypes.add(ConversionUtil.setPoolTypeForOem(PoolType.HDT.getPoolType()));
    }

    /**
     * Column-to-field mapping for CliPool that is shared by every parser built from it in this
     * instance, so the mapping is created once per instance rather than per command.
     */
    private CliFieldMapping.CliJavaMapping<CliPool> defs;

    public GetPoolLogic () {
        defs = CliFieldMapping.createCliJavaMapping(CliPool.class);
    }

    /**
     * getPools method Logic of GET Pools
     *
     * @return List<Pool> GET method return value
     * @throws RipException
     */
    private List<Pool> getAllPoolsByOldCommand(IChannel session, String poolType, RipManagerContext rip, RestQuery query) throws RipException {

        // Fallback for getAllPools when raidcfg -pkey basic is rejected with EX_INVARG. One parser
        // is kept per command so that later loops can match rows from several outputs to the same
        // pool by pool ID; stdoutSnapPool is used only in the HTI/FS branch and stdout only when
        // poolType is null.
        CliGridResultParser<CliPool> stdout = new CliGridResultParser<CliPool>(defs); 
        CliNameResultParser<CliPool> stdoutKeyOpt = new CliNameResultParser<CliPool>(defs);
        CliGridResultParser<CliPool> stdoutDpPool = new CliGridResultParser<CliPool>(defs);
        CliGridResultParser<CliPool> stdoutDpPoolKeyOpt = new CliGridResultParser<CliPool>(defs);
        CliGridResultParser<CliPool> stdoutSnapPool = new CliGridResultParser<CliPool>(defs);
        CliGridResultParser<CliPool> stdoutKeySaving = new CliGridResultParser<CliPool>(defs);

        // Parsed once from the query; on this path only its FMC flag is consulted, through
        // getDeteilInfoFmcLogic.
        AnalyzedPoolQueryDetailInfoType detailInfoTypes = new AnalyzedPoolQueryDetailInfoType(query);
        
        String poolModeType = null;
        String shrinkStatus = null;
        // pools collects every merged pool, and allPools is the subset actually returned after CW
        // and SS types are filtered out at the end.
        List<Pool> pools = new ArrayList<Pool>();
        List<Pool> allPools = new ArrayList<Pool>();

        // A poolType of DP or THP_ST (any case) reads only DP pool data, HTI or FS reads snapshot
        // pools, and null reads everything; any other value matches no branch, so the method
        // returns an empty list.
        try {
            // access to raid command DP pool
            if (poolType != null && (poolType.equalsIgnoreCase("DP") || poolType.equalsIgnoreCase("THP_ST"))) {
                // dp_pool rows create the pools; the pool -key opt and dp_pool -key opt outputs
                // are merged into them below by pool ID, and the latter also yields one Tier per
                // matching row.
                session.createRaidCom().get("dp_pool").execute(stdoutDpPool, 0);
                session.createRaidCom().get("dp_pool", "-key", "opt").execute(stdoutDpPoolKeyOpt, 0);
                session.createRaidCom().get("pool", "-key", "opt").execute(stdoutKeyOpt, 0);

                // The hgrp saving query is optional on this branch: an EX_INVARG SSB code leaves
                // saving data out, while any other failure, including one with no SSB code,
                // propagates to the outer catch.
                try {
                    // access to raid configuration saving pool
                    session.createRaidCfg().query("pool", "-pkey", "hgrp").execute(stdoutKeySaving, 0);
                } catch (RaidManagerException e) {
                    SsbCode ssbCode = e.getSsbCode();
                    if (ssbCode == null) {
                        throw e;
                    } else if ("EX_INVARG".equals(ssbCode.getCode())) {
                        // raidcfg -pkey hgrp not supported: skip
                    } else {
                        throw e;
                    }
                }

                // DP pool information
                for (CliPool cli : stdoutDpPool.getResources()) {
                    // prevPool is null here, so fields absent from the dp_pool row stay unset; the
                    // pool ID and head LDEV ID are parsed with Integer.parseInt, so a non-numeric
                    // value throws NumberFormatException rather than RaidManagerException.
                    Pool pool = createDpthpPool(cli, null, false);
                    pool = convertPoolTypeToOem(pool, rip, query);

                    // Pools that DataCheckUtils.checkIsNull rejects are dropped before any merge.
                    if (!(DataCheckUtils.checkIsNull(pool))) {
                        pools.add(pool);
                    }
                }

                // DP pool information
                for (int i = 0; i < pools.size(); ++i) {
                    // Every later loop addresses pools by index and writes back with set, because
                    // each create* call returns a new Pool object instead of changing the one in
                    // the list.
                    Pool pool = pools.get(i);

                    // Every matching opt row is applied in turn, each time rebuilding the pool
                    // with the previous pool as fallback, so the row's values win over the dp_pool
                    // values for any field both provide; isSnapshot false sends a high water mark
                    // to the depletion threshold.
                    for (CliPool cli : stdoutKeyOpt.getResources()) {
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            pool = createDpthpPool(cli, pool, false);
                            pool = convertPoolTypeToOem(pool, rip, query);
                        }
                    }

                    pools.set(i, pool);
                }

                // Tier information
                for (int i = 0; i < pools.size(); i++) {
                    Pool pool = pools.get(i);

                    // A matching tier row rebuilds the pool and appends one Tier to the list. A
                    // non-matching row first attaches any tiers collected so far and then starts a
                    // new list, and the check after the loop attaches a run that lasts to the end
                    // of the output. createDpthpTiersPool does not carry tiers over, so the list
                    // must be set on the final object.
                    List<Tier> tier = new ArrayList<>();
                    for (CliPool cli : stdoutDpPoolKeyOpt.getResources()) {
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            pool = createDpthpTiersPool(cli, pool, tier, false);
                            pool = convertPoolTypeToOem(pool, rip, query);
                        } else {
                            if (tier.size() != 0) {
                                pool.setTiers(tier);
                            }
                            tier = new ArrayList<>();
                        }
                    }

                    if (tier.size() != 0) {
                        pool.setTiers(tier);
                    }
                    // poolMode is only a working value for checkPoolModeType; clearing it keeps it
                    // out of the returned pool.
                    pool.setPoolMode(null);
                    pools.set(i, pool);
                }

                // duplication information
                for (int i = 0; i < pools.size(); i++) {
                    Pool pool = pools.get(i);

                    // Saving rows without a pool ID are skipped. The first row with a matching ID
                    // is applied and the search stops, so later rows for the same ID are ignored;
                    // createSavingPool changes the given pool in place and returns it.
                    for (CliPool cli : stdoutKeySaving.getResources()) {
                        if (cli.getPoolId() != null) {
                            if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                                pool = createSavingPool(cli, pool, query);
                                break;
                            }
                        }
                    }
                    pools.set(i, pool);
                }
            }
            // access to raid command TI pool
            else if (poolType != null && (poolType.equalsIgnoreCase("HTI") || poolType.equalsIgnoreCase("FS"))) {
                // On the snapshot branch, snap_pool rows create the pools and pool -key opt rows
                // are merged with isSnapshot true, so a high water mark becomes the warning
                // threshold; no tier or saving data is collected for these types.
                session.createRaidCom().get("snap_pool").execute(stdoutSnapPool, 0);
                session.createRaidCom().get("pool", "-key", "opt").execute(stdoutKeyOpt, 0);

                // snap pool information
                for (CliPool cli : stdoutSnapPool.getResources()) {
                    Pool pool = createSnapShotPool(cli, null);
                    if (!(DataCheckUtils.checkIsNull(pool))) {
                        pools.add(pool);
                    }
                }

                // snap pool information
                for (int i = 0; i < pools.size(); ++i) {
                    Pool pool = pools.get(i);

                    for (CliPool cli : stdoutKeyOpt.getResources()) {
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            // Values present in the opt row replace those taken from snap_pool;
                            // null columns fall back to them. createPool also supplies the pool
                            // type, which createSnapShotPool never sets.
                            pool = createPool(cli, pool, true);
                            pool = convertPoolTypeToOem(pool, rip, query);
                        }
                    }

                    pool.setPoolMode(null);
                    pools.set(i, pool);
                }

                // access to raid command all pool
            } else if (poolType == null) {
                // With a null poolType the order of the merges matters: pool -key opt rows create
                // the pools and store the shrinking column as poolMode, and the later pool,
                // dp_pool and dp_pool -key opt merges use that poolMode through checkPoolModeType
                // to choose isSnapshot.
                session.createRaidCom().get("pool").execute(stdout, 0);
                session.createRaidCom().get("pool", "-key", "opt").execute(stdoutKeyOpt, 0);
                session.createRaidCom().get("dp_pool").execute(stdoutDpPool, 0);
                session.createRaidCom().get("dp_pool","-key","opt").execute(stdoutDpPoolKeyOpt, 0);

                // access to raid command for configuration pool
                session.createRaidCfg().query("pool", "-pkey", "hgrp").execute(stdoutKeySaving, 0, RmErrorCodeEnum.EX_INVARG.getReturnValue().intValue());

                // checkShrinkingStatus sorts the opt rows. N or S builds a pool with isSnapshot
                // false; NT, ST, NF or SF builds one with isSnapshot true; any other value,
                // including null, creates no pool. For example, a row whose shrinking column is NT
                // yields a pool whose high water mark is stored as its warning threshold.
                for (CliPool cli : stdoutKeyOpt.getResources()) {

                    shrinkStatus = checkShrinkingStatus(cli);

                    if (N_OR_S.equalsIgnoreCase(shrinkStatus)) {
                        Pool pool = createPool(cli, null, false);
                        pool = convertPoolTypeToOem(pool, rip, query);
                        if (!(DataCheckUtils.checkIsNull(pool))) {
                            pools.add(pool);
                        }
                    } else if (OTHER_STATUS.equalsIgnoreCase(shrinkStatus)) {
                        Pool pool = createPool(cli, null, true);
                        pool = convertPoolTypeToOem(pool, rip, query);
                        if (!(DataCheckUtils.checkIsNull(pool))) {
                            pools.add(pool);
                        }
                    }
                }

                // pool information
                for (int i = 0; i < pools.size(); i++) {
                    Pool pool = pools.get(i);

                    // checkPoolModeType reads the poolMode stored by the opt step; when it is
                    // neither a DP nor a snapshot mode, the matching row is ignored and the pool
                    // stays as it was.
                    for (CliPool cli : stdout.getResources()) {
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            poolModeType = checkPoolModeType(pool);

                            if (DP_POOLMODE.equalsIgnoreCase(poolModeType)) {
                                pool = createPool(cli, pool, false);
                                pool = convertPoolTypeToOem(pool, rip, query);
                            } else if (SNAPSHOT_POOLMODE.equalsIgnoreCase(poolModeType)) {
                                pool = createPool(cli, pool, true);
                                pool = convertPoolTypeToOem(pool, rip, query);
                            }
                        }
                    }

                    pools.set(i, pool);
                }

                // DP pool information
                for (int i = 0; i < pools.size(); i++) {
                    Pool pool = pools.get(i);

                    // dp_pool rows go through createDpthpPool, which reads the DP-specific
                    // available and total capacity columns instead of the general ones, again with
                    // the pool mode choosing isSnapshot.
                    for (CliPool cli : stdoutDpPool.getResources()) {
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            poolModeType = checkPoolModeType(pool);

                            if (DP_POOLMODE.equalsIgnoreCase(poolModeType)) {
                                pool = createDpthpPool(cli, pool, false);
                                pool = convertPoolTypeToOem(pool, rip, query);
                            } else if (SNAPSHOT_POOLMODE.equalsIgnoreCase(poolModeType)) {
                                pool = createDpthpPool(cli, pool, true);
                                pool = convertPoolTypeToOem(pool, rip, query);
                            }
                        }
                    }

                    pools.set(i, pool);
                }

                // Tier information
                for (int i = 0; i < pools.size(); i++) {
                    Pool pool = pools.get(i);

                    // Same run-based tier collection as the DP branch, with the pool mode choosing
                    // isSnapshot for each matching row.
                    List<Tier> tier = new ArrayList<>();
                    for (CliPool cli : stdoutDpPoolKeyOpt.getResources()) {
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            poolModeType = checkPoolModeType(pool);
                            if (DP_POOLMODE.equalsIgnoreCase(poolModeType)) {
                                pool = createDpthpTiersPool(cli, pool, tier, false);
                                pool = convertPoolTypeToOem(pool, rip, query);
                            } else if (SNAPSHOT_POOLMODE.equalsIgnoreCase(poolModeType)) {
                                pool = createDpthpTiersPool(cli, pool, tier, true);
                                pool = convertPoolTypeToOem(pool, rip, query);
                            }
                        } else {
                            if (tier.size() != 0) {
                                pool.setTiers(tier);
                            }
                            tier = new ArrayList<>();
                        }
                    }

                    if (tier.size() != 0) {
                        pool.setTiers(tier);
                    }
                    pool.setPoolMode(null);
                    pools.set(i, pool);
                }

                // duplication information
                for (int i = 0; i < pools.size(); i++) {
                    Pool pool = pools.get(i);

                    // Same first-match saving merge as the DP branch.
                    for (CliPool cli : stdoutKeySaving.getResources()) {
                        if (cli.getPoolId() != null) {
                            if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                                pool = createSavingPool(cli, pool, query);
                                break;
                            }
                        }
                    }
                    pools.set(i, pool);
                }

            }

            // Pools of type CW or SS are left out of the result.
            for(Pool pool:pools){

                // suppressInformationIfNecessary runs with isSingleGet false, so listed pools keep
                // their capacitiesExcludingSystemData block apart from the per-type clearing.
                if(!("CW".equalsIgnoreCase(pool.getPoolType()) || ("SS".equalsIgnoreCase(pool.getPoolType())))) {
                    suppressInformationIfNecessary(pool, false);
                    allPools.add(pool);
                }

        }

            // FMC details are applied to pools, which holds the same objects as allPools, so the
            // returned pools receive them even though filtering and suppression have already run.
            getDeteilInfoFmcLogic(rip, query, session, pools, detailInfoTypes);
            return allPools;
        } catch (RaidManagerException e) {
            // A raid manager error carrying both SSB1 and SSB2 is rethrown unchanged, and so is
            // one whose SSB code is not EX_INVARG. Only errors with no SSB code, or with
            // EX_INVARG, are mapped by PoolMsgIdSelector to a message and a collection-style HTTP
            // status and wrapped in RestException.
            PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null) {
                if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    throw e;
                }
            }
            // if return_value equal EX_INVARG it means old rm command version
            if (ssbCode != null && !"EX_INVARG".equals(ssbCode.getCode())) {
                throw e;
            }

            poolMsgIdSelector.errCodeAnalizer();

            LogMsg msg = poolMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(poolMsgIdSelector.getErrorCode());
            throw new RestException(statusCode, msg, e);
        }
    }

    /**
     * getAllPools method Logic of GET Pools for HCS
     *
     * @return List<Pool> GET method return value
     * @throws RipException
     */
    public List<Pool> getAllPools(IChannel session, String poolType, RipManagerContext rip, RestQuery query) throws RipException {

        // On the main list path, basic rows create the pools. basic -pcap physical adds physical
        // capacity, poola -pkey opt adds tiers, saving2 or hgrp adds saving data, and poola -pkey
        // opt -pcap physical adds tier physical capacity when it is requested.
        CliGridResultParser<CliPool> stdoutDpPoolKeyOpt = new CliGridResultParser<CliPool>(defs);
        GetPoolKeySavingResultParser<CliPool> stdoutKeySaving = new GetPoolKeySavingResultParser<CliPool>(defs);
        CliNameResultParser<CliPool> stdoutKeyBasicPhy = new CliNameResultParser<CliPool>(defs);
        CliNameResultParser<CliPool> stdoutKeyBasic = new CliNameResultParser<CliPool>(defs);
        CliGridResultParser<CliPool> stdoutDpPoolKeyOptPcap = new CliGridResultParser<CliPool>(defs);
        AnalyzedPoolQueryDetailInfoType detailInfoTypes = new AnalyzedPoolQueryDetailInfoType(query);

        // withPhy records whether the physical basic query ran successfully. It is false for
        // series that checkPhysicalCapQuerySupported rejects, or when the array answers EX_INVARG,
        // and then the physical merge near the end is skipped.
        boolean withPhy = true;

        List<Pool> pools = new ArrayList<Pool>();
        List<Pool> allPools = new ArrayList<Pool>();

        try {
            // access to raid command on pool -key basic -pcap physical
            if (checkPhysicalCapQuerySupported(query.getStorage().getModel().getSeries())) {
                // EX_INVARG only disables the physical merge; any other code, or an error without
                // an SSB code, propagates to the outer catch.
                try {
                    withPhy = true;
                    session.createRaidCfg().query("pool", "-pkey", "basic", "-pcap", "physical").execute(stdoutKeyBasicPhy, 0);
                } catch (RaidManagerException e) {
                    SsbCode ssbCode = e.getSsbCode();
                    if (e.getSsbCode() != null) {
                        if ("EX_INVARG".equals(ssbCode.getCode())) {
                            // raidcfg -pkey basic -pcap physical not supported: skip
                            withPhy = false;
                        } else {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
            } else {
                withPhy = false;
            }

            // access to raid configuration basic pool information
            try {
                // If this query is rejected with EX_INVARG, the whole request is served by
                // getAllPoolsByOldCommand with the same arguments; every other failure is rethrown
                // to the outer catch.
                session.createRaidCfg().query("pool", "-pkey", "basic").execute(stdoutKeyBasic, 0);
            } catch (RaidManagerException e) {
                SsbCode ssbCode = e.getSsbCode();
                if (e.getSsbCode() != null) {
                    if ("EX_INVARG".equals(ssbCode.getCode())) {
                        return getAllPoolsByOldCommand(session, poolType, rip,query);
                    }
                }
                throw e;
            }

            // The tier, saving and tier physical queries are skipped when only HTI or FS pools are
            // requested, so those pools come back without tiers or saving data.
            if (!"HTI".equalsIgnoreCase(poolType) && !"FS".equalsIgnoreCase(poolType)) {
                // access to raid configuration on dp pool information
                session.createRaidCfg().query("poola", "-pkey", "opt").execute(stdoutDpPoolKeyOpt, 0);

                // access to raid configuration saving pool
                if(checkPkeySaving2OptionSupported(query.getStorage().getModel().getSeries())){
                    // saving2 is tried first on series that checkPkeySaving2OptionSupported
                    // accepts. The parser is replaced before the hgrp retry, so no rows from the
                    // failed call mix with hgrp rows; codes other than EX_INVARG propagate.
                    try{
                        session.createRaidCfg().query("pool", "-pkey", "saving2").execute(stdoutKeySaving, 0);
                    }catch (RaidManagerException e){
                        // saving2 not accepted: fall back to hgrp
                        stdoutKeySaving = new GetPoolKeySavingResultParser<CliPool>(defs);
                        SsbCode ssbCode = e.getSsbCode();
                        if (ssbCode == null) {
                            throw e;
                        } else if ("EX_INVARG".equals(ssbCode.getCode())) {
                            session.createRaidCfg().query("pool", "-pkey", "hgrp").execute(stdoutKeySaving, 0);
                        } else {
                            throw e;
                        }
                    }
                }else{
                    session.createRaidCfg().query("pool", "-pkey", "hgrp").execute(stdoutKeySaving, 0);
                }

                // Tier physical capacity needs a separate query; its rows are merged only after
                // allPools is built, by mergeTierPhysicalCapacity.
                if (detailInfoTypes.isTierPhysicalCapacityEnabled()) {
                    session.createRaidCfg().query("poola", "-pkey", "opt", "-pcap", "physical").execute(stdoutDpPoolKeyOptPcap, 0);
                }
            }

            // Rows are filtered by the requested poolType: DP or THP_ST keeps HDP, THP, HDT, ST,
            // RT and DM; HTI or FS keeps HTI and FS; CW or SS keeps CW and SS; null or any other
            // value keeps every row. Row types are compared case-sensitively as printed, before
            // OEM conversion.
            for (CliPool cli : stdoutKeyBasic.getResources()) {
                String targetPoolType = cli.getPoolType();
                if (poolType != null && (poolType.equalsIgnoreCase("DP") || poolType.equalsIgnoreCase("THP_ST"))) {
                    if ("HDP".equals(targetPoolType) || "THP".equals(targetPoolType) || "HDT".equals(targetPoolType)
                            || "ST".equals(targetPoolType) || "RT".equals(targetPoolType) || "DM".equals(targetPoolType)) {

                    } else {
                        // other pooltype skip
                        continue;
                    }
                } else if ("HTI".equalsIgnoreCase(poolType) || "FS".equalsIgnoreCase(poolType)) {
                    if ("HTI".equals(targetPoolType) || "FS".equals(targetPoolType)) {

                    } else {
                        // other pooltype skip
                        continue;
                    }
                } else if ("CW".equalsIgnoreCase(poolType) || "SS".equalsIgnoreCase(poolType)) {
                    if ("CW".equals(targetPoolType) || "SS".equals(targetPoolType)) {

                    } else {
                        // other pooltype skip
                        continue;
                    }
                }

                // HTI, FS, CW and SS pools are built with isSnapshot true, which stores a high
                // water mark as the warning threshold instead of the depletion threshold.
                boolean isTIPool = false;
                if ("HTI".equals(targetPoolType) || "FS".equals(targetPoolType) || "CW".equals(targetPoolType) ||
                        "SS".equals(targetPoolType)) {
                    isTIPool = true;
                }

                Pool pool = createPool(cli, null, isTIPool);
                pool = convertPoolTypeToOem(pool, rip, query);
                if (!(DataCheckUtils.checkIsNull(pool))) {
                    pools.add(pool);
                }
            }

            // Tier information
            for (int i = 0; i < pools.size(); i++) {
                // Each matching opt row rebuilds the pool and appends one Tier. The shared list is
                // set on every rebuilt pool, so after the last matching row the pool holds all its
                // tiers; for example, three opt rows for pool 5 give pool 5 a three-element tier
                // list. The list entry is replaced only when a row matches.
                Pool pool = pools.get(i);
                List<Tier> tier = new ArrayList<Tier>();

                for (CliPool cli : stdoutDpPoolKeyOpt.getResources()) {
                    if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                        pool = createDpthpTiersPool(cli, pool, tier, false);
                        pool = convertPoolTypeToOem(pool, rip, query);

                        if (!tier.isEmpty()) {
                            pool.setTiers(tier);
                        }

                        pools.set(i, pool);
                    }
                }
            }

            // duplication information
            for (int i = 0; i < pools.size(); i++) {
                // Only the first saving row whose ID matches is applied; rows without a pool ID
                // are skipped.
                Pool pool = pools.get(i);
                for (CliPool cli : stdoutKeySaving.getResources()) {
                    if (cli.getPoolId() != null) {
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            pool = createSavingPool(cli, pool, query);
                            pools.set(i, pool);
                            break;
                        }
                    }
                }
            }

            // Suppression runs before the detail steps below, and none of the fields those steps
            // set are among the ones it clears.
            for (Pool pool : pools) {
                pool.setPoolMode(null);
                suppressInformationIfNecessary(pool, false);
                allPools.add(pool);
            }

            // The detail steps receive pools while the later merges receive allPools; both lists
            // hold the same Pool objects, so every step writes into the returned pools.
            getDeteilInfoFmcLogic(rip, query, session, pools, detailInfoTypes);
            getDetailInfoFormattedCapacityLogic(rip, query, session, pools, detailInfoTypes);
            getDetailInfoAutoAddPoolVolLogic(session, pools, detailInfoTypes);

            if (withPhy) {
                // output basic pool information
                for (int i = 0; i < pools.size(); i++) {
                    Pool pool = pools.get(i);

                    // Physical rows overwrite the physical rate, available and total values; with
                    // several rows for one pool ID, the last row wins because the scan does not
                    // stop.
                    for (CliPool cli : stdoutKeyBasicPhy.getResources()) {
                        if (cli.getPoolId() != null) {
                            if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                                setPhysicalInfoToPool(cli, pool);
                            }
                        }
                    }
                }
            }

            if (detailInfoTypes.isTierPhysicalCapacityEnabled()) {
                mergeTierPhysicalCapacity(allPools, stdoutDpPoolKeyOptPcap.getResources());
            }

            // Efficiency and tier disk type are merged last, and both can throw, in which case no
            // pools are returned.
            getAndMergeEfficiencyIfRequired(query, session, allPools, detailInfoTypes);
            getAndMergeTierDiskTypeIfRequired(query, allPools, detailInfoTypes);
            return allPools;
        } catch (RaidManagerException e) {
            // Same error mapping as the old-command list path: both SSB parts set, or a code other
            // than EX_INVARG, rethrows the raw error; otherwise a RestException with a collection
            // status is thrown.
            PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null) {
                if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    throw e;
                }
            }

            if (ssbCode != null && !"EX_INVARG".equals(ssbCode.getCode())) {
                throw e;
            }

            poolMsgIdSelector.errCodeAnalizer();

            LogMsg msg = poolMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(poolMsgIdSelector.getErrorCode());
            throw new RestException(statusCode, msg, e);
        }
    }

    /**
     * Fetches the TIER_POOL collection through SalamanderClient and copies each tier's disk type
     * onto the matching Tier by position. Pools without tiers are skipped. A pool missing from the
     * response, or one whose tier count differs, raises RestRetryException because the two sources
     * disagree.
     */
    private void getAndMergeTierDiskTypeIfRequired (RestQuery query, List<Pool> allPools, AnalyzedPoolQueryDetailInfoType detailInfoTypes) throws RipException {
        if (!detailInfoTypes.isTierDiskTypeEnabled()) {
            return;
        }

        String sessionId;

        // For HCS_REST or PLATFORM_REST_MAPP products on HM850 or HM900 series, the session comes
        // from RestUtil.getSessionForSalamander, and for PLATFORM_REST_MAPP the target controller
        // is taken from the authorization target header; all other cases use an integrated
        // session's storage session ID.
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(ProductType.HCS_REST , ProductType.PLATFORM_REST_MAPP)&&
            ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(query.getStorage().getModel().getSeries(),StorageSeries.HM850, StorageSeries.HM900)) {

            sessionId = RestUtil.getSessionForSalamander(query);
            if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_MAPP)) {
                RestHeader header = (RestHeader)query.getHeaderModel();
                String targetGum = header.getAuthorizationTarget();
                query.getStorage().setTargetCtl(targetGum);
            }
        } else {
            sessionId = RestUtil.createIntegratedSession(query).getStorageSessionId();
        }

        SalamanderCollectionResponse<SalamanderTierPool> salamanderPools;
        // try-with-resources closes the client as soon as the collection is read; the map is built
        // afterwards, and a pool ID repeated in the response keeps its last entry.
        try (SalamanderClient client = new SalamanderClient(query.getStorage(), sessionId, new SalamanderAdditionalRequest())){
            salamanderPools = client.getSalamanderCollection(SalamanderModelDef.TIER_POOL, null);
        }
        Map<Integer, SalamanderTierPool> salamanderPoolMap = new HashMap<>();
        for(SalamanderTierPool pool : salamanderPools.getData()) {
            salamanderPoolMap.put(pool.getPoolId(), pool);
        }
        for(Pool pool : allPools) {
            if(CollectionUtils.isEmpty(pool.getTiers())){
                continue;
            }
            SalamanderTierPool salamanderPool = salamanderPoolMap.get(pool.getPoolId());
            if(salamanderPool == null) {
                throw new RestRetryException(RipMessage.get().REST_RESULT_NOT_MATCH_IN_2_COMMAND());
            }
            if(salamanderPool.getTires().size() != pool.getTiers().size()) {
                throw new RestRetryException(RipMessage.get().REST_RESULT_NOT_MATCH_IN_2_COMMAND());
            }
            // Tiers are paired by list position, not by tier number, so both sides must list tiers
            // in the same order; for example, a pool with tiers [1, 3] takes the first response
            // tier's disk type for tier 1 and the second's for tier 3.
            for(int i = 0; i < pool.getTiers().size(); i++) {
                SalamanderTier salamanderTier = salamanderPool.getTires().get(i);
                Tier tier = pool.getTiers().get(i);
                tier.setDiskType(salamanderTier.getDiskType());
            }
        }
    }

    /**
     * Runs only when formatted capacity is requested; rows from raidcfg query pool are keyed by
     * pool ID and each pool's value is parsed as a long. An empty output leaves every pool
     * unchanged. A pool missing from a non-empty output raises RestRetryException. A value that
     * does not parse, such as "-" or null, sets -1 and writes a maintenance trace instead of
     * failing.
     */
    private void getDetailInfoFormattedCapacityLogic(RipManagerContext rip, RestQuery query, IChannel session, List<Pool> pools, AnalyzedPoolQueryDetailInfoType detailInfoTypes) throws RipException{
        String methodName = "getDetailInfoFormattedCapacityLogic";
        if (!detailInfoTypes.isFormattedCapacityEnabled()) {
            return;
        }

        CliGridResultParser<CliPool> parser = new CliGridResultParser<CliPool>(CliFieldMapping.createCliJavaMapping(CliPool.class));
        session.createRaidCfg().query("pool").execute(parser);

        if (CollectionUtils.isEmpty(parser.getResources())) {
            return;
        }

        Map<Integer, CliPool> cliPoolMap = converToPoolIdMap(parser.getResources());
        for (Pool pool : pools) {
            if (!cliPoolMap.containsKey(pool.getPoolId())) {
                throw new RestRetryException(RipMessage.get().REST_RESULT_NOT_MATCH_IN_2_COMMAND());
            }
            String fCapacityStr = cliPoolMap.get(pool.getPoolId()).getFormattedCapacity();
            try {
                Long fCapacityLong = Long.parseLong(fCapacityStr);
                pool.setFormattedCapacity(fCapacityLong);
            } catch (NumberFormatException e) {
                pool.setFormattedCapacity(-1l);
                String maintenance = "poolId:" + pool.getPoolId() + " value:" + fCapacityStr + " errorMsg:" + e.getMessage();
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_TRACE(maintenance);
                logger.put(methodName, msg);
            }
        }
    }

    /**
     * Runs only when auto-add pool volume data is requested, reading raidcom get pool -key opt
     * keyed by pool ID. An empty output only logs a trace and leaves the pools unchanged. A pool
     * absent from a non-empty output logs an error and raises RestRetryException. The raw column
     * is turned into display text by convertRMValueToDisplayable.
     */
    private void getDetailInfoAutoAddPoolVolLogic(IChannel session, List<Pool> pools, AnalyzedPoolQueryDetailInfoType detailInfoTypes) throws RipException {
        String methodName = "getDetailInfoAutoAddPoolVolLogic";
        if (!detailInfoTypes.isAutoAddPoolVolEnabled()) {
            return;
        }

        CliNameResultParser<CliPool> stdoutKeyOpt = new CliNameResultParser<CliPool>(defs);
        session.createRaidCom().get("pool", "-key", "opt").execute(stdoutKeyOpt, 0);

        if (CollectionUtils.isEmpty(stdoutKeyOpt.getResources())) {
            String maintenance = "Resources is empty.";
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_TRACE(maintenance);
            logger.put(methodName, msg);
            return;
        }

        Map<Integer, CliPool> cliPoolMap = converToPoolIdMap(stdoutKeyOpt.getResources());
        for (Pool pool : pools) {
            CliPool cliPool = cliPoolMap.get(pool.getPoolId());
            if (cliPool == null) {
                String maintenance = "CliPoolId:none.";
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
                logger.put(methodName, msg);
                throw new RestRetryException(RipMessage.get().REST_RESULT_NOT_MATCH_IN_2_COMMAND());
            }

            String autoAddPoolVolStr = cliPool.getAutoAddPoolVol();
            pool.setAutoAddPoolVol(convertRMValueToDisplayable(autoAddPoolVolStr));
        }
    }

    /**
     * Maps E to Enabled, D to Disabled and - to Not Supported. Null or any other value logs a
     * maintenance error and yields Unknown, and matching is exact and case-sensitive, so a
     * lowercase e also gives Unknown.
     */
    private String convertRMValueToDisplayable(String autoAddPoolVolStr) {
        String methodName = "convertRMValueToDisplayable";
        if (autoAddPoolVolStr == null) {
            String maintenance = "value:null";
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
            logger.put(methodName, msg);
            return "Unknown";
        }

        switch (autoAddPoolVolStr) {
            case "E":
                return "Enabled";

            case "D":
                return "Disabled";

            case "-":
                return "Not Supported";

            default:
                String maintenance = "value:" + autoAddPoolVolStr;
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
                logger.put(methodName, msg);
                return "Unknown";
        }
    }

    /**
     * Keys rows by Integer.valueOf of their pool ID, so a later row with the same ID replaces an
     * earlier one, and a null or non-numeric ID throws NumberFormatException.
     */
    private Map<Integer, CliPool> converToPoolIdMap(List<CliPool> pools) {
        Map<Integer, CliPool> map = new HashMap<Integer, CliPool>();
        for (CliPool pool : pools) {
            map.put(Integer.valueOf(pool.getPoolId()), pool);
        }
        return map;
    }

    /**
     * Runs only when efficiency is requested and at least one pool exists; the query asks for UTC
     * timestamps. EX_INVARG becomes HTTP 400 with a message built from the vendor's
     * ReplacementKey.CCI word, other raid manager errors are rethrown, and an empty result becomes
     * HTTP 404. Each pool then gets the Efficiency for its ID, or null when the output has none.
     */
    void getAndMergeEfficiencyIfRequired (RestQuery query, IChannel session, List<Pool> allPools, AnalyzedPoolQueryDetailInfoType infoType) throws RestException, RaidManagerException {
        if (!infoType.isEfficiencyEnabled() || allPools.isEmpty()) {
            return;
        }

        CliGridResultParser<CliEfficiency> cmdResult = new CliGridResultParser<CliEfficiency>(CliFieldMapping.createCliJavaMapping(CliEfficiency.class));
        try {
            session.createRaidCfg().query("pool","-pkey","efficiency","-ptime_zone", "utc").execute(cmdResult,0);
        } catch (RaidManagerException ex) {
            if ((ex.getSsbCode() != null) && (ex.getSsbCode().isSameCodeAs("EX_INVARG"))) {
                String cci = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                        query.getAuthentication().getStorage().getVendorType());
                LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cci);
                throw new RestException(400, msg, ex);
            }

            throw  ex;
        }

        // A successful command with no rows is reported as HTTP 404 instead of returning pools
        // without efficiency.
        if (cmdResult.getResources().isEmpty()) {
            throw new RestException(404, RipMessage.get().REST_MICRO_VERSION_ERROR());
        }

        Map<Integer, Efficiency> map = toEfficiencyMap(cmdResult.getResources());
        for(Pool pool:allPools) {
            pool.setEfficiency(map.get(pool.getPoolId()));
        }
    }

    /**
     * Wraps each row in a new Efficiency keyed by pool ID; duplicate IDs keep the last row.
     */
    private Map<Integer, Efficiency> toEfficiencyMap(List<CliEfficiency> efficiencies) {
        Map<Integer, Efficiency> map = new HashMap<Integer, Efficiency>();
        for(CliEfficiency efficiency:efficiencies) {
            map.put(efficiency.getPoolId(), new Efficiency(efficiency));
        }
        return map;
    }

    /**
     * Copies tier total and used capacity from the -pcap physical rows onto matching tiers,
     * removing entries as they are used so that unmatched rows can be detected. It returns at once
     * if either list is null. Pools without tiers or rows are skipped, and tiers without a row
     * keep their values. For example, rows for pool 1 tiers 1 and 2 plus pool 2 tier 1, with pool
     * 2 having no tiers, leave pool 2 behind and the method throws.
     */
    static void mergeTierPhysicalCapacity(List<Pool> base, List<CliPool> resources) throws RestException {

        if (base == null || resources == null) {
            return;
        }

        Map<Integer, Map<Integer, CliPool>> physical = convertCliResultToTierMap(resources);
        for (Pool pool:base) {
            if (pool.getTiers() == null) {
                continue;
            }

            Map<Integer, CliPool> map = physical.get(pool.getPoolId());
            if (map == null) {
                continue;
            }

            for (Tier tier:pool.getTiers()) {
                CliPool cli = map.get(tier.getTierNumber());
                if (cli == null) {
                    continue;
                }

                tier.setTierTotalPhysicalCapacity(cli.getTierTotalCapacity());
                tier.setTierUsedPhysicalCapacity(cli.getTierUsedCapacity());

                // Entries are removed as they are merged, so anything left over is a mismatch.
                // If the map becomes empty, every tier of the pool has been processed.
                map.remove(tier.getTierNumber());
                if (map.isEmpty()) {
                    physical.remove(pool.getPoolId());

                }
            }
        }

        // A non-empty map here means physical rows exist for pools or tiers that the base result
        // lacks, so the two commands are treated as inconsistent and a RestRetryException is
        // raised.
        if (!physical.isEmpty()) {
            throw new RestRetryException(RipMessage.get().REST_RESULT_NOT_MATCH_IN_2_COMMAND());
        }
    }

    /**
     * Groups rows into pool ID, then tier number, then row; a repeated pair keeps the last row.
     * Integer.parseInt is applied to the pool ID, so a null or non-numeric ID throws
     * NumberFormatException.
     */
    static Map<Integer, Map<Integer, CliPool>> convertCliResultToTierMap (List<CliPool> pools) {
        Map<Integer, Map<Integer, CliPool>> result = new HashMap<>();
        for(CliPool pool:pools) {
            Integer poolId = Integer.parseInt(pool.getPoolId());
            Map<Integer, CliPool> tiers = result.get(poolId);
            // If tiers are not created, create them.
            if (tiers == null) {
                tiers = new HashMap<Integer, CliPool>();
                result.put(poolId, tiers);
            }
            // Add tierPool
            tiers.put(pool.getTierNumer(), pool);
        }
        return result;
    }

    /**
     * Gate that makes setFMCDetailInfo's extra queries run only when the query asked for FMC data.
     */
    private void getDeteilInfoFmcLogic(RipManagerContext rip, RestQuery query, IChannel session, List<Pool> pools, AnalyzedPoolQueryDetailInfoType detailInfoTypes) throws RipException {
        // Only when FMC detail info is requested.
        if (detailInfoTypes.isFmcEnabled()) {
            setFMCDetailInfo(rip, query, session, pools);
        }
    }

    /**
     * Fills FMC data in two stages. raidcfg -pkey port rows are applied to matching pools through
     * createFMCPoolFromRm, which on series released after HM800 also derives the detailed FMC
     * fields from the same row. For HM800 and older series the detail fields come from the
     * GetAllPoolInfo RMI call instead, and only pools that received a used physical FMC capacity
     * in the first stage are updated. Nothing happens when the port query yields a null resource
     * list.
     */
    private void setFMCDetailInfo(RipManagerContext rip, RestQuery query, IChannel session, List<Pool> pools) throws RipException {
        CliGridResultParser<CliPool> stdoutKeyFMC = new CliGridResultParser<CliPool>(defs);
        boolean isAfterHM800 = false;

        // compareReleaseDate greater than zero means strictly newer than HM800, so HM800 itself
        // takes the RMI route.
        isAfterHM800 = ArchitectureAnalyzer.getInstance().compareReleaseDate(query.getStorage().getModel().getSeries(), StorageSeries.HM800) > 0;

        session.createRaidCfg().query("pool", "-pkey", "port").execute(stdoutKeyFMC, 0);

        if (stdoutKeyFMC.getResources() != null) {
            for (int i = 0; i < pools.size(); i++) {
                Pool pool = pools.get(i);

                for (CliPool cli : stdoutKeyFMC.getResources()) {

                    //Gets FMCInfo from Rm when all of the following conditions are met:
                    // - POOL_ID is not NULL
                    // - FMC_POOL_VOLS_CAPACITY_EXPANSION_RATE is not NULL
                    // - USED_P_FMC_POOL_VOLS_CAPACITY is not NULL
                    // - USED_P_FMC_POOL_VOLS_CAPACITY is not 0 or FMC_POOL_VOLS_CAPACITY_EXPANSION_RATE is 100
                    if ((cli.getPoolId() != null) &&
                            (cli.getFmcPoolVolumesCapacityExpansionRate() != null) &&
                            (cli.getUsedPhysicalFMCPoolVolumesCapacity() != null) &&
                            ((cli.getUsedPhysicalFMCPoolVolumesCapacity() != 0) || (cli.getFmcPoolVolumesCapacityExpansionRate() == 100))) {

                        // For example, a row with used physical capacity 0 and expansion rate 100
                        // passes the filter, while one with 0 and rate 150 is skipped; only the
                        // first qualifying row with the pool's ID is applied.
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            pool = createFMCPoolFromRm(cli, pool, isAfterHM800);
                            break;
                        }
                    }
                }
                pools.set(i, pool);
            }

            // On these series createFMCPoolFromRm set only the basic FMC values, so the detail
            // fields are filled here from RMI.
            if (!isAfterHM800) {
                // Get FMC info data from RMI.
                List<RmiInterfaceGetAllPoolInfo> poolAllInfos = getPoolInfoRmi(rip, query.getAuthentication());

                for (int i = 0; i < pools.size(); i++) {
                    Pool pool = pools.get(i);

                    // Only the first element of the RMI result is read; its detail entries are
                    // matched to pools by pool ID narrowed with an int cast, and the first match
                    // is applied.
                    for (RmiInterfacePoolInfoDetail poolDetailInfo : poolAllInfos.get(0).getAllPoolInfo().getPoolInfomationDetails()) {
                        Integer poolIdfromRmi = (int) poolDetailInfo.getPoolId();

                        if (poolIdfromRmi.equals(pool.getPoolId()) && (pool.getUsedPhysicalFMCPoolVolumesCapacity() != null)) {
                            // Set pool fmc detailed information.
                            setPoolFMCDetailInfo(pool, poolDetailInfo, null, isAfterHM800);
                            break;
                        }
                    }
                    pools.set(i, pool);
                }
            }
        }
    }

    /**
     * Gathers FMC values from the RMI detail on older series or from the CLI row on newer ones;
     * the source not used may be null. Only non-null values are written. Block counts become MB by
     * multiplying by 512 and dividing by 1024 twice. The saving rate is the share of logical
     * blocks saved, truncated to int. Example: logical 4096 and actual 1024 give a saving of 3072
     * * 512 / 1024 / 1024 = 1 MB after long division and a rate of 75.
     */
    private static void setPoolFMCDetailInfo(Pool pool, RmiInterfacePoolInfoDetail poolDetailInfo, CliPool cli, boolean isAfterHM800) {
        // Set data in rmi, or in rm depending on version use
        Long usedPhysicalCapacity = null;
        Long availablePhysicalFMCPoolVolumesCapacity = null;
        Long availableFMCPoolVolumesCapacity = null;
        Long logicalUsedFMCPoolSubBlocks = null;
        Long actualUsedFMCPoolSubBlocks = null;
        Long usedFMCLogicalPoolVolumesCapacity = null;

        if (!isAfterHM800) {
            usedPhysicalCapacity = poolDetailInfo.getUsedPhysicalCapacity();
            availablePhysicalFMCPoolVolumesCapacity = poolDetailInfo.getAvailablePhysicalFMCPoolVolumesCapacity();
            availableFMCPoolVolumesCapacity = poolDetailInfo.getAvailableFMCPoolVolumesCapacity();
            logicalUsedFMCPoolSubBlocks = poolDetailInfo.getLogicalUsedFMCPoolSubBlocks();
            actualUsedFMCPoolSubBlocks = poolDetailInfo.getActualUsedFMCPoolSubBlocks();
        } else {
            // usedPhysicalCapacity:
            // calculated as the difference between the total and the available physical capacity.
            if ((null != pool.getTotalPhysicalCapacity()) && (null != pool.getAvailablePhysicalVolumeCapacity())) {
                // Example: total 1000 and available 250 give 750; if either value is missing, used
                // physical capacity is left as it was.
                usedPhysicalCapacity = pool.getTotalPhysicalCapacity() - pool.getAvailablePhysicalVolumeCapacity();
            }
            if (null != cli.getAvailablePhysicalFMCPoolVolumesCapacity()) {
                // Because cmd unit is block; convert to MB unit.
                availablePhysicalFMCPoolVolumesCapacity = cli.getAvailablePhysicalFMCPoolVolumesCapacity() * 512 / 1024 / 1024;
            }
            if (null != cli.getAvailableFMCPoolVolumesCapacity()) {
                // Because cmd unit is block; convert to MB unit.
                availableFMCPoolVolumesCapacity = cli.getAvailableFMCPoolVolumesCapacity() * 512 / 1024 / 1024;
            }
            if (null != cli.getUsedFMCPoolVolumesCapacity()) {
                logicalUsedFMCPoolSubBlocks = cli.getUsedFMCPoolVolumesCapacity();
            }
            if (null != cli.getUsedPhysicalFMCPoolVolumesCapacity()) {
                actualUsedFMCPoolSubBlocks = cli.getUsedPhysicalFMCPoolVolumesCapacity();
            }
            if (null != cli.getUsedFMCLogicalPoolVolumesCapacity()) {
                // Because cmd unit is block, convert to MB unit.
                usedFMCLogicalPoolVolumesCapacity = cli.getUsedFMCLogicalPoolVolumesCapacity() * 512 / 1024 / 1024;
            }
        }

        if (null != usedPhysicalCapacity) {
            pool.setUsedPhysicalCapacity(usedPhysicalCapacity);
        }

        if (null != availablePhysicalFMCPoolVolumesCapacity) {
            pool.setAvailablePhysicalFMCPoolVolumesCapacity(availablePhysicalFMCPoolVolumesCapacity);
        }

        if (null != availableFMCPoolVolumesCapacity) {
            pool.setAvailableFMCPoolVolumesCapacity(availableFMCPoolVolumesCapacity);
        }

        // The saving is computed only when both block counts are known; the subtraction happens in
        // blocks before the MB conversion.
        if ((null != logicalUsedFMCPoolSubBlocks) && (null != actualUsedFMCPoolSubBlocks)) {
            // Convert blocks to MB.
            pool.setFmcPoolVolumesCapacitySaving((logicalUsedFMCPoolSubBlocks - actualUsedFMCPoolSubBlocks) * 512 / 1024 / 1024);
        }

        // Unlike the other values, this one is set even when null, so on the RMI path the field
        // always ends up null.
        pool.setUsedFMCLogicalPoolVolumesCapacity(usedFMCLogicalPoolVolumesCapacity);

        if ((null != logicalUsedFMCPoolSubBlocks) && (null != actualUsedFMCPoolSubBlocks)) {
            // A logical count of 0 gives a rate of 0 instead of dividing by zero.
            if (logicalUsedFMCPoolSubBlocks != 0) {
                double savingRate = ((1 - ((double) actualUsedFMCPoolSubBlocks / logicalUsedFMCPoolSubBlocks)) * 100);
                pool.setFmcPoolVolumesCapacitySavingRate((int) savingRate);
            } else {
                pool.setFmcPoolVolumesCapacitySavingRate(0);
            }
        }
    }

    /**
     * getSpecifiedPool method Logic of GET Pools
     *
     * @return Pool GET method return value
     * @throws RipException
     */
    private Pool getSpecifiedPoolByOldCommand(IChannel session, PoolObjectIdModel poolObjectIdModel, RipManagerContext rip, RestQuery query, boolean isPreparation) throws RipException {
        // Single-pool fallback used by getSpecifiedPool when raidcfg -pkey basic is rejected. All
        // four raidcom outputs are read up front and each is scanned for the requested pool ID,
        // merging only the first matching row of the first three; the saving query runs only for
        // HDP pools.
        final String METHOD_NAME = "getSpecifiedPoolByOldCommand";
        logger.beginMethod(METHOD_NAME);

        CliGridResultParser<CliPool> stdout = new CliGridResultParser<CliPool>(defs);
        CliNameResultParser<CliPool> stdoutKeyOpt = new CliNameResultParser<CliPool>(defs);
        CliGridResultParser<CliPool> stdoutDpPool = new CliGridResultParser<CliPool>(defs);
        CliGridResultParser<CliPool> stdoutDpPoolKeyOpt = new CliGridResultParser<CliPool>(defs);
        CliGridResultParser<CliPool> stdoutKeySaving = new CliGridResultParser<CliPool>(defs);

        Integer inputPoolId = poolObjectIdModel.getPoolId();
        String poolModeType = null;
        String shrinkStatus = null;
        // Starts as an empty Pool, so when no row has the requested ID this empty pool is returned
        // rather than null.
        Pool pool = new Pool();

        try {
            // access to raid command configuration pool
            session.createRaidCom().get("pool").execute(stdout, 0);
            session.createRaidCom().get("pool", "-key", "opt").execute(stdoutKeyOpt, 0);

            session.createRaidCom().get("dp_pool").execute(stdoutDpPool, 0);
            session.createRaidCom().get("dp_pool", "-key", "opt").execute(stdoutDpPoolKeyOpt, 0);

            // pool information
            for (CliPool cli : stdoutKeyOpt.getResources()) {
                // Only the first row with the requested ID is used; the shrinking column chooses
                // isSnapshot as on the list path, and an unrecognised value leaves the empty pool
                // in place.
                if (inputPoolId.intValue() == Integer.parseInt(cli.getPoolId())) {

                    shrinkStatus = checkShrinkingStatus(cli);

                    if (N_OR_S.equalsIgnoreCase(shrinkStatus)) {
                        pool = createPool(cli, null, false);
                        pool = convertPoolTypeToOem(pool, rip, query);
                    } else if (OTHER_STATUS.equalsIgnoreCase(shrinkStatus)) {
                        pool = createPool(cli, null, true);
                        pool = convertPoolTypeToOem(pool, rip, query);
                    }
                    break;
                }
            }

            // pool information
            for (CliPool cli : stdout.getResources()) {
                if (inputPoolId.intValue() == Integer.parseInt(cli.getPoolId())) {
                    // poolMode comes from the opt step; if the pool was not found it is null, and
                    // no merge happens.
                    poolModeType = checkPoolModeType(pool);

                    if (DP_POOLMODE.equalsIgnoreCase(poolModeType)) {
                        pool = createPool(cli, pool, false);
                        pool = convertPoolTypeToOem(pool, rip, query);
                    } else if (SNAPSHOT_POOLMODE.equalsIgnoreCase(poolModeType)) {
                        pool = createPool(cli, pool, true);
                        pool = convertPoolTypeToOem(pool, rip, query);
                    }
                    break;
                }
            }

            // DP pool information
            for (CliPool cli : stdoutDpPool.getResources()) {
                if (inputPoolId.intValue() == Integer.parseInt(cli.getPoolId())) {
                    poolModeType = checkPoolModeType(pool);

                    if (DP_POOLMODE.equalsIgnoreCase(poolModeType)) {
                        pool = createDpthpPool(cli, pool, false);
                        pool = convertPoolTypeToOem(pool, rip, query);
                    } else if (SNAPSHOT_POOLMODE.equalsIgnoreCase(poolModeType)) {
                        pool = createDpthpPool(cli, pool, true);
                        pool = convertPoolTypeToOem(pool, rip, query);
                    }

                    break;
                }
            }

            // Tier information
            List<Tier> tier = new ArrayList<>();
            // All tier rows matching the pool are added to one list, because non-matching rows do
            // nothing while a pool ID exists. If no pool was found, every row goes to the else
            // branch, which attaches nothing because the list stays empty.
            for (CliPool cli : stdoutDpPoolKeyOpt.getResources()) {
                if (pool.getPoolId() != null) {
                    if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                        poolModeType = checkPoolModeType(pool);

                        if (DP_POOLMODE.equalsIgnoreCase(poolModeType)) {
                            pool = createDpthpTiersPool(cli, pool, tier, false);
                            pool = convertPoolTypeToOem(pool, rip, query);
                        } else if (SNAPSHOT_POOLMODE.equalsIgnoreCase(poolModeType)) {
                            pool = createDpthpTiersPool(cli, pool, tier, true);
                            pool = convertPoolTypeToOem(pool, rip, query);
                        }
                    }
                } else {
                    if (tier.size() != 0) {
                        pool.setTiers(tier);
                    }
                    tier = new ArrayList<>();
                }
            }

            if (tier.size() != 0) {
                pool.setTiers(tier);
            }

            // duplication information
            if (pool.getPoolType() != null) {
                // The type is mapped back from its OEM name, so an OEM-renamed HDP pool still gets
                // saving data; other types skip the hgrp query.
                if (ConversionUtil.convertOemToHdsForPoolType(pool.getPoolType()).equalsIgnoreCase("HDP")) {

                    try {
                        // access to raid configuration saving pool
                        session.createRaidCfg().query("pool", "-pkey", "hgrp").execute(stdoutKeySaving, 0);

                        for (CliPool cli : stdoutKeySaving.getResources()) {
                            if (cli.getPoolId() != null) {
                                if (inputPoolId.intValue() == Integer.parseInt(cli.getPoolId())) {
                                    pool = createSavingPool(cli, pool, query);
                                    break;
                                }
                            }
                        }

                    } catch (RaidManagerException e) {
                        // EX_INVARG means hgrp is not accepted and saving data is skipped; an
                        // error with no SSB code is also swallowed here, and only other codes
                        // propagate.
                        SsbCode ssbCode = e.getSsbCode();
                        if (e.getSsbCode() != null) {
                            if (!"EX_INVARG".equals(ssbCode.getCode())) { // EX_INVARG: raidcfg -pkey hgrp not supported
                                throw e;
                            }
                        }
                    }
                }
            }
            pool.setPoolMode(null);
        } catch (RaidManagerException e) {
            // Here every error not rethrown for carrying both SSB1 and SSB2 is mapped to
            // RestException, including codes other than EX_INVARG, and the status comes from
            // getHttpStatusCode with isPreparation rather than the collection variant.
            PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);

            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null) {
                if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    throw e;
                }
            }

            poolMsgIdSelector.errCodeAnalizer();
            LogMsg msg = poolMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(poolMsgIdSelector.getErrorCode(), isPreparation);
            throw new RestException(statusCode, msg, e);
        }

        // isSingleGet true also drops the capacitiesExcludingSystemData block from the single
        // pool.
        suppressInformationIfNecessary(pool, true);
        return pool;
    }

    /**
     * getSpecifiedPool method Logic of GET Pools for HCS
     *
     * @return Pool GET method return value
     * @throws RipException
     */
    public Pool getSpecifiedPool(IChannel session, PoolObjectIdModel poolObjectIdModel, RipManagerContext rip, RestQuery query, boolean isPreparation) throws RipException {
        final String METHOD_NAME = "getSpecifiedPool";
        logger.beginMethod(METHOD_NAME);

        // On the single-pool path, basic rows locate the pool and decide whether it is a
        // snapshot-type pool, which in turn decides whether tier data is queried. Saving data is
        // added only for HDP pools, and physical capacity only when withPhy stays true.
        CliGridResultParser<CliPool> stdoutDpPoolKeyOpt = new CliGridResultParser<CliPool>(defs);
        GetPoolKeySavingResultParser<CliPool> stdoutKeySaving = new GetPoolKeySavingResultParser<CliPool>(defs);
        CliNameResultParser<CliPool> stdoutKeyBasic = new CliNameResultParser<CliPool>(defs);
        CliNameResultParser<CliPool> stdoutKeyBasicPhy = new CliNameResultParser<CliPool>(defs);
        boolean withPhy = true;
        Integer inputPoolId = poolObjectIdModel.getPoolId();
        Pool pool = new Pool();

        try {
            // access to raid command on pool -key basic -pcap physical
            if (checkPhysicalCapQuerySupported(query.getStorage().getModel().getSeries())) {
                // Same physical-query gating as getAllPools: unsupported series skip it, and
                // EX_INVARG only turns withPhy off.
                try {
                    withPhy = true;
                    session.createRaidCfg().query("pool", "-pkey", "basic", "-pcap", "physical").execute(stdoutKeyBasicPhy, 0);
                } catch (RaidManagerException e) {
                    SsbCode ssbCode = e.getSsbCode();
                    if (e.getSsbCode() != null) {
                        if ("EX_INVARG".equals(ssbCode.getCode())) {
                            // raidcfg -pkey basic -pcap physical not supported: skip
                            withPhy = false;
                        } else {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
            } else {
                withPhy = false;
            }

            try {
                // access to raid command configuration pool information
                session.createRaidCfg().query("pool", "-pkey", "basic").execute(stdoutKeyBasic, 0);
            } catch (RaidManagerException e) {
                SsbCode ssbCode = e.getSsbCode();
                if (e.getSsbCode() != null) {
                    if ("EX_INVARG".equals(ssbCode.getCode())) {
                        // The old-command result is returned directly, so none of the steps below
                        // run on that path.
                        return getSpecifiedPoolByOldCommand(session, poolObjectIdModel, rip, query, isPreparation);
                    }
                }

                throw e;
            }

            // pool information
            boolean isTIPool = false;
            // Rows are skipped until the requested ID; the first match builds the pool and ends
            // the scan. With no match, isTIPool stays false and the pool stays empty.
            for (CliPool cli : stdoutKeyBasic.getResources()) {
                if (inputPoolId.intValue() != Integer.parseInt(cli.getPoolId())) {
                    continue;
                }

                String targetPoolType = cli.getPoolType();
                if ("HTI".equals(targetPoolType) || "FS".equals(targetPoolType) || "CW".equals(targetPoolType) ||
                        "SS".equals(targetPoolType)) {
                    isTIPool = true;
                }
                pool = createPool(cli, null, isTIPool);
                pool = convertPoolTypeToOem(pool, rip, query);
                break;
            }

            // The tier query runs for every non-snapshot pool, including when no pool matched;
            // then the pool ID is null and no row is merged. All matching rows append to one tier
            // list.
            if (!isTIPool) {
                session.createRaidCfg().query("poola", "-pkey", "opt").execute(stdoutDpPoolKeyOpt, 0);

                // Tier information
                List<Tier> tier = new ArrayList<>();
                for (CliPool cli : stdoutDpPoolKeyOpt.getResources()) {
                    if (pool.getPoolId() != null) {
                        if (pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                            pool = createDpthpTiersPool(cli, pool, tier, false);
                            pool = convertPoolTypeToOem(pool, rip, query);
                        }
                    }
                }

                if (!tier.isEmpty())
                    pool.setTiers(tier);
            }

            // duplication information
            if (pool.getPoolType() != null) {
                // As on the old path, the OEM name is mapped back so that only HDP pools query
                // saving data.
                if (ConversionUtil.convertOemToHdsForPoolType(pool.getPoolType()).equalsIgnoreCase("HDP")) {

                    try {

                        // If raidcfg -pkey saving2 is supported, use this option, else use hgrp option.
                        if(checkPkeySaving2OptionSupported(query.getStorage().getModel().getSeries())){
                            try{
                                session.createRaidCfg().query("pool", "-pkey", "saving2").execute(stdoutKeySaving, 0);
                            }catch (RaidManagerException e){
                                // saving2 not accepted: fall back to hgrp
                                stdoutKeySaving = new GetPoolKeySavingResultParser<CliPool>(defs);
                                SsbCode ssbCode = e.getSsbCode();
                                if (ssbCode == null) {
                                    throw e;
                                } else if ("EX_INVARG".equals(ssbCode.getCode())) {
                                    session.createRaidCfg().query("pool", "-pkey", "hgrp").execute(stdoutKeySaving, 0);
                                } else {
                                    throw e;
                                }
                            }
                        }else{
                                session.createRaidCfg().query("pool", "-pkey", "hgrp").execute(stdoutKeySaving, 0); 
                        }

                        // First-match merge: the first saving row with the requested ID is
                        // applied, and rows without a pool ID are skipped.
                        for (CliPool cli : stdoutKeySaving.getResources()) {
                            if (cli.getPoolId() != null) {
                                if (inputPoolId.intValue() == Integer.parseInt(cli.getPoolId())) {
                                    pool = createSavingPool(cli, pool, query);
                                    break;
                                }
                            }
                        }

                    } catch (RaidManagerException e) {
                        // An error here whose SSB code is null or EX_INVARG is swallowed and the
                        // pool is returned without saving data; other codes go to the outer catch.
                        SsbCode ssbCode = e.getSsbCode();
                        if (e.getSsbCode() != null) {
                            if (!"EX_INVARG".equals(ssbCode.getCode())) { // EX_INVARG: raidcfg -pkey hgrp not supported
                                throw e;
                            }
                        }
                    }
                }
            }

            pool.setPoolMode(null);

            if (withPhy) {
                // output basic pool information
                for (CliPool cli : stdoutKeyBasicPhy.getResources()) {
                    // The null checks cover the case where no pool matched, so an empty pool gets
                    // no physical data.
                    if (cli.getPoolId() != null && pool.getPoolId() != null && pool.getPoolId().intValue() == Integer.parseInt(cli.getPoolId())) {
                        setPhysicalInfoToPool(cli, pool);
                    }
                }
            }
        } catch (RaidManagerException e) {
            // Same mapping as the old single-pool path: only errors carrying both SSB parts are
            // rethrown raw, and the status depends on isPreparation.
            PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);

            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null) {
                if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    throw e;
                }
            }

            poolMsgIdSelector.errCodeAnalizer();
            LogMsg msg = poolMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(poolMsgIdSelector.getErrorCode(), isPreparation);
            throw new RestException(statusCode, msg, e);
        }

        suppressInformationIfNecessary(pool, true);
        return pool;
    }

    /**
     * getPools method Logic of GET Pools for HCS
     *
     * @return List<Pool> GET method return value
     * @throws RipException
     */
    public List<Pool> getPools(IChannel session, boolean isPrepration, boolean isPost) throws RipException {
        // Builds one Pool per raidcom get pool -key opt row with isSnapshot false, without OEM
        // conversion or poolMode clearing, so poolMode keeps the raw shrinking column value.
        CliNameResultParser<CliPool> stdoutKeyOpt = new CliNameResultParser<CliPool>(defs);
        List<Pool> pools = new ArrayList<Pool>();
        String errorCode = null;

        try {
            // access to raid command configuration pool information
            session.createRaidCom().get("pool", "-key", "opt").execute(stdoutKeyOpt, 0);

            // pool information
            for (CliPool cli : stdoutKeyOpt.getResources()) {
                Pool pool = createPool(cli, null, false);
                if (!(DataCheckUtils.checkIsNull(pool))) {
                    pools.add(pool);
                }
            }

        } catch (RaidManagerException e) {
            PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);

            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null) {
                if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    throw e;
                }
            }

            poolMsgIdSelector.errCodeAnalizer();
            LogMsg msg = poolMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(poolMsgIdSelector.getErrorCode(), isPrepration);
            errorCode = poolMsgIdSelector.getErrorCode();

            // When isPost is true, EX_ENOENT, EX_ENODEV, EX_ENOOBJ and EX_REQARG are treated as no
            // pools and the pools collected so far are returned; every other case throws
            // RestException.
            if (isPost == true && ("EX_ENOENT".equals(errorCode) || "EX_ENODEV".equals(errorCode) || "EX_ENOOBJ".equals(errorCode) || "EX_REQARG".equals(errorCode))) {
                // no pool info
                // Do nothing
            } else {
                throw new RestException(statusCode, msg, e);
            }
        }

        return pools;
    }

    /**
     * getHdtPools method Logic of GET HdtPools for HCS
     *
     * @return HdtPool GET method return value
     * @throws RipException
     */
    public Pool getHdtPools(IChannel session, Integer poolId) throws RipException {
        // Finds one pool by ID in raidcfg -pkey opt and then rebuilds it from the first poola
        // -pkey opt row with that ID. It returns null when neither output has the ID, and if only
        // the poola output has it, the pool is built from that row alone; no OEM conversion or
        // poolMode clearing is done.
        CliNameResultParser<CliPool> stdoutKeyOpt = new CliNameResultParser<CliPool>(defs);
        CliNameResultParser<CliPool> stdoutDpPoolKeyOpt = new CliNameResultParser<CliPool>(defs);
        Pool pool = null;

        try{
            // access to raid command configuration pool information
            session.createRaidCfg().query("pool", "-pkey", "opt").execute(stdoutKeyOpt, 0);

            // access to raid command configuration dp pool information
            session.createRaidCfg().query("poola", "-pkey", "opt").execute(stdoutDpPoolKeyOpt, 0);

            // HDT pool information
            for (CliPool cli : stdoutKeyOpt.getResources()) {
                Integer varHdtPoolId = Integer.parseInt(cli.getPoolId());

                if (poolId.equals(varHdtPoolId)) {
                    pool = createPool(cli, null, false);
                    break;
                }
            }

            // Tier information
            for (CliPool cli : stdoutDpPoolKeyOpt.getResources()) {
                // A fresh tier list is created for each row and the loop stops at the first match,
                // so at most one tier is collected into it.
                List<Tier> tier = new ArrayList<>();
                Integer varHdtPoolId = Integer.parseInt(cli.getPoolId());
                if (poolId.equals(varHdtPoolId)) {
                    pool = createDpthpTiersPool(cli, pool, tier, false);
                    break;
                }
            }
        } catch (RaidManagerException e) {
            PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);

            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null) {
                if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    throw e;
                }
            }

            poolMsgIdSelector.errCodeAnalizer();
            LogMsg msg = poolMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(poolMsgIdSelector.getErrorCode());
            throw new RestException(statusCode, msg, e);
        }

        return pool;
    }

    /**
     * getPoolType method Logic of GET getPoolType
     *
     * @return List<Pool> GET method return value
     * @throws RipException
     */
    public List<Pool> getPoolType(IChannel session) throws RipException {
        // Returns minimal pools carrying only the pool ID and the raw shrinking column as
        // poolMode, one per raidcom get pool -key opt row; raid manager errors are handed to
        // RestExceptionUtil.throwException.
        CliNameResultParser<CliPool> stdout = new CliNameResultParser<CliPool>(defs);
        List<Pool> pools = new ArrayList<Pool>();

        try {
            // access to raid command configuration getPoolType
            session.createRaidCom().get("pool", "-key", "opt").execute(stdout, 0);
            // getPoolType information
            for (CliPool cli : stdout.getResources()) {
                Pool pool = createPoolType(cli);
                if (!(DataCheckUtils.checkIsNull(pool))) {
                    pools.add(pool);
                }
            }
        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        }

        return pools;
    }

    /**
     * getDuplicationPool method Logic of GET DuplicationPool for HCS
     *
     * @return Pool GET method return value
     * @throws RipException
     */
    public Pool getDuplicationPool(IChannel session, PoolObjectIdModel poolObjectIdModel, RipManagerContext rip, RestQuery query, boolean isPreparation) throws RipException {
        // Reads only the hgrp saving query and applies the first row with the requested ID to an
        // empty Pool; when no row matches, that empty pool is returned.
        CliGridResultParser<CliPool> stdoutKeySaving = new CliGridResultParser<CliPool>(defs);

        Integer inputPoolId = poolObjectIdModel.getPoolId();
        Pool pool = new Pool();

        try {

            // access to raid configuration saving pool
            session.createRaidCfg().query("pool", "-pkey", "hgrp").execute(stdoutKeySaving, 0);

            for (CliPool cli : stdoutKeySaving.getResources()) {
                if (cli.getPoolId() != null) {
                    if (inputPoolId.intValue() == Integer.parseInt(cli.getPoolId())) {
                        pool = createSavingPool(cli, pool, query);
                        break;
                    }
                }
            }
            pool.setPoolMode(null);
        } catch (RaidManagerException e) {
            PoolMsgIdSelector poolMsgIdSelector = new PoolMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null) {
                if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    throw e;
                }
            }

            // Unlike getSpecifiedPool, an EX_INVARG here is rethrown unchanged rather than
            // swallowed or mapped.
            if (e.getSsbCode() != null) {
                if ("EX_INVARG".equals(ssbCode.getCode())) { // raidcfg -pkey hgrp not supported
                    throw e;
                }
            }

            poolMsgIdSelector.errCodeAnalizer();
            LogMsg msg = poolMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(poolMsgIdSelector.getErrorCode(), isPreparation);
            throw new RestException(statusCode, msg, e);
        }

        return pool;
    }

    /**
     * createDpthpTiersPool method converts a CLI result to Pool info and collects its tier
     *
     * @param cli
     *            pool result
     * @return Pool for property
     */
    private static Pool createDpthpTiersPool(CliPool cli, Pool prevPool, List<Tier> tier, boolean isSnapshot) {

        // Builds a new Pool from a dp_pool -key opt row, taking each field from the row or from
        // prevPool where the row is null, and appends the row's Tier to the caller's list. Fields
        // this builder does not handle, such as tiers, snapshot count and suspend snapshot, are
        // not copied from prevPool, so callers must set the tier list again on the returned pool.
        Pool pool = new Pool();

        ////////////////////
        // Pool
        ////////////////////

        if (null != cli.getPoolId()) {
            pool.setPoolId(Integer.parseInt(cli.getPoolId()));
        } else if (prevPool != null) {
            pool.setPoolId(prevPool.getPoolId());
        }

        if (null != cli.getPoolStatus()) {
            if (EnumUtil.checkEnumExists(PoolStatus.class, cli.getPoolStatus())) {
                pool.setPoolStatus(PoolStatus.valueOf(cli.getPoolStatus()));
            } else {
                pool.setPoolStatus(PoolStatus.Unknown);
            }
        } else if (prevPool != null) {
            pool.setPoolStatus(prevPool.getPoolStatus());
        }

        if (null != cli.getUsedCapacityRate()) {
            pool.setUsedCapacityRate(cli.getUsedCapacityRate());
        } else if (prevPool != null) {
            pool.setUsedCapacityRate(prevPool.getUsedCapacityRate());
        }

        if (null != cli.getPoolName()) {
            pool.setPoolName(cli.getPoolName());
        } else if (prevPool != null) {
            pool.setPoolName(prevPool.getPoolName());
        }

        if (null != cli.getAvailableVolumeCapacityForDpPool()) {
            pool.setAvailableVolumeCapacity(cli.getAvailableVolumeCapacityForDpPool());
        } else if (prevPool != null) {
            pool.setAvailableVolumeCapacity(prevPool.getAvailableVolumeCapacity());
        }

        if (null != cli.getTotalPoolCapacityForDpPool()) {
            pool.setTotalPoolCapacity(cli.getTotalPoolCapacityForDpPool());
        } else if (prevPool != null) {
            pool.setTotalPoolCapacity(prevPool.getTotalPoolCapacity());
        }

        if (null != cli.getNumOfLdevs()) {
            pool.setNumOfLdevs(cli.getNumOfLdevs());
        } else if (prevPool != null) {
            pool.setNumOfLdevs(prevPool.getNumOfLdevs());
        }

        if (null != cli.getHeadLdevId()) {
            pool.setFirstLdevId(Integer.parseInt(cli.getHeadLdevId()));
        } else if (prevPool != null) {
            pool.setFirstLdevId(prevPool.getFirstLdevId());
        }

        if (null != cli.getWarningThreshold()) {
            pool.setWarningThreshold(cli.getWarningThreshold());
        } else if (prevPool != null) {
            pool.setWarningThreshold(prevPool.getWarningThreshold());
        }

        // For snapshot pools the high water mark overrides the warning threshold set just above;
        // otherwise it fills the depletion threshold. When the row lacks it, the previous pool's
        // matching threshold is kept.
        if (null != cli.getHighWaterMark()) {
            if (isSnapshot) {
                pool.setWarningThreshold(cli.getHighWaterMark());
            } else {
                pool.setDepletionThreshold(cli.getHighWaterMark());
            }
        } else if (null != prevPool) {
            if (isSnapshot) {
                pool.setWarningThreshold(prevPool.getWarningThreshold());
            } else {
                pool.setDepletionThreshold(prevPool.getDepletionThreshold());
            }
        }

        if (null != cli.getVirtualVolumeCapacity()) {
            // "-" or UNLIMITED in any case becomes -1; any other value must parse as an integer,
            // or Integer.valueOf throws NumberFormatException. For example, "150" gives 150.
            if ("-".equals(cli.getVirtualVolumeCapacity()) || "UNLIMITED".equalsIgnoreCase(cli.getVirtualVolumeCapacity())) {
                pool.setVirtualVolumeCapacityRate(-1);
            } else {
                pool.setVirtualVolumeCapacityRate(Integer.valueOf(cli.getVirtualVolumeCapacity()));
            }
        } else if (prevPool != null) {

            pool.setVirtualVolumeCapacityRate(prevPool.getVirtualVolumeCapacityRate());
        }

        // "M/F" means true and any other value except "-" means false; "-" or null falls back to
        // prevPool.
        if (null != cli.getIsMainframe() && !cli.getIsMainframe().equals("-")) {
            if ("M/F".equals(cli.getIsMainframe())) {
                pool.setIsMainframe(Boolean.TRUE);
            } else {
                pool.setIsMainframe(Boolean.FALSE);
            }
        } else if (prevPool != null) {
            pool.setIsMainframe(prevPool.getIsMainframe());
        }

        // S and ST mean shrinking and N and NT not shrinking; NF, SF, "-" or null fall back to
        // prevPool.
        if (null != cli.getIsShrinking() && ("S".equals(cli.getIsShrinking()) || "ST".equals(cli.getIsShrinking()))) {
            pool.setIsShrinking(true);
        } else if (null != cli.getIsShrinking() && ("N".equals(cli.getIsShrinking()) || "NT".equals(cli.getIsShrinking()))) {
            pool.setIsShrinking(false);
        } else if (prevPool != null) {
            pool.setIsShrinking(prevPool.getIsShrinking());
        }

        if (null != cli.getLocatedVolumeCount()) {
            pool.setLocatedVolumeCount(cli.getLocatedVolumeCount());
        } else if (prevPool != null) {
            pool.setLocatedVolumeCount(prevPool.getLocatedVolumeCount());
        }

        if (null != cli.getTotalLocatedCapacity()) {
            pool.setTotalLocatedCapacity(cli.getTotalLocatedCapacity());
        } else if (prevPool != null) {
            pool.setTotalLocatedCapacity(prevPool.getTotalLocatedCapacity());
        }

        // A "-" leaves the field unset without falling back to prevPool, and only a null column
        // uses prevPool; reserved capacity and volume count follow the same rule, compared through
        // toString.
        if (null != cli.getBlockingMode()) {
            if (!cli.getBlockingMode().equals("-")) {
                pool.setBlockingMode(cli.getBlockingMode());
            }
        } else if (prevPool != null) {
            pool.setBlockingMode(prevPool.getBlockingMode());
        }

        if (null != cli.getTotalReservedCapacity()) {
            if (!cli.getTotalReservedCapacity().toString().equals("-")) {
                pool.setTotalReservedCapacity(cli.getTotalReservedCapacity());
            }
        } else if (prevPool != null) {
            pool.setTotalReservedCapacity(prevPool.getTotalReservedCapacity());
        }

        if (null != cli.getReservedVolumeCount()) {
            if (!cli.getReservedVolumeCount().toString().equals("-")) {
                pool.setReservedVolumeCount(cli.getReservedVolumeCount());
            }
        } else if (prevPool != null) {
            pool.setReservedVolumeCount(prevPool.getReservedVolumeCount());
        }

        // Enum columns map to the constant of the same name when EnumUtil finds it and to Unknown
        // otherwise; pool status, tier operation status and Dat follow the same rule.
        if (null != cli.getPoolActionMode()) {
            if (EnumUtil.checkEnumExists(PoolActionMode.class, cli.getPoolActionMode())) {
                pool.setPoolActionMode(PoolActionMode.valueOf(cli.getPoolActionMode()));
            } else {
                pool.setPoolActionMode(PoolActionMode.Unknown);
            }
        } else if (prevPool != null) {
            pool.setPoolActionMode(prevPool.getPoolActionMode());
        }

        if (null != cli.getStatus()) {
            if (EnumUtil.checkEnumExists(TierOperationStatus.class, cli.getStatus())) {
                pool.setTierOperationStatus(TierOperationStatus.valueOf(cli.getStatus()));
            } else {
                pool.setTierOperationStatus(TierOperationStatus.Unknown);
            }
        } else if (prevPool != null) {
            pool.setTierOperationStatus(prevPool.getTierOperationStatus());
        }

        if (null != cli.getDat()) {
            if (EnumUtil.checkEnumExists(Dat.class, cli.getDat())) {
                pool.setDat(Dat.valueOf(cli.getDat()));
            } else {
                pool.setDat(Dat.Unknown);
            }
        } else if (prevPool != null) {
            pool.setDat(prevPool.getDat());
        }

        // poolMode keeps the raw shrinking column so that checkPoolModeType can later choose DP or
        // snapshot handling; "-" keeps the previous pool's mode.
        if (cli.getIsShrinking() != null && !cli.getIsShrinking().equals("-")) {
            pool.setPoolMode(cli.getIsShrinking());
        } else if (null != prevPool) {
            pool.setPoolMode(prevPool.getPoolMode());
        }

        // A tier that DataCheckUtils.checkIsNull reports as empty is not appended to the caller's
        // list.
        Tier tiers = createSingleTiers(cli, prevPool);

        if (!(DataCheckUtils.checkIsNull(tiers))) {
            tier.add(createSingleTiers(cli, prevPool));
        }

        if (null != cli.getPoolType()) {
            pool.setPoolType(cli.getPoolType());
        } else if (null != prevPool) {
            pool.setPoolType(prevPool.getPoolType());
        }
        // RCM is reported as CM and RPM as PM, case-insensitively; any other non-null value passes
        // through as printed, and a null column keeps a non-null previous mode.
        if (null != cli.getMonitoringMode() && MonitoringMode.RCM.name().equalsIgnoreCase(cli.getMonitoringMode())) {
            pool.setMonitoringMode(MonitoringMode.CM.name());
        } else if (null != cli.getMonitoringMode() && MonitoringMode.RPM.name().equalsIgnoreCase(cli.getMonitoringMode()) ) {
            pool.setMonitoringMode(MonitoringMode.PM.name());
        } else if (null != cli.getMonitoringMode()) {
            pool.setMonitoringMode(cli.getMonitoringMode());
        } else if (null != prevPool) {
            if (prevPool.getMonitoringMode() != null) {
                pool.setMonitoringMode(prevPool.getMonitoringMode());
            }
        }
        return pool;
    }

    /**
     * createDpthpPool method converts a CLI result to Pool for HCS
     *
     * @param cli
     *            pool result
     * @return Pool for property
     */

    private static Pool createDpthpPool(CliPool cli, Pool prevPool, boolean isSnapshot) {

        // Same field-by-field merge as createDpthpTiersPool, without tiers or monitoring mode;
        // capacities come from the DP-specific columns, so dp_pool output fills available and
        // total capacity.
        Pool pool = new Pool();

        ////////////////////
        // Pool
        ////////////////////

        if (null != cli.getPoolId()) {
            pool.setPoolId(Integer.parseInt(cli.getPoolId()));
        } else if (prevPool != null) {
            pool.setPoolId(prevPool.getPoolId());
        }

        if (null != cli.getPoolStatus()) {
            if (EnumUtil.checkEnumExists(PoolStatus.class, cli.getPoolStatus())) {
                pool.setPoolStatus(PoolStatus.valueOf(cli.getPoolStatus()));
            } else {
                pool.setPoolStatus(PoolStatus.Unknown);
            }
        } else if (prevPool != null) {
            pool.setPoolStatus(prevPool.getPoolStatus());
        }

        if (null != cli.getUsedCapacityRate()) {
            pool.setUsedCapacityRate(cli.getUsedCapacityRate());
        } else if (prevPool != null) {
            pool.setUsedCapacityRate(prevPool.getUsedCapacityRate());
        }

        if (null != cli.getPoolName()) {
            pool.setPoolName(cli.getPoolName());
        } else if (prevPool != null) {
            pool.setPoolName(prevPool.getPoolName());
        }

        if (null != cli.getAvailableVolumeCapacityForDpPool()) {
            pool.setAvailableVolumeCapacity(cli.getAvailableVolumeCapacityForDpPool());
        } else if (prevPool != null) {
            pool.setAvailableVolumeCapacity(prevPool.getAvailableVolumeCapacity());
        }

        if (null != cli.getTotalPoolCapacityForDpPool()) {
            pool.setTotalPoolCapacity(cli.getTotalPoolCapacityForDpPool());
        } else if (prevPool != null) {
            pool.setTotalPoolCapacity(prevPool.getTotalPoolCapacity());
        }

        if (null != cli.getNumOfLdevs()) {
            pool.setNumOfLdevs(cli.getNumOfLdevs());
        } else if (prevPool != null) {
            pool.setNumOfLdevs(prevPool.getNumOfLdevs());
        }

        if (null != cli.getHeadLdevId()) {
            pool.setFirstLdevId(Integer.parseInt(cli.getHeadLdevId()));
        } else if (prevPool != null) {
            pool.setFirstLdevId(prevPool.getFirstLdevId());
        }

        if (null != cli.getWarningThreshold()) {
            pool.setWarningThreshold(cli.getWarningThreshold());
        } else if (prevPool != null) {
            pool.setWarningThreshold(prevPool.getWarningThreshold());
        }

        if (null != cli.getHighWaterMark()) {
            if (isSnapshot) {
                pool.setWarningThreshold(cli.getHighWaterMark());
            } else {
                pool.setDepletionThreshold(cli.getHighWaterMark());
            }
        } else if (null != prevPool) {
            if (isSnapshot) {
                pool.setWarningThreshold(prevPool.getWarningThreshold());
            } else {
                pool.setDepletionThreshold(prevPool.getDepletionThreshold());
            }
        }

        if (null != cli.getVirtualVolumeCapacity()) {
            if ("-".equals(cli.getVirtualVolumeCapacity()) || "UNLIMITED".equalsIgnoreCase(cli.getVirtualVolumeCapacity())) {
                pool.setVirtualVolumeCapacityRate(-1);
            } else {
                pool.setVirtualVolumeCapacityRate(Integer.valueOf(cli.getVirtualVolumeCapacity()));
            }
        } else if (prevPool != null) {
            pool.setVirtualVolumeCapacityRate(prevPool.getVirtualVolumeCapacityRate());
        }

        if (null != cli.getIsMainframe() && !cli.getIsMainframe().equals("-")) {
            if ("M/F".equals(cli.getIsMainframe())) {
                pool.setIsMainframe(Boolean.TRUE);
            } else {
                pool.setIsMainframe(Boolean.FALSE);
            }
        } else if (prevPool != null) {
            pool.setIsMainframe(prevPool.getIsMainframe());
        }

        if (null != cli.getIsShrinking() && ("S".equals(cli.getIsShrinking()) || "ST".equals(cli.getIsShrinking()))) {
            pool.setIsShrinking(true);
        } else if (null != cli.getIsShrinking() && ("N".equals(cli.getIsShrinking()) || "NT".equals(cli.getIsShrinking()))) {
            pool.setIsShrinking(false);
        } else if (prevPool != null) {
            pool.setIsShrinking(prevPool.getIsShrinking());
        }

        if (null != cli.getLocatedVolumeCount()) {
            pool.setLocatedVolumeCount(cli.getLocatedVolumeCount());
        } else if (prevPool != null) {
            pool.setLocatedVolumeCount(prevPool.getLocatedVolumeCount());
        }

        if (null != cli.getTotalLocatedCapacity()) {
            pool.setTotalLocatedCapacity(cli.getTotalLocatedCapacity());
        } else if (prevPool != null) {
            pool.setTotalLocatedCapacity(prevPool.getTotalLocatedCapacity());
        }

        if (null != cli.getBlockingMode()) {
            if (!cli.getBlockingMode().equals("-")) {
                pool.setBlockingMode(cli.getBlockingMode());
            }
        } else if (prevPool != null) {
            pool.setBlockingMode(prevPool.getBlockingMode());
        }

        if (null != cli.getTotalReservedCapacity()) {
            if (!cli.getTotalReservedCapacity().toString().equals("-")) {
                pool.setTotalReservedCapacity(cli.getTotalReservedCapacity());
            }
        } else if (prevPool != null) {
            pool.setTotalReservedCapacity(prevPool.getTotalReservedCapacity());
        }

        if (null != cli.getReservedVolumeCount()) {
            if (!cli.getReservedVolumeCount().toString().equals("-")) {
                pool.setReservedVolumeCount(cli.getReservedVolumeCount());
            }
        } else if (prevPool != null) {
            pool.setReservedVolumeCount(prevPool.getReservedVolumeCount());
        }

        if (null != cli.getPoolActionMode()) {
            if (EnumUtil.checkEnumExists(PoolActionMode.class, cli.getPoolActionMode())) {
                pool.setPoolActionMode(PoolActionMode.valueOf(cli.getPoolActionMode()));
            } else {
                pool.setPoolActionMode(PoolActionMode.Unknown);
            }
        } else if (prevPool != null) {
            pool.setPoolActionMode(prevPool.getPoolActionMode());
        }

        if (null != cli.getStatus()) {
            if (EnumUtil.checkEnumExists(TierOperationStatus.class, cli.getStatus())) {
                pool.setTierOperationStatus(TierOperationStatus.valueOf(cli.getStatus()));
            } else {
                pool.setTierOperationStatus(TierOperationStatus.Unknown);
            }
        } else if (prevPool != null) {
            pool.setTierOperationStatus(prevPool.getTierOperationStatus());
        }

        if (null != cli.getDat()) {
            if (EnumUtil.checkEnumExists(Dat.class, cli.getDat())) {
                pool.setDat(Dat.valueOf(cli.getDat()));
            } else {
                pool.setDat(Dat.Unknown);
            }
        } else if (prevPool != null) {
            pool.setDat(prevPool.getDat());
        }

        if (cli.getIsShrinking() != null && !cli.getIsShrinking().equals("-")) {
            pool.setPoolMode(cli.getIsShrinking());
        } else if (null != prevPool) {
            pool.setPoolMode(prevPool.getPoolMode());
        }

        if (null != cli.getPoolType()) {
            pool.setPoolType(cli.getPoolType());
        } else if (null != prevPool) {
            pool.setPoolType(prevPool.getPoolType());
        }

        return pool;
    }

    /**
     * createPoolType method converts a CLI result to poolType for HCS
     *
     * @param cli
     *            pool result
     * @return Pool for property
     */
    private static Pool createPoolType(CliPool cli) {

        // Keeps only the pool ID and the shrinking column; a "-" or null column leaves poolMode
        // unset.
        Pool pool = new Pool();

        ////////////////////
        // Pool
        ////////////////////

        if (null != cli.getPoolId()) {
            pool.setPoolId(Integer.parseInt(cli.getPoolId()));
        }

        if (null != cli.getIsShrinking() && !cli.getIsShrinking().equals("-")) {
            pool.setPoolMode(cli.getIsShrinking());
        }

        return pool;
    }

    /**
     * createSnapShotPool method converts a CLI result to Pool for HCS
     *
     * @param cli
     *            pool result
     * @return Pool for property
     */
    private static Pool createSnapShotPool(CliPool cli, Pool prevPool) {

        // Merges a snap_pool row: the high water mark always goes to the warning threshold and the
        // general capacity columns are used. No located, reserved, action-mode or type fields are
        // set, so the pool type comes only from a later createPool merge.
        Pool pool = new Pool();

        ////////////////////
        // Pool
        ////////////////////

        if (null != cli.getPoolId()) {
            pool.setPoolId(Integer.parseInt(cli.getPoolId()));
        } else if (null != prevPool) {
            pool.setPoolId(prevPool.getPoolId());
        }

        if (null != cli.getPoolStatus()) {
            if (EnumUtil.checkEnumExists(PoolStatus.class, cli.getPoolStatus())) {
                pool.setPoolStatus(PoolStatus.valueOf(cli.getPoolStatus()));
            } else {
                pool.setPoolStatus(PoolStatus.Unknown);
            }
        } else if (null != prevPool) {
            pool.setPoolStatus(prevPool.getPoolStatus());
        }

        if (null != cli.getUsedCapacityRate()) {
            pool.setUsedCapacityRate(cli.getUsedCapacityRate());
        } else if (null != prevPool) {
            pool.setUsedCapacityRate(prevPool.getUsedCapacityRate());
        }

        if (null != cli.getSnapshotCount()) {
            pool.setSnapshotCount(cli.getSnapshotCount());
        } else if (null != prevPool) {
            pool.setSnapshotCount(prevPool.getSnapshotCount());
        }

        if (null != cli.getPoolName()) {
            pool.setPoolName(cli.getPoolName());
        } else if (null != prevPool) {
            pool.setPoolName(prevPool.getPoolName());
        }

        if (null != cli.getAvailableVolumeCapacity()) {
            pool.setAvailableVolumeCapacity(cli.getAvailableVolumeCapacity());
        } else if (null != prevPool) {
            pool.setAvailableVolumeCapacity(prevPool.getAvailableVolumeCapacity());
        }

        if (null != cli.getTotalPoolCapacity()) {
            pool.setTotalPoolCapacity(cli.getTotalPoolCapacity());
        } else if (null != prevPool) {
            pool.setTotalPoolCapacity(prevPool.getTotalPoolCapacity());
        }

        if (null != cli.getNumOfLdevs()) {
            pool.setNumOfLdevs(cli.getNumOfLdevs());
        } else if (null != prevPool) {
            pool.setNumOfLdevs(prevPool.getNumOfLdevs());
        }

        if (null != cli.getHeadLdevId()) {
            pool.setFirstLdevId(Integer.parseInt(cli.getHeadLdevId()));
        } else if (null != prevPool) {
            pool.setFirstLdevId(prevPool.getFirstLdevId());
        }

        if (null != cli.getHighWaterMark()) {
            pool.setWarningThreshold(cli.getHighWaterMark());
        } else if (null != prevPool) {
            pool.setWarningThreshold(prevPool.getWarningThreshold());
        }

        if (null != cli.getVirtualVolumeCapacity()) {
            if ("-".equals(cli.getVirtualVolumeCapacity()) || "UNLIMITED".equalsIgnoreCase(cli.getVirtualVolumeCapacity())) {
                pool.setVirtualVolumeCapacityRate(-1);
            } else {
                pool.setVirtualVolumeCapacityRate(Integer.valueOf(cli.getVirtualVolumeCapacity()));
            }
        } else if (null != prevPool) {

            pool.setVirtualVolumeCapacityRate(prevPool.getVirtualVolumeCapacityRate());
        }

        if (null != cli.getIsMainframe() && !cli.getIsMainframe().equals("-")) {
            if ("M/F".equals(cli.getIsMainframe())) {
                pool.setIsMainframe(Boolean.TRUE);
            } else {
                pool.setIsMainframe(Boolean.FALSE);
            }
        } else if (prevPool != null) {
            pool.setIsMainframe(prevPool.getIsMainframe());
        }

        if (null != cli.getIsShrinking() && ("S".equals(cli.getIsShrinking()) || "ST".equals(cli.getIsShrinking()))) {
            pool.setIsShrinking(true);
        } else if (null != cli.getIsShrinking() && ("N".equals(cli.getIsShrinking()) || "NT".equals(cli.getIsShrinking()))) {
            pool.setIsShrinking(false);
        } else if (null != prevPool) {
            pool.setIsShrinking(prevPool.getIsShrinking());
        }

        if (null != cli.getIsShrinking() && !cli.getIsShrinking().equals("-")) {
            pool.setPoolMode(cli.getIsShrinking());
        } else if (null != prevPool) {
            pool.setPoolMode(prevPool.getPoolMode());
        }

        return pool;
    }

    /**
     * createPool method converts a CLI result to Pool for HCS
     *
     * @param cli
     *            pool result
     * @return Pool for property
     */
    private static Pool createPool(CliPool cli, Pool prevPool, boolean isSnapshot) {

        // General merge for pool and pool -key opt rows; besides the shared fields it carries pool
        // type, snapshot used capacity and, for HDP or THP pools, the suspend snapshot flag.
        Pool pool = new Pool();

        ////////////////////
        // Pool
        ////////////////////

        if (null != cli.getPoolId()) {
            pool.setPoolId(Integer.parseInt(cli.getPoolId()));
        } else if (null != prevPool) {
            pool.setPoolId(prevPool.getPoolId());
        }

        if (null != cli.getPoolStatus()) {
            if (EnumUtil.checkEnumExists(PoolStatus.class, cli.getPoolStatus())) {
                pool.setPoolStatus(PoolStatus.valueOf(cli.getPoolStatus()));
            } else {
                pool.setPoolStatus(PoolStatus.Unknown);
            }
        } else if (null != prevPool) {
            pool.setPoolStatus(prevPool.getPoolStatus());
        }

        if (null != cli.getUsedCapacityRate()) {
            pool.setUsedCapacityRate(cli.getUsedCapacityRate());
        } else if (null != prevPool) {
            pool.setUsedCapacityRate(prevPool.getUsedCapacityRate());
        }

        if (null != cli.getSnapshotCount()) {
            pool.setSnapshotCount(cli.getSnapshotCount());
        } else if (null != prevPool) {
            pool.setSnapshotCount(prevPool.getSnapshotCount());
        }

        if (null != cli.getPoolName()) {
            pool.setPoolName(cli.getPoolName());
        } else if (null != prevPool) {
            pool.setPoolName(prevPool.getPoolName());
        }

        if (null != cli.getAvailableVolumeCapacity()) {
            pool.setAvailableVolumeCapacity(cli.getAvailableVolumeCapacity());
        } else if (null != prevPool) {
            pool.setAvailableVolumeCapacity(prevPool.getAvailableVolumeCapacity());
        }

        if (null != cli.getTotalPoolCapacity()) {
            pool.setTotalPoolCapacity(cli.getTotalPoolCapacity());
        } else if (null != prevPool) {
            pool.setTotalPoolCapacity(prevPool.getTotalPoolCapacity());
        }

        if (null != cli.getNumOfLdevs()) {
            pool.setNumOfLdevs(cli.getNumOfLdevs());
        } else if (null != prevPool) {
            pool.setNumOfLdevs(prevPool.getNumOfLdevs());
        }

        if (null != cli.getHeadLdevId()) {
            pool.setFirstLdevId(Integer.parseInt(cli.getHeadLdevId()));
        } else if (null != prevPool) {
            pool.setFirstLdevId(prevPool.getFirstLdevId());
        }

        if (null != cli.getWarningThreshold()) {
            pool.setWarningThreshold(cli.getWarningThreshold());
        } else if (null != prevPool) {
            pool.setWarningThreshold(prevPool.getWarningThreshold());
        }

        if (null != cli.getHighWaterMark()) {
            if (isSnapshot) {
                pool.setWarningThreshold(cli.getHighWaterMark());
            } else {
                pool.setDepletionThreshold(cli.getHighWaterMark());
            }
        } else if (null != prevPool) {
            if (isSnapshot) {
                pool.setWarningThreshold(prevPool.getWarningThreshold());
            } else {
                pool.setDepletionThreshold(prevPool.getDepletionThreshold());
            }
        }

        if (null != cli.getVirtualVolumeCapacity()) {
            if ("-".equals(cli.getVirtualVolumeCapacity()) || "UNLIMITED".equalsIgnoreCase(cli.getVirtualVolumeCapacity())) {
                pool.setVirtualVolumeCapacityRate(-1);
            } else {
                pool.setVirtualVolumeCapacityRate(Integer.valueOf(cli.getVirtualVolumeCapacity()));
            }
        } else if (null != prevPool) {
            pool.setVirtualVolumeCapacityRate(prevPool.getVirtualVolumeCapacityRate());
        }

        if (cli.getIsMainframe() != null && !cli.getIsMainframe().equals("-")) {
            if ("M/F".equals(cli.getIsMainframe())) {
                pool.setIsMainframe(Boolean.TRUE);
            } else {
                pool.setIsMainframe(Boolean.FALSE);
            }
        } else if (prevPool != null) {
            pool.setIsMainframe(prevPool.getIsMainframe());
        }

        if (null != cli.getIsShrinking() && ("S".equals(cli.getIsShrinking()) || "ST".equals(cli.getIsShrinking()))) {
            pool.setIsShrinking(true);
        } else if (null != cli.getIsShrinking() && ("N".equals(cli.getIsShrinking()) || "NT".equals(cli.getIsShrinking()))) {
            pool.setIsShrinking(false);
        } else if (null != prevPool) {
            pool.setIsShrinking(prevPool.getIsShrinking());
        }

        if (null != cli.getLocatedVolumeCount()) {
            pool.setLocatedVolumeCount(cli.getLocatedVolumeCount());
        } else if (null != prevPool) {
            pool.setLocatedVolumeCount(prevPool.getLocatedVolumeCount());
        }

        if (null != cli.getTotalLocatedCapacity()) {
            pool.setTotalLocatedCapacity(cli.getTotalLocatedCapacity());
        } else if (null != prevPool) {
            pool.setTotalLocatedCapacity(prevPool.getTotalLocatedCapacity());
        }

        if (null != cli.getBlockingMode()) {
            if (!cli.getBlockingMode().equals("-")) {
                pool.setBlockingMode(cli.getBlockingMode());
            }
        } else if (null != prevPool) {
            pool.setBlockingMode(prevPool.getBlockingMode());
        }

        if (null != cli.getTotalReservedCapacity()) {
            if (!cli.getTotalReservedCapacity().toString().equals("-")) {
                pool.setTotalReservedCapacity(cli.getTotalReservedCapacity());
            }
        } else if (null != prevPool) {
            pool.setTotalReservedCapacity(prevPool.getTotalReservedCapacity());
        }

        if (null != cli.getReservedVolumeCount()) {
            if (!cli.getReservedVolumeCount().toString().equals("-")) {
                pool.setReservedVolumeCount(cli.getReservedVolumeCount());
            }
        } else if (null != prevPool) {
            pool.setReservedVolumeCount(prevPool.getReservedVolumeCount());
        }

        if (null != cli.getPoolActionMode()) {
            if (EnumUtil.checkEnumExists(PoolActionMode.class, cli.getPoolActionMode())) {
                pool.setPoolActionMode(PoolActionMode.valueOf(cli.getPoolActionMode()));
            } else {
                pool.setPoolActionMode(PoolActionMode.Unknown);
            }
        } else if (null != prevPool) {
            pool.setPoolActionMode(prevPool.getPoolActionMode());
        }

        if (null != cli.getStatus()) {
            if (EnumUtil.checkEnumExists(TierOperationStatus.class, cli.getStatus())) {
                pool.setTierOperationStatus(TierOperationStatus.valueOf(cli.getStatus()));
            } else {
                pool.setTierOperationStatus(TierOperationStatus.Unknown);
            }
        } else if (null != prevPool) {
            pool.setTierOperationStatus(prevPool.getTierOperationStatus());
        }

        if (null != cli.getDat()) {
            if (EnumUtil.checkEnumExists(Dat.class, cli.getDat())) {
                pool.setDat(Dat.valueOf(cli.getDat()));
            } else {
                pool.setDat(Dat.Unknown);
            }
        } else if (null != prevPool) {
            pool.setDat(prevPool.getDat());
        }

        if (cli.getIsShrinking() != null && !cli.getIsShrinking().equals("-")) {
            pool.setPoolMode(cli.getIsShrinking());
        } else if (null != prevPool) {
            pool.setPoolMode(prevPool.getPoolMode());
        }

        if (null != cli.getPoolType()) {
            pool.setPoolType(cli.getPoolType());
        } else if (null != prevPool) {
            pool.setPoolType(prevPool.getPoolType());
        }

        if (null != cli.getSnapshotUsedCapacity()) {
            pool.setSnapshotUsedCapacity(cli.getSnapshotUsedCapacity());
        } else if (null != prevPool) {
            pool.setSnapshotUsedCapacity(prevPool.getSnapshotUsedCapacity());
        }

        // The type is compared with the raw names, so a pool whose type came from a prevPool
        // already renamed by convertPoolTypeToOem skips this block.
        if ("HDP".equals(pool.getPoolType()) || "THP".equals(pool.getPoolType())) {
            String cliStip = cli.getSuspendThinImagePair();

            if (cliStip != null && !"-".equals(cliStip)) {
                if ("YES".equalsIgnoreCase(cliStip)){
                    pool.setSuspendSnapshot(Boolean.TRUE);
                }
                else if ("NO".equalsIgnoreCase(cliStip)){
                    pool.setSuspendSnapshot(Boolean.FALSE);
                }
            }

            // The getSuspendThinImagePair column takes precedence, then getSuspendFastSnapPair,
            // then the previous pool; YES and NO match case-insensitively, and other values leave
            // the flag unset for the next source.
            if (pool.getSuspendSnapshot() == null)
            {
                String cliSfsp = cli.getSuspendFastSnapPair();

                if (cliSfsp != null && !"-".equals(cliSfsp))
                {
                    if ("YES".equalsIgnoreCase(cliSfsp)) {
                        pool.setSuspendSnapshot(Boolean.TRUE);
                    } else if ("NO".equalsIgnoreCase(cliSfsp)) {
                        pool.setSuspendSnapshot(Boolean.FALSE);
                    }
                }
            }

            if (pool.getSuspendSnapshot() == null)
            {
                if( null != prevPool) {
                    pool.setSuspendSnapshot(prevPool.getSuspendSnapshot());
                }
            }
        }

        return pool;
    }


    /**
     * setPhysicalInfoToPool method sets the physical capacity info of a basic physical query result to the pool.
     */
    private static void setPhysicalInfoToPool(CliPool cli, Pool pool) {

        // Rows from the -pcap physical query are read through the general used rate, available and
        // total capacity columns and stored in the physical fields; null columns leave the pool
        // unchanged.
        if (null != cli.getUsedCapacityRate()) {
            pool.setUsedPhysicalCapacityRate(cli.getUsedCapacityRate());
        }

        if (null != cli.getAvailableVolumeCapacity()) {
            pool.setAvailablePhysicalVolumeCapacity(cli.getAvailableVolumeCapacity());
        }

        if (null != cli.getTotalPoolCapacity()) {
            pool.setTotalPhysicalCapacity(cli.getTotalPoolCapacity());
        }
    }

    /**
     * createSavingPool method sets the saving info of a CLI result to the Pool for HCS
     *
     * @param cli
     *            pool result
     * @return Pool for property
     */
    private static Pool createSavingPool(CliPool cli, Pool pool, RestQuery query) {

        // Changes the given pool in place. The head LDEV column may hold several IDs separated by
        // spaces, so "10 11 12" becomes [10, 11, 12]; an empty value or "-" leaves the IDs unset,
        // and each token must parse as an integer.
        if (null != cli.getHeadLdevId() && (!cli.getHeadLdevId().equals("")) && (!cli.getHeadLdevId().equals("-"))) {
            String[] sDuplicationLdevIds = cli.getHeadLdevId().split(" ");
            Integer[] duplicationLdevIds = new Integer[sDuplicationLdevIds.length];

            for (int i = 0; i < sDuplicationLdevIds.length; ++i) {
                duplicationLdevIds[i] = Integer.parseInt(sDuplicationLdevIds[i]);
            }

            pool.setDuplicationLdevIds(duplicationLdevIds);
        }

        if (null != cli.getNumOfLdevs()) {
            pool.setDuplicationNumber(cli.getNumOfLdevs());
        }

        if (null != cli.getDataReductionAccelerateCompCapacity()) {
            pool.setDataReductionAccelerateCompCapacity(cli.getDataReductionAccelerateCompCapacity());
        }

        if (null != cli.getDataReductionCapacity()) {
            pool.setDataReductionCapacity(cli.getDataReductionCapacity());
        }

        if (null != cli.getDataReductionBeforeCapacity()) {
            pool.setDataReductionBeforeCapacity(cli.getDataReductionBeforeCapacity());
        }

        // Rate columns are text: "-" leaves the rate unset, and any other value must be an
        // integer.
        if (null != cli.getDataReductionAccelerateCompRate() && (!cli.getDataReductionAccelerateCompRate().equals("-"))) {
            pool.setDataReductionAccelerateCompRate(Integer.parseInt(cli.getDataReductionAccelerateCompRate()));
        }

        if (null != cli.getDuplicationRate() && (!cli.getDuplicationRate().equals("-"))) {
            pool.setDuplicationRate(Integer.parseInt(cli.getDuplicationRate()));
        }

        if (null != cli.getCompressionRate() && (!cli.getCompressionRate().equals("-"))) {
            pool.setCompressionRate(Integer.parseInt(cli.getCompressionRate()));
        }

        if (null != cli.getDataReductionRate() && (!cli.getDataReductionRate().equals("-"))) {
            pool.setDataReductionRate(Integer.parseInt(cli.getDataReductionRate()));
        }

        // The including-system-data and excluding-system-data blocks are built only for series
        // that accept saving2, whichever query produced the row; each availability flag is true
        // exactly when its value is non-null.
        if(checkPkeySaving2OptionSupported(query.getStorage().getModel().getSeries())){
            Long dataReductionAccelerateCompIncludingSystemDataReductionCapacity = cli.getDataReductionAccelerateCompIncludingSystemDataReductionCapacity();
            Integer dataReductionAccelerateCompIncludingSystemDataReductionRate = cli.getDataReductionAccelerateCompIncludingSystemDataReductionRate();
            Long dataReductionIncludingSystemDataReductionCapacity = cli.getDataReductionIncludingSystemDataReductionCapacity();
            Integer dataReductionIncludingSystemDataReductionRate = cli.getDataReductionIncludingSystemDataReductionRate();

            DataReductionAccelerateCompIncludingSystemData dataReductionAccelerateCompIncludingSystemData = new DataReductionAccelerateCompIncludingSystemData();
            DataReductionIncludingSystemData dataReductionIncludingSystemData = new DataReductionIncludingSystemData();

            if(null != dataReductionAccelerateCompIncludingSystemDataReductionCapacity){
                dataReductionAccelerateCompIncludingSystemData.setIsReductionCapacityAvailable(true);
                dataReductionAccelerateCompIncludingSystemData.setReductionCapacity(dataReductionAccelerateCompIncludingSystemDataReductionCapacity);
            }else{
                dataReductionAccelerateCompIncludingSystemData.setIsReductionCapacityAvailable(false);
            }
            if(null != dataReductionAccelerateCompIncludingSystemDataReductionRate){
                dataReductionAccelerateCompIncludingSystemData.setIsReductionRateAvailable(true);
                dataReductionAccelerateCompIncludingSystemData.setReductionRate(dataReductionAccelerateCompIncludingSystemDataReductionRate);
            }else{
                dataReductionAccelerateCompIncludingSystemData.setIsReductionRateAvailable(false);
            }

            pool.setDataReductionAccelerateCompIncludingSystemData(dataReductionAccelerateCompIncludingSystemData);

            if(null != dataReductionIncludingSystemDataReductionCapacity){
                dataReductionIncludingSystemData.setIsReductionCapacityAvailable(true);
                dataReductionIncludingSystemData.setReductionCapacity(dataReductionIncludingSystemDataReductionCapacity);
            }else{
                dataReductionIncludingSystemData.setIsReductionCapacityAvailable(false);
            }
            if(null != dataReductionIncludingSystemDataReductionRate){
                dataReductionIncludingSystemData.setIsReductionRateAvailable(true);
                dataReductionIncludingSystemData.setReductionRate(dataReductionIncludingSystemDataReductionRate);
            }else{
                dataReductionIncludingSystemData.setIsReductionRateAvailable(false);
            }

            pool.setDataReductionIncludingSystemData(dataReductionIncludingSystemData);
            pool.setCapacitiesExcludingSystemData(convertToCapacitiesExcludingSystemData(cli));
        }

        return pool;
    }

    /**
     * createFMCPoolFromRm method sets the FMC info of a CLI result to the Pool for HCS
     *
     * @param cli
     *            pool result
     * @return Pool for property
     */
    private static Pool createFMCPoolFromRm(CliPool cli, Pool pool, boolean isAfterHM800) {

        // Copies the physical rate and capacities as printed and converts the FMC used capacities
        // from blocks to MB; for example, 2048 blocks gives 2048 * 512 / 1024 / 1024 = 1. On
        // series after HM800 it also fills the detailed FMC fields from the same row.
        if (null != cli.getUsedCapacityRate()) {
            pool.setUsedPhysicalCapacityRate(cli.getUsedCapacityRate());
        }

        if (null != cli.getAvailablePhysicalVolumeCapacity()) {
            pool.setAvailablePhysicalVolumeCapacity(cli.getAvailablePhysicalVolumeCapacity());
        }

        if (null != cli.getTotalPhysicalCapacity()) {
            pool.setTotalPhysicalCapacity(cli.getTotalPhysicalCapacity());
        }

        if (null != cli.getUsedPhysicalFMCPoolVolumesCapacity()) {
            pool.setUsedPhysicalFMCPoolVolumesCapacity(cli.getUsedPhysicalFMCPoolVolumesCapacity() * 512 / 1024 / 1024);
        }

        if (null != cli.getUsedFMCPoolVolumesCapacity()) {
            pool.setUsedFMCPoolVolumesCapacity(cli.getUsedFMCPoolVolumesCapacity() * 512 / 1024 / 1024);
        }

        if (null != cli.getFmcPoolVolumesCapacityExpansionRate()) {
            pool.setFmcPoolVolumesCapacityExpansionRate(cli.getFmcPoolVolumesCapacityExpansionRate());
        }

        if (isAfterHM800) {
            setPoolFMCDetailInfo(pool, null, cli, isAfterHM800);
        }

        return pool;
    }

    /**
     * createSingleTiers method converts a CLI result to a Tier for HCS
     *
     * @param cli
     *            pool result
     * @return Tier for property
     */
    private static Tier createSingleTiers(CliPool cli, Pool prevPool) {
        // Copies the tier columns that are present, treating "-" in the level and delta ranges as
        // absent; returns null when DataCheckUtils.checkIsNull reports the tier empty, so callers
        // must handle null.
        Tier tiers = new Tier();

        ////////////////////
        // Tier
        ////////////////////

        if (null != cli.getTierNumer()) {
            tiers.setTierNumber(cli.getTierNumer());
        }

        if (null != cli.getTierLevelRange() && (!cli.getTierLevelRange().equals("-"))) {
            tiers.setTierLevelRange(cli.getTierLevelRange());
        }

        if (null != cli.getTierDeltaRange() && (!cli.getTierDeltaRange().equals("-"))) {
            tiers.setTierDeltaRange(cli.getTierDeltaRange());
        }

        if (null != cli.getTierUsedCapacity()) {
            tiers.setTierUsedCapacity(cli.getTierUsedCapacity());
        }

        if (null != cli.getTierTotalCapacity()) {
            tiers.setTierTotalCapacity(cli.getTierTotalCapacity());
        }

        if (null != cli.getTablespaceRate()) {
            tiers.setTablespaceRate(cli.getTablespaceRate());
        }

        if (null != cli.getPerfomanceRate()) {
            tiers.setPerformanceRate(cli.getPerfomanceRate());
        }

        if (null != cli.getProgressOfReplace()) {
            tiers.setProgressOfReplacing(cli.getProgressOfReplace());
        }

        if (null != cli.getBufferRate()) {
            tiers.setBufferRate(cli.getBufferRate());
        }

        if (DataCheckUtils.checkIsNull(tiers)) {
            return null;
        }

        return tiers;
    }

    /**
     * convertPoolTypeToOem method
     *
     * @return inputpool
     */
    private static Pool convertPoolTypeToOem(Pool inputPool, RipManagerContext rip, RestQuery query) throws RipException {

        // Renames the type in place only when the pool and its type are non-null and
        // ConversionUtil reports the storage as an OEM version; callers repeat it after each merge
        // because a merge may reset the type from a raw CLI column.
        if (inputPool != null) {
            if (inputPool.getPoolType() != null) {
                if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                    inputPool.setPoolType(ConversionUtil.setPoolTypeForOem(inputPool.getPoolType()));
                }
            }
        }

        return inputPool;
    }

    /**
     * checkPoolModeType method response for checkPoolModeType
     *
     * @return String
     */
    private String checkPoolModeType(Pool pool) {

        // N and S select DP handling; NT, ST, NF and SF select snapshot handling; anything else,
        // including null, returns null so that callers skip the row. Matching is exact and
        // case-sensitive.
        if ("N".equals(pool.getPoolMode()) || "S".equals(pool.getPoolMode())) {
            return DP_POOLMODE;
        } else if ("NT".equals(pool.getPoolMode()) || "ST".equals(pool.getPoolMode()) || "NF".equals(pool.getPoolMode())
                || "SF".equals(pool.getPoolMode())) {
            return SNAPSHOT_POOLMODE;
        } else {
            return null;
        }
    }

    /**
     * checkShrinkingStatus method
     *
     * @return String
     */
    private String checkShrinkingStatus(CliPool cli) {

        // Same classification as checkPoolModeType, but read straight from the CLI row before any
        // pool exists; a null or unknown value returns null, and no pool is created for that row.
        if ("N".equals(cli.getIsShrinking()) || "S".equals(cli.getIsShrinking())) { // N or S
            return N_OR_S;
        } else if ("NT".equals(cli.getIsShrinking()) || "ST".equals(cli.getIsShrinking()) || "NF".equals(cli.getIsShrinking())
                || "SF".equals(cli.getIsShrinking())) {
            return OTHER_STATUS;
        } else {
            return null;
        }
    }

    /**
     * checkPhysicalCapQuerySupported return true if the storage series is supported to query physical capacity information.
     * 
     * @param storageSeries
     *            device serie of current storage
     * @return true if the storage series is supported to query physical capacity information, otherwise false
     */
    private boolean checkPhysicalCapQuerySupported(StorageSeries storageSeries) {
        // True for series that ArchitectureAnalyzer places at or after HM850 by release date,
        // HM850 included.
        return ArchitectureAnalyzer.getInstance().compareReleaseDate(storageSeries, StorageSeries.HM850) >= 0;
    }
    /**
     * checkPkeySaving2OptionSupported return true if the storage series is supported to query pool information with raidcfg -pkey saving2 option.
     * 
     * @param storageSeries
     *            device serie of current storage
     * @return true if the storage series is supported to query pool information with raidcfg -pkey saving2 option, otherwise false
     */
    private static boolean checkPkeySaving2OptionSupported(StorageSeries storageSeries) {
        // R800 is accepted by identity in addition to any series at or after HM850.
        return (storageSeries == StorageSeries.R800) || (ArchitectureAnalyzer.getInstance().compareReleaseDate(storageSeries, StorageSeries.HM850) >= 0);
    }

    /**
     * getPoolInfoRmi method need for getpoolfmc.
     *
     * @param rip,auth
     * @return List<RmiInterfaceGetAllPoolInfo>
     */
    private List<RmiInterfaceGetAllPoolInfo> getPoolInfoRmi(RipManagerContext rip, Authentication auth) throws RipException {

        // Opens an RMI interface connection for the user and checks four server versions; it fails
        // with HTTP 500 when 08_05_00 is not supported and otherwise passes all four flags in the
        // request. The connection is closed by try-with-resources after invoke returns, and
        // RipExceptions are translated by RestExceptionUtil.
        RmiInterfaceGetAllPoolInfo inputData = new RmiInterfaceGetAllPoolInfo();

        try{
            // RMI
            try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
                boolean isSupported_08_02_00 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter().supportsServerVersion("08_02_00");
                boolean isSupported_08_02_01 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter().supportsServerVersion("08_02_01");
                boolean isSupported_08_05_00 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter().supportsServerVersion("08_05_00");
                boolean isSupported_08_07_01 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter().supportsServerVersion("08_07_01");

                if (isSupported_08_05_00 == false) {
                    LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
                    throw new RestException(500, msg); // INTERNAL_SERVER_ERROR
                }

                inputData.setSupported_08_02_00(isSupported_08_02_00);
                inputData.setSupported_08_02_01(isSupported_08_02_01);
                inputData.setSupported_08_05_00(isSupported_08_05_00);
                inputData.setSupported_08_07_01(isSupported_08_07_01);

                // invoke receives the single request object in an array and returns the list whose
                // first element setFMCDetailInfo reads.
                return rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfacePoolMeta.GetAllPoolInfo, new RmiInterfaceGetAllPoolInfo[]{inputData});
            }
        }catch(RipException ex){
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }
    
    /**
     * Suppression of the output information
     * @param pool
     */
    static void suppressInformationIfNecessary(Pool pool, boolean isSingleGet) {
        // A null pool is ignored. For types not in dkcDedupeUnsupportedPoolTypes, the
        // deduplication and data reduction values and most capacitiesExcludingSystemData values
        // are cleared, while used virtual volume capacity and the accelerated compression fields
        // stay. isSingleGet true drops the whole block for every type. For example, an HDT pool
        // keeps its duplication rate while a THP pool loses it.
        if (pool == null) {
            return;
        }
        if (dkcDedupeUnsupportedPoolTypes.contains(pool.getPoolType()) == false) {
            pool.setDuplicationNumber(null);
            pool.setDataReductionCapacity(null);
            pool.setDataReductionBeforeCapacity(null);
            pool.setDuplicationRate(null);
            pool.setDataReductionRate(null);
            pool.setDataReductionIncludingSystemData(null);

            CapacitiesExcludingSystemData data = pool.getCapacitiesExcludingSystemData();
            if (data != null) {
                data.setCompressedCapacity(null);
                data.setDedupedCapacity(null);
                data.setPreCompressedCapacity(null);
                data.setPreDedupredCapacity(null);
                data.setPreUsedCapacity(null);
                data.setReclaimedCapacity(null);
                data.setSystemDataCapacity(null);
            }
        }

        if (isSingleGet) {
            pool.setCapacitiesExcludingSystemData(null);
        }
    }

    /**
     * Copies the eight data reduction capacity columns into the model one to one, the used
     * capacity column filling usedVirtualVolumeCapacity; null columns become null fields.
     */
    private static CapacitiesExcludingSystemData convertToCapacitiesExcludingSystemData(CliPool pool) {
        CapacitiesExcludingSystemData capacities = new CapacitiesExcludingSystemData();

        capacities.setUsedVirtualVolumeCapacity(pool.getDataReductionCapacitiesUsedCapacity());
        capacities.setCompressedCapacity(pool.getDataReductionCapacitiesCompressedCapacity());
        capacities.setDedupedCapacity(pool.getDataReductionCapacitiesDedupedCapacity());
        capacities.setReclaimedCapacity(pool.getDataReductionCapacitiesReclaimedCapacity());
        capacities.setSystemDataCapacity(pool.getDataReductionCapacitiesSystemDataCapacity());
        capacities.setPreCompressedCapacity(pool.getDataReductionCapacitiesPreCompressedCapacity());
        capacities.setPreDedupredCapacity(pool.getDataReductionCapacitiesPreDedupredCapacity());
        capacities.setPreUsedCapacity(pool.getDataReductionCapacitiesPreUsedCapacity());

        return capacities;
    }
}
