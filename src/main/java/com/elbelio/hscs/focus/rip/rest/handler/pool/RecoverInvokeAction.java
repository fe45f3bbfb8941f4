/*
 * Checks that a storage pool can be recovered and then starts an asynchronous recover job for it.
 * invokeAsync opens a channel with the caller's authentication and lists the pools. It answers 404
 * when the list is empty or lacks the target id, and 412 when the pool's status is POLN or POLF,
 * or POLS with a used capacity rate of 100. Otherwise it sets up a RecoverPoolJob for the pool id
 * and returns it wrapped in an AsyncHttpResult. The constructor registers a PoolValidator on the
 * validation manager and enables locking for this action.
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
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.GetPoolLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.RecoverPoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;

import java.util.List;

/**
 * ================================= The Pool Recover with Invoke-Action Handler
 * ================================
 */
public class RecoverInvokeAction extends DefaultAction {

    /**
     * Instance field shared by every call on this handler; only its getPools listing is used here.
     */
    private GetPoolLogic logic = new GetPoolLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RecoverInvokeAction.class);

    public RecoverInvokeAction(RipManagerContext rip, String resourceType) {
        // Binds this handler to the PoolRecover action definition for the given resource type.
        super(RestActionDef.ObjectActions.PoolRecover, rip, resourceType);
        // The validator is keyed by PoolHandler and the resource type, and is registered on the
        // manager that registerValidationManager supplies.
        validationManager.registerValidator(new ValidatorTypeInfo(PoolHandler.class, resourceType),
            new PoolValidator());

        enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {

        final String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });
        // The cast requires the routed object id to be a PoolObjectIdModel. The id is turned into
        // a string, and all later matching is done on the string forms of the ids.
        PoolObjectIdModel poolModel = (PoolObjectIdModel)query.getObjectIdModel();
        String poolId = poolModel.getPoolId().toString();
        Authentication auth = query.getAuthentication();
        // Set to true by the first scan when any listed pool has the same id string; if it is
        // still false, the request fails with 404.
        boolean poolIdPresent = false;
        try {

            /*
             * Get all pools and check the status of the target pool.
             */
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                List<Pool> pools = logic.getPools(session, true, false);

                // An empty listing is refused with the same invalid-argument message and 404 as an
                // unknown id.
                if (pools.isEmpty()) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                // The scan does not stop at the first match; a repeated id only sets the flag
                // again.
                for (Pool allPools : pools) {
                    if (poolId.equals(allPools.getPoolId().toString())) {
                        poolIdPresent = true;
                    }
                }

                if (!poolIdPresent) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);

                } else {

                    for (Pool allPools : pools) {
                        if (poolId.equals(allPools.getPoolId().toString())) {

                            // Status is compared by enum constant name; a matching pool in POLN or
                            // POLF is refused with 412 whatever its capacity.
                            if ("POLN".equals(allPools.getPoolStatus().name())
                                || "POLF".equals(allPools.getPoolStatus().name())) {
                                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(poolId);
                                throw new RestException(412, msg);
                            }

                            else if ("POLS".equals(allPools.getPoolStatus().name())
                                && allPools.getUsedCapacityRate().intValue() == 100) {
                                // POLS alone is refused only at a used capacity rate of exactly
                                // 100 after intValue. For example, a POLS pool at 99 passes and
                                // one at 100 gets 412.
                                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(poolId);
                                throw new RestException(412, msg);
                            }
                        }
                    }
                }

                /*
                 * Create and setup job
                 */
                RecoverPoolJob job = new RecoverPoolJob(resourceType, rip, auth, query);
                // The job is set up while the channel is still open. The try-with-resources closes
                // the channel when the return below leaves the block.
                job.setup(poolId);

                /*
                 * Return AsyncHttpResult instance
                 */
                return new AsyncHttpResult(job);
            }

        } finally {
            // Runs on every exit, including the 404 and 412 exceptions, so the begin and end log
            // entries stay paired.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        // Supplies a PoolValidationManager built for this handler's resource type.
        validationManager = new PoolValidationManager(resourceType);
    }

}
