package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.fw.base.IEnum;

/**
 * <pre>
 * RMI APIに関するメタデータのインターフェース
 * </pre>
 */
public interface IRmiApiMeta extends IEnum {

    /**
     * <pre>
     * RMI APIパターンの取得
     * </pre>
     *
     * @return RMI APIパターン
     */
    RmiApiPattern getApiPattern();

    /**
     * <pre>
     * RMI API種別の取得
     * </pre>
     *
     * @return RMI API種別
     */
    RmiApiFunctionType getFunctionType();

}
