package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLicenseInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLicenses;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.LicenseInfoInstallFlg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.RmiInterfaceLicenseKeyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.RmiKeyValueFrameworkFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceKeyLicenseStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiAllStorageManagementServers;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiIpAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiStorageManagementServer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiStorageSystem;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.GumJsonApiUtil;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseErrorHandler;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.TransactionHelper;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.GetLocalStorageLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class StorageDeviceUtil {

  private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageDeviceUtil.class);

  /**
   * Set the VCMD connection information of the storage in the authentication.
   * 
   * @param rip RIP manager context
   * @param auth Authentication
   * @return false if the storage is not found among the storage management servers
   * @throws RestException REST Exception
   * @throws RmiInvocationException RMI Invocation exception
   */
  public static boolean getVCMDInfo(RipManagerContext rip, Authentication auth)
      throws RestException, RmiInvocationException {

    /*
     * VCMD connection information acquisition When the storage is M-App available and that it is a
     * real machine, obtain the information from RMI in order to execute VCMD command.
     */
    if (auth.getStorage().getModel().getSeries().hasMApp()) {
      CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
      // In automation debug mode the RMI lookup is skipped, and everything points at the SVP with
      // a single VCMD endpoint. GUM 2 is left as it was.
      if (holder.getEnv().isDebugModeForAutomation()) {
        auth.getStorage().setGum1Ip(auth.getStorage().getSvpIp());
        auth.getStorage().setVcmd1Ip(auth.getStorage().getSvpIp());
        auth.getStorage().setVcmd1Port(31001);
        auth.getStorage().setVcmd2Ip(null);
        auth.getStorage().setVcmd2Port(0);
        return true;
      }


      RmiKeyValueResponse<RmiAllStorageManagementServers> resData =
          getMappStorageInfo(rip, auth);

      for (RmiStorageManagementServer storageInfo : resData.getDataModel()
          .getStorageManagementServers()) {
        // The match is on serial number alone, so the first server entry with the same serial
        // wins. The model is not compared here, unlike in checkRmiLowerNodeError.
        if (auth.getStorage().getSerialNumber() == storageInfo.getSerialNumber()) {
          String[] gumIPAddresses = parseGUMIPAddresses(storageInfo);
          auth.getStorage().setGum1Ip(gumIPAddresses[0]);
          auth.getStorage().setGum2Ip(gumIPAddresses[1]);

          auth.getStorage().setVcmd1Ip(auth.getStorage().getGum1Ip());
          auth.getStorage().setVcmd2Ip(auth.getStorage().getGum2Ip());
          // Port 37001 is used only when both the cipher mode and the RM cipher path match. Every
          // other combination falls back to 31001 on both controllers.
          if (CipherMode.CIPHER.getDisplayName().equals(auth.getStorage().getCipherMode())
              && CipherPath.RM.getDisplayName().equals(auth.getStorage().getCipherPath())) {
            auth.getStorage().setVcmd1Port(37001);
            auth.getStorage().setVcmd2Port(37001);
            return true;
          }
          auth.getStorage().setVcmd1Port(31001);
          auth.getStorage().setVcmd2Port(31001);
          return true;
        }
      }
      // When no server entry carries this storage's serial, no GUM or VCMD address is set at all.
      return false;
    } else {

      auth.getStorage().setVcmd1Ip(auth.getStorage().getSvpIp());
      auth.getStorage().setVcmd1Port(31001);
      auth.getStorage().setVcmd2Ip(null);
      auth.getStorage().setVcmd2Port(0);

      CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
      if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(
          auth.getStorage().getModel().getSeries(), StorageSeries.R800)
          && holder.getEnv().isDebugModeForDkcSimulator()) {
        // This simulator offset is applied after the 31001 default above, so it replaces that port
        // only for R800 in simulator debug mode. For example, RMI port 1099 gives VCMD port 41099.
        auth.getStorage().setVcmd1Port(auth.getStorage().getRmiPort() + 40000);
      }
      return true;
    }
  }

  private static RmiKeyValueResponse<RmiAllStorageManagementServers> getMappStorageInfo(
      RipManagerContext rip, Authentication auth) throws RmiInvocationException {
    final String METHOD_NAME = "getMappStorageInfo";
    logger.beginMethod(METHOD_NAME);
    // RMI Key Value connect
    AccessInfo accessInfo = new AccessInfo(auth.getStorage().getSvpIp(),
        auth.getStorage().getRmiPort(), auth.getUserId(), auth.getUserPassword());
    try {
      // The connection is closed before the finally block logs the method end, whether the call
      // returns or throws.
      try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openSupervisorConnection(
          accessInfo, auth.getStorage().getModel().getSeries())) {
        // RMI Key Value invoke
        RmiKeyValueResponse<RmiAllStorageManagementServers> resData =
            rip.getRmiApiCtrl().invoke(rmiConnection,
                RmiKeyValueFrameworkFunction.SANreadAllStorageManagementServers,
                RmiAllStorageManagementServers.class);

        // 7000: error reported by a lower node
        if (resData.getErrorCode() == 7000) {
          checkRmiLowerNodeError(auth.getStorage().getSerialNumber(),
              auth.getStorage().getModel().getOutputModelNumber(), resData);
        } else if (resData.getErrorCode() != 0) {
          LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
              "failed to get the storage management information : Error Code = "
                  + resData.getErrorCode());
          logger.put(METHOD_NAME, logMsg);
          throw RmiUtils.translateToRmiInvocationException(resData.getErrorCode());
        }
        return resData;
      }
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  /**
   * check whether errors returned from RMI lower nodes occurred. If occurred the error, throw a
   * RmiInvocationException.
   * 
   * @param serialNumber serial number of the target storage
   * @param modelNumber model number of the target storage
   * @param resData response of the RMI Key Value function
   * @throws RmiInvocationException RMI Invocation exception
   */
  private static void checkRmiLowerNodeError(int serialNumber, int modelNumber,
      RmiKeyValueResponse<RmiAllStorageManagementServers> resData) throws RmiInvocationException {
    final String METHOD_NAME = "checkRmiLowerNodeError";

    Map<String, Integer> errorInfo = new HashMap<>();
    for (RmiStorageManagementServer storageManagementServer : resData.getDataModel()
        .getStorageManagementServers()) {
      int lowerErrorCode = storageManagementServer.getStorageSystem().getErrorInfo().getErrorCode();
      if (lowerErrorCode != 0) {
        // The key is "model:serial", and it must match the format built from modelNumber and
        // serialNumber below, or the target's error is never found. A duplicate key keeps the last
        // code.
        String modelSerial =
            String.valueOf(storageManagementServer.getModel()) + ":" + storageManagementServer.getSerialNumber();
        errorInfo.put(modelSerial, lowerErrorCode);
      }
    }
    if (!errorInfo.isEmpty()) {
      // Every failing node is logged, including ones that are not the target, before deciding
      // whether to throw.
      LogMsg logMsg = RipMessage.get().TRACE_RMI_LOWER_NODE_ERROR(errorInfo.toString());
      logger.put(METHOD_NAME, logMsg);
    }
    Integer targetErrorCode = errorInfo.get(String.valueOf(modelNumber) + ":" + String.valueOf(serialNumber));
    if (targetErrorCode != null) {
      // 4000: GUM name resolution failed
      if (targetErrorCode == 4000) {
        throw new RmiInvocationException(RipMessage.get().DMN_GUM_NAME_RESOLUTION_FAILED());
      } else {
        throw RmiUtils.translateToRmiInvocationException(targetErrorCode);
      }
    }
  }
  
  public static String[] parseGUMIPAddresses(RmiStorageManagementServer storageManagementServer) {
    final String METHOD_NAME = "parseGUMIPAddresses";
    String[] rtn = new String[] {null, null};
    if (storageManagementServer == null) {
      return rtn;
    }
    RmiStorageSystem storageSystem = storageManagementServer.getStorageSystem();
    if (storageSystem == null) {
      return rtn;
    }

    List<RmiIpAddress> ipAddressList = storageSystem.getIpAddresses();
    for (int i = 0; i < ipAddressList.size(); i++) {
      RmiIpAddress ipAddress = ipAddressList.get(i);
      // Index 2 is the first entry past the two GUM slots, so the warning is logged once and the
      // loop stops; later entries are never parsed.
      if (i > 1) {
        LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(
            "The size of StorageSystem is beyond 2 : ipAddressObjList.size() = "
                + ipAddressList.size());
        logger.put(METHOD_NAME, logMsg);
        break;
      }

      // Only the first two entries are kept, as GUM 1 and GUM 2; a list of one leaves the second
      // slot null, and an empty list leaves both null.
      rtn[i] = parseIPAddressFromStorageSupervisor(ipAddress);
    }

    return rtn;
  }

  private static String parseIPAddressFromStorageSupervisor(RmiIpAddress rmiIpAddress) {
    final String METHOD_NAME = "parseIPAddressFromStorageSupervisor";
    if (rmiIpAddress == null) {
      return null;
    }

    // Parsing ipType and IP Address.
    StringBuilder ipAddressStringBuilder = new StringBuilder();
    int ipType = rmiIpAddress.getIpType();
    switch (ipType) {
      case 0: {
        // IPv4
        int[] ipv4 = rmiIpAddress.getIpv4Address();
        for (int i = 0; i < ipv4.length; i++) {
          ipAddressStringBuilder.append(ipv4[i]);
          if (i >= 3) {
            break;
          }
          ipAddressStringBuilder.append(".");
        }
        break;
      }
      case 1: {
        // IPv6
        int[] ipv6 = rmiIpAddress.getIpv6Address();
        for (int i = 0; i < ipv6.length; i++) {
          ipAddressStringBuilder.append(Integer.toHexString(ipv6[i]));
          // The loop stops after the eighth group, and each group is written in hex without
          // leading zeros and without "::" compression. For example, {0xfe80, 0, 0, 0, 0, 0, 0, 1}
          // gives "fe80:0:0:0:0:0:0:1".
          if (i >= 7) {
            break;
          }
          ipAddressStringBuilder.append(":");
        }
        break;
      }
      default:
        LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(
            "The rest server don't know the ipType from mapp : IpType = " + ipType);
        logger.put(METHOD_NAME, logMsg);
        // An unknown ipType yields null rather than an empty string, so the caller's GUM slot
        // stays unset.
        return null;
    }

    return ipAddressStringBuilder.toString();
  }

  /**
   * Check storage entity existence.
   * 
   * @param rip RIP manager context
   * @param storage Storage entity to be checked
   * @throws RestException REST Exception
   * @throws DbException DB Exception
   */
  public static void checkExistence(RipManagerContext rip, StorageEntity storage)
      throws RestException, DbException {
    // Query for the storage entity.
    try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {

      // Registration requires that dev_id is unique; a storage with an existing dev_id yields 409
      // Conflict.
      StorageEntity dbStorage = ea.findFirst("where dev_id = ?", storage.getDevId());
      if (dbStorage != null) {
        // If it's found, an error is returned.
        LogMsg msg = RipMessage.get().REST_STORAGE_ALREADY_EXIST(storage.getDevId());
        throw new RestException(409, msg);
      }
    }
  }

  /**
   * Check storage entity existence and register it to the database.
   * 
   * @param rip RIP manager context
   * @param storage Storage entity
   * @throws RestException REST Exception
   * @throws DbException DB Exception
   */
  public static void registerStorageEntity(RipManagerContext rip, StorageEntity storage)
      throws RestException, DbException {

    // Query for the storage entity.
    try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {

      StorageEntity dbStorage = ea.findFirst("where dev_id = ?", storage.getDevId());
      if (dbStorage != null) {
        // If it's found, an error is returned.
        LogMsg msg = RipMessage.get().REST_STORAGE_ALREADY_EXIST(storage.getDevId());
        throw new RestException(409, msg);

      }

      // If it's not found, register the storage entity to the database.
      ea.insertEntity(storage);
    }
  }

  /**
   * Check storage entity existence and update it to the database.
   * 
   * @param rip RIP manager context
   * @param storage Storage entity
   * @throws DbException DB Exception
   */
  public static void updateStorageEntity(RipManagerContext rip, StorageEntity storage)
      throws DbException {

    // Query for the storage entity.
    try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {

      StorageEntity dbStorage = ea.findFirst("where dev_id = ?", storage.getDevId());
      if (dbStorage != null) {
        // If it's found, update the storage entity to the database.
        ea.updateEntity(storage);
      }
    }
  }

  /**
   * Check storage entity existence and unregister it from the database. If the storage is not
   * found, nothing is done.
   * 
   * @param rip RIP manager context
   * @param storage Storage entity
   * @throws DbException DB Exception
   */
  public static void unregisterStorageEntity(RipManagerContext rip, StorageEntity storage)
      throws DbException {

    // Query for the storage entity.
    try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {

      StorageEntity dbStorage = ea.findFirst("where dev_id = ?", storage.getDevId());
      if (dbStorage != null) {
        // If it's found, delete the storage entity from the database.
        ea.delete("where dev_id = ?", storage.getDevId());
      }
    }
  }

  /**
   * Unregister the storage pair entities related to the storage, and the remote storages left
   * without a pair, from the database in one transaction.
   * 
   * @param rip RIP manager context
   * @param storage Storage entity
   * @throws RipException RIP Exception
   */
  public static void unregisterStoragePairEntity(RipManagerContext rip, StorageEntity storage)
      throws RipException {
    final String METHOD_NAME = "unregisterStoragePairEntity";
    try (Connection conn = rip.getDbCtrl().openConnection()) {
      try (EntityAccessor<StorageEntity> storageAccessor =
          rip.getDbCtrl().openAccessor(StorageEntity.class, conn);
          EntityAccessor<StoragePairEntity> pairAccessor =
              rip.getDbCtrl().openAccessor(StoragePairEntity.class, conn);) {

        TransactionHelper helper = new TransactionHelper();

        // The loop keeps running until helper.end() is reached after a commit, or until a failure
        // is thrown. Retryable SQL and DB errors roll back and rerun cleanStorageInfo from
        // scratch.
        helper.start();
        logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DB_TRANSACTION());
        // Auto-commit is turned off so that all deletes made by cleanStorageInfo commit or roll
        // back together. The finally block restores it before the shared connection is closed.
        conn.setAutoCommit(false);
        try {
          while (helper.isContinueLoop()) {
            try {

              cleanStorageInfo(pairAccessor, storageAccessor, storage);

              conn.commit();
              logger.put(METHOD_NAME, RipMessage.get()
                  .TRACE_END_DB_TRANSACTION("commit completed"));
              helper.end();

            } catch (SQLException sqlException) {
              helper.rollback(conn);
              logger.put(METHOD_NAME,
                  RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
              if (helper.shouldRetry(sqlException)) {
                // Retry transaction
              } else {
                throw sqlException;
              }
            } catch (DbException dbException) {
              helper.rollback(conn);
              logger.put(METHOD_NAME,
                  RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
              if (helper.shouldRetry(dbException)) {
                // Retry transaction
              } else {
                throw dbException;
              }
            } catch (Exception exception) {
              helper.rollback(conn);
              logger.put(METHOD_NAME,
                  RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
              // Any other failure is rolled back and rethrown without a retry. SQLExceptions that
              // reach the outer catch are turned into a DbException.
              throw exception;
            }
          }
        } finally {
          conn.setAutoCommit(true);
        }
      }
    } catch (SQLException sqlException) {
      throw DatabaseErrorHandler.getInstance().createDbException(sqlException);
    }
  }

  /**
   * Issue command to access the storage device and find PPIDs of the installed key.
   * 
   * @param rip RIP manager context
   * @param storage Storage entity
   * @return String comma-separated list of PPIDs
   * @throws RmiInvocationException RMI Invocation exception
   * @throws JsonInvocationException JSON Invocation exception
   */
  public static String findPPIdsFromLicenseStatus(RipManagerContext rip, StorageEntity storage)
      throws RmiInvocationException, JsonInvocationException {
    final String METHOD_NAME = "findPPIdsFromLicenseStatus";

    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
    switch (productType) {
      case HCS_REST: {
        // For HCS_REST, the series decides the protocol: these series read the license status over
        // RMI, and HM850 and HM900 read it over the GUM JSON API.
        switch (storage.getModel().getSeries()) {
          case R900:
          case HM800:
          case HM700:
          case R800:
          case R700:
            return findPPIdsFromLicenseStatusByRmiApi(rip, storage);
          case HM850:
          case HM900:
            return findPPIdsFromLicenseStatusByGumJsonApi(rip, storage);
          default:
            throw Assert.unsupported();
        }

      }
      case PLATFORM_REST_GUM: {
        try {
          // If the first controller address fails, GUM 2 is tried. If both fail, an empty string
          // is returned instead of null or an exception, so the caller cannot tell this apart from
          // a real result by null alone.
          String ctl1Ip = JsonUtils.getJsonAccessIp(storage);
          return findPPIdsFromLicenseStatusByGumJsonApi(storage.getModel().getSeries(),
              storage.getDevId(), ctl1Ip);
        } catch (JsonInvocationException e) {
          try {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            String ctl2Ip = storage.getGum2Ip();
            return findPPIdsFromLicenseStatusByGumJsonApi(storage.getModel().getSeries(),
                storage.getDevId(), ctl2Ip);
          } catch (JsonInvocationException e2) {
            String stackTrace = ExceptionUtils.getStackTrace(e2);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
            return "";
          }
        }
      }

      case PLATFORM_REST_MAPP:
      case PLATFORM_REST_SVP:
        return findPPIdsFromLicenseStatusByRmiApi(rip, storage);
      default:
        throw Assert.unsupported();

    }
  }

  private static String findPPIdsFromLicenseStatusByRmiApi(RipManagerContext rip,
      StorageEntity storage) throws RmiInvocationException {
    // Evaluate PPID with RMIInterface GetKeyLicenseStatus
    String result = null;
    StringBuilder ppIds = new StringBuilder();
    boolean moreThanOne = false;

    // Access information for the storage product.
    AccessInfo access = RmiUtils.getBackendAccessInfo(storage, rip);
    StorageInfo info = new StorageInfo(storage.getModel(), storage.getSerialNumber());

    // RMI Interface connect
    try (IRmiInterfaceConnection rmiInfConnection =
        rip.getRmiApiCtrl().openInterfaceConnection(access, info)) {

      // Issue GetKeyLicenseStatus function.
      List<RmiInterfaceKeyLicenseStatus> resData =
          rip.getRmiApiCtrl().invoke(rmiInfConnection, RmiInterfaceLicenseKeyMeta.GetKeyLicenseStatus,
              RmiInterfaceKeyLicenseStatus.class);

      // Evaluate PPId value from each installed key
      for (RmiInterfaceKeyLicenseStatus licenseStatus : resData) {
        // Only keys with an install status of 1 are listed. When no key qualifies, the result is
        // null, not an empty string.
        if (licenseStatus.getInstallStatus() != 1) {
          continue;
        }
        if (moreThanOne) {
          ppIds.append(",");
        }
        ppIds.append(licenseStatus.getPPId());
        moreThanOne = true;
      }
    }

    if (ppIds.length() > 0) {
      result = ppIds.toString();
    }

    return result;
  }

  /**
   * @param storageSeries storage series
   * @param storageDeviceId storage device ID
   * @param gumIp GUM IP address
   * @throws JsonInvocationException JSON Invocation exception
   */
  private static String findPPIdsFromLicenseStatusByGumJsonApi(StorageSeries storageSeries,
      String storageDeviceId, String gumIp) throws JsonInvocationException {
    // gumIp is checked for null only; it is not passed on to the license lookup below.
    if (gumIp == null) {
      Assert.fail();
    }

    JsonLicenses jsonLicenses =
        GumJsonApiUtil.getJsonLicensesWithoutAuthentication(storageSeries);
    if (jsonLicenses == null) {
      Assert.fail();
    }

    return getResultPPIdsFromLicenseStatusByGumJsonApi(jsonLicenses);

  }

  private static String findPPIdsFromLicenseStatusByGumJsonApi(RipManagerContext rip,
      StorageEntity storage) throws JsonInvocationException {

    JsonLicenses jsonLicenses = GumJsonApiUtil.getJsonLicenses(rip, storage);
    if (jsonLicenses == null) {
      Assert.fail();
    }

    return getResultPPIdsFromLicenseStatusByGumJsonApi(jsonLicenses);

  }

  private static String getResultPPIdsFromLicenseStatusByGumJsonApi(JsonLicenses jsonLicenses)
      throws JsonInvocationException {

    String result = null;
    StringBuilder ppIds = new StringBuilder();
    boolean moreThanOne = false;

    for (JsonLicenseInfo jsonlicenseInfo : jsonLicenses.getLicenses()) {
      if (!LicenseInfoInstallFlg.ENABLE.getJsonApiExpression()
          .equals(jsonlicenseInfo.getInstallFlg())) {
        continue;
      }
      int ppId = 0;
      try {
        ppId = Integer.parseInt(jsonlicenseInfo.getProductId());
      } catch (NumberFormatException e) {
        LogMsg msg = RipMessage.get().DMN_RECEIVE_UNSUPPORTED_INFO("productId",
            jsonlicenseInfo.getProductId());
        throw new JsonInvocationException(msg, e);
      }
      if (moreThanOne) {
        ppIds.append(",");
      }
      // The decimal productId is written out in hex. For example, "255" becomes "ff". A
      // non-numeric productId aborts the whole list instead of skipping that entry.
      ppIds.append(Integer.toHexString(ppId));
      moreThanOne = true;
    }

    // If no license is enabled, the result is null.
    if (ppIds.length() > 0) {
      result = ppIds.toString();
    }
    return result;
  }

  public static boolean isExecutedFromRestServer(RipManagerContext rip, RestQuery query) {
    // The address format from HTTP header is as follows.
    // ex) X-Forwarded-For: client1, proxy1, proxy2
    String address = query.getContext().getClientIpAddress();
    // More than one comma-separated address means the request passed through a proxy, so it is
    // rejected even when the first hop is local.
    String[] addressList = address.split(",");

    if (addressList.length != 1) {
      return false;
    } else if (!IpAddressUtil.isLocalHost(address)) {
      return false;
    } else {
      return true;
    }
  }
  
  public static void cleanStorageInfo(EntityAccessor<StoragePairEntity> pairAccessor,
      EntityAccessor<StorageEntity> storageAccessor, StorageEntity entity) throws DbException {

    // Rows where this storage is the partner are deleted first. This way, the partner check below
    // does not count pairs that point back at the storage being removed.
    pairAccessor.delete("where partner_dev_id = ?", entity.getDevId());

    List<StoragePairEntity> deletePairEntities =
        pairAccessor.find("where self_dev_id = ?", entity.getDevId());
    if (deletePairEntities.size() > 0) {
      pairAccessor.delete("where self_dev_id = ?", entity.getDevId());

      // Delete remote storages that are no longer a partner of any pair.
      for (StoragePairEntity deletePairEntity : deletePairEntities) {
        // A partner that is still referenced by another pair is kept. Only Remote-type storages
        // are deleted; a local storage is never removed here.
        if (pairAccessor.exists("where partner_dev_id = ?",
            deletePairEntity.getPartnerDevId())) {
          continue;
        }
        StorageEntity targetStorage = storageAccessor.findFirst(
            "where dev_id = ?", deletePairEntity.getPartnerDevId());
        if (targetStorage != null
            && targetStorage.getDkcType() == DkcType.Remote) {
          storageAccessor.deleteEntity(targetStorage.getUk());
        }
      }

    }

  }
  
  /**
   * @param channel Channel to the storage
   * @param supportMicroVersionMap supported micro versions for each storage series
   * @param storageEntity Storage entity
   * @throws RipException RIP Exception
   */
  public static void checkDkcMicroVersion(IChannel channel,
      Map<StorageSeries, String> supportMicroVersionMap, StorageEntity storageEntity)
      throws RipException {
    String supportMicroVersion =
        supportMicroVersionMap.get(storageEntity.getModel().getSeries());
    // A series with no entry in the map is not checked, so it passes.
    if (supportMicroVersion != null) {
      checkDkcMicroVersion(channel, supportMicroVersion, storageEntity);
    }
  }

  /**
   * @param channel Channel to the storage
   * @param supportMicroVersion MicroVersion to be checked
   * @param storageEntity Storage entity
   * @throws RipException REST Exception
   */
  public static void checkDkcMicroVersion(IChannel channel, String supportMicroVersion,
      StorageEntity storageEntity) throws RipException {
    final String METHOD_NAME = "checkDkcMicroVersion";
    logger.beginMethod(METHOD_NAME);

    try {
      String dkcMicroVersion = getDkcMicroVersion(channel);
      if (!StorageUtil.isSupportedMicroVersion(dkcMicroVersion, supportMicroVersion)) {
        LogMsg logMsg = RipMessage.get().REST_MICRO_VERSION_ERROR();
        // HTTP 412 is returned when the DKC micro version is below what is supported.
        throw new RestException(412, logMsg);
      }
    } finally {
      logger.endMethod(METHOD_NAME);
    }

    return;
  }

  public static String getDkcMicroVersion(IChannel channel) throws RipException {
    final String METHOD_NAME = "getDkcMicroVersion";
    logger.beginMethod(METHOD_NAME);

    GetLocalStorageLogic logic = new GetLocalStorageLogic();
    LocalStorageDevice localStorageDevice = new LocalStorageDevice();
    try {
      localStorageDevice = logic.getLocalStorage(channel, localStorageDevice);
      return localStorageDevice.getDkcMicroVersion();
    } catch (RipException e) {
      throw e;
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  /**
   * @param jsonFirmware firmware information from GUM
   * @param supportMicroVersion MicroVersion to be checked
   * @throws RestException REST Exception
   */
  public static void checkGumMicroVersion(JsonFirmware jsonFirmware, String supportMicroVersion)
      throws RestException {
    final String METHOD_NAME = "checkGumMicroVersion";
    logger.beginMethod(METHOD_NAME);
    try {
      if (!JsonUtils.isSupportedGumVersion(jsonFirmware, supportMicroVersion)) {
        LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
        throw new RestException(412, msg);
      }
    } catch (RestException exp) {
      throw exp;
    } catch (RipException exp) {
      // Any other RipException raised while comparing versions is rewrapped as a RestException.
      // The 412 above is rethrown as it is, so its status survives.
      throw new RestException(exp.getMsg(), exp);
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }
  
  public static void checkHasMapp(RestQuery query, StorageEntity storage) throws RestException {
    if (!storage.getModel().hasMApp()) {
      // If not target, return not-found.
      LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
          query.getRequestData().getContext().getUriInfo().getPath().toString(),
          query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
      // An unsupported storage gets 404 rather than 400, so the API looks absent for that storage.
      // The device ID in the message is taken from the query's storage, not the storage argument.
      throw new RestException(404, msg);
    }
  }
  
  public static void checkIsHMSeriesAndIsHM800OrLater(RestQuery query, StorageEntity storage) throws RestException {

    // If not target, return not-found.
    ArchitectureAnalyzer instance = ArchitectureAnalyzer.getInstance();
    // Access is refused only when the storage has neither M-App nor SVP-less support; having
    // either one is enough.
    if (!instance.hasMApp(storage) && !instance.allowsSvpLess(storage)) {
      LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
          query.getRequestData().getContext().getUriInfo().getPath().toString(),
          query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
      throw new RestException(404, msg);
    }
  }
  
  
}
