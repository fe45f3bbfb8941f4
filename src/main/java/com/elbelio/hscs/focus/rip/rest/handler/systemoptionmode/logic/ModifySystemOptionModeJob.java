/*
 * A job that changes the system-wide cache tuning level and command control with a "sysop" set
 * command. setup must be called before executeJob, because executeJob reads the template's fields
 * directly. executeJob builds the options from whichever fields are set, runs the command on a
 * channel it opens, and converts CLI failures through CliSystemOptionExceptionUtil. It returns the
 * affected target, which is always "system".
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOptionMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifySystemOptionModeJob extends DefaultJob {
    // @formatter:off
    private SystemOptionMode template;
    // @formatter:on

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifySystemOptionModeJob.class);

    public ModifySystemOptionModeJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resourceType, rip, auth, query);
    }

    /**
     * Setup job
     * 
     * @param template system option mode
     */
    public void setup(SystemOptionMode template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob"; //$NON-NLS-1$
        logger.beginMethod(METHOD_NAME, new Object[]{"JobContext=" + context});

        // Either field may be null, and a null field leaves that setting out of the command.
        Integer cacheTuningLevel = template.getCacheTuningLevel();
        String commandControl = template.getCommandControl();

        List<String> options = new ArrayList<>();

        // Prepare input parameters
        options.add("-psystem_option_mode");
        options.add("system");
        if (cacheTuningLevel != null) {
            // The CLI takes the level as text with a prefix, so level 2 becomes "level2".
            StringBuilder sbCacheTuningLevel = new StringBuilder();
            sbCacheTuningLevel.append("level");

            sbCacheTuningLevel.append(cacheTuningLevel.toString());

            options.add("-pcache_tuning");
            options.add(sbCacheTuningLevel.toString());
        }
        if (commandControl != null) {
            options.add("-pcommand_control");
            options.add(commandControl);
        }
        // At least one setting must be present; a request with neither falls to Assert.fail().
        if (cacheTuningLevel == null && commandControl == null) {
            // Unexpected case
            Assert.fail();
        }

        // Set system option mode.
        try (IChannel ch = RestUtil.openGeneralChannel(rip, auth)) {
            ch.createRaidCfg().set("sysop", options.toArray()).execute(0);
        } catch (RaidManagerException e) {
            CliSystemOptionExceptionUtil.throwException(e);
        } finally {
            // Logs the method end after success and after a CLI failure, but only once the try
            // block has been entered.
            logger.endMethod(METHOD_NAME);
        }
        return Arrays.asList("system");
    }

}
