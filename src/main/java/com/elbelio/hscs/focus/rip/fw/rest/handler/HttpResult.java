package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.Map;

/**
 * Status code plus optional headers, body or exception; absent parts are null.
 */
public class HttpResult<T> {
    
    private int statusCode;
    
    private Map<String, String> headers;
    
    private T body;
    
    private RipException exception;
    
    /**
     * create httpResult have statusCode only.
     * @param code
     */
    public HttpResult(int code){
        this(code, null, null, null);
    }
    
    /**
     * create httpResult have statusCode and headers
     * @param code
     */
    public HttpResult(int code, Map<String, String> header){
        this(code, header, null, null);
    }

    
    /**
     * create httpResult have statusCode and body.
     * @param code
     */
    public HttpResult(int code, T body){
        this(code, null, body, null);
    }

    /**
     * create httpResult have statusCode, headers and body.
     * @param code
     */
    public HttpResult(int code, T body, Map<String, String> header){
        this(code, header, body, null);
    }
    
    /**
     * create httpResult have statusCode and exception.
     * @param code
     */
    public HttpResult(int code, RipException error){
        this(code, null, null, error);
    }

    /**
     * create httpResult have statusCode, headers and exception.
     * @param code
     */
    public HttpResult(int code, RipException error, Map<String, String> header){
        this(code, header, null, error);
    }

    /**
     * Only private so that every public constructor fixes which of body and exception may be set,
     * never both.
     */
    private HttpResult(int code, Map<String, String> headers, T body, RipException t){
        this.statusCode = code;
        this.headers = headers;
        this.body = body;
        this.exception = t;
    }

    
    public int getStatusCode() {
        return statusCode;
    }
    
    public T getBody() {
        return body;
    }

    public RipException getException() {
        return exception;
    }
    
    /**
     * @return the headers
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
