/*
 * Keeps a capped pool of local-pair RAID manager instances, grouped by storage and copy group, and
 * hands out a reusable one or starts a new one on request. getLocalPairInstance first stops idle
 * instances created before the copy group's last label update. It then asks the pool for a
 * reusable instance, and only if there is none does it start a fresh one, evicting the least
 * recently used idle instance when the pool is at its cap. Stops go through InstanceStopper, and
 * their failures are gathered and then either logged or thrown. Once finalizeLocalPairInstances
 * runs, every method that calls isReady rejects further work.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.localpair;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.InstanceParticularConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base.InstanceStopper;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.InstanceReservationStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * LocalPairインスタンス管理コントローラクラス
 *
 */
public class LocalPairPoolController {

  private static ICommonLogger logger =
      CommonLoggerFactory.getLogger(LocalPairPoolController.class);

  /**
   * One pool shared by every method here. The stop paths in stopLocalPairInstance and
   * refreshInstances, and the eviction path, remove each stopped instance from it.
   */
  private LocalPairInstancePool instancePool = new LocalPairInstancePool();

  /**
   * Passed to InstanceStopper and LocalPairInstanceStarter, and also supplies the pool cap at
   * construction.
   */
  private RaidManagerContext context;

  /**
   * Only passed on to LocalPairInstanceStarter when a new instance is started.
   */
  private InstanceParticularConf instanceConf;

  // キャッシュサイズ数
  private int maxLocalPairCacheSize;

  /**
   * Set true only by finalizeLocalPairInstances and never reset in this class, so after finalize,
   * isReady makes the getter, stop and reserve methods throw.
   */
  private boolean isStartFinalize = false;

  /**
   * コンストラクタ
   *
   * @param context RaidManagerContext
   * @param instanceConf InstanceParticularConf
   * @throws RipException RIP例外
   */
  public LocalPairPoolController(
      RaidManagerContext context, InstanceParticularConf instanceConf) throws RipException {
    this.context = context;
    this.instanceConf = instanceConf;

    // The cap is copied once here, so later changes to the environment value do not affect an
    // existing controller.
    maxLocalPairCacheSize = context.getEnv().getInstanceForLocalCopy();
  }

  /**
   * インスタンス情報更新
   * @param storage ストレージ
   * @param copyGroupName copyGroupName
   */
  public void updateInstance(StorageEntity storage, String copyGroupName) {
    // Records the copy group's label update time, which refreshInstances later compares with
    // instance creation times. This method is not guarded by isReady.
    instancePool.updateLabelTime(storage, copyGroupName);
  }

  /**
   * RAIDMGR instance停止
   *
   * @param storageUk ストレージUK
   * @param unUsedOnly 未使用のみ
   * @param reservationStatus 予約状態
   * @param copyGroupName copyGroupName
   * @throws RipException RIP例外
   * @return LocalPairインスタンス残存数
   */
  public int stopLocalPairInstance(
      long storageUk,
      boolean unUsedOnly,
      InstanceReservationStatus reservationStatus,
      String copyGroupName) throws RipException {
    isReady();
    List<LocalPairInstance> storageInstanceList = null;
    // A null copy group widens the target to every instance of the storage; otherwise only that
    // copy group's instances are considered.
    if (copyGroupName == null) {
      storageInstanceList = instancePool.getStorageInstance(storageUk);
    } else {
      storageInstanceList = instancePool.getCopyGroupInstance(storageUk, copyGroupName);
    }
    // Candidates are chosen before any instance is stopped, so the filter sees the pool as it was
    // on entry.
    final List<LocalPairInstance> deleteInstanceList = new ArrayList<LocalPairInstance>();
    for (LocalPairInstance instance : storageInstanceList) {
      if (canStopInstance(instance, unUsedOnly, reservationStatus)) {
        deleteInstanceList.add(instance);
      }
    }
    final List<Throwable> allFailedList = new ArrayList<Throwable>();
    // Each instance is removed from the pool even if stopping it failed. Failures are only logged
    // through outputErrorList and are never thrown to the caller.
    for (LocalPairInstance instance : deleteInstanceList) {
      List<Throwable> failed = stopInstance(instance);
      // プールから削除
      instancePool.removeInstance(instance.getAuthentication().getStorage(), instance);
      // 例外格納
      allFailedList.addAll(failed);
    }
    outputErrorList(allFailedList);
    // 残存数算出
    return getStillRunningInstanceCount(storageUk, copyGroupName, unUsedOnly, reservationStatus);
  }

  /**
   * With unUsedOnly false every instance qualifies, including ones in use. Otherwise an instance
   * in use never qualifies and the reservation filter decides; e.g. RESERVED stops an idle
   * reserved instance but keeps an idle unreserved one. reservationStatus is read only when
   * unUsedOnly is true.
   */
  private boolean canStopInstance(
      LocalPairInstance instance,
      boolean unUsedOnly,
      InstanceReservationStatus reservationStatus
      ) {
    if (!unUsedOnly) {
      return true;
    }
    if (instance.isUsed()) {
      return false;
    }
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
        throw Assert.fail();
    }
    return false;
  }

  /**
   * Recounts the pool after the stops, using the same scope. Under RESERVED or UNRESERVED it
   * counts every remaining instance with that reservation flag, in use or not; e.g. two reserved
   * instances still in use plus one idle unreserved one give 2 for RESERVED.
   */
  private int getStillRunningInstanceCount(
      long storageUk,
      String copyGroupName,
      boolean unUsedOnly,
      InstanceReservationStatus reservationStatus) {
    int instanceCount = 0;
    List<LocalPairInstance> storageInstanceList;
    if (copyGroupName == null) {
      storageInstanceList = instancePool.getStorageInstance(storageUk);
    } else {
      storageInstanceList = instancePool.getCopyGroupInstance(storageUk, copyGroupName);
    }
    if (!unUsedOnly) {
      // 未使用のみで無い場合は全て
      return storageInstanceList.size();
    }
    // 未使用のみの場合
    if (reservationStatus == InstanceReservationStatus.ALL) {
      // 予約/未予約が「全て」の場合は、全て
      return storageInstanceList.size();
    }
    boolean isReserved;
    if (reservationStatus == InstanceReservationStatus.RESERVED) {
      isReserved = true;
    } else if (reservationStatus == InstanceReservationStatus.UNRESERVED) {
      isReserved = false;
    } else {
      throw Assert.fail();
    }
    for (LocalPairInstance instance : storageInstanceList) {
      if (instance.isReserved() == isReserved) {
        instanceCount++;
      }
    }
    return instanceCount;
  }

  /**
   * LocalPairインスタンス取得
   *
   * @param storage ストレージ
   * @param localPair LocalPair
   *
   * @throws RipException RIP例外
   * @return LocalPairインスタンス
   */
  public LocalPairInstance getLocalPairInstance(
      StorageEntity storage,
      LocalPairInstanceDef localPair) throws RipException {
    // Checked before the refresh, so a finalizing controller neither stops nor starts instances
    // here.
    isReady();
    // 更新前に生成されたインスタンスを削除
    refreshInstances(storage.getUk(), localPair.getCopyGroupName());

    // 使い回し可の場合
    LocalPairInstance instance =
        instancePool.getAvailableInstance(storage.getUk(), localPair);
    // A reusable instance from the pool skips startup; a null result leads to starting one, which
    // may first evict another instance.
    if (instance != null) {
      return instance;
    } else {
      // 新規インスタンス生成(既に満杯の場合1つ削除)
      return startLocalPairInstance(storage, localPair);
    }
  }

  /*
   * 指定したストレージの全ペアコマンド用インスタンスを「予約済」に設定
   *
   * @param storage ストレージ
   */
  public void reserveInstances(StorageEntity storage) throws RipException {
    // Marks every instance of the storage as reserved, whatever its copy group or use. Reserved
    // instances are then spared by refreshInstances and by unused-only stops filtered to
    // UNRESERVED.
    isReady();
    List<LocalPairInstance> instanceList =
        instancePool.getStorageInstance(storage.getUk());
    for (LocalPairInstance instance : instanceList) {
      // 全てのインスタンスを予約済に。
      instance.reserve();
    }
  }

  /**
   * 指定したストレージのローカルペア管理インスタンスを検索
   *
   * @param storage ストレージ
   * @return boolean true:1つでもあり、false:0
   */
  public boolean existsReservedInstance(StorageEntity storage) {
    // Not guarded by isReady, so it still answers during finalize. It returns at the first
    // reserved instance found.
    List<LocalPairInstance> instanceList =
        instancePool.getStorageInstance(storage.getUk());
    for (LocalPairInstance instance : instanceList) {
      if (instance.isReserved()) {
        // 1つが見つかれば抜ける
        return true;
      }
    }
    return false;
  }

  /**
   * ローカルペア管理インスタンス終了(全て)
   *
   * @throws ProcessInvocationException ProcessInvocation例外
   */
  public void finalizeLocalPairInstances() throws ProcessInvocationException {
    // Set first, so getter, stop and reserve calls made from this point on are refused.
    isStartFinalize = true;
    List<Throwable> allFailedList = new ArrayList<Throwable>();
    // Every pooled instance is stopped, in use or not, and a failure is collected rather than
    // ending the loop.
    for (LocalPairInstance instance : instancePool.getAllInstance()) {
      // インスタンス停止
      List<Throwable> failed = stopInstance(instance);
      allFailedList.addAll(failed);
    }
    // All failures are thrown together as one ProcessInvocationException, only after every
    // instance has been attempted.
    if (!allFailedList.isEmpty()) {
      final String METHOD_NAME = "finalizeLocalPairInstances";
      LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED();
      logger.put(METHOD_NAME, trcMsg);
      LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
      throw new ProcessInvocationException(msg, null, allFailedList);
    }
  }

  /**
   * The count spans the whole pool, not just this storage; e.g. with a cap of 4 and 4 pooled
   * instances, one is evicted before the new one starts.
   */
  private LocalPairInstance startLocalPairInstance(
      StorageEntity storage,
      LocalPairInstanceDef localPair) throws RipException {
    // 最大数以上存在する場合は削除
    int instanceCount = instancePool.getAllInstance().size();
    if (instanceCount >= this.maxLocalPairCacheSize) {
      stopInstance();
    }
    // The starter receives the shared pool along with the context and config.
    LocalPairInstanceStarter startInstance =
        new LocalPairInstanceStarter(context, instanceConf, storage, instancePool, localPair);
    return startInstance.execute();
  }

  /**
   * Evicts one idle instance, the one with the earliest last-used time. Throws RestRetryException
   * when every pooled instance is in use.
   */
  private void stopInstance() throws ProcessInvocationException, RestRetryException {
    final String METHOD_NAME = "stopInstance";
    List<LocalPairInstance> instanceList = instancePool.getAllInstance();
    // An empty pool reaches this point only when the cap is 0 or less, since the caller evicts
    // only when the count is at or above the cap.
    if (instanceList.size() == 0) {
      return;
    }
    // 最終使用日時でソートしておく
    Collections.sort(
        instanceList,
        new Comparator<LocalPairInstance>() {
          @Override
          public int compare(LocalPairInstance o1, LocalPairInstance o2) {
            // Ascending order; e.g. last-used times 200, 100 and 150 sort to 100, 150, 200, and
            // the loop below takes the first of these that is not in use.
            return Long.compare(o1.getLastUsedTime(), o2.getLastUsedTime());
          }
        });
    LocalPairInstance instance = null;
    for (LocalPairInstance ins : instanceList) {
      // 未使用インスタンスを取得
      if (!ins.isUsed()) {
        instance = ins;
        break;
      }
    }
    // インスタンスが枯渇している場合
    if (instance == null) {
      LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_START_FAILED();
      logger.put(METHOD_NAME, trcMsg);
      LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
      throw new RestRetryException(msg);
    }
    // インスタンス停止
    List<Throwable> failed = stopInstance(instance);
    // プールから削除
    instancePool.removeInstance(instance.getAuthentication().getStorage(), instance);
    // The instance was already removed from the pool above, so a failed stop still frees its slot
    // before the exception is thrown.
    if (!failed.isEmpty()) {
      LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED();
      logger.put(METHOD_NAME, trcMsg);
      LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
      throw new ProcessInvocationException(msg, null, failed);
    }
  }

  /**
   * Stops the copy group's idle, unreserved instances created strictly before its last label
   * update. When the pool reports -1, no instance is compared or stopped.
   */
  private void refreshInstances(long storageUk, String copyGroup) {
    // 最終更新時間
    long updateTime = instancePool.getUpdatedLabelTime(storageUk, copyGroup);
    if (updateTime == -1) {
      return;
    }
    // コピーグループに該当するインスタンス一覧を取得
    List<LocalPairInstance> storageInstanceList =
        instancePool.getCopyGroupInstance(storageUk, copyGroup);
    final List<LocalPairInstance> deleteInstanceList = new ArrayList<LocalPairInstance>();
    for (LocalPairInstance instance : storageInstanceList) {
      // e.g. with update time 1000, an instance created at 900 is stopped, while one created at
      // 1000 or later is kept, as is any instance in use or reserved.
      if (instance.isUsed()
          || instance.isReserved()
          || (updateTime <= instance.getCreateTime())) {
        continue;
      }
      deleteInstanceList.add(instance);
    }
    final List<Throwable> allFailedList = new ArrayList<Throwable>();
    for (LocalPairInstance instance : deleteInstanceList) {
      List<Throwable> failed = stopInstance(instance);
      // プールから削除
      instancePool.removeInstance(instance.getAuthentication().getStorage(), instance);
      // 例外格納
      allFailedList.addAll(failed);
    }
    // Failures here are only logged, so getLocalPairInstance goes on to reuse or start an
    // instance.
    outputErrorList(allFailedList);
  }

  /**
   * インスタンスの停止
   *
   * @param instance LocalPairインスタンス
   * @return Throwableリスト
   */
  private List<Throwable> stopInstance(LocalPairInstance instance) {
    // Stops each RAID manager instance of the local pair separately. Catching Throwable per
    // instance lets the rest still be stopped after one fails, and an empty list means every stop
    // succeeded.
    InstanceStopper instanceStopper = new InstanceStopper(this.context);
    List<Throwable> failed = new ArrayList<Throwable>();
    for (RaidManagerInstance rmInstance : instance.getInstances()) {
      try {
        instanceStopper.execute(rmInstance);
      } catch (Throwable t) {
        failed.add(t);
      }
    }
    return failed;
  }

  /**
   * Returns nothing; it throws a server-busy RipException once finalize has begun.
   */
  private void isReady() throws RipException {
    if (isStartFinalize) {
      LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
      throw new RipException(msg);
    }
  }

  /**
   * エラーメッセージ出力
   *
   * @param failedList 例外一覧
   */
  private void outputErrorList(List<Throwable> failedList) {
    final String METHOD_NAME = "outputErrorList";

    // Only the first stack trace is logged with TRACE_EXCEPTION; later ones use
    // TRACE_EXCEPTION_TRACE.
    boolean isFirst = true;

    // Each failure logs its message and then its stack trace; an empty list logs nothing.
    for (Throwable throwable : failedList) {
      LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(throwable.getMessage());
      logger.put(METHOD_NAME, trcMsg);

      String stackTrace = ExceptionUtils.getStackTrace(throwable);

      if (isFirst) {
        trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
        isFirst = false;
      } else {
        trcMsg = RipMessage.get().TRACE_EXCEPTION_TRACE(stackTrace);
      }
      logger.put(METHOD_NAME, trcMsg);
    }
  }
}
