package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * RMIサーバの情報を保持するデータクラスです。
 *
 */
public class RmiInfo {
    /**
     * RMIサーバのポート番号. -1 means the RMI API is not used.
     */
    private int rmiPort;

    /**
     * {@code RmiInfo} のインスタンスを初期化します。
     *
     * @param rmiPort RMIサーバのポート番号
     */
    public RmiInfo(int rmiPort) {
        // No range check, so -1 (the RMI API is not used) and any other value are stored as given.
        this.rmiPort = rmiPort;
    }

    /**
     * RMIサーバのポート番号を取得する。
     *
     * @return RMIサーバのポート番号
     */
    public int getRmiPort() {
        return this.rmiPort;
    }

    /**
     * RMIサーバのポート番号を設定する。
     *
     * @param rmiPort RMIサーバのポート番号
     */
    public void setRmiPort(int rmiPort) {
        this.rmiPort = rmiPort;
    }
}
