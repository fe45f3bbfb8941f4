/*
 * Handles the pool expand action. It confirms that the pool named in the URL exists, classifies
 * the pool from its mode, and joins the body's LDEV selection into one string. It then hands a
 * filled ExpandPoolTemplate to an ExpandPoolJob, which is returned inside an AsyncHttpResult. Pool
 * lookups go through the shared GetPoolLogic field over a channel opened for each call and closed
 * by try-with-resources before the job is built. getDataObject repeats the existence check and
 * returns a template whose LDEV fields are all null. The constructor registers a PoolValidator and
 * turns on locking.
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
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ExpandPoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ExpandPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.GetPoolLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * POST /objects/pools/{object_id}/actions/expand/invoke
 */
public class ExpandInvokeAction extends DefaultAction {

    /**
     * Shared by invokeAsync and getDataObject for every pool query.
     */
    private GetPoolLogic logic = new GetPoolLogic();
    /**
     * Internal codes for the two pool families recognised from pool mode; invokeAsync maps them to
     * the option strings dp_pool and snap_pool.
     */
    private static final int DPPOOL_CONST = 1;
    private static final int SNAPSHOT_CONST = 2;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExpandInvokeAction.class);

    public ExpandInvokeAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.PoolExpand, rip, resourceType);
        // Registers PoolValidator for PoolHandler and this action's resource type.
        validationManager.registerValidator(new ValidatorTypeInfo(PoolHandler.class, resourceType),
                new PoolValidator());
        enableLock();
    }

    @SuppressWarnings({ "PMD.ExceptionAsFlowControl" })
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        try {
            // get parameters from URL parameters
            PoolObjectIdModel poolModel = (PoolObjectIdModel) query.getObjectIdModel();
            // The id is compared as a string against each listed pool, so an id of 5 matches a
            // pool whose id prints as 5.
            String poolId = poolModel.getPoolId().toString();

            // get template parameters from request body
            @SuppressWarnings("unchecked")
            ExpandPoolTemplate poolbody = ((ActionTemplateBodyModel<ExpandPoolTemplate>) query.getBodyRootModel())
                    .getParameters();

            Integer[] ldevIds = poolbody.getLdevIds();
            Integer startLdevId = poolbody.getStartLdevId();
            Integer endLdevId = poolbody.getEndLdevId();

            // -1 means no mode has matched; it stays -1 if the pool's mode is in neither set, and
            // optAddPool then stays null.
            int poolType = -1;
            String optAddPool = null;
            Authentication auth = query.getAuthentication();
            boolean poolIdPresent = false;

            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                //check 1 : check if poolId is valid or not
                List<Pool> pools = logic.getPools(session, true, false);
                // An empty pool list gets the same 404 and message as an unknown id.
                if (pools.isEmpty()) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }
                // The loop has no break, so every pool is scanned and a match anywhere sets
                // poolIdPresent.
                for (Pool allPools : pools) {
                    if (poolId.equals(allPools.getPoolId().toString())) {
                        poolIdPresent = true;

                    }
                }
                if (!poolIdPresent) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }
                // A second lookup, getPoolType, supplies the pool modes; the first list is used
                // only to prove existence.
                List<Pool> poolsFetched = logic.getPoolType(session);
                for (Pool allPools : poolsFetched) {
                    if (poolId.equals(allPools.getPoolId().toString())) {

                        // Mode N or S gives DPPOOL_CONST; NT, ST, NF or SF give SNAPSHOT_CONST;
                        // the first matching pool with a known mode ends the loop.
                        if ("N".equals(allPools.getPoolMode()) || "S".equals(allPools.getPoolMode())) {
                            poolType = DPPOOL_CONST;
                            break;
                        } else if ("NT".equals(allPools.getPoolMode()) || "ST".equals(allPools.getPoolMode())
                                || "NF".equals(allPools.getPoolMode()) || "SF".equals(allPools.getPoolMode())) {
                            poolType = SNAPSHOT_CONST;
                            break;
                        }

                    }
                }
            }
            // Done after the channel closes, since only the computed poolType is needed here.
            if (DPPOOL_CONST == poolType) {
                optAddPool = "dp_pool";
            } else if (SNAPSHOT_CONST == poolType) {
                optAddPool = "snap_pool";
            }

            // create variables
            String varLdevId = null;
            // An explicit ldevIds list takes precedence over the range; for example [10, 11, 12]
            // becomes "10 11 12".
            if (ldevIds != null && ldevIds.length != 0) {
                varLdevId = StringUtils.join(ldevIds, " ");
            } else
            if (null != endLdevId) {
                // Without a list, a range needs endLdevId; start 100 and end 105 give "100-105".
                // If neither is given, varLdevId stays null.
                varLdevId = startLdevId.toString() + "-" + endLdevId.toString();
            }
            // A new template carries only the derived values, not the request body's own fields.
            ExpandPoolTemplate temp = new ExpandPoolTemplate();
            temp.setOptAddPool(optAddPool);
            temp.setVarPoolId(poolId);
            temp.setVarLdevId(varLdevId);
            // create job to execute template
            ExpandPoolJob job = new ExpandPoolJob(resourceType, rip, auth, query);
            job.setup(temp);

            // Only setup is called on the job here; the result wraps it for the asynchronous
            // response.
            return new AsyncHttpResult(job);
        } finally {
            // Runs on normal return and on any exception thrown inside the try, so each begin
            // entry is paired with an end entry.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public ExpandPoolTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel) query.getObjectIdModel();
        String poolId = poolObjectIdModel.getPoolId().toString();

        ExpandPoolTemplate template = new ExpandPoolTemplate();
        Authentication auth = query.getAuthentication();

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            //check 1 : check if poolId is valid or not
            boolean poolIdPresent = false;
            // Same existence check as invokeAsync, except that an empty list reaches the 404
            // through poolIdPresent staying false.
            List<Pool> pools = logic.getPools(session, true, false);
            for (Pool allPools : pools) {
                if (poolId.equals(allPools.getPoolId().toString())) {
                    poolIdPresent = true;
                }
            }
            if (!poolIdPresent) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }

            // The nulls are set only when the pool matches, which the check above has already
            // ensured.
            for (Pool poolForCheck : pools) {
                if (poolId.equals(poolForCheck.getPoolId().toString())) {
                    // set the default values to be the same as the default values of POST
                    template.setLdevIds(null);
                    template.setStartLdevId(null);
                    template.setEndLdevId(null);
                }
            }
        } catch (RipException e) {
            throw e;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The template is returned after the channel has closed.
        return template;
    }

    @Override
    protected void registerValidationManager() {
        // Makes this action's validation manager a PoolValidationManager for its resource type.
        this.validationManager = new PoolValidationManager(this.resourceType);
    }

}
