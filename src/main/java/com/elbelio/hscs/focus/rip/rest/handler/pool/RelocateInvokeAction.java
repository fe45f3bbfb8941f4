/*
 * Validates and launches relocation of tiered (HDT) pools. invokeAsync reads the pool id from the
 * object id and the operation type from the action body, then fetches the pool with getHdtPools on
 * a channel opened with the caller's authentication. It answers 404 when no pool comes back, and
 * 412 when the pool type is not HDT or the action mode is AUT. It then copies the id and operation
 * type into a fresh RelocatePoolTemplate and returns a RelocatePoolJob wrapped in an
 * AsyncHttpResult. getDataObject runs the same lookup and checks, and returns a template that
 * carries no operation type. In both methods, on OEM storage the pool type is translated before
 * the HDT comparison.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.enums.PoolActionMode;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.GetPoolLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.RelocatePoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.RelocatePoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

/**
 * ================================= The Pool Relocate with Invoke-Action Handler
 * ================================
 */
public class RelocateInvokeAction extends DefaultAction {
    /**
     * getHdtPools is the only call that either method makes on this field.
     */
    private GetPoolLogic logic = new GetPoolLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RelocateInvokeAction.class);

    public RelocateInvokeAction(RipManagerContext rip, String resourceType) {
        // Binds this handler to the PoolRelocate action definition for the given resource type.
        super(RestActionDef.ObjectActions.PoolRelocate, rip, resourceType);
        validationManager.registerValidator(new ValidatorTypeInfo(PoolHandler.class, resourceType),
            new PoolValidator());

        enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {

        final String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });
        try {
            PoolObjectIdModel poolModel = (PoolObjectIdModel)query.getObjectIdModel();
            // Kept as an Integer so it can be passed to getHdtPools directly; it is converted to a
            // string only for messages and for the job template.
            Integer poolId = poolModel.getPoolId();
            // Unchecked cast: the body root must be an ActionTemplateBodyModel whose parameters
            // are a RelocatePoolTemplate. Only the operation type is taken from it.
            final RelocatePoolTemplate poolBody =
                ((ActionTemplateBodyModel<RelocatePoolTemplate>)query.getBodyRootModel()).getParameters();
            final String operationType = poolBody.getOperationType();
            Authentication auth = query.getAuthentication();

            /*
             * Check if the HDT pool.
             */
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                // A null result is treated as an unknown pool and answered with 404 and the
                // invalid-argument message.
                Pool pool = logic.getHdtPools(session, poolId);
                if (pool == null) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                // On OEM storage the pool type is rewritten on the fetched Pool object before the
                // comparison, so the HDT check below sees the converted name.
                if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                    pool.setPoolType(ConversionUtil.convertOemToHdsForPoolType(pool.getPoolType()));
                }

                // HDT is compared ignoring case. A pool that is not HDT, or any pool whose action
                // mode is AUT, gets 412 with its id in the message.
                if (!("HDT".equalsIgnoreCase(pool.getPoolType())) || PoolActionMode.AUT.equals(pool.getPoolActionMode())) {
                    LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(poolId.toString());
                    throw new RestException(412, msg);
                }
            }

            /*
             * Create and setup job
             */

            final RelocatePoolTemplate temp = new RelocatePoolTemplate();
            // A new template is built rather than passing the request body on, so the job receives
            // only the pool id as a string and the requested operation type.
            temp.setVarPoolId(poolId.toString());
            temp.setOperationType(operationType);

            // By this point the check channel is already closed; the job is built from the query,
            // the authentication and the template.
            RelocatePoolJob job = new RelocatePoolJob(resourceType, rip, auth, query);
            job.setup(temp);

            /*
             * Return AsyncHttpResult instance
             */
            return new AsyncHttpResult(job);
        } finally {
            // Runs on every exit, including the 404 and 412 exceptions thrown above.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public RelocatePoolTemplate getDataObject(RestQuery query) throws RipException {
        // Applies the same existence, HDT and action-mode checks as invokeAsync, so a pool that
        // cannot be relocated yields 404 or 412 here as well.
        final String METHOD_NAME = "getDataObject";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });
        PoolObjectIdModel poolModel = (PoolObjectIdModel)query.getObjectIdModel();
        Integer poolId = poolModel.getPoolId();
        Authentication auth = query.getAuthentication();

        /*
         * Check if the HDT pool.
         */

        final RelocatePoolTemplate template = new RelocatePoolTemplate();
        try {

            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                Pool pool = logic.getHdtPools(session, poolId);
                if (pool == null) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                    pool.setPoolType(ConversionUtil.convertOemToHdsForPoolType(pool.getPoolType()));
                }

                if (!("HDT".equalsIgnoreCase(pool.getPoolType())) || PoolActionMode.AUT.equals(pool.getPoolActionMode())) {
                    LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(poolId.toString());
                    throw new RestException(412, msg);
                }

                // The returned template has no operation type, and its pool id is never set; the
                // pool only feeds the checks above.
                template.setOperationType(null);
                return template;
            }

        } catch (RipException ex) {
            throw ex;
        } finally {
            // Keeps the begin and end log entries paired whether the template is returned or a
            // RestException escapes.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        // Supplies a PoolValidationManager built for this handler's resource type.
        validationManager = new PoolValidationManager(resourceType);
    }
}
