/*
 * Declares the local-replication key-value RMI functions as enum constants, each with four
 * constructor-set flags for whether a call needs client, storage or account info and whether it
 * needs a lock. Both constants pass true, true, true, false. Every constant reports the KeyValue
 * pattern and the LocalReplication function type, with its constant name as the id.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

/**
 *
 * LocalReplication Key-Value API セットの enum 定数。
 *
 */
public enum RmiKeyValueLocalReplicationFunction implements IRmiKeyValueFunction {

    /** スナップショットツリーのペア情報をすべて取得する */
    MRCFreadSnapshotTreePairs(true, true, true, false),

    /** ルートボリュームのスナップショット情報を取得する */
    MRCFreadSnapshotRootLdevInfo(true, true, true, false);



    private boolean needsClientInfo;

    private boolean needsStorageInfo;

    private boolean needsAccountInfo;

    /**
     * Set from the fourth constructor argument; both constants here pass false, so neither asks
     * for a lock.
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
    RmiKeyValueLocalReplicationFunction(boolean needsClientInfo, boolean needsStorageInfo, boolean needsAccountInfo, boolean needsLock) {
        this.needsClientInfo = needsClientInfo;
        this.needsStorageInfo = needsStorageInfo;
        this.needsAccountInfo = needsAccountInfo;
        this.needsLock = needsLock;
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
    public RmiApiPattern getApiPattern() {
        return RmiApiPattern.KeyValue;
    }

    @Override
    public RmiApiFunctionType getFunctionType() {
        // The function type is what sets these constants apart from the other key-value enums,
        // which report the same KeyValue pattern.
        return RmiApiFunctionType.LocalReplication;
    }

    @Override
    public String getFunctionId() {
        return name();
    }
}
