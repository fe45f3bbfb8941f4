package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

/**
 * <p>{@link RmiInterfaceAbstractAuditSyslogSetting}<br>
 * </p>
 * <p>{@link RmiInterfaceSetAuditSyslogSetting}<br>
 * </p>
 * <p>監査Syslogの設定（設定値）<br>
 * </p>
 */
public final class RmiInterfaceSetAuditSyslogSetting extends RmiInterfaceAbstractAuditSyslogSetting {

///////////////////////////////////////////////////////////////////////////////

////////
//フィールド

/**
 * 設定変更するSyslogｻｰﾊﾞ(プライマリー)
 */
private final RmiInterfaceSetAuditSyslogServer primaryServer;

/**
 * 設定変更するSyslogｻｰﾊﾞ(セコンダリー)
 */
private final RmiInterfaceSetAuditSyslogServer secondaryServer;

/**
 * 証明書情報(プライマリー)
 */
private final RmiInterfaceAuditSyslogCertificate primaryCertificate;

/**
 * 証明書情報(セコンダリー)
 */
private final RmiInterfaceAuditSyslogCertificate secondaryCertificate;

/**
 * タイムアウト値
 */
private final short timeout;

/**
 * 再送間隔
 */
private final short retryInterval;

/**
 * 再送回数
 */
private final short retryCount;

///////////////////////////////////////////////////////////////////////////////

////////
//コンストラクタ

/**
 * コンストラクタ
 * @param transportType 転送ﾌﾟﾛﾄｺﾙ
 * @param primaryServer 設定変更するSyslogｻｰﾊﾞ(プライマリー)
 * @param secondaryServer 設定変更するSyslogｻｰﾊﾞ(セコンダリー)
 * @param primaryCertificate 証明書情報(プライマリー)
 * @param secondaryCertificate 証明書情報(セコンダリー)
 * @param location Syslog情報出力時のLocation指定
 * @param timeout タイムアウト値
 * @param retryInterval 再送間隔
 * @param retryCount 再送回数
 * @param detailOutput 詳細出力モード
 */
public RmiInterfaceSetAuditSyslogSetting(
        final short transportType,
        final RmiInterfaceSetAuditSyslogServer primaryServer,
        final RmiInterfaceSetAuditSyslogServer secondaryServer,
        final RmiInterfaceAuditSyslogCertificate primaryCertificate,
        final RmiInterfaceAuditSyslogCertificate secondaryCertificate,
        final String location,
        final short timeout,
        final short retryInterval,
        final short retryCount,
        final boolean detailOutput) {

    // Transport type, location and detail mode are kept by the superclass, so only the remaining
    // values are stored here.
    super(transportType, location, detailOutput);

    // No check is made here; null servers or certificates are stored as given.
    this.primaryServer = primaryServer;
    this.secondaryServer = secondaryServer;
    // Timeout and retry values are shorts, so callers must narrow larger values before building
    // this object.
    this.timeout = timeout;
    this.retryInterval = retryInterval;
    this.retryCount = retryCount;

    // Certificates are stored separately from the servers; nothing here checks that a server and
    // its certificate match.
    this.primaryCertificate = primaryCertificate;
    this.secondaryCertificate = secondaryCertificate;

}

///////////////////////////////////////////////////////////////////////////////

////////
//ゲッター

/**
 * 設定変更するSyslogｻｰﾊﾞ(プライマリー)を読み取る
 * @return 設定変更するSyslogｻｰﾊﾞ
 */
public RmiInterfaceSetAuditSyslogServer getPrimaryServer() {
    return this.primaryServer;
}

/**
 * 設定変更するSyslogｻｰﾊﾞ(セコンダリー)を読み取る
 * @return 設定変更するSyslogｻｰﾊﾞ
 */
public RmiInterfaceSetAuditSyslogServer getSecondaryServer() {
    return this.secondaryServer;
}

/**
 * 証明書情報(プライマリー)を読み取る
 * @return 証明書情報
 */
public RmiInterfaceAuditSyslogCertificate getPrimaryCertificate() {
    return this.primaryCertificate;
}

/**
 * 証明書情報(セコンダリー)を読み取る
 * @return 証明書情報
 */
public RmiInterfaceAuditSyslogCertificate getSecondaryCertificate() {
    return this.secondaryCertificate;
}

/**
 * タイムアウト値を読み取る
 * @return タイムアウト値
 */
public short getTimeout() {
    return this.timeout;
}

/**
 * 再送間隔を読み取る
 * @return 再送間隔
 */
public short getRetryInterval() {
    return this.retryInterval;
}

/**
 * 再送回数を読み取る
 * @return 再送回数
 */
public short getRetryCount() {
    return this.retryCount;
}

}
