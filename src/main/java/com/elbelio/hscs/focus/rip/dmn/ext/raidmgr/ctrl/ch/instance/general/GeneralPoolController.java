/*
 * Keeps a per-storage pool of general RAID manager instances. It starts a target number of them in
 * parallel batches, tops up missing ones on demand, and hands out the first free one. It also
 * stops instances selected by use and reservation state, restarts unused ones for a license
 * update, and stops everything at finalize. Apart from existsReservedInstance and getInstanceList,
 * every public operation first passes isReady, which requires that initialization has been marked
 * and that finalize has not started. The flags and the instancePool are shared by all of these
 * methods.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.general;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.BatchExecutor;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.InstanceParticularConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base.InstanceStopper;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.GeneralInstanceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.InstanceReservationStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class GeneralPoolController {

    /**
     * Number of worker threads for a batch start, unless the single-storage DTLS case below picks
     * threadNumberForStartGeneralInstanceWithDTLS instead.
     */
    private static final int MAX_THREAD_FOR_INIT = 16;
    
    /**
     * Thread count from the environment, used only when the started storage is in DTLS mode
     * according to GeneralInstanceUtils.
     */
    private int threadNumberForStartGeneralInstanceWithDTLS;

    // ロガー
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GeneralPoolController.class);

    /**
     * Holds the instances per storage unique key; each start, stop and lookup in this class goes
     * through it.
     */
    private GeneralInstancePool instancePool;
    private RaidManagerContext context;
    private InstanceParticularConf instanceConf;
    /**
     * Target instance count per storage, taken from getInstancePerInternalDkc; it bounds both the
     * initial start and later top-ups.
     */
    private int maxNumberInstance;

    /**
     * Set by initializeGeneralInstances or setInitialized and never cleared here; isReady rejects
     * calls while it is false.
     */
    private boolean isInitialized = false;
    /**
     * Set at the start of finalizeGeneralInstances and never cleared in this class, so from then
     * on every isReady check fails.
     */
    private boolean isStartFinalize = false;
	/**
	 * Result of the last license-update stop; it starts as true and is returned by
	 * stopInstancesForLicenseUpdate.
	 */
	private boolean isSucceededAllRestart = true;

    /**
     * コンストラクタ
     * 
     * @param context
     *            RaidManagerContext
     * @param instanceConf
     *            InstanceParticularConf
     */
    public GeneralPoolController(RaidManagerContext context, InstanceParticularConf instanceConf) {
        this.context = context;
        this.instanceConf = instanceConf;

        this.maxNumberInstance = context.getEnv().getInstancePerInternalDkc();

        this.instancePool = new GeneralInstancePool(context);

        this.threadNumberForStartGeneralInstanceWithDTLS = context.getEnv().getThreadNumberForStartGeneralInstanceWithDTLS();
    }
    
    public boolean isSucceededAllRestart(){
    	return isSucceededAllRestart;
    }

    public void setSucceededAllRestart(boolean isSucceededAllRestart){
    	this.isSucceededAllRestart = isSucceededAllRestart;
    }


    /**
     * GeneralInstanceを初期化する（各Storageについて maxNumberInstance 個のインスタンスを起動する）
     * 
     * @param storageList
     *            起動対象のStorageリスト
     * @throws RipException
     */
    public synchronized void initializeGeneralInstances(List<StorageEntity> storageList) throws RipException {
        final String METHOD_NAME = "initializeGeneralInstances";
        try {
            GeneralInstanceStarterTask generalInstanceStarterTask = null;
            BatchExecutor exec = new BatchExecutor();
            // The outer loop counts instances and the inner loop walks storages, so tasks
            // interleave storages. For example, a target of 3 with two storages queues six tasks
            // in the order s1, s2, s1, s2, s1, s2.
            for (int i = 0; i < this.maxNumberInstance; i++) {
                for (StorageEntity storage : storageList) {
                    generalInstanceStarterTask = new GeneralInstanceStarterTask(context, instanceConf, instancePool,
                            storage);
                    exec.addTask(generalInstanceStarterTask);
                }
            }
            
            // Storageが1台でDTLS通信の場合は、DTLS用のスレッド数で起動する

            List<Throwable> throwableList = null;
            
            InterfaceAnalyzer analyzer = InterfaceAnalyzer.getInstance();
            // The DTLS thread count applies only with exactly one storage whose series
            // communicatesWithGUMByRM and which is in DTLS mode; every other combination,
            // including several storages, uses MAX_THREAD_FOR_INIT.
            if(storageList.size() == 1){
            	StorageEntity storage = storageList.get(0);
                if(analyzer.communicatesWithGUMByRM(storage.getModel().getSeries())){
                	if(GeneralInstanceUtils.isDTLSCommunicationModeByRM(storage)){
                		throwableList = exec.start(threadNumberForStartGeneralInstanceWithDTLS);
                	} else {
                		throwableList = exec.start(MAX_THREAD_FOR_INIT);
                	}
                } else {
                	throwableList = exec.start(MAX_THREAD_FOR_INIT);
                }
            } else {
                throwableList = exec.start(MAX_THREAD_FOR_INIT);            	
            }

            
            // エラーの出力（個別エラーとして出力する）
            for (Throwable throwable : throwableList) {
                String stackTrace = ExceptionUtils.getStackTrace(throwable);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }

        } finally {
            // これは呼び出し元でセットすべき
        	this.isInitialized = true;
        }
    }

    /**
     * Marks the controller ready without starting any instances; later top-ups then come from
     * startGeneralInstances.
     */
    public void setInitialized() {
    	this.isInitialized = true;
    }
    
    
    /**
     * Generalインスタンスの起動を試験する（起動したインスタンスはすぐに停止する）
     * @param storage
     * @throws RipException
     */
    public void testGeneralInstance(StorageEntity storage) throws RipException {
    	// Throws the busy error before initialization or after finalize has begun.
    	isReady();

    	// 該当するStorage配下のインスタンス群を取得する
    	List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storage.getUk());
    	
    	// 上限に達している場合は空きを作るため停止する
    	if (instanceList != null && instanceList.size() <= maxNumberInstance) {
    		// Runs for any non-null list of at most maxNumberInstance entries. stopGeneralInstance
    		// then stops free Normal instances only when that category has reached the target, and
    		// may throw busy.
    		stopGeneralInstance(storage.getUk());
    	}

    	// 起動
        GeneralInstanceStarter generalInstanceStarter = new GeneralInstanceStarter(context, instanceConf, instancePool,
                storage);
        // The started instance is stopped right away and, through stopInstance, removed from the
        // pool even if the stop fails.
        RaidManagerInstance instance = generalInstanceStarter.execute();
        
        // 起動したものは即削除
        stopInstance(storage.getUk(), instance);
    }
    

    /**
     * 該当するStorageのGeneralInstanceを不足分（maxNumberInstance-実際に起動している数）だけ起動させる<br>
     * 
     * @param storage
     *            対象のStorage
     * @throws RipException
     */
    public void startGeneralInstances(StorageEntity storage) throws RipException {
        final String METHOD_NAME = "startGeneralInstances";
        isReady();

        // 該当するStorage配下のインスタンス群を取得する
        List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storage.getUk());
        // finalizeGeneralInstances中のインスタンスは使い物にならないので処理する
        for (RaidManagerInstance instance : instanceList) {

            // finalizeされつつあるインスタンスはシャットダウンする
            if (instance.getStatus() == RaidManagerInstance.InstanceStatus.Stopping) {
                // Instances left in Stopping state are stopped and dropped first, so they do not
                // count toward the pool size used below.
                stopInstance(storage.getUk(), instance);
            }
        }

        int number = 0;
        // 該当するStorage配下のインスタンス群を新たに取得する
        instanceList = instancePool.getInstanceList(storage.getUk());
        // 起動させる数の設定
        if (instanceList != null) {
            // Missing count, e.g. a target of 4 with 3 left gives 1 task; a value of zero or below
            // means nothing to start.
            number = maxNumberInstance - instanceList.size();
            if (number <= 0) {
                return;
            }
        }

        // 実際に起動させる
        GeneralInstanceStarterTask generalInstanceStarterTask = null;

        BatchExecutor exec = new BatchExecutor();
        for (int i = 0; i < number; i++) {
        	generalInstanceStarterTask = new GeneralInstanceStarterTask(context, instanceConf, instancePool, storage);

            exec.addTask(generalInstanceStarterTask);
        }
        
        List<Throwable> throwableList = null;
        
        InterfaceAnalyzer analyzer = InterfaceAnalyzer.getInstance();
        if(analyzer.communicatesWithGUMByRM(storage.getModel().getSeries())){
        	if(GeneralInstanceUtils.isDTLSCommunicationModeByRM(storage)){
        		// Unlike initialization, the DTLS thread count here does not depend on how many
        		// storages exist, only on this storage's series and mode.
        		throwableList = exec.start(threadNumberForStartGeneralInstanceWithDTLS);
        	} else {
        		throwableList = exec.start(MAX_THREAD_FOR_INIT);
        	}
        } else {
        	throwableList = exec.start(MAX_THREAD_FOR_INIT);
        }
        
        // エラーの出力
        for (Throwable throwable : throwableList) {
            String stackTrace = ExceptionUtils.getStackTrace(throwable);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }

        // すべての起動に失敗した場合はエラーとする
        if (number <= throwableList.size()) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg);
        }
    }

    /**
     * 該当するStorageの全てのGeneralInstanceを停止させる
     * 
     * @param storageUk
     *            対象のStoragのUk
     * @throws RipException
     */
    public int stopAllGeneralInstances(long storageUk , boolean unUsedOnly) throws RipException {
        // Passes ALL, so with unUsedOnly true every unused instance is stopped whether reserved or
        // not.
        return stopGeneralInstances(storageUk, unUsedOnly, InstanceReservationStatus.ALL);
    }

    /**
     * 該当するStorageのunreservedGeneralInstanceを停止させる
     * 
     * @param storageUk
     *            対象のStoragのUk
     * @throws RipException
     */
    public int stopGeneralInstances(long storageUk, boolean unUsedOnly) throws RipException {
        // Passes UNRESERVED, so with unUsedOnly true reserved instances are kept.
        return stopGeneralInstances(storageUk, unUsedOnly, InstanceReservationStatus.UNRESERVED);
    }

    /**
     * 該当するStorageのGeneralInstanceを停止させる
     * 
     * @param storageUk
     *            対象のStoragのUk
     * @param unUsedOnly
     *            isUsedなインスタンスを終了させないで残すかどうか
     * @param reservationStatus
     *            停止対象とする予約状態
     * @return 停止後も残っている対象インスタンス数
     * @throws RipException
     */
    public int stopGeneralInstances(long storageUk, boolean unUsedOnly, InstanceReservationStatus reservationStatus)
            throws RipException {
        // A RipException from any single stopInstance propagates and ends the loop early. The
        // instance that failed is still removed from the pool.
        isReady();

        List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storageUk);

        // 対象インスタンスをすべて停止
        for (RaidManagerInstance instance : instanceList) {
            if (canStopInstance(instance, unUsedOnly, reservationStatus)) {
                stopInstance(storageUk, instance);
            }
        }

        // 結果件数を報告
        return getStillRunningInstanceCount(storageUk, unUsedOnly, reservationStatus);
    }

    /**
     * ライセンスアップデートで指定されたStorageのGeneralInstanceを停止させる。
     * 
     * 但し、isUsedなインスタンスは終了させないで残す。
     * 
     * @param storageUk
     * @param needsRestartAll
     *            全インスタンスを再起動対象にするかどうか
     * @return すべてのインスタンスが停止されたのか? (true:停止された false:停止されなかった)
     */
    public boolean stopInstancesForLicenseUpdate(long storageUk, boolean needsRestartAll) {
        final String method = "stopInstancesForLicenseUpdate";

        try {
            // The list is read before isReady; a not-ready state is thrown inside the try, so it
            // ends up in the catch below and makes the result false.
            List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storageUk);
            isReady();
            
			// 全インスタンスを再起動対象にする
			if( needsRestartAll ){
				// Marking every instance lets the next loop stop all unused, unreserved running
				// ones, not only those already flagged for restart.
				for( RaidManagerInstance instance : instanceList  ){
					instance.setNeedsRestart(true);
				}
			}
            
            
            // 対象インスタンスのうち未使用で再起動が必要なものを停止
            for (RaidManagerInstance instance : instanceList) {
                // isUsed(), !isNeedRestart、あるいは予約済みのインスタンスは終了させないで残す
                // finalizeされつつあるインスタンスはシャットダウンする
                if (instance.getStatus() == RaidManagerInstance.InstanceStatus.Stopping) {
                    // Stopping instances are always stopped, even when used or reserved. Other
                    // instances are stopped only if running, unused, flagged for restart and
                    // unreserved.
                    stopInstance(storageUk, instance);
                } else if (instance.isRunning() && !instance.isUsed() && instance.needsRestart() && !instance.isReserved()) {
                    stopInstance(storageUk, instance);
                }
            }

            // 停止されていないインスタンスを取得
            instanceList = instancePool.getUnstoppedInstanceList(storageUk);
            // すべて停止できたかを判定する
            if (instanceList.size() == 0) {
            	setSucceededAllRestart(true);
            } else {
            	setSucceededAllRestart(false);
            	// Builds a space-separated list of instance IDs, e.g. "3 7 ", for the warning
            	// message.
            	StringBuilder builder = new StringBuilder();
            	for(RaidManagerInstance instance: instanceList){
            		builder.append(Integer.toString(instance.getConfig().getInstanceId()) + " ");
            	}
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN("Could not stop instances. Instance ID = " + builder.toString());
                logger.put(method, msg);
            }
        } catch (Throwable e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(method, msg);
            setSucceededAllRestart(false);
        }
        
        // Returns the shared flag, so isSucceededAllRestart reports the same value until the next
        // call.
        return isSucceededAllRestart;
    }

    /**
     * インスタンスを停止可能か
     * 
     * @param instance
     *            検査対象インスタンス
     * @param unUsedOnly
     *            isUsedなインスタンスを終了させないかどうか
     * @param reservationStatus
     *            停止対象とする予約状態
     * @return インスタンスを停止可能か(停止可能: true、停止不可: false)
     */
    private boolean canStopInstance(RaidManagerInstance instance, boolean unUsedOnly, InstanceReservationStatus reservationStatus) {

        // Without unUsedOnly every instance is stoppable, regardless of use or reservation.
        if (!unUsedOnly) {
            return true;
        }

        // Instances in Stopping state are stoppable even when used, ahead of the usage check.
        if (instance.getStatus() == RaidManagerInstance.InstanceStatus.Stopping) {
            return true;
        }

        // unUsedOnlyは true
        // Usedなインスタンスは無条件でどちらの場合でも停止しない
        if (instance.isUsed()) {
            return false;
        }

        // ここまで来たら
        // 対象はunused
        switch (reservationStatus) {
        case RESERVED:
            if (instance.isReserved()) {
                return true;
            }
            break;
        case UNRESERVED:
            if (!instance.isReserved()) {
                return true;
            }
            break;

        case ALL:
            return true;

        default:
            // Any reservation status other than the three handled ones is treated as a programming
            // error.
            throw Assert.fail();
        }

        return false;
    }

    /**
     * 現在起動中のインスタンス数を取得する
     * 
     * @param storageUk
     *            対象Storageのunique key
     * @param unUsedOnly
     *            isUsedなインスタンスを終了させないかどうか
     * @param reservationStatus
     *            数える対象の予約状態
     * @return 現在起動中のインスタンス数
     */
    private int getStillRunningInstanceCount(long storageUk, boolean unUsedOnly, InstanceReservationStatus reservationStatus) {
        int instanceCount = 0;
        // Counts pool entries without checking whether they are running; stopped instances have
        // already been removed by stopInstance.
        List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storageUk);

        // すべての削除の場合は、プールに残っている数を返す
        if (!unUsedOnly) {
            // Without unUsedOnly, every instance in the list was stopped, so the pool size is what
            // remains.
            return instanceList.size();
        }

        if (reservationStatus == InstanceReservationStatus.ALL) {
            return instanceList.size();
        }

        boolean isReserved;

        if (reservationStatus == InstanceReservationStatus.RESERVED) {
            isReserved = true;
        } else if (reservationStatus == InstanceReservationStatus.UNRESERVED) {
            isReserved = false;
        } else {
            throw Assert.fail();
        }

        // Counts matches on reservation only, used ones included. For example, a pool of 3 with 1
        // reserved gives 2 under UNRESERVED.
        for (RaidManagerInstance instance : instanceList) {
            if (instance.isReserved() == isReserved) {
                instanceCount++;
            }
        }

        return instanceCount;
    }

    /**
     * インスタンスプールを以降使用不能にし、すべてのインスタンスを停止する
     * 
     * @throws ProcessInvocationException
     */
    public synchronized void finalizeGeneralInstances() throws ProcessInvocationException {
        final String METHOD_NAME = "finalizeGeneralInstances";

        // Set before stopping so that concurrent callers of isReady are rejected from this point
        // on.
        this.isStartFinalize = true;
        InstanceStopper instanceStopper = new InstanceStopper(context);
        List<Throwable> failed = new ArrayList<Throwable>();
        
        for (RaidManagerInstance instance : instancePool.getAllStorageInstanceList()) {
            try {
                // Each instance gets its own attempt. A failure is collected and the loop
                // continues, and instances are not removed from the pool here.
                instanceStopper.execute(instance);
            } catch (Throwable t) {
                failed.add(t);
            }
        }

        // 停止に失敗したインスタンスがあれば、まとめて例外で報告する
        if (!failed.isEmpty()) {
            // TBD 本来はすべて原因を記録して報告すべきか
            LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED();
            logger.put(METHOD_NAME, trcMsg);
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            // All collected failures travel together in one exception, after a single trace log
            // entry.
            throw new ProcessInvocationException(msg, null, failed);
        }
    }

    /**
     * Storage配下の現在のGeneralインスタンスをすべてreserveする
     * 
     * @param storage
     *            検査対象のstorage
     * @throws RipException
     */
    public void reserveGeneralInstances(StorageEntity storage) throws RipException {
        // Reservation is set on every instance of the storage, used ones included. Reserved
        // instances are then skipped by getInstance, stopGeneralInstance and the license-update
        // stop.
        isReady();

        // 該当するStorage配下のインスタンス群を取得する
        List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storage.getUk());

        // すべてreserveにセットする
        for (RaidManagerInstance instance : instanceList) {
            instance.reserve();
        }
    }

    /**
     * storage配下の予約インスタンスの存在チェック
     * 
     * @param storage
     *            検査対象のstorage
     * @return storage配下に予約済みインスタンスが存在するか
     */
    public boolean existsReservedInstance(StorageEntity storage) {
        // Skips the isReady check, so it can be called before initialization or during finalize.
        List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storage.getUk());
        for (RaidManagerInstance instance : instanceList) {
            if (instance.isReserved()) {
                return true;
            }
        }
        return false;
    }

    /**
     * インスタンスマップを返却する
     * 
     * @return storageのインスタンスリストのマップ
     * @throws RipException
     */
    public Map<Long, List<RaidManagerInstance>> getGeneralInstancePool() throws RipException {
        // Returns whatever the pool exposes from getInstancePool, so callers see the pool's own
        // map.
        isReady();

        return instancePool.getInstancePool();
    }

    /**
     * 該当するStorageのGeneralインスタンスを取得する
     * 
     * @param storage
     *            対象のStorage
     * @param category
     *            インスタンスカテゴリ
     * @return Generalインスタンス
     * @throws RipException
     */
    public RaidManagerInstance getGeneralInstance(StorageEntity storage, GeneralInstanceCategory category) throws RipException {
        final String METHOD_NAME = "getGeneralInstance";

        isReady();

        // 不足しているGeneralインスタンスを起動する
        try {
            // A failed top-up is only logged, so the lookup below still runs and may return null
            // when no free instance exists.
            startGeneralInstances(storage);
        } catch (RipException ripException) {
            String stackTrace = ExceptionUtils.getStackTrace(ripException);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
        
        return getInstance(storage.getUk(), category);
    }

    /**
     * 該当するStorageのGeneralインスタンスリストを取得する
     * 
     * @param storageUk
     *            対象のStorageのUk
     * @return 該当するStorageのGeneralインスタンスリスト
     */
    public List<RaidManagerInstance> getInstanceList(long storageUk) {

        return instancePool.getInstanceList(storageUk);
    }

    /**
     * 該当するStorageのGeneralインスタンスを取得する
     * 
     * @param storageUk
     *            対象のStorageのUk
     * @param category
     *            インスタンスカテゴリ
     * @return Generalインスタンス、ない/使用中の場合はnull
     */

    private RaidManagerInstance getInstance(long storageUk, GeneralInstanceCategory category) {

        // Only instances of the requested category are considered.
        List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storageUk, category);

        // 実行中、使用中でない最初のインスタンスを取得する
        for (RaidManagerInstance instance : instanceList) {
            // Returns the first running, unused, unreserved instance in list order. The instance
            // is not marked as used here.
            if (instance.isRunning() && !instance.isUsed() && !instance.isReserved()) {
                return instance;
            }
        }

        // 見つからない/使用中の場合はnullを返す
        return null;
    }

    /**
     * インスタンスを停止する
     * 
     * @param storageUk
     *            対象のStorageのUk
     * @param instance
     *            対象のインスタンス
     * @throws RipException
     */
    private void stopInstance(long storageUk, RaidManagerInstance instance) throws RipException {
        try {
            InstanceStopper instanceStopper = new InstanceStopper(context);
            // A stop failure still propagates to the caller after the finally block below has run.
            instanceStopper.execute(instance);
        } finally {
            // 停止に失敗してもプールからは除去する
            instancePool.removeInstance(storageUk, instance);
        }
    }

    /**
     * 該当するStorageのNormalカテゴリのGeneralInstanceを、数が maxNumberInstance-1 になるまで停止させる
     * 
     * 但し、maxNumberInstance未満の場合は停止させない。
     * 
     * @param storageUk
     *            対象のStorageのUk
     * @throws RipException
     */
    private void stopGeneralInstance(long storageUk) throws RipException {

        // Only the Normal category is counted and stopped here.
        List<RaidManagerInstance> instanceList = instancePool.getInstanceList(storageUk, GeneralInstanceCategory.Normal);

        // maxNumberInstance未満の場合は停止させない
        if (instanceList == null || instanceList.size() < maxNumberInstance) {
            return;
        }

        // Number to stop so that one slot frees up. For example, a target of 4 with 5 Normal
        // instances gives 5 - 3 = 2.
        int number = instanceList.size() - (maxNumberInstance - 1);
        int count = 0;

        // used, reservedなインスタンスは停止しない
        for (RaidManagerInstance instance : instanceList) {

            // Stops once enough have been stopped, leaving the remaining free instances running.
            if (number <= count) {
                break;
            }

            if (instance.isRunning() && !instance.isUsed() && !instance.isReserved()) {
                stopInstance(storageUk, instance);
                count++;
            }
        }

        // 使用中の数が多い場合はエラーとする
        if (number > count) {
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new RipException(msg);
        }
    }

    /**
     * 本メソッドが利用可能な状態かを判定する
     * 
     * @throws RipException
     */
    private void isReady() throws RipException {
        // Both "not yet initialized" and "finalize started" produce the same busy error.
        if (!isInitialized || isStartFinalize) {
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new RipException(msg);
        }
    }
}
