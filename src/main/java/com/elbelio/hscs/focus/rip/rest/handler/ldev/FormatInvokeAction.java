/*
 * Handles the LDEV format action. invokeAsync runs dynamic request validation, maps the requested
 * operation type onto the fmt or qfmt enum constant, and hands the LDEV ID and FormatTemplate to a
 * FormatLdevJob returned inside an AsyncHttpResult. getDataObject fetches the LDEV over a general
 * channel and applies two OEM conversions. It rejects an LDEV that is missing, has a NOT DEFINED
 * emulation type or carries an excluded attribute, and otherwise returns a template with no
 * operation type.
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
import com.elbelio.hscs.focus.rip.rest.enums.FormatOperationType;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.FormatLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.FormatTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class for LDEV Initialization
 */
public class FormatInvokeAction extends DefaultAction {
    /**
     * Reused across requests to look up the target LDEV in getDataObject.
     */
    private GetLdevLogic logic = new GetLdevLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FormatInvokeAction.class);

    /**
     * Registers LdevValidator for LdevHandler requests of this resource type, then enables the
     * inherited lock.
     */
    public FormatInvokeAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.LdevFormat, rip, resourceType);
        validationManager.registerValidator(new ValidatorTypeInfo(LdevHandler.class, resourceType),
                new LdevValidator());
        enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        
        /* Dynamic validation of the request */
        LdevDynamicValidatorUtil.dynamicallyValidate(query);

        Authentication auth = query.getAuthentication();
        ActionTemplateBodyModel body = (ActionTemplateBodyModel) query.getBodyRootModel();
        FormatTemplate template = (FormatTemplate) body.getParameters();

        // Stays null when the object ID has no LDEV number, and the job then receives null.
        String ldevId = null;
        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();
        if (ldevNum != null) {
            ldevId = ldevNum.toString();
        }

        // Specified value is converted to enum value.
        if ("FMT".equalsIgnoreCase(template.getOperationType().name())) {
            // The match is on the enum constant's name, ignoring case. A constant named FMT or fmt
            // becomes fmt, and QFMT or qfmt becomes qfmt. Any other name leaves the operation type
            // as it was.
            template.setOperationType(FormatOperationType.fmt);
        } else if ("QFMT".equalsIgnoreCase(template.getOperationType().name())) {
            template.setOperationType(FormatOperationType.qfmt);
        }

        // The job gets the resource type, context, authentication and query; the ID and template
        // are added by setup.
        FormatLdevJob job = new FormatLdevJob(resourceType, rip, auth, query);
        job.setup(ldevId, template);

        return new AsyncHttpResult(job);
    }

    /**
     * Returns an empty FormatTemplate once the fetched LDEV passes the checks below. Each failed
     * check is raised as a RestException.
     */
    @Override
    public FormatTemplate getDataObject(RestQuery query) throws RipException {
        FormatTemplate template = new FormatTemplate();
        Authentication auth = query.getAuthentication();
        String ldevId = null;
        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();
        if (ldevNum != null) {
            ldevId = ldevNum.toString();
        }
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
           // getLdev
            Ldev ldev = logic.getLdev(query.getStorage(), session, ldevId, true, false);
            if (ldev != null) {
                // The volume-attribute conversion takes a list, so the single LDEV is wrapped in a
                // one-element list and the first result is taken back.
                List<Ldev> ldevs = new ArrayList<Ldev>();
                ldevs.add(ldev);

                // Conversion for OEM version of Storage
                ldev = ConversionUtil.convertHDStoOemForVolumeAttribute(ldevs, rip, query.getStorage()).get(0);
            }

            // This check covers both a failed lookup and a null result from the conversion; either
            // one gives 404.
            if(ldev == null)
            {
              LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
              throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            // Verify the emulationType
            if (ldev.getEmulationType() != null
                    && Arrays.asList(ldev.getEmulationType()).contains("NOT DEFINED")) {
                // An emulation type entry equal to NOT DEFINED is answered like a missing LDEV,
                // with 404.
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            // conversion for OEM series
            if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                // The second conversion runs after the emulation check and before the attribute
                // check, so the attribute names below are compared on the converted LDEV.
                ldev = ConversionUtil.convertToHDSForPrecondition(ldev);
            }

            // check the LDEV setting
            if (null != ldev.getAttributes()) {
                // Unlike expansion, this is a deny list: any of POOL, SYSD, QRD, HTI or DSD yields
                // 412. For example, [CVS, HDP] passes and [CVS, POOL] fails. Null attributes skip
                // the check entirely.
                List<String> attributeList = Arrays.asList(ldev.getAttributes());
                if (attributeList.contains("POOL")
                        || attributeList.contains("SYSD")
                        || attributeList.contains("QRD")
                        || attributeList.contains("HTI")
                        || attributeList.contains("DSD")) {
                    LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                    throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
                }
            }
            // The returned template carries no operation type.
            template.setOperationType(null);
        } catch (RipException rip) {
            // Rethrown unchanged after the channel has been closed by the try-with-resources.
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
