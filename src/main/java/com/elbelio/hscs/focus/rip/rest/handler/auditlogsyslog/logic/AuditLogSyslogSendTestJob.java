/*
 * Runs a syslog audit-log test send as a job. The constructor picks RMI-based or JSON-based logic
 * depending on whether the query's storage is a RAID-series model. executeJob then passes the
 * job's authentication to that logic's executeTestSend.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

import java.util.List;

public class AuditLogSyslogSendTestJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(AuditLogSyslogSendTestJob.class);

    // non-static fields
    AuditLogSyslogSendTestLogicInterface logic;

    /**
     * Constructor.
     * 
     * @param resoruceType type of Resource class
     * @param rip managerCtx
     * @param auth Authentication
     * @param query query
     */
    public AuditLogSyslogSendTestJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super(resoruceType, rip, auth, query);

        // The choice is made once, at construction, from the storage named in the query.
        if (ArchitectureAnalyzer.getInstance().isRaidSeries(query.getStorage())) {
            // The RMI variant receives the whole manager context, while the JSON variant takes no
            // arguments.
            logic = new AuditLogSyslogSendTestLogicByRmi(rip);
        } else {
            logic = new AuditLogSyslogSendTestLogicByJson();
        }

    }

    /**
     * execute Job.
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        String METHOD_NAME = "executeJob";
        Object[] logParam = { "context=" + context };
        logger.beginMethod(METHOD_NAME, logParam);
        try {
            // Any exception from the test send propagates after endMethod has logged the exit.
            logic.executeTestSend(auth);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // Returns null rather than a list of child job IDs.
        return null;
    }
}
