/*
 * Creates LUN paths from a list of templates and returns one object ID per created path, in input
 * order. For each template executeJob picks one route: multi-port registration through raidcfg
 * when port IDs are set, raidcom registration for a whole device group when a group name is set,
 * and a single-port raidcom add otherwise. One channel is opened per executeJob run and shared by
 * all routes. setup must be called first. The multi-port route with an automatically assigned LUN
 * reads a request ID, queries its status to learn the LUN number, and always clears that request
 * ID afterwards.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCommandStatusRequestId;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLun;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSettingsRaidcomCommandReturnRequestId;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCodeRequestId;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.SettingsRaidcomCommandReturnRequestIdParser;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateLunJob extends DefaultJob {

    private List<CreateLunTemplate> input;
    /**
     * Kept so the error handlers can read the storage model when deciding whether an argument
     * error means an old command tool version.
     */
    private RestQuery query;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateLunJob.class);

    /**
     * Set only when per-request command status is enabled; createLuns hands it to the request-ID
     * parser when the LUN number is automatic, so that path expects it to be set.
     */
    private CliFieldMapping.CliJavaMapping<CliSettingsRaidcomCommandReturnRequestId> defs;

    public CreateLunJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query,
            GetLunLogic logic, boolean isUsedCommandStatusPerRequest) {
        super(resoruceType, rip, auth, query);

        this.query = query;
        // Switches from shared command status to per-request status and prepares the mapping for
        // parsing returned request IDs.
        if (isUsedCommandStatusPerRequest) {
            setIsUsedCommandStatus(false);
            setIsUsedCommandStatusPerRequest(true);
            defs = CliFieldMapping.createCliJavaMapping(CliSettingsRaidcomCommandReturnRequestId.class);
        }
    }

    public void setup(List<CreateLunTemplate> input) {
        this.input = input;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        try (IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth)) {

            List<String> ret = new ArrayList<>();
            String LunId = null;

            // Port IDs take precedence over a device group name; a template with neither goes to
            // the single-port route.
            for (CreateLunTemplate lun : this.input) {
                if (lun.getVarPortIds() != null) {
                    List<Lun> luns = createLuns(session, lun);
                    for (Lun resultLun : luns) {
                        LunId = LunObjectIdUtil.makeObjectIdForLun(resultLun);
                        ret.add(LunId);
                    }
                } else if (lun.getVarDeviceGroupName() != null) {
                    List<Lun> luns = createLunsByDeviceGroupName(session, lun);
                    for (Lun resultLun : luns) {
                        LunId = LunObjectIdUtil.makeObjectIdForLun(resultLun);
                        ret.add(LunId);
                    }
                } else {
                    Lun created = createLun(session, lun);
                    LunId = LunObjectIdUtil.makeObjectIdForLun(created);
                    ret.add(LunId);
                }
            }
            return ret;
        }
    }

    private Lun createLun(IChannel session, CreateLunTemplate template) throws RipException {

        final String METHOD_NAME = "createLun";
        RaidCom raidCom = session.createRaidCom();
        String varPort = null;

        String varPortId = template.getVarportId();
        String varHostGroupNumber = template.getVarHostGroupNumber();
        String varLunId = template.getVarLun();
        String varLdevId = template.getVarLdev();

        // For example, port "CL1-A" and group "3" give "CL1-A-3".
        varPort = varPortId + "-" + varHostGroupNumber;

        Lun luns = new Lun();
        RaidcomLunResultParser result = new RaidcomLunResultParser();
        try {
            // Only the automatic-numbering form parses output, because the assigned LUN must be
            // read back; with an explicit LUN the output is ignored.
            if (null == varLunId) {
                raidCom.add("lun", "-ldev_id", varLdevId, "-port", varPort).execute(result, 0);
            } else {
                raidCom.add("lun", "-lun_id", varLunId, "-ldev_id", varLdevId, "-port", varPort).execute(0);
            }

            luns.setPortId(varPortId);
            // Integer.valueOf throws NumberFormatException if the group number string is not
            // numeric.
            luns.setHostGroupNumber(Integer.valueOf(varHostGroupNumber));

            if (varLunId != null) {
                luns.setLun(Integer.parseInt(varLunId));
            } else {
                // A missing or empty parse result leaves no assigned number, so it is logged and
                // reported as HTTP 500.
                if (result.getResources() == null || result.getResources().size() <= 0 ||
                        result.getResources().get(0) == null) {
                    LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("result=" + result);
                    logger.put(METHOD_NAME, logMsg);
                    LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(500, msg);
                }

                // The first parsed row carries the LUN number the storage assigned.
                luns.setLun(result.getResources().get(0).getLunNumber());
            }
        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        }
        return luns;
    }

    /**
     * Logs under the method name "createLun".
     */
    private List<Lun> createLunsByDeviceGroupName(IChannel session, CreateLunTemplate template) throws RipException {
        final String METHOD_NAME = "createLun";
        RaidCom raidCom = session.createRaidCom();
        String varPort = null;

        String varPortId = template.getVarportId();
        String varHostGroupNumber = template.getVarHostGroupNumber();
        varPort = varPortId + "-" + varHostGroupNumber;

        String varDeviceGroupName = template.getVarDeviceGroupName();

        // For port "CL1-A-3" and group "grp1" the arguments become "-port CL1-A-3 -grp_opt ldev
        // -device_grp_name grp1".
        List<String> commandList = new ArrayList<>();
        commandList.add("-port");
        commandList.add(varPort);
        commandList.add("-grp_opt");
        commandList.add("ldev");
        commandList.add("-device_grp_name");
        commandList.add(varDeviceGroupName);

        String[] commandListArray = commandList.toArray(new String[commandList.size()]);

        List<Lun> luns = new ArrayList<>();
        RaidcomLunResultParser result = new RaidcomLunResultParser();
        try {
            // The cast passes the array as the varargs list instead of as a single argument.
            raidCom.add("lun", (Object[]) commandListArray).execute(result, 0);

            // Only a null resource list is an error; an empty list returns no LUNs and raises no
            // error.
            if (result.getResources() == null) {
                LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("result=" + result);
                logger.put(METHOD_NAME, logMsg);
                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                logger.put(METHOD_NAME, msg);
                throw new RestException(500, msg);
            }

            for (CliLun cliLun : result.getResources()) {
                // Rows without a LUN number are skipped, so the returned list can be shorter than
                // the parsed output.
                if (cliLun.getLunNumber() != null) {
                    Lun lun = new Lun();
                    lun.setPortId(varPortId);
                    lun.setHostGroupNumber(Integer.valueOf(varHostGroupNumber));
                    lun.setLun(cliLun.getLunNumber());
                    luns.add(lun);
                }
            }
        } catch (RaidManagerException e) {
            SsbCode ssbCode = e.getSsbCode();
            // When the SSB code carries both parts, the original exception is rethrown unchanged.
            if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            } else if ((ssbCode != null) && ssbCode.isSameCodeAs("EX_INVARG")) {
                //check this version is supported its feature
                if ((CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.HCS_REST)
                        || StorageModelUtil.checkIsX800Storage(this.query.getStorage().getModel())) {
                    String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                            this.auth.getStorage().getVendorType());
                    LogMsg logMsg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
                    throw new RestException(logMsg, e);
                }

                throw e;
            }

            // Any other failure is translated into a REST exception.
            throw RestExceptionUtil.translateToRestException(e);
        }

        return luns;
    }

    private List<Lun> createLuns(IChannel session, CreateLunTemplate template) throws RipException {

        final String METHOD_NAME = "createLuns";
        List<Lun> luns = new ArrayList<>();
        String lunId = null;
        LogMsg msg = null;
        String requestId = null;

        try {

            // Automatic numbering: registration returns a request ID, and a status query on that
            // ID gives the object ID, which is the assigned LUN number.
            if (template.getVarLun() == null) {
                SettingsRaidcomCommandReturnRequestIdParser stdout =
                        new SettingsRaidcomCommandReturnRequestIdParser(defs);
                CliGridResultParser<CliCommandStatusRequestId> stdoutCommandStatus =
                        new CliGridResultParser<>(CliFieldMapping.createCliJavaMapping(CliCommandStatusRequestId.class));

                session.createRaidCfg().register("lun", makeRmCreateAdditionalLunCommand(template)).execute(stdout, 0);
                // Only the first parsed row is used; an empty result makes get(0) throw.
                CliSettingsRaidcomCommandReturnRequestId cliAddlunRequestId = stdout.getResources().get(0);
                requestId = cliAddlunRequestId.getRequestId();

                session.createRaidCfg().query("ssb", "-prequest_id", requestId).execute(stdoutCommandStatus, 0);
                CliCommandStatusRequestId cliCommandStatusRequestId = stdoutCommandStatus.getResources().get(0);

                // This value is later parsed with Integer.parseInt, so it must be numeric.
                lunId = cliCommandStatusRequestId.getObjectId();
                if (lunId == null) {
                    LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("result=" + stdoutCommandStatus);
                    logger.put(METHOD_NAME, logMsg);
                    msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(500, msg);
                }
            } else {
                // With an explicit LUN no request ID is requested, so requestId stays null and the
                // finally block does nothing.
                session.createRaidCfg().register("lun", makeRmCreateAdditionalLunCommand(template)).execute(0);
                lunId = template.getVarLun();
            }

            // Each port gets an entry with the same LUN number and host group; ports
            // {"CL1-A","CL2-A"} with LUN 5 give two entries.
            for (int i = 0; i < template.getVarPortIds().length; i++) {
                Lun lun = new Lun();
                lun.setLun(Integer.parseInt(lunId));
                lun.setPortId(template.getVarPortIds()[i]);
                lun.setHostGroupNumber(Integer.valueOf(template.getVarHostGroupNumber()));
                luns.add(lun);
            }

        } catch (RaidManagerException e) {
            // A request ID carried by the failure is kept so the finally block can clear it even
            // when the command failed.
            if (e.getSsbCode() instanceof SsbCodeRequestId) {
                SsbCodeRequestId ssbCodeRequestId = (SsbCodeRequestId) e.getSsbCode();
                if (ssbCodeRequestId.getRequestId() != null) {
                    requestId = ssbCodeRequestId.getRequestId();
                }
            }

            if ((e.getSsbCode() != null) && e.getSsbCode().isSameCodeAs("EX_INVARG")) {
                //check this version is supported its feature
                if ((CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.HCS_REST)
                        || StorageModelUtil.checkIsX800Storage(this.query.getStorage().getModel())) {
                    String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                            this.auth.getStorage().getVendorType());
                    LogMsg logMsg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
                    throw new RestException(logMsg, e);
                }

                throw e;
            }

            // Failures other than invalid-argument go through the handler that supports common
            // retryable SSB codes.
            RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);

        } finally {
            // Runs on success and on failure whenever a request ID is known, issuing "set ssb" for
            // that ID.
            if (requestId != null) {
                session.createRaidCfg().set("ssb", "-prequest_id", requestId).execute(0);
            }
        }
        return luns;
    }

    /**
     * Builds the raidcfg arguments; ports ["CL1-A","CL2-B"], group "3", LDEV "100" and no LUN give
     * "-psupportautolun on -plun auto -prequest_id auto -pldev 100 -pport CL1-A-3 -paport CL2-B".
     * Only the first port gets the host group suffix, and an empty port array throws on index 0.
     */
    private Object[] makeRmCreateAdditionalLunCommand(CreateLunTemplate template) {
        List<String> commandList = new ArrayList<>();
        String[] varPortIds = template.getVarPortIds();
        String varHostGroupNumber = template.getVarHostGroupNumber();
        String varTopPortId = varPortIds[0];
        String varLunId = template.getVarLun();
        String varLdevId = template.getVarLdev();
        String varTopPort = varTopPortId + "-" + varHostGroupNumber;

        if (varLunId == null) {
            commandList.add("-psupportautolun");
            commandList.add("on");
        }
        commandList.add("-plun");
        if (varLunId == null) {
            commandList.add("auto");
            commandList.add("-prequest_id");
            commandList.add("auto");
        } else {
            commandList.add(varLunId);
        }

        commandList.add("-pldev");
        commandList.add(varLdevId);

        commandList.add("-pport");
        commandList.add(varTopPort);

        if (varPortIds.length > 1) {
            commandList.add("-paport");
            for (int i = 1; i < varPortIds.length; i++) {
                commandList.add(varPortIds[i]);
            }
        }

        return commandList.toArray();
    }
}
