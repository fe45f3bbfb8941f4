/*
 * Assigns an MP blade to a journal on the storage system. The constructor takes the journal ID
 * from the request's object-ID model and the blade ID from its body template. executeJob issues a
 * "jnl" set with both IDs through a general channel and returns the journal's object ID. A
 * RaidManagerException is translated by its SSB code into a RestException, a RestRetryException,
 * or a rethrow of the original.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;

import java.util.List;

/**
 * Job that assigns an MP blade to a journal
 */
public class JournalAssignMpBladeJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JournalAssignMpBladeJob.class);
    /**
     * Both IDs are set once in the constructor by unboxing Integer values, so a null ID in the
     * request throws during construction.
     */
    private final int journalId;
    private final int mpBladeId;

    /**
     * <p>Constructor for the journal MP blade assignment job</p>
     *
     * @param resourceType resourceType
     * @param rip RipManagerContext
     * @param query RestQuery
     */
    public JournalAssignMpBladeJob(String resourceType, RipManagerContext rip, RestQuery query) {
        super(resourceType, rip, query.getAuthentication(), query);
        JournalObjectIdModel journalModel = (JournalObjectIdModel) query.getObjectIdModel();
        JournalAssignMpBladeModel model = (JournalAssignMpBladeModel) query.getTemplate();
        journalId = journalModel.getJournalId();
        mpBladeId = model.getMpBladeId();
    }

    /**
     * <p>JournalAssignMpBladeJob executeJob</p>
     *
     * @param context JobContext
     * @return List&lt;String&gt;
     * @throws RipException Fail to communicate
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME, "jobContext=" + context);
        // try-with-resources closes the channel before the result is built, whether the set
        // succeeds or fails.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            session.createRaidCfg()
                .set("jnl", "-pjid", journalId, "-pmp", mpBladeId)
                .execute(0);
        } catch (RaidManagerException ex) {
            // The helper throws on every path, so toObjectId is reached only after the set
            // succeeded.
            throwExceptionWithAptMessage(ex);
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return toObjectId(journalId);
    }

    /**
     * Maps these SSB pairs: 2E00/5000 to a 400 naming the journal ID, 2E00/8301 to a 400 naming
     * the blade ID, 2E10/8300 to a 500 naming the blade ID, 2E11/9400 to a retry exception, and
     * 2E21/5000 to a 404. A missing SSB code or any other pair rethrows the original exception.
     */
    @SuppressWarnings("deprecation")
    void throwExceptionWithAptMessage(RaidManagerException ex) throws RestException, RaidManagerException {

        // common error
        if (ex.getSsbCode() == null) {
            throw ex;
        }
        else if (ex.getSsbCode().isSameSsbAs("2E00", "5000")) {
            throw new RestException(400, RipMessage.get().REST_JOURNAL_ID_IS_WORNG(journalId), ex);
        }
        else if (ex.getSsbCode().isSameSsbAs("2E00", "8301")) {
            throw new RestException(400, RipMessage.get().REST_MP_BLADE_ID_IS_WORNG(mpBladeId), ex);

        }else if (ex.getSsbCode().isSameSsbAs("2E10", "8300")) {
            throw new RestException(500, RipMessage.get().REST_MP_BLADE_ID_IS_WORNG(mpBladeId), ex);
        }

        // retry
        else if (ex.getSsbCode().isSameSsbAs("2E11", "9400")) {
            // The only branch that throws RestRetryException instead of RestException.
            throw new RestRetryException(RipMessage.get().COMMON_STORAGE_BUSY_ERROR(), ex);
        }

        // other error
        else if (ex.getSsbCode().isSameSsbAs("2E21", "5000")) {
            throw new RestException(404, RipMessage.get().DMN_RMCLI_EX_INVARG(), ex);
        }
        throw ex;
    }
}
