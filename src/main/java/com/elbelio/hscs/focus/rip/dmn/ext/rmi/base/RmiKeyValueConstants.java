package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * RMI APIの実行結果を表す定数クラスです。
 *
 */
public class RmiKeyValueConstants {
    /**
     * IPアドレスの種別がIPv4の場合を表します。
     */
    public static final int IPTYPE_IPV4 = 0;

    /**
     * IPアドレスの種別がIPv6の場合を表します。
     */
    public static final int IPTYPE_IPV6 = 1;

    // Return Values for K/V I/F
    /**
     * 正常終了を表します。
     */
    public static final int RMI_API_SUCCEED = 0;

    /**
     * 排他制御の失敗、RAIDロック失敗、ペア処理の失敗、ペア部分完了、
     * ペア状態不整合等により機能を実行できなかった場合を表します。
     * <p>
     * 再実行を試行する事で改善する可能性のある場合を表します。
     */
    public static final int RMI_CANNOT_EXECUTE_PROCESS = 1000;

    /**
     * 他のProcessにロックされ事前確定に失敗した場合や、<br>
     * 既存処理と矛盾するため競合チェックに失敗した場合を表します。
     */
    public static final int RMI_CONFLICT_PROCESS = 2000;

    /**
     * 要求が不正な場合を表します。
     * <p>
     * 引数が範囲外、存在しないリソースやボリュームに対する要求等を表します。
     */
    public static final int RMI_INVALID_REQUEST = 3000;

    /**
     * Storage Systemに環境設定の不整合が発生している場合を表します。
     */
    public static final int RMI_INVALID_ENVIRONMENT = 4000;

    /**
     * RMIサーバーで予期せぬ事象が発生した場合を表します。
     */
    public static final int RMI_INTERNAL_ERROR = 5000;

    /**
     * 上記以外のエラーの場合を表します。
     */
    public static final int RMI_UNKNOWN_ERROR = 6000;

    /**
     * 下位ノードでエラーが発生した場合を表します。
     */
    public static final int RMI_LOWER_NODE_ERROR = 7000;
}
