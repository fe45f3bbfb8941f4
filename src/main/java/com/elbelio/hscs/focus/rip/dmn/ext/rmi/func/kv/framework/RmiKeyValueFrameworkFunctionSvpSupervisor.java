/*
 * Supplies supervisor variants of the resource lock and unlock functions. They share their ids
 * with the framework function enum but require client, storage and account info all at once. Like
 * that enum, they report the KeyValue pattern, the Framework type and no lock.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

public enum RmiKeyValueFrameworkFunctionSvpSupervisor implements IRmiKeyValueFunction {
    SANlockResource(true, true, true),
    SANunlockResource(true, true, true);


    private final boolean needsClientInfo;
    private final boolean needsStorageInfo;
    private final boolean needsAccountInfo;

    /**
     * The isMandatory parameters map one to one onto the needs fields that the getters return.
     */
    private RmiKeyValueFrameworkFunctionSvpSupervisor(boolean isMandatoryClientInfo,
            boolean isMandatoryStorageInfo, boolean isMandatoryAccountInfo) {
        this.needsClientInfo = isMandatoryClientInfo;
        this.needsStorageInfo = isMandatoryStorageInfo;
        this.needsAccountInfo = isMandatoryAccountInfo;
    }

    @Override
    public RmiApiPattern getApiPattern() {
        return RmiApiPattern.KeyValue;
    }

    @Override
    public RmiApiFunctionType getFunctionType() {
        return RmiApiFunctionType.Framework;
    }

    @Override
    public boolean needsClientInfo() {
        return needsClientInfo;
    }

    @Override
    public boolean needsStorageInfo() {
        return needsStorageInfo;
    }

    @Override
    public boolean needsAccountInfo() {
        return needsAccountInfo;
    }

    @Override
    public boolean needsLock() {
        return false;
    }

    @Override
    public String getFunctionId() {
        return this.name();
    }

}
