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

/**
 * This class will implement the logic to remove a remote path from a remote path group.
 */
public class RemoveRemotePathJob extends DefaultJob {

    private RemotePathActionTemplate template = null;
    private static final int CHECK_STATUS_SEC = 15000; 
    private TimeWatch  timeWatch = null;  
    private GetRemotePathGroupLogic logic = null;
    
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveRemotePathJob.class);

    /**
     * Constructor.
     * @param resoruceType Resource type specific to the API request.
     * @param rip RipManagerContext.
     * @param auth Authentication credentials.
     * @param query Query parameters.
     * @param logic Logic used to get remote path groups.
     */
    public RemoveRemotePathJob(String resoruceType, RipManagerContext rip, 
        Authentication auth, RestQuery query, GetRemotePathGroupLogic logic) {

        super(resoruceType, rip, auth, query); 
        this.logic = logic;
        setIsUsedCommandStatus(true);

    }

    /**
     * Setup template.
     */
    public void setup(RemotePathActionTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String  METHOD_NAME = "executeJob";
        Object[] logParam = { "context=" + context };
        logger.beginMethod(METHOD_NAME, logParam);
        LogMsg msg = null;
        int statusCode = 0;
        // Set by each listing of the path group; the last one builds the object ID.
        Rcu rcu = null;
        timeWatch = new TimeWatch();

        boolean isPathPresent = false;
        // To get the edit storage serial number for sending the command
        String editRemoteSerialNumber = RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(
            template.getRemoteStorageTypeId(), template.getRemoteSerialNumber());

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

            session.createRaidCfg()
            .set("ssb")
            .execute(0);

            // The path is removed by naming its group and both the local and the remote port.
            session.createRaidCfg()
            .delete("path", "-pcuf", 
                editRemoteSerialNumber, 
                template.getRemoteStorageTypeId(),
                template.getPathGroupId(),       
                "-pmport",
                template.getLocalPortId(),
                "-prport",
                template.getRemotePortId())
            .execute(0);

            // The SSB query after the delete lets a failure detail surface as a
            // RaidManagerException before polling starts.
            session.createRaidCfg()
            .query("ssb")
            .execute(0);

            session.createRaidCfg()
            .set("ssb")
            .execute(0);

            // To check the path status - until path is deleted
            do {
                // Reset on each pass so that a path seen earlier does not keep the loop running
                // after it disappears.
                isPathPresent = false;
                if (this.hasReachedMaxTime()) {
                    // Maximum configured time taken for completion
                    msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                    throw new RestException(statusCode, msg);
                }
                // Only the path group named in the template is listed, and its ID is passed as
                // text.
                rcu = logic.getRemotePathsForSpecifiedPathGroup(session, template.getRemoteSerialNumber()
                    , template.getRemoteStorageTypeId(), template.getPathGroupId().toString(), 
                    true, null);

                // An empty or missing path list means the path is gone and the loop ends.
                if (!(rcu.getRemotePaths() == null || rcu.getRemotePaths().isEmpty())) {
                    for (RemotePaths rcuPath : rcu.getRemotePaths()) {
                        // Ports are matched ignoring case, since the port pattern accepts any
                        // letter case.
                        if (rcuPath.getRemotePortId().equalsIgnoreCase (template.getRemotePortId())  
                            && rcuPath.getLocalPortId().equalsIgnoreCase (template.getLocalPortId())) {
                            // path has not been deleted yet,
                            // as same path is still listed in the remote path group output
                            isPathPresent = true;
                            break;
                        }
                    }
                }
                if (isPathPresent) {
                    try {
                        // wait for path deletion to complete
                        Thread.sleep(CHECK_STATUS_SEC);
                    } catch (InterruptedException e) {
                        // An interrupt stops waiting with an error, as the path may still exist.
                        Thread.currentThread().interrupt();
                        msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException(statusCode, msg);
                    }
                }
            } while (isPathPresent);

        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return Arrays.asList(RemotePathGroupObjectIdUtil.makeObjectIdForRemotePathGroup(rcu));
    }

    private boolean hasReachedMaxTime() {
        // Uses the same elapsed-time formula and limit of 24 as the modify job.
        long difftime = timeWatch.stop()/1000/60/24;
        // Maximum configured time taken for completion
        if (difftime > 24) {
            return true;
        }
        return false;
    }
}
