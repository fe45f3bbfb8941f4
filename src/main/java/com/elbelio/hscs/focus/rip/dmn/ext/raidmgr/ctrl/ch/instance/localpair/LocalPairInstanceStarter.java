package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.localpair;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConfigType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmLdevConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.InstanceParticularConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.InstanceControllerUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.PairInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base.InstanceStopper;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base.InstanceUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;

import java.util.ArrayList;
import java.util.List;

/**
 * LocalPairインスタンス起動クラス
 *
 * <p>Starts the primary and the secondary instance of a local copy group, each watching the
 * other on this host, and adds the pair to the pool.
 */
class LocalPairInstanceStarter {

  private RaidManagerContext context;
  private InstanceParticularConf instanceConf;
  private StorageEntity storage;
  private LocalPairInstancePool instancePool;
  private LocalPairInstanceDef localPair;

  /**
   * コンストラクタ
   *
   * @param context RaidManagerContext
   * @param instanceConf InstanceParticularConf
   * @param storage ストレージ
   * @param instancePool LocalPairインスタンスプール
   * @param localPair LocalPair
   */
  LocalPairInstanceStarter(RaidManagerContext context, InstanceParticularConf instanceConf,
      StorageEntity storage, LocalPairInstancePool instancePool, LocalPairInstanceDef localPair) {
    this.context = context;
    this.instanceConf = instanceConf;
    this.storage = storage;
    this.instancePool = instancePool;
    this.localPair = localPair;
  }

  /**
   * Reserves two ids and two port pairs, starts both instances and adds them to the pool. On any
   * failure a started primary is stopped, the ids and ports are released and the error is
   * rethrown.
   *
   * @return LocalPairインスタンス
   * @throws RipException RIP例外
   */
  public LocalPairInstance execute() throws RipException {
    // Declared outside the try so the catch block can see them. Each keeps its initial value if an
    // earlier step throws.
    int primaryId = -1;
    int secondaryId = -1;
    List<int[]> reservedPorts = null;
    RaidManagerInstance primaryInstance = null;

    try {
      // One id per instance. Each id also selects that instance's HORCM conf file through
      // getHorcmConfFile.
      primaryId = InstanceUtils.reserveId(context);
      secondaryId = InstanceUtils.reserveId(context);
      // get(0) belongs to the primary and get(1) to the secondary. In each array, index 0 is the
      // monitor port and index 1 the initiator port, as createHorcmConf uses them.
      reservedPorts = InstanceUtils.reservePortsForLocalPairInstance(context);
      int[] primaryPorts = reservedPorts.get(0);
      int[] secondaryPorts = reservedPorts.get(1);
      String restIp = InstanceUtils.getIpAddress();

      // Each config names the other's index-0 port as its partner, so the two instances watch each
      // other on this host. For example, with primary {31001, 31002} and secondary {31003, 31004},
      // the primary monitors 31001 and points at 31003, and the secondary monitors 31003 and
      // points at 31001.
      HorcmConf primaryConfig = createHorcmConf(restIp, primaryId, primaryPorts, secondaryPorts[0],
          localPair.getPrimaryDeviceGroupName(), localPair.getPrimaryPairInfos());
      HorcmConf secondaryConfig = createHorcmConf(restIp, secondaryId, secondaryPorts, primaryPorts[0],
          localPair.getSecondaryDeviceGroupName(), localPair.getSecondaryPairInfos());

      // The primary starts first. If the secondary then fails, only the primary needs stopping.
      primaryInstance = startInstance(primaryConfig);
      RaidManagerInstance secondaryInstance = startInstance(secondaryConfig);

      LocalPairInstance instance = new LocalPairInstance();
      instance.setInstanceDef(localPair);
      instance.setPrimaryInstance(primaryInstance);
      instance.setSecondaryInstance(secondaryInstance);
      // The pair is added only after both instances have started, so a half-started pair is never
      // put into the pool here.
      instancePool.addInstance(storage, instance);
      return instance;
    } catch (Throwable t) {
      // Throwable is caught so cleanup also runs for errors. Rethrowing t still fits the declared
      // RipException, because Java rethrows with the try block's precise exception types.
      if (primaryInstance != null) {
        // the stopper hands the primary's id and ports back itself
        try {
          new InstanceStopper(context).execute(primaryInstance);
        } catch (Throwable stopError) {
          // A stop failure is attached as suppressed, so the original failure is the one thrown.
          t.addSuppressed(stopError);
        }
        // Only the secondary's id and ports are released on this branch.
        InstanceUtils.releaseId(context, secondaryId);
        InstanceUtils.releasePort(context, reservedPorts.get(1));
      } else {
        InstanceUtils.releaseId(context, primaryId);
        InstanceUtils.releaseId(context, secondaryId);
        InstanceUtils.releasePorts(context, reservedPorts);
      }
      throw t;
    }
  }

  /**
   * Starts an instance; only return value 3 is retried, as when general instances start (-1
   * retries without limit).
   */
  private RaidManagerInstance startInstance(HorcmConf config) throws RipException {
    // Counts retries, not attempts. With retryCount 2, the constructor runs at most three times.
    int count = 0;
    int retryCount = context.getEnv().getRetryCount();
    int retryPeriodMillisec = context.getEnv().getRetryPeriodMillisec();
    while (true) {
      try {
        return new RaidManagerInstance(context, config, storage.getVendorType(), storage);
      } catch (RaidManagerException e) {
        ProcessResult result = e.getProcessResult();
        int ret = result.getReturnValue();
        // Any other return value, or a spent retry budget, rethrows at once. A retryCount of -1
        // removes the limit.
        if (ret != 3 || (retryCount != -1 && count >= retryCount)) {
          throw e;
        }
        // Pauses for the retry period before the next attempt.
        InstanceUtils.waitAndPutRetryMessage(retryPeriodMillisec, e);
        count += 1;
      }
    }
  }

  /**
   * Builds a SelfPair config that monitors restIp on the reserved port and names the partner
   * instance on this host as its remote. The LDEVs come from the device group when it is named,
   * otherwise one LDEV entry is listed per pair info.
   */
  private HorcmConf createHorcmConf(String restIp, int reservedId, int[] reservedPorts,
      int partnerPort, String deviceGroupName, List<PairInfo> pairInfos) {
    // Starts from the shared base config and then overrides the fields that make this instance
    // distinct.
    HorcmConf config = InstanceControllerUtil.getHorcmConf(context, storage, instanceConf);
    config.setType(HorcmConfigType.SelfPair);
    config.setFile(context.getHorcmConfFile(reservedId));
    config.setStorageUk(storage.getUk());
    config.setInstanceId(reservedId);
    config.setMonIpAddress(restIp);
    config.setMonService(reservedPorts[0]);
    config.setInitiatorPort(reservedPorts[1]);
    // The serial is edited for the storage model before use. The same edited value goes into every
    // LDEV entry below.
    int serialNumber = StorageModelUtil.editSerialNumberForRaidManager(
        storage.getModel(), storage.getSerialNumber());
    config.setPhysicalSerialNumber(serialNumber);
    config.setDevGroup(localPair.getCopyGroupName());
    // When a device group is named, it replaces the per-pair LDEV list, and pairInfos is not read.
    if (deviceGroupName != null) {
      config.setLdevGroup(deviceGroupName);
    } else {
      List<HorcmLdevConf> horcmLdevs = new ArrayList<HorcmLdevConf>();
      for (PairInfo pairInfo : pairInfos) {
        HorcmLdevConf ldevConf = new HorcmLdevConf();
        ldevConf.setDevGroup(localPair.getCopyGroupName());
        ldevConf.setDevName(pairInfo.getPairName());
        ldevConf.setSerial(Integer.toString(serialNumber));
        // The LDEV number must be non-null because toString is called on it. The MU number may be
        // null and is passed as is.
        ldevConf.setLdevNumber(pairInfo.getLdevNumber().toString());
        ldevConf.setMuNumber(pairInfo.getMuNumber());
        horcmLdevs.add(ldevConf);
      }
      config.setLdevs(horcmLdevs);
    }
    // The remote entry points at this host's address and the partner's monitor port.
    config.setInstIpAddress(restIp);
    config.setInstService(partnerPort);
    return config;
  }
}
