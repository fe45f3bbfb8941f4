/*
 * Sets a pool's status with raidcfg set pool -psts nml, then polls until the pool no longer
 * reports POLE. executeJob wraps the set command in ssb calls, then fetches all pools through
 * GetPoolLogic every 15 seconds. Polling stops when the matching id shows another status, or fails
 * when hasReachedMaxTime returns true. The tw stopwatch is the state that the loop and that
 * timeout check share.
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
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The RecoverPoolJob class for pool action.<br>
 * This class execute the job.
 */
public class RecoverPoolJob extends DefaultJob {
    /**
     * Passed to Thread.sleep, so each failed poll waits 15,000 ms before the next one.
     */
    private static final int CHECK_STATUS_SEC = 15 * 1000;
    /** Time count of this request */
    private TimeWatch tw = null;
    /** pool id */
    private String poolId;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RecoverPoolJob.class);

    public RecoverPoolJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        setIsUsedCommandStatus(true);
    }

    public void setup(String poolId) {
        this.poolId = poolId;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
            Object[] logParam = {"context=" + context};
            logger.beginMethod(METHOD_NAME, logParam);
            List<String> ret = new ArrayList<>();

            String varPoolId = poolId;
            String varStatus = "nml";
            int statusCode = 0;
            try {
                GetPoolLogic logic = new GetPoolLogic();
                // The ssb calls run in the order set ssb, set pool, query ssb, set ssb, the same
                // order as ModifyPoolUtils.executeChangeDrdCmd.
                session.createRaidCfg().set("ssb").execute(new int[] {0});

                List<String> commandList = new ArrayList<String>();
                commandList.add("-ppid");
                commandList.add(varPoolId);
                commandList.add("-psts");
                commandList.add(varStatus);

                String[] commandListArray = commandList.toArray(new String[commandList.size()]);

                session.createRaidCfg().set("pool", (Object[])commandListArray).execute(new int[] {0});

                session.createRaidCfg().query("ssb").execute(new int[] {0});
                session.createRaidCfg().set("ssb").execute(new int[] {0});

                boolean isPoolRecover = false;

                // Started just before the loop; hasReachedMaxTime reads tw, so it must not run
                // before this line.
                tw = new TimeWatch();

                do {
                    // On timeout the job fails with a RestException carrying statusCode 0 and the
                    // DMN_RMCLI_EX_EWSTOT message.
                    if (hasReachedMaxTime()) {
                        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                        throw new RestException(statusCode, msg);
                    }

                    List<Pool> poolsAll = logic.getPools(session, false, false);
                    for (Pool allPools : poolsAll) {
                        // The pool counts as recovered when the pool with this id reports any
                        // status name other than POLE. If the id is missing from the list, the
                        // loop keeps waiting until the timeout.
                        if (varPoolId.equals(allPools.getPoolId().toString())
                            && !"POLE".equals(allPools.getPoolStatus().name())) {
                            isPoolRecover = true;
                            break;
                        }
                    }
                    if (!isPoolRecover) {
                        try {
                            Thread.sleep(CHECK_STATUS_SEC);
                        } catch (InterruptedException e) {
                            // An interrupt ends the wait with an error and restores the interrupt
                            // flag.
                            Thread.currentThread().interrupt();
                            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                            throw new RestException(statusCode, msg);
                        }
                    }
                } while (!isPoolRecover);
            } catch (RaidManagerException e) {
                RestExceptionUtil.throwException(e);
            } finally {
                // Added even on failure; ret is returned only when no exception leaves the try.
                ret.add(varPoolId);
            }
            return ret;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Judge whether or not it exceeds the time-out of the command.
     *
     * @return When true is given, it is expired
     */
    private boolean hasReachedMaxTime() {
        // The tw.stop() value is divided by 1000, 60 and 24 in integer steps, so the result first
        // exceeds 24 once that value reaches 25 × 1,440,000 = 36,000,000.
        long difftime = (tw.stop() / 1000 / 60 / 24);
        if (difftime > 24L) {
            return true;
        }
        return false;
    }
}
