/*
 * Validates a pool shrink request and launches it as an asynchronous job. invokeAsync lists the
 * pools on a channel opened with the caller's authentication and answers 404 if the list is empty
 * or lacks the target id. It then turns the body's LDEV selection into one string: an explicit
 * ldevIds list joined with spaces, or a start-end range joined with a hyphen. That string and the
 * pool id go through a new ShrinkPoolTemplate into a ShrinkPoolJob, which is returned wrapped in
 * an AsyncHttpResult. getDataObject repeats the existence check, adds a 412 when the pool has
 * fewer than two LDEVs, and returns a template with every LDEV field set to null.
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
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.GetPoolLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ShrinkPoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ShrinkPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * ================================= The Pool Shrink with Invoke-Action Handler
 * ================================
 */
public class ShrinkInvokeAction extends DefaultAction {
    /**
     * Instance field shared by both methods; only its getPools listing is used.
     */
    private GetPoolLogic logic = new GetPoolLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ShrinkInvokeAction.class);

    public ShrinkInvokeAction(RipManagerContext rip, String resourceType) {
        // Binds this handler to the PoolShrink action definition for the given resource type.
        super(RestActionDef.ObjectActions.PoolShrink, rip, resourceType);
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
            // Ids are matched as strings, so each listed pool id is also converted with toString
            // before comparing.
            String poolId = poolModel.getPoolId().toString();
            // Unchecked cast: the body root must be an ActionTemplateBodyModel whose parameters
            // are a ShrinkPoolTemplate.
            final ShrinkPoolTemplate poolBody =
                ((ActionTemplateBodyModel<ShrinkPoolTemplate>)query.getBodyRootModel()).getParameters();
            // The body may name LDEVs as a list or as a start and end range; a non-empty list
            // takes precedence over the range below.
            final Integer[] ldevIds = poolBody.getLdevIds();
            Integer startLdevId = poolBody.getStartLdevId();
            Integer endLdevId = poolBody.getEndLdevId();
            Authentication auth = query.getAuthentication();

            // Set to true when any listed pool has the target id string; if it is still false
            // after the scan, the request fails with 404.
            boolean poolIdPresent = false;
            /*
             * Get the respective pool detail
             */
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                List<Pool> pools = logic.getPools(session, true, false);
                // An empty listing is refused with the same 404 and invalid-argument message as an
                // unknown id.
                if (pools.isEmpty()) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                for (Pool allPools : pools) {
                    if (poolId.equals(allPools.getPoolId().toString())) {
                        poolIdPresent = true;
                    }
                }

                if (!poolIdPresent) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }
            }

            // Stays null when the body has neither a non-empty list nor an end id, and is passed
            // to the template as null in that case.
            String varLdevId = null;

            // For example, ldevIds [10, 11, 12] become "10 11 12". An empty array falls through to
            // the range branch.
            if (null != ldevIds && ldevIds.length != 0) {
                varLdevId = StringUtils.join(ldevIds, " ");
            } else if (null != endLdevId) {
                // The branch is chosen by endLdevId alone, and startLdevId is dereferenced here,
                // so it needs a value whenever an end is given. Start 100 and end 105 give
                // "100-105".
                varLdevId = startLdevId.toString() + "-" + endLdevId.toString();
            }

            /*
             * Create and setup job
             */
            final ShrinkPoolTemplate temp = new ShrinkPoolTemplate();
            // Only the string pool id and the joined LDEV text reach the job through this fresh
            // template; the body's list and range fields are not copied into it.
            temp.setVarPoolId(poolId);
            temp.setVarLdevId(varLdevId);

            // The check channel is closed by now; the job gets the query and authentication along
            // with the template.
            ShrinkPoolJob job = new ShrinkPoolJob(resourceType, rip, auth, query);
            job.setup(temp);

            /*
             * Return AsyncHttpResult instance
             */
            return new AsyncHttpResult(job);
        } finally {
            // Runs on every exit, including the 404 exceptions from the existence check.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public ShrinkPoolTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });
        final PoolObjectIdModel poolModel = (PoolObjectIdModel)query.getObjectIdModel();
        final String poolId = poolModel.getPoolId().toString();
        Authentication auth = query.getAuthentication();

        final ShrinkPoolTemplate template = new ShrinkPoolTemplate();
        try {
            /*
             * Get the respective pool detail
             */

            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                // Unlike invokeAsync, an empty listing is not checked separately; it just leaves
                // this flag false and ends in the same 404.
                boolean poolIdPresent = false;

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

                for (Pool allPools : pools) {
                    if (poolId.equals(allPools.getPoolId().toString())) {
                        // Every listed pool with the target id is checked. One holding a single
                        // LDEV, or none, is refused with 412 because a shrink needs at least two.
                        if (allPools.getNumOfLdevs().intValue() < 2) {
                            LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(poolId);
                            throw new RestException(412, msg);

                        }
                    }
                }

                // The 404 check above guarantees a match, so the returned template always has a
                // null list, start and end.
                for (Pool poolForCheck : pools) {
                    if (poolId.equals(poolForCheck.getPoolId().toString())) {

                        template.setLdevIds(null);
                        template.setStartLdevId(null);
                        template.setEndLdevId(null);
                    }
                }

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
