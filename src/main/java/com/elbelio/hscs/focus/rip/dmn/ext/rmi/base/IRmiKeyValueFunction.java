package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * <pre>
 * 「Key-Valueストアに対するメソッドを読み出すファンクションごとの」構成取得または操作のメタデータインターフェース
 * </pre>
 */
public interface IRmiKeyValueFunction extends IRmiKeyValueMeta {

    /**
     * <pre>
     * ファンクションIDの取得
     * </pre>
     *
     * @return ファンクションID
     */
    String getFunctionId();

}
