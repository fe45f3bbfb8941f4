/*
 * Turns a system option mode on or off for the whole system or for one lpr target, then reads the
 * resulting state back. The public method opens one channel. On that channel it runs a "sysop" set
 * command built by the private helper, then reads the state through GetSystemOptionModeLogic. The
 * response therefore shows the state after the change. A RaidManagerException from either step is
 * turned into a REST error by CliSystemOptionExceptionUtil, and try-with-resources closes the
 * channel in every case.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOptionMode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ActionModeConfigurationLogic {
    /**
     * Configure the mode.
     * 
     * @param rip rip context
     * @param auth authentication
     * @param modeSettingTargetId mode setting target
     * @param actionModeConfigurationModel action mode configuration model
     * @return system option mode
     */
    public SystemOptionMode configurationMode(RipManagerContext rip,
                                              Authentication auth,
                                              String modeSettingTargetId,
                                              ActionModeConfigurationModel actionModeConfigurationModel) throws RipException {
        // Stays null unless the read-back succeeds. A null value after the try block goes to
        // Assert.fail().
        SystemOptionMode som = null;
        try (IChannel ch = RestUtil.openGeneralChannel(rip, auth)) {
            GetSystemOptionModeLogic getLogic = new GetSystemOptionModeLogic();

            configurationMode(ch, modeSettingTargetId, actionModeConfigurationModel.getModeNumber(),
                                actionModeConfigurationModel.getIsEnabled(), actionModeConfigurationModel.getPassword());

            som = getLogic.getSystemOptionMode(ch, modeSettingTargetId);
        } catch (RaidManagerException e) {
            CliSystemOptionExceptionUtil.throwException(e);
        }

        if (som == null) {
            Assert.fail();
        }

        return som;
    }

    /**
     * Builds the CLI arguments in a fixed order. For example, "lpr5", mode 123, enabled true and
     * password "x" give -psystem_option_mode 5 -pmode_id 123 -pmode enable -ppassword x.
     */
    private void configurationMode(IChannel ch,
                                     String modeSettingTargetId,
                                     Integer modeNumber,
                                     Boolean isEnabled,
                                     String password) throws RipException {
        List<String> options = new ArrayList<>();

        // Prepare input parameters
        options.add("-psystem_option_mode");
        // modeSettingTargetId
        if ("system".equals(modeSettingTargetId)) {
            // The literal "system" is passed to the CLI unchanged as the target.
            options.add(modeSettingTargetId);
        } else if (Pattern.matches("^(lpr([0-9]|[1-2][0-9]|[3][0-1]))$", modeSettingTargetId)) {
            // The pattern accepts only lpr0 through lpr31. Removing the three-letter prefix leaves
            // the number the CLI expects, so "lpr12" becomes "12".
            options.add(modeSettingTargetId.substring(3));
        } else {
            // Unexpected case
            Assert.fail();
        }
        // modeNumber
        if (modeNumber != null) {
            options.add("-pmode_id");
            options.add(modeNumber.toString());
        } else {
            // Required parameter from API schema, but if null, server error occurs.
            Assert.fail();
        }
        // isEnabled
        if (isEnabled != null) {
            options.add("-pmode");
            if (isEnabled) {
                options.add("enable");
            } else {
                options.add("disable");
            }
        } else {
            // Required parameter from API schema, but if null, server error occurs.
            Assert.fail();
        }
        // password
        if (StringUtils.isNotEmpty(password)) {
            // The password pair is added only when the password is neither null nor empty.
            // Otherwise the command is sent without it.
            options.add("-ppassword");
            options.add(password);
        }
        
        // Set the mode.
        ch.createRaidCfg().set("sysop", options.toArray()).execute(0);
    }
}
