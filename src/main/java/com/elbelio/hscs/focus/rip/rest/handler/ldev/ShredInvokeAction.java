/*
 * Exposes a REST action that starts or stops shredding of a logical device as an asynchronous job.
 * invokeAsync copies the device id from the object id into the body's ShredTemplate, then
 * returnShredOrStopJob picks the job from the template's operationType. Both paths, and
 * getDataObject, first call preConditionCheck, which loads the device over a general channel and
 * rejects missing or undefined devices. The attribute and status checks in preConditionCheck apply
 * only when the operation is not a stop. The GetLdevLogic instance is shared between the
 * precondition check and the job chosen.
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
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ShredLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ShredTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.StopShreddingLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShredInvokeAction extends DefaultAction {

    /**
     * This single reader is used by preConditionCheck and also passed into whichever shred or stop
     * job is created, so all of them read devices through the same instance.
     */
    private GetLdevLogic        logic   = new GetLdevLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ShredInvokeAction.class);

    /**
     * Registers an LdevValidator keyed by LdevHandler and this resource type on the manager set
     * during super, then enables locking for the action.
     */
    public ShredInvokeAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.ShredLdev, rip, resoruceType);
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
        ShredTemplate template = (ShredTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
        String ldevId = null;

        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();
        if (ldevNum != null) {
            ldevId = ldevNum.toString();
        }
        // The id travels to the job only inside the template; setup receives no separate id
        // argument.
        template.setLdevId(ldevId);

        logger.endMethod(METHOD_NAME);
        return this.returnShredOrStopJob(query, template, auth);
    }

    /**
     * Chooses between the shred and stop jobs, runs the matching precondition check, and then
     * rewrites operationType to the value the chosen job is set up with.
     */
    private AsyncHttpResult returnShredOrStopJob(RestQuery query, ShredTemplate template, Authentication auth)
            throws RipException {
        // The comparison ignores case and is null-safe. "start" or "Start" selects shredding,
        // while any other value, including null, selects stopping.
        if ("START".equalsIgnoreCase(template.getOperationType())) {
            this.preConditionCheck(template.getLdevId(), auth, query, false);

            // The client's value is overwritten after the check, so the job sees "shrd" rather
            // than "START".
            template.setOperationType("shrd");
            ShredLdevJob shredjob = new ShredLdevJob(resourceType, rip, auth, query, logic);
            shredjob.setup(template);
            return new AsyncHttpResult(shredjob);
        } else {

            // isStop true limits the check to device existence and emulation type, so a stop can
            // be requested for devices a start would refuse.
            this.preConditionCheck(template.getLdevId(), auth, query, true);

            template.setOperationType("stop");
            StopShreddingLdevJob stopShredJob = new StopShreddingLdevJob(resourceType, rip, auth, query, logic);
            stopShredJob.setup(template);
            return new AsyncHttpResult(stopShredJob);
        }
    }

    @Override
    public ShredTemplate getDataObject(RestQuery query) throws RipException {

        final String METHOD_NAME = "getDataObject";
        Object[] logParam = {
                "query=" + query,
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        ShredTemplate template = new ShredTemplate();

        Authentication auth = query.getAuthentication();
        String ldevId = null;

        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();
        if (ldevNum != null) {
            ldevId = ldevNum.toString();
        }
        this.preConditionCheck(ldevId, auth, query, false);

        // operationType and pattern are left null rather than filled from the device.
        template.setOperationType(null);
        template.setPattern(null);

        logger.endMethod(METHOD_NAME);
        return template;

    }

    /**
     * Loads and checks the device, throwing 404 when it is absent or its emulation type is "NOT
     * DEFINED". When isStop is false it also throws 412 for blocked attributes or status. It
     * returns nothing, so passing without an exception means the device qualifies.
     */
    private void preConditionCheck(String ldevId, Authentication auth, RestQuery query, boolean isStop)
            throws RipException {

        try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
            // Check for unsupported operation

            Ldev ldev = this.logic.getLdev(query.getStorage(), session, ldevId, true, false);

            if(ldev != null){
                List<Ldev> ldevs = new ArrayList<>();
                ldevs.add(ldev);
                // The converter takes a list, so the single device is wrapped in a one-element
                // list and element 0 is taken back.
                ldev = ConversionUtil.convertHDStoOemForVolumeAttribute(ldevs, rip, query.getStorage()).get(0);
            }

            if (ldev == null) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            // Error check
            if ((ldev.getEmulationType() != null)
                    && Arrays.asList(ldev.getEmulationType()).contains("NOT DEFINED")) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            // On OEM-version storage the record is converted back before the attribute checks, so
            // the names compared below are in the converted form.
            if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                ldev = ConversionUtil.convertToHDSForPrecondition(ldev);
            }

            // throw exception for shredding operation except for stop shredding
            if (!isStop) {
                if (ldev.getAttributes() != null) {
                    List<String> attributeList = Arrays.asList(ldev.getAttributes());
                    // This list has nine entries and differs from the command-device list: it adds
                    // "JNL", "GAD", "MRCF" and "HORC" and has no "ALUN". For example, attributes
                    // ["CVS","HORC"] fail with 412.
                    if (attributeList.contains("POOL") || attributeList.contains("SYSD") || attributeList.contains("QRD") || attributeList.contains("HTI") || attributeList.contains("JNL") || attributeList.contains("GAD") || attributeList.contains("MRCF") || attributeList.contains("HORC") || attributeList.contains("DSD")) {
                        LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                        throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
                    }
                    // The status test sits inside the attributes-not-null block, so a device whose
                    // attributes are null skips it. A status of exactly "NML" or "BSY" fails with
                    // 412, and any other status passes.
                    if ( ldev.getStatus() != null && ("NML".equals(ldev.getStatus()) || "BSY".equals(ldev.getStatus()))) {
                        LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                        throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
                    }
                }
            }

        } catch (RipException ex) {
            throw ex;
        }

    }

    @Override
    protected void registerValidationManager() {
        this.validationManager = new LdevValidationManager(resourceType);
    }
}
