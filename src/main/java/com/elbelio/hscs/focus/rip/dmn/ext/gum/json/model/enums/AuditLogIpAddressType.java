/*
 * Maps a server address to one of three address kinds, each carrying the string code sent in the
 * JSON API. fromHostName tests for an IPv4 literal first, then an IPv6 literal, and falls back to
 * IDENTIFIER, so any text that is neither, such as a host name, gets code "0".
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;

/**
 * 監査ログ転送先サーバ、アドレスタイプEnum.<br>
 * 要素.<br>
 * <li>IPアドレスタイプ(IDENTIFIER/IPV4/IPV6)</li>
 */
public enum AuditLogIpAddressType {
    IDENTIFIER("0"),
    IPV4("1"),
    IPV6("2");

    private String jsonApiExpression;

    /**
     * コンストラクタ。
     *
     * @param jsonApiExpression JSON-APIの値
     */
    private AuditLogIpAddressType(String jsonApiExpression) {
        this.jsonApiExpression = jsonApiExpression;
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
     * IPアドレスからタイプを取得する。<br>
     *
     * @param serverAddress IPアドレス or hostname
     * @return 入力値のIPアドレスタイプ（現状、IPv4, IPv6,  Identifierのいずれか）
     */
    public static AuditLogIpAddressType fromHostName(String serverAddress) {
        if (IpAddressUtil.isIPv4LiteralAddress(serverAddress)) {
            return IPV4;
        }
        if (IpAddressUtil.isIPv6LiteralAddress(serverAddress)) {
            return IPV6;
        }
        // Example: "server01" fails both literal checks and maps to IDENTIFIER, whose JSON code is
        // "0".
        return IDENTIFIER;
    }
}
