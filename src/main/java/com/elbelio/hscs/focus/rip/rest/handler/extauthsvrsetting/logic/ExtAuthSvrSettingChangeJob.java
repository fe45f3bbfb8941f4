/*
 * Runs the external authentication server change as a job. The constructor asks the factory for
 * XML or JSON logic based on the request's storage, so an unsupported storage fails at
 * construction time. executeJob repeats the handler's GUM role check using an identical role list.
 * It then passes the authentication and template to the chosen logic.
 */
package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.util.List;

public class ExtAuthSvrSettingChangeJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExtAuthSvrSettingChangeJob.class);
    private final ExtAuthSvrSettingTemplate template;
    private final ExtAuthSvrSettingLogicInterface logic;
    private final String objectId;

    private static final Integer[] PERMISSION_ROLE_EXECUTE_JOB = {17};

    public ExtAuthSvrSettingChangeJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query, ExtAuthSvrSettingTemplate template) throws RestException {

        super(resoruceType, rip, auth, query);
        this.template = template;
        // The factory throws RestException when the storage supports neither API, so construction
        // of the job fails rather than its execution.
        this.logic = ExtAuthSvrSettingLogicFactory.createInstance(query.getAuthentication().getStorage());
        this.objectId = query.getObjectId();
        this.setIsExcludedByStorageUnit(true);
    }


    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);

        try {
            // Applies the same condition and role IDs as the handler, but at the time the job runs
            // rather than when the request arrived.
            if (JsonUtils.isGumAuthEnvironment(auth.getStorage())) {
                if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, PERMISSION_ROLE_EXECUTE_JOB,
                        true)) {
                    LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                    throw new RestException(403, msg);
                }
            }
            // Any RipException from the logic propagates out of the job. The finally block still
            // logs the method end whether or not an exception is thrown.
            logic.changeExtAuthSvrSetting(auth, template);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // No list of strings is produced; the job always returns null.
        return null;
    }

}
