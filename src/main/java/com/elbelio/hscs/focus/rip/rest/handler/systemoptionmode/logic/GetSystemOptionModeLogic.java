/*
 * Reads the current system option mode for "system" or for lpr0 through lpr31. It runs a "sysop"
 * query with key "mode", parses the CLI's stdout lines into a CliSystemOpt through a field
 * mapping, and converts that into a SystemOptionMode. The public method opens and closes its own
 * channel. The protected overload works on a channel the caller already holds, which lets
 * ActionModeConfigurationLogic read back on the channel it used for the set. CLI failures are
 * handed to CliSystemOptionExceptionUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSystemOpt;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliLineResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOptionMode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class GetSystemOptionModeLogic {

    /**
     * Get Lpr Id system option mode.
     * 
     * @param rip rip context
     * @param auth authentication
     * @param lprId Lpr id
     * @return system option mode
     */
    public SystemOptionMode getSystemOptionMode(RipManagerContext rip,
                                                Authentication auth,
                                                String lprId) throws RipException {
        SystemOptionMode som = null;

        // No RaidManagerException catch is needed here, because the overload below already
        // converts those exceptions.
        try (IChannel ch = RestUtil.openGeneralChannel(rip, auth)) {
            som = getSystemOptionMode(ch, lprId);
        } 

        if (som == null) {
            Assert.fail();
        }

        return som;
    }

    /**
     * The caller owns the channel and closes it, so this method can run after other commands on
     * the same channel.
     */
    protected SystemOptionMode getSystemOptionMode(IChannel ch, String lprId) throws RipException {
        // Execute CLI
        CliSystemOpt cliSystemOpt = null;
        try {
            cliSystemOpt = executeCliGetSystemOpt(ch, lprId);
        } catch (RaidManagerException e) {
            CliSystemOptionExceptionUtil.throwException(e);
        } 
 
        // Check CLI result
        if (cliSystemOpt == null) {
            Assert.fail();
        }

        // Convert result
        return convertCliSoToSom(cliSystemOpt, lprId);
    }

    /**
     * Builds the query options. "lpr7" gives -pkey mode -plpr 7, and "system" gives -pkey mode
     * -plpr system.
     */
    private CliSystemOpt executeCliGetSystemOpt(IChannel ch,
                                                String modeSettingTargetId) throws RaidManagerException {
        CliFieldMapping.CliJavaMapping<CliSystemOpt> pathDefs = CliFieldMapping.createCliJavaMapping(CliSystemOpt.class);
        CliLineResultParser<CliSystemOpt> stdout = new CliLineResultParser<>(pathDefs);
        List<String> options = new ArrayList<>();

        // Prepare input parameters
        options.add("-pkey");
        options.add("mode");
        options.add("-plpr");
        // modeSettingTargetId
        if ("system".equals(modeSettingTargetId)) {
            options.add(modeSettingTargetId);
        } else if (Pattern.matches("^(lpr([0-9]|[1-2][0-9]|[3][0-1]))$", modeSettingTargetId)) {
            options.add(modeSettingTargetId.substring(3));
        } else {
            // Unexpected case
            Assert.fail();
        }

        // Get result
        ch.createRaidCfg().query("sysop", options.toArray()).execute(stdout, 0);

        return stdout.getResources();
    }

    /**
     * The result keeps the target id exactly as requested, for example "lpr7" and not "7".
     */
    private SystemOptionMode convertCliSoToSom(CliSystemOpt cliSystemOpt, String modeSettingTargetId) {
        SystemOptionMode som = new SystemOptionMode();
        som.setModeSettingTargetId(modeSettingTargetId);
        // Set enabled_mode
        if (cliSystemOpt.getEnabledModeNumbers() == null) {
            // When the CLI reports no enabled modes, the result gets an empty array, so
            // enabledModeNumbers is never null.
            Integer[] emptyArray = new Integer[0];
            som.setEnabledModeNumbers(emptyArray);
        } else {
            som.setEnabledModeNumbers(cliSystemOpt.getEnabledModeNumbers());
        }
        // Set cache_tuning_level and command_control
        if ("system".equals(modeSettingTargetId)) {
            if (cliSystemOpt.getCacheTuningLevel() != null) {
                // The response carries the level's display name, not the enum value itself.
                som.setCacheTuningLevel(cliSystemOpt.getCacheTuningLevel().getDisplayName());
            }
            if (cliSystemOpt.getCommandControl() != null) {
                som.setCommandControl(cliSystemOpt.getCommandControl());
            }
        }
        return som;
    }
}
