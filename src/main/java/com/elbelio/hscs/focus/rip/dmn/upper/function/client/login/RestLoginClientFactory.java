/*
 * Holds the single IRestLoginClientFactory used for REST logins; init sets it and getFactory reads
 * it back.
 */
package com.elbelio.hscs.focus.rip.dmn.upper.function.client.login;

/**
 * Rest接続ログインのファクトリ保持クラス
 */
public class RestLoginClientFactory {
    
    private static IRestLoginClientFactory factory;
    
    /**
     * 初期化
     * 
     * @param fact ファクトリ
     * 
     */
    public static void init(IRestLoginClientFactory fact) {
        factory = fact;
    }
    
    /**
     * ファクトリの取得
     * 
     * @return factory ファクトリ
     */
    public static IRestLoginClientFactory getFactory() {
        // Returns null until init has been called, and a later init replaces the earlier factory.
        return factory;
    }
}
