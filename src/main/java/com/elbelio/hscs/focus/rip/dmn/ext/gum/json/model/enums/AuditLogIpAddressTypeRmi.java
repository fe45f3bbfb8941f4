/*
 * Maps a server address to a short address-kind code for the RMI interface, where IPV4 is 0 and
 * IPV6 is 1.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;

/**
 * 監査ログ転送先サーバ、アドレスタイプEnum.<br>
 * 要素.<br>
 * <li>IPアドレスタイプ(IPV4/IPV6)</li>
 * RMI用。<br>
 * JSONでは、0,1のみでないため利用しない。<br>
 */
public enum AuditLogIpAddressTypeRmi {
    /**
     * These codes differ from AuditLogIpAddressType, where IPV4 is "1" and IPV6 is "2", so the two
     * enums cannot be swapped for each other.
     */
    IPV4((short) 0),
    IPV6((short) 1);

    private short rmiApiExpression;

    /**
     * コンストラクタ。
     *
     * @param rmiApiExpression rmi APIの値
     */
    private AuditLogIpAddressTypeRmi(short rmiApiExpression) {
        this.rmiApiExpression = rmiApiExpression;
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
     * IPアドレスからタイプを取得する。<br>
     *
     * @param serverAddress IPアドレス
     * @return 判断したIPアドレスタイプ（現状、IPv4/IPv6どれも該当しない場合、IPv6のインスタンスが返却される）
     */
    public static AuditLogIpAddressTypeRmi fromHostName(String serverAddress) {
        if (IpAddressUtil.isIPv4LiteralAddress(serverAddress)) {

            return IPV4;
        }

        // Only the IPv4 test is made, so every other input, whether an IPv6 literal or a host
        // name, returns IPV6 with code 1.
        return IPV6;
    }
}
