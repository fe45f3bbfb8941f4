package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;

/**
 * The model class for the request part of a Job: the URL, method and body of the request that
 * issued the job.
 */
public class RestJobRequest extends BodyModelBase {

    private String requestUrl;
    /**
     * The HTTP method as text, not an enum, so no value is rejected here.
     */
    private String requestMethod;
    /**
     * The body as text, neither parsed nor validated here.
     */
    private String requestBody;

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestMethod() {
        return this.requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestBody() {
        return this.requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }
}
