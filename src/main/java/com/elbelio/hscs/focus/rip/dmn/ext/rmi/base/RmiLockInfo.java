/*
 * Mutable holder pairing a resource lock ID with the BitSet of locked resource groups; setters
 * store values unchecked.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import java.util.BitSet;

/**
 * RmiLockInfo
 *
 */
public class RmiLockInfo {
    /**
     * リソースロックID
     */
    private long resourcelockId = -1;

    /**
     * ロックしたリソースグループのBitSet
     */
    private BitSet lockRsgIdSet;

    /**
     * リソースロックID設定
     *
     * @param resourcelockId - リソースロックID
     */
    public void setResourcelockId(long resourcelockId) {
        // Stored without range checks.
        this.resourcelockId = resourcelockId;
    }

    /**
     * ロックしたリソースグループID
     *
     * @param lockRsgIdSet - ロックしたリソースグループID
     */
    public void setLockRsgIdSet(BitSet lockRsgIdSet) {
        // Keeps the caller's BitSet reference, so later changes to it show here.
        this.lockRsgIdSet = lockRsgIdSet;
    }

    /**
     * リソースロックID取得
     *
     * @return リソースロックID
     */
    public long getResourcelockId() {
        // Returns -1 if never set.
        return resourcelockId;
    }

    /**
     * ロックしたリソースグループID取得
     *
     * @return ロックしたリソースグループID
     */
    public BitSet getLockRsgIdSet() {
        // Null until set; returns the stored reference itself.
        return lockRsgIdSet;
    }
}
