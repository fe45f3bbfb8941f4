package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

/**
 * RMIのコネクションの状態です。
 * 
 */
public enum RmiConnectionStatus {

    /**
     * 未接続状態です。
     */
    NOT_CONNECTED,

    /**
     * 接続状態です。
     */
    CONNECTED,
    
    /**
     * 接続がタイムアウトした状態です。
     */
    CONNECTION_TIMED_OUT;
}
