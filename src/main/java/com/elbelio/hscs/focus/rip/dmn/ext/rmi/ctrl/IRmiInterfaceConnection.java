package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceNegotiator;

/**
 * RMI接続を制御する際に使用するインターフェースです。<br>
 * I/Fのバージョンを管理するnegotiatorを取得するためのインターフェースです。
 *
 */
public interface IRmiInterfaceConnection extends IRmiConnection {

    /**
     * Rmi I/Fバージョンのnegotiatorを取得する。
     *
     * @return Rmi I/Fバージョンのnegotiator
     */
    IRmiInterfaceNegotiator getInterfaceNegotiator();
}
