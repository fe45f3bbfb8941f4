/*
 * Lists the remote methods of the key-value API, each with its method name string and which of
 * client, storage and account info it requires. All three report the KeyValue pattern, the
 * Framework function type and no lock. NewData requires none of the three kinds of info, while
 * FunctionList and NewRequest require client and storage info.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueRemoteMethod;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

public enum RmiKeyValueRemoteMethod implements IRmiKeyValueRemoteMethod {
    NewData("newData", false, false, false),
    FunctionList("functionList", true, true, false),
    NewRequest("newRequest", true, true, false);

    private String methodName;

    private boolean needsClientInfo;
    private boolean needsStorageInfo;
    private boolean needsAccountInfo;

    private RmiKeyValueRemoteMethod(String methodName, boolean needsClientInfo,
            boolean needsStorageInfo, boolean needsAccountInfo) {
        this.methodName = methodName;
        this.needsClientInfo = needsClientInfo;
        this.needsStorageInfo = needsStorageInfo;
        this.needsAccountInfo = needsAccountInfo;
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

    /**
     * Returns the camel-case string given to the constant, not the constant name that the function
     * enums use as their id.
     */
    @Override
    public String getMethodName() {
        return methodName;
    }
}
