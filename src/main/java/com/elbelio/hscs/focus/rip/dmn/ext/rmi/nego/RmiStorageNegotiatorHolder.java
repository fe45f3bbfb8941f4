/*
 * Keeps one process-wide registry that maps a string key to a storage negotiator together with its
 * use count, connection status and lock status. Keys come from generateStorageNegotiatorMapKey.
 * registerNegotiator creates an entry, the increment and decrement methods track how many users
 * share it, and removeNegotiator drops it. The lock status per key moves UNLOCKED to RESERVED to
 * LOCKED and back, with RESERVED falling back to UNLOCKED on error. Every instance method is
 * synchronized on the one instance, so each lookup and state change is a single step across
 * threads.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiConnectionStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiLockStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiStorageNegotiator;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ストレージ提供器の生成、コネクションのロックの状況など、管理します。
 */
public class RmiStorageNegotiatorHolder {

    /**
     * Created eagerly when the class initializes. With the private constructor this is the only
     * instance, so all callers share one map and one monitor.
     */
    private static final RmiStorageNegotiatorHolder INSTANCE = new RmiStorageNegotiatorHolder();

    /**
     * A plain HashMap, which is not thread-safe by itself; it is only touched inside the
     * synchronized methods below.
     */
    private Map<String, ManagedNegotiatorInfo> managedInfoMap = new HashMap<String, ManagedNegotiatorInfo>();

    public static RmiStorageNegotiatorHolder getInstance() {
        return INSTANCE;
    }

    /**
     * コンストラクタ
     */
    private RmiStorageNegotiatorHolder() {
    }

    /**
     * 内部でストレージ提供器を管理するマップのキーを生成します。
     * 以下の項目からキーを生成します。
     * ・ストレージ装置機種名
     * ・ストレージ装置シリアル・ナンバー
     * ・ストレージ装置アクセス・ユーザー
     * ・ベンダーID
     * @param storageInfo storageInfo ストレージ装置情報
     * @param accessInfo accessInfo ストレージ装置のアクセス情報 
     * @return ストレージ・ネゴシエータを[管理に利用されるキー] = [キーに必要な情報の結合文字列]
     */
    public static String generateStorageNegotiatorMapKey(StorageInfo storageInfo,
                                                         AccessInfo accessInfo) {
        // Joins the unique string for model, serial number and user ID with the vendor ID after a
        // hyphen. The same device and user under two vendor IDs therefore gets two separate
        // entries. A null vendor ID is appended as the text "null" by string concatenation.
        return DmnUtil.generateUniqueString(
                storageInfo.getModel(),
                storageInfo.getSerialNumber(),
                accessInfo.getUserId())
        + "-"
        + accessInfo.getVendorId();
    }

    /**
     * ストレージ・ネゴシエータを取得します。
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @return ストレージ・ネゴシエータ　登録されていない場合はnull
     */
    public synchronized IRmiStorageNegotiator getNegotiator(String key) {
        // Unlike the update and lock methods, an unknown key is not an error here: it yields null,
        // which tells a caller that nothing is registered yet.
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            return null;
        }
        return negotiatorInfo.getNegotiator();
    }

    /**
     * ストレージ・ネゴシエータの管理を登録します。
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @param negotiator negotiator ストレージ・ネゴシエータ
     */
    public synchronized void registerNegotiator(String key, IRmiStorageNegotiator negotiator) {
        // A new entry starts with a use count of 1, CONNECTED and UNLOCKED.
        ManagedNegotiatorInfo negotiatorInfo = new ManagedNegotiatorInfo(negotiator);

        // Putting an existing key replaces its entry, so its use count and lock status go back to
        // these starting values.
        managedInfoMap.put(key, negotiatorInfo);
    }

    /**
     * ストレージ・ネゴシエータを更新します。
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @param negotiator negotiator ストレージ・ネゴシエータ
     */
    public synchronized void updateNegotiator(String key, IRmiStorageNegotiator negotiator) {
        // Only the negotiator and connection status change; the entry's use count and lock status
        // carry over unchanged.
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            // An unregistered key is routed to Assert.fail, as in the other update and lock
            // methods.
            Assert.fail();
        }

        // ストレージ・ネゴシエータを上書き
        negotiatorInfo.setNegotiator(negotiator);

        // 接続済みに更新
        negotiatorInfo.setConnectionStatus(RmiConnectionStatus.CONNECTED);
    }

    /**
     * ストレージ・ネゴシエータの管理を解除します。
     * @param key key ストレージ・ネゴシエータを識別するキー
     */
    public synchronized void removeNegotiator(String key) {
        // Drops the entry whatever its use count or lock status, even LOCKED. Removing an unknown
        // key changes nothing.
        managedInfoMap.remove(key);
    }

    /**
     * 使用中のストレージ・ネゴシエータを貸し出す仕組みのための<BR>
     * 同時使用数を1増やし、取得します。<BR>
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @return 使用数
     */
    public synchronized int incrementInUseNegotiatorCount(String key) {
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            Assert.fail();
        }
        // Returns the count after the increment. Because registration starts at 1, the first
        // increment after registering returns 2.
        return negotiatorInfo.incrementInUseCount();
    }

    /**
     * 使用中のストレージ・ネゴシエータを貸し出す仕組みのための<BR>
     * 同時使用数を取り戻します。<BR>
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @return 使用数
     */
    public synchronized int decrementInUseNegotiatorCount(String key) {
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            Assert.fail();
        }
        // Returns the count after the decrement, with no floor applied: register (1), increment
        // (2), decrement (1), decrement (0). What a given result means is left to the caller.
        return negotiatorInfo.decrementInUseCount();
    }

    /**
     * ストレージ装置とのコネクション状況を取得します。
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @return ストレージ装置とのコネクション状況
     */
    public synchronized RmiConnectionStatus getConnectionStatus(String key) {
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            // A missing key reads as NOT_CONNECTED rather than failing, so callers can query a key
            // before it is registered.
            return RmiConnectionStatus.NOT_CONNECTED;
        }
        return negotiatorInfo.getConnectionStatus();
    }

    /**
     * ストレージ装置とのコネクションの状況を記録します。
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @param connectionStatus ストレージ装置とのコネクション状況
     */
    public synchronized void setConnectionStatus(String key, RmiConnectionStatus connectionStatus) {
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            Assert.fail();
        }
        // Stores the given status as it is; no transition between statuses is checked here.
        negotiatorInfo.setConnectionStatus(connectionStatus);
    }

    /**
     * ストレージ装置排他ロックの取得開始 宣言
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @return 更新後のストレージ装置排他ロック状況
     */
    public synchronized RmiLockStatus declareStartingLock(String key) {
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            Assert.fail();
        }
        // The test and the set happen under the same monitor. If two threads call this for an
        // UNLOCKED key, the first gets RESERVED and the second gets ALREADY_LOCKED.
        if (negotiatorInfo.getLockStatus() == RmiLockStatus.UNLOCKED) {
            negotiatorInfo.setLockStatus(RmiLockStatus.RESERVED);
            return RmiLockStatus.RESERVED;
        } else {
            // ALREADY_LOCKED is returned for both RESERVED and LOCKED and is never stored, so the
            // entry's status stays as it was.
            return RmiLockStatus.ALREADY_LOCKED;
        }
    }


    /**
     * ストレージ装置排他ロックの取得完了(=終了) 宣言
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @return 更新後のストレージ装置排他ロック状況。正常が前提です。
     */
    public synchronized RmiLockStatus declareEndingLock(String key) {
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            Assert.fail();
        }
        // Only a reservation made by declareStartingLock can complete here. A call on UNLOCKED or
        // LOCKED takes the throwing branch.
        if (negotiatorInfo.getLockStatus() == RmiLockStatus.RESERVED) {
            negotiatorInfo.setLockStatus(RmiLockStatus.LOCKED);
            return RmiLockStatus.LOCKED;
        } else {
            // データ不整合を示す異常な場面とみなす。
            throw Assert.fail();
        }
    }

    /**
     * ストレージ装置排他ロックの取得途中での終了(正常でない場面) 宣言
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @return 更新後のストレージ装置排他ロック状況。適切に処理された前提の場面とみなし、         想定されたストレージ装置排他ロック状況です。
     */
    public synchronized RmiLockStatus terminateLockingByError(String key) {
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            Assert.fail();
        }
        // Undoes a reservation from declareStartingLock, so a later call to it can reserve again.
        // UNLOCKED or LOCKED takes the throwing branch.
        if (negotiatorInfo.getLockStatus() == RmiLockStatus.RESERVED) {
            // ロック処理は失敗したものとみなし、解除する。
            negotiatorInfo.setLockStatus(RmiLockStatus.UNLOCKED);
            return RmiLockStatus.UNLOCKED;
        } else {
            // データ不整合を示す異常な場面とみなす。
            throw Assert.fail();
        }
    }

    /**
     * ストレージ装置排他ロックの解除完了 宣言
     * @param key key ストレージ・ネゴシエータを識別するキー
     * @return 更新後のストレージ装置排他ロック状況。正常が前提です。
     */
    public synchronized RmiLockStatus declareEndingUnlock(String key) {
        ManagedNegotiatorInfo negotiatorInfo = managedInfoMap.get(key);

        if (negotiatorInfo == null) {
            Assert.fail();
        }

        // LOCKED and UNLOCKED both end as UNLOCKED. Only RESERVED, the state between
        // declareStartingLock and declareEndingLock, reaches the throwing branch.
        if (negotiatorInfo.getLockStatus() == RmiLockStatus.UNLOCKED) {
            // 何度繰り返しても、返値は同じです。
            return RmiLockStatus.UNLOCKED;
        } else if (negotiatorInfo.getLockStatus() == RmiLockStatus.LOCKED) {
            // 正常な解除処理を実施したものとみなします。
            negotiatorInfo.setLockStatus(RmiLockStatus.UNLOCKED);
            return RmiLockStatus.UNLOCKED;
        } else {
            // データ不整合を示す異常な場面とみなす。
            throw Assert.fail();
        }
    }

    /**
     * この管理の対象となるストレージ提供器とステータスを集める内部クラスです。
     */
    private static class ManagedNegotiatorInfo {

        /** このステータスと紐づけるストレージ提供器　*/
        private IRmiStorageNegotiator negotiator = null;

        /** 使用先の数　*/
        private AtomicInteger inUseCounter = new AtomicInteger(1);

        /** コネクションの状況 */
        private RmiConnectionStatus connectionStatus = RmiConnectionStatus.NOT_CONNECTED;

        /** 使用に関するロックの状況 */
        private RmiLockStatus lockStatus = RmiLockStatus.UNLOCKED;

        /**
         * コンストラクタ
         * @param negotiator negotiator ストレージ・ネゴシエータ
         */
        public ManagedNegotiatorInfo(IRmiStorageNegotiator negotiator) {
            // Each entry counts its registration as the first user, hence a starting count of 1.
            // The constructor sets CONNECTED over the NOT_CONNECTED field default, so every fresh
            // entry reports CONNECTED. Its plain fields are only read and written from the
            // holder's synchronized methods, since the class is private to it.
            this.negotiator = negotiator;
            this.connectionStatus = RmiConnectionStatus.CONNECTED;
        }

        /**
         * ストレージ・ネゴシエータを取得します。
         * @return ストレージ・ネゴシエータ
         */
        public IRmiStorageNegotiator getNegotiator() {
            return negotiator;
        }

        /**
         * ストレージ・ネゴシエータを設定します。
         * @param negotiator ストレージ・ネゴシエータ
         */
        public void setNegotiator(IRmiStorageNegotiator negotiator) {
            this.negotiator = negotiator;
        }

        /**
         * 同時使用数を1インクリメント
         * @return 使用数
         */
        public int incrementInUseCount() {
            // Returns the new value after adding 1, not the old one.
            return inUseCounter.incrementAndGet();
        }

        /**
         * 同時使用数を1デクリメント
         * @return 使用数
         */
        public int decrementInUseCount() {
            return inUseCounter.decrementAndGet();
        }

        /**
         * コネクションの状況を取得
         * @return コネクションの状況
         */
        public RmiConnectionStatus getConnectionStatus() {
            return connectionStatus;
        }

        /**
         * コネクションの状況を設定
         * @param connectionStatus コネクションの状況
         */
        public void setConnectionStatus(RmiConnectionStatus connectionStatus) {
            this.connectionStatus = connectionStatus;
        }

        /**
         * 使用権の状況を取得
         * @return 使用権の状況
         */
        public RmiLockStatus getLockStatus() {
            return lockStatus;
        }

        /**
         * 使用権の状況を設定
         * @param lockStatus 使用権の状況
         */
        public void setLockStatus(RmiLockStatus lockStatus) {
            this.lockStatus = lockStatus;
        }

    }

}
