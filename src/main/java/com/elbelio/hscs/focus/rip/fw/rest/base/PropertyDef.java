package com.elbelio.hscs.focus.rip.fw.rest.base;

/**
 * プロパティ情報クラス
 */
public class PropertyDef {

    /** ストレージスケールモードのプロパティキー */
    public static final String STORAGE_SCALE = "rest.storage.scale";

}
