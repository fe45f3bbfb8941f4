/*
 * Handles the pool monitor action, which is accepted only for a pool whose type is HDT and whose
 * action mode is not AUT. invokeAsync reads the operation type from the body and looks the pool up
 * through getHdtPools on a channel opened for the call. It normalises an OEM pool type before the
 * check and returns a MonitorPoolJob set up with a new template holding the pool id and operation
 * type. getDataObject repeats the lookup and checks, then returns a template whose operation type
 * is null. An unknown pool yields 404 and a failed precondition yields 412.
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
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.MonitorPoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.MonitorPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

/**
 * POST /objects/pools/{object_id}/actions/monitor/invoke
 */
public class MonitorInvokeAction extends DefaultAction {

    /**
     * Shared by invokeAsync and getDataObject for the getHdtPools lookup.
     */
    private GetPoolLogic logic = new GetPoolLogic();

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(MonitorInvokeAction.class);

    public MonitorInvokeAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.PoolMonitor, rip, resourceType);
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
            // Kept as an Integer; toString is called on it for the 412 message and for the
            // template.
            Integer poolId = poolModel.getPoolId();

            // get template parameters from request body
            @SuppressWarnings("unchecked")
            MonitorPoolTemplate poolBody = ((ActionTemplateBodyModel<MonitorPoolTemplate>) query.getBodyRootModel())
                    .getParameters();
            // Read before the channel opens and copied into the new template unchanged.
            String operationType = poolBody.getOperationType();

            Authentication auth = query.getAuthentication();

            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                // getHdtPools takes the id and returns one Pool, or null when it finds none.
                Pool pool = logic.getHdtPools(session, poolId);
                if (pool == null) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                // converting to HDS pool type in case of OEM storage
                if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                    // Converted before the HDT comparison so an OEM type name is compared in its
                    // HDS form; only this fetched Pool object is changed.
                    pool.setPoolType(ConversionUtil.convertOemToHdsForPoolType(pool.getPoolType()));
                }

                // checking whether the pool type EQUALS 'HDT' and the pool action mode
                // NOT EQUALS 'AUT'
                if (!PoolConstants.POOL_TYPE_HDT.equalsIgnoreCase(pool.getPoolType())
                        || (PoolActionMode.AUT.equals(pool.getPoolActionMode()))) {
                    // Either condition fails the request. Type HDP gives 412, and so does type HDT
                    // with mode AUT; type hdt in any letter case with another mode passes.
                    LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(poolId.toString());
                    throw new RestException(412, msg);
                }
            }

            // create variables
            MonitorPoolTemplate temp = new MonitorPoolTemplate();
            // Built only after the channel has closed and both checks have passed.
            temp.setVarPoolId(poolId.toString());
            temp.setOperationType(operationType);

            // create job to execute template
            MonitorPoolJob job = new MonitorPoolJob(resourceType, rip, auth, query);
            // setup receives the newly built template, not the request body.
            job.setup(temp);

            return new AsyncHttpResult(job);
        } finally {
          // Runs on normal return and on any exception inside the try, pairing the begin entry.
          logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public MonitorPoolTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // result object
        MonitorPoolTemplate template;

        PoolObjectIdModel poolModel = (PoolObjectIdModel) query.getObjectIdModel();
        // Taken from the URL only; this method reads nothing from a request body.
        Integer poolId = poolModel.getPoolId();
        Authentication auth = query.getAuthentication();
        template = new MonitorPoolTemplate();

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            Pool pool = logic.getHdtPools(session, poolId);
            if (pool == null) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }

            // converting to HDS pool type in case of OEM storage
            if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                // Same OEM conversion as invokeAsync, so both methods apply an identical
                // precondition.
                pool.setPoolType(ConversionUtil.convertOemToHdsForPoolType(pool.getPoolType()));
            }

            // checking whether the pool type EQUALS 'HDT' and the pool action mode
            // NOT EQUALS 'AUT'
            if (!PoolConstants.POOL_TYPE_HDT.equalsIgnoreCase(pool.getPoolType())
                    || (PoolActionMode.AUT.equals(pool.getPoolActionMode()))) {
                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(poolId.toString());
                throw new RestException(412, msg);
            }
            // A null operation type is reported only after the pool passes both checks; otherwise
            // 404 or 412 is thrown instead.
            template.setOperationType(null);

        } catch (RipException ex) {
            throw ex;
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
