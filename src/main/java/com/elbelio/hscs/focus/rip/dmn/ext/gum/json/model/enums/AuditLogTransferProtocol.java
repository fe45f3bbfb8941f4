/*
 * Gives each audit log transfer protocol three encodings: a REST name, a JSON API code and a short
 * RMI code. fromString matches the REST name exactly and case-sensitively, returning null when
 * nothing matches, including for a null argument.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
 * 監査ログ転送先サーバ、プロトコルEnum.<br>
 * 要素.<br>
 * <li>プロトコル(TLS/UDP)</li>
 */
public enum AuditLogTransferProtocol {
    TLS("TLS", "1", 2),
    UDP("UDP", "2", 1),
    /**
     * UNDEFINED carries REST name "undefined" and RMI code 0, so fromString("undefined") returns
     * this constant rather than null.
     */
    UNDEFINED("undefined", "", 0);

    private String restExpression;

    private String jsonApiExpression;

    private short rmiApiExpression;

    private AuditLogTransferProtocol(String restExpression, String jsonApiExpression, int rmiApiExpression) {
        this.restExpression = restExpression;
        this.jsonApiExpression = jsonApiExpression;
        // 上限範囲内のため、キャストしても符号は変わらない。
        this.rmiApiExpression = (short) rmiApiExpression;
    }
    /**
     * REST用表現の取得.
     *
     * @return String型の値
     */
    public String getRestExpression() {
        return restExpression;
    }

    /**
     * JSON接続値の取得.<br>
     *
     * @return JSON-APIの値
     */
    public String getJsonApiExpression() {
        return jsonApiExpression;
    }

    /**
     * RMI接続値の取得.<br>
     *
     * @return short型の値
     */
    public short getRmiApiExpression() {
        return rmiApiExpression;
    }

    /**
     * 文字列から{@link AuditLogTransferProtocol}インスタンスを生成する。
     *
     * @param protocol REST用種別表現
     * @return 文字列に対応した{@link AuditLogTransferProtocol}インスタンス。
     */
    public static AuditLogTransferProtocol fromString(String protocol) {
        // Enumを全件ループ
        for (AuditLogTransferProtocol value : AuditLogTransferProtocol.values()) {
            // Example: "tls" does not equal "TLS", so fromString("tls") returns null, not TLS.
            if (value.restExpression.equals(protocol)) {
                return value;
            }
        }
        return null;
    }
}
