package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * <pre>
 *  アクセス情報
 * </pre>
 */
public class AccessInfo {

    /**
     * ホスト名
     */
    private String hostName;

    /**
     * [RMI]ポート番号
     */
    private int rmiPort;

    /**
     * ユーザID
     */
    private String userId;

    /**
     * ユーザパスワード
     */
    private String userPassword;

    /**
     * [RMI]VendorID
     */
    private int vendorId;

    /**
     * コンストラクタ(VendorID省略時は-1)
     * @param hostName IPアドレスまたはホスト名
     * @param rmiPort RMIポート番号
     * @param userId ユーザID
     * @param userPassword パスワード
     */
    public AccessInfo(String hostName, int rmiPort, String userId,
            String userPassword) {
        // A vendor id of -1 marks "not specified"; callers must check for -1 before using the
        // value.
        this(hostName, rmiPort, userId, userPassword, -1);
    }

    /**
     * コンストラクタ
     * @param hostName IPアドレスまたはホスト名
     * @param rmiPort RMIポート番号
     * @param userId ユーザID
     * @param userPassword パスワード
     * @param vendorId ベンダーID
     */
    public AccessInfo(String hostName, int rmiPort, String userId,
            String userPassword, int vendorId) {
        // Values are stored as given, with no null or range check on host, user, password or port.
        this.hostName = hostName;
        this.userId = userId;
        this.userPassword = userPassword;
        this.rmiPort = rmiPort;
        this.vendorId = vendorId;
    }

    /**
     * ホスト名を取得する。
     * @return ホスト名
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * ユーザIDを取得する。
     * @return ユーザID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザパスワードを取得する。
     * @return ユーザパスワード
     */
    public String getUserPassword() {
        return userPassword;
    }

    /**
     * RMIポート番号を取得する。
     * @return RMIポート番号
     */
    public int getRmiPort() {
        return rmiPort;
    }

    /**
     * ベンダーIDを取得する。
     * @return ベンダーID
     */
    public int getVendorId() {
        return vendorId;
    }
}
