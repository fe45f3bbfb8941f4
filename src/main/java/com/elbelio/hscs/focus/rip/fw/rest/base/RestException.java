/*
 * Carries an HTTP status code alongside the RipException message, 500 unless a status-taking
 * constructor sets another, plus a per-instance map of extra response headers.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("serial")
public class RestException extends RipException {

	/** http status code */
	protected int statusCode = 500;
	/** additional headers */
	private Map<String, String> additionalHeaders = new LinkedHashMap<>();

	public RestException(LogMsg logMsg) {
		super(logMsg);
	}

	public RestException(int statusCode, LogMsg logMsg) {
		super(logMsg);
		this.statusCode = statusCode;
	}

	public RestException(LogMsg logMsg, Throwable t) {
		super(logMsg, t);
	}

	public RestException(int statusCode, LogMsg logMsg, Throwable t) {
		super(logMsg, t);
		this.statusCode = statusCode;
	}

	/** @return http status code */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * Returns the live LinkedHashMap, never null, so callers add headers by putting into it, and
	 * iteration keeps insertion order.
	 */
	public Map<String, String> getAdditionalHeaders() {
		return additionalHeaders;
	}

}
