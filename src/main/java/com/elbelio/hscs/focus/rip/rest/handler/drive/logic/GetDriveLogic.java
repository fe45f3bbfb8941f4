package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliDrive;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfoEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.enums.DriveDetailUsageTypeEnum;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Gets information about drives for the Rmcli drive command.
 */
public final class GetDriveLogic extends AbstractGetDriveLogic {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(GetDriveLogic.class);
    private final CliFieldMapping.CliJavaMapping<CliDrive> defs;

    /**
     * Instantiates a new GetDriveLogic.
     */
    public GetDriveLogic() {
        defs = CliFieldMapping.createCliJavaMapping(CliDrive.class);
    }

    @Override
    public final List<Drive> getDrives(final String parityGroupId, final String driveUsageType, final Authentication auth, final List<String> detailInfoType, final StorageEntity storage,
        final RipManagerContext context) throws RipException {
        final String methodName = "getDrives";
        LOGGER.beginMethod(methodName, parityGroupId, driveUsageType, auth, detailInfoType, storage, context);

        // The channel is closed by try-with-resources after the overload returns or throws;
        // endMethod is logged in either case.
        try (IChannel session = RestUtil.openGeneralChannel(context, auth)) {
            return getDrives(session, parityGroupId, driveUsageType, auth, detailInfoType, storage, context);
        } finally {
            LOGGER.endMethod(methodName);
        }
    }

    /**
     * Retrieves an intermediate object, which has zero or more drive resources.
     * 
     * @param session
     *            Channel object used in RmCli operation.
     * @param parityGroupId
     *            The parity group ID.
     * @param driveUsageType
     *            The drive usage type.
     * @param auth
     *            The Authentication.
     * @param detailInfoType
     *            The detailInfoType object.
     * @param storage
     *            The storage object.
     * @param rip
     *            RipManagerContext object.
     * @return list of Drive
     * @exception RipException
     *                RipException
     */

    List<Drive> getDrives(final IChannel session, final String parityGroupId, final String driveUsageType, final Authentication auth, final List<String> detailInfoType,
        final StorageEntity storage, final RipManagerContext rip) throws RipException {
        List<Drive> drives = null;
        StorageSeries storageSeries = storage.getModel().getSeries();
        // The HM800 series enriches class and usage type through a PDEV RMI call after the basic
        // query. The basic query there never asks for the detail usage type from the command
        // output. Other series take the usage type from the command output and enrich only class
        // and endurance.
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries, StorageSeries.HM800)) {
            drives = getDrivesBasicInfo(session, parityGroupId, driveUsageType, auth);

            // The enrichment is skipped when there are no drives, so the RMI or JSON lookups run
            // only when at least one row came back.
            if (detailInfoType != null && !drives.isEmpty()) {
                boolean isClassSpecified = detailInfoType.contains("class");
                boolean isUsageTypeSpecified = detailInfoType.contains("usageType");

                if (isClassSpecified || isUsageTypeSpecified) {
                    // The returned list replaces the original. Drives whose location has no PDEV
                    // entry are dropped, so the result can be shorter than the basic list.
                    drives = addAdditionalInfoForHm800(drives, auth, rip.getRmiApiCtrl(), isClassSpecified, isUsageTypeSpecified);
                }
            }
        } else {
            drives = getDrivesBasicInfo(session, parityGroupId, driveUsageType, auth, detailInfoType);

            if (detailInfoType != null && !drives.isEmpty()) {
                boolean isClassSpecified = detailInfoType.contains("class");
                boolean isEndurance = detailInfoType.contains("usedEnduranceIndicator");

                if (isEndurance || isClassSpecified) {
                    addDetailInfo(drives, auth, storage, rip, isEndurance, isClassSpecified);
                }
            }
        }

        return drives;
    }

    /**
     * Returns the list of drive.
     * 
     * @param session
     *            Channel object used in RmCli operation.
     * @param parityGroupId
     *            Prgrp parameter of -drive.
     * @param driveUsageType
     *            Usage type parameter of -drive.
     * @param auth
     *            The Authentication.
     * @return the list of Drive object.
     * @throws RipException
     *             RipException
     */
    private List<Drive> getDrivesBasicInfo(final IChannel session, final String parityGroupId, final String driveUsageType, final Authentication auth) throws RipException {

        return getDrivesBasicInfo(session, parityGroupId, driveUsageType, auth, null);
    }

    /**
     * Returns the list of drive.
     * 
     * @param session
     *            Channel object used in RmCli operation.
     * @param parityGroupId
     *            Prgrp parameter of -drive.
     * @param driveUsageType
     *            Usage type parameter of -drive.
     * @param auth
     *            The Authentication.
     * @param detailInfoType
     *            The detailInfoType object.
     * @return the list of Drive object.
     * @throws RipException
     *             RipException
     */

    public List<Drive> getDrivesBasicInfo(final IChannel session, final String parityGroupId, final String driveUsageType, final Authentication auth, final List<String> detailInfoType)
        throws RipException {
        List<Drive> drives = new ArrayList<Drive>();

        boolean isOldRm = false;
        try {
            boolean showDetailUsageType = (detailInfoType != null && detailInfoType.contains("usageType"));
            CliGridResultParser<CliDrive> stdout = executeGetDriveCommand(session, parityGroupId, driveUsageType, showDetailUsageType);
            Iterator<CliDrive> cliDriveItr = stdout.getResources().iterator();
            while (cliDriveItr.hasNext()) {
                Drive drive = createDriveFromCliSteam(cliDriveItr.next(), showDetailUsageType);
                drives.add(drive);
            }

        } catch (RaidManagerException e) {

            MsgIdSelector driveMsgIdSelector = new MsgIdSelector(e);
            // Get Ssb SSB1 SSB2
            SsbCode ssbCode = e.getSsbCode();

            // RM command is old (not support -key opt)
            if (ssbCode != null && ssbCode.getCode() != null && "EX_INVARG".equalsIgnoreCase(ssbCode.getCode())) {
                isOldRm = true;
            }
            // An exception carrying both SSB codes is rethrown unchanged, so the storage error
            // reaches the caller as is and is not mapped to a collection status code.
            if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            }

            LogMsg msg;
            int statusCode;
            msg = driveMsgIdSelector.getMsg();
            // The status code is resolved before the old-command check, even though it is used
            // only in the non-old branch.
            statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(driveMsgIdSelector.getErrorCode());

            if (isOldRm) {
                // Old RM command, return empty drives
                return drives;
            } else {
                throw new RestException(statusCode, msg, e);
            }
        }
        return drives;
    }

    /**
     * Retrieves drive Resource.
     * 
     * @param session
     *            Channel object used in RmCli operation.
     * @param driveLocation
     *            drive location.
     * @return an object with the resource drives information
     * @exception RipException
     *                RipException
     */

    public Drive getDrive(final IChannel session, final String driveLocation) throws RipException {
        Drive drive = null;

        try {
            // Queries all drives with no filter and matches the location case-insensitively, then
            // stops at the first hit. It returns null when no row matches.
            CliGridResultParser<CliDrive> stdout = executeGetDriveCommand(session, null, null, false);
            Iterator<CliDrive> cliDriveItr = stdout.getResources().iterator();
            while (cliDriveItr.hasNext()) {
                CliDrive cliDrive = cliDriveItr.next();
                String cliDriveLocation = cliDrive.getDriveLocationId();
                // A row with a null location is skipped, so a null driveLocation never matches
                // anything.
                if (cliDriveLocation != null && cliDriveLocation.equalsIgnoreCase(driveLocation)) {
                    drive = createDriveFromCliSteam(cliDrive, false);
                    break;
                }
            }
        } catch (RaidManagerException e) {
            // Rethrow as REST exception.

            RestExceptionUtil.throwException(e);

        }
        return drive;
    }

    /**
     * Creates Drive instance from CliDrive instance.
     * 
     * @param cliDrive
     *            The CliDrive instance.
     * @param showDetailUsageType
     *            whether to set the detail usage type.
     * @return Drive object.
     */

    private Drive createDriveFromCliSteam(final CliDrive cliDrive, final boolean showDetailUsageType) {
        Drive driveObj = new Drive();

        // The command prints "-" for empty fields; those are left unset on the Drive so the field
        // stays null rather than holding the dash.
        if (null != cliDrive.getDriveLocationId() && !"-".equals(cliDrive.getDriveLocationId())) {
            driveObj.setDriveLocationId(cliDrive.getDriveLocationId());
        }
        if (null != cliDrive.getDriveTypeName() && !"-".equals(cliDrive.getDriveTypeName())) {
            driveObj.setDriveTypeName(cliDrive.getDriveTypeName());
        }
        if (null != cliDrive.getDriveSpeed()) {
            driveObj.setDriveSpeed(cliDrive.getDriveSpeed());
        }
        if (null != cliDrive.getTotalCapacity()) {
            driveObj.setTotalCapacity(cliDrive.getTotalCapacity());
        }
        if (null != cliDrive.getDriveType() && !"-".equals(cliDrive.getDriveType())) {
            driveObj.setDriveType(cliDrive.getDriveType());
        }
        if (null != cliDrive.getUsageType() && !"-".equals(cliDrive.getUsageType())) {
            driveObj.setUsageType(cliDrive.getUsageType());
        }
        if (null != cliDrive.getStatus() && !"-".equals(cliDrive.getStatus())) {
            driveObj.setStatus(cliDrive.getStatus());
        }
        if (null != cliDrive.getParityGroupId() && !"-".equals(cliDrive.getParityGroupId())) {
            driveObj.setParityGroupId(cliDrive.getParityGroupId());
        }
        if (null != cliDrive.getSerialNumber()) {
            driveObj.setSerialNumber(cliDrive.getSerialNumber());
        }
        // Get detail usage type from DESCRIPTION(additionalUsageInfo)(only when getting -key opt page1)
        if (showDetailUsageType && cliDrive.getAdditionalUsageInfo() != null && !"-".equals(cliDrive.getAdditionalUsageInfo())) {
            // The enum lookup's result is dereferenced directly, so an additionalUsageInfo value
            // the enum does not know would fail here.
            driveObj.setDetailUsageType(DriveDetailUsageTypeEnum.getByRaidManagerValue(cliDrive.getAdditionalUsageInfo()).getRestValue()); // convert to rest value
        }
        return driveObj;
    }

    /**
     * create rm get drive command option.
     * 
     * @param isUsePkeyOpt
     *            The pkey opt.
     * @param isUsePkeyOptPage1
     *            The pkey opt page1.
     * @param parityGroupId
     *            parity group id for drive
     * @param driveUsageType
     *            drive usage type for drive
     * @return rm getdrive command options.
     */
    private String[] createRmGetDriveCommandsOption(boolean isUsePkeyOpt, boolean isUsePkeyOptPage1, String parityGroupId, String driveUsageType) {
        List<String> commandList = new ArrayList<String>();
        String[] commandListArray = null;

        // add pkey opt/pkey ldev
        if (isUsePkeyOpt) { // pkey opt is prioritized
            commandList.add("-pkey");
            commandList.add("opt");
        } else if (isUsePkeyOptPage1) {
            commandList.add("-pkey");
            commandList.add("ldev");
        }

        // add prgrp or pusg option
        if (parityGroupId != null) {
            commandList.add("-prgrp");
            commandList.add(parityGroupId);
        } else {
            if (driveUsageType != null) {
                commandList.add("-pusg");
                // "-pusg" option is given in lowercase
                commandList.add(driveUsageType.toLowerCase());
            }
        }

        // Assert.fail is reached only when neither key option nor filter was requested, which
        // happens only on the fallback call in executeGetDriveCommandWithKeyOpt when both filters
        // are null. That call site avoids it by checking for nulls first.
        if (commandList.isEmpty()) {
            Assert.fail();
        }
        commandListArray = commandList.toArray(new String[commandList.size()]);
        return commandListArray;
    }

    /**
     * execute get drive command.
     * 
     * @param session
     *            rmc channel
     * @param parityGroupId
     *            parity group id for drive
     * @param driveUsageType
     *            drive usage type for drive
     * @param getDetailUsageType
     *            whether the detail usage type is to be acquired
     * @return CliGridResultParser.
     */
    private CliGridResultParser<CliDrive> executeGetDriveCommand(IChannel session, String parityGroupId, String driveUsageType, boolean getDetailUsageType)
        throws RaidManagerException {
        if (getDetailUsageType) {
            // If the detailUsageType is to be acquired, execute "-key opt Page1"
            return executeGetDriveCommandWithKeyOptPage1(session, parityGroupId, driveUsageType);
        } else {
            // Otherwise, execute "-key opt"
            return executeGetDriveCommandWithKeyOpt(session, parityGroupId, driveUsageType);
        }
    }

    /**
     * execute get drive -key opt Page1 command.
     * 
     * @param session
     *            rmc channel
     * @param parityGroupId
     *            parity group id for drive
     * @param driveUsageType
     *            drive usage type for drive
     * @return CliGridResultParser.
     */
    private CliGridResultParser<CliDrive> executeGetDriveCommandWithKeyOptPage1(IChannel session, String parityGroupId, String driveUsageType) throws RaidManagerException {
        RaidCfg raidCfgKeyOpt = session.createRaidCfg();
        CliGridResultParser<CliDrive> stdoutWithKeyOptPage1 = null;
        try {
            stdoutWithKeyOptPage1 = new CliGridResultParser<CliDrive>(defs);
            // Tries "-pkey ldev" first, since only that query yields the detail usage type. If the
            // command rejects it with EX_ENOSUP or EX_INVARG, this falls back to the "-pkey opt"
            // query; the fallback's rows carry no detail usage type, and it can still throw on its
            // own.
            raidCfgKeyOpt.query("drive", (Object[]) createRmGetDriveCommandsOption(false, true, parityGroupId, driveUsageType)).execute(stdoutWithKeyOptPage1, 0);
        } catch (RaidManagerException e) {
            // Get Ssb SSB1 SSB2
            SsbCode ssbCode = e.getSsbCode();

            // RM command does not support -key opt page1
            if (ssbCode != null && ("EX_ENOSUP".equals(ssbCode.getCode()) || "EX_INVARG".equals(ssbCode.getCode()))) {
                stdoutWithKeyOptPage1 = executeGetDriveCommandWithKeyOpt(session, parityGroupId, driveUsageType);
            } else {
                throw e;
            }
        }
        return stdoutWithKeyOptPage1;
    }

    /**
     * execute get drive -key opt command.
     * 
     * @param session
     *            rmc channel
     * @param parityGroupId
     *            parity group id for drive
     * @param driveUsageType
     *            drive usage type for drive
     * @return CliGridResultParser.
     */
    private CliGridResultParser<CliDrive> executeGetDriveCommandWithKeyOpt(IChannel session, String parityGroupId, String driveUsageType) throws RaidManagerException {
        CliGridResultParser<CliDrive> stdout = null;

        try {
            RaidCfg raidCfgKeyOpt = session.createRaidCfg();
            stdout = new CliGridResultParser<CliDrive>(defs);
            raidCfgKeyOpt.query("drive", (Object[]) createRmGetDriveCommandsOption(true, false, parityGroupId, driveUsageType)).execute(stdout, 0);
        } catch (RaidManagerException e) {
            // Get Ssb SSB1 SSB2
            SsbCode ssbCode = e.getSsbCode();

            // RM command does not support -key opt: run the command without it
            if (ssbCode != null && "EX_ENOSUP".equals(ssbCode.getCode())) {
                stdout = new CliGridResultParser<CliDrive>(defs);
                RaidCfg raidCfg = session.createRaidCfg();
                // With neither filter, the options builder would reach Assert.fail on an empty
                // list, so the bare "drive" query is issued directly.
                if (parityGroupId == null && driveUsageType == null) {
                    raidCfg.query("drive").execute(stdout, 0);
                } else {
                    raidCfg.query("drive", (Object[]) createRmGetDriveCommandsOption(false, false, parityGroupId, driveUsageType)).execute(stdout, 0);
                }
            } else {
                throw e;
            }
        }
        return stdout;
    }

    /**
     * Add detail info to list of Drive .
     * 
     * @param drives
     *            list of Drive for before adding detail info.
     * @param auth
     *            The Authentication.
     * @param storage
     *            The StorageEntity
     * @param rip
     *            manager for getting rmiApi controller
     * @param isEndurance
     *            endurance indicator flag
     * @param isClassSpecified
     *            classes flag
     * @throws RestException
     *             RestException
     */
    private static void addDetailInfo(List<Drive> drives, Authentication auth, StorageEntity storage, RipManagerContext rip, boolean isEndurance, boolean isClassSpecified)
        throws RestException {
        // Both arguments are dereferenced on every path below, so a null is rejected up front.
        if (storage == null || rip == null) {
            throw Assert.fail();
        }
        // HM850/HM900 series: endurance from JSON, class from RMI API
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(ProductType.HCS_REST, ProductType.PLATFORM_REST_MAPP)
            && ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)) {
            if (isEndurance) {
                // Add Drive Detail Information for SSD for getting usedEnduranceIndicator
                AbstractGetDriveDetailInfoLogic<?> logicSsb = new GetSsdDriveInfoLogicByJson();
                logicSsb.addDriveDetailInfo(drives, auth, isEndurance, false);
            }
            if (isClassSpecified) {
                // Add Drive Detail Information for getting class
                AbstractGetDriveDetailInfoLogic<?> logicRm = new GetDriveDetailInfoLogicByRmi(rip.getRmiApiCtrl());
                logicRm.addDriveDetailInfo(drives, auth, false, isClassSpecified);
            }
        } else {
            // Add Drive Detail Information
            AbstractGetDriveDetailInfoLogic<?> logic = null;
            // For every other case, one source supplies both values. RMI is used when the storage
            // exposes that interface, otherwise JSON.
            if (InterfaceAnalyzer.getInstance().availableInterfaceRmiApi(storage)) {
                logic = new GetDriveDetailInfoLogicByRmi(rip.getRmiApiCtrl());
            } else {
                logic = new GetSsdDriveInfoLogicByJson();
            }
            logic.addDriveDetailInfo(drives, auth, isEndurance, isClassSpecified);
        }
    }

    /**
     * Add additional info to list of Drive for HM800.
     * 
     * @param drives
     *            list of Drive for before adding detail info.
     * @param auth
     *            The Authentication.
     * @param rmiApiController
     *            rmiApi controller
     * @param isClassSpecified
     *            classes flag
     * @param isUsageTypeSpecified
     *            usage Type flag
     * @return List of Drive object
     * @throws RipException
     *             RipException
     */
    private List<Drive> addAdditionalInfoForHm800(List<Drive> drives, Authentication auth, RmiApiController rmiApiController, boolean isClassSpecified, boolean isUsageTypeSpecified)
        throws RipException {
        RmiInterfaceGetPdevInfo2 inputData = new RmiInterfaceGetPdevInfo2();
        // getRmiPdevInfo is given inputData, and the version flags read from inputData below
        // depend on that call.
        List<RmiInterfaceGetPdevInfo2> rmiPdevInfo = getRmiPdevInfo(rmiApiController, auth, inputData);
        // A missing or empty result is treated as an internal error, not as "no drives". Only the
        // first result element is used.
        if (rmiPdevInfo == null || rmiPdevInfo.isEmpty()) {
            Assert.fail();
        }

        RmiInterfaceDKCGetPDEVInfo2 pdevInfo = rmiPdevInfo.get(0).getPhysicalDiskInformation();
        List<RmiInterfaceDKCGetPDEVInfoEntry> pdevEntries = pdevInfo.getHddInfo();

        Map<String, RmiInterfaceDKCGetPDEVInfoEntry> pdevMap = new HashMap<String, RmiInterfaceDKCGetPDEVInfoEntry>();
        // Entries are keyed by getPdevKey and matched against driveLocationId. If two entries
        // share a key, the later one wins.
        for (RmiInterfaceDKCGetPDEVInfoEntry pdevEntry : pdevEntries) {
            String pdevKey = getPdevKey(pdevEntry);
            pdevMap.put(pdevKey, pdevEntry);
        }

        boolean isSupportedPdevInfoEntry3 = false;
        // Either of these two interface versions switches the logical capacity lookup to the newer
        // entry format.
        if (inputData.isSupported_08_04_07() || inputData.isSupported_09_00_00()) {
            isSupportedPdevInfoEntry3 = true;
        }

        List<Drive> outputDrives = new ArrayList<Drive>();
        for (Drive drive : drives) {
            RmiInterfaceDKCGetPDEVInfoEntry pdevEntry = pdevMap.get(drive.getDriveLocationId());
            if (pdevEntry == null) {
                continue;
            }
            if (isClassSpecified) {
                // Convert Serial Number
                String hddSerialNumer = getSerialNumber(pdevEntry.getHddSerialNumber());
                drive.setSerialNumber(hddSerialNumer);

                // Get Logical Capacity
                String driveTypeName = drive.getDriveTypeName();
                Long driveLogicalCapacity = getDriveLogicalCapacity(pdevEntry, isSupportedPdevInfoEntry3, driveTypeName);
                drive.setTotalLogicalCapacity(driveLogicalCapacity);
            }

            if (isUsageTypeSpecified) {
                // Convert Detail Usage Type
                // The value defined in the RMI API is converted to the value defined in the rest api
                drive.setDetailUsageType(DriveDetailUsageTypeEnum.getByRmiApiValue(pdevEntry.getDriveKind()).getRestValue());
            }

            // Append drive information
            outputDrives.add(drive);
        }
        return outputDrives;
    }

}
