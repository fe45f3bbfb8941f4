/*
 * Starts or stops relocation on a pool as a job. setup stores the RelocatePoolTemplate; executeJob
 * then opens a general channel and sends raidcfg relocate pool with the pool id and the lowercased
 * operation type. Unlike MonitorPoolJob, it logs no start or stop trace. Raid manager failures go
 * to RestExceptionUtil, and the pool id is the result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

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
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The RelocatePoolJob class for pool action.<br>
 * This class execute the job.
 */
public class RelocatePoolJob extends DefaultJob {
    /**
     * Must be set through setup before executeJob, which reads it without a null check.
     */
    private RelocatePoolTemplate template;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RelocatePoolJob.class);

    public RelocatePoolJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    public void setup(RelocatePoolTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        // Try-with-resources closes the channel before the outer finally logs the method end.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
            Object[] logParam = {"context=" + context};
            logger.beginMethod(METHOD_NAME, logParam);
            List<String> ret = new ArrayList<>();

            String varPoolId = template.getVarPoolId();
            // A null operation type throws NullPointerException here; otherwise the lowercased
            // value is sent after -pope, e.g. "Start" as "start".
            String varOperationType = template.getOperationType().toLowerCase();

            try {
                session.createRaidCfg().relocate("pool", "-ppid", varPoolId, "-pope", varOperationType)
                        .execute(new int[] {0});
            } catch (RaidManagerException e) {
                RestExceptionUtil.throwException(e);
            } finally {
                // Added whether or not relocate failed; the list is returned only when no
                // exception leaves the try.
                ret.add(varPoolId);
            }
            return ret;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
