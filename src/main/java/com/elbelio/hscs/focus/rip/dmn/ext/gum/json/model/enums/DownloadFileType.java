/*
 * Lists the downloadable file kinds, each with a type number and a download timeout in minutes,
 * and only one kind is defined. getDownloadFileType matches the constant name ignoring case and
 * returns null for null or unknown names. getFileTypeString gives the number as decimal text.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
 * ダウンロードファイル種別。<br>
 */
public enum DownloadFileType {
    /**
     * 暗号化鍵情報ファイル。<br>
     */
    EncryptionKeyBackupFile(15, 50);

    private final int fileTypeNumber;

    private final int timeoutInMinute;

    /**
     * DownloadFileType取得。<br>
     * 
     * @param name DownloadFileType の名前
     * @return DownloadFileType
     */
    public static DownloadFileType getDownloadFileType(String name) {
        if (name == null) {
            return null;
        } else {
            for (DownloadFileType fileType : values()) {
                // Example: "encryptionkeybackupfile" matches EncryptionKeyBackupFile despite the
                // different case.
                if (fileType.name().equalsIgnoreCase(name)) {
                    return fileType;
                }
            }
        }
        return null;
    }

    /**
     * コンストラクタ。
     *
     * @param fileTypeNumber ファイル種別番号
     * @param timeoutInMinute ダウンロードのタイムアウト時間（分）
     */
    private DownloadFileType(int fileTypeNumber, int timeoutInMinute) {
        this.fileTypeNumber = fileTypeNumber;
        this.timeoutInMinute = timeoutInMinute;
    }

    /**
     * ファイル種別番号文字列を取得します。<br>
     * 
     * @return ファイル種別番号文字列
     */
    public String getFileTypeString() {
        // For EncryptionKeyBackupFile the number 15 becomes "15".
        return String.valueOf(this.fileTypeNumber);
    }

    /**
     * ダウンロードのタイムアウト時間（分）を取得します。<br>
     * 
     * @return ダウンロードのタイムアウト時間（分）
     */
    public int getTimeoutInMinute() {
        return this.timeoutInMinute;
    }
}
