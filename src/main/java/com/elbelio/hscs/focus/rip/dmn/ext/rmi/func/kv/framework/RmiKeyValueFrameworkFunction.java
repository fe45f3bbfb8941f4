/*
 * Enumerates the framework functions of the key-value API, with which client, storage and account
 * info each requires. The function id is the constant name itself, and every constant reports the
 * KeyValue pattern and the Framework type. Client info is required by all nine functions, storage
 * info by all but the two server-reading functions, and account info only by SANreadStorageInfo.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

public enum RmiKeyValueFrameworkFunction implements IRmiKeyValueFunction {
    SANreadAllStorageManagementServers(true, false, false),
    SANreadStorageManagementServer(true, false, false),
    SANauthenticateStorageUser(true, true, false),
    SANlockSystem(true, true, false),
    SANunlockSystem(true, true, false),
    SANlockResource(true, true, false),
    SANunlockResource(true, true, false),
    SANreadOperationLockStatus(true, true, false),
    SANreadStorageInfo(true, true, true);


    private boolean needsClientInfo;
    private boolean needsStorageInfo;
    private boolean needsAccountInfo;
    private boolean needsLock;

    /**
     * Every constant uses this constructor, so needsLock is false for all of them, including the
     * lock and unlock functions.
     */
    private RmiKeyValueFrameworkFunction(boolean needsClientInfo, boolean needsStorageInfo,
            boolean needsAccountInfo) {
        this(needsClientInfo, needsStorageInfo, needsAccountInfo, false);
    }

    private RmiKeyValueFrameworkFunction(boolean needsClientInfo, boolean needsStorageInfo,
            boolean needsAccountInfo, boolean needsLock) {
        this.needsClientInfo = needsClientInfo;
        this.needsStorageInfo = needsStorageInfo;
        this.needsAccountInfo = needsAccountInfo;
        this.needsLock = needsLock;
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
        return needsLock;
    }

    @Override
    public String getFunctionId() {
        return this.name();
    }

}
