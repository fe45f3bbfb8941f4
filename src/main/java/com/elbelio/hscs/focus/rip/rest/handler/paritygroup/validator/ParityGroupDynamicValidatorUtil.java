/*
 * Checks parity group requests against the capabilities of the target storage. Only POST requests
 * are checked, and only one rule applies: isEncryptionEnabled set to true on an HM850XS storage is
 * rejected with a 400 RestException. The error message names the field, the value given and the
 * storage's device id.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;

/**
 * This class is used to dynamically validate Parity group attribute.
 */
public class ParityGroupDynamicValidatorUtil
{

	public static void dynamicallyValidate(RestQuery query) throws RestException
    {

		String httpMethod = query.getContext().getHttpMethod();

        
        // The method name is compared ignoring case. GET, PUT, DELETE and any other method pass
        // with no dynamic checks.
        if (httpMethod.equalsIgnoreCase("POST"))
        {
        	dynamicallyValidatePOST(query);
        }
    }
	
    private static void dynamicallyValidatePOST(RestQuery query) throws RestException
    {
    	validateEncryptionEnabledIsSupported(query);

    }
    
    private static void validateEncryptionEnabledIsSupported(RestQuery query) throws RestException
    {
    	
    	 // The cast requires the POST body root to be a ParityGroup; any other model type throws
    	 // ClassCastException.
    	 ParityGroup postParityGroup = (ParityGroup) query.getBodyRootModel();
    	StorageEntity storageEntity =  query.getStorage();
    	// A null flag means the field was omitted, and false is accepted, so only an explicit true
    	// on this model fails.
    	if(postParityGroup.getIsEncryptionEnabled()!=null){
    		if(storageEntity.getModel()==StorageModel.HM850XS){
    			if(postParityGroup.getIsEncryptionEnabled()){
    				// The device id fills the storage argument of the error message.
    				String actualModel = storageEntity.getDevId();
    				String isEncryptionEnabled = postParityGroup.getIsEncryptionEnabled().toString();
    			LogMsg logmsg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE("isEncryptionEnabled", isEncryptionEnabled, actualModel);
    	        throw new RestException(400, logmsg);
    			}
    		}
    	}
    }
  
    
}
