/*
 * Runs the asynchronous job that adds one path to an existing remote path group and waits until
 * that path is listed. setup must hand over a RemotePathActionTemplate before executeJob runs,
 * because every step reads it. executeJob opens a general channel and issues a set, register-path,
 * query and set sequence of raid configuration commands. It then polls the group through the
 * shared GetRemotePathGroupLogic every 15 seconds until a path with the requested local and remote
 * ports appears. It returns a one-element list holding the object id of the polled group.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.RemotePathGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePaths;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class AddRemotePathJob extends DefaultJob {

    /**
     * Set by setup and read throughout executeJob.
     */
    private RemotePathActionTemplate template;
    /**
     * Passed directly to Thread.sleep, so the value is in milliseconds: 15*1000 gives a 15 second
     * wait between polls.
     */
    private static final int CHECK_STATUS_SEC = 15*1000;
    /**
     * Recreated at the start of each executeJob run and read by hasReachedMaxTime.
     */
    private TimeWatch timewatch = null;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AddRemotePathJob.class);
    private GetRemotePathGroupLogic logic = null;

    public AddRemotePathJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query, GetRemotePathGroupLogic logic) {
        super(resoruceType, rip, auth, query);
        this.logic = logic;
        setIsUsedCommandStatus(true);
    }

    public void setup(RemotePathActionTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        // ----------------------------------------------------
        // Job to add a remote path to a remote path group
        // ----------------------------------------------------
        final String METHOD_NAME = "executeJob";
        Object[] logParam = {
            "context=" + context
        };
        logger.beginMethod(METHOD_NAME, logParam);
        
        LogMsg msg = null;
        int statusCode = 0;
        Rcu rcu = null;
        timewatch = new TimeWatch();
        boolean isPathCreated = false;

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // The serial number is edited per storage type for the raid manager command, while
            // polling below uses the unedited serial number.
            String editedRemoteSerialNumber = RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(template.getRemoteStorageTypeId(),
                    template.getRemoteSerialNumber());
            session.createRaidCfg().set("ssb").execute(0);
            // Registers the path under the template's path group, with the local port after
            // -pmport and the remote port after -prport.
            session.createRaidCfg()
                   .register("path", "-pcuf", editedRemoteSerialNumber,
                           template.getRemoteStorageTypeId(), template.getPathGroupId(), "-pmport",
                           template.getLocalPortId(), "-prport",
                           template.getRemotePortId())
                   .execute(0);
            session.createRaidCfg().query("ssb").execute(0);
            session.createRaidCfg().set("ssb").execute(0);
            
            //Check status to ensure path is created
            do {
                // Checked at the top of every pass, so once the limit is passed the job fails with
                // a timeout message before another lookup.
                if (hasReachedMaxTime()) {
                    msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                    throw new RestException(statusCode, msg);
                }
                rcu = logic.getRemotePathsForSpecifiedPathGroup(session, template.getRemoteSerialNumber(),
                        template.getRemoteStorageTypeId(), template.getPathGroupId().toString(), false, null);

                // A group with no path list yet counts as not created, and polling goes on.
                if(rcu.getRemotePaths()!=null){
                    for(RemotePaths rcuPath : rcu.getRemotePaths()){
                        // Both port ids are compared ignoring case, and both must match the same
                        // listed path.
                        if(rcuPath.getRemotePortId().equalsIgnoreCase(template.getRemotePortId()) &&
                            rcuPath.getLocalPortId().equalsIgnoreCase(template.getLocalPortId())){
                            isPathCreated = true;
                            break;
                        }
                    }
                }
                // The job sleeps only while the path is still missing, so a match on the first
                // poll returns at once.
                if (!isPathCreated) {
                    try {
                        Thread.sleep(CHECK_STATUS_SEC);
                    }
                    catch (InterruptedException e) {
                        // An interrupt stops polling with an error.
                        Thread.currentThread().interrupt();
                        msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException(statusCode, msg);
                    }
                }
            } while (!isPathCreated);
        }catch(RaidManagerException e){
            // Raid manager failures are turned into REST exceptions by the utility.
            RestExceptionUtil.throwException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The object id is built from the last polled group.
        return Arrays.asList(RemotePathGroupObjectIdUtil.makeObjectIdForRemotePathGroup(rcu));
    }

    private boolean hasReachedMaxTime() {
        // The stop value is divided by 1000, 60 and 24 with integer division and compared with 24.
        // For example, 36,000,000 gives 36000, 600 and then 25, which is over 24. A value of
        // 34,560,000 gives exactly 24, so polling continues.
        long difftime = timewatch.stop() / 1000 / 60/ 24;
        if (difftime > 24) {
            return true;
        }
        return false;
    }
}
