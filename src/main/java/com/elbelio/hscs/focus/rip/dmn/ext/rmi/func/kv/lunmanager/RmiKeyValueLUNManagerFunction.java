/*
 * Declares the LUN-manager key-value RMI functions as enum constants whose four constructor-set
 * flags tell whether a call needs client, storage or account info and a lock. Both constants pass
 * true, true, true, false. Each reports the KeyValue pattern and the LUNManager function type, and
 * uses its constant name as the function id.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

/**
 *
 * LUNManager Key-Value API セットの enum 定数。
 *
 */
public enum RmiKeyValueLUNManagerFunction implements IRmiKeyValueFunction
{

    /** すべての iSCSI ポート情報を拡張して取得する */
    LUNMreadAllPortiScsiInfoEx(true, true, true, false),

    /** すべてのポートの iSCSI 認証情報を取得する */
    LUNMreadAllPortiScsiAuthInfo(true, true, true, false);


    /**
     * Each flag is written once in the constructor and read back unchanged by the matching needs
     * method.
     */
    private boolean needsClientInfo;

    private boolean needsStorageInfo;

    private boolean needsAccountInfo;

    private boolean needsLock;


    /**
     * コンストラクタ。
     *
     * @param needsClientInfo
     * @param needsStorageInfo
     * @param needsAccountInfo
     * @param needsLock
     */
    RmiKeyValueLUNManagerFunction(boolean needsClientInfo, boolean needsStorageInfo, boolean needsAccountInfo, boolean needsLock) {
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
        return RmiApiFunctionType.LUNManager;
    }

    @Override
    public boolean needsClientInfo() {
        return this.needsClientInfo;
    }

    @Override
    public boolean needsStorageInfo() {
        return this.needsStorageInfo;
    }

    @Override
    public boolean needsAccountInfo() {
        return this.needsAccountInfo;
    }

    @Override
    public boolean needsLock() {
        return this.needsLock;
    }

    @Override
    public String getFunctionId() {
        // For example LUNMreadAllPortiScsiInfoEx returns that exact string, case included.
        return name();
    }

}
