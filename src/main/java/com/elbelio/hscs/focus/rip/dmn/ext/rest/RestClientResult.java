/*
 * Holds the outcome of one REST call: URL, HTTP method name, status code, parsed body and error,
 * all set once in the constructor with no setters. RestClient passes null for the error on every
 * result it builds, because failures are thrown instead.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

public class RestClientResult<E> {
    private String url;

    private String method;

    private int statusCode;

    private E body;

    private RestError error;

    public RestClientResult(String url, String method, int statusCode, E body, RestError error) {
        this.url = url;
        this.method = method;
        this.statusCode = statusCode;
        this.body = body;
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public E getBody() {
        return body;
    }

    public RestError getError() {
        return error;
    }

    @Override
    public String toString() {
        return StringUtil.toString(this);
    }
}
