package com.elbelio.hscs.focus.rip.fw.rest.handler;

/**
 * This interface determines behavior proxy all request.
 */
public interface IProxyHandler {
    /**
     * Handles a whole request and returns its result.
     */
    public HttpResult<?> handle(RequestData requestData);
}
