/*
 * Runs as a Runnable that refreshes the local copy pair information of one storage by calling
 * LocalCopyPairClient.getCollection with that storage, a flattened copy of the request query
 * parameters and the user authorization parsed from the saved header. Any failure, including a
 * missing header, is caught and logged with its stack trace, so run never throws to whatever
 * thread runs it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LocalCopyPairClient;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserControllerUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Update PF of pair instance information.
 */
public class LocalCopyPairIncetanceUpdaterForPf implements Runnable {
	
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalCopyPairIncetanceUpdaterForPf.class);
	
	private StorageEntity storage;
	
	/**
	 * Kept in its multi-valued request form; copyQueryParam reduces it to one value per key just
	 * before the client call.
	 */
	private MultivaluedMap<String, String> requestQueryParams;
	
	private String requestAuthorizationHeader;
	
	/**
	 * Constructor
	 * @param storage Storage entity
	 * @param requestQueryParams Query parameters
	 * @param requestHTTPHeader HTTP request header
	 */
	public LocalCopyPairIncetanceUpdaterForPf(StorageEntity storage, 
			MultivaluedMap<String, String> requestQueryParams,
			String requestHTTPHeader) {
		this.storage = storage;
		this.requestQueryParams = requestQueryParams;
		this.requestAuthorizationHeader = requestHTTPHeader;
	}
		
	@Override
	public void run() 
	{
		final String METHOD_NAME = "run";
		logger.beginMethod(METHOD_NAME, this);
		LocalCopyPairClient localCopyPairClient = new LocalCopyPairClient();
		try {
			localCopyPairClient.getCollection(storage, copyQueryParam(), getAuthorization());
		} catch (Throwable e) {
			// Throwable is caught so that even errors end as a trace log entry; the finally block
			// still logs the method end.
			String stackTrace =  ExceptionUtils.getStackTrace(e);
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, msg);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	/**
	 * Keeps only the first value of each key and skips keys whose value list is empty, in the
	 * request's key order; for example a=[x,y], b=[] gives {a=x}.
	 */
	public Map<String, String> copyQueryParam()
	{
		Map<String, String> queryParams = new LinkedHashMap<String, String>();
		for (Map.Entry<String, List<String>> entry : requestQueryParams.entrySet()) {
			if (entry.getValue().isEmpty()) {
				continue;
			}
			queryParams.put(entry.getKey(), entry.getValue().get(0));
		}
		return queryParams;
	}
	
	private String[] getAuthorization() throws RestException 
	{
		// A null header ends in the exception from Assert.fail, which run catches and logs instead
		// of calling the client.
		if (this.requestAuthorizationHeader == null) {
			throw Assert.fail();
		}
		return RestUserControllerUtils.getUserAuthorization(requestAuthorizationHeader);
	}
}
