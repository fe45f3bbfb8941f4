/*
 * Creates one or more journals over the RAID manager channel, in template order, and returns the
 * journal IDs handled. For each template it refuses an ID that is already listed, registers the
 * journal with its LDEVs, then polls until the journal is listed. All templates share one channel
 * opened with the job's authentication, and they also share the TimeWatch field, which is
 * restarted for each template. setup must be called before executeJob, and the first failure
 * propagates and stops the remaining templates.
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
 * Job to work CreateJournalJob
 */
public class CreateJournalJob extends DefaultJob {

    /**
     * Set by setup. executeJob iterates it directly, so it must be non-null before the job runs.
     */
    private List<CreateJournalTemplete> templates;
    /**
     * Passed to Thread.sleep, so the value is in milliseconds: 15000 is 15 seconds between
     * lookups.
     */
    private static final int CHECK_STATUS_SEC = 15000;
    /**
     * Restarted before each template's polling loop, and hasReachedMaxTime reads it, so that
     * method only works after this assignment.
     */
    private TimeWatch tw = null;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateJournalJob.class);
    /**
     * Constructor<br>
     * @param resoruceType targeted resource
     * @param rip RIP manager's context
     * @param auth Authentication
     * @param query Rest query
     */
    public CreateJournalJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        this.setIsUsedCommandStatus(true);
    }

    /**
     * @param templates
     *          templates
     */
    public void setup(List<CreateJournalTemplete> templates) {
        this.templates = templates;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

            Object[] logParam = new Object[] { "context=" + context };
            logger.beginMethod(METHOD_NAME, logParam);
            List<String> ret = new ArrayList<String>();
            for (CreateJournalTemplete template : templates) {
                String varJournalId = template.getVarJournalId();
                String varLdevId = template.getVarLdevId();
                String varCount = template.getVarCount();
                LogMsg msg = null;
                int statusCode = 0;

                GetJournalLogic logic = new GetJournalLogic();
                logic.setFilterParameter(Integer.valueOf(varJournalId));
                logic.setFilterEnabled(true);

                List<Journal> beforeJobFilteredJournals;
                try {
                    // An ID already listed fails with the conflict message before any
                    // configuration command is sent. A non-numeric ID fails earlier, in
                    // Integer.valueOf, with NumberFormatException.
                    beforeJobFilteredJournals = logic.getJournalsBasicInfo(session, true, true);
                    if (!beforeJobFilteredJournals.isEmpty()) {
                        msg = RipMessage.get().REST_JOURNAL_JOURNALID_CONFLICT(Integer.parseInt(varJournalId));
                        throw new RipException(msg);
                    }

                    // The raidcfg commands run in this order: set ssb, register jnl, query ssb,
                    // set ssb.
                    session.createRaidCfg().set("ssb").execute(0);

                    List<String> commandList = new ArrayList<>();
                    commandList.add("-pjid");
                    commandList.add(varJournalId);
                    commandList.add("-pldev");

                    // With no count, varLdevId is split on spaces and each token becomes its own
                    // argument, e.g. "10 11" gives -pjid 5 -pldev 10 11. With a count, it is a
                    // single start ID: -pjid 5 -pldev 10 -pcnt 3.
                    if (varCount == null) {
                        String[] ldevIds = varLdevId.split(" ");
                        for (String ldevId : ldevIds) {
                            commandList.add(ldevId);
                        }
                    } else {
                        commandList.add(varLdevId);
                        commandList.add("-pcnt");
                        commandList.add(varCount);
                    }

                    String[] commandListArray = commandList.toArray(new String[commandList.size()]);
                    session.createRaidCfg().register("jnl", (Object[]) commandListArray).execute(0);

                    session.createRaidCfg().query("ssb").execute(0);
                    session.createRaidCfg().set("ssb").execute(0);

                    // call jnl query to check status
                    tw = new TimeWatch();
                    List<Journal> afterJobFilteredJournals = null;
                    // Polls every 15 s until the new journal appears. An interrupt ends the job with
                    // an error.
                    do {
                        // Checked before every lookup, so the loop ends even if the journal never
                        // appears. statusCode is still 0 when this exception is built.
                        if (hasReachedMaxTime()) {
                            msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                            throw new RestException(statusCode, msg);
                        }
                        logic.setFilterParameter(Integer.valueOf(varJournalId));
                        logic.setFilterEnabled(true);
                        afterJobFilteredJournals = logic.getJournalsBasicInfo(session, false, false);
                        if (afterJobFilteredJournals.isEmpty()) {
                            try {
                                Thread.sleep(CHECK_STATUS_SEC);
                            } catch (InterruptedException e1) {
                                // Restores the interrupt flag before failing, so code further up
                                // the stack can still see the interruption.
                                Thread.currentThread().interrupt();
                                msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                                throw new RestException(statusCode, msg);
                            }
                        }

                    } while (afterJobFilteredJournals.isEmpty());


                } catch (RaidManagerException e1) {
                    JournalMsgIdSelector journalMsgIdSelector = new JournalMsgIdSelector(e1);
                    SsbCode ssbCode = e1.getSsbCode();
                    // An exception with an SSB code whose ssb1 and ssb2 are both present is
                    // rethrown unchanged. Otherwise JournalMsgIdSelector picks the message and
                    // error code, and StatusCodeAnalyser turns that code into the HTTP status.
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
                    // Runs even when the step throws, but ret is only returned once every template
                    // has succeeded.
                    ret.add(varJournalId);
                }
            }
            return ret;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * @return whether the status polling has run out of time
     */
    private boolean hasReachedMaxTime() {
        // The stop() value is cut down by integer division by 1000, 60 and 24, and the limit
        // counts as reached when the result exceeds 24. That happens once stop() returns
        // 36,000,000 or more: 36,000,000 gives 25, while 35,999,999 gives 24.
        long difftime = tw.stop();
        difftime = difftime / 1000 / 60 / 24;
        if (difftime > 24) {
            return true;
        }
        return false;
    }

}
