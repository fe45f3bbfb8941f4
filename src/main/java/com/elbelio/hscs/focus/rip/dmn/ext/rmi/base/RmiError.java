package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * <pre>
 * RMIエラー情報
 * </pre>
 */
public class RmiError {

    /**
     * KeyValue Error Code
     */
    private int keyValueErrorCode;

    /**
     * エラーコード1
     */
    private int errCode1;

    /**
     * エラーコード2
     */
    private int errCode2;

    /**
     *英語のエラーメッセージ
     */
    private String errMsgEn;

    /**
     * コンストラクタ
     *
     * @param keyValueErrorCode
     *            KeyValue Error Code
     * @param errCode1
     *            エラーコード1
     * @param errCode2
     *            エラーコード2
     * @param errMsgEn
     *            英語のエラーメッセージ
     */
    public RmiError(int keyValueErrorCode, int errCode1, int errCode2,
            String errMsgEn) {
        // All four values are stored as given; errMsgEn may be null.
        this.keyValueErrorCode = keyValueErrorCode;
        this.errCode1 = errCode1;
        this.errCode2 = errCode2;
        this.errMsgEn = errMsgEn;
    }

    /**
     * KeyValue Error Codeのgetterメソッド.
     *
     * @return keyValueErrorCode
     */
    public int getKeyValueErrorCode() {
        return keyValueErrorCode;
    }

    /**
     * エラーコード1のgetterメソッド.
     *
     * @return errCode1
     */
    public int getErrCode1() {
        return errCode1;
    }

    /**
     * エラーコード2のgetterメソッド.
     *
     * @return errCode2
     */
    public int getErrCode2() {
        return errCode2;
    }

    /**
     * 英語のエラーメッセージのgetterメソッド.
     *
     * @return errMsgEn
     */
    public String getErrMsgEn() {
        return errMsgEn;
    }
}
