package com.elbelio.hscs.focus.rip.dmn.ext.rest.header;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;

/**
 * The interface class for header creation for REST API request.
 */
public interface IRestClientHeaderFactory {

    /**
     * Return RestRequest.
     * 
     * @param request
     *            RestRequest
     * @param credential
     *            Credential information for authentication
     * @return RestRequest
     */
    RestRequest setRemoteAuthentication(RestRequest request, Credential credential);
}
