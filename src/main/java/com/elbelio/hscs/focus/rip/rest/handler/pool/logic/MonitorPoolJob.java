/*
 * Starts or stops monitoring on a pool as a job. setup stores the MonitorPoolTemplate; executeJob
 * then opens a general channel, logs a start or stop trace and sends raidcfg monitor pool with the
 * pool id and the lowercased operation. Raid manager failures go to RestExceptionUtil, and the
 * pool id is the job's single result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The MonitorPoolJob class for pool action.<br>
 * This class execute the job.
 */
public class MonitorPoolJob extends DefaultJob {
    /**
     * Null until setup is called, and executeJob needs it set first.
     */
    private MonitorPoolTemplate template;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(MonitorPoolJob.class);

    public MonitorPoolJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    public void setup(MonitorPoolTemplate template) {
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
            // Lowercased once and used for both the trace choice and the -pope argument; a null
            // operation type throws NullPointerException here.
            String varOperationType = template.getOperationType().toLowerCase();

            try {
                // Only "start" picks the start trace; any other value, stop included, logs the
                // stop trace.
                if ("start".equalsIgnoreCase(varOperationType)) {
                    LogMsg monitorStartMsg = RipMessage.get().TRACE_REST_MONITOR_POOL_START();
                    logger.put(METHOD_NAME, monitorStartMsg);
                } else {
                    LogMsg monitorStopMsg = RipMessage.get().TRACE_REST_MONITOR_POOL_STOP();
                    logger.put(METHOD_NAME, monitorStopMsg);
                }
                session.createRaidCfg().monitor("pool", "-ppid", varPoolId, "-pope", varOperationType)
                        .execute(new int[] {0});
            } catch (RaidManagerException e) {
                RestExceptionUtil.throwException(e);
            } finally {
                // The id is added whether or not the command failed; ret reaches the caller only
                // when no exception leaves the try.
                ret.add(varPoolId);
            }
            return ret;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
