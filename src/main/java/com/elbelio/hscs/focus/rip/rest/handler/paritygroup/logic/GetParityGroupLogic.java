package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiLdevStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RmErrorCodeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.SsbCodeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfoEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetParityGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPgEncriptionInfoEx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePgEncriptionInfoEx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevLdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.SizeUnit;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.drive.logic.GetDriveLogic;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.util.ParityGroupUtil;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Spaces;
import com.elbelio.hscs.focus.rip.rest.query.v1.ParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.QueryParameterUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ParityGroup Information Acquisition logic
 *
 */
public class GetParityGroupLogic {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetParityGroupLogic.class);

    /**
     * The VDEV number requested for every parity group in the VDEV-detail RMI query.
     */
    private final static int VDEV_NUMBER = 1;

    private final CliFieldMapping.CliJavaMapping<CliParityGroup> defs;

    /**
     * The code for "enabled", shared by the encryption and copy-back fields returned from RMI.
     */
    private static final int isEncryptionModeEnabled = 1;

    /**
     * Group 1 captures the data-drive count before "D+"; the trailing parity part may end in D
     * (mirrored) or P, and matching ignores case.
     */
    private static final String SIMPLE_RAID_TYPE = "([0-9]+)D\\+[0-9]+[DP]$";
    /**
     * Group 1 is the data-drive count of one member and group 2 the number of concatenated
     * members; countDataDisk multiplies them.
     */
    private static final String CONCAT_RAID_TYPE = "\\(([0-9]+)D\\+[0-9]+[DP]\\)x([0-9]+)$";
    private static final Pattern SIMPLE_RT_PATTERN = Pattern.compile(SIMPLE_RAID_TYPE, Pattern.CASE_INSENSITIVE);
    private static final Pattern CONCAT_RT_PATTERN = Pattern.compile(CONCAT_RAID_TYPE, Pattern.CASE_INSENSITIVE);

    private final List<String> driveSpeedUnSupportedList = Arrays.asList("SSD(SLC)", "SSD(MLC)",
            "SSD(FMD)", "SSD(FMC)", "SSD", "FMD_3D", "SSD(RI)", "SCM");

    List<SsbCodeEnum> ssbList = Arrays.asList(SsbCodeEnum.GET_PARITY_GROUP_UNSUPPORT,
            SsbCodeEnum.COMMON_UNSUPPORT_2EF3_9F02,
            SsbCodeEnum.COMMON_UNSUPPORT_2EFF_FF00,
            SsbCodeEnum.COMMON_UNSUPPORT_B90F_B90F,
            SsbCodeEnum.COMMON_UNSUPPORT_B954_FF5F,
            SsbCodeEnum.COMMON_UNSUPPORT_B9EC_B9EC,
            SsbCodeEnum.COMMON_UNSUPPORT_B9EE_B9EE,
            SsbCodeEnum.COMMON_UNSUPPORT_B9FD_B90A,
            SsbCodeEnum.COMMON_UNSUPPORT_B9FD_B90C);

    public GetParityGroupLogic(CliFieldMapping.CliJavaMapping<CliParityGroup> defs) {
        this.defs = defs;
    }

    /**
     * Main processing of GET parity groups <br>
     * After getting it by CCI raidcom commands, execute the logic using RMI and convert it into a real model
     * @param session
     *            Channel object
     * @param rmiApiController
     *            RmiAPiController Object
     * @param query
     *            RestQuery object
     * @return Parity Group
     * @throws RipException
     *            Rest exception
     */

    public ParityGroup getParityGroup(IChannel session, RmiApiController rmiApiController, RestQuery query,
            String parityGroupId, boolean isAdditionalParamsReq) throws RipException {

        CliGridResultParser<CliParityGroup> stdout = new CliGridResultParser<>(defs);
        CliGridResultParser<CliParityGroup> stdoutKeyOpt = new CliGridResultParser<>(defs);
        ParityGroup parityGroup = null;
        Authentication auth = query.getAuthentication();
        boolean isX800 = ParityGroupValidatorUtil.checkIsX800Storage(query.getStorage().getModel());
        boolean isRMGetKeyOptSupported = ParityGroupUtil.isRMGetKeyOptSupported(query.getStorage().getModel());
        boolean isAfterHM800 = ArchitectureAnalyzer.getInstance()
                .compareReleaseDate(query.getStorage().getModel().getSeries(), StorageSeries.HM800) > 0;
        try {
            // raidcom get parity grp -parity_grp_id [FB4Number-PG]
            session.createRaidCom().get("parity_grp", "-parity_grp_id", parityGroupId).execute(stdout, 0);
            List<CliParityGroup> singleParityGroupList = stdout.getResources();
            if (singleParityGroupList == null || singleParityGroupList.isEmpty()) {
                return null;
            }
            // Get copy back mode and Total Capacity from collection result
            // raidcom get parity grp
            CliGridResultParser<CliParityGroup> stdoutCollection = getCliParityGroups(session);
            List<Spaces> spaces = new ArrayList<>();
            for (CliParityGroup cli : singleParityGroupList) {
                for (CliParityGroup cliPGCollection : stdoutCollection.getResources()) {
                    if (cli.getParityGroupId().equals(cliPGCollection.getParityGroupId())) {
                        // With several space rows the same collection row is matched each time, so
                        // parityGroup is rebuilt identically; only the last build is kept.
                        parityGroup = createParityGroup(cliPGCollection);
                        break;
                    }
                }
                spaces.add(createSingleSpaces(cli));
            }

            if (parityGroup == null) {
                return null;
            }
            if (!spaces.isEmpty()) {
                parityGroup.setSpaces(spaces);
            }
            // raidcom get parity_grp -key opt
            if (isRMGetKeyOptSupported) {
                getParityGroupOpt(session, stdoutKeyOpt);
                for (CliParityGroup cliPGKeyOpt : stdoutKeyOpt.getResources()) {
                    // The requested ID is compared exactly, with case respected; when no opt row
                    // matches, the group keeps the values built from the collection.
                    if (parityGroupId.equals(cliPGKeyOpt.getParityGroupId())) {
                        parityGroup = createParityGroupKey(parityGroup, cliPGKeyOpt, isAfterHM800, true);
                        break;
                    }
                }
            }
            // raidcom get parity_grp -key opt -pcap physical
            if (isRMGetKeyOptSupported && isAfterHM800) {
                CliGridResultParser<CliParityGroup> stdoutKeyOptPhy = new CliGridResultParser<>(defs);
                getParityGroupOptPhy(session, stdoutKeyOptPhy);
                for (CliParityGroup cliPGKeyOptPhy : stdoutKeyOptPhy.getResources()) {
                    if (parityGroupId.equals(cliPGKeyOptPhy.getParityGroupId())) {
                        parityGroup = addPhyCapacityToParityGroup(parityGroup, cliPGKeyOptPhy);
                        break;
                    }
                }
            }
            // raidcom get parity_grp -pcap physical
            if (isAfterHM800) {
                CliGridResultParser<CliParityGroup> stdoutKeyPhy = getParityGroupPhy(session);
                for (CliParityGroup cliPGKeyPhy : stdoutKeyPhy.getResources()) {
                    if (parityGroupId.equals(cliPGKeyPhy.getParityGroupId())) {
                        // The CLI's available capacity from the physical query is stored as
                        // available physical capacity, not as the volume capacity.
                        addPhyAvailableCapacityToParityGroup(parityGroup, cliPGKeyPhy);
                        break;
                    }
                }
            }
            if (isAdditionalParamsReq) {
                List<ParityGroup> parityGrpResult = new ArrayList<>();
                parityGrpResult.add(parityGroup);
                getPGCommonLogic(session, rmiApiController, query, auth, parityGrpResult, isX800, true, isAfterHM800);
                // getPGCommonLogic updates the groups in the list in place, so element 0 is the
                // same enriched object.
                parityGroup = parityGrpResult.get(0);
            }
        } catch (RaidManagerException e) {
            // RestExceptionUtil is expected to throw here; if it returned, the method would fall
            // through and return the group built so far.
            RestExceptionUtil.throwException(e);
        }

        return parityGroup;
    }

    /**
     * Main processing of GET All parity groups <br>
     * After getting it by CCI raidcom commands, execute the logic using RMI and convert it into a real model
     * @param session
     *            Channel object
     * @param rmiApiController
     *            RmiAPiController Object
     * @param query
     *            RestQuery object
     * @return Parity Group
     * @throws RipException
     *            Rest exception
     */
    // CHECKSTYLE:OFF
    public List<ParityGroup> getAllParityGroups(IChannel session, RmiApiController rmiApiController, RestQuery query,
            boolean isAdditionalParamsReq) throws RipException {
        //make result parser objects
        CliGridResultParser<CliParityGroup> stdoutKeyOpt = new CliGridResultParser<>(defs);

        List<ParityGroup> parityGrpResult = null;
        // The map is keyed by parity-group ID so the later physical-capacity passes can find each
        // group directly, and insertion order keeps the CLI output order in the result. A repeated
        // ID replaces the earlier entry.
        LinkedHashMap<String, ParityGroup> parityGrpResultForMerge = new LinkedHashMap<>();
        Authentication auth = query.getAuthentication();
        boolean isX800 = ParityGroupValidatorUtil.checkIsX800Storage(query.getStorage().getModel());
        boolean isRMGetKeyOptSupported = ParityGroupUtil.isRMGetKeyOptSupported(query.getStorage().getModel());
        ParityGroup parityGroup = null;
        boolean isAfterHM800 = ArchitectureAnalyzer.getInstance()
                .compareReleaseDate(query.getStorage().getModel().getSeries(), StorageSeries.HM800) > 0;
        try {
            // raidcom get parity_grp
            CliGridResultParser<CliParityGroup> stdout = getCliParityGroups(session);

            if (!isRMGetKeyOptSupported) {
                for (CliParityGroup cli : stdout.getResources()) {
                    parityGroup = createParityGroup(cli);
                    // Groups are kept only when DataCheckUtils reports the built object as
                    // non-null.
                    if (!DataCheckUtils.checkIsNull(parityGroup)) {
                        parityGrpResultForMerge.put(parityGroup.getParityGroupId(), parityGroup);
                    }
                }
            } else {
                // raidcom get parity_grp -key opt
                getParityGroupOpt(session, stdoutKeyOpt);
                for (CliParityGroup cli : stdout.getResources()) {
                    parityGroup = createParityGroup(cli);
                    for (CliParityGroup cliPGKeyOpt : stdoutKeyOpt.getResources()) {
                        if (cli.getParityGroupId().equals(cliPGKeyOpt.getParityGroupId())) {
                            parityGroup = createParityGroupKey(parityGroup, cliPGKeyOpt, isAfterHM800, false);
                            break;
                        }
                    }
                    if (!DataCheckUtils.checkIsNull(parityGroup)) {
                        parityGrpResultForMerge.put(parityGroup.getParityGroupId(), parityGroup);
                    }
                }
            }
            // raidcom get parity_grp -key opt -pcap physical
            if (isRMGetKeyOptSupported && isAfterHM800) {
                CliGridResultParser<CliParityGroup> stdoutKeyOptPhy = new CliGridResultParser<>(defs);
                getParityGroupOptPhy(session, stdoutKeyOptPhy);
                for (CliParityGroup cliPGKeyOptPhy : stdoutKeyOptPhy.getResources()) {
                    // A physical-capacity row whose ID is missing from the map yields null, and
                    // the add call then dereferences null.
                    ParityGroup pg = parityGrpResultForMerge.get(cliPGKeyOptPhy.getParityGroupId());
                    addPhyCapacityToParityGroup(pg, cliPGKeyOptPhy);
                }
            }
            // raidcom get parity_grp -pcap physical
            if (isAfterHM800) {
                CliGridResultParser<CliParityGroup> stdoutKeyPhy = getParityGroupPhy(session);
                for (CliParityGroup cliPGKeyPhy : stdoutKeyPhy.getResources()) {
                    ParityGroup pg = parityGrpResultForMerge.get(cliPGKeyPhy.getParityGroupId());
                    addPhyAvailableCapacityToParityGroup(pg, cliPGKeyPhy);
                }
            }

            parityGrpResult = new ArrayList<>(parityGrpResultForMerge.values());
            if (query.getRequestData().getQueryModel() instanceof ParityGroupQueryModel) {
                ParityGroupQueryModel detailTypeQuery =
                        (ParityGroupQueryModel) (query.getRequestData().getQueryModel());
                // The detail-info pass, currently only FMC, runs only on models not later than
                // HM800.
                if (!isAfterHM800 && detailTypeQuery.getDetailInfoType() != null
                        && !detailTypeQuery.getDetailInfoType().isEmpty()) {
                    getPGDetailInfomationCommonLogic(session, rmiApiController, auth, parityGrpResult,
                            detailTypeQuery);
                }
            }

            // Without additional parameters the result contains only the CLI-derived fields and no
            // RMI or drive lookups are made.
            if (!isAdditionalParamsReq) {
                return parityGrpResult;
            }

            // get and set result
            getPGCommonLogic(session, rmiApiController, query, auth, parityGrpResult, isX800, false, isAfterHM800);
        } catch (RaidManagerException e) {

            ParityGroupMsgIdSelector parityGroupMsgIdSelector = new ParityGroupMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // Exceptions that carry both SSB halves are rethrown unchanged; only those without a
            // complete SSB go through the message selector.
            if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            }

            // exception handling
            parityGroupMsgIdSelector.errCodeAnalizer();
            LogMsg msg = parityGroupMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(parityGroupMsgIdSelector.getErrorCode());
            // A status of 200 is treated as success: the exception is swallowed and the result,
            // still null if the failure came early, is returned.
            if (statusCode == 200) {
                msg = null;
            } else {
                throw new RestException(statusCode, msg, e);
            }
        }
        return parityGrpResult;
    }

    /**
     * Execute the command raidcom get parity_grp
     * @param session
     *            Channel object <br>
     * @return CliParityGroup object
     * @throws RaidManagerException <br>
     */

    private CliGridResultParser<CliParityGroup> getCliParityGroups(IChannel session) throws RaidManagerException {

        CliGridResultParser<CliParityGroup> stdoutCollection = null;
        try {
            // raidcom get parity grp
            stdoutCollection = new CliGridResultParser<>(defs);
            // The block-unit form is tried first; if it is rejected as an invalid argument, the
            // query is repeated without "-punit blk", so the capacity fields then come back in the
            // CLI's default unit.
            session.createRaidCfg().query("rgrp", "-punit", "blk").execute(stdoutCollection, 0);
        } catch (RaidManagerException ex) {
            SsbCode ssbCode = ex.getSsbCode();
            if (ssbCode != null && "EX_INVARG".equals(ssbCode.getCode())) {
                stdoutCollection = new CliGridResultParser<>(defs);
                session.createRaidCfg().query("rgrp").execute(stdoutCollection, 0);
            } else {
                throw ex;
            }
        }
        return stdoutCollection;
    }

    /**
     * Execute the command raidcom get parity_grp -key opt <br>
     * Errors with an SSB code listed as unsupported are logged and ignored.
     * @param session
     *            Channel object
     * @param stdoutKeyOpt
     *            CliParityGroup object
     * @throws RaidManagerException
     */
    private void getParityGroupOpt(IChannel session, CliGridResultParser<CliParityGroup> stdoutKeyOpt)
            throws RaidManagerException {
        final String METHOD_NAME = "getParityGroupOpt";

        // These non-zero return values are accepted by execute, so those outcomes do not raise;
        // the parser may then hold no rows, and callers simply find no matches.
        int[] returnArray = new int[] { 0,
                RmErrorCodeEnum.EX_INVARG.getReturnValue(),
                RmErrorCodeEnum.EX_UNWOPT.getReturnValue(),
                RmErrorCodeEnum.EX_INVNAM.getReturnValue(),
                RmErrorCodeEnum.EW_INVOPA.getReturnValue() };

        try {
            session.createRaidCfg().query("rgrp", "-pkey", "opt").execute(stdoutKeyOpt, returnArray);
            // TODO: check EX_UNWOPT occuerd
        } catch (RaidManagerException e) {

            SsbCode ssbCode = e.getSsbCode();
            // Only SSB pairs in ssbList are treated as "not supported" and logged; everything
            // else, including a missing SSB, propagates.
            if (ssbCode == null || !checkSsb(ssbCode)) {
                throw e;
            }
            LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(
                    ssbCode.getSsb1() + " " + ssbCode.getSsb2() + " Occrred");
            logger.put(METHOD_NAME, traceMsg);
        }
    }

    /**
     * Execute the command raidcom get parity_grp -key opt -pcap physical <br>
     * @param session
     *            Channel object
     * @param stdoutKeyOpt
     *            CliParityGroup object
     * @throws RaidManagerException
     */
    private void getParityGroupOptPhy(IChannel session, CliGridResultParser<CliParityGroup> stdoutKeyOpt)
            throws RaidManagerException {
        final String METHOD_NAME = "getParityGroupOptPhy";

        try {
            session.createRaidCfg().query("rgrp", "-pkey", "opt", "-pcap", "physical").execute(stdoutKeyOpt, 0);
        } catch (RaidManagerException ex) {
            SsbCode ssbCode = ex.getSsbCode();
            // EX_INVARG means physical capacity is not available on this target, so it is logged
            // and the parser stays empty. This branch compares with equals, while
            // getParityGroupPhy uses isSameCodeAs.
            if (ssbCode != null && "EX_INVARG".equals(ssbCode.getCode())) {
                LogMsg traceMsg = RipMessage.get().TRACE_DEBUG("Get physical capacity is not supported.");
                logger.put(METHOD_NAME, traceMsg);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Execute the command raidcom get parity_grp -pcap physical <br>
     * @param session
     *            Channel object
     * @return CliParityGroup object
     * @throws RaidManagerException
     */
    private CliGridResultParser<CliParityGroup> getParityGroupPhy(IChannel session) throws RaidManagerException {
        final String METHOD_NAME = "getParityGroupPhy";
        CliGridResultParser<CliParityGroup> stdoutCollection = null;

        try {
            stdoutCollection = new CliGridResultParser<>(defs);
            session.createRaidCfg().query("rgrp", "-pcap", "physical").execute(stdoutCollection, 0);
        } catch (RaidManagerException ex) {
            SsbCode ssbCode = ex.getSsbCode();
            if (ssbCode != null && ssbCode.isSameCodeAs("EX_INVARG")) {
                LogMsg traceMsg = RipMessage.get().TRACE_DEBUG("Get physical capacity is not supported.");
                logger.put(METHOD_NAME, traceMsg);
            } else {
                throw ex;
            }
        }
        // On the tolerated error this returns an empty parser, never null, so callers can iterate
        // it directly.
        return stdoutCollection;
    }

    /**
     * Id that the combination of ssb is defined returns true if true, false otherwise
     * @param ssbCode
     *            ssbCode
     * @return boolean isCheckedSsbCode
     */
    private boolean checkSsb(SsbCode ssbCode) {
        for (SsbCodeEnum ssbCodeEnum : ssbList) {
            // Both SSB halves must match, ignoring case; a null ssbCode never matches.
            if (ssbCode != null && ssbCodeEnum.getSsb1().equalsIgnoreCase(ssbCode.getSsb1()) && ssbCodeEnum.getSsb2()
                    .equalsIgnoreCase(ssbCode.getSsb2())) {

                return true;
            }
        }
        return false;
    }

    /**
     * Set result property <br>
     * @param actual CLI command parser
     * @return parity group info
     */
    // CHECKSTYLE:OFF
    private static ParityGroup createParityGroup(CliParityGroup cli) {
        ParityGroup parityGroup = new ParityGroup();
        // Sets the value when it is does not "-" for String and not equal to 0xFFFFFFFF.
        if (cli.getParityGroupId() != null && !cli.getParityGroupId().equals("-")) {
            parityGroup.setParityGroupId(cli.getParityGroupId());
        }

        parityGroup.setNumOfLdevs(cli.getNumOfLdevs());
        parityGroup.setUsedCapacityRate(cli.getUsedCapacityRate());
        parityGroup.setAvailableVolumeCapacity(cli.getAvailableVolumeCapacity());

        // Sets the value when it is does not "-" for String and not equal to 0xFFFFFFFF.
        if (cli.getRaidLevel() != null && !cli.getRaidLevel().equals("-")) {
            parityGroup.setRaidLevel(cli.getRaidLevel());
        }
        if (cli.getRaidType() != null && !cli.getRaidType().equals("-")) {
            parityGroup.setRaidType(cli.getRaidType());
        }
        parityGroup.setClprId(cli.getClprId());

        // Sets the value when it is does not "-" for String and not equal to 0xFFFFFFFF.
        if (cli.getDriveType() != null && !cli.getDriveType().equals("-")) {
            parityGroup.setDriveType(cli.getDriveType());
        }
        if (cli.getIsExpandedSpaceUsed() != null) {
            boolean isExpandedSpaceUsed = false;
            // Only the exact, case-sensitive marker "V" means the expanded space is in use; any
            // other non-null value maps to false, and null leaves the field unset.
            if (cli.getIsExpandedSpaceUsed().equals("V")) {
                isExpandedSpaceUsed = true;
            }
            parityGroup.setIsExpandedSpaceUsed(isExpandedSpaceUsed);
        }
        // Convert block to Kbyte
        if (cli.getAvailableVolumeCapacityInBlock() != null) {
            parityGroup.setAvailableVolumeCapacityInKB(
                    DataConvertUtil.convertBlockToKb(cli.getAvailableVolumeCapacityInBlock()));
        } else {
            parityGroup.setAvailableVolumeCapacityInKB(RestConstants.CAPACITY_INVALID_VALUE);
        }
        return parityGroup;
    }

    /**
     * Set the result property of raidcom get parity_grp -key opt <br>
     * @param parityGroup
     *            Parityrgoup object
     * @param actual
     *            CLI command parser
     * @param isAfterHM800
     */
    private static ParityGroup createParityGroupKey(ParityGroup parityGroup,
            CliParityGroup cliKeyOpt, boolean isAfterHM800, boolean isSingleGet) {
        // A null total capacity keeps the value the group already had instead of clearing it.
        if (cliKeyOpt.getTotalCapacity() != null) {
            parityGroup.setTotalCapacity(cliKeyOpt.getTotalCapacity());
        }
        // Sets the value when it is does not "-" for String and not equal to 0xFFFFFFFF.
        if (cliKeyOpt.getAcceleratedCompression() != null
                && !cliKeyOpt.getAcceleratedCompression().equals("-")) {
            // "E" in any case means enabled; any other value that is not "-" means disabled, and
            // null or "-" leaves the flag unset.
            if ("E".equalsIgnoreCase(cliKeyOpt.getAcceleratedCompression())) {
                parityGroup.setIsAcceleratedCompressionEnabled(true);
            } else {
                parityGroup.setIsAcceleratedCompressionEnabled(false);
            }
        }
        // Copy-back mode and encryption come from this output only for a single GET on a model
        // released after HM800; collection requests never set them here.
        if (isAfterHM800 && isSingleGet) {
            if (cliKeyOpt.getCopyBack() != null && !cliKeyOpt.getCopyBack().equals("-")) {
                if ("E".equalsIgnoreCase(cliKeyOpt.getCopyBack())) {
                    parityGroup.setIsCopyBackModeEnabled(true);
                } else {
                    parityGroup.setIsCopyBackModeEnabled(false);
                }
            }

            if (cliKeyOpt.getEncryption() != null && !cliKeyOpt.getEncryption().equals("-")) {
                if ("E".equalsIgnoreCase(cliKeyOpt.getEncryption())) {
                    parityGroup.setIsEncryptionEnabled(true);
                } else {
                    parityGroup.setIsEncryptionEnabled(false);
                }
            }
        }
        return parityGroup;
    }

    /**
     * Add Physical Capacity
     * @param parityGroup
     *            Parityrgoup object
     * @param cliKeyOpt
     *            CLI command parser object
     */
    private static ParityGroup addPhyCapacityToParityGroup(ParityGroup parityGroup, CliParityGroup cliKeyOpt) {
        if (cliKeyOpt.getTotalCapacity() != null) {
            parityGroup.setPhysicalCapacity(cliKeyOpt.getTotalCapacity());
        }

        return parityGroup;
    }

    /**
     * Add available Physical Capacity
     * @param parityGroup
     *            Parityrgoup object
     * @param cliKeyOpt
     *            CLI command parser object
     */
    private void addPhyAvailableCapacityToParityGroup(ParityGroup parityGroup, CliParityGroup cliKeyOpt) {
        if (cliKeyOpt.getAvailableVolumeCapacity() != null) {
            parityGroup.setAvailablePhysicalCapacity(cliKeyOpt.getAvailableVolumeCapacity());
        }
    }

    /**
     * Add Physical Capacity to parity group from VDEV info List
     * @param allVdevList
     *            VDEV info list
     * @param pgList
     *            parity group list
     */
    private void addPhyCapacityToParityGroupFromVdevList(List<RmiInterfaceVdevInfoDetail> allVdevList,
            List<ParityGroup> pgList) {
        for (ParityGroup pg : pgList) {
            long totalPhysicalBlk = 0;
            long totalLdevBlk = 0;
            for (RmiInterfaceVdevInfoDetail vdevInfo : allVdevList) {
                // IDs are compared without regard to case against the ID built by ParityGroupUtil
                // from the FB4 and PG numbers of each VDEV.
                if (pg.getParityGroupId().equalsIgnoreCase(ParityGroupUtil.createParityGroupId(vdevInfo.getFb4Number(),
                        vdevInfo.getPgNumber()))) {
                    totalPhysicalBlk += vdevInfo.getVdevPhyLbaSize();
                    totalLdevBlk += calcVdevLdevBlockSize(vdevInfo.getVdevLdevInfo());
                }
            }
            // Groups with no matching VDEV, or a zero physical size, keep whatever capacity values
            // they already had.
            if (totalPhysicalBlk > 0) {
                // Free physical space is clamped at zero when the LDEVs occupy more blocks than
                // the VDEVs report; for example 1000 physical and 1200 LDEV blocks give 0 free,
                // not -200.
                long freePhyscalBlk = (totalPhysicalBlk > totalLdevBlk) ? (totalPhysicalBlk - totalLdevBlk) : 0L;
                pg.setPhysicalCapacity(SizeUnit.BLK.toGiB(totalPhysicalBlk));
                pg.setAvailablePhysicalCapacity(SizeUnit.BLK.toGiB(freePhyscalBlk));
            }
        }
    }

    /**
     * Calcurate VDEV Block Size from LDEV List
     * @param vdevLdevInfo
     *            VDEV LDEV List
     */
    private long calcVdevLdevBlockSize(List<RmiInterfaceVdevLdevInfoDetail> vdevLdevInfo) {
        long result = 0L;
        for (RmiInterfaceVdevLdevInfoDetail ldevInfo : vdevLdevInfo) {
            // Extents whose status equals the FREE_SPACE byte are not counted as LDEV-occupied
            // blocks; every other status is.
            if (ldevInfo.getLdevStatus() != RmiLdevStatus.FREE_SPACE.getByteValue()) {
                result += ldevInfo.getTotalLbaSize();
            }
        }
        return result;
    }

    /**
     * Set result property <br>
     * @param actual CLI command parser
     * @return space info
     */
    private static Spaces createSingleSpaces(CliParityGroup cli) {
        Spaces spaces = new Spaces();
        spaces.setPartitionNumber(cli.getPartitionNumber());
        if (cli.getLdevId() != null) {
            spaces.setLdevId(cli.getLdevId());
        }

        if (cli.getLbaLocation() != null && !cli.getLbaLocation().equals("-")) {
            spaces.setLbaLocation(cli.getLbaLocation());
        }

        if (cli.getLbaSize() != null && !cli.getLbaSize().equals("-")) {
            spaces.setLbaSize(cli.getLbaSize());
        }

        if (cli.getStatus() != null && !cli.getStatus().equals("-")) {
            spaces.setStatus(cli.getStatus());
        }
        return spaces;
    }

    /**
     * Call raidcom get parity_grp instruction of RMI <br>
     * Set up Rmi Interface array and organize the result obtained from RMI <br>
     *
     * @param rmiApiController
     *            rmiApiControlle object
     * @param pgRMList
     *            ParityGroup object required for raidcom get parity_grp -key opt
     * @return cliParityGroup RmiinterfaceGetParityGroupInfo object
     * @throws RipException
     *             RipException
     */
    private List<RmiInterfaceGetParityGroupInfo> getParityGroupsRmi(RmiApiController rmiApiController,
            Authentication auth, List<ParityGroup> pgRMList, boolean isSingleGet) throws RipException {
        // make list of index ojbect for RMI
        List<RmiInterfaceParityGroupIndex> pgIndexList = new ArrayList<>();
        for (ParityGroup parityGrp : pgRMList) {
            RmiInterfaceParityGroupIndex pgIndex = new RmiInterfaceParityGroupIndex();
            // Parity group
            String[] stringArray = parityGrp.getParityGroupId().split("-");
            pgIndex.setPgIndex(Integer.parseInt(stringArray[0]), Integer.parseInt(stringArray[1]));
            pgIndexList.add(pgIndex);
        }

        // make list of request object ojbect for RMI
        RmiInterfaceGetParityGroupInfo inputData = new RmiInterfaceGetParityGroupInfo();
        inputData.setReqParityGroupList(pgIndexList);

        try {
            try (IRmiInterfaceConnection rmiConnection = rmiApiController.openInterfaceConnection(auth)) {
                boolean isSupported_08_04_03 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
                        .getControlAdapter().supportsServerVersion("08_04_03");
                boolean isSupported_09_00_00 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
                        .getControlAdapter().supportsServerVersion("09_00_00");
                inputData.setSupported_09_00_00(isSupported_09_00_00);
                inputData.setSupported_08_04_03(isSupported_08_04_03);
                // get result from RMI
                List<RmiInterfaceGetParityGroupInfo> rmiParityGroup =
                        rmiApiController.invoke(rmiConnection, RmiInterfaceBasicMeta.RJiPGInfoDetail, inputData);
                // The support flags are copied onto the first result because getParityGroupsResult
                // reads them from element 0 only.
                if (rmiParityGroup != null && !rmiParityGroup.isEmpty()) {
                    rmiParityGroup.get(0).setSupported_09_00_00(isSupported_09_00_00);
                    rmiParityGroup.get(0).setSupported_08_04_03(isSupported_08_04_03);
                }
                boolean isX800Storage = ParityGroupValidatorUtil.checkIsX800Storage(auth.getStorage().getModel());
                // The encryption lookup runs only for a single GET on x800 storage, and
                // setEncryptionValueToPG uses only the first group in the list.
                if (isX800Storage && isSingleGet) {
                    RmiInterfaceGetPgEncriptionInfoEx encryptInput = new RmiInterfaceGetPgEncriptionInfoEx();
                    encryptInput.setInternalDeviceEnabled(true);
                    encryptInput.setExternalDeviceEnabled(false);
                    encryptInput.setAllDeviceEnabled(false);
                    List<RmiInterfaceGetPgEncriptionInfoEx> rmiPGEncValueList =
                            rmiApiController.invoke(rmiConnection, RmiInterfaceBasicMeta.GetPGEncryptionInfoEx,
                                    encryptInput);
                    setEncryptionValueToPG(rmiPGEncValueList, pgRMList);
                }
                return rmiParityGroup;
            }
        } catch (RipException ex) {
            // RMI failures are converted to a RestException whose HTTP status is derived from the
            // message ID.
            String errorCode = ex.getMsg().getLogMsgDef().getMessageID();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForRmi(errorCode);
            throw new RestException(statusCode, ex.getMsg(), ex);
        }
    }

    /**
     * Call raidcom get pdev instruction of RMI <br>
     * Set up Rmi Interface array and organize the result obtained from RMI <br>
     *
     * @param rmiApiController
     *            rmiApiControlle object
     * @return RmiInterfaceGetPdevInfo2 object
     * @throws RipException
     *             RipException
     */
    private List<RmiInterfaceGetPdevInfo2> getPdevInfomationRmi(RmiApiController rmiApiController, Authentication auth)
            throws RipException {
        // make list of request object ojbect for RMI
        RmiInterfaceGetPdevInfo2 inputData = new RmiInterfaceGetPdevInfo2();
        try {
            try (IRmiInterfaceConnection rmiConnection = rmiApiController.openInterfaceConnection(auth)) {
                boolean isSupported_08_04_03 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
                        .getControlAdapter().supportsServerVersion("08_04_03");
                boolean isSupported_08_04_07 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
                        .getControlAdapter().supportsServerVersion("08_04_07");
                // Servers older than interface version 08_04_07 are rejected with HTTP 500 before
                // the PDEV query is made.
                if (!isSupported_08_04_07) {
                    LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
                    throw new RestException(500, msg);
                }
                inputData.setSupported_08_04_03(isSupported_08_04_03);
                inputData.setSupported_08_04_07(isSupported_08_04_07);
                // get result from RMI
                return rmiApiController.invoke(rmiConnection, RmiInterfaceBasicMeta.GetPDEVInfo2, inputData);
            }
        } catch (RipException ex) {
            String errorCode = ex.getMsg().getLogMsgDef().getMessageID();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForRmi(errorCode);
            throw new RestException(statusCode, ex.getMsg(), ex);
        }
    }

    /**
     * Call raidcom get vdev -key detail instruction of RMI <br>
     * Set up Rmi Interface array and organize the result obtained from RMI <br>
     *
     * @param rmiApiController
     *            rmiApiControlle Object
     * @param auth
     *            Authentication Object
     * @param parityGrpList
     *            parity group list
     * @return cliVdevIndex RmiinterfaceGetParityGroupInfo object
     * @throws RestException
     *             RestException
     */
    private List<RmiInterfaceVdevInfoDetail> getVdevInfoDetailRmi(RmiApiController rmiApiController,
            Authentication auth, List<ParityGroup> parityGrpList) throws RestException {
        try (IRmiInterfaceConnection connection = rmiApiController.openInterfaceConnection(auth)) {
            boolean isSupported_08_05_00 = connection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter()
                    .supportsServerVersion(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_05_00.getVersion());
            // make array ojbect for RMI
            List<RmiInterfaceVdevInfoDetail> vdevIndexList = new ArrayList<>(parityGrpList.size());
            // Create VDEV detail objects required to get all VDEV information
            for (ParityGroup pgObject : parityGrpList) {
                RmiInterfaceVdevInfoDetail vdevIndex = new RmiInterfaceVdevInfoDetail();
                String[] arrayOfFB4AndPGNumber = pgObject.getParityGroupId().split("-");

                vdevIndex.setFb4Number(Integer.parseInt(arrayOfFB4AndPGNumber[0]));
                vdevIndex.setPgNumber(Integer.parseInt(arrayOfFB4AndPGNumber[1]));
                // Every request asks for VDEV number 1 of each parity group.
                vdevIndex.setVdevNumber(VDEV_NUMBER);
                vdevIndex.setSupported_08_05_00(isSupported_08_05_00);
                vdevIndexList.add(vdevIndex);

            }
            RmiInterfaceVdevInfoDetail[] input =
                    vdevIndexList.toArray(new RmiInterfaceVdevInfoDetail[vdevIndexList.size()]);
            return rmiApiController.invoke(connection, RmiInterfaceBasicMeta.GetVDEVInfoDetail, input);
        } catch (RmiInvocationException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
     * set values to parity group from RMI.
     * @param parityGrpResult
     *            Parity group list
     * @param rmiParityGroupInfo
     *            object returned by RMI
     * @param isDriveSupportRM
     *            true if drive information can get from RM
     * @param isX800
     *            true if x800
     */
    private void getParityGroupsResult(List<ParityGroup> parityGrpResult,
            List<RmiInterfaceGetParityGroupInfo> rmiParityGroupInfo, boolean isDriveSupportRM,
            boolean isX800, List<Drive> driveList, boolean isSingleGet, boolean isMicroCodeVersionOld) {
        // if RMI does not support Parity group object, pgInfo do not return anything
        if (rmiParityGroupInfo == null || rmiParityGroupInfo.isEmpty()) {
            if (isDriveSupportRM) {
                for (ParityGroup pgRM : parityGrpResult) {
                    setDriveDetailsFromDriveObj(driveList, pgRM);
                }
            }
            return;
        }
        RmiInterfaceGetParityGroupInfo rmiParityGroupInfoS = rmiParityGroupInfo.get(0);
        List<RmiInterfaceParityGroupInfoDetail> rspList = rmiParityGroupInfoS.getRspParityGroupList();

        for (RmiInterfaceParityGroupInfoDetail rsp : rspList) {
            for (ParityGroup pgRM : parityGrpResult) {
                if (pgRM.getParityGroupId().equals(rsp.getFb4Number() + "-" + rsp.getPgNumber())) {
                    if (isSingleGet && isX800) {
                        setCopyModeOption(pgRM, rsp, rmiParityGroupInfoS.isSupported_09_00_00());
                    }
                    // When drive data is missing because the microcode is too old, or drives are
                    // not obtainable from RM, drive details fall back to the RMI parity-group
                    // record.
                    if (isDriveSupportRM && !isMicroCodeVersionOld) {
                        setDriveDetailsFromDriveObj(driveList, pgRM);
                    } else {
                        setDriveDetails(rsp, pgRM, rmiParityGroupInfoS.isSupported_08_04_03());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Add Phy Capacity to ParityGroup from RMI.
     * @param rmiApiController
     *            rmiApiControlle Object
     * @param auth
     *            Authentication Object
     * @param parityGrpResult
     *            parity group list
     * @throws RestException
     *             RestException
     */
    private void addPhyCapacityToParityGroupFromRmi(
            RmiApiController rmiApiController,
            Authentication auth,
            List<ParityGroup> parityGrpResult) throws RestException {
        final String METHOD_NAME = "addPhyCapacityToParityGroupFromRmi";
        logger.beginMethod(METHOD_NAME);
        try {
            // get vdev info detail
            List<RmiInterfaceVdevInfoDetail> allVdevList = getVdevInfoDetailRmi(rmiApiController, auth,
                    parityGrpResult);
            // set Phy capacity To parity group
            addPhyCapacityToParityGroupFromVdevList(allVdevList, parityGrpResult);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
    * Make a GET collection result of ParityGroups for SVPless. <br>
    * @param query The query model object for handler
    * @param session
    *            Channel object
    * @param parityGrpResult
    *            All Parity Groups
    * @param isDriveSupportRM
    *            true if drive information can be obtained from RM
    * @param driveList
    *            drive list
    * @param isSingleGet
    *            true if single get parity group
    */
    private void makeParityGroupsResultForSVPless(RestQuery query, IChannel session,
            List<ParityGroup> parityGrpResult, boolean isDriveSupportRM, List<Drive> driveList, boolean isSingleGet)
                    throws RaidManagerException {

        if (isDriveSupportRM) {
            // A null drive list, for example when old microcode was detected, leaves the groups
            // unchanged.
            if (driveList == null) {
                return;
            }
            boolean isSpecifiedFMC = isAddFMCDetail(query);
            for (ParityGroup pgRM : parityGrpResult) {
                for (Drive drive : driveList) {
                    if (pgRM.getParityGroupId().equals(drive.getParityGroupId())) {
                        setDriveDetails(drive, pgRM);
                        //add FMC Capacity
                        if (isSpecifiedFMC && !isSingleGet && ("SSD(FMC)".equals(drive.getDriveTypeName())
                                || "FMD_3D".equals(drive.getDriveTypeName()))) {
                            setTotalPhysicalCapacityFromDrive(drive, pgRM);
                            //convert Expanded Used Space
                            boolean isExpandedSpaceUsed = getExpandedUsedSpace(session, pgRM.getParityGroupId());
                            pgRM.setIsExpandedSpaceUsed(isExpandedSpaceUsed);
                        }
                        // Only the first drive found in the group supplies the details.
                        break;
                    }
                }
            }
        }
    }

    /**
    * Add FMC infomation to pg.
    * @param session
    *            Channel object
    * @param rmiApiController
    *            RmiAPiController Object
    * @param auth
    *            auth
    * @param parityGrpResult
    *            All Parity Groups
    * @param rmiPdevInfo
    *            rmiPdevInfo information
    */
    private void getParityGroupsAddedFMCInfomationResult(IChannel session, RmiApiController rmiApiController,
            Authentication auth, List<ParityGroup> parityGrpResult, List<RmiInterfaceGetPdevInfo2> rmiPdevInfo)
                    throws RipException {
        CliGridResultParser<CliParityGroup> stdout = new CliGridResultParser<>(defs);
        ParityGroup parityGroup = null;

        if (rmiPdevInfo == null || rmiPdevInfo.isEmpty()) {
            return;
        }
        RmiInterfaceGetPdevInfo2 rmiPdevInfoS = rmiPdevInfo.get(0);
        RmiInterfaceDKCGetPDEVInfo2 rmiPdevEntry = rmiPdevInfoS.getPhysicalDiskInformation();
        List<RmiInterfaceDKCGetPDEVInfoEntry> pdevList = rmiPdevEntry.getHddInfo();
        for (RmiInterfaceDKCGetPDEVInfoEntry pdev : pdevList) {
            for (ParityGroup pgRM : parityGrpResult) {
                // Drive-type detail 8 is the same code that setDriveDetails names "SSD(FMC)";
                // drives without an FB4/PG number are skipped.
                if (pdev.getDriveTypeDetail() == 8
                        && pdev.getFb4PgNumber() != null
                        && pgRM.getParityGroupId().equals(
                                pdev.getFb4PgNumber().getFb4Number() + "-" + pdev.getFb4PgNumber().getPgNumber())) {
                    setFMCDetail(pdev, pgRM);
                    //convert Expanded Used Space
                    session.createRaidCom().get("parity_grp", "-parity_grp_id", pgRM.getParityGroupId())
                            .execute(stdout, 0);

                    for (CliParityGroup cli : stdout.getResources()) {
                        parityGroup = createParityGroup(cli);
                        if (!DataCheckUtils.checkIsNull(parityGroup)) {
                            pgRM.setIsExpandedSpaceUsed(parityGroup.getIsExpandedSpaceUsed());
                            // getIsExpandedSpaceUsed returns the boxed value, which is null when
                            // the CLI gave no flag, and calling equals on null throws.
                            if (pgRM.getIsExpandedSpaceUsed().equals(true)) {
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Get Used Space for Expanded Area <br>
     * @param session
     *            Channel object
     * @param parityGroupID
     *            parity group ID
     */
    private boolean getExpandedUsedSpace(IChannel session, String parityGroupID) throws RaidManagerException {

        CliGridResultParser<CliParityGroup> stdout = new CliGridResultParser<>(defs);
        session.createRaidCfg().query("rgrp", "-prgrp", parityGroupID).execute(stdout, 0);
        for (CliParityGroup cli : stdout.getResources()) {
            if (cli.getIsExpandedSpaceUsed() != null && cli.getIsExpandedSpaceUsed().equals("V")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set drive detail to parity group from drive object.
     * @param driveList
     *            drive list
     * @param pgRM
     *            Parityroup
     */
    private void setDriveDetailsFromDriveObj(List<Drive> driveList, ParityGroup pgRM) {
        if (driveList != null) {
            for (Drive drive : driveList) {
                if (pgRM.getParityGroupId().equals(drive.getParityGroupId())) {
                    setDriveDetails(drive, pgRM);
                }
            }
        }
    }

    /**
     * Set CopyModeoption to parity group.
     * @param pgRM
     *            PgRM
     * @param rsp
     *            RmiInterfaceParityGroupInfoDetail object
     */
    private void setCopyModeOption(ParityGroup pgRM, RmiInterfaceParityGroupInfoDetail rsp,
            boolean isSupported_09_00_00) {
        if (isSupported_09_00_00) {
            int copyBackNum = rsp.getCopyBackMode();
            // The copy-back code is compared against the same constant, 1, that means encryption
            // enabled; the mode is set only when the server supports 09_00_00.
            if (copyBackNum == isEncryptionModeEnabled) {
                pgRM.setIsCopyBackModeEnabled(true);
            } else {
                pgRM.setIsCopyBackModeEnabled(false);
            }
        }
    }

    /**
     * Set drive detail to parity group from drive object.
     * @param drive
     *            Drive list
     * @param pgRM
     *            Parityroup
     */
    private void setDriveDetails(Drive drive, ParityGroup pgRM) {
        pgRM.setDriveTypeName(drive.getDriveTypeName());
        if (!isDriveSpeedUnSupportedDrive(drive.getDriveTypeName())) {
            pgRM.setDriveSpeed(drive.getDriveSpeed());
        }
    }

    /**
    * Set FMC detail to parity group.
    * @param pdev
    *            RMI Drive object
    * @param pgRM
    *            Parityroup
    */
    private void setFMCDetail(RmiInterfaceDKCGetPDEVInfoEntry pdev, ParityGroup pgRM) {
        String physicalCapacity = pdev.getHddSpecCapacity();
        // The last two characters are taken as the unit and the rest parsed as a number, so
        // "3.2TB" gives 3.2. A string shorter than two characters throws, and one whose remainder
        // is not numeric throws NumberFormatException.
        double outputCapacityDouble = Double.valueOf(physicalCapacity.substring(0, physicalCapacity.length() - 2));

        // Only a "TB" suffix is converted; every other two-letter suffix is taken to be GB
        // already, so for "3.2TB" the value becomes SizeUnit.TB.toGB(3.2) before truncation.
        if (physicalCapacity.endsWith("TB")) {
            outputCapacityDouble = SizeUnit.TB.toGB(outputCapacityDouble);
        }
        // The cast truncates toward zero, so any fractional GB is dropped before multiplying by
        // the data-drive count.
        Long outputCapacityLong = (long) outputCapacityDouble;

        long dataDiskCount = countDataDisk(pgRM.getRaidType());
        // countDataDisk returns the invalid-value constant for an unrecognised RAID type, and that
        // same constant is then stored instead of a product.
        if (RestConstants.CAPACITY_INVALID_VALUE != dataDiskCount) {
            // Total physical capacity is one drive's capacity times the data drives only; parity
            // drives are not counted. For a 3D+1P group of 3 GB drives this sets 9.
            pgRM.setTotalPhysicalCapacity(outputCapacityLong * dataDiskCount);
        } else {
            pgRM.setTotalPhysicalCapacity(RestConstants.CAPACITY_INVALID_VALUE);
        }
    }

    /**
    * Set total physical capacity to parity group from drive.
    * @param pgRM
    *            Parityroup
    */
    private void setTotalPhysicalCapacityFromDrive(Drive drive, ParityGroup pgRM) {
        long totalCapacity = drive.getTotalCapacity();
        long dataDiskCount = countDataDisk(pgRM.getRaidType());
        if (RestConstants.CAPACITY_INVALID_VALUE != dataDiskCount) {
            pgRM.setTotalPhysicalCapacity(totalCapacity * dataDiskCount);
        } else {
            pgRM.setTotalPhysicalCapacity(RestConstants.CAPACITY_INVALID_VALUE);
        }
    }

    /**
     * Set drive detail to parity group.
     * @param rsp
     *            RMI parity group detail
     * @param pgRM
     *            Parityroup
     * @param isSupported_08_04_03
     *            true if detailed drive type is supported
     */
    private void setDriveDetails(RmiInterfaceParityGroupInfoDetail rsp, ParityGroup pgRM,
            boolean isSupported_08_04_03) {
        String name = "Unknown";
        byte driveType;
        if (isSupported_08_04_03) {
            driveType = rsp.getDriveTypeDetail();
            // Code 5 is read from the detailed field when 08_04_03 is supported and from the plain
            // field otherwise, so its name differs; codes 0, 1, 7 and 8 are mapped the same either
            // way, and any other code yields "Unknown".
            if (driveType == 5) {
                name = "SSD(SLC)";
            } else if (driveType == 6) {
                name = "SSD(MLC)";
            }
        } else {
            driveType = rsp.getDriveType();
            if (driveType == 5) {
                name = "SSD";
            }
        }

        if (driveType == 0) {
            name = "SAS";
        } else if (driveType == 1) {
            name = "SATA";
        } else if (driveType == 7) {
            name = "SSD(FMD)";
        } else if (driveType == 8) {
            name = "SSD(FMC)";
        }
        pgRM.setDriveTypeName(name);
        // No speed is set for the SSD-class and SCM names listed as speed-unsupported.
        if (!isDriveSpeedUnSupportedDrive(name)) {
            pgRM.setDriveSpeed(rsp.getHddRevolutionSpeed());
        }
    }

    /**
     * Set RMI value to the parity group.
     * @param rmiPGEncValueList
     *            RMI encription value
     * @param pgRMList
     *            ParityRpoup
     */
    private void setEncryptionValueToPG(List<RmiInterfaceGetPgEncriptionInfoEx> rmiPGEncValueList,
            List<ParityGroup> pgRMList) {

        // Only the first group is checked; the caller passes a one-element list for a single GET.
        ParityGroup pgObject = pgRMList.get(0);
        String[] arrayOfFB4AndPGNumber = pgObject.getParityGroupId().split("-");

        int fb4number = Integer.parseInt(arrayOfFB4AndPGNumber[0]);
        int pgNumber = Integer.parseInt(arrayOfFB4AndPGNumber[1]);
        // Encryption is reset to false first, so it becomes true only when a matching entry
        // reports the enabled code.
        pgObject.setIsEncryptionEnabled(false);

        List<RmiInterfacePgEncriptionInfoEx> pgEncInfoList = rmiPGEncValueList.get(0).getEncPgList();

        for (RmiInterfacePgEncriptionInfoEx pgEncInfo : pgEncInfoList) {
            if (pgEncInfo.getFb4Number() == fb4number && pgEncInfo.getPgNumber() == pgNumber
                    && pgEncInfo.getEncription() == isEncryptionModeEnabled) {
                pgObject.setIsEncryptionEnabled(true);
            }
        }
    }

    /**
    * Get the information by processing RMI instruction and raidcom get instruction. <br>
    * @param query
    *            Validated parameter from the REST interface<br>
    * @param session
    *            Channel object
    * @param rmiApiController
    *            rmiApiControlle object
    * @param auth
    *            auth information
    * @param parityGrpResult
    *            ParityGroup list
    * @param isX800
    *            whether the x800 storage or not
    * @param isSingleGet
    *            whether the single GET request or not
    */
    // CHECKSTYLE:OFF
    private List<ParityGroup> getPGCommonLogic(IChannel session, RmiApiController rmiApiController,
    // CHECKSTYLE:ON
            RestQuery query, Authentication auth, List<ParityGroup> parityGrpResult,
            boolean isX800, boolean isSingleGet, boolean isAfterHM800) throws RipException {

        List<Drive> driveList = null;

        // check drivetype, true if HM800 or later
        boolean isDrivesSupportRM = ArchitectureAnalyzer.getInstance()
                .compareReleaseDate(query.getStorage().getModel().getSeries(), StorageSeries.HM800) >= 0;
        boolean isMicroCodeVersionOld = false;
        if (isDrivesSupportRM) {
            GetDriveLogic driveLogic = new GetDriveLogic();
            try {
                if (isSingleGet) {
                    ParityGroup parityGrp = parityGrpResult.get(0);
                    driveList = driveLogic.getDrivesBasicInfo(session, parityGrp.getParityGroupId(), null, auth, null);
                } else {
                    // raidcom get drive
                    driveList = driveLogic.getDrivesBasicInfo(session, null, null, auth, null);
                }
            } catch (RaidManagerException e) {
                SsbCode ssbCode = e.getSsbCode();
                if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    // SSB 2EFF/FF00 is treated as old microcode, so drive details then come from
                    // RMI; other complete SSBs are rethrown, and errors without a complete SSB are
                    // ignored, leaving driveList null.
                    if (ssbCode.getSsb1().equals("2EFF") && ssbCode.getSsb2().equals("FF00")) {
                        isMicroCodeVersionOld = true;
                    } else {
                        throw e;
                    }
                }
            }
        }

        // add Physical Capacity
        if (isX800 && shouldAddPhysicalCapacity(query)) {
            addPhyCapacityToParityGroupFromRmi(rmiApiController, auth, parityGrpResult);
        }

        // Models not later than HM800 take their drive and copy-back data from RMI; later models
        // use only the raidcom drive list.
        if (!isAfterHM800) {
            // get RMI interface and parse
            List<RmiInterfaceGetParityGroupInfo> rmiParityGroupInfo =
                    getParityGroupsRmi(rmiApiController, auth, parityGrpResult, isSingleGet);
            getParityGroupsResult(parityGrpResult, rmiParityGroupInfo, isDrivesSupportRM, isX800, driveList,
                    isSingleGet, isMicroCodeVersionOld);
        } else {
            // Make a collection result for SVPless.
            makeParityGroupsResultForSVPless(query, session, parityGrpResult, isDrivesSupportRM, driveList,
                    isSingleGet);
        }
        return parityGrpResult;
    }

    /**
     * Get the Detail information by processing raidcom get instruction. <br>
     * @param session
     *            Channel object
     * @param rmiApiController
     *            rmiApiControlle object
     * @param auth
     *            auth information
     * @param parityGrpResult
     *            ParityGroup list
     * @param detailTypeQuery
     *            The query model object for handler
     * @throws RipException
     *             RipException
     */
    private List<ParityGroup> getPGDetailInfomationCommonLogic(IChannel session, RmiApiController rmiApiController,
            Authentication auth, List<ParityGroup> parityGrpResult, ParityGroupQueryModel detailTypeQuery)
            throws RipException {

        if (QueryParameterUtil.hasTargetQueryParameter(detailTypeQuery.getDetailInfoType(), "FMC")) {
            //Get FMC info from rmi
            List<RmiInterfaceGetPdevInfo2> rmiPdevInfo = getPdevInfomationRmi(rmiApiController, auth);
            getParityGroupsAddedFMCInfomationResult(session, rmiApiController, auth, parityGrpResult, rmiPdevInfo);
        }
        return parityGrpResult;
    }

    /**
     * check whether FMC infomation added mode request <br>
     * @param query
     *            The query model object for handler
     */
    private boolean isAddFMCDetail(RestQuery query) {

        if (query.getRequestData().getQueryModel() instanceof ParityGroupQueryModel) {
            ParityGroupQueryModel detailTypeQuery =
                    (ParityGroupQueryModel) (query.getRequestData().getQueryModel());
            if (QueryParameterUtil.hasTargetQueryParameter(detailTypeQuery.getDetailInfoType(), "FMC")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether or not the physical capacity should be added <br>
     * @param query
     *            Validated parameter from the REST interface<br>
     * @return true if physcal capacity should be added
     */
    private boolean shouldAddPhysicalCapacity(RestQuery query) {
        if (query.getRequestData().getQueryModel() instanceof ParityGroupQueryModel) {
            ParityGroupQueryModel detailTypeQuery =
                    (ParityGroupQueryModel) (query.getRequestData().getQueryModel());
            return QueryParameterUtil.hasTargetQueryParameter(detailTypeQuery.getDetailInfoType(), "physicalCapacity");
        }
        return false;
    }

    /**
     * drive type check logic <br>
     * If the value of the drive is included, it becomes true
     * @param driveType
     *            drive type
     */
    private boolean isDriveSpeedUnSupportedDrive(String driveType) {

        if (driveSpeedUnSupportedList.contains(driveType)) {
            return true;
        }
        return false;
    }

    /**
     * count number of data disk
     * @param raidType
     *            raid type
     */
    private long countDataDisk(String raidType) {
        // Returns the count of data drives implied by a RAID type string, or
        // CAPACITY_INVALID_VALUE when neither pattern matches. "3D+1P" gives 3 from the simple
        // pattern; "(7D+1P)x2" fails the simple pattern because of the closing parenthesis before
        // "x", then matches the concatenated one and gives 7 * 2 = 14. A null raidType throws
        // here, since Pattern.matcher rejects null.
        Matcher matcherS = SIMPLE_RT_PATTERN.matcher(raidType);
        Matcher matcherC = CONCAT_RT_PATTERN.matcher(raidType);
        long diskCount = RestConstants.CAPACITY_INVALID_VALUE;

        // The simple pattern is tried first and is anchored only at the end, so "2D+2D" also
        // matches and gives 2; the concatenated form can only reach the second branch because its
        // string ends in "x<n>", not in D or P.
        if (matcherS.find()) {
            diskCount = Long.valueOf(matcherS.group(1));
        } else if (matcherC.find()) {
            // concat group use pillar as a data disk
            diskCount = Long.valueOf(matcherC.group(1)) * Long.valueOf(matcherC.group(2));
        }
        return diskCount;
    }
}
