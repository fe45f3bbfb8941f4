/*
 * Storage-dependent request checks for LDEV operations, applied after the request body has been
 * parsed. dynamicallyValidate picks a check set from the HTTP method and, for PUT, the action
 * name. Each check reads the body model and the target storage from the RestQuery, returns quietly
 * when the relevant field is absent, and throws RestException with status 400 when the value is
 * not supported on that storage model. The 400 message names the parameter and the storage devId.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.FormatTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.VirtualLdevTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;

public class LdevDynamicValidatorUtil {

    /**
     * GET and any other unmatched method, and PUT actions other than the two listed, pass with no
     * dynamic checks.
     */
    public static void dynamicallyValidate(RestQuery query) throws RestException {

        String httpMethod = query.getContext().getHttpMethod();

        if (httpMethod.equalsIgnoreCase("POST")) {
            dynamicallyValidatePOST(query);
        } else if (httpMethod.equalsIgnoreCase("DELETE")) {
            dynamicallyValidateDELETE(query);
        } else if (httpMethod.equalsIgnoreCase("PUT")) {
            String actionName = query.getRequestData().getActionName();
            // A PUT with no action name is a plain attribute update, so it gets the update checks.
            // Action PUTs get only the check for their action.
            if (actionName == null) {
                dynamicallyValidatePUT(query);
            } else if (actionName.equalsIgnoreCase("assign-virtual-ldevid")) {
                dynamicallyValidateAssignVirtualLdevId(query);
            } else if (actionName.equalsIgnoreCase("format")) {
                dynamicallyValidateFormat(query);
            }
        }
    }

    /**
     * The mode check runs before the process mode check, so a body that fails both reports only
     * the mode error.
     */
    private static void dynamicallyValidatePUT(RestQuery query) throws RestException {

        validateDataReductionModeIsSupported(query);

        validateDataReductionProcessModeIsSupported(query);

    }

    private static void dynamicallyValidatePOST(RestQuery query) throws RestException {

        validateDataReductionModeIsSupported(query);

    }

    private static void dynamicallyValidateDELETE(RestQuery query) throws RestException {

        validateDataReductionDeleteForceExecuteIsSupported(query);

    }

    private static void dynamicallyValidateAssignVirtualLdevId(RestQuery query) throws RestException {

        validateGadReserveIsSupported(query);

    }

    private static void dynamicallyValidateFormat(RestQuery query) throws RestException {

        validateDataReductionForceFormatIsSupported(query);

    }

    /**
     * Casts the body root to Ldev, so it is only valid for POST and plain PUT bodies.
     */
    private static void validateDataReductionModeIsSupported(RestQuery query) throws RestException {

        Ldev ldev = (Ldev) query.getBodyRootModel();
        StorageEntity storage = query.getStorage();

        String dataReductionMode = ldev.getDataReductionMode();

        if (dataReductionMode == null) {
            return;
        }
        // HM850XS does not support "compression" and "compression_deduplication"
        if (storage.getModel() == StorageModel.HM850XS) {
            // Only these two values are rejected, and the match ignores case: "Compression" on
            // HM850XS fails, while any other mode value passes here.
            if (dataReductionMode.equalsIgnoreCase("compression")
                || dataReductionMode.equalsIgnoreCase("compression_deduplication")) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE("dataReductionMode",
                    dataReductionMode, storage.getDevId());
                throw new RestException(400, msg);
            }
        }

    }

    private static void validateDataReductionDeleteForceExecuteIsSupported(RestQuery query) throws RestException {

        StorageEntity storage = query.getStorage();
        Ldev ldev = (Ldev) query.getBodyRootModel();
        Boolean isDataReductionDeleteForceExecute = ldev.getIsDataReductionDeleteForceExecute();

        // Both null and false pass. Only an explicit true is checked against the storage model.
        if (isDataReductionDeleteForceExecute == null) {
            return;
        }

        // X700 / HM850XS does not support isDataReductionDeleteForceExecute
        if (isDataReductionDeleteForceExecute) {
            // The X700 family is recognised through StorageModelUtil rather than by comparing with
            // a single enum value.
            if (StorageModelUtil.checkIsX700Storage(storage.getModel())
                || (storage.getModel() == StorageModel.HM850XS)) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
                    "isDataReductionDeleteForceExecute", storage.getDevId());
                throw new RestException(400, msg);
            }
        }

    }

    private static void validateGadReserveIsSupported(RestQuery query) throws RestException {

        // Action bodies carry their fields in the template's parameters object, cast here to the
        // virtual LDEV template. A null parameters object skips the check.
        ActionTemplateBodyModel actionTemplate = (ActionTemplateBodyModel) query.getBodyRootModel();
        VirtualLdevTemplate virtualLdevTemplate = (VirtualLdevTemplate) actionTemplate.getParameters();
        StorageEntity storage = query.getStorage();

        if (virtualLdevTemplate == null) {
            return;
        }

        // HM850XS does not support virtual ldev id 65535 for GAD reserve
        if (storage.getModel() == StorageModel.HM850XS) {
            Integer virtualLdevId = virtualLdevTemplate.getVirtualLdevId();
            if (virtualLdevId == null) {
                return;
            }

            // The Integer is unboxed for this comparison, so a value of 65535 is rejected with 400
            // on HM850XS while 65534 passes. Other storage models never reach this test.
            if (virtualLdevId == 65535) {
                String devId = storage.getDevId();
                String specifiedValue = virtualLdevId.toString();
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE("virtualLdevId",
                    specifiedValue, devId);
                throw new RestException(400, msg);
            }
        }

    }

    private static void validateDataReductionForceFormatIsSupported(RestQuery query) throws RestException {

        ActionTemplateBodyModel actionTemplate = (ActionTemplateBodyModel) query.getBodyRootModel();
        // Uses the same action template layout as the assign check, with parameters cast to the
        // format template.
        FormatTemplate formatTemplate = (FormatTemplate) actionTemplate.getParameters();
        StorageEntity storage = query.getStorage();

        if (formatTemplate == null) {
            return;
        }

        // HM850XS does not support isDataReductionForceFormat for format
        boolean isDataReductionForceFormat = formatTemplate.getIsDataReductionForceFormat();
        // Only a true flag is refused, and only on HM850XS. A false flag passes on every model.
        if (isDataReductionForceFormat) {
            if (storage.getModel() == StorageModel.HM850XS) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
                    "isDataReductionForceFormat", storage.getDevId());
                throw new RestException(400, msg);
            }
        }

    }

    /**
     * Unlike the mode check, any non-null process mode is rejected on HM850XS, whatever its value.
     */
    private static void validateDataReductionProcessModeIsSupported(RestQuery query) throws RestException {

        Ldev ldev = (Ldev) query.getBodyRootModel();
        StorageEntity storage = query.getStorage();

        String dataReductionProcessMode = ldev.getDataReductionProcessMode();

        if (dataReductionProcessMode == null) {
            return;
        }
        // HM850XS does not support dataReductionProcessMode
        if (storage.getModel() == StorageModel.HM850XS) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE("dataReductionProcessMode",
                dataReductionProcessMode, storage.getDevId());
            throw new RestException(400, msg);
        }

    }

}
