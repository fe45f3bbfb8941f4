/*
 * Sends a change of a remote path group's options to the storage system and then polls until the
 * group list shows the new values. executeJob reads the ModifyRemotePathGroupTemplate passed to
 * setup and opens one channel. It issues the ssb and rcu raidcfg commands, then re-lists every
 * group every 15 seconds until one matches the template's serial number, type and group ID and
 * carries the requested option values. The matching group becomes the job's object ID. A shared
 * TimeWatch, started per run, bounds the polling, and an interrupt also ends it with an error.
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
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

/**
 * This class will implement the logic to execute pair remote path group modify
 * commands.
 */

public class ModifyRemotePathGroupJob extends DefaultJob {

    private ModifyRemotePathGroupTemplate template = null;
    /**
     * Used as a Thread.sleep argument, so each pause between polls is 15000 ms, that is 15
     * seconds.
     */
    private static final int CHECK_STATUS_SEC = 15000;
    /**
     * Replaced at the start of every executeJob run and read only by hasReachedMaxTime.
     */
    private TimeWatch  timewatch = null;
    /**
     * Supplies the group listing that each polling pass scans.
     */
    private GetRemotePathGroupLogic logic;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyRemotePathGroupJob.class);

    public ModifyRemotePathGroupJob(
            String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query, GetRemotePathGroupLogic logic) {

        super(resoruceType, rip, auth, query);
        setIsUsedCommandStatus(true);
        this.logic = logic;
    }

    /**
     * executeJob reads the template before sending anything, so this must run first.
     */
    public void setup(ModifyRemotePathGroupTemplate template) {
        this.template = template;
    }


    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        final String  METHOD_NAME = "executeJob";
        Object[] logParam = { "context=" + context };
        logger.beginMethod(METHOD_NAME, logParam);

        LogMsg msg = null;
        int statusCode = 0;
        timewatch = new TimeWatch();
        boolean isModified = false;
        // Starts as an empty Rcu and is replaced by the matching group once it shows the change.
        Rcu rcuObj = new Rcu();
        List<Rcu> rcus;
        String editRemoteSerialNumber = null;

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

            // The converted serial number goes only into the command; matching later uses the
            // template's serial number as given.
            editRemoteSerialNumber = RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(template.getRemoteStorageTypeId(), template.getRemoteSerialNumber());               

            session.createRaidCfg()
                   .set("ssb")
                   .execute(0);

            // The three -prcuopt values are the same ones checkRemotePathGroupIsModified later
            // waits to see, in the order minimum paths, remote I/O timeout, round-trip time.
            session.createRaidCfg()
                   .set("rcu", "-pcuf", editRemoteSerialNumber, template.getRemoteStorageTypeId(), template.getPathGroupId(), 
                        "-prcuopt", template.getMinNumOfPaths(), 
                        template.getTimeoutValueForRemoteIOInSeconds(), 
                        template.getRoundTripTimeInMilliSeconds())
                   .execute(0);

            // The ssb steps keep this order around the rcu change: set before it, query after it,
            // then set again before polling starts.
            session.createRaidCfg()
                   .query("ssb")
                   .execute(0);

            session.createRaidCfg()
                   .set("ssb")
                   .execute(0);

            // To check the remote path group status
            do {

                if (this.hasReachedMaxTime()) {
                    msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                    throw new RestException(statusCode, msg);
                }

                // Every pass lists all groups again on the same session, so a change is seen once
                // the storage reports it.
                rcus = logic.getAllRemotePathGroups(session, null);
                // To check if the same remote path group to be validated is modified
                for (Rcu rcu : rcus) {
                    // The null check runs first because the ID comparison calls equals on the
                    // group's fields. The short-circuit && keeps null fields from reaching it.
                    if (this.checkRemotePathGroupNotNull(rcu)
                            && this.compareRemotePathGroupIdWithTemplate(rcu, template)
                            && this.checkRemotePathGroupIsModified(rcu, template)) {
                        rcuObj = rcu;
                        isModified = true;
                        break;
                    } 
                }

                // Sleeps only on a miss, so a match found on the first pass returns without
                // waiting.
                if (!isModified) {
                    try {
                        // wait for remote path group modification to complete
                        Thread.sleep(CHECK_STATUS_SEC);
                    } catch (InterruptedException e) {
                        // An interrupt ends polling with an error and keeps the interrupt status.
                        Thread.currentThread().interrupt();
                        msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                        throw new RestException(statusCode, msg);
                    }
                }
            } while (!isModified);

        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return Arrays.asList(RemotePathGroupObjectIdUtil.makeObjectIdForRemotePathGroup(rcuObj));
    }

    private boolean hasReachedMaxTime() {
        // Integer division of the stop() value. For example, 36,000,000 gives 36000, then 600,
        // then 25, which exceeds 24 and stops polling. Any value that gives 24 or less lets
        // polling go on.
        long difftime = timewatch.stop()/1000/60/24;
        if (difftime > 24) {
            // Maximum configured time taken for completion
            return true;
        }
        return false;
    }

    private boolean compareRemotePathGroupIdWithTemplate(Rcu rcu ,
                   ModifyRemotePathGroupTemplate template) {
        // Serial number and group ID must match exactly, while the storage type ignores case. A
        // null template value never matches, because equals(null) is false.
        if (rcu.getRemoteSerialNumber().equals(template.getRemoteSerialNumber()) 
            && rcu.getRemoteStorageTypeId().equalsIgnoreCase(template.getRemoteStorageTypeId()) 
            && rcu.getPathGroupId().equals(template.getPathGroupId())) {
            return true;
        } else {
            return false;
        }

    }

    private boolean checkRemotePathGroupNotNull(Rcu rcu) {
        if (rcu.getRemoteSerialNumber() != null
            && rcu.getRemoteStorageTypeId() != null 
            && rcu.getPathGroupId() != null) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkRemotePathGroupIsModified(Rcu rcu, ModifyRemotePathGroupTemplate
                      template) {
        // A group counts as modified only when all three option values equal the template's. One
        // stale value keeps the loop polling.
        if ((rcu.getMinNumOfPaths().equals(template.getMinNumOfPaths()))
            && (rcu.getTimeoutValueForRemoteIOInSeconds().equals(
                template.getTimeoutValueForRemoteIOInSeconds()))
            && (rcu.getRoundTripTimeInMilliSeconds().equals(
                template.getRoundTripTimeInMilliSeconds())) ) {
            return true;
        } else {
            return false;
        }

    }

}
