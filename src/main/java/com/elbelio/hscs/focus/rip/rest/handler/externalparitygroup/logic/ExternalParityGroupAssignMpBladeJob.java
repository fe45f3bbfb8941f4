/*
 * Assigns an external parity group to an MP blade through one raidcfg "set egrp" call and turns
 * known failure codes into REST errors. The constructor reads the group ID from the query's
 * object-ID model and the blade ID from its body template, then keeps the query. executeJob opens
 * a channel, runs the command and, on a RaidManagerException, hands it to
 * throwExceptionWithAptMessage, which maps SSB code pairs to HTTP status codes and messages.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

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
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;

import java.util.Arrays;
import java.util.List;

public class ExternalParityGroupAssignMpBladeJob extends DefaultJob {

    
    /**
     * a logger
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalParityGroupAssignMpBladeJob.class);

    /**
     * the external parity group id which is wanted to be assigned
     */
    private final String parityGroupId;
    
    /**
     * the MP blade ID to which the targeted parity-group is assigned to.
     */
    private final int mpBladeId;
    
    /**
     * a REST query
     */
    private final RestQuery query;
    
    
    /**
     * constructor
     * 
     * @param resourceType    a resource type
     * @param rip             a RipManagerContext
     * @param query           a RestQuery
     */
    public ExternalParityGroupAssignMpBladeJob(String resourceType, RipManagerContext rip
            , RestQuery query) {
        // The query supplies the authentication for the base job and is also kept in a field, so
        // the same request data backs both the channel and the error messages.
        super(resourceType, rip, query.getAuthentication(), query);
        // Both casts assume the query was built for this action; another object-ID or template
        // type fails here with a ClassCastException, before any job runs.
        ExternalParityGroupObjectIdModel objectid = (ExternalParityGroupObjectIdModel)query.getObjectIdModel();
        ExternalParityGroupAssignMpBladeModel model = (ExternalParityGroupAssignMpBladeModel)query.getTemplate();
        this.parityGroupId = objectid.getExternalParityGroupId();
        // The template's Integer is unboxed into an int here, so the blade ID is fixed when the
        // job is built. The model declares a range of 0 to 15 for it.
        this.mpBladeId = model.getMpBladeId();
        // Kept only for the unsupported-API message, which needs the request path, the original
        // HTTP method and the storage device ID.
        this.query = query;
    }


    /**
     * executeJob method which assigns mpBlade to the external parity group
     * 
     * @param jobContext    a job context
     * @return              a list contains external parity group id
     */
    @Override
    public List<String> executeJob(JobContext jobContext) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = new Object[] { "jobContext=" + jobContext };
        logger.beginMethod(METHOD_NAME, logParam);

        // try-with-resources closes the channel whether the command succeeds or throws.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

            session.createRaidCfg().set("egrp", "-pegrp", parityGroupId, "-pmp", mpBladeId).execute(0);

        } catch (RaidManagerException ex) {
            
            // Every path of throwExceptionWithAptMessage throws, so control never leaves this
            // catch normally and the return below runs only after a successful set.
            throwExceptionWithAptMessage(ex);

        } finally {
            logger.endMethod(METHOD_NAME);
        }

        // Arrays.asList gives a fixed-size list holding the single group ID.
        return Arrays.asList(parityGroupId);
    }
    
    
    /**
     * throwExceptionWithAptMessage method
     * 
     * @param ex    RaidManagerException
     * 
     * @throws RestException
     */
    void throwExceptionWithAptMessage(RaidManagerException ex) throws RestException, RaidManagerException {
        
        // Without an SSB code nothing can be matched, so the original exception is rethrown
        // unchanged.
        if (ex.getSsbCode() == null) {
            throw ex;
        }
        
        // Checks run in order and the first match throws. Both the 2E00/4100 and 2E20/4100 pairs
        // become a 404 with the generic invalid-argument message.
        if (ex.getSsbCode().isSameSsbAs("2E00", "4100")) {
            throw new RestException(404, RipMessage.get().DMN_RMCLI_EX_INVARG(), ex);
        }
        
        if (ex.getSsbCode().isSameSsbAs("2E00", "8301")) {
            // The 400 messages here and below embed the requested blade ID, so the caller sees
            // which value was rejected.
            throw new RestException(400, RipMessage.get().REST_MP_BLADE_ID_IS_WORNG(mpBladeId), ex);
        }
        
        if (ex.getSsbCode().isSameSsbAs("2E10", "8300")) {
            throw new RestException(400, RipMessage.get().REST_MP_BLADE_IS_BLOCKED(mpBladeId), ex);
        }
        
        if (ex.getSsbCode().isSameSsbAs("2E20", "4100")) {
            throw new RestException(404, RipMessage.get().DMN_RMCLI_EX_INVARG(), ex);
        }
        
        if (ex.getSsbCode().isSameSsbAs("2E20", "8300")) {
            throw new RestException(400, RipMessage.get().REST_MP_BLADE_NOT_EXIST(mpBladeId), ex);
        }
        
        // This pair is reported as a 500 that names the request path, the HTTP method and the
        // storage device ID.
        if (ex.getSsbCode().isSameSsbAs("2EDA", "00F1")) {
            throw new RestException(500,
                    RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                            query.getJobQueryData().getPath()
                            , query.getJobQueryData().getOriginalHttpMethod()
                            , query.getStorage().getDevId()), ex);
        }
        // Any SSB pair not listed above propagates as the original RaidManagerException.
        throw ex;
    }
    
}
