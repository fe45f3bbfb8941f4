/*
 * Keeps one CommonEnvironment in a lazily created static holder. createInstance stores the first
 * environment passed and returns that same holder on every later call, ignoring later arguments.
 */
package com.elbelio.hscs.focus.rip.dmn.common;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 *
 * The class to hold common environment
 * 
 */
public final class CommonEnvironmentHolder {

    private static CommonEnvironmentHolder COMMON_ENVIRONMENT_HOLDER;

    private CommonEnvironment commonEnv;

    private CommonEnvironmentHolder(CommonEnvironment commonEnv) {
        this.commonEnv = commonEnv;
    }

    public static synchronized CommonEnvironmentHolder createInstance(CommonEnvironment commonEnv) {
        if (COMMON_ENVIRONMENT_HOLDER == null) {
            COMMON_ENVIRONMENT_HOLDER = new CommonEnvironmentHolder(commonEnv);
        }
        return COMMON_ENVIRONMENT_HOLDER;
    }

    /**
     * Only reads the field, so it returns null until createInstance has run.
     */
    public static CommonEnvironmentHolder getInstance() {
        return COMMON_ENVIRONMENT_HOLDER;
    }

    public CommonEnvironment getEnv() {
        return this.commonEnv;
    }

    @Override
    public String toString() {
        return StringUtil.toString(this);
    }
}
