/*
 * Deletes one remote path group through a RAID manager channel, then polls a lookup until it no
 * longer reports the group. The caller builds the job with a GetRemotePathGroupLogic and must call
 * setup with a DeleteRemotePathGroupTemplate before executeJob runs. executeJob reads the serial
 * number, storage type id and path group id from that template. The result is a one-element list
 * holding the object id built from those three template values.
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
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteRemotePathGroupJob extends DefaultJob {

    private DeleteRemotePathGroupTemplate template;

    /**
     * A new watch is created on every executeJob run, and hasReachedMaxTime reads it on each
     * polling pass.
     */
    private TimeWatch timewatch = null;

    private GetRemotePathGroupLogic logic = null;

    /** The logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteRemotePathGroupJob.class);
    
    /**
     * Passed to Thread.sleep, so each polling pass waits 15000 milliseconds, that is 15 seconds.
     */
    private static final int CHECK_STATUS_SEC = 15000;

    public DeleteRemotePathGroupJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query, GetRemotePathGroupLogic logic) {
        super(resoruceType, rip, auth, query);
        setIsUsedCommandStatus(true);
        this.logic = logic;
    }

    public void setup(DeleteRemotePathGroupTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = {"JobContext=" + context};
        logger.beginMethod(METHOD_NAME, logParam);

        List<String> ret =  new ArrayList<String>();
        LogMsg msg = null;
        int statusCode = 0;
        
        /** initialize variables**/
        boolean isDeleted = false;
        timewatch = new TimeWatch();
        Rcu rcu = null;

        // The channel is opened with try-with-resources, so it is closed whether polling ends
        // normally or by an exception.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);){
        	// Only the delete command gets the edited serial number; the polling lookup takes the
        	// template's raw value and edits it itself.
        	String editRemoteSerialNumber = RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(template.getRemoteStorageTypeId(), 
        			template.getRemoteSerialNumber());
            session.createRaidCfg().set("ssb").execute(0);
        	session.createRaidCfg().delete("rcu", "-pcuf", editRemoteSerialNumber, 
        			template.getRemoteStorageTypeId(), template.getPathGroupId()).execute(0);
        	session.createRaidCfg().query("ssb").execute(0);
        	session.createRaidCfg().set("ssb").execute(0);
        	
            // Poll until the path group is no longer reported
            do {
            	// The limit is checked before each lookup, so a group that keeps being reported
            	// ends in a RestException carrying status code 0.
            	if(hasReachedMaxTime()) {
                	msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                	throw new RestException(statusCode, msg);
                }
            	// Passing isDelete as true stops the lookup from building an object id; the
            	// substitution id is null.
            	rcu = logic.getRemotePathsForSpecifiedPathGroup(session, template.getRemoteSerialNumber(), template.getRemoteStorageTypeId(),
            			template.getPathGroupId().toString(), true, null);
            	// isDeleted becomes true only when checkIsNull judges the lookup result null; any
            	// other result, matching the template or not, leaves it false and polling
            	// continues.
            	if(! DataCheckUtils.checkIsNull(rcu)) {
            		if (rcu.getRemoteSerialNumber() != null && rcu.getRemoteStorageTypeId() != null && 
            				rcu.getPathGroupId() != null &&
            				rcu.getRemoteSerialNumber().equals(template.getRemoteSerialNumber()) &&
            				rcu.getRemoteStorageTypeId().equalsIgnoreCase(template.getRemoteStorageTypeId()) &&
            				rcu.getPathGroupId().equals(template.getPathGroupId())) {
                        isDeleted = false;
                    }
            	} else {
            		isDeleted = true;
            	}
            	if (isDeleted == false) {
                    try {
                        // No sleep happens on the pass that finds the group gone.
                        Thread.sleep(CHECK_STATUS_SEC);
                    } catch (InterruptedException e) {
                        // An interrupt ends polling with an error and keeps the interrupt status.
                        Thread.currentThread().interrupt();
                        msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException(statusCode, msg);
                    }
                }
            } while (isDeleted != true);
        } catch (RaidManagerException e) {
            // RAID manager failures from any command or lookup are turned into REST errors by
            // RestExceptionUtil.
            RestExceptionUtil.throwException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        
        // The template values, not the polled result, fill the fields used to build the returned
        // object id.
        rcu.setRemoteSerialNumber(template.getRemoteSerialNumber());
        rcu.setRemoteStorageTypeId(template.getRemoteStorageTypeId());
        rcu.setPathGroupId(template.getPathGroupId());
        ret.add(RemotePathGroupObjectIdUtil.makeObjectIdForRemotePathGroup(rcu));
        return ret;
    }
    
    /**
     * Uses integer division of the watch reading by 1000, 60 and 24, and the result must exceed
     * 24. A reading of 34,560,000 gives 34560, 576, then 24 and returns false, while 36,000,000
     * gives 36000, 600, then 25 and returns true.
     */
    private boolean hasReachedMaxTime() {
        long difftime = timewatch.stop() / 1000 / 60 / 24;
        if (difftime > 24) {
            return true;
        }
        return false;
    }
    
}
