package com.elbelio.hscs.focus.rip.dmn.external.def;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

/**
 * properties definition of external feature package.
 *
 */
public enum ExternalPackageDef {
    /** Search feature. */
    SEARCH("com.elbelio.hscs.focus.rip.top.SearchManager", null){
        // Enablement comes from the per-environment flag in ExternalEnv.
        @Override
        public boolean isEnable(RipEnvironment ripEnv) {
            return ripEnv.getExternalEnv().isSearchEnabled();
        }
    },

    /** for Proxy. */
    PROXY("com.elbelio.hscs.focus.rip.proxy.manager.ProxyManager", "createInstance") {
        @Override
        public boolean isEnable(RipEnvironment ripEnv) {
            // Checked against the global common environment and not against ripEnv, so the
            // argument is ignored here.
            return ProductType.HCS_REST == CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        }
    };

    /** manager class name. */
    private String managerClassName;
    /** instantiate method. */
    private String instantiateMethodName;

    /**
     * ExternalPackageDef constructor.
     * @param managerClassName    managerClassName
     * @param instantiateMethodName instantiateMethodName
     */
    private ExternalPackageDef(String managerClassName, String instantiateMethodName) {
        this.managerClassName = managerClassName;
        this.instantiateMethodName = instantiateMethodName;
    }
    /**
     * @return managerClassName
     */
    public String getManagerClassName() {
        return managerClassName;
    }
    /**
     * @return instantiateMethodName
     */
    public String getInstantiateMethodName() {
        return instantiateMethodName;
    }

    /**
     * Whether this external feature is enabled.
     * @param ripEnv RIP environment.
     * @return true if enabled.
     */
    public abstract boolean isEnable(RipEnvironment ripEnv);
}
