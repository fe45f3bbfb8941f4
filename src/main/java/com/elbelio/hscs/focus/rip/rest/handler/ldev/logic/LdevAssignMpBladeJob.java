package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;

import java.util.List;

/**
 * Class: LdevAssignMpBladeJob
 * <p>
 * This class is used for the assign-mp-blade.
 * </p>
 * 
 * LdevAssignMpBladeJob is the execution class of assign-mp-blade.
 */
public class LdevAssignMpBladeJob extends DefaultJob {

    /** Logger instance */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevAssignMpBladeJob.class);

    /** The LDEV ID */
    private final int ldevId;
    /** The MP Blade ID */
    private final int mpBladeId;

    /**
     * The constructor of LdevAssignMpBladeJob
     * 
     * @param resourceType
     *            the resource type of this job
     * @param rip
     *            the information of RIP instance for getting operation.
     * @param query
     *            query of rest
     */
    public LdevAssignMpBladeJob(String resourceType, RipManagerContext rip, RestQuery query) {
        // The authentication is taken from the query, so the job runs with the caller's
        // credentials.
        super(resourceType, rip, query.getAuthentication(), query);
        // The casts assume the query comes from the assign-mp-blade route. Any other object or
        // template type throws ClassCastException.
        LdevObjectIdModel LdevModel = (LdevObjectIdModel) query.getObjectIdModel();
        LdevAssignMpBladeModel model = (LdevAssignMpBladeModel) query.getTemplate();

        this.ldevId = LdevModel.getLdevId();
        // Auto-unboxing throws NullPointerException if mpBladeId was omitted from the body.
        this.mpBladeId = model.getMpBladeId();
    }

    /**
     * Executing an assign the MP Blade ID to LDEV.
     * 
     * @param context
     *            context of the job
     * @return the object ID of the LDEV
     * @throws RipException
     *             A top-level exception of this exception
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = { "jobContext=" + context };
        logger.beginMethod(METHOD_NAME, logParam);
        // Try-with-resources closes the channel even when raidcom fails.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // Runs raidcom with arguments "ldev -pldev <id> -pmp <blade>", where 0 is the argument
            // passed to execute.
            session.createRaidCfg().set("ldev", "-pldev", ldevId, "-pmp", mpBladeId).execute(0);
        } catch (RaidManagerException ex) {
            // This call always throws, so the return below runs only on success.
            throwExceptionWithAptMessage(ex);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The result is the LDEV's object ID, not the blade ID.
        return toObjectId(ldevId);
    }

    /**
     * Throw a RestException with appropriate message based on a RaidManagerException.
     * 
     * @param ex
     *            A RaidManagerException
     * @throws RestException
     *             An exception with appropriate message based on a RaidManagerException
     * @throws RaidManagerException
     */
    void throwExceptionWithAptMessage(RaidManagerException ex) throws RestException, RaidManagerException {
        // Without an SSB code the error cannot be classified, so it is rethrown unchanged.
        if (ex.getSsbCode() == null) {
            throw ex;
        } else if (ex.getSsbCode().isSameSsbAs("2E00", "0000")) {
            throw new RestException(404, RipMessage.get().DMN_RMCLI_EX_INVARG(), ex);
        } else if (ex.getSsbCode().isSameSsbAs("2E00", "8301")) {
            throw new RestException(400, RipMessage.get().REST_MP_BLADE_ID_IS_WORNG(mpBladeId), ex);
        } else if (ex.getSsbCode().isSameSsbAs("2E01", "8300")) {
            throw new RestException(400,
                    RipMessage.get().REST_MP_BLADE_ID_IS_WORNG(mpBladeId), ex);
        } else if (ex.getSsbCode().isSameSsbAs("2E20", "0000")) {
            throw new RestException(404, RipMessage.get().DMN_RMCLI_EX_INVARG(), ex);
        } else if (ex.getSsbCode().isSameSsbAs("2E20", "8300")) {
            throw new RestException(404, RipMessage.get().REST_MP_BLADE_NOT_EXIST(mpBladeId), ex);
        } else {
            // Unmatched SSB codes propagate as the original RaidManagerException.
            throw ex;
        }
    }
}
