package com.elbelio.hscs.focus.rip.rest.url;

/**
 * RIP の URL を構成する要素です。<br>
 * サービス形式の URL においては、示されるコンポーネントインデックスが有効です。<br>
 * コンフィグレーション形式の URL においては、示されるコンポーネントインデックスが有効です。<br>
 */
public enum RipUrlPathComponent {

    /** コンテキストパスです。 */
    CONTEXT_PATH(1, 1, 1),

    /** バージョンです。 */
    VERSION(2, 2, -1),

    /** ドメインです。 */
    DOMAIN(3, 4, 2),

    /** REST のオブジェクト種別です。 */
    REST_OBJECT_TYPE(4, -1, -1),

    /** REST のオブジェクト ID です。 */
    REST_OBJECT_ID(5, 3, -1),

    /** RIP のオブジェクト種別です。 */
    OBJECT_TYPE(6, -1, -1),

    /** RIP のオブジェクト ID です。 */
    OBJECT_ID(7, -1, -1),

    /** サービス名です。 */
    SERVICE_NAME(-1, 5, -1);

    /** オブジェクト形式 URL のパス中におけるインデックスです。 */
    private int objectsPathIndex;

    /** サービス形式 URL のパス中におけるインデックスです。 */
    private int servicesPathIndex;

    /** コンフィグレーション形式 URL のパス中におけるインデックスです。 */
    private int configurationPathIndex;

    /**
     * コンストラクタ。
     *
     * @param objectsPathIndex オブジェクト形式 URL のパス中におけるインデックス
     * @param servicesPathIndex サービス形式 URL のパス中におけるインデックス
     * @param configurationPathIndex コンフィグレーション形式 URL のパス中におけるインデックス
     */
    private RipUrlPathComponent(
            int objectsPathIndex, int servicesPathIndex, int configurationPathIndex) {
        // -1 marks a component absent from that URL form; e.g. SERVICE_NAME has no objects or
        // configuration index, only servicesPathIndex 5.
        this.objectsPathIndex = objectsPathIndex;
        this.servicesPathIndex = servicesPathIndex;
        this.configurationPathIndex = configurationPathIndex;
    }

    /**
     * オブジェクト形式 URL のパス中におけるインデックスを取得します。
     *
     * @return パス中におけるインデックス
     */
    public int getObjectsPathIndex() {
        // Callers must check for -1 before using the value as a path position; in the objects form
        // only CONTEXT_PATH through OBJECT_ID have indexes, 1 to 7.
        return objectsPathIndex;
    }

    /**
     * サービス形式 URL のパス中におけるインデックスを取得します。
     *
     * @return パス中におけるインデックス
     */
    public int getServicesPathIndex() {
        // In the services form DOMAIN sits at 4 after REST_OBJECT_ID at 3, so the order differs
        // from the objects form.
        return servicesPathIndex;
    }

    /**
     * コンフィグレーション形式 URL のパス中におけるインデックスを取得します。
     *
     * @return パス中におけるインデックス
     */
    public int getConfigurationPathIndex() {
        return configurationPathIndex;
    }
}
