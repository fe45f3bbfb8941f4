package com.elbelio.hscs.focus.core.fw.logger;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

public interface ICommonLogger {

    /**
     * デバッグ用のログを書き込む。
     * 
     * @param pattern フォーマット
     * @param args フォーマットの引数
     */
    public abstract void debugFormat(String pattern, Object... args);

    /**
     * 処理開始ログ。メソッド名と引数情報を記述する。<br>
     * 
     * @param methodName メソッド名
     * @param args メソッドの引数
     * 
     */
    public abstract void beginMethod(String methodName, Object... args);

    /**
     * Handler用の処理開始ログ。メソッド名と引数情報を記述する。<br>
     * 
     * @param methodName メソッド名
     * @param args メソッドの引数
     * 
     */
    public abstract void beginHandlerMethod(String methodName, Object... args);

    /**
     * 処理終了ログ。<br>
     * 
     * @param methodName メソッド名
     */
    public abstract void endMethod(String methodName);

    /**
     * 処理終了ログ。引数の情報を記述する。<br>
     * 
     * @param format フォーマット
     * @param args フォーマットの引数
     */
    public abstract void endMethod(String format, Object... args);

    /**
     * ログメッセージを書き込む。<br>
     * 
     * @param methodName メソッド名（普通、現在処理しているメソッド名）
     * @param msg ログメッセージ
     */
    public abstract void put(String methodName, LogMsg msg);

    /**
     * ログメッセージをトレースとして書き込む。<br>
     * 
     * @param methodName メソッド名（普通、現在処理しているメソッド名）
     * @param msg ログメッセージ
     */
    public abstract void putTrace(String methodName, LogMsg msg);

}
