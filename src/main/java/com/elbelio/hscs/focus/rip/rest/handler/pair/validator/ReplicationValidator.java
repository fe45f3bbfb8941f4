/*
 * Shared base for the local and remote replication validators. Subclasses take the LDEV range from
 * their query model, call validateRange and then validateApiSupported. Each subclass supplies
 * logPut, so every failure is logged through that subclass's logger before the RestException is
 * thrown.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

/**
 * base replication resource validator
 * 
 */
abstract class ReplicationValidator implements IRestValidator {

    /**
     * log message
     * @param msg log messgage
     */
    abstract void logPut(LogMsg msg);

    /**
     * validate range
     * 
     * @param startId start Id
     * @param endId end Id
     * @throws RipException
     *             ValidationException
     */
    protected void validateRange(Integer startId, Integer endId) throws RipException {

        if (startId != null && endId != null) {
            // Equal bounds pass, for example 5 to 5; only a start above the end is rejected.
            if (startId.compareTo(endId) > 0) {
                LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                logPut(msg);
                throw new RestException(400, msg);
            }
        }
    }
    
    /**
     * validate API is supported.
     * 
     * @param query RestQuery
     * @throws RipException exception
     */
    protected void validateApiSupported(RestQuery query) throws RipException {
            
        // X700 storage is rejected with 404 before the interface check runs, whether or not the
        // RMI API is available. The message cites the request's absolute path, the original HTTP
        // method and the storage device ID.
        if(StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())){
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                    query.getContext().getUriInfo().getAbsolutePath().toString(),
                    query.getContext().getOriginalHttpMethod(),
                    query.getStorage().getDevId());
            
            logPut(msg);
            throw new RestException(404, msg);
        }
            
        // When the RMI API is unavailable, an unlinked SVP gives 412 with a message that an SVP
        // link is needed. Any other case gives 404 as an unsupported API.
        if (!InterfaceAnalyzer.getInstance().availableRmiApi(query.getStorage())) {
            
            if(ClassAndPairQueryUtil.isUnlinkedSvp(query.getStorage())){
                LogMsg msg = RipMessage.get().REST_API_NECESSARY_LINK_SVP();
                logPut(msg);
                throw new RestException(412, msg);
                
            }else{
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                        query.getContext().getUriInfo().getAbsolutePath().toString(),
                        query.getContext().getOriginalHttpMethod(),
                        query.getStorage().getDevId());
                
                logPut(msg);
                throw new RestException(404, msg);
            }
            
        }
    }
}
