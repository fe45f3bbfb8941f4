package com.elbelio.hscs.focus.rip.dmn.base;

import java.io.File;

/**
 * ストレージ個別のプロパティを定義するクラス
 */

public class StoragePropertyConstants {

    /**
     * コンストラクタ
     */
    private StoragePropertyConstants() {
    }

    /**
     * SVPのProductData.properties取得用パス
     */
    public static final String SVP_PROP_PATH = "san" + File.separator + "SN2" + File.separator
            + "SN2Files" + File.separator + "data" + File.separator + "base" + File.separator
            + "init";

    /** SVPのProductData.propertiesファイル名 */
    public static final String SVP_PRODUCTDATA_PROP_FILE_NAME = "ProductData.properties";

    /**
     * MAPPのDKCプロパティファイル名
     */
    public static final String MAPP_DKC_PROP_FILE_NAME = "dkc.properties";
}
