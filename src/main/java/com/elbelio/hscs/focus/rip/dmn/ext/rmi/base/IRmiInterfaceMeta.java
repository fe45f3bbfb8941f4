package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

/**
 * <pre>
 * 「Interfaceを介してストレージ構成情報を取得または操作する」構成取得または操作のメタデータインターフェース
 * </pre>
 */
public interface IRmiInterfaceMeta extends IRmiApiMeta {

    /**
     * <pre>
     * Interface Sequence種別の取得
     * </pre>
     *
     * @return Interface Sequence種別
     */
    RmiInterfaceSequenceType getSequenceType();

    /**
     * <pre>
     * Interface カテゴリーの取得
     * </pre>
     *
     * @return Interface カテゴリー
     */
    RmiInterfaceCategory getCategory();

    /**
     * <pre>
     * Interface ClassIDの取得
     * </pre>
     *
     * @return Interface ClassID
     */
    IRmiInterfaceClassId getClassId();

}
