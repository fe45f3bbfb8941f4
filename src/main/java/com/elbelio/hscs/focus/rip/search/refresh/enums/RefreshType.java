/*
 * Each refresh kind is tied to an intermediate-data caching method. The method is fixed per
 * constant when the enum is built and only read afterwards, so callers choose DB or memory caching
 * just by choosing the refresh kind.
 */
package com.elbelio.hscs.focus.rip.search.refresh.enums;

import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataCachingMethod;

/**
 * リフレッシュ種別と、それぞれで使用する中間データの保持方法。
 *   全件リフレッシュ ⇒ DB
 *   差分リフレッシュ ⇒ メモリ
 */
public enum RefreshType {
    ALL_REFRESH(MultiStageIntermediateDataCachingMethod.DB),
    PARTIAL_REFRESH(MultiStageIntermediateDataCachingMethod.MEMORY),
    ;

    private MultiStageIntermediateDataCachingMethod multiStageIntermediateDataCachingMethod;

    private RefreshType(MultiStageIntermediateDataCachingMethod multiStageIntermediateDataCachingMethod) {
        this.multiStageIntermediateDataCachingMethod = multiStageIntermediateDataCachingMethod;
    }

    public MultiStageIntermediateDataCachingMethod getMultiStageIntermediateDataCachingMethod() {
        return this.multiStageIntermediateDataCachingMethod;
    }
}
