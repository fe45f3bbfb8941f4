/*
 * Uninstantiable holder for two static constants, an executing-state value and a time limit.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * <pre>
 * RMIインターフェースの通信に利用する定数クラス。
 * </pre>
 */
public final class RmiInterfaceConstants {
    // 実行中を示す値
    public static final int EXECUTING = 0;
    // 制限時間
    public static final long TIME_LIMIT = 108000000;

    private RmiInterfaceConstants() {
    }
}
