/*
 * Exposes a REST action that queues a job to change whether a logical device is a command device.
 * It also reports the device's current setting. invokeAsync takes the device id from the object id
 * and the parameters from the request body, and hands both to a SetAsCommandDeviceJob that is
 * returned for asynchronous execution. getDataObject reads the device over a general channel and
 * converts its attributes to the storage's format. It rejects unknown or unsupported devices with
 * an HTTP error, and otherwise returns a template whose only populated flag is isCommandDevice.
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
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.SetAsCommandDeviceJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.SetAsCommandDeviceTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetAsCommandDeviceAction extends DefaultAction {

    /**
     * Per-instance reader used by getDataObject to fetch the device record over the opened
     * channel.
     */
    private GetLdevLogic               logic          = new GetLdevLogic();
    private static ICommonLogger       logger         = CommonLoggerFactory.getLogger(SetAsCommandDeviceAction.class);

    /**
     * The constructor relies on validationManager already being set when super returns, because it
     * registers an LdevValidator keyed by LdevHandler and this resource type. It then enables
     * locking for the action.
     */
    public SetAsCommandDeviceAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.LdevSetAsCommandDevice, rip, resourceType);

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
        String ldevId = null;

        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();
        // A missing id in the object id leaves ldevId null, and null is what job.setup receives.
        if (ldevNum != null) {
            ldevId = ldevNum.toString();
        }

        SetAsCommandDeviceJob job = new SetAsCommandDeviceJob(resourceType, rip, auth, query);
        SetAsCommandDeviceTemplate template = (SetAsCommandDeviceTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
        job.setup(ldevId, template);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public SetAsCommandDeviceTemplate getDataObject(RestQuery query) throws RipException {
        SetAsCommandDeviceTemplate template = new SetAsCommandDeviceTemplate();

        Authentication auth = query.getAuthentication();
        String ldevId = null;

        LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
        Integer ldevNum = ldevObjectIdModel.getLdevId();
        if (ldevNum != null) {
            ldevId = ldevNum.toString();
        }

        // try-with-resources closes the channel whether the checks pass or throw a RestException.
        try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {

            Ldev ldev = logic.getLdev(query.getStorage(), session, ldevId, true, false);

            // The converter works on a list, so the single device is wrapped in a one-element list
            // and element 0 is taken back.
            if(ldev != null){
                List<Ldev> ldevs = new ArrayList<>();
                ldevs.add(ldev);
                ldev = ConversionUtil.convertHDStoOemForVolumeAttribute(ldevs, rip, query.getStorage()).get(0);
            }

            // A null result from getLdev is turned into a 404 only after the conversion step has
            // been skipped.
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

            // On OEM-version storage the record is converted back before the attribute tests, so
            // the tests compare against the converted attribute names.
            if (ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
                ldev = ConversionUtil.convertToHDSForPrecondition(ldev);
            }

            if (ldev.getAttributes() != null) {
                List<String> attributeList = Arrays.asList(ldev.getAttributes());
                // Any one of these six attributes fails the request with 412. For example,
                // attributes ["CVS","POOL"] fail because of "POOL".
                if (attributeList.contains("POOL") || attributeList.contains("SYSD") || attributeList.contains("QRD") || attributeList.contains("HTI") || attributeList.contains("ALUN") || attributeList.contains("DSD") ) {
                    LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                    throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
                }
            }

            // isCommandDevice is true only when the attribute array is non-null, non-empty and
            // contains "CMD". For example, ["CMD","CVS"] gives true, while null or [] gives false.
            if ((ldev.getAttributes() != null) && (ldev.getAttributes().length > 0)) {
                if (Arrays.asList(ldev.getAttributes()).contains("CMD")) template.setIsCommandDevice(true);
                else template.setIsCommandDevice(false);
            } else {
                template.setIsCommandDevice(false);
            }

        } catch (RipException ex) {
            throw ex;
        }

        // The other three flags are cleared, so the returned template describes the device through
        // isCommandDevice alone.
        template.setIsSecurityEnabled(null);
        template.setIsUserAuthenticationEnabled(null);
        template.setIsDeviceGroupDefinitionEnabled(null);

        return template;
    }

    @Override
    protected void registerValidationManager() {
        this.validationManager = new LdevValidationManager(resourceType);
    }

}
