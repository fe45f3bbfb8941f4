/*
 * Static holder for the one ILocalAuthorizationFactory in use; init stores it and getFactory hands
 * it out to callers.
 */
package com.elbelio.hscs.focus.rip.dmn.upper.function.rmi.authentication;

/**
 * LocalAuthorizationFactory保持クラス
 */
public class LocalAuthorizationFactory {
    
    private static ILocalAuthorizationFactory factory;
    
    /**
     * 初期化
     * 
     * @param fact ファクトリ
     */
    public static void init(ILocalAuthorizationFactory fact) {
        factory = fact;
    }
    
    /**
     * ファクトリの取得
     * 
     * @return factory ファクトリ
     */
    public static ILocalAuthorizationFactory getFactory() {
        // Returns null before init runs, and each init call overwrites the previous factory.
        return factory;
    }
    
}
