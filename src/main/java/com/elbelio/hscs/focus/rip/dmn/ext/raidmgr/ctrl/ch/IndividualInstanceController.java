/*
 * Caches RAID manager instances that are started one at a time for each storage, grouped by
 * IndividualInstanceTypeEnum. getInstance hands out a cached instance that is neither used nor
 * reserved, or starts a new one up to the type's maximum count. Starting reserves an instance id
 * from the context's reserver and a pair of ports, builds a SelfSingle HorcmConf, and retries when
 * the return value is 3. reserveInstance marks a storage's instances reserved, and
 * stopReservedInstance and stopAllInstance stop instances that are not in use, waiting between
 * passes and releasing their ids. Those four public methods lock on instanceCache, and close stops
 * every cached instance and empties the cache.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConfigType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmInstantceIdReserver;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base.InstanceUtils;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class IndividualInstanceController extends InstanceController
    implements AutoCloseable {

  private static ICommonLogger logger =
      CommonLoggerFactory.getLogger(IndividualInstanceController.class);

  private final RaidManagerContext context;

  /**
   * Maps storage Uk to instance type to the instances started for that type. Both map levels are
   * ConcurrentHashMaps, but the lists are plain ArrayLists and are changed under the lock on
   * instanceCache.
   */
  private final Map<Long, Map<IndividualInstanceTypeEnum, List<RaidManagerInstance>>> instanceCache;

  public IndividualInstanceController(RaidManagerContext context)
      throws RipException {
    super(context);
    this.context = context;
    this.instanceCache = new ConcurrentHashMap<>();
  }

  public RaidManagerInstance getInstance(StorageEntity storage,
      IndividualInstanceTypeEnum individualKey) throws RipException {
    RaidManagerInstance result = null;

    // Synchronized so that the same instance is not assigned to
    // different threads
    synchronized (instanceCache) {
      // Find instance that is already started
      result = findInstance(storage, individualKey);

      // If not found, start new instance
      if (result == null) {
        // Throws ProcessInvocationException when the type has already reached its maximum count,
        // or when starting fails.
        result = startNewInstance(storage, individualKey);
      }
    }

    return result;
  }

  /**
   * Returns the first instance in list order that is neither used nor reserved. Returns null when
   * the storage or the type has no entry, or when every instance is busy.
   */
  private RaidManagerInstance findInstance(StorageEntity storage,
      IndividualInstanceTypeEnum individualKey) {
    RaidManagerInstance result = null;
    Map<IndividualInstanceTypeEnum, List<RaidManagerInstance>> instanceMap =
        instanceCache.get(storage.getUk());

    if (instanceMap == null || instanceMap.isEmpty()) {
      return result;
    }

    List<RaidManagerInstance> instanceList = instanceMap.get(individualKey);
    if (instanceList != null) {
      for (RaidManagerInstance instance : instanceList) {
        if (instance.isUsed() || instance.isReserved()) {
          continue;
        }
        result = instance;
        break;
      }
    }

    return result;
  }

  private RaidManagerInstance startNewInstance(StorageEntity storage,
      IndividualInstanceTypeEnum individualKey) throws RipException {
    RaidManagerInstance result = null;
    Map<IndividualInstanceTypeEnum, List<RaidManagerInstance>> instanceMap =
        instanceCache.get(storage.getUk());
    // The per-storage map and the per-type list are created under the caller's lock on
    // instanceCache, so two threads cannot both create them.
    if (instanceMap == null) {
      instanceMap = new ConcurrentHashMap<>();
      instanceCache.put(storage.getUk(), instanceMap);
    }

    List<RaidManagerInstance> instanceList = instanceMap.get(individualKey);
    if (instanceList == null) {
      instanceList = new ArrayList<>();
      instanceMap.put(individualKey, instanceList);
    } else if (instanceList.size() >= individualKey.getMaxCount()) {
      LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
      throw new ProcessInvocationException(msg);
    }

    // Only LOCK_LIFE_EXTENSION can be started; any other type fails the assertion.
    switch (individualKey) {
    case LOCK_LIFE_EXTENSION:
      result = startLockLifeExtensionInstance(storage);

      // The instance is added to the cache only after it has started without an exception.
      instanceList.add(result);
      break;
    default:
      throw Assert.fail();
    }

    return result;
  }

  private RaidManagerInstance startLockLifeExtensionInstance(
      StorageEntity storage) throws RipException {
    final String METHOD_NAME = "startLockLifeExtensionInstance";

    HorcmInstantceIdReserver reserver = context.getIdReserver();
    int reservedId = reserver.reserveId();
    // A result of -1 means the reserver had no free id.
    if (reservedId == -1) {
      LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
      throw new ProcessInvocationException(msg);
    }

    RaidManagerInstance instance = null;
    int[] reservedPorts = null;

    // Drives the finally block: the id and ports are released unless an instance was built.
    boolean isSuccess = false;
    try {
      long storageUk = storage.getUk();

      String restIp = SvpUtil.getRestIp();

      LogMsg restIpMsg =
          RipMessage.get().TRACE_MAINTENANCE_INFO(
              "The monIpAddress is " + restIp);
      logger.put(METHOD_NAME, restIpMsg);

      HorcmConf config =
          InstanceControllerUtil.getHorcmConfMultiplePort(storage);

      config.setType(HorcmConfigType.SelfSingle);
      config.setFile(context.getHorcmConfFile(reservedId));
      config.setStorageUk(storageUk);
      config.setMonIpAddress(restIp);
      config.setInstanceId(reservedId);

      isSuccess = false;
      int count = 0;
      // A retryCount of -1 allows unlimited retries, as the check in the catch block shows.
      int retryCount = context.getEnv().getRetryCount();
      int retryPeriodMillisec = context.getEnv().getRetryPeriodMillisec();

      do {
        try {
          // Element 0 becomes the monitor service port and element 1 the initiator port.
          reservedPorts = InstanceUtils.reservePort(context);
          config.setMonService(reservedPorts[0]);
          config.setInitiatorPort(reservedPorts[1]);
          config.setDummyLU(true);

          instance =
              new RaidManagerInstance(context, config,
                  storage.getVendorType(), storage);

          isSuccess = true;
        } catch (RaidManagerException e) {
          ProcessResult result = e.getProcessResult();
          int ret = result.getReturnValue();

          // Only return value 3 is retried
          if (ret != 3) {
            throw e;
          }

          // Example: retryCount 2 allows two retries, so a third failure with value 3 is rethrown.
          // Before each retry the ports are released and new ones are reserved on the next pass,
          // while the same instance id is kept.
          if ((retryCount == -1) || (count < retryCount)) {
            InstanceUtils.releasePort(context, reservedPorts);
            // Cleared so that the finally block does not release ports that were already released
            // if the wait or the next reservation throws.
            reservedPorts = null;
            InstanceUtils.waitAndPutRetryMessage(retryPeriodMillisec, e);
            count++;
          } else {
            throw e;
          }
        }
      } while (!isSuccess);
    } finally {
      if (!isSuccess) {
        reserver.releaseId(reservedId);
        InstanceUtils.releasePort(context, reservedPorts);
      }
    }

    return instance;
  }

  /**
   * Marks every instance of every type for the storage as reserved. findInstance then skips them,
   * and stopReservedInstance picks them up.
   */
  public void reserveInstance(StorageEntity storage) {
    // Synchronized so that the same instance is not assigned to
    // different threads
    synchronized (instanceCache) {
      Map<IndividualInstanceTypeEnum, List<RaidManagerInstance>> instanceMap =
          instanceCache.get(storage.getUk());

      if (instanceMap == null || instanceMap.isEmpty()) {
        return;
      }

      for (List<RaidManagerInstance> instanceList : instanceMap.values()) {
        for (RaidManagerInstance instance : instanceList) {
          instance.reserve();
        }
      }
    }
  }

  /**
   * Reads the cache without locking instanceCache, and returns true if any instance of the storage
   * is reserved.
   */
  public boolean existsReservedInstance(StorageEntity storage) {
    Map<IndividualInstanceTypeEnum, List<RaidManagerInstance>> instanceMap =
        instanceCache.get(storage.getUk());

    if (instanceMap == null || instanceMap.isEmpty()) {
      return false;
    }

    for (List<RaidManagerInstance> instanceList : instanceMap.values()) {
      for (RaidManagerInstance instance : instanceList) {
        if (instance.isReserved()) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Reserved instances are first taken out of the cache so getInstance cannot hand them out, then
   * those not in use are stopped in repeated passes. Example: maxRetryCount 3 gives passes at
   * count 1, 2 and 3 with a sleep after the first two, then stops the leftovers even if they are
   * in use. With maxRetryCount 1 or less, the force stop follows the first pass.
   */
  public void stopReservedInstance(StorageEntity storage, int maxRetryCount,
      long retryInterval) throws RipException {
    final String METHOD_NAME = "stopReservedInstance";
    // Synchronized so that the same instance is not assigned to
    // different threads
    synchronized (instanceCache) {
      Map<IndividualInstanceTypeEnum, List<RaidManagerInstance>> instanceMap =
          instanceCache.get(storage.getUk());

      if (instanceMap == null || instanceMap.isEmpty()) {
        return;
      }

      List<RaidManagerInstance> stopList = new ArrayList<>();

      for (List<RaidManagerInstance> instanceList : instanceMap.values()) {
        List<RaidManagerInstance> buf = new ArrayList<>();
        for (RaidManagerInstance instance : instanceList) {
          if (instance.isReserved()) {
            buf.add(instance);
          }
        }
        // Removed from the cache whether or not the later stop succeeds.
        instanceList.removeAll(buf);
        stopList.addAll(buf);
      }

      if (stopList.isEmpty()) {
        return;
      }

      // Stop the reserved instances
      HorcmInstantceIdReserver reserver = context.getIdReserver();
      int count = 1;
      while (true) {
        List<RaidManagerInstance> stoppedList = new ArrayList<>();
        for (RaidManagerInstance instance : stopList) {
          if (!instance.isUsed()) {
            try {
              stopInstance(reserver, instance);
              stoppedList.add(instance);
            } catch (Throwable t) {
              String stackTrace = ExceptionUtils.getStackTrace(t);
              LogMsg trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
              logger.put(METHOD_NAME, trcMsg);
            }
          }
        }

        stopList.removeAll(stoppedList);
        if (stopList.isEmpty()) {
          break;
        }

        if (count >= maxRetryCount) {
          for (RaidManagerInstance instance : stopList) {
            try {
              stopInstance(reserver, instance);
            } catch (Throwable t) {
              String stackTrace = ExceptionUtils.getStackTrace(t);
              LogMsg trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
              logger.put(METHOD_NAME, trcMsg);
            }
          }
          break;
        } else {
          try {
            Thread.sleep(retryInterval);
            count++;
          } catch (InterruptedException ie) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, ie);
          }
        }
      }
    }
  }

  /**
   * Stops every cached instance, whether or not it is in use.
   */
  @Override
  public void close() throws Exception {
    clearInstance();
  }

  /**
   * Tries every instance even after failures, collects them, and throws one exception carrying all
   * of them at the end. The cache is empty in both cases. This method does not lock instanceCache.
   */
  private void clearInstance() throws ProcessInvocationException {
    final String METHOD_NAME = "clearInstance";

    HorcmInstantceIdReserver reserver = context.getIdReserver();
    List<Throwable> failed = new ArrayList<>();

    for (Map<IndividualInstanceTypeEnum, List<RaidManagerInstance>> instanceMap : instanceCache
        .values()) {
      for (List<RaidManagerInstance> instanceList : instanceMap.values()) {
        for (RaidManagerInstance instance : instanceList) {
          try {
            stopInstance(reserver, instance);
          } catch (Throwable t) {
            failed.add(t);
          }
        }
        instanceList.clear();
      }

      instanceMap.clear();
    }

    instanceCache.clear();

    if (!failed.isEmpty()) {
      LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED();
      logger.put(METHOD_NAME, trcMsg);

      LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
      throw new ProcessInvocationException(msg, null, failed);
    }
  }

  /**
   * The id goes back to the reserver before the stop, so it is freed even if stop throws.
   */
  private void stopInstance(HorcmInstantceIdReserver reserver,
      RaidManagerInstance instance) throws ProcessInvocationException {
    int id = instance.getConfig().getInstanceId();
    reserver.releaseId(id);

    instance.stop();
  }

  /**
   * Like stopReservedInstance, but for all of the storage's instances, which stay cached until
   * they are stopped. When maxRetryCount passes still leave instances, isClearForcibly true stops
   * them and empties the storage's map, while false leaves them cached. Example: maxRetryCount 2
   * with one instance always in use gives two passes with one sleep, then the force step or
   * nothing.
   */
  public void stopAllInstance(StorageEntity storage, boolean isClearForcibly,
      int maxRetryCount, long retryInterval) throws RipException {
    final String METHOD_NAME = "stopAllInstance";
    // Synchronized so that the same instance is not assigned to
    // different threads
    synchronized (instanceCache) {
      Map<IndividualInstanceTypeEnum, List<RaidManagerInstance>> instanceMap =
          instanceCache.get(storage.getUk());

      if (instanceMap == null || instanceMap.isEmpty()) {
        return;
      }

      HorcmInstantceIdReserver reserver = context.getIdReserver();
      int count = 1;
      while (true) {
        // Set when any instance is skipped for being in use or fails to stop, so another pass or
        // the final step follows.
        boolean restFlag = false;
        for (List<RaidManagerInstance> instanceList : instanceMap.values()) {
          List<RaidManagerInstance> stoppedList = new ArrayList<>();
          for (RaidManagerInstance instance : instanceList) {
            if (instance.isUsed()) {
              restFlag = true;
              continue;
            }
            try {
              stopInstance(reserver, instance);
              stoppedList.add(instance);
            } catch (Throwable t) {
              restFlag = true;
              String stackTrace = ExceptionUtils.getStackTrace(t);
              LogMsg trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
              logger.put(METHOD_NAME, trcMsg);
            }
          }
          instanceList.removeAll(stoppedList);
        }

        if (!restFlag) {
          break;
        }

        if (count >= maxRetryCount) {
          if (isClearForcibly) {
            for (List<RaidManagerInstance> instanceList : instanceMap.values()) {
              for (RaidManagerInstance instance : instanceList) {
                try {
                  stopInstance(reserver, instance);
                } catch (Throwable t) {
                  String stackTrace = ExceptionUtils.getStackTrace(t);
                  LogMsg trcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                  logger.put(METHOD_NAME, trcMsg);
                }
              }
              instanceList.clear();
            }

            // The storage's key stays in instanceCache with an empty map, which findInstance
            // treats as having no instances.
            instanceMap.clear();
          }
          break;
        } else {
          try {
            Thread.sleep(retryInterval);
            count++;
          } catch (InterruptedException ie) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, ie);
          }
        }
      }
    }
  }
}
