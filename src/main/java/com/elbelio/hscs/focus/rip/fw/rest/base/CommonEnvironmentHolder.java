package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * REST API プログラムにおける、共通環境情報にアクセスするためのクラス.<br>
 * <p>
 * 本クラスは、REST API プログラムの initialize 時に、CommonEnvironment クラス をラップしたものとして createInstance により作成し、本環境情報パラメータが 必要なクラスより、対応するアクセサを用いて取得する。<br>
 */
public final class CommonEnvironmentHolder {

    /** 唯一のインスタンス */
    private static CommonEnvironmentHolder COMMON_ENVIRONMENT_HOLDER;

    /**
     * 環境情報
     */
    private CommonEnvironment commonEnv;


    /**
     * コンストラクタ.
     * 
     * @param env 環境情報
     */
    private CommonEnvironmentHolder(final CommonEnvironment env) {
        commonEnv = env;
    }

    /**
     * CommonEnvironmentHolderの生成を行う.<br>
     * 既に生成済みの場合は既存のインスタンスを返す。
     * 
     * @param env 環境情報
     * @return CommonEnvironmentHolderインスタンス
     */
    public synchronized static CommonEnvironmentHolder createInstance(final CommonEnvironment env) {
        // Only the first call stores its argument. Later calls return the existing holder and
        // silently ignore their env, even when it differs.
        if (COMMON_ENVIRONMENT_HOLDER == null) {
            COMMON_ENVIRONMENT_HOLDER = new CommonEnvironmentHolder(env);
        }
        return COMMON_ENVIRONMENT_HOLDER;
    }

    /**
     * CommonEnvironmentHolderインスタンスを取得する.
     * 
     * @return CommonEnvironmentHolderインスタンス(未生成の場合はnull)
     */
    public static CommonEnvironmentHolder getInstance() {
        // Not synchronized and returns null until createInstance has run, so callers during
        // startup must allow for null.
        return COMMON_ENVIRONMENT_HOLDER;
    }

    /**
     * Returns the stored object itself, so setters called on it change the environment every
     * caller sees.
     */
    public CommonEnvironment getEnv() {
        return commonEnv;
    }

    @Override
    public String toString() {
        return StringUtil.toString(this);
    }
}
