/*
 * Builds REST models of external parity groups from the output of RAID manager "egrp" queries. A
 * single-group lookup runs two queries: a "-pegrp" query whose rows become the group's spaces,
 * then the full listing, whose matching row supplies counts, capacities and attributes. The
 * collection lookup runs only the listing, which is first tried with block units and repeated
 * without them if that option is rejected. RaidManagerException failures that lack a complete SSB
 * code become RestExceptions whose HTTP status comes from ExternalParityGroupMsgIdSelector and
 * StatusCodeAnalyser. Failures with a complete SSB code are rethrown unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalParityGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroupSpaces;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class GetExternalParityGroupLogic {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetExternalParityGroupLogic.class);

    /**
     * Column-to-field mapping given to every CliGridResultParser built here, so both queries parse
     * rows into CliExternalParityGroup the same way; each query gets its own fresh parser.
     */
    private CliFieldMapping.CliJavaMapping<CliExternalParityGroup> defs;

    public GetExternalParityGroupLogic(CliFieldMapping.CliJavaMapping<CliExternalParityGroup> defs) {
        this.defs = defs;
    }

    /**
     * Fills the model in two passes. Space rows come from the per-group query, and the remaining
     * fields come from the listing. If the listing has no row with exactly the requested ID, those
     * fields stay unset.
     */
    public ExternalParityGroup getExternalParityGroup(IChannel session, String parityGroup)
            throws RipException {
        final String METHOD_NAME = "getExternalParityGroup";
        logger.beginMethod(METHOD_NAME);

        CliGridResultParser<CliExternalParityGroup> stdout = new CliGridResultParser<>(
                defs);
        ExternalParityGroup externalParitygroup = new ExternalParityGroup();
        try {
            session.createRaidCfg().query("egrp", "-pegrp", parityGroup)
                    .execute(stdout, new int[]{0});

            String externalParityGroupId = null;
            boolean isParityGroupIdSet = false;
            List<ExternalParityGroupSpaces> spaces = new ArrayList<>();

            for (CliExternalParityGroup cli : stdout.getResources()) {
                // The ID is taken from the first space row only; later rows just add spaces. With
                // no rows the ID stays null.
                if (!isParityGroupIdSet) {
                    externalParityGroupId = cli.getExternalParityGroupId();
                    isParityGroupIdSet = true;
                }
                spaces.add(createSingleSpaces(cli));
            }

            externalParitygroup.setExternalParityGroupId(externalParityGroupId);

            CliGridResultParser<CliExternalParityGroup> stdoutCollection = getCliExternalParityGroups(session);
            String emulationType = null;
            String externalProductId = null;

            // Every listing row whose ID equals parityGroup overwrites the fields, so the last
            // match wins. Unlike createExternalParityGroup, "-" values are copied as they are.
            for (CliExternalParityGroup cliList : stdoutCollection.getResources()) {
                if (parityGroup.equals(cliList.getExternalParityGroupId())) {
                    Integer numOfLdevs = cliList.getNumOfLdevs();
                    Integer usedCapacityRate = cliList.getUsedCapacityRate();
                    Long availableVolumeCapacity = cliList.getAvailableVolumeCapacity();
                    emulationType = cliList.getEmulationType();
                    Integer clprID = cliList.getClprId();
                    externalProductId = cliList.getExternalProductId();
                    externalParitygroup.setNumOfLdevs(numOfLdevs);
                    externalParitygroup.setUsedCapacityRate(usedCapacityRate);
                    externalParitygroup.setAvailableVolumeCapacity(availableVolumeCapacity);
                    externalParitygroup.setEmulationType(emulationType);
                    externalParitygroup.setClprId(clprID);
                    externalParitygroup.setExternalProductId(externalProductId);
                    // A null block capacity is stored as RestConstants.CAPACITY_INVALID_VALUE
                    // rather than left unset.
                    if (cliList.getAvailableVolumeCapacityInBlock() != null) {
                        externalParitygroup.setAvailableVolumeCapacityInKB(DataConvertUtil.convertBlockToKb(cliList.getAvailableVolumeCapacityInBlock()));
                    } else {
                        externalParitygroup.setAvailableVolumeCapacityInKB(RestConstants.CAPACITY_INVALID_VALUE);
                    }
                }
            }

            // When the per-group query returned no rows, spaces are left unset rather than set to
            // an empty list.
            if (!spaces.isEmpty()) {
                externalParitygroup.setSpaces(spaces);
            }
        } catch (RaidManagerException e) {
            ExternalParityGroupMsgIdSelector externalParityGroupMsgIdSelector = new ExternalParityGroupMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // The null check on e.getSsbCode() short-circuits before ssbCode is dereferenced.
            if (e.getSsbCode() == null || (ssbCode.getSsb1() == null || ssbCode.getSsb2() == null)) {
                externalParityGroupMsgIdSelector.errCodeAnalizer();
                LogMsg msg = externalParityGroupMsgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser
                        .getHttpStatusCode(externalParityGroupMsgIdSelector.getErrorCode());
                throw new RestException(statusCode, msg, e);
            }
            throw e;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return externalParitygroup;
    }

    /**
     * Returns one model per listing row, leaving out any model that DataCheckUtils.checkIsNull
     * reports as null.
     */
    public List<ExternalParityGroup> getAllExternalParityGroups(
            IChannel session) throws RipException {
        final String METHOD_NAME = "getAllExternalParityGroups";
        logger.beginMethod(METHOD_NAME);

        List<ExternalParityGroup> externalParitygroups = new ArrayList<>();
        try {
            CliGridResultParser<CliExternalParityGroup> stdout = getCliExternalParityGroups(session);
            for (CliExternalParityGroup cli : stdout.getResources()) {
                ExternalParityGroup externalParityGroup = createExternalParityGroup(cli);
                if (!DataCheckUtils.checkIsNull(externalParityGroup)) {
                    externalParitygroups.add(externalParityGroup);
                }
            }
        } catch (RaidManagerException e) {
            ExternalParityGroupMsgIdSelector externalParityGroupMsgIdSelector = new ExternalParityGroupMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() == null || (ssbCode.getSsb1() == null || ssbCode.getSsb2() == null)) {
                externalParityGroupMsgIdSelector.errCodeAnalizer();
                LogMsg msg = externalParityGroupMsgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser
                        .getHttpStatusCodeForCollection(externalParityGroupMsgIdSelector.getErrorCode());
                // The collection status lookup may map the error to 200. In that case the failure
                // is absorbed and the list built so far is returned instead of an error.
                if (statusCode != 200) {
                    throw new RestException(statusCode, msg, e);
                }
                return externalParitygroups;
            }
            throw e;
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return externalParitygroups;
    }

    /**
     * A fresh parser is created for the retry so rows from the rejected attempt are not mixed in.
     * Any other failure, and any failure of the retry itself, propagates to the caller.
     */
    private CliGridResultParser<CliExternalParityGroup> getCliExternalParityGroups(IChannel session)
            throws RaidManagerException {
        CliGridResultParser<CliExternalParityGroup> stdoutCollection = null;
        try {
            stdoutCollection = new CliGridResultParser<>(
                    defs);
            session.createRaidCfg().query("egrp", "-punit", "blk").execute(stdoutCollection, new int[]{0});
        } catch (RaidManagerException ex) {
            SsbCode ssbCode = ex.getSsbCode();
            // Retry without the unit option when it is rejected as an invalid argument.
            if (ssbCode != null && "EX_INVARG".equals(ssbCode.getCode())) {
                stdoutCollection = new CliGridResultParser<>(
                        defs);
                session.createRaidCfg().query("egrp").execute(stdoutCollection, new int[]{0});
            } else {
                throw ex;
            }
        }
        return stdoutCollection;
    }

    /**
     * Maps one listing row to a model. A "-" in the ID, emulation type or product ID counts as
     * absent and leaves that field unset. Counts, the usage rate, the capacity and the CLPR ID are
     * copied without that check.
     */
    private static ExternalParityGroup createExternalParityGroup(CliExternalParityGroup cli) {
        ExternalParityGroup externalParityGroup = new ExternalParityGroup();

        if (cli.getExternalParityGroupId() != null && !cli.getExternalParityGroupId().equals("-")) {
            externalParityGroup.setExternalParityGroupId(cli.getExternalParityGroupId());
        }
        externalParityGroup.setNumOfLdevs(cli.getNumOfLdevs());
        externalParityGroup.setUsedCapacityRate(cli.getUsedCapacityRate());
        externalParityGroup.setAvailableVolumeCapacity(cli.getAvailableVolumeCapacity());
        if (cli.getEmulationType() != null && !cli.getEmulationType().equals("-")) {
            externalParityGroup.setEmulationType(cli.getEmulationType());
        }
        externalParityGroup.setClprId(cli.getClprId());
        if (cli.getExternalProductId() != null && !cli.getExternalProductId().equals("-")) {
            externalParityGroup.setExternalProductId(cli.getExternalProductId());
        }
        if (cli.getAvailableVolumeCapacityInBlock() != null) {
            externalParityGroup.setAvailableVolumeCapacityInKB(DataConvertUtil.convertBlockToKb(cli.getAvailableVolumeCapacityInBlock()));
        } else {
            externalParityGroup.setAvailableVolumeCapacityInKB(RestConstants.CAPACITY_INVALID_VALUE);
        }
        return externalParityGroup;
    }

    /**
     * Maps one per-group row to a space entry. LBA location, LBA size and status equal to "-" or
     * null stay unset, while partition number and LDEV ID are always copied.
     */
    private static ExternalParityGroupSpaces createSingleSpaces(CliExternalParityGroup cli) {
        ExternalParityGroupSpaces spaces = new ExternalParityGroupSpaces();
        spaces.setPartitionNumber(cli.getPartitionNumber());
        spaces.setLdevId(cli.getLdevId());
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
}
