package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * horcmのInstanceIdの予約確保.
 * <p>
 * 自由に使えるInstanceIdの確保、解放を提供する。
 *
 */
public class HorcmInstantceIdReserver {

    /** スレッドセーフなID予約クラス. */
    private IdReserver idReserver;

    /** 実行コンテキスト. */
    private RaidManagerContext context;

    /**
     * コンストラクタ.
     *
     * @param context 実行コンテキスト。
     */
    public HorcmInstantceIdReserver(RaidManagerContext context) {
        this.context = context;
        this.idReserver = new IdReserver(context.getEnv());
    }

    /**
     * 自由に使える HORCM のインスタンスIDを確保する。
     *
     * @return HORCMインスタンスID.
     * @throws ProcessInvocationException 予約できない場合
     */
    public int reserveId() throws ProcessInvocationException {
        Set<Integer> ret = reserveIds(1);
        return ret.iterator().next();
    }

    /**
     * 自由に使える HORCM のインスタンスIDを count 数分確保する。
     *
     * @param count 確保するインスタンスIDの数
     * @return HORCM の自由に使えるインスタンスID.(重複無し)
     * @throws ProcessInvocationException 予約できない場合
     */
    public Set<Integer> reserveIds(int count) throws ProcessInvocationException {
        // The count must be positive; with zero the loop below would never end.
        Assert.check(count > 0);
        // retrieve instance Ids in use from Process Search
        HorcmInstanceIdProcessSearch horcmSearch = new HorcmInstanceIdProcessSearch(context.getEnv());
        List<Integer> list = horcmSearch.horcmInstanceIdSearch();
       
        // In order to return even though it hits exceptions,
        // Save what I reserved to 'release' temporarily.
        // When it returns normally, a reserved listed in 'ret' is removed from this.
        Set<Integer> ret = new TreeSet<Integer>();
        Set<Integer> release = new HashSet<Integer>();
        
        try {
           
            
            while (ret.size() != count) {
                boolean usingFlg = false;
                // IDs come from the shared pool in ascending order. IDs found busy or of User type
                // stay in release until the finally block returns them.
                int reserveId = this.idReserver.reserveId();

                // Seen here, -1 means the pool is empty.
                if (reserveId == -1) {
                    LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
                    throw new ProcessInvocationException(msg);
                }

                release.add(reserveId);

                // IDs found running in a process are skipped but stay in release, so the loop
                // moves on to the next free ID.
                if (null != list) {
                    for(Integer id : list) {
                        if(id == reserveId) {
                            usingFlg = true;
                            break;
                        }
                    }
                }
                
                if(usingFlg) {
                    continue;
                }

                HorcmConfigType type = this.context.readHorcmConfigType(reserveId);
                // IDs that are already set up as User configs are left for the user and are not
                // handed out.
                if (type != HorcmConfigType.User) {
                    release.remove(reserveId);
                    ret.add(reserveId);
                }
            }

            return ret;
        } catch (ProcessInvocationException e) {
            // On failure, IDs already granted go back to the pool too.
            this.idReserver.releaseIds(ret);
            throw e;
        } catch (Throwable t) {
            this.idReserver.releaseIds(ret);
            throw t;
        } finally {

            // This always runs: skipped IDs go back to the pool, while granted ones were removed
            // from release earlier.
            this.idReserver.releaseIds(release);
        }
    }

    /**
     * 未使用状態のHORCMインスタンスIDに解放する.
     *
     * @param id HORCMインスタンスID
     */
    public void releaseId(int id) {
        this.idReserver.releaseId(id);
    }

    /**
     * 未使用状態のHORCMインスタンスIDに解放する.
     * 
     * @param ids HORCMインスタンスIDの集合.
     */
    public void releaseIds(Collection<Integer> ids) {
        this.idReserver.releaseIds(ids);
    }

}
