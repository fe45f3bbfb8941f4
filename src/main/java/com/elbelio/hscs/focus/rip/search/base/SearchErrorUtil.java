/*
 * Turns RipExceptions from search operations into HTTP results, mapping the same-user RMI
 * exception to status 503 and anything else to 500. For a same-user exception the helpers first
 * check the refresh status table for the storage device, and only a started refresh decides
 * whether a caller of handleException gets a wrapped SearchException or the original exception.
 */
package com.elbelio.hscs.focus.rip.search.base;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiSameUserException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class SearchErrorUtil {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SearchErrorUtil.class);
    public static HttpResult<? extends IResourceCollection> getCommonHttpResult(RipException ripException) {
        RipException  searchException = handleCommonException(ripException);
        // The cause is checked too, so an exception already wrapped by handleCommonException also
        // gets 503; in that case searchException is that same object, since handleCommonException
        // returns any input that is not an RmiSameUserException unchanged.
        if(ripException instanceof RmiSameUserException || ripException.getCause() instanceof RmiSameUserException){
            return new HttpResult<>(503,searchException);
        }
        return new HttpResult<>(500, ripException);
    }

    /**
     * Wraps a same-user exception in a SearchException with status 503 and the same-user operation
     * message, keeping it as cause; any other exception is returned as is.
     */
    public static RipException handleCommonException(RipException ripException){
        if(ripException instanceof RmiSameUserException){
            return new SearchException(503, RipMessage.get().SEARCH_SAME_USER_OPERATION_ERROR(),ripException);
        }
        return ripException;
    }

    public static HttpResult<? extends IResourceCollection> getHttpResult(RmiSameUserException rmiSameUserException,
                                                                          SearchMultiStageDatabaseFacade databaseFacade, String storageDeviceId){
        // Either branch ends at getCommonHttpResult: when refreshing it receives the already
        // wrapped exception, otherwise the raw one, which it then wraps itself.
        boolean isRefreshing = checkRefreshmentStorage(databaseFacade, storageDeviceId);
        if(isRefreshing){
            return getCommonHttpResult(handleCommonException(rmiSameUserException));
        }else{
            return getCommonHttpResult(rmiSameUserException);
        }
    }

    public static RipException handleException(RmiSameUserException rmiSameUserException,
                                               SearchMultiStageDatabaseFacade databaseFacade, String storageDeviceId){
        boolean isRefreshing = checkRefreshmentStorage(databaseFacade, storageDeviceId);
        if(isRefreshing){
            return handleCommonException(rmiSameUserException);
        }else{
            return rmiSameUserException;
        }
    }

    private static boolean checkRefreshmentStorage(SearchMultiStageDatabaseFacade databaseFacade, String storageDeviceId){
        final String METHOD_NAME = "checkRefreshmentStorage";
        List<RefreshStatusEntity> resultList = null;
        try {
            // Reads every refresh status row for this storage device; the id is bound as the query
            // parameter.
            resultList = databaseFacade.read(RefreshStatusEntity.class, "where storage_device_id = ?",
                storageDeviceId);
        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
        if (resultList != null) {
            for (RefreshStatusEntity refreshStatusEntity : resultList) {
                // If there is a running refresh, return true
                if (refreshStatusEntity.getStatus() == RefreshStatusesStatus.Started) {
                    return true;
                }
            }
        }
        return false;
    }
}
