/*
 * Defines the iSCSI key-value RMI functions as enum constants. Each constant holds four flags, set
 * once by the constructor, that say whether a call needs client, storage and account info and
 * whether it needs a lock. All three constants set the first three flags true and the lock flag
 * false. Each reports the KeyValue pattern and the iSCSI function type, and uses its own constant
 * name as the function id.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

/**
 *
 * iSCSI Key-Value API セットの enum 定数。
 *
 */
public enum RmiKeyValueIscsiFunction implements IRmiKeyValueFunction
{
    /** iSCSI ポート情報をすべて取得する */
    iSCSIreadAllPortInfo(true, true, true, false),


    /** iSCSI ポートのネットワーク状態を取得する */
    iSCSIreadPortNetworkConditions(true, true, true, false),


    /** すべての iSCSIイニシエータ情報を取得する */
    iSCSIreadAlliScsiInitiators(true, true, true, false);


    /**
     * Not final, but only the constructor assigns these flags, so they keep the values in each
     * constant's declaration.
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
    RmiKeyValueIscsiFunction(boolean needsClientInfo, boolean needsStorageInfo, boolean needsAccountInfo, boolean needsLock) {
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
        return RmiApiFunctionType.iSCSI;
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
        // The id is the declared name exactly, e.g. iSCSIreadAllPortInfo, so renaming a constant
        // changes its id.
        return name();
    }

}
