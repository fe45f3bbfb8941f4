/*
 * Gives the client built for the storage cache service proxy a connection timeout of 28 minutes,
 * the base class maximum, which is 1,680,000 milliseconds.
 */
package com.elbelio.hscs.focus.rip.rest.base.cipherproxy.resource;

import com.elbelio.hscs.focus.rip.rest.client.handler.CipherProxyClient;

/**
 * StorageCacheServiceProxyカスタマイザクラス。<BR>
 * <BR>
 * 機能説明：<BR>
 * StorageCacheServiceProxyで個別に必要になるメンバをカスタマイズします。<BR>
 */
public class StorageCacheServiceProxyCustomizer extends ProxyCustomizerBase {

    /**
     * Clientクラスのカスタマイズを実施します。<BR>
     * <BR>
     * 機能説明：<BR>
     * ConnectionTimeoutに最大値を設定します。<BR>
     * 
     * @param client カスタマイズを実施するClient
     */
    public void customizeClient( CipherProxyClient client ) {
        client.setConnectionTimeout( MAX_TIMEOUT_VALUE );
    }


}
