package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;

/**
 * ストレージモデル情報を保持するデータクラスです。
 *
 */
public class StorageInfo {
    /**
     * ストレージモデル情報
     */
    private StorageModel model;

    /**
     * ストレージシステムのシリアル番号
     */
    private int serialNumber;

    /**
     * {@code StorageInfo} のインスタンスを初期化します。
     *
     * @param model ストレージモデル情報
     * @param serialNumber ストレージシステムのシリアル番号
     */
    public StorageInfo(StorageModel model, int serialNumber) {
        // The model is stored as given with no null check, so getModel can return null.
        this.model = model;
        this.serialNumber = serialNumber;
    }

    /**
     * ストレージモデル情報を取得する。
     *
     * @return ストレージモデル情報
     */
    public StorageModel getModel() {
        return this.model;
    }

    /**
     * ストレージシステムのシリアル番号を取得する。
     *
     * @return ストレージシステムのシリアル番号
     */
    public int getSerialNumber() {
        return this.serialNumber;
    }
}
