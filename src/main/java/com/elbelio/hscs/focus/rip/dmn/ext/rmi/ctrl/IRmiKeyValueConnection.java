package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator;

/**
 * RMI接続を制御する際に使用するインターフェースです。<br>
 * KeyValue情報を管理するnegotiatorを取得するためのインターフェースです。
 *
 */
public interface IRmiKeyValueConnection extends IRmiConnection {
    /**
     * KeyValue情報のnegotiatorを取得する。
     *
     * @return KeyValue情報のnegotiator
     */
    IRmiKeyValueNegotiator getKeyValueNegotiator();
}
