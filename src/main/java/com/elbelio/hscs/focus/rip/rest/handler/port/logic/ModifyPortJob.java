/*
 * Runs a port attribute change as a job: setup must supply a ModifyPortTemplate first, then
 * executeJob opens a general channel, runs the change through ModifyPortUtils and returns the
 * port's object id. If setup was never called, the template is null and ModifyPortUtils rejects it
 * with a 400 error.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.port.PortObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class ModifyPortJob extends DefaultJob {

    /**
     * Set only by setup and read by executeJob; it stays null until setup is called.
     */
    private ModifyPortTemplate template;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyPortJob.class);

    public ModifyPortJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {

        super(resoruceType, rip, auth, query);
    }

    public void setup(ModifyPortTemplate template) {

        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        final String METHOD_NAME = "executeJob";

        Object[] logParam = new Object[] { "JobContext=" + context };

        logger.beginMethod(METHOD_NAME, logParam);

        Port port = new Port();
        
        // The channel is opened with try-with-resources, so it is closed once the command finishes
        // or fails.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            ModifyPortUtils.executeModifyAttributeCmd(session, template);         
            
        } catch (RaidManagerException e) {
            // Raid manager failures are converted through RestExceptionUtil rather than thrown to
            // the job framework as they are.
            RestExceptionUtil.throwException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The object id is built from a Port whose only field set is the template's port id, and
        // is returned as a one-element list.
        port.setPortId(template.getPortId());
        return Arrays.asList(PortObjectIdUtill.makeObjectIdForPort(port));
    }
}
