/*
 * Supplies the external REST client with a header factory that adds the remote credential to
 * outgoing requests.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.header.IRestClientHeaderFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.header.RestClientHeaderFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;

/**
 * 外部REST通信クライアントライブラリ用HEADER生成実装クラス<br>
 *
 */
public class RestClientHeaderFactoryImpl implements IRestClientHeaderFactory {

    /**
     * Registers a new instance as the factory held by RestClientHeaderFactory.
     */
    public static void init() {
        RestClientHeaderFactory.init(new RestClientHeaderFactoryImpl());
    }

    @Override
    public RestRequest setRemoteAuthentication(RestRequest postRequest, Credential remoteCredit) {
        // Adds the credential info unchanged under the remote authorization header and returns the
        // same request object, so calls can be chained.
        postRequest.addHeader(CustomHttpHeader.RemoteAuthorization.field(),
                remoteCredit.getCredentialInfo());
        return postRequest;
    }

}
