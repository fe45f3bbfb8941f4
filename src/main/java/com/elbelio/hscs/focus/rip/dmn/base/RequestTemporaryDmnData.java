/*
 * Holds per-request values gathered while a request is analyzed: the virtual storage ID resolved
 * from a virtual serial number, a flag set when that serial number was not found, a
 * session-authentication flag and an authentication token. Each value is a plain mutable field
 * behind a getter and setter, with no validation or synchronization.
 */
package com.elbelio.hscs.focus.rip.dmn.base;

/**
 * リクエスト解析過程で発生する、リクエストごとの一時的なデータを保管するクラスです。<br>
 */
public class RequestTemporaryDmnData {
    /**
     * 仮想シリアルナンバーから変換した仮想ストレージID。
     */
    private String virtualStorageTypeId;

    /**
     * 存在しない仮想シリアルナンバーが指定された場合は、trueとなる。
     */
    private boolean isInvalidVirtualSerialNumber = false;

    /**
     * セッション認証を通してアクセスを行うかのフラグ
     */
    private boolean isSessionAuthentication = false;

    /**
     * 認証トークン
     */
    private String token = null;

    /**
     * 仮想ストレージの種別IDを返します。
     *
     * @return virtualStorageTypeId
     */
    public String getVirtualStorageTypeId() {
        // Stays null until setVirtualStorageTypeId is called, so callers must handle a missing
        // conversion.
        return virtualStorageTypeId;
    }

    /**
     * 仮想ストレージの種別IDをセットします。
     *
     * @param virtualStorageTypeId 仮想ストレージの種別ID
     */
    public void setVirtualStorageTypeId(String virtualStorageTypeId) {
        this.virtualStorageTypeId = virtualStorageTypeId;
    }

    /**
     * 仮想ストレージシリアルナンバーが見つからなかったか否かを返します。
     *
     * @return 仮想ストレージシリアルナンバーが見つからなかったか否か
     */
    public boolean isInvalidVirtualSerialNumber() {
        return isInvalidVirtualSerialNumber;
    }

    /**
     * 仮想ストレージシリアルナンバーが見つからなかった場合に、trueをセットします。
     *
     * @param isInvalidVirtualSerialNumber 仮想ストレージシリアルナンバーが見つからなかったか否か
     */
    public void setInvalidVirtualSerialNumber(boolean isInvalidVirtualSerialNumber) {
        // Accepts false as well as true, so a later step can clear the flag again.
        this.isInvalidVirtualSerialNumber = isInvalidVirtualSerialNumber;
    }

    /**
     * @return isSessionAuthentication
     */
    public boolean isSessionAuthentication() {
        // Starts as false until set, so a request counts as non-session access by default.
        return isSessionAuthentication;
    }

    /**
     * @param isSessionAuthentication セットする isSessionAuthentication
     */
    public void setSessionAuthentication(boolean isSessionAuthentication) {
        this.isSessionAuthentication = isSessionAuthentication;
    }

    /**
     * @return token
     */
    public String getToken() {
        // Null until setToken is called; passing null to setToken clears it again.
        return token;
    }

    /**
     * @param token セットする token
     */
    public void setToken(String token) {
        this.token = token;
    }

}
