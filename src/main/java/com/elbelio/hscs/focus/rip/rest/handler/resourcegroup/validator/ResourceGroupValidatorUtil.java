/*
 * Validates resource group REST requests before the handler acts on them; every method is static
 * and the only shared state is the logger. validatePUT reads the modify parameters from the action
 * body. It settles how the explicit LDEV id list and the start/end LDEV range combine, then checks
 * the LDEV, parity group, external parity group, port and host group lists in that order, stopping
 * at the first failure. Each failure is logged and thrown as a RestException with status 400,
 * wrapped through RipMessage and ErrorUtil. validatePOST bounds the virtual storage id by a limit
 * from getMaxVsmId, and checkStorage rejects X700 storage models with status 404.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupModifyTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Holds only static members; the validate and check methods are called with a ValidationInfo whose
 * rest query carries the parsed body, the storage entity and the request context used to localise
 * messages.
 */
public class ResourceGroupValidatorUtil {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ResourceGroupValidatorUtil.class);
    
    /**
     * Field labels passed as the first argument to the REST_HANDLER and FW_REST_VALIDATOR
     * messages; the trailing space is part of the text handed over.
     */
    private static final String LDEV_INFO              = "ldevIds ";
    private static final String PARITY_INFO            = "parityGroupIds ";
    private static final String EXTERNAL_PARITY_INFO   = "externalParityGroupIds ";
    private static final String PORT_INFO              = "portIds ";
    private static final String HG_INFO                = "hostGroupIds ";
    
    private static final int ZERO                      = 0;
    /**
     * Explicit LDEV ids must lie in 0..65279 inclusive; the upper and lower checks in validatePUT
     * use this and ZERO.
     */
    private static final int LDEV_MAX_VALUE            = 65279;
    /**
     * Upper bound for the number after the comma in a host group id; for example "CL1-A,254"
     * passes and "CL1-A,255" is rejected.
     */
    private static final int HOST_GROUP_MAX_VALUE      = 254;
    /**
     * Internal parity group ids "gno-sgno" need gno in 1..16484 and sgno in 1..4096, applied by
     * validateParityGroupInput; for example "16485-1" is rejected.
     */
    private static final int MAX_PARITY_GNO            = 16484;
    private static final int MAX_PARITY_SGNO           = 4096;
    /**
     * External parity group ids use gno in 1..16384 with the same sgno range, applied by
     * validateExternalParityGroupInput.
     */
    private static final int MAX_EXTERNAL_PARITY_GNO   = 16384;
    private static final int MAX_EXTERNAL_PARITY_SGNO  = 4096;
    private static final int MIN_GNO_NO                = 1;
    private static final int MIN_SGNO_NO               = 1;
    
    private static final String PARITY_GROUP_SPLIT     = "-";
    private static final String COMMA_SEPARATOR        = ",";
    private static final int ONE                       = 1;
    /**
     * Matched against the whole host group number, so one to three digits are accepted; "255"
     * passes the pattern but then fails the 254 limit, while "1000" fails the pattern itself.
     */
    private static final String HOST_NUMBER = "[0-9]{1,3}";
    
    private static final String VIRTUAL_STORAGEID                = "virtualStorageId"; 
    /**
     * Returned by getMaxVsmId for storage that meets its series test; VIRTUAL_STORAGEID_MAX_VALUE
     * is returned otherwise.
     */
    private static final int VIRTUAL_STORAGEID_MAX_VALUE_EXTENDED             = 15;
    private static final int VIRTUAL_STORAGEID_MAX_VALUE                      = 7;
    
    protected static void validatePUT(ValidationInfo info) throws RipException {
		
        // The body root is cast to ActionTemplateBodyModel and its parameters to
        // ResourceGroupModifyTemplate, so a body of another type ends in a ClassCastException
        // rather than a 400 response.
        final String METHOD_NAME = "validatePUT";
        
        //Get the request body
        ResourceGroupModifyTemplate newResource = (ResourceGroupModifyTemplate) ((ActionTemplateBodyModel) info.getRestQuery()
						.getBodyRootModel()).getParameters();
        //checking ldev ids
        Integer[] ldevIds = newResource.getLdevIds();
        // An LDEV target is given either as an explicit id list or as a start/end range; the
        // branches below decide which combinations are accepted.
        Integer startLdevId	 = newResource.getStartLdevId();
        Integer endLdevId = newResource.getEndLdevId();
        //ldev ids and ldev range are coming
        if((startLdevId != null && endLdevId != null) && ldevIds != null){
        	// Both the full range and the id list are present, so the request is rejected as an
        	// invalid combination.
        	LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(logMsg, info
					.getRestQuery().getContext()));
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
        }
        // neither ldev ids or ldev range are provided/ only one (not both) provided
        //start is greater than end
        else if((startLdevId == null && endLdevId == null) || ldevIds == null ){
        	// Exactly one range endpoint was sent; without the other the range cannot be used, so
        	// the missing-parameter message is returned.
        	if((startLdevId != null && endLdevId == null) ||(endLdevId != null && startLdevId == null)){
        		LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(logMsg,
						info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
        	}
        	
    		if(startLdevId != null && endLdevId != null){
    			// Equal endpoints are rejected as well as reversed ones: start 5 with end 5 fails,
    			// and start 5 with end 6 passes.
    			if(startLdevId > endLdevId || startLdevId.equals(endLdevId)){
    				LogMsg logMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID("startLdevId", "endLdevId");
    				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(logMsg, info
    						.getRestQuery().getContext()));
    				logger.put(METHOD_NAME, msg);
    				throw new RestException(400, msg);
    			}
    		}
        // The null scan runs before checkDuplicate because the Integer overload unboxes each
        // element into an int, which would throw NullPointerException on a null entry.
        if(ldevIds != null){
    		for (int i = 0; i < ldevIds.length; i++) {
    			Integer ldevId = ldevIds[i];
    			if(ldevId == null){
    				LogMsg ldevMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(LDEV_INFO, StringUtils.join(ldevIds,COMMA_SEPARATOR));
    				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(ldevMsg,
    						info.getRestQuery().getContext()));
    				logger.put(METHOD_NAME, msg);
    				throw new RestException(400, msg);
    			}
			}
    	    //this logic checks for duplicates
    	    if (checkDuplicate(ldevIds)) {
    			LogMsg ldevMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(LDEV_INFO,
    					StringUtils.join(ldevIds, COMMA_SEPARATOR));
    			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(ldevMsg,
    					info.getRestQuery().getContext()));
    			logger.put(METHOD_NAME, msg);
    			throw new RestException(400, msg);
    		}
    	    
    	    //checking the values against max and min value
    	    for (int i = 0; i < ldevIds.length; i++) {
				Integer ldevId = ldevIds[i];
                // Bounds are checked only after duplicates, so [3, 3] reports an invalid value
                // while [70000] reports the maximum of 65279 and [-1] the minimum of 0.
                if(ldevId > LDEV_MAX_VALUE){
                	LogMsg ldevMsg = RipMessage.get().REST_HANDLER_INVALID_MAXVALUE(LDEV_INFO, LDEV_MAX_VALUE);
                	LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(ldevMsg, info.getRestQuery().getContext()));
        			logger.put(METHOD_NAME, msg);
        			throw new RestException(400, msg);
                }
                if(ldevId < ZERO){
                	LogMsg ldevMsg = RipMessage.get().REST_HANDLER_INVALID_MINVALUE(LDEV_INFO, ZERO);
                	LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(ldevMsg, info.getRestQuery().getContext()));
        			logger.put(METHOD_NAME, msg);
        			throw new RestException(400, msg);
                }
    	    }
        }
        //check for parity group ids
        String[] parityGroupIds = newResource.getParityGroupIds();
        // Here the duplicate check runs before the null check; the String overload tolerates
        // nulls, so [null, null] fails in the duplicate branch and [null] in the null branch, both
        // with the same invalid-value message.
        if(parityGroupIds != null){
        	//checking Duplicate
        	if (checkDuplicate(parityGroupIds)) {
    			LogMsg parityMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARITY_INFO,
    					StringUtils.join(parityGroupIds, ","));
    			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
    					.getMessage(parityMsg, info.getRestQuery().getContext()));
    			logger.put(METHOD_NAME, msg);
    			throw new RestException(400, msg);
    		}
        	//duplicates ends
        	for (int i = 0; i < parityGroupIds.length; i++) {
        		String parityGroupId = parityGroupIds[i];
        		if(parityGroupId == null){
        			LogMsg parityMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARITY_INFO,StringUtils.join(parityGroupIds,COMMA_SEPARATOR));
        			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(parityMsg,info.getRestQuery().getContext()));
        			logger.put(METHOD_NAME, msg);
        			throw new RestException(400, msg);
        		}
        		//check if both noms are number and java pattern
        		if(!Pattern.matches("^[0-9]+[-]{1}[0-9]+$", parityGroupId)){
        			LogMsg parityMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(PARITY_INFO,(parityGroupId));
        			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(parityMsg,info.getRestQuery().getContext()));
    				logger.put(METHOD_NAME, msg);
    				throw new RestException(400, msg);
        		}
        		//range check of the numbers
        		if(!validateParityGroupInput(parityGroupId) ){
        			// Well-formed ids can still fall outside the ranges, for example "0-3" fails
        			// because gno must be at least 1; the message names the field "parityGroupId".
        			LogMsg parityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("parityGroupId",(parityGroupId));
        			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(parityGroupMsg,info.getRestQuery().getContext()));
    				logger.put(METHOD_NAME, msg);
    				throw new RestException(400, msg);
        		}
			}
        }
        //checking EXTERNAL parity groups
        String[] externalParityGroupIds = newResource.getExternalParityGroupIds();
        // Same sequence as the internal parity groups: duplicates, nulls, pattern, then ranges,
        // but with the external gno limit of 16384.
        if(externalParityGroupIds != null){
        	//checking Duplicate
        	if (checkDuplicate(externalParityGroupIds)) {
    			LogMsg parityMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(EXTERNAL_PARITY_INFO,
    					StringUtils.join(externalParityGroupIds, ","));
    			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(parityMsg,
    					info.getRestQuery().getContext()));
    			logger.put(METHOD_NAME, msg);
    			throw new RestException(400, msg);
    		}
        	//duplicates ends
        	for (int i = 0; i < externalParityGroupIds.length; i++) {
        		String externalParityGroupId = externalParityGroupIds[i];
        		if(externalParityGroupId == null){
        		LogMsg parityMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(EXTERNAL_PARITY_INFO,StringUtils.join(externalParityGroupIds,COMMA_SEPARATOR));
        		LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(parityMsg,info.getRestQuery().getContext()));
        		logger.put(METHOD_NAME, msg);
        		throw new RestException(400, msg);
        		}
        		//check if both noms are number and java pattern
        		if(!Pattern.matches("^[0-9]+[-]{1}[0-9]+$", externalParityGroupId)){
        			LogMsg parityMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(EXTERNAL_PARITY_INFO,(externalParityGroupId));
        			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(parityMsg,info.getRestQuery().getContext()));
    				logger.put(METHOD_NAME, msg);
    				throw new RestException(400, msg);
        		}
        		//range check of the numbers
        		if(!validateExternalParityGroupInput(externalParityGroupId) ){
        			// For example "16385-1" matches the pattern but exceeds
        			// MAX_EXTERNAL_PARITY_GNO, so it is reported here.
        			LogMsg parityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("externalParityGroupId",(externalParityGroupId));
        			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(parityGroupMsg,info.getRestQuery().getContext()));
    				logger.put(METHOD_NAME, msg);
    				throw new RestException(400, msg);
        		}
			}
        }
        //checking for port ids field
        String[] portIds = newResource.getPortIds();
        // Port ids go through a duplicate check, a null check and a pattern check; no numeric
        // range applies to them.
        if(portIds != null){
        	//duplicates check
        	if (checkDuplicate(portIds)) {
    			LogMsg logMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PORT_INFO, StringUtils.join(portIds, COMMA_SEPARATOR));
    			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(logMsg,
    					info.getRestQuery().getContext()));
    			logger.put(METHOD_NAME, msg);
    			throw new RestException(400, msg);
    		}
        	//duplicates ends
        	for (int i = 0; i < portIds.length; i++) {
				String portId = portIds[i];
        		if(portId == null){
        		LogMsg portMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PORT_INFO, StringUtils.join(portIds,COMMA_SEPARATOR));
        		LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(portMsg,info.getRestQuery().getContext()));
        		logger.put(METHOD_NAME, msg);
        		throw new RestException(400, msg);
        		}
        		//check for patterns in all combinations
        		if(!Pattern.matches("(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}", portId)){
        		LogMsg portMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(PORT_INFO,(portId));
        		LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(portMsg,info.getRestQuery().getContext()));
        		logger.put(METHOD_NAME, msg);
        		throw new RestException(400, msg);
        		}	
        	}
        }
        //checking host group ids
        String[] hostGroupIds = newResource.getHostGroupIds();
        if(hostGroupIds != null){
        	//duplicates check
        	if (checkDuplicate(hostGroupIds)) {
    			LogMsg logMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(HG_INFO, StringUtils.join(hostGroupIds, COMMA_SEPARATOR));
    			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(logMsg,
    					info.getRestQuery().getContext()));
    			logger.put(METHOD_NAME, msg);
    			throw new RestException(400, msg);
    		}
        	//duplicates ends
        	for (int i = 0; i < hostGroupIds.length; i++) {
				// Each host group entry is expected as "port,number", for example "CL1-A,5";
				// portId and hostGroupId stay null unless a comma is found.
				String portId = null;
				String[] hostGroupId = null;
				if (hostGroupIds[i] == null) {
					LogMsg hostMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(HG_INFO, StringUtils.join(hostGroupIds,COMMA_SEPARATOR));
					LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostMsg,info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
        		}
        		//patterns validation
        		if (hostGroupIds[i].contains(COMMA_SEPARATOR)) {
					hostGroupId = hostGroupIds[i].split(COMMA_SEPARATOR);
					portId = hostGroupId[0];
        		}
        		// String.split drops trailing empty strings, so "CL1-A," yields one part and is
        		// rejected here; "CL1-A,5,6" yields three parts and passes, and only the first two
        		// are examined below.
        		if(hostGroupId == null || hostGroupId.length <= 1){
    				LogMsg hostGrpMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(HG_INFO, StringUtils.join(hostGroupIds,COMMA_SEPARATOR));
					LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGrpMsg,info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
    			}      		
        		// The port part must match the port pattern and the number part HOST_NUMBER; if
        		// either fails, control goes to the else branch and the whole list is reported as
        		// an invalid value.
        		if(!(hostGroupId[1] == null || portId == null) &&  ( Pattern.matches("(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}", portId)
        				&& Pattern.matches(HOST_NUMBER, hostGroupId[ONE 	]))){
        			        			
        			// Integer.parseInt cannot throw here because HOST_NUMBER has already limited
        			// the text to one to three digits; for example "CL1-A,300" parses to 300 and
        			// fails the 254 maximum.
        			if(Integer.parseInt(hostGroupId[ONE]) < ZERO){
        				LogMsg hostGroupMsg = RipMessage.get().REST_HANDLER_INVALID_MINVALUE(HG_INFO,ZERO);
        				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg,info.getRestQuery().getContext()));
        				logger.put(METHOD_NAME, msg);
    					throw new RestException(400, msg);
        			}
        			if(Integer.parseInt(hostGroupId[ONE]) > HOST_GROUP_MAX_VALUE){
        				LogMsg hostGroupMsg = RipMessage.get().REST_HANDLER_INVALID_MAXVALUE(HG_INFO,HOST_GROUP_MAX_VALUE);
        				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg,info.getRestQuery().getContext()));
        				logger.put(METHOD_NAME, msg);
    					throw new RestException(400, msg);
        			}
        		}
        		else{
        			LogMsg hostGrpMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(HG_INFO, StringUtils.join(hostGroupIds,COMMA_SEPARATOR));
					LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGrpMsg,info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
        		}
        
			}
        	
        }
        //at least one target must be specified
        
        if((ldevIds == null || ldevIds.length == 0) && (parityGroupIds == null || parityGroupIds.length == 0) && 
                (externalParityGroupIds == null || externalParityGroupIds.length == 0) && (
                        portIds == null || portIds.length == 0) && (hostGroupIds == null || hostGroupIds.length == 0)){
        	// All five target lists are null or empty, so the request is valid only with a
        	// complete LDEV range; an empty body, or one holding only "ldevIds": [], ends with the
        	// missing-parameter message.
        	if(startLdevId == null || endLdevId == null){
                	LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
        			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(logMsg, info
        					.getRestQuery().getContext()));
        			logger.put(METHOD_NAME, msg);
        			throw new RestException(400, msg);
            	
            }
        }
        
        }
        
        else{
        	// Reached only when the id list is present together with exactly one range endpoint,
        	// for example ldevIds [1] with only startLdevId 0.
        	LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(logMsg, info
					.getRestQuery().getContext()));
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
        }
     
    }

	/**
	 * Validate parity group ids
	 * @param parityGroup String
	 * @return boolean flag
	 */
	private static boolean validateParityGroupInput(String parityGroup) {
		// A null id returns true; validatePUT rejects null entries before calling this method.
		if (parityGroup != null) {
			String[] noms = parityGroup.split(PARITY_GROUP_SPLIT);
			if (noms.length < 2) {
				return false;
			}
			// NumberUtils.toInt returns the default -1 when the text does not parse as an int, so
			// a part too large for int such as "99999999999-1" gives false.
			int gno = NumberUtils.toInt(noms[0], -1);
			int sgno = NumberUtils.toInt(noms[1], -1);
			if (gno == -1 || sgno == -1) {
				return false;
			}
			else if (gno < MIN_GNO_NO || MAX_PARITY_GNO < gno || sgno < MIN_SGNO_NO || MAX_PARITY_SGNO < sgno) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Validate external parity group ids
	 * @param externalParityGroup String
	 * @return boolean flag
	 */
	private static boolean validateExternalParityGroupInput(String externalParityGroup) {
		// Same steps as validateParityGroupInput; only the gno ceiling differs, 16384 here against
		// 16484 there.
		if (externalParityGroup != null) {
			String[] noms = externalParityGroup.split(PARITY_GROUP_SPLIT);
			if (noms.length < 2) {
				return false;
			}
			int gno = NumberUtils.toInt(noms[0], -1);
			int sgno = NumberUtils.toInt(noms[1], -1);
			if (gno == -1 || sgno == -1) {
				return false;
			}
			else if (gno < MIN_GNO_NO || MAX_EXTERNAL_PARITY_GNO < gno || sgno < MIN_SGNO_NO || MAX_EXTERNAL_PARITY_SGNO < sgno) {
				return false;
			}
		}
		return true;
	}
	
   
    /**
     * Reject the request when the target storage is an X700 storage
     * 
     * @param info
     * @throws RipException
     */
    protected static void checkStorage(ValidationInfo info) throws RipException {
        // Rejects the request with 404 rather than 400; the message carries the request path, the
        // original HTTP method and the storage device id.
        if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(info.getRestQuery()
                .getRequestData().getContext().getUriInfo().getPath(), info.getRestQuery().getContext()
                .getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
            throw new RestException(404, msg);
        }
    }
    /**
     * check for duplicacy in ldev ids 
     * 
     * @param ldevId Integer[] 
     * @return boolean
     */
    
    private static boolean checkDuplicate(Integer[] ldevId) {
    	// Returns true at the first value already seen in the HashSet; an empty array returns
    	// false.
    	Set<Integer> temp = new HashSet<Integer>();
    	// The enhanced for unboxes each Integer into an int, so a null element throws
    	// NullPointerException; callers must remove nulls first.
    	for (int i : ldevId) {
    		if(temp.contains(i)){
    			return true;
    		}
    		temp.add(i);
    	}
    	return false;
    }
    
    /**
     * check for duplicacy in parity group ids , host group ids, ports ids etc.
     * 
     * @param param String[] 
     * @return boolean
     */
    private static boolean checkDuplicate(String[] param) {
    	// HashSet accepts a null element, so a second null is seen as a duplicate rather than
    	// causing an exception.
    	Set<String> temp = new HashSet<String>();
    	for (int i = 0; i < param.length; i++) {
    		if(temp.contains(param[i])){
    			return true;
    		}
    		temp.add(param[i]);
    	}
    	return false;
    }

    /*
     * Validate virtualStorageId
     *
     * @param info - validation information
     *
     * @throws RipException
     */
    public static void validatePOST(ValidationInfo info) throws RipException{
        final String METHOD_NAME = "validatePOST";
        // The body root is cast directly to ResourceGroup; virtualStorageDeviceId and
        // virtualStorageId are treated as alternatives.
        ResourceGroup resourceGroup = (ResourceGroup)info.getRestQuery().getBodyRootModel();
        Integer virtualstorageid = resourceGroup.getVirtualStorageId();
        // Giving both the device id and the numeric id is an invalid combination.
        if ((resourceGroup.getVirtualStorageDeviceId() != null) && (virtualstorageid != null)){
        	LogMsg bodyInputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(bodyInputMsg,
					info.getRestQuery().getContext()));
			throw new RestException(400, msg);
        }else if (virtualstorageid != null) {
            // Only the upper bound from getMaxVsmId is checked: with a limit of 7, id 7 passes and
            // id 8 is rejected; with a limit of 15, id 15 passes.
            if (virtualstorageid > getMaxVsmId(info.getRestQuery().getStorage())) {
				LogMsg detailMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(VIRTUAL_STORAGEID,
						String.valueOf(virtualstorageid));
				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(detailMsg,
						info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}
        }
    }
    /**
     * Returns 15 for a RAID-series storage whose series compares at zero or above against R800, or
     * for a non-RAID storage whose series compares at zero or above against HM900; every other
     * storage gets 7.
     */
    private static int getMaxVsmId(StorageEntity storage){
    	if(ArchitectureAnalyzer.getInstance().isRaidSeries(storage) && 
    		(ArchitectureAnalyzer.getInstance().compareReleaseDate(storage.getModel().getSeries(), StorageSeries.R800) >= 0)){
        		return VIRTUAL_STORAGEID_MAX_VALUE_EXTENDED;
    	} else if(!ArchitectureAnalyzer.getInstance().isRaidSeries(storage) &&
    			(ArchitectureAnalyzer.getInstance().compareReleaseDate(storage.getModel().getSeries(), StorageSeries.HM900) >= 0)){
    		return VIRTUAL_STORAGEID_MAX_VALUE_EXTENDED;
    	}else{
    		return VIRTUAL_STORAGEID_MAX_VALUE;
    	}
    }

}
