/*
 * Runs the asynchronous job that creates one remote path group per template, each with an initial
 * path, and collects the new groups' object ids. For each template, createRemotePathGroup issues a
 * set, register-rcu, query and set sequence on a single shared general channel. It then polls
 * through GetRemotePathGroupLogic every 15 seconds until a path with the requested local and
 * remote ports appears under the requested path group id. Templates are handled one after another
 * in list order, and the ids come back in that order. setup must supply the template list before
 * executeJob runs.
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
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.RemotePathGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePaths;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateRemotePathGroupJob extends DefaultJob {
    private GetRemotePathGroupLogic logic;
    private List<CreateRemotePathGroupTemplate> template;
    /**
     * Reset for each template inside createRemotePathGroup, so the time limit applies to each
     * group separately rather than to the whole job.
     */
    private TimeWatch timeWatch = null;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateRemotePathGroupJob.class);
    /**
     * Milliseconds for Thread.sleep: 15*1000 waits 15 seconds between polls.
     */
    private static final int CHECK_STATUS_SEC = 15*1000;
    
    public CreateRemotePathGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query,
            GetRemotePathGroupLogic logic) {
        super(resoruceType, rip, auth, query);
        this.logic = logic;
        setIsUsedCommandStatus(true);
    }

    public void setup(List<CreateRemotePathGroupTemplate> template) {
        this.template = template;
    }
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME);
        List<String> ret = new ArrayList<String>();
        // One channel serves all templates and is closed once the loop ends or fails.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            String remotePathGroupId = null;
            Rcu remotePathGroupCreated = null;

            // An exception for any template ends the loop, so later templates are not processed
            // and no ids are returned.
            for (CreateRemotePathGroupTemplate rcu : template) {
                remotePathGroupCreated = createRemotePathGroup(session, rcu);
                if(!DataCheckUtils.checkIsNull(remotePathGroupCreated)){
                // The id is made from the Rcu built by createRemotePathGroup, which holds only the
                // serial number, storage type id and path group id.
                remotePathGroupId = RemotePathGroupObjectIdUtil.makeObjectIdForRemotePathGroup(remotePathGroupCreated);
                ret.add(remotePathGroupId);
                }
            }
        } catch (RaidManagerException e){
            // Raid manager failures are turned into REST exceptions by the utility; other
            // RipExceptions propagate unchanged.
            RestExceptionUtil.throwException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return ret;
    }

    /**
     * Create RemotePath Group
     *
     * @param session
     * @param templete
     * @return Rcu
     * @throws RipException 
     */
    private Rcu createRemotePathGroup(IChannel session, CreateRemotePathGroupTemplate templete) throws RipException {

        String remoteSerialNumber = templete.getRemoteSerialNumber();
        String remoteStorageTypeId = templete.getRemoteStorageTypeId();
        Integer pathGroupId = templete.getPathGroupId();
        String localPortId = templete.getLocalPortId();
        String remotePortId = templete.getRemotePortId();

        // Only the register command uses the edited serial number; the lookup during polling
        // passes the original one.
        String editRemoteSerialNumber = RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(remoteStorageTypeId,
                remoteSerialNumber);

        // Execution argument for the first two commands; the query and the final set pass the same
        // value 0 as a literal.
        final int SET_SSB = 0;
        LogMsg msg = null;
        Rcu rcu = new Rcu();
        Rcu rcusList = null;
        session.createRaidCfg().set("ssb").execute(SET_SSB);

        session.createRaidCfg()
                .register("rcu", "-pcuf", editRemoteSerialNumber,
                        remoteStorageTypeId, pathGroupId, "-pmport",
                        localPortId, "-prport", remotePortId).execute(SET_SSB);
            
        session.createRaidCfg().query("ssb").execute(0);
        session.createRaidCfg().set("ssb").execute(0);
        // Started after the commands are issued, so time spent issuing them does not count against
        // the limit.
        timeWatch = new TimeWatch();
        boolean pathGroupIdExist = false;
        do {
            // Checked before each lookup, so the job fails with a timeout message once the limit
            // is passed.
            if (hasReachedMaxTime()) {
                msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                throw new RipException(msg);
            }
            rcusList = logic.getRemotePathsForSpecifiedPathGroup(session, remoteSerialNumber, remoteStorageTypeId, pathGroupId.toString(), false, null);
            for (RemotePaths allRcu : rcusList.getRemotePaths()) {
                // The lookup's group id is compared with the requested id by Integer value, after
                // the int from the template is boxed.
                if (rcusList.getPathGroupId().equals(pathGroupId)) {
                    // Ports match ignoring case, and both must belong to the same listed path.
                    if (allRcu.getLocalPortId().equalsIgnoreCase(localPortId)
                            && allRcu.getRemotePortId().equalsIgnoreCase(remotePortId)) {
                        pathGroupIdExist = true;
                        break;
                    }
                }
            }
            // Only a missing path causes a wait; a match on the first lookup returns without
            // sleeping.
            if (!pathGroupIdExist) {
                try {
                    Thread.sleep(CHECK_STATUS_SEC);
                }
                catch (InterruptedException e) {
                    // An interrupt ends polling early with an error.
                    Thread.currentThread().interrupt();
                    msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    throw new RipException(msg);
                }
            }

        } while (!pathGroupIdExist);
        // The result is a fresh Rcu with three fields taken from the template, not the polled
        // group.
        rcu.setRemoteSerialNumber(remoteSerialNumber);
        rcu.setRemoteStorageTypeId(remoteStorageTypeId);
        rcu.setPathGroupId(pathGroupId);

        return rcu;
    }
    
    private boolean hasReachedMaxTime() {
        // Integer division by 1000, 60 and 24 and a test against 24, the same as in the add-path
        // job: a stop value of 36,000,000 yields 25 and times out, while 34,560,000 yields 24 and
        // keeps polling.
        long difftime = timeWatch.stop() / 1000 / 60/ 24;
        if (difftime > 24) {
            return true;
        }
        return false;
    }

}
