package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

/**
 * <p>{@link RmiInterfaceSetAuditSyslogServer}<br>
 * </p>
 * <p>Syslogｻｰﾊﾞ<br>
 * </p>
 */
public final class RmiInterfaceSetAuditSyslogServer {

///////////////////////////////////////////////////////////////////////////////

////////
//フィールド

/**
 * 有効/無効
 */
private final boolean available;

/**
 * IP種別
 */
private final short ipType;

/**
 * IPアドレス
 */
private final String ipAddress;

/**
 * ポート番号
 */
private final int portNumber;

/**
 * ホスト名有効/無効
 */
private final boolean isHostNameEnabled;

/**
 * ホスト名
 */
private final String hostName;

///////////////////////////////////////////////////////////////////////////////

////////
//コンストラクタ

/**
 * コンストラクタ
 */
public RmiInterfaceSetAuditSyslogServer() {
    // Disabled default: ipType -1 and empty strings mark the address and host name as unset.
    this(false, (short)-1, "", 0, false, "");
}

/**
 * コンストラクタ
 * @param ipType IP種別
 * @param ipAddress IPアドレス
 * @param portNumber ポート番号
 */
public RmiInterfaceSetAuditSyslogServer(
        final short ipType,
        final String ipAddress,
        final int portNumber) {

    // Address-based server: enabled with the host name switched off.
    this(true, ipType, ipAddress, portNumber, false, "");

}

/**
 * コンストラクタ
 * @param portNumber ポート番号
 * @param hostName ホスト名
 */
public RmiInterfaceSetAuditSyslogServer(
        final int portNumber,
        final String hostName) {

    // Host-name-based server: ipType is -1 and the address is empty, as in the disabled default.
    this(true, (short)-1, "", portNumber, true, hostName);

}

/**
 * コンストラクタ
 * @param available 有効/無効
 * @param ipType IP種別
 * @param ipAddress IPアドレス
 * @param portNumber ポート番号
 * @param isHostNameEnabled ホスト名有効/無効
 * @param hostName ホスト名
 */
private RmiInterfaceSetAuditSyslogServer(
        final boolean available,
        final short ipType,
        final String ipAddress,
        final int portNumber,
        final boolean isHostNameEnabled,
        final String hostName) {

    this.available = available;
    this.ipType = ipType;
    this.ipAddress = ipAddress;
    this.portNumber = portNumber;
    this.isHostNameEnabled = isHostNameEnabled;
    this.hostName = hostName;

}

///////////////////////////////////////////////////////////////////////////////

////////
//ゲッター

/**
 * 有効/無効を読み取る
 * @return 有効/無効
 */
public boolean getAvailable() {
    return this.available;
}

/**
 * IP種別を読み取る
 * @return IP種別
 */
public short getIpType() {
    return this.ipType;
}

/**
 * IPアドレスを読み取る
 * @return IPアドレス
 */
public String getIpAddress() {
    return this.ipAddress;
}

/**
 * ポート番号を読み取る
 * @return ポート番号
 */
public int getPortNumber() {
    return this.portNumber;
}

/**
 * ホスト名有効/無効を読み取る
 * @return ホスト名有効/無効
 */
public boolean isHostNameEnabled() {
    return this.isHostNameEnabled;
}
/**
 * ホスト名を読み取る
 * @return ホスト名
 */
public String getHostName() {
    return this.hostName;
}

}
