/*
 * Links the short model-detail names used in the JSON system info to StorageModel values, with a
 * lookup in each direction. findStorageModel matches a constant name exactly and returns its
 * model. findStorageModelString matches the model and returns the constant name. Both return null
 * when nothing matches.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;

/**
 * JSON-APIのシステム情報「ストレージシステムの筐体詳細情報」Enum.<br>
 */
public enum SystemInfoStorageSystemModelDetail {

    XS(StorageModel.HM850XS),
    S0(StorageModel.HM850S0),
    S1(StorageModel.HM850S1),
    S2(StorageModel.HM850S2),
    M(StorageModel.HM850M),
    H(StorageModel.HM850H);

    private StorageModel storageModel;

    private SystemInfoStorageSystemModelDetail(StorageModel storageModel) {
        this.storageModel = storageModel;
    }

    public StorageModel getStorageModel() {
        return storageModel;
    }

    public static StorageModel findStorageModel(String jsonApiExpression) {
        StorageModel result = null;
        for (SystemInfoStorageSystemModelDetail data : SystemInfoStorageSystemModelDetail.values()) {
            // Example: "S1" yields StorageModel.HM850S1, while "s1" yields null because the name
            // check is case-sensitive.
            if (data.name().equals(jsonApiExpression)) {
                result = data.storageModel;
                break;
            }
        }
        return result;
    }

    public static String findStorageModelString(StorageModel storageModel) {
        String result = null;
        for (SystemInfoStorageSystemModelDetail data : SystemInfoStorageSystemModelDetail.values()) {
            // The first constant whose model equals the argument wins, and break ends the scan
            // there.
            if (data.storageModel.equals(storageModel)) {
                result = data.name();
                break;
            }
        }
        return result;
    }
}
