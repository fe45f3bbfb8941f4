/*
 * Keeps an in-memory cache, per storage device ID, of each user group's permission record
 * (authority bitmap, resource-group bitmap and all-resource flag), and answers whether an
 * authentication token's authority covers a group's permissions. PermissionStoreWorker tasks fill
 * the cache, running on a cached thread pool or on the caller's thread. Each one reads group and
 * role data from the device over a key-value RMI connection, an interface RMI connection or a JSON
 * client, chosen by product type and storage architecture. busySet allows at most one worker per
 * device at a time, and a second store request while one is pending raises
 * RipProcessBusyException. getPermission fills a missing entry synchronously under a per-device
 * lock and turns a recorded RMI failure into an exception once; createInstance must run before
 * getInstance returns a non-null store.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientBase;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonRole;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.RmiInterfaceUserMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.user.RmiKeyValueUserManagementFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserGrpInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiAllRoles;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiRole;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.fw.base.NumberUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipProcessBusyException;
import com.elbelio.hscs.focus.rip.fw.base.SynchronizedObjectController;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * State shared by the public calls and the workers: storagePermissionMap holds, per device ID, the
 * group-name-to-AccountInfo map that a worker builds and replaces whole.
 * storageRmiInvocationExceptionMap holds the last RMI failure a worker hit for a device until
 * getPermission removes it. busySet holds the IDs of devices whose worker is pending or running.
 * syncObjectCtrl hands out per-device lock objects, and every getSyncObject call here is paired
 * with releaseSyncObject in a finally block.
 */
public class StoragePermissionStore {
    // =========================================
    // === 変数
    // =========================================
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StoragePermissionStore.class);

    /** インスタンス */
    private static StoragePermissionStore instance = null;

    /** RIPマネージャコンテキスト */
    private final RipManagerContext rip;

    /** 権限マップ(Key=デバイスID, Value=グループごとの権限情報) */
    private final Map<String, Map<String, AccountInfo>> storagePermissionMap = new ConcurrentHashMap<String, Map<String, AccountInfo>>();

    /** 障害マップ(Key=デバイスID, Value=障害情報) */
    private final Map<String, RmiInvocationException> storageRmiInvocationExceptionMap = new ConcurrentHashMap<String, RmiInvocationException>();

    /** 非同期で権限情報をストアするためのスレッドプール */
    private final ExecutorService storeExecutorThreadPool;

    /** 権限ストア処理中デバイスセット */
    private final Set<String> busySet = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** デバイス単位の権限ストアの重複実行を防ぐためのコントローラ */
    private final SynchronizedObjectController syncObjectCtrl = new SynchronizedObjectController();

    /** 全リソースグループフラグの値 */
    private final String ALL_RESOURCES_FLAG = "1";


    // =========================================
    // === 生成
    // =========================================
    /**
     * インスタンス登録
     * @param rip
     *            RIPマネージャコンテキスト
     */
    public static synchronized StoragePermissionStore createInstance(RipManagerContext rip) {
        // Only the first call builds the store; later calls return that instance and ignore their
        // rip argument.
        if (instance == null) {
            instance = new StoragePermissionStore(rip);
        }
        return instance;
    }

    /**
     * インスタンス取得
     * @return インスタンス
     */
    public static StoragePermissionStore getInstance() {
        // Returns null until createInstance has run.
        return instance;
    }

    /**
     * コンストラクタ
     */
    private StoragePermissionStore(RipManagerContext rip) {
        this.rip = rip;

        // 非同期でストア処理を実行するためのスレッドプール生成
        // キューを持たない無制限のプールサイズの為、ストレージごとに
        // スレッドが生成される可能性がある。
        // メモリ不足がでる場合は、サイズ制限をつける必要ある
        this.storeExecutorThreadPool = Executors.newCachedThreadPool(new DaemonThreadFactory());
    }


    // =========================================
    // === 権限ストア
    // =========================================
    /**
     * RIPに存在する管理対象のローカルデバイスの権限情報をストア（設定データとして登録されている全量する）
     * このメソッド終了時はストア処理が必ずしも終了しているとは限らないことに注意。非同期処理のため
     */
    public void store() {
        final String METHOD_NAME = "store";

        List<StorageEntity> storageList = null;
        // Loads only storages registered as DkcType.Local; the accessor is closed by
        // try-with-resources.
        try (EntityAccessor<StorageEntity> accessor = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
            storageList = accessor.find("where DKC_TYPE = ?", DkcType.Local);
        } catch (DbException e) {
            // A database failure is logged and nothing is stored; cached entries already present
            // stay as they are.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
            return;
        }

        // Each storage is queued for asynchronous work, so this returns before the permissions
        // reach the cache.
        store(storageList);
    }

    /**
     * ストレージリストの権限情報をストア
     * @param storageList
     *            ストレージリスト
     */
    private void store(List<StorageEntity> storageList) {
        final String METHOD_NAME = "store";

        // A device that already has a worker raises RipProcessBusyException; it is logged and the
        // loop moves on, so one busy device does not stop the others.
        for (StorageEntity storage : storageList) {
            try {
                store(storage);
            } catch (RipProcessBusyException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
            }
        }
    }

    /**
     * ストレージの権限情報をストア（非同期）
     * @param storage
     *            ストレージエンティティ
     * @throws RipProcessBusyException
     *             初期化処理中のための処理失敗
     */
    public void store(StorageEntity storage) throws RipProcessBusyException {
        // Delegates with isSync false, so the work goes to the thread pool and this returns at
        // once.
        store(storage, false);
    }

    /**
     * ストレージの権限情報をストア
     * @param storage
     *            ストレージエンティティ
     * @param isSync
     *            true:同期, false:非同期
     * @throws RipProcessBusyException
     *             初期化処理中のための処理失敗
     */
    public void store(StorageEntity storage, boolean isSync) throws RipProcessBusyException {
        // RIPユーザでRMI IFが利用可能なストレージの場合は、RIPアカウントチェックを行う
        AccessInfo accessInfo = null;
        // When the device supports the RMI API, two checks can end the call silently: no backend
        // access info, or a series from which roles can't be read. In both cases no worker is
        // created, the cache is not touched and no exception is thrown. Devices without the RMI
        // API skip these checks and go on with accessInfo null.
        if (InterfaceAnalyzer.getInstance().availableRmiApi(storage)) {
            // 権限ストア対象ストレージから、アカウント情報(IP等)も取得
            accessInfo = RmiUtils.getBackendAccessInfo(storage, rip);

            // アカウント情報が取得できない場合は対象外
            if (accessInfo == null) {
                return;
            }

            // ロールを取得できないストレージの場合は対象外
            if (!RmiUtils.canGetRole(storage.getModel().getSeries())) {
                return;
            }
        }

        // Null means a worker for this device ID is already pending or running; that is reported
        // as RipProcessBusyException rather than queuing a second worker.
        PermissionStoreWorker worker = createStoreWorker(storage, accessInfo);
        if (worker == null) {
            LogMsg msg = RipMessage.get().DMN_INITIALIZING_PERMISSION_STORE_PROCESS();
            throw new RipProcessBusyException(msg);
        }

        // In sync mode the worker runs on the caller's thread, so the cache or the failure map is
        // updated by the time this returns; getPermission relies on that.
        if (isSync) {
            worker.run();
        } else {
            storeExecutorThreadPool.submit(worker);
        }
    }

    /**
     * 権限情報を設定
     * @param storage
     *            権限情報設定対象のストレージ
     * @param groupPermissionMap
     *            ストレージの権限情報
     */
    private synchronized void setPermission(StorageEntity storage, Map<String, AccountInfo> groupPermissionMap) {
        // Replaces the device's whole map, so groups missing from the latest read disappear.
        storagePermissionMap.put(storage.getDevId(), groupPermissionMap);
    }

    /**
     * ストレージの権限情報を破棄
     * @param storageList
     *            破棄対象ストレージのリスト
     */
    public void discard(List<StorageEntity> storageList) {
        for (StorageEntity storage : storageList) {
            discard(storage);
        }
    }

    /**
     * ストレージの権限情報を破棄
     * @param storage
     *            破棄対象ストレージ
     */
    public synchronized void discard(StorageEntity storage) {
        // Only the permission map entry is dropped; a recorded RMI failure for the device stays
        // until getPermission consumes it. The next getPermission for this device rebuilds the
        // entry synchronously.
        storagePermissionMap.remove(storage.getDevId());
    }

    /**
     * ユーザグループがストレージの認証トークン情報の利用可が可能化をチェック。
     * ストレージに対する権限が無い場合は利用不可と判定
     * @param userGroup
     *            ユーザグループ
     * @param auth
     *            認証トークン情報
     * @return true:利用可能, false:利用不可（権限が存在しない場合も利用不可）
     * @throws RipProcessBusyException
     *             初期化処理中の為、対象ユーザグループの権限取得が失敗
     */
    public boolean checkPermission(UserGroup userGroup, Authentication auth) throws RipProcessBusyException {
        // May run a synchronous store and throw RipProcessBusyException; an unknown device or
        // group both end as false.
        AccountInfo permission = getPermission(auth.getStorage(), userGroup);
        if (permission == null) {
            return false;
        }

        // The token's bitmap is cloned before and() so the token's own AccountInfo is not changed.
        BitSet maskedAuthBit = (BitSet) auth.getAccountInfo().getAuthBitmap().clone();
        maskedAuthBit.and(permission.getAuthBitmap());
        // True only when every bit in the group's permission is also set in the token: permission
        // {1,3} with token {1,2,3} gives {1,3}, equal, true; token {1,2} gives {1}, not equal,
        // false. An empty group permission always passes.
        return maskedAuthBit.equals(permission.getAuthBitmap());
    }

    /**
     * ユーザグループに対するストレージの権限情報を取得
     * @param storage
     *            ストレージ
     * @param userGroup
     *            ユーザグループ
     * @return ユーザグループ権限情報
     * @throws RipProcessBusyException
     *             初期化処理中の為、対象ユーザグループの権限取得が失敗
     */
    public AccountInfo getPermission(StorageEntity storage, UserGroup userGroup) throws RipProcessBusyException {
        // Fast path without locking: a cached map is used directly.
        Map<String, AccountInfo> groupPermissionMap = storagePermissionMap.get(storage.getDevId());
        if (groupPermissionMap == null) {
            try {
                // The per-device lock makes callers that miss the cache for the same device wait
                // for one another, and the workers' writes to the failure map take the same lock.
                Object lockKey = syncObjectCtrl.getSyncObject(storage.getDevId());
                // Inside the lock a synchronous store always runs on this thread; if a worker for
                // the device is already pending or running, it throws RipProcessBusyException,
                // which leaves this method after the finally releases the lock object.
                synchronized (lockKey) {
                    // モニタロック後でもmap取得できない場合は同期処理（RIPユーザ情報のストレージの権限情報を最新にして、再度設定分取得）
                    store(storage, true);
                    groupPermissionMap = storagePermissionMap.get(storage.getDevId());
                    // Still null means no map was written: the store returned early or the worker
                    // failed.
                    if (groupPermissionMap == null) {
                        // ストア処理実行時にRmi関係の障害が発生した場合は、nullではなく例外をthrow
                        RmiInvocationException re = storageRmiInvocationExceptionMap.get(storage.getDevId());
                        if (re != null) {
                            // The failure is removed before throwing, so it is reported once and a
                            // later call retries the store.
                            storageRmiInvocationExceptionMap.remove(storage.getDevId());
                            throw new RipProcessBusyException(re.getMsg(), re);
                        } else {
                            // With no recorded RMI failure, the early-return cases and JSON client
                            // failures end here as null rather than as an exception.
                            return null;
                        }
                    }
                }
            } finally {
                // モニタロック解除
                syncObjectCtrl.releaseSyncObject(storage.getDevId());
            }
        }

        // A group the device did not report yields null.
        AccountInfo permission = groupPermissionMap.get(userGroup.getGroupName());
        if (permission == null) {
            return null;
        }

        return permission;
    }

    /**
     * リソースを解放
     */
    public void close() {
        // shutdown lets queued and running workers finish but accepts no new tasks.
        if (storeExecutorThreadPool != null) {
            storeExecutorThreadPool.shutdown();
        }
    }

    /**
     * ストレージの権限をストアするワーカを作成
     * @param storage
     *            ストレージ
     * @param accessInfo
     *            アクセス情報
     * @return 権限ストア処理ワーカ
     */
    private synchronized PermissionStoreWorker createStoreWorker(StorageEntity storage, AccessInfo accessInfo) {
        // Synchronized on the store so the contains-then-add check is atomic; two concurrent store
        // calls for one device can't both get a worker.
        PermissionStoreWorker worker = null;
        if (!busySet.contains(storage.getDevId())) {
            // The ID stays in busySet until the worker's run() finishes, whatever its outcome.
            busySet.add(storage.getDevId());
            worker = new PermissionStoreWorker(storage, accessInfo);
        }
        return worker;

    }


    // =========================================
    // === ストレージ権限ストアモデル
    // =========================================
    /**
     * ストレージ権限ストアワーカ
     */
    class PermissionStoreWorker implements Runnable {
        /**
         * ストレージ
         */
        private final StorageEntity storage;

        /**
         * アクセス情報
         */
        private final AccessInfo accessInfo;

        /**
         * ストレージ権限ストアワーカ
         * @param storage
         *            ストレージ
         * @param accessInfo
         *            アクセス情報
         */
        private PermissionStoreWorker(StorageEntity storage, AccessInfo accessInfo) {
            this.storage = storage;
            this.accessInfo = accessInfo;
        }

        @Override
        public void run() {
            // The finally clears the busy mark even when storePermission throws an unchecked
            // exception, so the device is not left busy for good.
            try {
                storePermission(storage, accessInfo);
            } finally {
                cleanUpAfterWork(storage);
            }
        }

        /**
         * 権限ストア
         * @param storage
         *            ストレージ
         * @param accessInfo
         *            アクセス情報
         */
        private void storePermission(StorageEntity storage, AccessInfo accessInfo) {
            // The order of the checks matters: an HCS REST product with an HM850 or HM900 series
            // uses the GUM JSON client even if the device has MApp. Otherwise MApp wins, then GUM
            // only on a single-node device, and everything else goes to the SVP interface path.
            // Only the GUM path ignores accessInfo.
            ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
            if (analyzer.isSpecifiedProductType(ProductType.HCS_REST)
                    && analyzer.containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850,
                            StorageSeries.HM900)) {
                // HCS環境 + HM850/HM900シリーズの場合
                storeGumPermission(storage);
            } else if (analyzer.hasMApp(storage)) {
                // MApp Integrationを有する場合
                storeMAppPermission(storage, accessInfo);
            } else if (analyzer.hasGum(storage) && !analyzer.hasMultiNodes(storage)) {
                // ストレージがシステムGUMを有し、マルチノードでない場合
                storeGumPermission(storage);
            } else {
                // それ以外
                storeSvpPermission(storage, accessInfo);
            }
        }

        /**
         * MAppIのユーザ権限情報のストア
         * @param storage
         *            ストレージ
         * @param accessInfo
         *            アクセス情報
         */
        private void storeMAppPermission(StorageEntity storage, AccessInfo accessInfo) {
            final String METHOD_NAME = "storeMAppPermission";
            RmiApiController rmi = rip.getRmiApiCtrl();
            StorageInfo storageInfo = new StorageInfo(storage.getModel(), storage.getSerialNumber());

            // One key-value connection carries three calls in order and is closed by
            // try-with-resources.
            try (IRmiKeyValueConnection rmiConnection = rmi.openKeyValueConnection(accessInfo, storageInfo)) {
                RmiKeyValueResponse<RmiUserGroupInfo> resAllUserGroupNames = rmi.invoke(rmiConnection,
                        RmiKeyValueUserManagementFunction.ACCreadAllUserGroupNames, RmiUserGroupInfo.class);

                // The group names from the first call become the input of the second call, which
                // returns each group's roles and resource-group data.
                RmiUserGroupInfo inputUserGroups = new RmiUserGroupInfo();
                inputUserGroups.setUserGroups(resAllUserGroupNames.getDataModel().getUserGroups());
                RmiKeyValueResponse<RmiUserGroupInfo> resAllUserGroupInfo = rmi.invoke(rmiConnection,
                        RmiKeyValueUserManagementFunction.ACCreadUserGroupInfoEx, new RmiUserGroupInfo[] { inputUserGroups });

                // Role definitions carry the authority bitmaps; group records only name their
                // roles.
                RmiKeyValueResponse<RmiAllRoles> resAllRoles = rmi.invoke(rmiConnection,
                        RmiKeyValueUserManagementFunction.ACCreadAllRoles, RmiAllRoles.class);

                Map<String, AccountInfo> groupPermissionMap = new HashMap<String, AccountInfo>();
                // For each group, the authority is the OR of the bitmaps of the role definitions
                // whose names match the group's roles: roles A and B with A={0,2} and B={2,5} give
                // {0,2,5}. A role with no matching definition adds nothing, and a group with no
                // roles gets an empty bitmap.
                for (RmiUserGroup userGroup : resAllUserGroupInfo.getDataModel().getUserGroups()) {
                    BitSet authBit = new BitSet();
                    for (RmiRole role : userGroup.getRoles()) {
                        for (RmiRole roleDef : resAllRoles.getDataModel().getRoles()) {
                            if (role.getName().equals(roleDef.getName())) {
                                authBit.or(roleDef.getAuthBitmap());
                                // Only the first definition with a matching name is used.
                                break;
                            }
                        }
                    }
                    // Only the permission part of the record is filled here, from the group's
                    // combined roles and its resource groups.
                    AccountInfo accountInfo = new AccountInfo(null, null);
                    accountInfo.setPermission(authBit, userGroup.getResourceGroupBitmap(), userGroup.isAllResourceGroup());

                    // Keyed by group name, which getPermission matches against
                    // UserGroup.getGroupName(); a repeated name keeps the last record.
                    groupPermissionMap.put(userGroup.getName(), accountInfo);
                }

                // Written only after every group is built, so readers never see a partial map for
                // the device.
                setPermission(storage, groupPermissionMap);
            } catch (RmiInvocationException e) {
                // On failure the previous map for the device, if any, stays in the cache.
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);

                // The failure is recorded under the device's lock so that getPermission can turn
                // it into RipProcessBusyException after a synchronous store.
                try {
                    Object lockKey = syncObjectCtrl.getSyncObject(storage.getDevId());
                    synchronized (lockKey) {
                        storageRmiInvocationExceptionMap.put(storage.getDevId(), e);
                    }
                } finally {
                    syncObjectCtrl.releaseSyncObject(storage.getDevId());
                }
            }
        }

        /**
         * SVP経由のユーザ権限情報のストア
         * @param storage
         *            ストレージ
         * @param accessInfo
         *            アクセス情報
         */
        private void storeSvpPermission(StorageEntity storage, AccessInfo accessInfo) {
            final String METHOD_NAME = "storeSvpPermission";
            RmiApiController rmi = rip.getRmiApiCtrl();
            StorageInfo storageInfo = new StorageInfo(storage.getModel(), storage.getSerialNumber());

            // A single call returns every group with its authority and resource-group bitmaps
            // already combined, so no role lookup is needed.
            try (IRmiInterfaceConnection rmiConnection = rmi.openInterfaceConnection(accessInfo, storageInfo)) {
                List<RmiInterfaceUserGrpInfo> allUserGroups = rmi.invoke(rmiConnection, RmiInterfaceUserMeta.ACCgetUserGrpInfo,
                        RmiInterfaceUserGrpInfo.class);

                Map<String, AccountInfo> groupPermissionMap = new HashMap<String, AccountInfo>();
                // Same record shape as the MApp path; a repeated group name keeps the last record.
                for (RmiInterfaceUserGrpInfo userGroup : allUserGroups) {
                    AccountInfo accountInfo = new AccountInfo(null, null);
                    accountInfo.setPermission(userGroup.getAuthBit(), userGroup.getRscGrpBit(), userGroup.isAllRscGrp());
                    groupPermissionMap.put(userGroup.getGroupName(), accountInfo);
                }

                setPermission(storage, groupPermissionMap);
            } catch (RmiInvocationException e) {
                // Failure handling matches the MApp path: log, keep the old map, record the
                // exception for getPermission.
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);

                try {
                    Object lockKey = syncObjectCtrl.getSyncObject(storage.getDevId());
                    synchronized (lockKey) {
                        storageRmiInvocationExceptionMap.put(storage.getDevId(), e);
                    }
                } finally {
                    syncObjectCtrl.releaseSyncObject(storage.getDevId());
                }
            }
        }

        /**
         * システムGUMのユーザ権限情報のストア
         * @param storage
         *            ストレージ
         */
        private void storeGumPermission(StorageEntity storage) {
            final String METHOD_NAME = "storeGumPermission";

            // The client is created for the device's backend account and closed by
            // try-with-resources.
            try (JsonClientBase client = JsonClientFactory.createClientForBackendAccount(rip, storage)) {
                JsonBody<?> userInfoResponse = client.execute(JsonInterface.GetUserInfo2);
                JsonUserInfo jsonUserInfo = userInfoResponse.getBody(JsonUserInfo.class);

                Map<String, AccountInfo> groupPermissionMap = new HashMap<String, AccountInfo>();
                // A group's role bitmap marks which roles it holds, and each role carries its
                // position bits; a role counts when the two overlap. For example, group roles
                // {0,2} and role position {2} overlap, so that role's authority bitmap is ORed in,
                // while position {1} does not overlap and is skipped.
                for (JsonUserGroupInfo info : jsonUserInfo.getGroups()) {
                    BitSet authBit = new BitSet();
                    String roleBitMap = info.getRoleBitMap();
                    BitSet userGroupRoleBitSet = NumberUtil.hexLongStringToBitSet(roleBitMap);
                    // 各ユーザグループのロールに該当するロールの権限情報を追加
                    for (JsonRole role : jsonUserInfo.getRoles()) {
                        BitSet roleBitSet = NumberUtil.hexLongStringToBitSet(role.getRoleBitMapPos());
                        roleBitSet.and(userGroupRoleBitSet);
                        if (!roleBitSet.isEmpty()) {
                            authBit.or(NumberUtil.hexStringToBitSet(role.getAuthBmp()));
                        }
                    }

                    BitSet resourceGroupBitSet = NumberUtil.hexStringToBitSet(info.getRscBitMap());
                    String userGroupName = info.getGroupName();
                    // Only the exact string "1" means all resource groups; null or any other value
                    // gives false, since equals is called on the constant.
                    boolean isAllRsg = ALL_RESOURCES_FLAG.equals(info.getAllRscFlg());

                    AccountInfo accountInfo = new AccountInfo(null, null);
                    accountInfo.setPermission(authBit, resourceGroupBitSet, isAllRsg);
                    groupPermissionMap.put(userGroupName, accountInfo);
                }

                setPermission(storage, groupPermissionMap);
            } catch (JsonInvocationException exp) {
                // A JSON failure is only logged; unlike the RMI paths nothing goes into the
                // failure map, so a synchronous getPermission returns null instead of throwing.
                String stackTrace = ExceptionUtils.getStackTrace(exp);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
                return;
            }
        }

        /**
         * ストア後処理
         * @param storage
         *            ストレージ
         */
        private synchronized void cleanUpAfterWork(StorageEntity storage) {
            // Removing the ID lets the next store call for this device create a worker.
            busySet.remove(storage.getDevId());
        }
    }
}
