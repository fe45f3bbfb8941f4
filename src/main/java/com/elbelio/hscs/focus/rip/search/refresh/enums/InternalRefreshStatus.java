/*
 * Status values that the refresh Callable tasks return from call().
 */
package com.elbelio.hscs.focus.rip.search.refresh.enums;

/**
 * リフレッシュ処理の非同期タスクが返す内部ステータスを表す列挙型クラスです。
 */
public enum InternalRefreshStatus {
    SUCCEEDED,
    FAILED,
    ;
}
