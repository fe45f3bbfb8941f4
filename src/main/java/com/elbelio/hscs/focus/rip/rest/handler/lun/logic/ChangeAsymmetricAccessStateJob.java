/*
 * Sets the asymmetric access state of LUN paths by sending one raidcfg "set lun" command for each
 * template, in list order. setup must be called before executeJob, because executeJob iterates the
 * stored template list. executeJob opens one general channel, passes it to every per-template
 * call, and closes it through try-with-resources. A template whose state text matches neither enum
 * label sends no command and raises no error.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.enums.LunAsymmetricAccessStatusEnum;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class ChangeAsymmetricAccessStateJob extends DefaultJob {
    private List<ChangeAsymmetricAccessStateTemplate> input;

    public ChangeAsymmetricAccessStateJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super(resoruceType, "luns", rip, auth, query);
    }

    public void setup(List<ChangeAsymmetricAccessStateTemplate> input) {
        this.input = input;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        try (IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth)) {
            for (ChangeAsymmetricAccessStateTemplate lun : this.input) {
                changeAsymmetricAccessState(session, lun);
            }

            // The result is one empty string, however many templates were processed; no object IDs
            // are reported to the caller.
            return Arrays.asList("");
        }
    }

    private void changeAsymmetricAccessState(IChannel session, ChangeAsymmetricAccessStateTemplate template)
            throws RipException {

        RaidCfg raidCfg = session.createRaidCfg();
        String varPPort = null;

        String varPortId = template.getPortId();
        Integer varHostGroupNumber = template.getHostGroupNumber();
        String asymmetricAccessState = template.getAsymmetricAccessState();

        // The port argument joins port ID and host group number, so "CL1-A" and 5 give "CL1-A-5";
        // a null group number gives "CL1-A-null".
        varPPort = varPortId + "-" + varHostGroupNumber;
        RaidcomLunResultParser result = new RaidcomLunResultParser();
        try {
            if (asymmetricAccessState != null) {
                // This stays null when the text matches neither label, which causes the command to
                // be skipped below.
                Boolean isAsymmetricAccessStateOptimized = null;
                if (asymmetricAccessState.equalsIgnoreCase(LunAsymmetricAccessStatusEnum.ACTIVE_OPTIMIZED.label())) {
                	isAsymmetricAccessStateOptimized = true;
                } else if (asymmetricAccessState.equalsIgnoreCase(
                		LunAsymmetricAccessStatusEnum.ACTIVE_NON_OPTIMIZED.label())) {
                	isAsymmetricAccessStateOptimized = false;
                }
                if (isAsymmetricAccessStateOptimized != null) {
                    // "-plun all" targets every LUN on that port and host group; "-pssw" gets "y"
                    // for optimized and "n" for non-optimized.
                    raidCfg.set("lun", "-pport", varPPort, "-plun", "all", "-pssw",
                    		(isAsymmetricAccessStateOptimized) ? "y" : "n").execute(result, 0);
                }
            }
        } catch (RaidManagerException e) {
            // RaidManager failures are rethrown in REST form, which ends the loop in executeJob
            // for the remaining templates.
            RestExceptionUtil.throwException(e);
        }
    }
}
