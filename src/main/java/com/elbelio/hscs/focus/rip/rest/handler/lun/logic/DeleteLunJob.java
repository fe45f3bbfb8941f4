/*
 * Deletes LUN mappings from host groups through one raidcom channel and reports the object IDs of
 * the LUNs it removes. setup supplies the templates, then executeJob issues one delete per
 * template, either by LUN number or by device group name. It builds the IDs from the request
 * values or, for a device group, from the LUNs listed in the command output. RaidManager failures
 * become REST errors, except those carrying both SSB codes, which are rethrown unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLun;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class DeleteLunJob extends DefaultJob {
    //-------------------------------------------------------------------------
    //    static fields/initialize blocks
    //-------------------------------------------------------------------------
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteLunJob.class);

    //-------------------------------------------------------------------------
    //    instance fields
    //-------------------------------------------------------------------------
    private List<CreateLunTemplate> templates;

    /**
     * Kept here so the error handling in executeJob can read the storage model of the target.
     */
    private RestQuery query;

    //-------------------------------------------------------------------------
    //    constructor/finalaizer
    //-------------------------------------------------------------------------

    public DeleteLunJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        this.query = query;

    }

    /**
     * Must be called before executeJob, which iterates this list; each template yields one delete
     * command.
     */
    public void setup(List<CreateLunTemplate> templates) {
        this.templates = templates;
    }

    //-------------------------------------------------------------------------
    //    public methods
    //-------------------------------------------------------------------------

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        List<String> ret = new ArrayList<>();
        String lunId = null;
        LogMsg msg = null;
        // A single parser instance is reused for every template's command, and it is the one read
        // back in the device group branch.
        RaidcomLunResultParser result = new RaidcomLunResultParser();

        // The channel is opened once for all templates and closed by try-with-resources, also when
        // a later template fails after earlier deletes have already run.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            for (CreateLunTemplate template : templates) {
                String varLun = template.getVarLun();
                String varPortId = template.getVarportId();
                String varHostGroupNumber = template.getVarHostGroupNumber();
                // Port and host group form one argument; for example port CL1-A with host group 5
                // gives CL1-A-5.
                String varPort = varPortId + "-" + varHostGroupNumber;
                String varDeviceGroupName = template.getVarDeviceGroupName();
                List<String> commandList = new ArrayList<>();
                commandList.add("-port");
                commandList.add(varPort);
                // With a device group name the command deletes by group, giving -port CL1-A-5
                // -grp_opt ldev -device_grp_name G; otherwise the single LUN is named, giving
                // -port CL1-A-5 -lun_id 3.
                if (null != varDeviceGroupName) {
                    commandList.add("-grp_opt");
                    commandList.add("ldev");
                    commandList.add("-device_grp_name");
                    commandList.add(varDeviceGroupName);
                } else {
                    commandList.add("-lun_id");
                    commandList.add(varLun);
                }
                // The array becomes the argument list of the delete call below, where only exit
                // code 0 is accepted as success.
                String[] commandListArray = commandList.toArray(new String[commandList.size()]);

                // execute command
                session
                        .createRaidCom()
                        .delete(LunConstants.RM_LUN,  (Object[]) commandListArray)
                        .execute(result, new int[] {
                                LunConstants.RM_RESULT_SUCCESSFUL
                        });

                // For a device group the deleted LUN numbers are not in the request, so they are
                // read from the parsed output; rows without a LUN number are skipped, and
                // Integer.valueOf throws NumberFormatException if the host group number is not
                // numeric.
                if (null != varDeviceGroupName) {
                    // result is lun list
                    if (result != null && result.getResources() != null) {
                        for (CliLun cliLun : result.getResources()) {
                            if (cliLun.getLunNumber() != null) {
                                Lun lun = new Lun();
                                lun.setPortId(varPortId);
                                lun.setHostGroupNumber(Integer.valueOf(varHostGroupNumber));
                                lun.setLun(cliLun.getLunNumber());
                                lunId = LunObjectIdUtil.makeObjectIdForLun(lun);
                                ret.add(lunId);
                            }
                        }
                    } else {
                        // A missing resource list is traced for maintenance and then reported as a
                        // generic unexpected error with HTTP 500.
                        LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("result=" + result);
                        logger.put(METHOD_NAME, logMsg);

                        msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
                    }
                } else {
                    //make lun id for return
                    Lun lun = new Lun();
                    // Without a device group the ID is built only from the template values, so the
                    // LUN and host group strings must parse as integers.
                    lun.setPortId(varPortId);
                    lun.setHostGroupNumber(Integer.parseInt(varHostGroupNumber));
                    lun.setLun(Integer.parseInt(varLun));
                    lunId = LunObjectIdUtil.makeObjectIdForLun(lun);
                    ret.add(lunId);
                }
            }
            // IDs appear in template order, and for a device group in the order its output lists
            // them.
            return ret;

        } catch (RaidManagerException e) {
            // EX_INVARG without SSB codes is reported as an old CCI version
            // when running as HCS REST or on an X800 storage.
            MsgIdSelector lunMsgIdSelector = new MsgIdSelector(e);
            // Errors with both SSB1 and SSB2 present are rethrown as the original
            // RaidManagerException.
            SsbCode ssbCode = e.getSsbCode();

            if ((e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null)) {
                throw e;
            } else if (e.getSsbCode() != null && e.getSsbCode().isSameCodeAs("EX_INVARG")) {
                // When neither condition holds the raw exception propagates; otherwise the
                // storage's vendor type picks the CLI name shown in the version message.
                if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST
                        && !StorageModelUtil.checkIsX800Storage(query.getStorage().getModel())) {
                    throw e;
                }

                String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                        auth.getStorage().getVendorType());
                LogMsg logMsg = RipMessage.get().REST_RM_VERSION_OLD(cciName);

                throw new RestException(logMsg, e);
            }
            // Any other error, including one with no SSB code or with only one SSB part, takes its
            // message from MsgIdSelector without an explicit HTTP status.
            msg = lunMsgIdSelector.getMsg();
            throw new RestException(msg, e);
        }
    }

}
