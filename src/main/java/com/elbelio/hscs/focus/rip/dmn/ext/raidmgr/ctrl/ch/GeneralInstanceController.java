/*
 * Manages the general RAID manager instances of each storage by delegating to a
 * GeneralPoolController, which holds them in a pool keyed by storage Uk. The constructor builds
 * that pool controller from the context and the inherited instanceConf. initializeGeneralInstance
 * starts instances for the storages read from the context's database, or on OnMApp products only
 * marks the pool initialized. The stop methods retry with a sleep between passes, stopping only
 * unused instances until a last pass that uses the caller's own flag. Most methods pass
 * RipException to the caller, but initialization and both refresh methods log failures and return
 * normally.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.GeneralInstanceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.InstanceReservationStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.general.GeneralInstanceUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.general.GeneralPoolController;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Being AutoCloseable, closing it hands finalization of the pooled general instances to the pool
 * controller.
 */
class GeneralInstanceController extends InstanceController
    implements AutoCloseable {
  private static ICommonLogger logger =
          CommonLoggerFactory.getLogger(GeneralInstanceController.class);

  /**
   * Kept for database access when the storage list is read during initialization.
   */
  private RaidManagerContext context;
  private GeneralPoolController poolController;

  public GeneralInstanceController(RaidManagerContext context)
      throws RipException {
    super(context);
    this.context = context;
    // instanceConf is inherited and filled in by super(context), so the pool controller can only
    // be built after the super call.
    poolController = new GeneralPoolController(context, instanceConf);
  }

  public void initializeGeneralInstance() {
    final String METHOD_NAME = "initializeGeneralInstance";
    logger.beginMethod(METHOD_NAME);

    try {
      ProductType productType =
          CommonEnvironmentHolder.getInstance().getEnv().getProductType();
      // On OnMApp products no instances are started here; the pool is only marked initialized.
      if (productType.isOnMApp()) {
        poolController.setInitialized();
        return;
      }

      List<StorageEntity> storageList =
          GeneralInstanceUtils.getStartInstanceStorageList(context.getDb(),
          true);

      poolController.initializeGeneralInstances(storageList);
    } catch (RipException e) {
      // The failure is logged and not rethrown, so a caller cannot tell from this method whether
      // initialization succeeded.
      logger.put(METHOD_NAME, e.getMsg());
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  public void testGeneralInstance(StorageEntity storage) throws RipException {
    poolController.testGeneralInstance(storage);
  }

  public void startInstancesWithForceStop(StorageEntity storage)
      throws RipException {
    // The storage's instances are stopped first and then started again through startInstances.
    poolController.stopAllGeneralInstances(storage.getUk(), false);
    startInstances(storage);
  }

  public void startInstances(StorageEntity storage) throws RipException {
    poolController.startGeneralInstances(storage);
  }

  /**
   * Uses the same start path as startInstances; the separate name lets license-update callers be
   * told apart.
   */
  public void startInstancesForLicenseUpdate(StorageEntity storage)
      throws RipException {
    poolController.startGeneralInstances(storage);
  }

  /**
   * Returns false without stopping anything when only unused instances should be stopped but one
   * of the storage's instances is reserved. Otherwise it stops instances in every reservation
   * state.
   */
  public boolean stopAllInstance(StorageEntity storage, boolean unUsedOnly,
      int maxRetryCount, long retryInterval) throws RipException {
    if (unUsedOnly && poolController.existsReservedInstance(storage)) {
      return false;
    }

    return stopInstances(storage.getUk(), unUsedOnly,
        InstanceReservationStatus.ALL, maxRetryCount, retryInterval);
  }

  /**
   * Overload that limits the stop to UNRESERVED instances.
   */
  public boolean stopInstances(long storageUk, boolean unUsedOnly,
      int maxRetryCount, long retryInterval) throws RipException {
    return stopInstances(storageUk, unUsedOnly,
        InstanceReservationStatus.UNRESERVED, maxRetryCount, retryInterval);
  }

  /**
   * Returns true as soon as a pass reports 0, and false if the final pass still reports a nonzero
   * count. Example: maxRetryCount 3 with each pass reporting 2 gives three unused-only passes,
   * each followed by a sleep of retryInterval, then one last pass, for four stop calls in all.
   */
  public boolean stopInstances(long storageUk, boolean unUsedOnly,
      InstanceReservationStatus reservationStatus, int maxRetryCount,
      long retryInterval) throws RipException {
    int i;
    // With maxRetryCount 0 or less the loop is skipped and only the final stop below runs. Each
    // pass stops unused instances only, so instances in use get the retries to finish.
    for (i = 1; i <= maxRetryCount; i++) {
      int resultCount =
          poolController.stopGeneralInstances(storageUk, true,
          reservationStatus);

      if (resultCount == 0) {
        return true;
      }
      try {
        // The sleep also follows the last loop pass, before the final stop below.
        Thread.sleep(retryInterval);
      } catch (InterruptedException ie) {
        // An interrupted sleep ends the retries with a RipException.
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        throw new RipException(msg, ie);
      }
    }

    // The final pass uses the caller's unUsedOnly, so with false it may also stop instances that
    // are still in use.
    int resultCount =
        poolController.stopGeneralInstances(storageUk, unUsedOnly,
        reservationStatus);

    if (resultCount == 0) {
      return true;
    }

    return false;
  }

  /**
   * Unlike stopInstances it never throws: failures only lead to more attempts and a false result.
   * With maxRetryCount 0 or less it returns false without trying. Example: maxRetryCount 2 makes
   * the first call with needsRestartAll, the second with false, and sleeps after each failed
   * attempt.
   */
  public boolean stopInstancesForLicenseUpdate(long storageUk,
      int maxRetryCount, long retryInterval, boolean needsRestartAll) {
    String method = "stopInstancesForLicenseUpdate";

    int i;
    boolean restartAll = needsRestartAll;
    for (i = 1; i <= maxRetryCount; i++) {

      boolean isSucceededAllStop =
          poolController.stopInstancesForLicenseUpdate(storageUk, restartAll);

      if (isSucceededAllStop) {
        return true;
      }

      // Restarting all instances is requested only on the first attempt.
      restartAll = false;

      try {
        Thread.sleep(retryInterval);
      } catch (InterruptedException ie) {
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        logger.put(method, msg);
      }
    }

    return false;
  }

  public RaidManagerInstance getInstance(StorageEntity storage,
      GeneralInstanceCategory category) throws RipException {
    return poolController.getGeneralInstance(storage, category);
  }

  /**
   * Errors from the reservation reach the caller; only the end-of-method log is guaranteed.
   */
  public void reserveInstances(StorageEntity storage) throws RipException {
    final String METHOD_NAME = "reserveInstances";

    logger.beginMethod(METHOD_NAME);
    try {
      poolController.reserveGeneralInstances(storage);
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  public boolean existsReservedInstance(StorageEntity storage) {
    return poolController.existsReservedInstance(storage);
  }

  /**
   * Stops all instances of every pooled storage whose Uk is missing from storageList. An empty
   * list therefore stops the instances of every storage in the pool.
   */
  public void refreshNotRegisterInstances(List<StorageEntity> storageList) {
    final String METHOD_NAME = "refreshNotRegisterInstances";
    // Uks are boxed as Long so that contains compares equal to the pool's Long keys.
    List<Long> storageUkList = new ArrayList<Long>();
    for (StorageEntity storage : storageList) {
      storageUkList.add(Long.valueOf(storage.getUk()));
    }

    try {
      Map<Long, List<RaidManagerInstance>> instancePool =
          poolController.getGeneralInstancePool();
      for (Map.Entry<Long, List<RaidManagerInstance>> instanceEntry : instancePool
          .entrySet()) {
        if (!storageUkList.contains(instanceEntry.getKey())) {
          poolController.stopAllGeneralInstances(instanceEntry.getKey(), false);
          LogMsg msg =
              RipMessage
                  .get()
                  .TRACE_MAINTENANCE_INFO(
                      "Instances stopped. StorageUK="
                          + instanceEntry.getKey().toString());
          logger.put(METHOD_NAME, msg);
        }
      }
    } catch (RipException ex) {
      // A failure ends the loop, so pooled storages after the failing one are not checked in this
      // call.
      String stackTrace = ExceptionUtils.getStackTrace(ex);
      LogMsg trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
      logger.put(METHOD_NAME, trcMsg);
    }

  }

  /**
   * Stops and then starts the storage's instances again. On OnMApp products this happens only when
   * the pool already holds instances for the storage. Any Throwable is logged and not rethrown.
   */
  public void refreshInstances(StorageEntity storage) {
    final String METHOD_NAME = "refreshInstances";

    logger.beginMethod(METHOD_NAME);

    try {
      ProductType productType =
          CommonEnvironmentHolder.getInstance().getEnv().getProductType();
      if (productType.isOnMApp()) {
        List<RaidManagerInstance> instanceList =
            poolController.getInstanceList(storage.getUk());

        if (instanceList.isEmpty()) {
          return;
        }
      }

      poolController.stopGeneralInstances(storage.getUk(), true);
      poolController.startGeneralInstances(storage);
    } catch (Throwable t) {
      String stackTrace = ExceptionUtils.getStackTrace(t);
      LogMsg trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
      logger.put(METHOD_NAME, trcMsg);
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  public Map<Long, List<RaidManagerInstance>> getInstancePool()
      throws RipException {
    return poolController.getGeneralInstancePool();
  }

  /**
   * Counts the storage's instances that are both running and used. The storage must already have
   * an entry in the pool; otherwise get returns null and the loop throws NullPointerException.
   */
  public int countUsingInstnace(StorageEntity storage) throws RipException {
    int ret = 0;

    Map<Long, List<RaidManagerInstance>> instancePool =
        poolController.getGeneralInstancePool();

    List<RaidManagerInstance> instanceList = instancePool.get(storage.getUk());
    for (RaidManagerInstance instance : instanceList) {
      if (instance.isRunning() && instance.isUsed()) {
        ret++;
      }
    }

    return ret;
  }

  public boolean isSucceededAllRestart() {
    return poolController.isSucceededAllRestart();
  }

  /**
   * Finalization errors from the pool controller reach the caller as ProcessInvocationException.
   */
  @Override
  public void close() throws ProcessInvocationException {
    if (poolController != null) {
      poolController.finalizeGeneralInstances();
    }
  }
}
