/*
 * Lists the uploadable file kinds, each with a string type number and a short RMI type number, and
 * optionally an upload timeout in minutes. The two-argument constructor leaves timeoutInMinute
 * null, so getTimeoutInMinute returns null for the four audit certificate files and 50 only for
 * EncryptionKeyBackupFile. getUploadFileType matches constant names ignoring case and returns null
 * for null or unknown input.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
 * アップロードファイル種別。<br>
 */
public enum UploadFileType {
    /**
     * 監査ログ転送先プライマリサーバのクライアント証明書ファイル。<br>
     */
    AuditSyslogPrimaryClientCertFile("6", 1),
    /**
     * 監査ログ転送先プライマリサーバのルート証明書ファイル。<br>
     */
    AuditSyslogPrimaryRootCertFile("7", 2),

    /**
     * 監査ログ転送先セカンダリサーバのクライアント証明書ファイル。<br>
     */
    AuditSyslogSecondaryClientCertFile("8", 3),

    /**
     * 監査ログ転送先セカンダリサーバのルート証明書ファイル。<br>
     */
    AuditSyslogSecondaryRootCertFile("9", 4),

    /**
     * 暗号化鍵を設定するファイル。<br>
     * 暗号化鍵情報ファイル。<br>
     */
    EncryptionKeyBackupFile("15", -1, 50);

    private String fileTypeNumber;

    /**
     * This is a boxed Integer so that kinds built without a timeout hold null rather than 0, and
     * unboxing it without a null check throws NullPointerException.
     */
    private Integer timeoutInMinute;

    private final short rmiFileTypeNumber;

    /**
     * UploadFileType取得。<br>
     * 
     * @param name UploadFileType の名前
     * @return UploadFileType
     */
    public static UploadFileType getUploadFileType(String name) {
        if (name == null) {
            return null;
        } else {
            for (UploadFileType uploadFileType : values()) {
                // Example: "auditsyslogprimaryrootcertfile" matches
                // AuditSyslogPrimaryRootCertFile, whose type number is "7" and RMI number 2.
                if (uploadFileType.name().equalsIgnoreCase(name)) {
                    return uploadFileType;
                }
            }
        }
        return null;
    }

    /**
     * コンストラクタ。
     *
     * @param fileTypeNumber ファイル種別番号
     * @param rmiFileTypeNumber RMI用ファイル種別番号
     */
    private UploadFileType(String fileTypeNumber, int rmiFileTypeNumber) {
        this.fileTypeNumber = fileTypeNumber;
        // The int is narrowed to short; the values used here, 1 through 4 and -1, fit without
        // change.
        this.rmiFileTypeNumber = (short) rmiFileTypeNumber;
    }

    /**
     * コンストラクタ。
     *
     * @param fileTypeNumber ファイル種別番号
     * @param rmiFileTypeNumber RMI用ファイル種別番号
     * @param timeoutInMinute アップロードのタイムアウト時間（分）
     */
    private UploadFileType(String fileTypeNumber, int rmiFileTypeNumber, int timeoutInMinute) {
        this.fileTypeNumber = fileTypeNumber;
        this.rmiFileTypeNumber = (short) rmiFileTypeNumber;
        this.timeoutInMinute = timeoutInMinute;
    }

    /**
     * ファイル種別番号文字列を取得します。<br>
     * 
     * @return ファイル種別番号文字列
     */
    public String getFileTypeNumber() {
        return fileTypeNumber;
    }

    /**
     * アップロードのタイムアウト時間（分）を取得します。<br>
     * 
     * @return アップロードのタイムアウト時間（分）
     */
    public Integer getTimeoutInMinute() {
        return timeoutInMinute;
    }

    /**
     * RMI接続値の取得.<br>
     *
     * @return short型の値
     */
    public short getRmiFileTypeNumber() {
        return rmiFileTypeNumber;
    }
}
