package com.elbelio.hscs.focus.rip.rest.handler.pool.validator;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

public class PoolDynamicValidatorUtil {


    /**
     * Executes dynamic validation per handler depending on http method and action name.
     */
    public static void dynamicallyValidate(RestQuery query) throws RestException {
        String httpMethod = query.getContext().getHttpMethod();
        // Only PUT requests get dynamic checks; other methods return without validation. A null
        // method or action name would throw here.
        if(httpMethod.equalsIgnoreCase("PUT")){
            //Do PUT method specific validation here
            String actionName = query.getRequestData().getActionName();
            // Action names match case-insensitively; any other action passes unchecked.
            if(actionName.equalsIgnoreCase("data-reduction-initialize")){
                dynamicallyValidateDataReductionInitialize(query);
            }
        }
    }


    /**
     * Validates the data-reduction-initialize action for unsupported storage.
     */
    private static void dynamicallyValidateDataReductionInitialize(RestQuery query) throws RestException {
        // The data-reduction-initialize action is refused on HM850XS storage through the shared
        // validation utility.
        ValidationUtil.validateIsNotHM850XS(query);
    }
    
    
}
