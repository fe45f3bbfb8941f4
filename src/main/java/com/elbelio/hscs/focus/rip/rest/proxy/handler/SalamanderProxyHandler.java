/*
 * Forwards requests through DefaultProxyHandler and changes only the outgoing proxy request.
 */
package com.elbelio.hscs.focus.rip.rest.proxy.handler;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultProxyHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

/**
 * プロキシリクエストを送信するリクエストハンドラ
 */
public class SalamanderProxyHandler extends DefaultProxyHandler {

    /**
     * コンストラクタ<br>
     * @param ripContext マネージャーコンテクスト
     */
    public SalamanderProxyHandler(RipManagerContext ripContext) {
        super(ripContext);
    }

    @Override
    protected void modifyProxyRequest(RipHttpRequest proxyRequest, RestQuery query) {
        // Adds the API version header, then the agent request id header, then the agent type
        // header; only the last of these is built from the query.
        setupApiVersionHeader(proxyRequest);
        setupXAgentRequestIdHeader(proxyRequest);
        setupXAgentTypeHeader( proxyRequest, query );
    }
    
}
