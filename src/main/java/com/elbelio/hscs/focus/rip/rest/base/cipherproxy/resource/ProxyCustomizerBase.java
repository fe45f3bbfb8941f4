package com.elbelio.hscs.focus.rip.rest.base.cipherproxy.resource;

import java.util.concurrent.TimeUnit;

/**
 * 基底Proxyカスタマイザクラス。<BR>
 * <BR>
 * 機能説明：<BR>
 * 各種Proxyカスタマイザに共通で必要なメンバを定義します。<BR>
 * 
 */
public class ProxyCustomizerBase {

    /** DMP__CONNECTION__TIMEOUTの最大値 */
    protected static final int MAX_TIMEOUT_VALUE = ( int ) TimeUnit.MINUTES.toMillis( 28 );

}
