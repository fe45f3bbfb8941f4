/*
 * Keeps one process-wide holder for the shared FwCommonEnvironment: createInstance builds it on
 * the first call, and getInstance plus getEnv read it afterwards.
 */
package com.elbelio.hscs.focus.rip.fw.env;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * WebAPIサービス環境情報保持クラスです。<br/>
 * アプリケーション起動時に<strong>必ず</strong>{@link #createInstance(FwCommonEnvironment)}
 * 実行すること。
 */
public final class FwCommonEnvironmentHolder {

    /**
     * Stays null until createInstance runs, so getInstance returns null before then.
     */
    private static FwCommonEnvironmentHolder COMMON_ENVIRONMENT_HOLDER = null;

    /**
     * 環境情報を生成します。<br/>
     * <strong>必ず</strong>アプリケーション初期化時に実行してください。
     * 
     * @param env 環境情報
     * @return 環境情報保持クラス
     */
    public synchronized static FwCommonEnvironmentHolder createInstance(
        FwCommonEnvironment env) {
        // Only the first call stores its env; a later createInstance(b) after createInstance(a)
        // returns the same holder, and getEnv still gives a.
        if (COMMON_ENVIRONMENT_HOLDER == null) {
            COMMON_ENVIRONMENT_HOLDER = new FwCommonEnvironmentHolder(env);
        }
        return COMMON_ENVIRONMENT_HOLDER;
    }

    /**
     * 環境情報を取得します。<br/>
     * アプリケーション初期化済であれば環境情報が取得可能です。
     * 
     * @return 環境情報保持クラス
     */
    public static FwCommonEnvironmentHolder getInstance() {
        return COMMON_ENVIRONMENT_HOLDER;
    }

    private FwCommonEnvironment commonEnv;

    /**
     * コンストラクタです。
     */
    private FwCommonEnvironmentHolder(FwCommonEnvironment env) {
        this.commonEnv = env;
    }

    /**
     * 環境情報を取得します。
     * 
     * @return 環境情報
     */
    public FwCommonEnvironment getEnv() {
        return commonEnv;
    }

    public String toString() {
        return StringUtil.toString(this);
    }

}
