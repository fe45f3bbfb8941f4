package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

/**
 * Immutable: all fields are final and set once through the private constructor, so a changed
 * setting needs a new object.
 */
public final class RmiInterfaceGetAuditSyslogServer {

    /**
     * Audit Syslog設定の有無
     */
    private final boolean available;

    /**
     * Audit SyslogサーバーのIPアドレスサイズ
     */
    private final Short ipType;

    /**
     * Audit Syslogサーバーのアドレス
     */
    private final String ipAddress;

    /**
     * Audit Syslogサーバーのポート番号
     */
    private final Integer portNumber;

    /**
     * Audit Syslogサーバーのホスト名の有効/無効
     */
    private final boolean isHostNameEnabled;

    /**
     * Audit Syslogサーバーのホスト名
     */
    private final String hostName;

    /**
     * Constructor
     *
     * Audit Syslogが設定されていないサーバーを示すオブジェクトを作成します。
     */
    public RmiInterfaceGetAuditSyslogServer() {
        // Builds the "not configured" object: available is false and every boxed or string field
        // is null, so callers should check getAvailable before reading them.
        this(false, null, null, null, false, null);
    }

    /**
     * Constructor
     *
     * Audit SyslogがIPアドレスで設定されていること前提のオブジェクトです。
     * ホスト名を設定している場合、ホスト名は利用しません。
     *
     * @param ipType
     * @param ipAddress
     * @param portNumber
     */
    public RmiInterfaceGetAuditSyslogServer(
            final short ipType, final String ipAddress,
            final int portNumber) {
        // Always marks the object available and turns hostname use off with a null host name, even
        // if the server has one set.
        this(true, ipType, ipAddress, portNumber, false, null);
    }

    /**
     * Constructor
     *
     * @param ipType
     * @param ipAddress
     * @param portNumber
     * @param isHostNameEnabled
     * @param hostName
     */
    public RmiInterfaceGetAuditSyslogServer(
            final short ipType, final String ipAddress,
            final int portNumber, final boolean isHostNameEnabled, final String hostName) {
        // Marks the object available; hostName is stored as given even when isHostNameEnabled is
        // false, so check the flag before using it.
        this(true, ipType, ipAddress, portNumber, isHostNameEnabled, hostName);
    }

    /**
     * Constructor
     *
     * @param available
     * @param ipType
     * @param ipAddress
     * @param portNumber
     * @param isHostNameEnabled
     * @param hostName
     */
    private RmiInterfaceGetAuditSyslogServer(
            final boolean available, final Short ipType, final String ipAddress,
            final Integer portNumber, final boolean isHostNameEnabled, final String hostName) {
        this.available = available;
        this.ipType = ipType;
        this.ipAddress = ipAddress;
        this.portNumber = portNumber;
        this.isHostNameEnabled = isHostNameEnabled;
        this.hostName = hostName;
    }

    /**
     * Audit Syslog設定の有無を返却する
     * @return Audit Syslog設定の有無
     */
    public boolean getAvailable() {
        return available;
    }

    /**
     * Audit SyslogサーバーのIPアドレスサイズを返却する
     * @return Audit SyslogサーバーのIPアドレスサイズ
     */
    public Short getIpType() {
        // Returns null when the object was built by the no-argument constructor.
        return ipType;
    }

    /**
     * Audit Syslogサーバーのアドレスを返却する
     * @return Audit Syslogサーバーのアドレス
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Audit Syslogサーバーのポート番号を返却する
     * @return Audit Syslogサーバーのポート番号
     */
    public Integer getPortNumber() {
        // Returns null when the object was built by the no-argument constructor.
        return portNumber;
    }

    /**
     * Audit Syslogサーバーのホスト名の有効/無効を返却する
     * @return Audit Syslogサーバーのホスト名の有効/無効
     */
    public boolean isHostNameEnabled() {
        return isHostNameEnabled;
    }

    /**
     * Audit Syslogサーバーのホスト名を返却する
     * @return Audit Syslogサーバーのホスト名
     */
    public String getHostName() {
        return hostName;
    }
}
