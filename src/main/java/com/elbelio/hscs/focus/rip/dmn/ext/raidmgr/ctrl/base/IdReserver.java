/*
 * Holds a pool of free HORCM instance IDs covering begin through end inclusive. reserveId takes
 * the lowest free ID, and the release methods put IDs back. All three are synchronized on the same
 * set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * HORCMインスタンスIDの予約を管理するクラス.
 * 
 */
public class IdReserver {

    /**
     * 未使用状態のHORCMインスタンスIDの集合.
     */
    private Set<Integer> freeIds = new TreeSet<Integer>();

    /**
     * コンストラクタ.
     * 
     * @param env 環境
     */
    public IdReserver(RaidManagerEnv env) {
        int begin = env.getHorcmInstIdBegin();
        int end = env.getHorcmInstIdEnd();
        // If begin is greater than end, the pool stays empty and reserveId returns -1.
        for (int i = begin; i <= end; i++) {
            this.freeIds.add(i);
        }
    }

    /**
     * 未使用状態のHORCMインスタンスIDの予約する。
     * 
     * @return HORCMインスタンスID。使用可能なIDが存在しない場合は{@code -1}。
     */
    public synchronized int reserveId() {
        if (this.freeIds.isEmpty())
            return -1;
        // A TreeSet iterates in ascending order, so with a range of 10..12 the first reserve
        // returns 10.
        int ret = freeIds.iterator().next();
        this.freeIds.remove(ret);
        return ret;
    }

    /**
     * 未使用状態のHORCMインスタンスIDに解放する.
     * 
     * @param ids HORCMインスタンスIDの集合.
     */
    public synchronized void releaseIds(Collection<Integer> ids) {
        // IDs that are already free are ignored. IDs outside the original range are accepted too.
        this.freeIds.addAll(ids);
    }

    /**
     * 未使用状態のHORCMインスタンスIDに解放する.
     * 
     * @param id HORCMインスタンスID
     */
    public synchronized void releaseId(int id) {
        this.freeIds.add(id);
    }

}
