/*
 * Applies one host group modify request held in a ModifyHostGroupTemplete and returns the host
 * group's object id. executeJob normalises the inputs, then picks a command by which of host-mode
 * options, authentication method and mutual value are set. When options are given it runs raidcfg
 * set hgrp with flags built by checkHostModeOptionValues; otherwise it runs raidcom modify
 * host_grp. Options alone with no host mode fall to the plain raidcom call. A RaidManagerException
 * with both SSB1 and SSB2 is rethrown; any other becomes a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class ModifyHostGroupJob extends DefaultJob {

    private ModifyHostGroupTemplete templete;
    /**
     * A -1 among the options means clearing them: checkHostModeOptionValues then emits -pbitr
     * clear instead of any option numbers.
     */
    private static final Integer RESET_HOST_MODE_OPTIONS_VALUE = -1;


    public ModifyHostGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query,
            GetHostGroupLogic logic) {
        super(resoruceType, rip, auth, query);
    }

    /**
     * Must be called before executeJob, which reads the template without a null check.
     */
    public void setup(ModifyHostGroupTemplete templete) {
        this.templete = templete;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        List<String> ret = new ArrayList<String>();

        List<String> commandList;
        String[] commandListArray;

        // try-with-resources closes the channel on both the return and the exception paths.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            RaidCom raidCom = session.createRaidCom();
            RaidCfg raidCfg = session.createRaidCfg();

            /*
             * Parameter
             */
            String hostgroupId = null;
            String varPortId = templete.getPort();
            Integer varHostGroupNumber = templete.getHostGroupNumber();
            String varHostMode = templete.getHostMode();
            Integer[] commandHostModeOption = templete.getHostModeOpts();
            String commandAuthmethod = templete.getAuthenticationMode();
            String commandMutual = templete.getCommandMutual();
            String varPort = varPortId;

            // Authentication method is sent in lower case and host mode in upper case, whatever
            // case the request used.
            if (commandAuthmethod != null) {
                commandAuthmethod = commandAuthmethod.toLowerCase();
            }

            if (varHostMode != null) {
                varHostMode = varHostMode.toUpperCase();
            }

            // With a host group number the CLI target becomes port-number, e.g. port P1 and number
            // 3 give P1-3; without one the bare port is used.
            if (varHostGroupNumber != null) {
                varPort = varPortId + "-" + varHostGroupNumber;
            }

            // Checked after upper-casing, so linux/irix in any case is sent as LINUX.
            if ("LINUX/IRIX".equals(varHostMode)) {
                varHostMode = "LINUX";
            }

            try {
                // Options alone with a host mode: raidcfg gets only port, host mode and option
                // flags. Options alone without a host mode match none of the option branches and
                // reach the final else.
                if (null != commandHostModeOption && null == commandAuthmethod && null == commandMutual
                        && null != varHostMode) {
                    commandList = new ArrayList<String>();
                    commandList.add("-pport");
                    commandList.add(varPort);
                    commandList.add("-phmd");
                    commandList.add(varHostMode);
                    checkHostModeOptionValues(commandHostModeOption, commandList);
                    commandListArray = commandList.toArray(new String[commandList.size()]);
                    raidCfg.set("hgrp", (Object[]) commandListArray).execute(new int[] {0});
                } else if (null != commandAuthmethod && null == commandHostModeOption && null == commandMutual) {
                    raidCom.modify("host_grp", "-port", varPort, "-host_mode", varHostMode, "-authmethod",
                            commandAuthmethod).execute(new int[] {0});
                } else if (null != commandMutual && null == commandHostModeOption && null == commandAuthmethod) {
                    raidCom.modify("host_grp", "-port", varPort, "-host_mode", varHostMode, "-mutual", commandMutual)
                            .execute(new int[] {0});
                } else if (null != commandMutual && null != commandAuthmethod && null == commandHostModeOption) {
                    raidCom.modify("host_grp", "-port", varPort, "-host_mode", varHostMode, "-authmethod",
                            commandAuthmethod, "-mutual", commandMutual).execute(new int[] {0});
                } /* pifc only with hmd */ else if (null != commandMutual && null == commandAuthmethod
                        && null != commandHostModeOption) {
                    // Options with mutual: the mutual value follows the option flags as -pifc.
                    commandList = new ArrayList<String>();
                    commandList.add("-pport");
                    commandList.add(varPort);
                    commandList.add("-phmd");
                    commandList.add(varHostMode);
                    checkHostModeOptionValues(commandHostModeOption, commandList);
                    commandList.add("-pifc");
                    commandList.add(commandMutual);
                    commandListArray = commandList.toArray(new String[commandList.size()]);
                    raidCfg.set("hgrp", (Object[]) commandListArray).execute(new int[] {0});
                } else if (null == commandMutual && null != commandAuthmethod && null != commandHostModeOption) {

                    commandList = new ArrayList<String>();
                    commandList.add("-pport");
                    commandList.add(varPort);
                    commandList.add("-phmd");
                    commandList.add(varHostMode);
                    checkHostModeOptionValues(commandHostModeOption, commandList);
                    commandList.add("-pathmd");
                    commandList.add(commandAuthmethod);
                    commandListArray = commandList.toArray(new String[commandList.size()]);
                    raidCfg.set("hgrp", (Object[]) commandListArray).execute(new int[] {0});
                } else if (null != commandMutual && null != commandAuthmethod && null != commandHostModeOption) {

                    commandList = new ArrayList<String>();
                    commandList.add("-pport");
                    commandList.add(varPort);
                    commandList.add("-phmd");
                    commandList.add(varHostMode);
                    checkHostModeOptionValues(commandHostModeOption, commandList);
                    commandList.add("-pathmd");
                    commandList.add(commandAuthmethod);
                    commandList.add("-pifc");
                    commandList.add(commandMutual);

                    commandListArray = commandList.toArray(new String[commandList.size()]);
                    raidCfg.set("hgrp", (Object[]) commandListArray).execute(new int[] {0});
                } else {
                    raidCom.modify("host_grp", "-port", varPort, "-host_mode", varHostMode).execute(
                            new int[] {0});
                }

                // The id is built from the plain port id and number, not from the joined CLI
                // target.
                HostGroup hostgroup = new HostGroup();
                hostgroup.setPortId(varPortId);
                hostgroup.setHostGroupNumber(varHostGroupNumber);

                hostgroupId = HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup);

                ret.add(hostgroupId);

                return ret;
            } catch (RaidManagerException e) {

                HostGroupMsgIdSelector hostGroupMsgIdSelector = new HostGroupMsgIdSelector(e);
                SsbCode ssbCode = e.getSsbCode();

                /*
                 * if both SSB1 and SSB2 are present, the RaidManagerException is rethrown as is
                 */
                if (e.getSsbCode() != null) {
                    // Rethrown unchanged when both SSB parts exist; otherwise the selector turns
                    // the SSB code into the log message and the HTTP status of a RestException.
                    if (ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                        throw e;
                    }
                }
                hostGroupMsgIdSelector.errCodeAnalizer();
                LogMsg msg = hostGroupMsgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser.getHttpStatusCode(hostGroupMsgIdSelector.getErrorCode());
                throw new RestException(statusCode, msg, e);
            }
        }

    }

    /**
     * Appends flags to commandList and returns that same list. Example: [2, 13] adds -pbits 2 13;
     * [2, -1] adds only -pbitr clear, dropping 2; an empty array adds -pbits alone.
     */
    private List<String> checkHostModeOptionValues(Integer[] commandHostModeOption, List<String> commandList) {

        boolean isResetHostmodeValue = false;
        for (Integer hostModeOptions : commandHostModeOption) {
            if (hostModeOptions.equals(RESET_HOST_MODE_OPTIONS_VALUE)) {
                commandList.add("-pbitr");
                commandList.add("clear");
                isResetHostmodeValue = true;
                break;
            }
        }

        if (!isResetHostmodeValue) {
            commandList.add("-pbits");
            for (Integer hostModeOptions : commandHostModeOption) {
                commandList.add(hostModeOptions.toString());
            }
        }

        return commandList;
    }

}
