/*
 * Declares the SNMP key-value RMI functions as enum constants with four constructor-set flags for
 * client, storage and account info and a lock. The read constant passes false for the lock and the
 * update constant passes true; the other three flags are true for both. Both report the KeyValue
 * pattern and the SNMP function type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

/**
 *
 * SNMP Key-Value API セットの enum 定数。
 *
 */
public enum RmiKeyValueSnmpFunction implements IRmiKeyValueFunction
{
    /** Snmp 設定情報を取得する */
    SNMPreadSnmpSetting(true, true, true, false),

    /** Snmp 設定情報を更新する */
    SNMPupdateSnmpSetting(true, true, true, true);


    private boolean needsClientInfo;

    private boolean needsStorageInfo;

    private boolean needsAccountInfo;

    /**
     * True only for SNMPupdateSnmpSetting in this enum.
     */
    private boolean needsLock;

    /**
     * コンストラクタ。
     *
     * @param needsClientInfo
     * @param needsStorageInfo
     * @param needsAccountInfo
     * @param needsLock
     */
    RmiKeyValueSnmpFunction(boolean needsClientInfo, boolean needsStorageInfo, boolean needsAccountInfo, boolean needsLock) {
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
        return RmiApiFunctionType.SNMP;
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
        // SNMPupdateSnmpSetting gives the same id and function type as the constant of that name
        // in the R900 enum, so only the enum type tells the two apart.
        return name();
    }

}
