/*
 * Exposes a REST action that removes a logical device's virtual id by queuing an
 * UnAssignVirtualLdevJob. invokeAsync passes the physical id from the object id and the virtual id
 * from the body template to the job as Integers, without converting them to strings. getDataObject
 * refuses storage models matched by checkIsX700Storage, reads the device over a general channel,
 * and refuses a device whose virtual id is 65534. Otherwise it returns a template prefilled with
 * the id to unassign.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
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
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.UnAssignVirtualLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.VirtualLdevTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;

import java.net.HttpURLConnection;

public class UnAssignVirtualLdevIdAction extends DefaultAction {

    /**
     * Reader used only by getDataObject to fetch the device record.
     */
    private GetLdevLogic         logic  = new GetLdevLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(UnAssignVirtualLdevIdAction.class);

    /**
     * Registers an LdevValidator keyed by LdevHandler and this resource type on the manager set
     * during super, then enables locking for the action.
     */
    public UnAssignVirtualLdevIdAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.LdevUnAssignVirtualLdevId, rip, resourceType);

        this.validationManager.registerValidator(new ValidatorTypeInfo(LdevHandler.class, resourceType), new LdevValidator());
        this.enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = {
                "query=" + query,
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        VirtualLdevTemplate template = (VirtualLdevTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
        Integer physicalLdevId  = ldevObjectIdModel.getLdevId();
        Integer virtualLdevId   = template.getVirtualLdevId();
        UnAssignVirtualLdevJob job = new UnAssignVirtualLdevJob(resourceType, rip, auth, query);
        job.setup(physicalLdevId, virtualLdevId);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public VirtualLdevTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        Object[] logParam = {
                "query=" + query,
        };

        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // The model check runs before any channel is opened, so unsupported storage is rejected
        // with 404. The message names the request path, the original HTTP method and the storage
        // device id.
        if (StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getRequestData().getContext().getUriInfo().getPath(), query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
        }

        VirtualLdevTemplate template = new VirtualLdevTemplate();

        Authentication auth = query.getAuthentication();
        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();


        // The finally block logs endMethod on both success and exception, and try-with-resources
        // closes the channel in both cases.
        try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
            Ldev ldev = this.logic.getLdev(query.getStorage(), session, ldevNum.toString(), true, false);
            // A device whose current virtual id equals 65534 fails with 412 before the template is
            // filled.
            if(ldev.getVirtualLdevId() != null && ldev.getVirtualLdevId() == 65534){
                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
            }

            // With no virtual id, the device's own ldevId is used. For example, device 100 with no
            // virtual id gives 100, while device 100 with virtual id 200 gives 200.
            if(ldev.getVirtualLdevId() == null) {
                template.setVirtualLdevId(ldev.getLdevId());
            }
            else if( ldev.getVirtualLdevId() != 65534 ) {
                template.setVirtualLdevId(ldev.getVirtualLdevId());
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return template;
    }

    @Override
    protected void registerValidationManager() {
        this.validationManager = new LdevValidationManager(this.resourceType);
    }
}
