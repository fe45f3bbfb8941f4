/*
 * Configures a retrying client for salamander calls made during database refresh. It marks the
 * request with an internal agent type and reads its retry count and interval cap from the search
 * configuration. It also decides how long to wait before each retry, or stops retrying by
 * rethrowing.
 */
package com.elbelio.hscs.focus.rip.search.ext.salam.client;

import com.elbelio.hscs.focus.rip.dmn.base.model.AgentType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderRetryableInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.client.SalamanderClientWithRetry;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;

/**
 * The client for invoking salamander.<br />
 * (with retry executing in case that SalamanderRetryableInvocationException is thrown)<br />
 *
 */
public class SalamanderClientForDbRefresh extends SalamanderClientWithRetry {

	
	/**
	 * Constructor.
	 * 
	 * @param storage Storage
	 * @param sessionId Session ID
	 * @param additionalRequest additionalRequest
	 * @throws SalamanderInvocationException pass-through SalamanderInvocationException
	 * @throws RestException pass-through RestException
	 */
	public SalamanderClientForDbRefresh(StorageEntity storage, String sessionId, SalamanderAdditionalRequest additionalRequest) 
			throws SalamanderInvocationException, RestException {
		super(storage, sessionId, additionalRequest);
		// This runs after the superclass constructor has returned, so the agent type is set on the
		// caller's request object only once super is done with its arguments.
		additionalRequest.setAgentType(AgentType.CM_REST_INTERNAL);
	}
	

	@Override
	public void initRetryParameters() {
		// Both limits come from the search environment configuration; decideWaitTimeMs compares
		// the retry count and caps the wait against these fields.
		maxRetryCount = SearchConfigHolder.getConfig().getSearchEnv().getRefreshSalamRetryCount();
		maxRetryIntervalMs = SearchConfigHolder.getConfig().getSearchEnv().getRefreshSalamRetryInterval();
	}
	
	@Override
	protected long decideWaitTimeMs(int currentRetryCount, SalamanderRetryableInvocationException e) throws SalamanderRetryableInvocationException {		
		// The exception's own retry-after value is used when present, otherwise its default;
		// either one is multiplied by 1000 to give milliseconds.
		long retryAfterMs = (e.getRetryAfter() != null) ? e.getRetryAfter() * 1000
							: e.getDefaultRetryAfter() * 1000;
		// For example, with maxRetryCount 3, a retry-after of 10 and maxRetryIntervalMs 5000,
		// counts 0 and 1 wait 5000, count 2 waits the full 10000, and count 3 rethrows.
		if (currentRetryCount < maxRetryCount - 1) {
			return Math.min(retryAfterMs, maxRetryIntervalMs);
		} else if (currentRetryCount == maxRetryCount - 1) {
			return retryAfterMs;
		} else {
			throw e;
		}
		
	}
}
