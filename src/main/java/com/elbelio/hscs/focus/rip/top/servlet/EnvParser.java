/*
 * Builds the runtime configuration of the REST service at startup. The constructor derives a fixed
 * tree of supervisor, work, data, temp, log and binary directories from the product type system
 * property and jetty.home. parseEnv then reads startup properties, and on the GUM product also
 * queries the local controller over JSON, to fill one RipEnvironment. parseEnv publishes
 * FwCommonEnvironment and CommonEnvironment into their holders before it builds the database, RAID
 * manager, RMI, job, user, REST, external, MQ, publisher and Salamander sections. Several of those
 * builders read product type and scale mode back from CommonEnvironmentHolder, so that order must
 * be kept. On MAPP and HCS_REST, port numbers come from running a batch or shell script and
 * parsing its output, with property overrides and fixed fallbacks.
 */
package com.elbelio.hscs.focus.rip.top.servlet;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonCTL;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonGumOptionSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonNetworkSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.SystemInfoGumLocation;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.parser.RaidqryRmVersionParser;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderApiEnv;
import com.elbelio.hscs.focus.rip.dmn.external.base.ExternalEnv;
import com.elbelio.hscs.focus.rip.dmn.job.JobEnv;
import com.elbelio.hscs.focus.rip.dmn.job.JobWaitConfigurationChangeMode;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.MqEnv;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublisherEnv;
import com.elbelio.hscs.focus.rip.dmn.usr.UserEnv;
import com.elbelio.hscs.focus.rip.dmn.utils.GumJsonApiUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.PropertyUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.SystemEnvironment;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.multistage.base.MultiStageDatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.env.FwCommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.env.FwCommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliExecutor;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICli;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.fw.file.FileCheckUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.StorageScaleMode;
import com.elbelio.hscs.focus.rip.fw.rest.base.VersionEnv;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

import sanproject.sn2.com.utility.SJcEnvUty;

public class EnvParser {


  /**
   * Shared by all instances; used for maintenance traces in parseEnv and for debug output when a
   * port lookup falls back to its default.
   */
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(EnvParser.class);

  /**
   * Default for common.loopbackIp; on GUM the system info, network setting and option queries are
   * sent to this address.
   */
  private static final String DEFAULT_LOOPBACK_ADDRESS = "127.0.0.1";

  /**
   * Only used by genMes, so that a rejected locale is reported together with the file name and
   * key.
   */
  private static final String ENV_FILE = "startup.properties";

  /** DBユーザー */
  private static final String DB_USER = "restapiuser";
  /** DBパスワード */
  private static final String DB_SECRET =
      new StringBuilder("dwXXapipatXer").reverse().toString().replace('X', 's');


  /**
   * Key looked up through SJcEnvUty on non-Linux hosts; when it yields null the RAID manager
   * directory is derived from the filesystem root of the supervisor directory instead.
   */
  private static final String RM_EXEC_DIR_PROPERTY = "raidManager.exeDir";

  /**
   * All three HORCM paths are used as absolute paths on Linux; on other systems only the etc path
   * is used, resolved against the root of the supervisor directory.
   */
  private static final String HORCM_ETC_PATH = "/HORCM/etc";
  private static final String HORCM_USR_BIN_PATH = "/HORCM/usr/bin";
  private static final String HORCM_USR_VAR_PATH = "/HORCM/usr/var";

  /**
   * These are relative to workDir; getOpenSSLDirPath picks the apache bin path for HCS_REST on
   * Windows, the openssl lib path for HCS_REST elsewhere, and the openssl path for MAPP.
   */
  private static final String APACHE_BIN_PATH = "oss/apache/bin";
  private static final String APACHE_BIN_PATH_LINUX = "oss/openssl/lib";
  private static final String OPENSSL_PATH = "oss/openssl";

  /**
   * jetty.home is a system property whose ancestors locate the supervisor directory for MAPP, GUM
   * and HCS_REST.
   */
  private static final String JETTY_HOME_KEY = "jetty.home";
  private static final String JETTY_PORT_KEY = "jetty.port";

  /**
   * System property that must hold the exact name of a ProductType constant; the constructor's
   * resolvers and parseEnv all read it.
   */
  private static final String PRODUCT_TYPE_KEY = "common.product.type";
  /**
   * Path segments joined below supervisorDir, workDir or dataDir; for MAPP, for example, the work
   * directory becomes <supervisor>/restapi and its temp directory <supervisor>/restapi/work.
   */
  private static final String SUPERVISOR_PATH = "wk/supervisor";
  private static final String CONFMANAGER_PATH = "ConfManager";
  private static final String RESTAPI_PATH = "restapi";
  private static final String RESTAPI_DATA_PATH = "data";
  private static final String RESTAPI_TMP_PATH = "work";
  private static final String RESTAPI_DATA_RM_PATH = "rm";
  private static final String RESTAPI_DATA_RESTAPI_PATH = "rest";
  private static final String RESTAPI_DATA_CERTIFICATEFILE_PATH = "certificateFile";
  private static final String RESTAPI_LOGS_RM_PATH = "logs/rm";
  private static final String RESTAPI_SBIN = "sbin";
  /**
   * portmanager is the working directory of the MAPP port script; usercnf/nonroot under dataDir is
   * a marker file whose mere presence turns on non-root mode.
   */
  private static final String PORTMANAGER_PATH = "portmanager";
  private static final String USER_CONF_DIR_NAME = "usercnf";
  private static final String NON_ROOT_FILE_NAME = "nonroot";
  /**
   * The batch file is run through cmd /c on MAPP; the getwebport base name gets .sh on Linux and
   * .bat elsewhere for HCS_REST.
   */
  private static final String GETMAPPPORTNO_BAT = "getmappportno.bat";
  private static final String JAVA_IO_TMPDIR = "java.io.tmpdir";

  /**
   * Fixed roots for GUM: the work directory is /usr/local/restapi and the data directory
   * /usr/local/restapi/data, independent of jetty.home.
   */
  private static final String REST_ON_GUM_DATA_PATH = "/usr/local/restapi";
  private static final String REST_ON_GUM_REST_PATH = "/usr/local";
  /**
   * Fallback ports: 443 for the platform products, 23451 for HCS_REST HTTPS and 23452 for
   * jetty.port.
   */
  private static final int PLATFORM_REST_DEFAULT_PORT = 443;
  private static final int HCS_REST_DEFAULT_HTTPS_PORT = 23451;
  private static final int HCS_REST_DEFAULT_JETTY_PORT = 23452;
  private static final String GETWEBPORTNO = "getwebport";

  /**
   * Default range for the RAID manager initiator ports, 1000 ports inclusive (36048 - 35049 + 1),
   * overridable through two properties.
   */
  private static final int RM_INITIATOR_PORT_LOWER = 35049;
  private static final int RM_INITIATOR_PORT_UPPER = 36048;

  /**
   * Default for db.memory.saving.cache.size, handed unchanged to DatabaseEnv.
   */
  private static final int SQLITE_DEFAULT_CACHE_SEIZE = -2000;
  private static final String SQLITE_MEORY_SAVING_CACHE_SEIZE_PORP_NAME = "db.memory.saving.cache.size";

  /** REST工作ディレクトリ */
  private final File workDir;
  /** REST用データディレクトリ */
  private final File dataDir;
  /** 一時ディレクトリ */
  private final File tmpDir;
  /** 保守ツールディレクトリ */
  private final File supervisorDir;
  /** 構成情報の格納ディレクトリ */
  private final File raidManagerConfDir;
  /** RMログディレクトリ */
  private final File raidManagerLogDir;
  /** REST用データディレクトリ */
  private final File restapidataDir;
  /** バイナリ配置ディレクトリ */
  private final File restapisbinDir;
  /** ユーザ設定ファイルディレクトリ */
  private final File userConfDir;

  /**
   * Order matters: supervisorDir is resolved first because the MAPP, SVP and HCS_REST work
   * directories hang below it, and dataDir comes after workDir because three product types place
   * it at workDir/data; swapping the calls would let a resolver read a field that is still null.
   */
  public EnvParser() throws RipException {
    this.supervisorDir = this.resolveRestDataDir();
    this.workDir = resolveRestWorkDir();
    this.dataDir = resolveDataDir();
    // Derived paths on GUM, for example: tmp /usr/local/restapi/work, RM logs
    // /usr/local/restapi/logs/rm, sbin /usr/local/restapi/sbin, and the rm, rest and usercnf
    // directories below /usr/local/restapi/data.
    this.tmpDir = new File(this.workDir,RESTAPI_TMP_PATH);
    this.raidManagerConfDir = new File(this.dataDir, RESTAPI_DATA_RM_PATH);
    this.restapidataDir = new File(this.dataDir, RESTAPI_DATA_RESTAPI_PATH);
    this.raidManagerLogDir = new File(this.workDir, RESTAPI_LOGS_RM_PATH);
    this.restapisbinDir = new File(this.workDir, RESTAPI_SBIN);
    this.userConfDir= new File(this.dataDir,USER_CONF_DIR_NAME);
  }

  /**
   * startup.propertiesをパースし、環境情報を表すオブジェクトを作成する。
   *
   * @param deployPath REST API モジュール のデプロイパス。
   * @return 環境情報を表すオブジェクト。
   * @throws RipException 初期化エラーが発生した場合にスローされる。
   */
  public RipEnvironment parseEnv(String deployPath) throws RipException {

    // Passed to logger.put so the warnings and errors raised in this method carry its name.
    final String METHOD_NAME = "parseEnv";

    // Each flag below stays false unless its property is explicitly set.
    boolean debugMode =
        PropertyUtil.getPropertyAsBoolean("common.debugMode", false);

    boolean isEnablePostPatchReplace =
        PropertyUtil.getPropertyAsBoolean("common.enablePostPatchReplace", false);

    boolean debugModeForAutomation =
          PropertyUtil.getPropertyAsBoolean(
              "common.debugMode.automation", false);

    // GUM simulator settings: vcmd1Ip and vcmd2Ip fall back to gumIp and gumSubIp, so setting only
    // those two fills all four addresses.
    boolean debugModeForGum = PropertyUtil.getPropertyAsBoolean("gum.simulator.mode", false);
    String debugGumIp = PropertyUtil.getPropertyAsString("gumIp", "");
    String debugGumSubIp = PropertyUtil.getPropertyAsString("gumSubIp", "");
    String debugVcmd1Ip = PropertyUtil.getPropertyAsString("vcmd1Ip", debugGumIp);
    String debugVcmd2Ip = PropertyUtil.getPropertyAsString("vcmd2Ip", debugGumSubIp);
    // Accepted range is 0 to 65535, with 52000 as the default.
    int restOnGumVcmdPort = PropertyUtil.getPropertyAsInt(0, 65535,
        "gum.vcmd.port", 52000);

    boolean debugRemoteCopy = PropertyUtil.getPropertyAsBoolean(
        "common.debugMode.remoteCopy", false);
    // Default 48000; unlike the port values, no range is passed.
    int executeApiMaxMemorySize = PropertyUtil.getPropertyAsInt(null, null,
        "gum.executeApiMaxMemorySize", 48000);

    // Comes from the common.product.type system property, not from startup.properties, and decides
    // every product-specific branch below.
    ProductType productType = getProductTypeFromSystemProperty();

    String loopbackIp = PropertyUtil.getPropertyAsString("common.loopbackIp", DEFAULT_LOOPBACK_ADDRESS);

    JsonSystemInfo jsonSystemInfo = null;
    JsonNetworkSetting jsonNetworkSetting = null;
    JsonGumOptionSetting jsonGumOptionSetting = null;
    List<String> gumInternalNetworks = new ArrayList<>();

    // The property only sets the starting value; the three PLATFORM_REST types force the short URL
    // function on whatever it says.
    boolean isEnableShortURL = PropertyUtil.getPropertyAsBoolean(
        "common.shortURL.enable", false);

    if (productType == ProductType.PLATFORM_REST_SVP
            || productType == ProductType.PLATFORM_REST_MAPP
            || productType == ProductType.PLATFORM_REST_GUM) {
      isEnableShortURL = true;
    }

    // Empty by default; passed straight into CommonEnvironment for the short URL function.
    String shortURLStorageDeviceID = PropertyUtil.getPropertyAsString(
        "common.shortURL.storageDeviceId", "");

    // These stay null on every product but GUM; gumIp and gumCtl are then stored as null in
    // CommonEnvironment, and a null lockPassModeEnable leaves lock pass mode as RaidManagerEnv
    // built it.
    String gumIp = null;
    String gumCtl = null;
    String lockPassModeEnable = null;
    // GUM only: two unauthenticated queries to the loopback address run before any environment
    // holder exists, and both must return non-null or Assert.check stops startup.
    if (productType == ProductType.PLATFORM_REST_GUM) {
      jsonSystemInfo =
          GumJsonApiUtil.getJsonSystemInfoWithoutAuthentication(null, loopbackIp);
      Assert.check(jsonSystemInfo != null);

      jsonNetworkSetting =
          GumJsonApiUtil.getJsonNetworkSettingInfoWithoutAuthentication(
              null, loopbackIp);
      Assert.check(jsonNetworkSetting != null);

      // Takes the internal network addresses of the first two entries of getCtls(); the network
      // setting must list at least two controllers, otherwise get(1) throws
      // IndexOutOfBoundsException.
      gumInternalNetworks.add(jsonNetworkSetting.getCtls().get(0).getInternalNetwork()
          .getAddress());
      gumInternalNetworks.add(jsonNetworkSetting.getCtls().get(1).getInternalNetwork()
          .getAddress());

      // gumCtl keeps the raw location string from system info, the same value getGumIP compares
      // with the CTL1 and CTL2 expressions.
      gumIp = getGumIP(jsonSystemInfo, jsonNetworkSetting);
      gumCtl = jsonSystemInfo.getGumLocation();

      // The option query is not required: a JsonInvocationException is logged with its message,
      // status code, detail code and stack trace, and startup continues with lockPassModeEnable
      // still null.
      try {
          jsonGumOptionSetting = GumJsonApiUtil.getJsonGumOptionSetting(null, loopbackIp);
          if (jsonGumOptionSetting != null && jsonGumOptionSetting.getOptions() != null) {
              lockPassModeEnable = jsonGumOptionSetting.getOptions().getLockPassModeEnable();
          }
      } catch (JsonInvocationException e) {
          // ログだけ出して、処理継続
          logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_WARN(
              "Failed to get GUM options. msg: " + e.getMsg().format()
              + " StatusCode: " + e.getStatusCode() + " DetailCode: " + e.getDetailCode()));

          String stackTrace = ExceptionUtils.getStackTrace(e);
          logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_WARN(stackTrace));
      }

    }
    // storage.svpIp falls back to common.restIp, so a single property can set both addresses.
    String propertyRestIp = PropertyUtil.getPropertyAsString("common.restIp", "");
    String propertySvpIp = PropertyUtil.getPropertyAsString("storage.svpIp", propertyRestIp);
    // Range 0 to 86,400,000 ms (24 hours), default 10,000 ms; it goes into FwCommonEnvironment,
    // which CliExecutor reads when the port scripts run.
    int cliMaxWaitTime = PropertyUtil.getPropertyAsInt(0, 24*60*60*1000, "cli.reader.maxWaitTime", 10000);

    // デバッグ用オプション
    boolean isDebugForceEnableOptionsMethod = PropertyUtil.getPropertyAsBoolean("debug.force.enable.options.method", false);

    //バージョン情報読み出し
    VersionEnv restVersion = new VersionEnv(this.workDir);


    // Must run before the section builders below: getRaidManagerEnv, getJobEnv, getRestEnv and the
    // numbering port helpers read product type and scale mode from CommonEnvironmentHolder, which
    // this call fills.
    initCommonEnvironmentHolder(
        deployPath, debugMode, isEnablePostPatchReplace, debugModeForAutomation,
        productType, propertyRestIp, propertySvpIp, gumIp, gumCtl, loopbackIp, restVersion,
        debugModeForGum, debugGumIp, debugGumSubIp, debugVcmd1Ip, debugVcmd2Ip, restOnGumVcmdPort,
        gumInternalNetworks, isEnableShortURL, shortURLStorageDeviceID, debugRemoteCopy,
        executeApiMaxMemorySize, cliMaxWaitTime, isDebugForceEnableOptionsMethod);

    // INDETERMINATION when the property is absent; getRaidManagerEnv passes the series on to
    // decide whether automatic unlock applies.
    StorageSeries storageSeries = PropertyUtil.getPropertyAsEnum(
        "storage.series", StorageSeries.INDETERMINATION);

    // -1 means the property is not set; only SVP and GUM then look the number up elsewhere, so
    // every other product type keeps -1.
    int serialNumber = PropertyUtil.getPropertyAsInt(null, null, "storage.serialNumber", -1);
    // SVP reads SerialNumber from ProductData.properties; a value that is not a decimal integer,
    // such as "A123", is traced as an error and turned into a RestException with the generic
    // unexpected-error message.
    if (productType == ProductType.PLATFORM_REST_SVP && serialNumber == -1) {
      final String propertySerialNumber = DmnUtil.getPropertyInfoForSVP(
          "ProductData.properties", "SerialNumber");

      try {
        serialNumber = Integer.parseInt(propertySerialNumber);
      } catch (NumberFormatException e) {
        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(
            "serialNumber = " + propertySerialNumber));
        throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
      }
    } else if (productType == ProductType.PLATFORM_REST_GUM && serialNumber == -1) {
      try {
        serialNumber = Integer.parseInt(jsonSystemInfo.getSerialNumber());
      } catch (NumberFormatException e) {
        LogMsg ripMsg = RipMessage.get().DMN_RECEIVE_UNSUPPORTED_INFO("serialNumber",
            jsonSystemInfo.getSerialNumber());
        throw new RestException(ripMsg);
      }
    }

    // VersionEnv here is the same object already stored in CommonEnvironment; each other section
    // is built by its own helper from properties at this point.
    RipEnvironment env = new RipEnvironment();
    env.setStorageSeries(storageSeries);
    env.setSerialNumber(serialNumber);

    env.setDbEnv(this.getDatabaseEnv());
    env.setRaidManagerEnv(this.getRaidManagerEnv(debugMode, storageSeries));
    env.setRmiApiEnv(this.getRmiApiEnv(productType));
    env.setJobEnv(this.getJobEnv());
    env.setUserEnv(this.getUserEnv());
    env.setVersionEnv(restVersion);
    env.setRestEnv(this.getRestEnv(debugMode));
    env.setExternalEnv(this.getExternalEnv());
    env.setMqEnv(this.getMqServerEnv());
    env.setPublisherEnv(this.getPublisherEnv());
    env.setSalamEnv(getSalamanderApiEnv());

      // Applied after getRaidManagerEnv has built its values; only the exact string "1" switches
      // lock pass mode, while any other GUM answer or a failed option query leaves it as built.
      if ("1".equals(lockPassModeEnable)) {
          env.getRaidManagerEnv().setHorcmLockPassMod("1");
      }
    return env;
  }

  /**
   * Builds and publishes FwCommonEnvironment and CommonEnvironment from the values parseEnv
   * gathered plus a few properties read here; most parameters are same-typed booleans and strings,
   * so the argument order at the call site must match this list exactly.
   */
  private void initCommonEnvironmentHolder(String deployPath,
      boolean debugMode,boolean isEnablePostPatchReplace,boolean debugModeForAutomation,
      ProductType productType,
      String propertyRestIp, String propertySvpIp, String gumIp, String gumCtl, String loopbackIp,
      VersionEnv restVersion, boolean debugModeForGum,
      String debugGumIp, String debugGumSubIp,
      String debugCivaGum1Ip, String debugCivaGum2Ip, int restOnGumVcmdPort,
      List<String> gumInternalNetworks, boolean isEnableShortURL, String shortURLStorageDeviceID,
      boolean debugRemoteCopy, int executeApiMaxMemorySize, int cliMaxWaitTime,
      boolean isDebugForceEnableOptionsMethod) {

    // Read for every product type, range 0 to 65535, default 23452.
    int jettyPort =
        PropertyUtil.getPropertyAsInt(0, 65535, "jetty.port", HCS_REST_DEFAULT_JETTY_PORT);

    // Holds only debug mode, the patch replace flag and the CLI wait time, all of which must be in
    // place before any command runs.
    FwCommonEnvironment fwCommonEnv = new FwCommonEnvironment();
    fwCommonEnv.setDebugMode(debugMode);
    fwCommonEnv.setEnablePostPatchReplace(isEnablePostPatchReplace);
    fwCommonEnv.setCliMaxWaitTime(cliMaxWaitTime);
    // getRestPortNo below runs a command through CliExecutor, which reads this holder.
    FwCommonEnvironmentHolder.createInstance(fwCommonEnv);

    // Read here rather than passed in by parseEnv; it only reaches CommonEnvironment.
    boolean debugModeForDkcSimulator = PropertyUtil.getPropertyAsBoolean(
        "common.debugMode.dkcSimulator", false);
    // HCS以外のデフォルト値は高性能モードにセット
    StorageScaleMode defaultStorageScaleMode = StorageScaleMode.BALANCE_MODE;
    if (ProductType.HCS_REST != productType) {
      defaultStorageScaleMode = StorageScaleMode.HIGH_PERFORMANCE_MODE;
    }
    // The property holds a mode name, defaulting to the product's default mode; for HCS_REST with
    // nothing set this is BALANCE_MODE, for any other product HIGH_PERFORMANCE_MODE.
    String storageScaleModeString =
      PropertyUtil.getPropertyAsString("rest.storage.scale",
                                       defaultStorageScaleMode.getName());
    StorageScaleMode storageScaleMode = StorageScaleMode.getStorageScaleModeByName(
        storageScaleModeString);
    // getStorageScaleModeByName returns null for an unknown name, such as a misspelling, and the
    // product default is used instead of failing startup.
    if (null == storageScaleMode) {
      storageScaleMode = defaultStorageScaleMode;
    }
    // ファイル存在チェックでIsNonRootを判定
    boolean isNonRoot = FileCheckUtils.isFileExist(this.userConfDir.toString(),
        NON_ROOT_FILE_NAME);

    // Defaults to true, so the check runs unless the property disables it.
    boolean hasPermissionInfoCheckEnabled = PropertyUtil.getPropertyAsBoolean(
        "user.hasPermissionInfo.check.enabled", true);

    // Range 1 to 60, default 5.
    int gumBackgroundMonitorRetryCount = PropertyUtil.getPropertyAsInt(
        1, 60, "rest.gum.background.monitor.retrycount", 5);

    // initialize is called before the setters, so anything it sets is overwritten by them rather
    // than the other way round.
    CommonEnvironment commonEnv = new CommonEnvironment();

    commonEnv.initialize();
    commonEnv.setDeployPath(deployPath);
    commonEnv.setTmpDir(tmpDir);
    commonEnv.setDataDir(dataDir);
    commonEnv.setRestDataDir(restapidataDir);
    commonEnv.setDebugMode(debugMode);
    commonEnv.setDebugModeForAutomation(debugModeForAutomation);
    commonEnv.setDebugModeForDkcSimulator(debugModeForDkcSimulator);
    commonEnv.setProductType(productType);

    commonEnv.setSupervisorDir(this.supervisorDir);
    commonEnv.setLoopbackIp(loopbackIp);
    commonEnv.setPropertyRestIp(propertyRestIp);
    commonEnv.setPropertySvpIp(propertySvpIp);
    commonEnv.setGumIp(gumIp);
    commonEnv.setGumCtl(gumCtl);
    // getRestPortNo may run a port script on MAPP or HCS_REST through CliExecutor, which relies on
    // the Fw holder created above; getRestEnv later computes the port again the same way.
    commonEnv.setRestPort(getRestPortNo(productType));
    commonEnv.setJettyPort(jettyPort);
    commonEnv.setRestSbinDir(this.restapisbinDir);
    // Carries only the JVM temp directory from java.io.tmpdir.
    commonEnv.setSystemEnv(getSystemEnv());
    commonEnv.setDebugModeForGum(debugModeForGum);
    commonEnv.setDebugGumIp(debugGumIp);
    commonEnv.setDebugGumSubIp(debugGumSubIp);
    commonEnv.setDebugVcmd1Ip(debugCivaGum1Ip);
    commonEnv.setDebugVcmd2Ip(debugCivaGum2Ip);
    commonEnv.setStorageScaleMode(storageScaleMode);
    commonEnv.setEnableNonRootMode(isNonRoot);
    commonEnv.setVersionEnv(restVersion);
    commonEnv.setRestOnGumVcmdPort(restOnGumVcmdPort);
    commonEnv.setIsEnableShortURLFunc(isEnableShortURL);
    commonEnv.setOwnStorageDeviceIdForShortURL(shortURLStorageDeviceID);
    commonEnv.setGumInternalNetworks(gumInternalNetworks);
    commonEnv.setDebugRemoteCopy(debugRemoteCopy);
    commonEnv.setGumExecuteApiMaxMemorySize(executeApiMaxMemorySize);
    commonEnv.setIsDebugForceEnableOptionsMethod(isDebugForceEnableOptionsMethod);
    commonEnv.setHasPermissionInfoCheckEnabled(hasPermissionInfoCheckEnabled);
    commonEnv.setGumBackgroundMonitorRetryCount(gumBackgroundMonitorRetryCount);
    // From here on CommonEnvironmentHolder.getInstance() returns this object, which the section
    // builders in parseEnv depend on.
    initCommonEnvironmentHolder(fwCommonEnv, commonEnv);
  }

  /**
   * Registers the same FwCommonEnvironment object a second time, then publishes CommonEnvironment
   * for the first time.
   */
  private void initCommonEnvironmentHolder(
        FwCommonEnvironment fwCommonEnv, CommonEnvironment commonEnv) {
    FwCommonEnvironmentHolder.createInstance(fwCommonEnv);
    CommonEnvironmentHolder.createInstance(commonEnv);
  }

  /**
   * Returns the supervisor root, not the data directory: for MAPP with jetty.home /a/b/c/d it is
   * /a/b/wk/supervisor, for GUM and HCS_REST it is /a, and for SVP it is the fixed C:\DKC200.
   * jetty.home must be set on MAPP, GUM and HCS_REST, because new File(null) throws
   * NullPointerException.
   */
  private File resolveRestDataDir() {
    ProductType productType = getProductTypeFromSystemProperty();
    switch (productType) {
      case PLATFORM_REST_MAPP:
        File jettyHome = new File(System.getProperty(JETTY_HOME_KEY));
        return new File( jettyHome.getParentFile().getParentFile(), SUPERVISOR_PATH);
      case PLATFORM_REST_SVP:
        return new File("C:\\DKC200");
      case PLATFORM_REST_GUM:
      case HCS_REST:
        jettyHome = new File(System.getProperty(JETTY_HOME_KEY));
        return jettyHome.getParentFile().getParentFile().getParentFile();
      default:
        // Any ProductType constant not listed above fails the assertion.
        Assert.fail("The product type is not existed.");
        return null;
    }
  }

  /**
   * Needs supervisorDir already set: MAPP and SVP use <supervisor>/restapi, HCS_REST
   * <supervisor>/ConfManager, and GUM the fixed /usr/local/restapi. getHcsRestPortNo calls it
   * again after construction.
   */
  private File resolveRestWorkDir() {
    ProductType productType = getProductTypeFromSystemProperty();
    switch (productType) {
      case PLATFORM_REST_MAPP:
      case PLATFORM_REST_SVP:
        return new File(this.supervisorDir, RESTAPI_PATH);
      case PLATFORM_REST_GUM:
        return new File(REST_ON_GUM_REST_PATH, RESTAPI_PATH);
      case HCS_REST:
        return new File(this.supervisorDir, CONFMANAGER_PATH);
      default:
        Assert.fail("The product type is not existed.");
        return null;
    }
  }

  /**
   * Needs workDir already set; GUM uses its fixed root, which gives the same
   * /usr/local/restapi/data that workDir/data would.
   */
  private File resolveDataDir() {
    ProductType productType = getProductTypeFromSystemProperty();
    switch (productType) {
      case PLATFORM_REST_MAPP:
      case PLATFORM_REST_SVP:
        return new File(this.workDir, RESTAPI_DATA_PATH);
      case PLATFORM_REST_GUM:
        return new File(REST_ON_GUM_DATA_PATH, RESTAPI_DATA_PATH);
      case HCS_REST:
        return new File(this.workDir, RESTAPI_DATA_PATH);
      default:
        Assert.fail("The product type is not existed." + "productType:"+productType.toString());
        return null;
    }
  }

  /**
   * The property is read again on every call. A null value fails the assertion, and an unknown
   * name makes valueOf throw IllegalArgumentException; the match is case-sensitive, so hcs_rest is
   * rejected.
   */
  private ProductType getProductTypeFromSystemProperty() {
    String productString = System.getProperty(PRODUCT_TYPE_KEY);
    if (productString == null) {
      Assert.fail("A product type is not specified.");
    }
    return ProductType.valueOf(productString);
  }

  public File getWorkDir() {
    return this.workDir;
  }

  public File getSupervisorDir() {
    return this.supervisorDir;
  }

  public File getDataDir() {
    return this.dataDir;
  }

  public File getTmpDir() {
    return this.tmpDir;
  }

  public File getRestDataDir() {
    return this.restapidataDir;
  }

  /**
   * DBの設定を取得します。
   *
   * @return DB設定
   */
  private DatabaseEnv getDatabaseEnv() {
    // Set database properties.
    String sharedDir = PropertyUtil.getPropertyAsString(
        "shared.dir", this.dataDir.getAbsolutePath());
    // The database directory is <shared.dir>/<db.dir>; with neither property set it is <dataDir
    // absolute path>/db.
    String dir = PropertyUtil.getPropertyAsString("db.dir", "db");
    // The engine type is fixed and cannot be changed through a property.
    String type = "sqlite";
    String options = PropertyUtil.getPropertyAsString("db.options", "");
    boolean forceMigration = PropertyUtil.getPropertyAsBoolean(
        "db.forceMigration", Boolean.FALSE);

    // Busy timeout 0 to 60,000 (default 3,000), overall retry time 0 to 600,000 (default 60,000)
    // for plain and transactional work, and retry interval 1 to 1,000 (default 100).
    int busyTimeout = PropertyUtil.getPropertyAsInt(
        0, 60000, "db.error.busyTimeout", 3000);

    int maxRetryTime = PropertyUtil.getPropertyAsInt(
        0, 600000, "db.error.retry.maxTime", 60000);

    int maxRetryTimeTransaction = PropertyUtil.getPropertyAsInt(
        0, 600000, "db.error.retry.maxTimeTransaction", 60000);

    int retryInterval = PropertyUtil.getPropertyAsInt(
        1, 1000, "db.error.retry.interval", 100);

    int cacheSizeForMemorySaving = PropertyUtil.getPropertyAsInt(
    	  null, null, SQLITE_MEORY_SAVING_CACHE_SEIZE_PORP_NAME, SQLITE_DEFAULT_CACHE_SEIZE);

    // User and password come from constants of this class, not from properties.
    DatabaseEnv env = new DatabaseEnv();
    env.setDir(new File(sharedDir, dir));
    env.setDbType(type);
    env.setForceMigration(forceMigration);
    env.setUser(DB_USER);
    env.setPassword(DB_SECRET);
    env.setOptions(options);
    env.setBusyTimeout(busyTimeout);
    env.setMaxRetryTime(maxRetryTime);
    env.setMaxRetryTimeTransaction(maxRetryTimeTransaction);
    env.setRetryInterval(retryInterval);
    env.setCacheSizeForMemorySaving(cacheSizeForMemorySaving);

    // Lower bound -1 with no upper bound; default 1.
    int numHelperThreads = PropertyUtil.getPropertyAsInt(
        -1, null, "db.connection.pool.numHelperThreads", 1);
    env.setNumHelperThreads(numHelperThreads);

    MultiStageDatabaseEnv multiStageDbEnv = new MultiStageDatabaseEnv();
    // At least 1, default 10,000.
    int multiStageCommitEveryCount = PropertyUtil.getPropertyAsInt(
        1, null, "db.multiStage.commit.everyCount", 10000);
    multiStageDbEnv.setCommitEveryCount(multiStageCommitEveryCount);

    env.setMultiStageDbEnv(multiStageDbEnv);

    return env;
  }

  /**
   * RMの設定を取得します。
   *
   * @return RM設定
   */
  private RaidManagerEnv getRaidManagerEnv(
      boolean debugMode, StorageSeries series) {
    // Product type and scale mode come from CommonEnvironmentHolder, so this builder may only run
    // after initCommonEnvironmentHolder; on MAPP it also runs the port script twice through the
    // numbering port helpers.
    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
    StorageScaleMode storageScaleMode =
        CommonEnvironmentHolder.getInstance().getEnv().getStorageScaleMode();
    // The executable directory drives the dictionary and var directories derived below; on Linux
    // it is always /HORCM/usr/bin.
    String exeDir = getRaidManagerExePath();
    // Command output and configuration files both default to MS932.
    String exeEncoding = PropertyUtil.getPropertyAsString(
        "raidManager.exeEncoding", "MS932");
    // Configuration and log directories default to dataDir/rm and workDir/logs/rm.
    String confDir = PropertyUtil.getPropertyAsString(
        "raidManager.confDir", this.raidManagerConfDir.getAbsolutePath());
    String logDir = PropertyUtil.getPropertyAsString(
        "raidManager.logDir", this.raidManagerLogDir.getAbsolutePath());
    String confEncoding = PropertyUtil.getPropertyAsString(
        "raidManager.confEncoding", "MS932");

    String dicDir= getRaidManagerDicPath(exeDir);
    String varDir = getRaidManagerVarPath(exeDir);

    // The default instance id range is 1048 to 2047.
    int horcmInstIdBegin = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.horcmInstIdBegin", 1048);
    int horcmInstIdEnd = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.horcmInstIdEnd", 2047);
    // The scale mode supplies the defaults for channels per DKC and instances per internal DKC, so
    // changing rest.storage.scale shifts both unless they are set explicitly.
    int channelPerDkc = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.channelPerDkc",
        storageScaleMode.getDefaultChannelPerDkc());
    // The accepted range is 1 to channelPerDkc, and the default is channelPerDkc itself, so the
    // copy pair instances can never exceed the channel count.
    int pairInstancePerDkc = PropertyUtil.getPropertyAsInt(
        1, channelPerDkc, "raidManager.copyPairInstancePerDkc",
        channelPerDkc);
    int instancePerInternalDkc = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.instancePerInternalDkc",
        storageScaleMode.getDefaultInstancePerInternalDkc());
    int lockPerInstanceForDkc = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.lockPerInstanceForDkc", 2);
    int unlockPerInstanceForDkc = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.unlockPerInstanceForDkc", 1);
    int instanceForVdkc = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.instanceForVdkc", 20);
    int instanceForLocalCopy = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.instanceForLocalCopy", 100);
    boolean disableLocalcopyCache = PropertyUtil.getPropertyAsBoolean(
        "raidManager.disableLocalCopyCache", false);
    boolean disableVdkcCache = PropertyUtil.getPropertyAsBoolean(
        "raidManager.disableVdkcCache", false);
    // execMaxTime, default 10,800, also serves as the timeout for the MAPP numbering port scripts
    // run just below.
    int channelWaitTime = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.channelWaitTime", 120);
    int execMaxTime = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.execMaxTime", 10800);

    //mapp環境でportmanager.batの取得番号値の取得に問題が発生した場合に使用する
    int defNumberingPortLower = getNumberingPortLower(execMaxTime,exeEncoding);
    // Default comes from two steps: the helper returns the HCS_REST or MAPP value, possibly
    // already overridden by a property, and this key can override it again. With nothing set,
    // HCS_REST gets 37001 to 38000, and any product but MAPP gets 36000 to 37000 because
    // getMappPortNo returns its fallback.
    int numberingPortLower = PropertyUtil.getPropertyAsInt(
        0, 65535, "raidManager.numberingPort.lower",defNumberingPortLower);

    //mapp環境でportmanager.batの取得番号値の取得に問題が発生した場合に使用する
    int defNumberingPortUpper = getNumberingPortUpper(execMaxTime,exeEncoding);
    int numberingPortUpper = PropertyUtil.getPropertyAsInt(
        0, 65535, "raidManager.numberingPort.upper",defNumberingPortUpper);
    // Initiator ports default to 35049 to 36048, each limited to 0 to 65535.
    int numInitiatorPortLower = PropertyUtil.getPropertyAsInt(
        0, 65535, "raidManager.numInitiatorPort.lower", RM_INITIATOR_PORT_LOWER);
    int numInitiatorPortUpper = PropertyUtil.getPropertyAsInt(
        0, 65535, "raidManager.numInitiatorPort.upper", RM_INITIATOR_PORT_UPPER);

    // By default the refresh runs at 03:00, parsed with the HH:mm pattern, every 24 units of
    // refreshingPeriod.
    Date refreshingTime = PropertyUtil.getPropertyAsDate(
        "raidManager.refreshing.time", "03:00", "HH:mm");
    int refreshingPeriod = PropertyUtil.getPropertyAsInt(
        null, null, "raidManager.refreshing.period", 24);

    // Passed unchanged to RaidManagerEnv; the default is a colon-separated OpenSSL cipher list.
    String raidManagerCipherSuite = PropertyUtil.getPropertyAsString(
        "raidManager.cipher.suite",
        "-3DES:!3DES:-DES:!DES:-MD5:!MD5:-RC4:!RC4:-ECDH:!ECDH:-DH:!DH:-SRP:!SRP:-ECDSA:!ECDSA:-CAMELLIA:!CAMELLIA:!aNULL:!ADH:!eNULL:!LOW:!EXP:HIGH:+MEDIUM");

    // Stays 0 everywhere except on SVP with a multi-node series.
    int rmAutomaticUnlock = 0;

    // アーキテクチャ２ノード以上場合のみ一定時間RMインスタンスを切断(RMの送信チャネルの送信停止)する
    ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
    // On any other product, or a single-node series, raidManager.automaticUnlock is never read;
    // the accepted range is 0 to 30, with 5 as the default.
    if (analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
      if (analyzer.hasMultiNodes(series)) {
        // 0は自動unlockを行わない設定
        rmAutomaticUnlock = PropertyUtil.getPropertyAsInt(
            0, 30, "raidManager.automaticUnlock", 5);
        // For example, 1 becomes 5 while 0 and 2 to 30 stay unchanged.
        if(rmAutomaticUnlock < 2 && rmAutomaticUnlock != 0){
          // 0以外で2未満の数字は5に強制変換
          rmAutomaticUnlock = 5;
        }
      }
    }
    // At most 1,000 pairs per instance and 1 pair for resync with CTG by default, with no upper
    // bound on either.
    int maxPairCountPerInstance = PropertyUtil.getPropertyAsInt(
        0, null, "raidManager.maxPairCountPerInstance", 1000);
    int maxPairCountForPairResyncWithCTG = PropertyUtil.getPropertyAsInt(
        0, null, "raidManager.maxPairCount.pairResyncWithCTG", 1);
    // リモートインスタンスのジョブ待ち時間
    int remoteInstanceJobWaitTime = PropertyUtil.getPropertyAsInt(
        0, null, "raidManager.remoteInstance.job.waitTime", 0);
    // Range 1 to 300, default 30.
    int remoteSessionKeepInterval = PropertyUtil.getPropertyAsInt(
        1, 300, "raidManager.remoteSession.keepInterval", 30);

    // Restart retries default to 5 every 5,000 ms; restarts for a changed target default to 2
    // every 2,000 ms.
    int rmRestartMaxRetryCount = PropertyUtil.getPropertyAsInt(
        0, null, "raidManager.restart.maxRetryCount", 5);
    long rmRestartRetryInterval = PropertyUtil.getPropertyAsLong(
        0L, null, "raidManager.restart.retryInterval", 5 * 1000L);
    int restartForChangingTargetMaxRetryCount = PropertyUtil.getPropertyAsInt(
        0, null, "raidManager.restart.changingTarget.maxRetryCount", 2);
    long restartForChangingTargetRetryInterval = PropertyUtil.getPropertyAsLong(
        0L, null, "raidManager.restart.changingTarget.retryInterval", 2 * 1000L);

    // Start retry count accepts -1 upward, default 3, with a 10,000 ms period; the DTLS start
    // thread count is limited to 4 to 16, default 8.
    int retryCount = PropertyUtil.getPropertyAsInt(-1, Integer.MAX_VALUE, "raidManager.start.retryCount", 3);
    int retryPeriodMillisec = PropertyUtil.getPropertyAsInt(0, Integer.MAX_VALUE, "raidManager.start.retryPeriodMillisec", 10 * 1000);
    int threadNumberForStartGeneralInstanceWithDTLS = PropertyUtil.getPropertyAsInt(
            4, 16, "raidManager.threadNumberForStartGeneralInstanceWithDTLS", 8);

    // initialize precedes the setters, so the values read above win over anything it sets.
    RaidManagerEnv env = new RaidManagerEnv();
    env.initialize();
    env.setExeDir(new File(exeDir));
    env.setExeEncoding(exeEncoding);
    env.setConfDir(new File(confDir));
    env.setConfEncoding(confEncoding);
    env.setLogDir(new File(logDir));
    env.setDicDir(new File(dicDir));
    env.setVarDir(new File(varDir));

    env.setHorcmInstIdBegin(horcmInstIdBegin);
    env.setHorcmInstIdEnd(horcmInstIdEnd);
    env.setInstancePerInternalDkc(instancePerInternalDkc);
    env.setLockPerInstanceForDkc(lockPerInstanceForDkc);
    env.setUnlockPerInstanceForDkc(unlockPerInstanceForDkc);
    env.setInstanceForVdkc(instanceForVdkc);
    env.setInstanceForLocalCopy(instanceForLocalCopy);
    env.setDisableLocalCopyCache(disableLocalcopyCache);
    env.setDisableVdckCache(disableVdkcCache);
    env.setChannelPerDkc(channelPerDkc);
    env.setCopyPairInstancePerDkc(pairInstancePerDkc);
    env.setChannelWaitTime(channelWaitTime);
    env.setExecMaxTime(execMaxTime);
    env.setNumberingPortLower(numberingPortLower);
    env.setNumberingPortUpper(numberingPortUpper);
    env.setNumInitiatorPortLower(numInitiatorPortLower);
    env.setNumInitiatorPortUpper(numInitiatorPortUpper);
    env.setDebugMode(debugMode);
    env.setRefreshingTime(refreshingTime);
    env.setRefreshingPeriod(refreshingPeriod);
    // Null on SVP and GUM, a directory under workDir on MAPP and HCS_REST.
    env.setOpenSSLDir(getOpenSSLDirPath(productType));
    // Certificates are looked up below dataDir/certificateFile.
    env.setCertificateFileBaseDir(new File(this.dataDir, RESTAPI_DATA_CERTIFICATEFILE_PATH));
    env.setRaidManagerCipherSuite(raidManagerCipherSuite);
    env.setRmAutomaticUnlock(rmAutomaticUnlock);
    env.setMaxPairCountPerInstance(maxPairCountPerInstance);
    env.setRemoteInstanceJobWaitTime(remoteInstanceJobWaitTime);
    env.setMaxPairCountForPairResyncWithCTG(maxPairCountForPairResyncWithCTG);
    env.setRemoteSessionKeepInterval(remoteSessionKeepInterval);
    env.setRmRestartMaxRetryCount(rmRestartMaxRetryCount);
    env.setRmRestartRetryInterval(rmRestartRetryInterval);
    env.setRestartForChangingTargetMaxRetryCount(restartForChangingTargetMaxRetryCount);
    env.setRestartForChangingTargetRetryInterval(restartForChangingTargetRetryInterval);
    env.setRetryCount(retryCount);
    env.setRetryPeriodMillisec(retryPeriodMillisec);
    env.setThreadNumberForStartGeneralInstanceWithDTLS(threadNumberForStartGeneralInstanceWithDTLS);

    return env;
  }

  /**
   * Runs "raidqry -h" from the executable directory with the timeout and encoding taken from the
   * given env, and returns whatever version RaidqryRmVersionParser extracted from the output. A
   * ProcessInvocationException is logged and the parser's current value is still returned.
   */
  private String getRaidManagerVersion(final RaidManagerEnv env) {
    final String METHOD_NAME = "getRaidManagerVersion";
    final StringBuilder builder = new StringBuilder();
    String cmd = env.getExeDir().getAbsolutePath() + File.separator + "raidqry";
    final List<String> cmds = Arrays.asList(cmd, "-h");
    RaidqryRmVersionParser parser = new RaidqryRmVersionParser();
    try {
      ProcessResult result = CliExecutor.execute(new ICli() {
        @Override
        public int getTimeout() {
          return env.getExecMaxTime();
        }
        @Override
        public String getEncoding() {
          return env.getExeEncoding();
        }
        @Override
        public File getDir() {
          return null;
        }
        @Override
        public List<String> getCommandLines() {
          return cmds;
        }
        @Override
        public String getLogLine() {
          return StringUtils.join(getCommandLines()," ");
        }
        @Override
        public Map<String, String> getAdditionalEnvs() {
          return null;
        }
      }, parser, false);

      if (result.getReturnValue() != 0) {
        result.setErrorMessage(builder.toString());
      }
    } catch (ProcessInvocationException e) {
      String stackTrace = ExceptionUtils.getStackTrace(e);
      logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
    }
    return parser.getVersion();
  }

  /**
   * MAPP環境のポート番号を取得します。
   *
   * @param rule         ポート番号の取得ルール名
   * @param alt          取得できない場合のデフォルト値
   * @param execMaxTime  コマンドのタイムアウト
   * @param execEncoding コマンドのエンコーディング
   * @param productType  製品種別
   * @return ポート番号
   */
  private int getMappPortNo(final String rule,
                                 int alt,
                                 final int execMaxTime,
                                 final String execEncoding,
                                 final ProductType productType) {

    // Any product but MAPP gets the fallback without running anything, which is why the numbering
    // port helpers yield fixed defaults elsewhere.
    if (ProductType.PLATFORM_REST_MAPP != productType) {
      return alt;
    }

    int port = alt;
    final StringBuilder builder = new StringBuilder();
    // Runs "cmd /c getmappportno.bat <rule>" inside <supervisor>/portmanager, bounded by
    // execMaxTime.
    final List<String> cmds = Arrays.asList("cmd", "/c", GETMAPPPORTNO_BAT, rule);
    final int time = execMaxTime;
    final String encoding = execEncoding;

    try {
      ProcessResult result = CliExecutor.execute(new ICli() {
        @Override
        public int getTimeout() {
          return time;
        }

        @Override
        public String getEncoding() {
          return encoding;
        }

        @Override
        public File getDir() {
          return new File(EnvParser.this.supervisorDir, PORTMANAGER_PATH);
        }

        @Override
        public List<String> getCommandLines() {
          return cmds;
        }

        @Override
        public String getLogLine() {
          return StringUtils.join(getCommandLines(), " ");
        }

        @Override
        public Map<String, String> getAdditionalEnvs() {
          return null;
        }

      }, new ICliLineParser() {
        // Standard output and error lines are appended without separators, so the script's whole
        // output must form one integer, such as "443".
        @Override
        public void handle(String line, int lineNumber) throws RipException {
          builder.append(line);
        }

        @Override
        public void errorHandle(String line, int lineNumber) throws RipException {
          handle(line, lineNumber);
        }
      }, false);

      // On exit code 0 the output is parsed, and "-1" means no assignment, so MAPPWebServerHttps
      // printing -1 yields 443. A non-zero exit or a ProcessInvocationException keeps the fallback
      // and logs the output or stack trace at debug level.
      if (result.getReturnValue() == 0) {
        port = Integer.parseInt(builder.toString());
        if (port == -1) {
          port = alt;
        }
      } else {
        logger.debugFormat(
                rule + " PortNo is default(" + port + ")." + " cause: " +  builder.toString());
      }
    } catch (ProcessInvocationException e) {
      String stackTrace = ExceptionUtils.getStackTrace(e);
      logger.debugFormat(
              rule + " PortNo is default(" + port + ")." + " stackTrace: " + stackTrace);
    }
    return port;
  }

  /**
   * HCS環境のポート番号を取得します。
   *
   * @param ruleName     ポート番号の取得ルール名
   * @param alt          取得できない場合のデフォルト値
   * @param execMaxTime  コマンドのタイムアウト
   * @param execEncoding コマンドのエンコーディング
   * @param productType  製品種別
   * @return ポート番号
   */
  private int getHcsRestPortNo(final String ruleName,
                                 int alt,
                                 final int execMaxTime,
                                 final String execEncoding,
                                 final ProductType productType) {

    // Any product but HCS_REST gets the fallback without running the script.
    if (ProductType.HCS_REST != productType) {
      return alt;
    }

    final String encoding = execEncoding;
    // The script is <workDir>/sbin/getwebport.sh on Linux or getwebport.bat elsewhere; it runs in
    // that sbin directory with the rule name as its only argument.
    File sbinDir = new File(resolveRestWorkDir(),RESTAPI_SBIN);
    String commandName;

    final StringBuilder builder = new StringBuilder();
    if (SystemUtils.IS_OS_LINUX) {
      commandName = GETWEBPORTNO + ".sh";
    } else {
      commandName = GETWEBPORTNO +".bat";
    }
    int port = alt;
    String cmd = new File(sbinDir,commandName).getAbsolutePath();
    final List<String> cmds = Arrays.asList(cmd, ruleName);

    final int time = execMaxTime;

    try {
      ProcessResult result = CliExecutor.execute(new ICli() {
        @Override
        public int getTimeout() {
          return time;
        }

        @Override
        public String getEncoding() {
          return encoding;
        }

        @Override
        public File getDir() {
          return sbinDir;
        }

        @Override
        public List<String> getCommandLines() {
          return cmds;
        }

        @Override
        public String getLogLine() {
          return StringUtils.join(getCommandLines(), " ");
        }

        @Override
        public Map<String, String> getAdditionalEnvs() {
          return null;
        }

      }, new ICliLineParser() {
        @Override
        public void handle(String line, int lineNumber) throws RipException {
          builder.append(line);
        }

        @Override
        public void errorHandle(String line, int lineNumber) throws RipException {
          handle(line, lineNumber);
        }
      }, false);

      // Here 0 marks no assignment, so "https" printing 0 falls back to 23451; output and errors
      // are handled as in getMappPortNo.
      if (result.getReturnValue() == 0) {
        port = Integer.parseInt(builder.toString());
        if (port == 0) {
          port = alt;
        }
      } else {
        logger.debugFormat(
            " PortNo is default(" + port + ")." + " cause: " +  builder.toString());
      }
    } catch (ProcessInvocationException e) {
      String stackTrace = ExceptionUtils.getStackTrace(e);
      logger.debugFormat("PortNo is default(" + port + ")." + " stackTrace: " + stackTrace);
    }
    return port;
  }

  /**
   * On Linux the path is fixed. Elsewhere the SJcEnvUty property is used first; otherwise
   * /HORCM/etc is resolved against the root of the supervisor directory, so C:\DKC200 gives
   * C:\HORCM\etc.
   */
  private String getRaidManagerExePath(){
    String exeDir =null;
    if(SystemUtils.IS_OS_LINUX){
      exeDir = HORCM_USR_BIN_PATH;
    } else {
      exeDir = SJcEnvUty.getProperty(RM_EXEC_DIR_PROPERTY);
      if (exeDir == null) {
        String restApiExecutePath = this.supervisorDir.getAbsolutePath();
        Path rootPath = FileSystems.getDefault().getPath(restApiExecutePath).getRoot();
        Path exePath = rootPath.resolve(HORCM_ETC_PATH);
        exeDir = exePath.toString();
      }
    }
    return exeDir;
  }

  /**
   * Linux uses /HORCM/etc; elsewhere the dictionary directory is the executable directory itself.
   */
  private String getRaidManagerDicPath(String exeDir){
    String dicDir = null;
    if(SystemUtils.IS_OS_LINUX){
      dicDir = HORCM_ETC_PATH;
    } else {
      dicDir = exeDir;
    }
    return dicDir;
  }

  private String getRaidManagerVarPath(String exeDir){
    String varDir = null;
    if(SystemUtils.IS_OS_LINUX){
      varDir = HORCM_USR_VAR_PATH;
    } else {
      String horcmString = new File(exeDir).getParent();
      Path horcmPath = Paths.get(horcmString);
      varDir =  horcmPath.resolve("usr").resolve("var").toString();
    }
    return varDir;
  }

  /**
   * 製品種別ごとのOpenSSLパスを取得します。
   * 
   * @return OpenSSLパス
   */
  private File getOpenSSLDirPath(ProductType productType) {
    // MAPP gets workDir/oss/openssl; HCS_REST gets workDir/oss/apache/bin on Windows and
    // workDir/oss/openssl/lib elsewhere; SVP and GUM get null.
    switch (productType) {
      case PLATFORM_REST_MAPP:
        return new File(this.workDir, OPENSSL_PATH);
      case PLATFORM_REST_SVP:
      case PLATFORM_REST_GUM:
        return null;
      case HCS_REST:
        if (SystemUtils.IS_OS_WINDOWS) {
          return new File(this.workDir, APACHE_BIN_PATH);
        } else {
          return new File(this.workDir, APACHE_BIN_PATH_LINUX);
        }
      default:
          Assert.fail("The product type is not existed.");
          return null;
    }
  }

  /**
   * Collects RMI settings purely from properties; the retry counts and intervals are range-limited
   * as noted, and every other value has no range.
   */
  private RmiApiEnv getRmiApiEnv(ProductType productType) throws RipException {
    int serverWaitTime = PropertyUtil.getPropertyAsInt(
        null, null, "rmiApi.serverWaitTime", 3600);
    String userNameForAudit = PropertyUtil.getPropertyAsString(
        "rmiApi.userNameForAudit", "");
    int vendorId = PropertyUtil.getPropertyAsInt(
        null, null, "rmiApi.vendorId", 0);
    // ストレージ接続リトライ回数 0以上
    int interfaceConnectRetryCount = PropertyUtil.getPropertyAsInt(
        0, null, "rest.storage.management.interface.connect.retry.count", 15);
    // ストレージ接続リトライ間隔(秒) 1以上 20分以下(1200秒)
    long interfaceConnectRetryInterval = PropertyUtil.getPropertyAsLong(
        1L, 1200L, "rest.storage.management.interface.connect.retry.interval" ,20L);

    // ストレージ接続後のストレージ情報取得リトライ回数 0以上
    int executeRetryCount = PropertyUtil.getPropertyAsInt(
        0, null, "rest.storage.management.interface.execute.retry.count", 12);
    // ストレージ接続後のストレージ情報取得リトライ間隔(秒) 1以上 30秒以下
    long executeRetryInterval = PropertyUtil.getPropertyAsLong(
        1L, 30L, "rest.storage.management.interface.execute.retry.interval",10L);

    // Storage access defaults to 30 retries; the interval has an upper bound of 30 and no lower
    // bound, default 10.
    int storageAccessCount = PropertyUtil.getPropertyAsInt(
        null, null, "rmiApi.storageaccess.retry.count", 30);
    long storageAccessInterval = PropertyUtil.getPropertyAsLong(
        null, 30L, "rmiApi.storageaccess.retry.interval", 10L);
    String rmiDiscoveryIp = PropertyUtil.getPropertyAsString(
        "rmiApi.discoveryIp", "localhost");
    // Values are copied one-to-one, with no unit conversion.
    RmiApiEnv env = new RmiApiEnv();
    env.setServerWaitTime(serverWaitTime);
    env.setUserNameForAudit(userNameForAudit);
    env.setVendorId(vendorId);
    env.setInterfaceConnectRetryCount(interfaceConnectRetryCount);
    env.setInterfaceConnectRetryInterval(interfaceConnectRetryInterval);
    env.setExecuteRetryCount(executeRetryCount);
    env.setExecuteRetryInterval(executeRetryInterval);
    env.setStorageAccessCount(storageAccessCount);
    env.setStorageAccessInterval(storageAccessInterval);
    env.setRmiDiscoveryIp(rmiDiscoveryIp);
    return env;
  }

  /**
  * 外部通知MQ設定値を設定します
  *
  * @return 外部通知MQ設定
  */
  private MqEnv getMqServerEnv() throws RipException {

    //受信用TCPリスンポート 0-65535
    int notificationPort = PropertyUtil.getPropertyAsInt(
            0, 65535, "rest.notification.port", 23454);

    //通知メッセージ削除用のMQサーバーのexchange
    String mQexchange = PropertyUtil.getPropertyAsString(
            "rest.notification.sub.exchange", "restapi_exchange");

    //通知メッセージ削除用のMQサーバーのvhost
    String vhost = PropertyUtil.getPropertyAsString(
            "rest.notification.sub.vhost", "restapi_vhost");

    //通知メッセージ削除用MQの最大サイズ(KB), 1-1000000
    long maxMqSizeInKB = PropertyUtil.getPropertyAsLong(
            1L, 1000000L, "rest.notification.sub.maxMqSizeInKB", 10000L);

    //始発サーバとのコネクション確立タイムアウト(単位: 秒), 1-600
    int subTCPConnectionTimeout = PropertyUtil.getPropertyAsInt(
            1, 600, "rest.notification.sub.TCPConnectionTimeout", 20);

    //始発サーバ通信失敗時の再処理までの待ち時間(単位: 秒), 1-60
    long subNetworkRetryInterval = PropertyUtil.getPropertyAsLong(
            1L, 60L, "rest.notification.sub.networkRetryInterval", 5L);

    //配信先サーバに接続確立時のタイムアウト(単位: 秒),1-600秒
    int pubTCPConnectionTimeout = PropertyUtil.getPropertyAsInt(
            1, 600, "rest.notification.pub.TCPConnectionTimeout", 1);

    //配信先サーバ通信失敗時の再処理までの待ち時間(単位: 秒), 1-60
    long pubNetworkRetryInterval = PropertyUtil.getPropertyAsLong(
            1L, 60L, "rest.notification.pub.networkRetryInterval", 5L);

    //配信先サーバに送信できない場合のメッセージ消失を許容できる期間(単位:秒),1-600秒
    long pubMaxThinningTime = PropertyUtil.getPropertyAsLong(
            1L, 600L, "rest.notification.pub.maxThinningTime", 30L);

    // CCL sending from GUM is off by default; when enabled, it retries 1 to 10 times (default 5),
    // every 1 to 60,000 (default 1,000), sending up to 400 messages per send from a queue of 5,000
    // by default.
    boolean pubSendCCLFromGumIsEnable = PropertyUtil.getPropertyAsBoolean(
            "rest.notification.pub.ccl.sendEnable", false);

    int pubSendCCLRetryCount = PropertyUtil.getPropertyAsInt(
            1, 10, "rest.notification.pub.ccl.retryCount", 5);

    int pubSendCCLRetryInterval = PropertyUtil.getPropertyAsInt(
            1, 60000, "rest.notification.pub.ccl.retryInterval", 1000);

    int pubSendCCLMessagePerSend = PropertyUtil.getPropertyAsInt(
            1, 1000, "rest.notification.pub.ccl.messagePerSent", 400);

    int pubSendCCLQueueSize = PropertyUtil.getPropertyAsInt(
            1, 10000, "rest.notification.pub.ccl.queueSize", 5000);

    // Unlike the REST, publisher and Salamander sections, no value is converted here; each is
    // stored in the unit it was read in.
    MqEnv mqEnv = new MqEnv();
    mqEnv.setNotificationPort(notificationPort);
    mqEnv.setMqExchange(mQexchange);
    mqEnv.setVhost(vhost);
    mqEnv.setMaxMQSizeInKB(maxMqSizeInKB);
    mqEnv.setSubTCPConnectionTimeout(subTCPConnectionTimeout);
    mqEnv.setSubNetworkRetryInterval(subNetworkRetryInterval);
    mqEnv.setPubTCPConnectionTimeout(pubTCPConnectionTimeout);
    mqEnv.setPubNetworkRetryInterval(pubNetworkRetryInterval);
    mqEnv.setMaxThinningTime(pubMaxThinningTime);
    mqEnv.setCclSendEnable(pubSendCCLFromGumIsEnable);
    mqEnv.setCclRetryCount(pubSendCCLRetryCount);
    mqEnv.setCclRetryInterval(pubSendCCLRetryInterval);
    mqEnv.setCclMessagePerSend(pubSendCCLMessagePerSend);
    mqEnv.setCclQueueSize(pubSendCCLQueueSize);

    return mqEnv;
  }

  /**
   * Jobの設定を取得します。
   *
   * @return Job設定
   */
  private JobEnv getJobEnv() {
    // Scale mode comes from CommonEnvironmentHolder, so this builder also depends on the holder
    // being published first.
    StorageScaleMode storageScaleMode =
        CommonEnvironmentHolder.getInstance().getEnv().getStorageScaleMode();
    int threadPerDkc = PropertyUtil.getPropertyAsInt(
        null, null, "job.threadPerDkc",
        storageScaleMode.getDefaultJobThreadPerDkc());
    int maxQueue = PropertyUtil.getPropertyAsInt(
        null, null, "job.maxQueue", 512);
    // 定期メンテナンス処理実行時間
    String defaultCleanupTime = "02:00";
    // By default maintenance runs at 02:00 every 24 units and keeps 100,000 job history entries.
    Date cleanupTime = PropertyUtil.getPropertyAsDate(
        "job.cleanup.time", defaultCleanupTime, "HH:mm");
    // 定期メンテナンス処理監視間隔
    int cleanupPeriod = PropertyUtil.getPropertyAsInt(
        null, null, "job.cleanup.period", 24);
    // ジョブの履歴保持件数
    int retentionCount = PropertyUtil.getPropertyAsInt(
        null, null, "job.cleanup.retentionCount", 100000);
    // 構成変更・設定反映が必要なジョブ実行時待ち設定
    JobWaitConfigurationChangeMode jobWaitConfigurationChangeMode =
        PropertyUtil.getPropertyAsEnum(
            "job.mode.waitConfigurationChange", JobWaitConfigurationChangeMode.Wait);

    // The upper bound is twice the scale mode's default thread count, so a default of 8 would
    // allow 0 to 16; the default of 0 is passed through unchanged.
    int pairInstancePerDkc = PropertyUtil.getPropertyAsInt(
        0, storageScaleMode.getDefaultJobThreadPerDkc() * 2,
        "job.copyPairInstancePerDkc", 0);

    // initialize precedes the setters, so the property values win.
    JobEnv env = new JobEnv();
    env.initialize();
    env.setThreadPerDkc(threadPerDkc);
    env.setMaxQueue(maxQueue);
    env.setCleanupTime(cleanupTime);
    env.setCleanupPeriod(cleanupPeriod);
    env.setRetentionCount(retentionCount);
    env.setJobWaitConfigurationChangeMode(jobWaitConfigurationChangeMode);
    env.setPairInstancePerDkc(pairInstancePerDkc);
    return env;
  }

  /**
   * ユーザ履歴の設定を取得します。
   *
   * @return ユーザ履歴
   */
  private UserEnv getUserEnv() {
    // Each time value is bounded; re-login 1 to 60 (default 1), logout day 1 to 30 (default 7),
    // and the external keep-alive interval up to 3,600 (default 20).
    long setReLoginTime = PropertyUtil.getPropertyAsLong(1L, 60L, "user.reLoginTime", 1L);
    long setLogoutDay = PropertyUtil.getPropertyAsLong(1L, 30L, "user.logoutDay", 7L);
    long autoLogoutLoginTime = PropertyUtil.getPropertyAsLong(1L, 60L, "user.autoLogoutLoginTime", 5L);
    long sessionMonitoringInterval = PropertyUtil.getPropertyAsLong(1L, 60L,
        "user.session.monitoring.interval", 5L);
    long keepAliveExternalSessionInterval = PropertyUtil.getPropertyAsLong(1L, 60L * 60L,
        "user.session.external.keepAlive.interval", 20L);
    long sessionAliveTime = PropertyUtil.getPropertyAsLong(1L, 60L, "user.sessionAliveTime", 5L);
    int maxSessionCount = PropertyUtil.getPropertyAsInt(1, 512, "user.maxSessionCount", 64);
    int maxGumDkcSessionFromRestCount = PropertyUtil.getPropertyAsInt(
        1, 512, "user.maxGumDkcSessionFromRestCount", 64);
    // 権限情報取得でのタイムアウト値
    long permissionCollectionTimeout = PropertyUtil.getPropertyAsLong(
        1L, 60L, "user.permission.collection.timeout", 5L);

    // Local authentication is on unless disabled; its connect timeout is 1 to 600, default 60.
    boolean LocalAuthenticationEnable = PropertyUtil.getPropertyAsBoolean(
        "user.localAuthentication.enable", true);
    int localAuthenticationConnectTimeout = PropertyUtil.getPropertyAsInt(1, 600,
        "user.localAuthentication.connect.timeout", 60);

    UserEnv env = new UserEnv();
    env.setReLoginTime(setReLoginTime);
    env.setLogoutDay(setLogoutDay);
    env.setAutoLogoutLoginTime(autoLogoutLoginTime);
    env.setSessionMonitoringInterval(sessionMonitoringInterval);
    env.setKeepAliveExternalSessionInterval(keepAliveExternalSessionInterval);
    env.setSessionAliveTime(sessionAliveTime);
    env.setMaxSessionCount(maxSessionCount);
    env.setMaxGumDkcSessionFromRestCount(maxGumDkcSessionFromRestCount);
    env.setPermissionCollectionTimeout(permissionCollectionTimeout);
    env.setLocalAuthenticationEnable(LocalAuthenticationEnable);
    env.setLocalAuthenticationConnectTimeout(localAuthenticationConnectTimeout);
    return env;
  }

  /**
   * RESTの設定を取得します。
   *
   * @return REST設定
   */
  private RestEnv getRestEnv(boolean debugMode) {


    // Recomputes the REST port, running the port script again on MAPP and HCS_REST; product type
    // comes from the holder published by initCommonEnvironmentHolder.
    int restPort = getRestPortNo(CommonEnvironmentHolder.getInstance().getEnv().getProductType());
    StorageScaleMode storageScaleMode =
        CommonEnvironmentHolder.getInstance().getEnv().getStorageScaleMode();

    // HTTPS is on by default, with ConfigurationManager as the context path.
    boolean isSecure = PropertyUtil.getPropertyAsBoolean("rest.isSecure", true);
    String contextPath = PropertyUtil.getPropertyAsString("rest.contextPath", "ConfigurationManager");
    // Read in minutes, from 1 to 60, and converted when stored: the default 10 becomes 600,000 ms.
    int connectionTimeout = PropertyUtil.getPropertyAsInt(1, 60, "rest.storage.connection.timeout", 10);
    // Default 120 * 1024 = 122,880 bytes, with no range.
    int maxBodyRequestBytes = PropertyUtil.getPropertyAsInt(null, null, "rest.maxBodyRequestBytes", 120*1024);
    // ストレージデバイス一覧の更新間隔設定 (150以上、デフォルト150)
    int storageDeviceListinterval = PropertyUtil.getPropertyAsInt(
        150, Integer.MAX_VALUE, "rest.storageDeviceList.interval", 150);

    // 3秒以上1999999秒以下、ペアイベント待ち合わせタイムアウト値設定、秒単位
    int pairevtWaitTimeOut = PropertyUtil.getPropertyAsInt(
        3, 1999999, "rest.localCopyPair.waitTimeOut", 3600);
    // Both polling intervals accept 3 to 1,999,999, default 3.
    int pairevtWaitTimeoutInterval = PropertyUtil.getPropertyAsInt(
        3, 1999999, "rest.localCopyPair.waitTimeOut.interval", 3);

    // スナップショット待ち合わせタイムアウト値
    int snapshotWaitTimeOut = PropertyUtil.getPropertyAsInt(
        0, 1095216660, "rest.snapshot.waitTimeOut", 3600);

    // 3秒以上1999999秒以下、ペアイベント待ち合わせタイムアウト値設定、秒単位
    int remotePairevtWaitTimeOut = PropertyUtil.getPropertyAsInt(
        3, 1999999, "rest.remoteCopyPair.waitTimeOut", 3600);
    int remotePairevtWaitTimeoutInterval = PropertyUtil.getPropertyAsInt(
        3, 1999999, "rest.remoteCopyPair.waitTimeOut.interval", 3);

    // The default and the maximum are both 60 * 60 * 1000 * 120 = 432,000,000 ms, which is 120
    // hours and still below Integer.MAX_VALUE.
    int remotePairInstanceExpireTime = PropertyUtil.getPropertyAsInt(
        0, 60 * 60 * 1000 * 120, "rest.remotePair.instanceExpireTime", 60 * 60 * 1000 * 120);

    // ロック状態監視インターバル
    int lockStatusMonitoringInterval = PropertyUtil.getPropertyAsInt(
        1, 60, "rest.lock.statusMonitoring.interval", 5);

    // 内部DB③監視タイムアウト値
    int proxyInformationMonitorTimeout = PropertyUtil.getPropertyAsInt(
        1, 60 * 24 * 10, "rest.apiproxydb.statusMonitoring.timeout", 60 *24);

    // 内部DB③監視間隔
    int proxyInformationMonitorInterval = PropertyUtil.getPropertyAsInt(
        1, 60 * 24, "rest.apiproxydb.statusMonitoring.interval", 60);

    // upper情報受信完了通知タイムアウト
    int receiveStorageMessageInfoTimeOut = PropertyUtil.getPropertyAsInt(
        1, 3600, "rest.localStorageDevice.storageMessageInfoTimeOut", 60);

    // upper機能無効完了通知タイムアウト
    int removeRmLogoutForDisableUpperFunctionTimeOut = PropertyUtil.getPropertyAsInt(
        1, 3600, "rest.localStorageDevice.disableUpperFunctionTimeOut", 60);

    // Up to 16 updater threads, default 4; the monitor interval is 0 to 12 * 5 * 36 = 2,160,
    // default 12 * 5 * 12 = 720.
    int maxStorageTimeUpdaterThreads = PropertyUtil.getPropertyAsInt(
        1, 16, "rest.storageTime.updateMonitor.maxUpdateThread", 4);
    int storageTimeMonitorInterval = PropertyUtil.getPropertyAsInt(
        0, 12 * 5 * 36, "rest.storageTime.updateMonitor.interval", 12 * 5 * 12);

    boolean isFixStorageTimeEnabled = PropertyUtil.getPropertyAsBoolean(
        "rest.storageTime.isFixEnabled", true);

    // Range 1 to 100; the default comes from the scale mode.
    int localStorageMaxNumber = PropertyUtil.getPropertyAsInt(
        1, 100, "rest.localStorageDevice.maxNumber",
        storageScaleMode.getDefaultStorageMaxNumber());

    int localStorageDeletionWaitTime = PropertyUtil.getPropertyAsInt(
        1, 60, "rest.localStorageDevice.delete.waitTimeOut", 5);

    boolean isCipherProxyEnabled = PropertyUtil.getPropertyAsBoolean(
        "rest.storage.cipherProxyEnabled", true);

    // The lower bound equals the default of 16,384, so the count can only be raised, up to 65,535;
    // the threshold is 100 to 65,535, default 2,048.
    int objectLdevGetMaxCount = PropertyUtil.getPropertyAsInt(
        16 * 1024, 65535, "rest.object.ldev.get.maxCount", 16 * 1024);
    int objectLdevGetCountThreshold = PropertyUtil.getPropertyAsInt(
        100, 65535, "rest.object.ldev.get.countThreshold", 2 * 1024);
    int objectLdevGetLimitedThreadNumber = PropertyUtil.getPropertyAsInt(
        1, 16 * 1024, "rest.object.ldev.get.limitedThreadNumber", 2);
    // The upper bound is 26 / 2 = 13 by integer division.
    int objectLdevRemoteCopyPairGetLimitedThreadNumber = PropertyUtil.getPropertyAsInt(
        1, 26 / 2, "rest.object.ldevRemoteCopyPair.get.limitedThreadNumber", 2);
    // 32Gを許容するメモリとして設定 ※メモリ買い増しオプションを考慮しない
    int objectPortLoginWwnGetMaxMemory = PropertyUtil.getPropertyAsInt(
        10000, 48000, "rest.object.port.loginwwn.get.maxMemory", 32000);
    // responseWaitBufferはTimeout値の計算に使用し、1-30分までの設定
    int responseWaitBuffer = PropertyUtil.getPropertyAsInt(
        1, 30, "rest.storage.cipherProxy.responseWaitBuffer", 5);

    // The version defaults to v1; cache validity is 1 to 240 (10 * 24), default 24.
    String restVersion =PropertyUtil.getPropertyAsString("rest.version","v1") ;
    // version cache valid time interval
    int versionCacheValidPeriod = PropertyUtil.getPropertyAsInt(
        1, 10 * 24, "rest.version.cache.valid.period", 24);

    // スナップショットペア作成の待ち合わせ回数と間隔(秒)
    int createSnapshotPairMaxWaitCount = PropertyUtil.getPropertyAsInt(
        0, 100, "rest.object.snapshot.createMaxWait.count", 6);
    int createSnapshotPairMaxWaitInterval =  PropertyUtil.getPropertyAsInt(
        1, 300, "rest.object.snapshot.createMaxWait.interval", 10);

    // The default paths keep the {config} placeholder as literal text; both files default to
    // Shift_JIS.
    String hostModePath   =  PropertyUtil.getPropertyAsString("rest.storage.hostMode.path", "/etc/hitachi/{config}/hstmode.txt");
    String hostModeEncoding = PropertyUtil.getPropertyAsString("rest.storage.hostMode.encoding", "Shift_JIS");
    String hostModeOptionPath   =  PropertyUtil.getPropertyAsString("rest.storage.hostModeOption.path", "/etc/hitachi/{config}/hstopt.csv");
    String hostModeOptionEncoding = PropertyUtil.getPropertyAsString("rest.storage.hostModeOption.encoding", "Shift_JIS");

    int objectJobGetLimitedThreadNumber = PropertyUtil.getPropertyAsInt(
        1, 16 * 1024, "rest.object.job.get.limitedThreadNumber", 6);

    // REST Connection Retry
    int restConnectionRetryCount = PropertyUtil.getPropertyAsInt(
          0, 100, "rest.connection.retry.count", 5);
    // Read as an int and widened to long; range 0 to 1,800,000 ms, default 30,000 ms. The
    // create-session interval below uses the same limits.
    long restConnectionRetryInterval = PropertyUtil.getPropertyAsInt(
          0, 30 * 60 * 1000, "rest.connection.retry.interval", 30 * 1000);

    // ResourceGroup Non Concurrent method THREAD NUMBER
    int objectResourceGroupGetLimitedThreadNumber = PropertyUtil.getPropertyAsInt(
        1, 16, "rest.object.resourcegroup.get.nc.limitedThreadNumber", 2);

    // REST Storage Session Access Interval
    int restStorageSessionAccessInterval = PropertyUtil.getPropertyAsInt(
          0, 30, "rest.storage.session.access.interval", 10);

    // REST Connection Create Session Retry
    int restConnectionCreateSessionRetryCount = PropertyUtil.getPropertyAsInt(
          0, 100, "rest.connection.create.session.retry.count", 5);
    long restConnectionCreateSessionRetryInterval = PropertyUtil.getPropertyAsInt(
          0, 30 * 60 * 1000, "rest.connection.create.session.retry.interval", 30 * 1000);

    // Proxy転送優先ヘッダ
    String restProxyRequestRespectHeader = PropertyUtil.getPropertyAsString(
          "rest.proxy.request.respect.header", "");
    
    // Proxy転送除外ヘッダ
    String restProxyRequestIgnoreHeader = PropertyUtil.getPropertyAsString(
          "rest.proxy.request.ignore.header", "");

    // Storage Monitor Summary Calculation Logic Compatible Enabled
    boolean restStorageSummaryCalculationLogicCompatible = PropertyUtil.getPropertyAsBoolean(
          "rest.storageSummary.calculationLogic.compatible", false);

    // Never null, but it may be empty if every configured entry is rejected.
    List<Locale> supportLocales = getSupportLocales();

    RestEnv env = new RestEnv();
    env.setRestPort(restPort);
    env.setSecure(isSecure);
    env.setContextPath(contextPath);
    // 「rest.storage.connection.timeout」を分単位で読み込み
    env.setConnectionTimeout(connectionTimeout * 60 * 1000);
    env.setDebugMode(debugMode);
    env.setSupportLocales(supportLocales);
    env.setMaxBodyRequestBytes(maxBodyRequestBytes);
    env.setStorageDeviceListInterval(storageDeviceListinterval);
    env.setPairEvtWaitTimeOut(pairevtWaitTimeOut);
    env.setPairEvtWaitTimeOutInterval(pairevtWaitTimeoutInterval);
    env.setSnapshotWaitTimeOut(snapshotWaitTimeOut);
    env.setRemotePairEvtWaitTimeOut(remotePairevtWaitTimeOut);
    env.setRemotePairEvtWaitTimeOutInterval(remotePairevtWaitTimeoutInterval);
    env.setRemotePairInstanceExpireTime(remotePairInstanceExpireTime);
    env.setReceiveStorageMessageInfoTimeOut(receiveStorageMessageInfoTimeOut);
    env.setRemoveRmLogoutForDisableUpperFunctionTimeOut(removeRmLogoutForDisableUpperFunctionTimeOut);
    env.setLockStatusMonitoringInterval(lockStatusMonitoringInterval);
    env.setLocalStorageMaxNumber(localStorageMaxNumber);
    env.setProxyInformationMonitorTimeout(proxyInformationMonitorTimeout);
    env.setProxyInformationMonitorInterval(proxyInformationMonitorInterval);
    env.setMaxNumOfStorageTimeUpdaterThreads(maxStorageTimeUpdaterThreads);
    env.setStorageTimeMonitorInterval(storageTimeMonitorInterval);
    env.setFixStorageTimeEnabled(isFixStorageTimeEnabled);
    env.setLocalStorageDeletionWaitTime(localStorageDeletionWaitTime);
    env.setCipherProxyEnabled(isCipherProxyEnabled);
    env.setObjectLdevGetMaxCount(objectLdevGetMaxCount);
    env.setObjectLdevGetCountThreshold(objectLdevGetCountThreshold);
    env.setObjectLdevGetLimitedThreadNumber(objectLdevGetLimitedThreadNumber);
    env.setObjectLdevRemoteCopyPairGetLimitedThreadNumber(
        objectLdevRemoteCopyPairGetLimitedThreadNumber);
    env.setObjectPortLoginWwnGetMaxMemory(objectPortLoginWwnGetMaxMemory);
    // min → s → ms に変換
    env.setResponseWaitBuffer(responseWaitBuffer * 60 * 1000);

    env.setRestVersion(restVersion);
    env.setVersionCacheValidPeriod(versionCacheValidPeriod);
    // s → ms に変換
    env.setCreateSnapshotPairMaxWaitCount(createSnapshotPairMaxWaitCount);
    // Only the interval is converted, for example 10 becomes 10,000 ms; the count is stored as
    // read.
    env.setCreateSnapshotPairMaxWaitInterval(createSnapshotPairMaxWaitInterval * 1000);

    env.setHostModePath(hostModePath);
    env.setHostModeEncoding(hostModeEncoding);
    env.setHostModeOptionPath(hostModeOptionPath);
    env.setHostModeOptionEncoding(hostModeOptionEncoding);
    env.setObjectJobGetLimitedThreadNumber(objectJobGetLimitedThreadNumber);
    env.setRestConnectionRetryCount(restConnectionRetryCount);
    env.setRestConnectionRetryInterval(restConnectionRetryInterval);
    env.setObjectResourceGroupNCGetLimitedThreadNumber(
        objectResourceGroupGetLimitedThreadNumber);

    env.setRestStorageSessionAccessInterval(restStorageSessionAccessInterval);
    env.setRestConnectionCreateSessionRetryCount(restConnectionCreateSessionRetryCount);
    env.setRestConnectionCreateSessionRetryInterval(
        restConnectionCreateSessionRetryInterval);
    env.setRestProxyRequestRespectHeader(restProxyRequestRespectHeader);
    env.setRestProxyRequestIgnoreHeader(restProxyRequestIgnoreHeader);
    env.setRestStorageSummaryCalculationLogicCompatible(
        restStorageSummaryCalculationLogicCompatible);
    return env;
  }

  /**
   * 外部連携の設定を取得します。
   *
   * @return 外部連携設定
   */
  private ExternalEnv getExternalEnv() {
    boolean isSearchEnabled = PropertyUtil.getPropertyAsBoolean("rest.view.enabled", null);
    ExternalEnv env = new ExternalEnv();
    env.setSearchEnabled(isSearchEnabled);
    return env;
  }

  private SystemEnvironment getSystemEnv() {
    // java.io.tmpdir is a standard JVM property, so this points at the JVM's temp directory, not
    // the service's own tmpDir.
    File systemTmpDir = new File(System.getProperty(JAVA_IO_TMPDIR));

    SystemEnvironment env = new SystemEnvironment();
    env.setSystemTmpDir(systemTmpDir);
    return env;
  }

  private PublisherEnv getPublisherEnv() {
    PublisherEnv env = new PublisherEnv();
    // Publishing is off unless enabled; the queue holds 1,000 to 100,000 messages, and the status
    // interval is in seconds from 60 to 3,600.
    boolean enabledPublisher = PropertyUtil.getPropertyAsBoolean(
        "rest.notification.pub.enabled", false);

    // 1000メッセージ以上10万メッセージ以下、デフォルト3000メッセージ
    int receiveQueueLength = PropertyUtil.getPropertyAsInt(
        1000, 100000, "rest.notification.pub.receiveQueue.length", 3000);
    // 1秒以上60秒以下, デフォルト5秒
    int receiveTimeout = PropertyUtil.getPropertyAsInt(
        1, 60, "rest.notification.pub.receiveTimeout", 5);
    // 1分以上60分以下、デフォルト20分
    int statusSendInterval = PropertyUtil.getPropertyAsInt(
        60, 3600, "rest.notification.pub.statusSendInterval", 1200);

    int watchCycleOnHandling = PropertyUtil.getPropertyAsInt(
        1, 200, "rest.notification.pub.watchCycleOnHandling", 50);

    int notificationMessageLength = PropertyUtil.getPropertyAsInt(
        1, 1024, "rest.notification.pub.cnm.length", 16);

    // 1つのSession内で発行できる送信要求の最大数
    int publisherSendMaxNumber = PropertyUtil.getPropertyAsInt(
            1, 100, "rest.notification.pub.publisherSendMaxNumber", 4);

    env.enabledPublisher(enabledPublisher);
    env.setReceiveQueueLength(receiveQueueLength);
    // 読み込み時は秒単位
    env.setReceiveTimeout(receiveTimeout * 1000L);
    env.setStatusSendInterval(statusSendInterval);
    env.setWatchCycleOnHandling(watchCycleOnHandling);
    // Read in KB and stored in bytes: the default 16 becomes 16,384.
    env.setNotificationMessageLength(notificationMessageLength * 1024);
    env.setPublisherSendMaxNumber(publisherSendMaxNumber);
    return env;
  }

  private SalamanderApiEnv getSalamanderApiEnv() {
    SalamanderApiEnv env = new SalamanderApiEnv();
    String salamVersion = PropertyUtil.getPropertyAsString("rest.salam.version", "v1");

    String salamServerIp  = PropertyUtil.getPropertyAsString("rest.salam.ip", "localhost");

    int salamServerPort = PropertyUtil.getPropertyAsInt(0, 65535, "rest.salam.port", 80);

    String salamContextPath = PropertyUtil.getPropertyAsString(
        "rest.salam.contextPath", "/ConfigurationManager/simple/");

    boolean isSalamSecure = PropertyUtil.getPropertyAsBoolean("rest.salam.secure", false);

    // 1分以上60分以下
    int connectionTimeout = PropertyUtil.getPropertyAsInt(1, 60, "rest.salam.connection.timeout", 10);

    env.setSalamanderVersion(salamVersion);
    env.setSalamanderServerIp(salamServerIp);
    env.setSalamanderServerPort(salamServerPort);
    env.setSalamContextPath(salamContextPath);
    env.setSalamSecure(isSalamSecure);
    // Minutes to milliseconds: the default 10 becomes 600,000.
    env.setConnectionTimeout(connectionTimeout * 60 * 1000);
    return env;
  }

  /**
   * RestPortNumberを取得します
   */
  private int getRestPortNo(ProductType productType) {
    // Starts at 443; SVP and GUM keep it unless rest.port is set, and MAPP and HCS_REST replace it
    // with the script result first.
    int restPort = PLATFORM_REST_DEFAULT_PORT;

    switch (productType) {
      case PLATFORM_REST_MAPP:
        // The MAPP script runs with a fixed 36,000 timeout and MS932 encoding. A rest.port value
        // overrides the script result; the default -1 lies outside 0 to 65535, so it can only mean
        // the property is not set.
        restPort  = getMappPortNo("MAPPWebServerHttps",PLATFORM_REST_DEFAULT_PORT,36000,"MS932",productType);

        // REST APIのポートを設定
        int propertyRestPort = PropertyUtil.getPropertyAsInt(
            0, 65535, "rest.port",-1);

        if (propertyRestPort != -1) {
          restPort = propertyRestPort;
        }
        break;
      case PLATFORM_REST_SVP:
      case PLATFORM_REST_GUM:
        restPort = PropertyUtil.getPropertyAsInt(
            0, 65535, "rest.port", PLATFORM_REST_DEFAULT_PORT);
        break;
      case HCS_REST:
        restPort  = getHcsRestPortNo("https",HCS_REST_DEFAULT_HTTPS_PORT,36000,"MS932", productType);
        // propertyRestPort was declared in the MAPP case but is assigned here before use,
        // following the same override rule with a fallback of 23451.
        propertyRestPort = PropertyUtil.getPropertyAsInt(
            0, 65535, "rest.port",-1);

        if (propertyRestPort != -1) {
          restPort = propertyRestPort;
        }
        break;
      default:
        Assert.fail("The product type is not existed.");
    }
    return restPort;
  }

  /**
   * サポートするLocaleのリストを取得します。
   *
   * @return サポートするLocaleのリスト
   */
  private List<Locale> getSupportLocales() {
    String key = "rest.supportLocales";
    // A comma-separated list, default "en"; each element is trimmed first, so "en, ja_JP" yields
    // en and ja_JP.
    String supportLocales = PropertyUtil.getPropertyAsString(key,"en");
    List<Locale> ret = new ArrayList<Locale>();
    for (String elem : supportLocales.split(",")) {
      try {
        Locale locale = LocaleUtils.toLocale(elem.trim());
        ret.add(locale);
      } catch (IllegalArgumentException e) {
        // A malformed element is skipped and logged at debug level, for example as
        // "startup.properties 'rest.supportLocales' = '<value>' is not specified.", so one bad
        // entry does not stop startup.
        logger.debugFormat(genMes(key, elem) + " is not specified.");
      }
    }
    return ret;
  }

  /**
   * GUMのIPを取得します。
   *
   * @param jsonSystemInfo GUM SystemInfo
   * @param jsonNetworkSetting GUM NetworkSettingInfo
   * @return GUMのIP文字列
   * @throws RestException 内部エラー発生時
   */
  private String getGumIP(JsonSystemInfo jsonSystemInfo, JsonNetworkSetting jsonNetworkSetting)
      throws RestException {

    JsonCTL jsonCTL1 = null;
    JsonCTL jsonCTL2 = null;

    // Null input fails the assertion; if the location matches neither CTL1 nor CTL2, or no usable
    // address is found, the method returns IpAddressUtil.resolveSelfIp().
    if (jsonSystemInfo == null || jsonNetworkSetting == null) {
      Assert.fail();
    }

    // The GUM location is compared with the JSON expression of CTL1, then the network setting
    // entry whose location is literally "CTL1" is searched for.
    if (SystemInfoGumLocation.CTL1.getJsonApiExpression().equals(jsonSystemInfo.getGumLocation())) {
      for (JsonCTL jsonCTL : jsonNetworkSetting.getCtls()) {
        if ("CTL1".equals(jsonCTL.getLocation())) {
          jsonCTL1 = jsonCTL;
          break;
        }
      }

      if (jsonCTL1 == null) {
        logger.debugFormat("There is no CTL1.");
      } else if ("1".equals(jsonCTL1.getIpv4conf().getEnable())) {
        if (StringUtils.isNotEmpty(jsonSystemInfo.getIpAddressCTL1())) {
          return jsonSystemInfo.getIpAddressCTL1();
        } else {
          logger.debugFormat("CTL1 IPv4 Address is empty.");
        }
      } else if ("1".equals(jsonCTL1.getIpv6conf().getEnable())) {
        if (StringUtils.isNotEmpty(jsonSystemInfo.getIpAddressCTL1v6())) {
          return jsonSystemInfo.getIpAddressCTL1v6();
        } else {
          logger.debugFormat("CTL1 IPv6 Address is empty.");
        }
      } else {
        logger.debugFormat("CTL1 IpAddress is empty.");
      }
    } else if (SystemInfoGumLocation.CTL2.getJsonApiExpression()
        .equals(jsonSystemInfo.getGumLocation())) {
      // Mirrors the CTL1 branch for CTL2, with the same IPv4-before-IPv6 order and the same
      // fallback.
      for (JsonCTL jsonCTL : jsonNetworkSetting.getCtls()) {
        if ("CTL2".equals(jsonCTL.getLocation())) {
          jsonCTL2 = jsonCTL;
          break;
        }
      }

      if (jsonCTL2 == null) {
        logger.debugFormat("There is no CTL2.");
      } else if ("1".equals(jsonCTL2.getIpv4conf().getEnable())) {
        if (StringUtils.isNotEmpty(jsonSystemInfo.getIpAddressCTL2())) {
          return jsonSystemInfo.getIpAddressCTL2();
        } else {
          logger.debugFormat("CTL2 IPv4 Address is empty.");
        }
      } else if ("1".equals(jsonCTL2.getIpv6conf().getEnable())) {
        if (StringUtils.isNotEmpty(jsonSystemInfo.getIpAddressCTL2v6())) {
          return jsonSystemInfo.getIpAddressCTL2v6();
        } else {
          logger.debugFormat("CTL2 IPv6 Address is empty.");
        }
      } else {
        logger.debugFormat("CTL2 IpAddress is empty.");
      }
    }

    // GUMのIPが取得できない場合は自身のIPを返す
    return IpAddressUtil.resolveSelfIp();
  }

  /**
   * raidManager.numberingPort.lowerの値を取得します。
   *
   * @return raidManager.numberingPort.lowerの値
   */
  private int getNumberingPortLower(final int execMaxTime,final String exeEncoding){
    // Product type comes from the holder, so this helper may only run after
    // initCommonEnvironmentHolder.
    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();

    int numberingPortLower;

    if (productType == ProductType.HCS_REST){
      final int defNumberingPortLower = 37001;
      // HCS_REST reads its own key, raidManager.portNumber.start, default 37001; the caller's
      // numberingPort.lower key can still override it.
      numberingPortLower = PropertyUtil.getPropertyAsInt(0, 65535,
              "raidManager.portNumber.start", defNumberingPortLower);
    } else {
      // Other products ask the MAPP script for RestAPIClientStart, falling back to 36000. This
      // reads the same key the caller reads again with this value as default, so the caller's
      // result is unchanged.
      final int defNumberingPortLower = getMappPortNo("RestAPIClientStart", 36000, execMaxTime, exeEncoding, productType);
      numberingPortLower = PropertyUtil.getPropertyAsInt(0, 65535,
              "raidManager.numberingPort.lower", defNumberingPortLower);
    }
    return numberingPortLower;
  }

  /**
   * raidManager.numberingPort.upperの値を取得します。
   *
   * @return raidManager.numberingPort.upperの値
   */
  private int getNumberingPortUpper(final int execMaxTime,final String exeEncoding){
    // Mirrors the lower-bound helper: HCS_REST reads raidManager.portNumber.end (default 38000),
    // other products use RestAPIClientEnd with a fallback of 37000.
    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();

    int numberingPortUpper;

    if (productType == ProductType.HCS_REST){
      final int defNumberingPortUpper = 38000;
      numberingPortUpper = PropertyUtil.getPropertyAsInt(0, 65535,
              "raidManager.portNumber.end", defNumberingPortUpper);
    } else {
      final int defNumberingPortUpper = getMappPortNo("RestAPIClientEnd", 37000, execMaxTime, exeEncoding, productType);
      numberingPortUpper = PropertyUtil.getPropertyAsInt(0, 65535,
              "raidManager.numberingPort.upper", defNumberingPortUpper);
    }
    return numberingPortUpper;
  }



  /**
   * メッセージ文字列を作成します。
   *
   * @param key キー
   * @param value 値
   * @return メッセージ文字列
   */
  private String genMes(String key, String value) {
    // Formats a setting for log text, for example "startup.properties 'rest.supportLocales' =
    // 'en'".
    return ENV_FILE + " '" + key + "' = '" + value + "'";
  }


}
