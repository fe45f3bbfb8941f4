/*
 * Holds a single SNMP key-value RMI function, SNMPupdateSnmpSetting, with its own flag set: client
 * and account info are needed, storage info and a lock are not. The same-named constant in the
 * other SNMP enum passes true for storage info and lock, so the enum a caller picks decides those
 * two answers. It reports the KeyValue pattern and the SNMP function type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

/**
 *
 * R900 SNMP Key-Value API 用の enum 定数。
 *
 */
public enum RmiKeyValueSnmpFunctionR900 implements IRmiKeyValueFunction {
    //Snmp設定情報を更新する
    SNMPupdateSnmpSetting(true, false, true, false);

    /**
     * Final, so the flags cannot change once the constructor has run.
     */
    private final boolean needsClientInfo;
    private final boolean needsStorageInfo;
    private final boolean needsAccountInfo;
    private final boolean needsLock;

    /**
     * コンストラクタ。4つの引数を取って機能フラグをセットします。
     *
     * @param needsClientInfo
     *            クライアント情報が必要かどうか
     * @param needsStorageInfo
     *            ストレージ情報が必要かどうか
     * @param needsAccountInfo
     *            アカウント情報が必要かどうか
     * @param needsLock
     *            ロックが必要かどうか
     */
    RmiKeyValueSnmpFunctionR900(final boolean needsClientInfo, final boolean needsStorageInfo,
            final boolean needsAccountInfo, final boolean needsLock) {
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

    /**
     * 機能IDを返します。
     *
     * @return 機能ID
     */
    @Override
    public String getFunctionId() {
        // Returns SNMPupdateSnmpSetting, the same id the other SNMP enum returns for its constant.
        return name();
    }

}
