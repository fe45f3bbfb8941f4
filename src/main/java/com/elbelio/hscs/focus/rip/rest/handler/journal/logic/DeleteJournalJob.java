/*
 * Deletes one journal over the RAID manager channel, waits until it is no longer listed, and
 * returns a one-element list holding its ID. setup must supply the journal ID before executeJob
 * runs. The flow matches CreateJournalJob: configuration commands, a polling loop bounded by
 * hasReachedMaxTime, and the same mapping of RaidManagerException to RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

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
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

/**
 * Job to work DeleteJournalJob
 */
public class DeleteJournalJob extends DefaultJob {

    /**
     * Used as text in the delete command and parsed with Integer.valueOf for the lookup filter, so
     * it must be numeric.
     */
    private String journalId;
    private static final int CHECK_STATUS_SEC = 15000;
    /**
     * Log entries from this job are recorded under the CreateJournalJob logger.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateJournalJob.class);
    private TimeWatch tw = null;

    /**
     * Constructor<br>
     * @param resoruceType targeted resource
     * @param rip RIP manager's context
     * @param auth Authentication
     * @param query Rest query
     */
    public DeleteJournalJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        this.setIsUsedCommandStatus(true);
    }

    /**
     * @param jnlId journal ID
     */
    public void setup(String jnlId) {
        this.journalId = jnlId;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

            Object[] logParam = new Object[] { "context=" + context };
            logger.beginMethod(METHOD_NAME, logParam);
            List<String> ret = new ArrayList<String>();
            LogMsg msg = null;
            int statusCode = 0;
            try {
                session.createRaidCfg().set("ssb").execute(0);
                // Issues raidcfg delete jnl -pjid with the stored ID. It is wrapped in the same
                // ssb set and query commands, in the same order, used when creating a journal.
                session.createRaidCfg().delete("jnl", "-pjid", this.journalId).execute(0);
                session.createRaidCfg().query("ssb").execute(0);
                session.createRaidCfg().set("ssb").execute(0);
                GetJournalLogic logic = new GetJournalLogic();
                logic.setFilterParameter(Integer.valueOf(journalId));
                logic.setFilterEnabled(true);

                tw = new TimeWatch();
                List<Journal> filteredJournal = null;
                // Polls every 15 s until the journal no longer appears. An interrupt ends the job
                // with an error.
                do {
                    // Checked before each lookup, so a journal that never disappears still ends
                    // the job. statusCode is 0 at this point.
                    if (hasReachedMaxTime()) {
                        msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                        throw new RestException(statusCode, msg);
                    }
                    // The filter limits the result to this journal ID, so a non-empty list means
                    // the deletion is not yet visible and the loop sleeps, then retries.
                    filteredJournal = logic.getJournalsBasicInfo(session, false, false);
                    if (!filteredJournal.isEmpty()) {
                        try {
                            Thread.sleep(CHECK_STATUS_SEC);
                        } catch (InterruptedException e1) {
                            Thread.currentThread().interrupt();
                            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                            throw new RestException(statusCode, msg);
                        }
                    }
                } while (!filteredJournal.isEmpty());
            } catch (RaidManagerException e1) {
                JournalMsgIdSelector journalMsgIdSelector = new JournalMsgIdSelector(e1);
                SsbCode ssbCode = e1.getSsbCode();
                // An SSB code with both ssb1 and ssb2 present is rethrown as is. Any other
                // RaidManagerException is turned into a RestException whose status comes from the
                // selector's error code.
                if (e1.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                    throw e1;

                } else {
                    journalMsgIdSelector.errCodeAnalizer();
                    msg = journalMsgIdSelector.getMsg();
                    statusCode = StatusCodeAnalyser.getHttpStatusCode(journalMsgIdSelector.getErrorCode());
                    // raise exception
                    throw new RestException(statusCode, msg, e1);
                }
            } finally {
                // Added even when an exception leaves the block, but the list is only returned on
                // success.
                ret.add(String.valueOf(this.journalId));
            }
            return ret;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * @return flag
     */
    private boolean hasReachedMaxTime() {
        // Uses the same limit as CreateJournalJob: true once tw.stop() returns at least
        // 36,000,000, e.g. 36,000,000 / 1000 / 60 / 24 = 25, which exceeds 24.
        long difftime = tw.stop();
        difftime = difftime / 1000 / 60 / 24;
        if (difftime > 24) {
            return true;
        }
        return false;
    }


}
