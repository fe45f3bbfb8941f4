/*
 * Handles the LDEV expand action. invokeAsync reads the ExpandTemplate from the request body and
 * the LDEV number from the object ID, then hands both to an ExpandLdevJob wrapped in an
 * AsyncHttpResult. getDataObject handles the precondition side. It looks the LDEV up over a
 * general channel and returns an empty template only when the LDEV exists, its emulation type is
 * not NOT DEFINED and, if it has attributes, it is an HDP or HDT volume. Both methods derive the
 * LDEV ID the same way and use the inherited rip context and resource type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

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
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ExpandLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ExpandTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * Class for LDEV expansion
 */
public class ExpandInvokeAction extends DefaultAction {
    /**
     * Reused across requests to look up the target LDEV in getDataObject.
     */
    private GetLdevLogic logic = new GetLdevLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExpandInvokeAction.class);

    /**
     * Registers LdevValidator for LdevHandler requests of this resource type, then enables the
     * inherited lock.
     */
    public ExpandInvokeAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.LdevExpand, rip, resourceType);
        validationManager.registerValidator(new ValidatorTypeInfo(LdevHandler.class, resourceType),
                new LdevValidator());
        enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        ActionTemplateBodyModel body = (ActionTemplateBodyModel) query.getBodyRootModel();
        ExpandTemplate template = (ExpandTemplate) body.getParameters();

        // Stays null when the object ID carries no LDEV number, and the job then receives null as
        // the ID.
        String ldevId = null;
        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();

        if (ldevNum != null) {
            ldevId = ldevNum.toString();
        }

        // Boolean.TRUE.equals method to prevent null pointer exception at execution
        // time.
        ExpandLdevJob job = new ExpandLdevJob(resourceType, rip, auth, query,
                Boolean.TRUE.equals(template.getEnhancedExpansion()));
        // The job gets the ID as a string, so LDEV number 100 is passed as "100", along with the
        // body template.
        job.setup(ldevId, template);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    /**
     * Builds an empty ExpandTemplate, but only after the LDEV passes the checks below. Each failed
     * check is raised as a RestException.
     */
    @Override
    public ExpandTemplate getDataObject(RestQuery query) throws RipException {
        ExpandTemplate template = new ExpandTemplate();
        Authentication auth = query.getAuthentication();
        String ldevId = null;
        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();
        if (ldevNum != null) {
            ldevId = ldevNum.toString();
        }
        // The channel is closed when this block exits, and that happens before the catch below
        // runs.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // getLdev
            Ldev ldev = logic.getLdev(query.getStorage(), session, ldevId, true, false);
            // A missing LDEV is answered with 404 and the invalid-argument message.
            if (null == ldev) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            // Verify the emulationType
            if (ldev.getEmulationType() != null
                    && Arrays.asList(ldev.getEmulationType()).contains("NOT DEFINED")) {
                // An emulation type entry equal to NOT DEFINED is treated like a missing LDEV,
                // also with 404.
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            // conversion for OEM series
            if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                // The attribute check below runs on the converted LDEV, so it sees the converted
                // attribute names on OEM storage.
                ldev = ConversionUtil.convertToHDSForPrecondition(ldev);
            }

            // check the LDEV setting
            if (null != ldev.getAttributes()) {
                // This is an allow list, and either HDP or HDT passes. For example, attributes
                // [CVS, HDP] pass, while [CVS] alone fails with 412. When getAttributes() returns
                // null, no check runs and the template is returned.
                List<String> attributeList = Arrays.asList(ldev.getAttributes());
                if (attributeList.contains("HDP")
                        || attributeList.contains("HDT")) {
                    // Both capacity fields are cleared to null in the returned template.
                    template.setAdditionalBlockCapacity(null);
                    template.setAdditionalByteFormatCapacity(null);
                } else {
                    LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                    throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
                }
            }
        } catch (RipException rip) {
            // Rethrown unchanged; this catch adds nothing beyond the channel close that precedes
            // it.
            throw rip;
        }
        return template;
    }

    @Override
    protected void registerValidationManager() {
        // Supplies an LdevValidationManager for this resource type as the action's validation
        // manager.
        validationManager = new LdevValidationManager(resourceType);
    }
}
