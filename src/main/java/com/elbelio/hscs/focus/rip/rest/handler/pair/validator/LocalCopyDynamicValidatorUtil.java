package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

/**
 * Pair Dynamic Validator for REST.
 */
public class LocalCopyDynamicValidatorUtil
{

    /**
     * Dynamic ValidationInfo.
     * @param query rest query
     * @throws RestException
     */
    public static void dynamicallyValidate(RestQuery query) throws RestException
    {
        // The method is compared case-insensitively, so "post" also triggers POST validation.
        String method = query.getContext().getHttpMethod();

        // Every other HTTP method passes through with no dynamic checks.
        if (method.equalsIgnoreCase("POST"))
        {
            dynamicallyValidatePOST(query);
        }
    }

    /**
     *  Dynamic POST validation
     *  @param query   rest query
     */
    private static void dynamicallyValidatePOST(RestQuery query) throws RestException
    {
            validateDataReductionForceCopyIsSupported(query);
    }

    /**
     * Perform validation so that isDataReductionForceCopy is not supported for HM850
     * @param query   rest query
     * @throws RestException Rest Exception.
     */
    private static void validateDataReductionForceCopyIsSupported(RestQuery query) throws RestException
    {
        // The cast assumes every POST body on this path is a LocalPair; any other body type fails
        // with a ClassCastException.
        LocalPair request = (LocalPair) query.getBodyRootModel();
        StorageEntity storage = query.getStorage();
        // Only HM850XS does not support isDataReductionForceCopy
        if( (request.getIsDataReductionForceCopy()!= null) && request.getIsDataReductionForceCopy() && (storage.getModel() == StorageModel.HM850XS) ){
            // HM850 storage does not support isDataReductionForceCopy
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("isDataReductionForceCopy",
                                                                                       storage.getDevId());
            // Rejected as a client error only when the flag is explicitly true on this model; a
            // null or false flag is accepted on every storage.
            throw new RestException(400, msg);
        }
    }
}
