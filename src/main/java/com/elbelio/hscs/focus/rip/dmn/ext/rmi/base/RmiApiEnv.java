package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * <pre>
 * RMI通信に使用する設定値
 * </pre>
 */
public class RmiApiEnv {

    /**
     * RMI接続サーバへ接続時のタイムアウト値(秒)
     */
    private int serverWaitTime;

    /**
     * ユーザ名(監査ログ用)
     */
    private String userNameForAudit;

    /**
     * ベンダーID
     */
    private int vendorId;

    /**
     * RMI接続サーバ接続時のリトライ回数
     */
    private int interfaceConnectRetryCount;

    /**
     * RMI接続サーバ接続時のリトライ間隔(msec)
     */
    private long interfaceConnectRetryInterval;

    /**
     * RMIコマンド再実行時のリトライ回数
     */
    private int executeRetryCount;

    /**
     * RMIコマンド再実行時のリトライ間隔(msec)
     */
    private long executeRetryInterval;

    /**
     * ロック取得時のアクセス回数
     */
    private int storageAccessCount;

    /**
     * ロック取得時のアクセス間隔(秒)
     */
    private long storageAccessInterval;

    /**
     * RMIのIP値
     */
    private String rmiDiscoveryIp;

    /**
    * RMI接続サーバ接続タイムアウト値(秒)
    *
    * @return RMI接続サーバ接続タイムアウト値(秒)
    */
    public int getServerWaitTime() {
        return serverWaitTime;
    }

    /**
     * RMI接続サーバ接続タイムアウト値(秒)
     *
     * @param serverWaitTime RMI接続サーバ接続タイムアウト値(秒)
     */
    public void setServerWaitTime(int serverWaitTime) {
        this.serverWaitTime = serverWaitTime;
    }

    /**
    * ユーザ名(監査ログ用)
    *
    * @return ユーザ名(監査ログ用)
    */
    public String getUserNameForAudit() {
        return userNameForAudit;
    }

    /**
     * ユーザ名(監査ログ用)
     *
     * @param userNameForAudit ユーザ名(監査ログ用)
     */
    public void setUserNameForAudit(String userNameForAudit) {
        this.userNameForAudit = userNameForAudit;
    }

    /**
    * ベンダーIDのget
    *
    * @return ベンダーID
    */
    public int getVendorId() {
        return vendorId;
    }

    /**
    * ベンダーIDのset
    *
    * @param value ベンダーID
    */
    public void setVendorId(int value) {
        vendorId = value;
    }

    /**
    * RMI接続サーバ接続時のリトライ回数
    *
    * @return RMI接続サーバ接続時のリトライ回数
    */
    public int getInterfaceConnectRetryCount() {
        return interfaceConnectRetryCount;
    }

    /**
     * RMI接続サーバ接続時のリトライ回数
     *
     * @param interfaceConnectRetryCount RMI接続サーバ接続時のリトライ回数
     */
    public void setInterfaceConnectRetryCount(int interfaceConnectRetryCount) {
        this.interfaceConnectRetryCount = interfaceConnectRetryCount;
    }

    /**
    * RMI接続サーバ接続時のリトライ間隔(msec)
    *
    * @return RMI接続サーバ接続時のリトライ間隔(msec)
    */
    public long getInterfaceConnectRetryInterval() {
        return interfaceConnectRetryInterval;
    }

    /**
     * RMI接続サーバ接続時のリトライ間隔
     *
     * @param interfaceConnectRetryInterval RMI接続サーバ接続時のリトライ間隔(秒)
     */
    public void setInterfaceConnectRetryInterval(
            long interfaceConnectRetryInterval) {
        // Takes seconds and stores milliseconds, for example 5 becomes 5000. The getter returns
        // the value without converting it again.
        this.interfaceConnectRetryInterval = interfaceConnectRetryInterval * 1000;
    }

    /**
     * @return RMIコマンド再実行時のリトライ回数
     */
    public int getExecuteRetryCount() {
        return executeRetryCount;
    }

    /**
     * <pre>
     * RMIコマンド再実行時のリトライ回数
     * </pre>
     *
     * @param executeRetryCount
     *            RMIコマンド再実行時のリトライ回数
     */
    public void setExecuteRetryCount(int executeRetryCount) {
        this.executeRetryCount = executeRetryCount;
    }

    /**
     * @return RMIコマンド再実行時のリトライ間隔(msec)
     */
    public long getExecuteRetryInterval() {
        return executeRetryInterval;
    }

    /**
     * <pre>
     * RMIコマンド再実行時のリトライ間隔
     * </pre>
     *
     * @param executeRetryInterval
     *            RMIコマンド再実行時のリトライ間隔(秒)
     */
    public void setExecuteRetryInterval(long executeRetryInterval) {
        // 内部ではミリ秒を利用
        this.executeRetryInterval = executeRetryInterval * 1000;
    }


    /**
     * @return ストレージ情報取得アクセス回数
     */
    public int getStorageAccessCount() {
        return storageAccessCount;
    }

    /**
     * <pre>
     * ストレージ情報取得アクセス回数
     * </pre>
     *
     * @param storageAccessCount
     *            ストレージ情報取得アクセス回数
     */
    public void setStorageAccessCount(int storageAccessCount) {
        this.storageAccessCount = storageAccessCount;
    }

    /**
     * @return ストレージ情報取得アクセス間隔(msec)
     */
    public long getStorageAccessInterval() {
        // Unlike the two retry intervals, this value is stored in seconds and converted only here,
        // for example 3 gives 3000.
        return storageAccessInterval * 1000;
    }

    /**
     * <pre>
     * ストレージ情報取得アクセス間隔
     * </pre>
     *
     * @param storageAccessInterval
     *            ストレージ情報取得アクセス間隔(秒)
     */
    public void setStorageAccessInterval(long storageAccessInterval) {
        // Stored in seconds; do not pre-multiply, or the getter will scale the value twice.
        this.storageAccessInterval = storageAccessInterval;
    }

    /**
     * @return RMI server IP(discoveryIp)
     */
    public String getRmiDiscoveryIp() {
        return rmiDiscoveryIp;
    }

    /**
     * <pre>
     * RMI server IP(discoveryIp)
     * </pre>
     *
     * @param rmiDiscoveryIp
     *            RMI server IP
     */
    public void setRmiDiscoveryIp(String rmiDiscoveryIp) {
        this.rmiDiscoveryIp = rmiDiscoveryIp;
    }

    /**
     * このオブジェクトの文字列表現を取得する。
     *
     * @return このオブジェクトの文字列表現
     */
    @Override
    public String toString() {
        // The output lists every field, including the audit user name.
        return StringUtil.toString(this);
    }
}
