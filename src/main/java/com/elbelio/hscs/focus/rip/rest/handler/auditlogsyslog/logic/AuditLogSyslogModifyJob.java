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
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;

import java.util.Collections;
import java.util.List;

/**
 * Job that applies an audit log syslog setting to one storage system, using RMI for RAID series
 * storage and the JSON client otherwise.
 */
public class AuditLogSyslogModifyJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AuditLogSyslogModifyJob.class);
    private final IAuditLogSyslogModifyLogic logic;

    // non-static fields
    private AuditLogSetting template;
    private String objectId;

    /**
     * Constructor.
     * 
     * @param resoruceType type of resource class
     * @param rip RipManagerContext
     * @param auth Authentication
     * @param query RestQuery
     */
    public AuditLogSyslogModifyJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super(resoruceType, rip, auth, query);
        // The backend is chosen once, from the storage of the authenticated user, so a job always
        // talks to a single interface for its lifetime.
        logic =
                ArchitectureAnalyzer.getInstance().isRaidSeries(auth.getStorage()) ? new AuditLogSyslogModifyLogicRmi(
                        rip.getRmiApiCtrl()) : new AuditLogSyslogModifyLogicJson();
    }

    /**
     * Must be called before executeJob; otherwise the template and object ID are null when the job
     * runs.
     */
    public void setup(AuditLogSetting template, String objectId) {
        this.template = template;
        this.objectId = objectId;
    }

    /**
     * Method in which job logic will be executed.
     * 
     * @param context JobContext of associated job
     * @return ordered List of child job IDs
     * @throws RipException in case of error occurs in job logic
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = { "context=" + context };
        logger.beginMethod(METHOD_NAME, logParam);
        try {
            logic.setAuditLogSetting(auth, template);
            // The returned list holds only the object ID passed to setup, so callers get back the
            // identifier of the setting they asked to change.
            return Collections.singletonList(objectId);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
