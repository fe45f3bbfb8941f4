/*
 * Handles the data-reduction-initialize action for one pool. It runs dynamic validation on the
 * query and confirms through GetPoolLogic.getSpecifiedPool that the pool in the URL exists. It
 * then returns an InitializePoolJob set up with the pool id as a string. A missing pool ends the
 * call with a 404 before any job is created. The lookup channel is closed before the result
 * reaches the caller.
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
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.InitializePoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

/**
 * POST /objects/pools/{object_id}/actions/data-reduction-initialize/invoke
 *
 */
public class InitializePoolInvokeAction extends DefaultAction {

    private GetPoolLogic logic = new GetPoolLogic();

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(InitializePoolInvokeAction.class);

    public InitializePoolInvokeAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.PoolInitialize, rip, resourceType);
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
        
        // Runs before the channel opens; if it throws, no storage lookup happens, and since it
        // sits outside the try, no end-of-method entry is logged.
        PoolDynamicValidatorUtil.dynamicallyValidate(query);

        Authentication auth = query.getAuthentication();
        String poolId = null;

        PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel) query.getObjectIdModel();
        Integer poolNum = poolObjectIdModel.getPoolId();
        // A null pool number leaves poolId null, and that null is what job.setup receives.
        if(poolNum != null){
            poolId = poolNum.toString();
        }

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // Replaces the field with a fresh GetPoolLogic for this call.
            logic = new GetPoolLogic();
            // The trailing false is passed through to getSpecifiedPool; a result that
            // DataCheckUtils.checkIsNull flags means no such pool and gives 404.
            Pool pool = logic.getSpecifiedPool(session, poolObjectIdModel, rip, query,false);
            if (DataCheckUtils.checkIsNull(pool)) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }

            InitializePoolJob job = new InitializePoolJob(resourceType, rip, auth, query);
            // The job gets the pool id string here, and the resource type, context, authentication
            // and query through its constructor.
            job.setup(poolId);

            return new AsyncHttpResult(job);
        } finally {
            // Logged on normal return and on the 404, because the job is built inside the try.
            logger.endMethod(METHOD_NAME);
        }

    }

    @Override
    protected void registerValidationManager() {
        // Makes this action's validation manager a PoolValidationManager for its resource type.
        this.validationManager = new PoolValidationManager(this.resourceType);
    }
}
