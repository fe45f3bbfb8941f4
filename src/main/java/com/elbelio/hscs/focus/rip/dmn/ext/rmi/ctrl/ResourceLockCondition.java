package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

/**
 * ロックの資源条件を表す列挙体です。
 *
 */
public enum ResourceLockCondition {

    /**
     * 全ての資源を対象とする場合の条件を表します。
     */
    AllResource,

    /**
     * メタ情報のみを対象とする場合の条件を表します。
     */
    MetaOnly;
}
