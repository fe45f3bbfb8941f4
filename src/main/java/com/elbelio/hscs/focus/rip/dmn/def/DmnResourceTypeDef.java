package com.elbelio.hscs.focus.rip.dmn.def;

/**
 * リクエスト・レスポンスJSONで使用される項目名を表す定数を提供します。
 *
 */
public class DmnResourceTypeDef {

    /** ストレージ(共通)情報テーブル */
    public static final String STORAGES = "storages";

    /** ResourceGroup */
    public static final String RESOURCE_GROUPS = "resource-groups";

    /** LDEV */
    public static final String LDEVS = "ldevs";

    /** ポート */
    public static final String PORTS = "ports";

    /** ホストグループ */
    public static final String HOST_GROUPS = "host-groups";

    /** パリティグループ */
    public static final String PARITY_GROUPS = "parity-groups";

    /** 外部パリティグループ */
    public static final String EXTERNAL_PARITY_GROUPS = "external-parity-groups";

    /** 各ストレージ接続用のRemoteRestインスタンス情報テーブル */
    public static final String PRIVATE_REMOTE_REST_INSTNCES = "private-remote-rest-instances";

    /** 各ストレージ接続用のRMCLIインスタンス情報テーブル */
    public static final String PRIVATE_RMCLIS = "private-rmclis";

}
