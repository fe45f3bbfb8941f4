package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.base.SystemEnvironment;
import com.elbelio.hscs.focus.rip.fw.base.environment.EnvironmentBase;
import com.elbelio.hscs.focus.rip.fw.base.environment.EnvironmentPropertyString;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.File;
import java.util.List;

/**
 * REST API プログラムの共通環境情報を保持するクラス
 */
public class CommonEnvironment extends EnvironmentBase {

    // Application基本情報 //
    /**
     * アプリのデプロイパス
     */
    private String deployPath;

    /**
     * アプリのTEMPパス
     */
    private File tmpDir;

    /**
     * アプリのDataDir
     */
    private File dataDir;

    /**
     * REST向けのDataDir(コンフィグ保存先)
     */
    private File restDataDir;

    /**
     * デバックモードかどうか
     */
    private boolean debugMode;


    // DkcCommand実行関連情報 //
    /**
     * REST APPから呼び出す外部プログラムのバイナリディレクトリのパス
     */
    private File supervisorDir;
    /**
     * Directory of the REST application's own executables, kept apart from supervisorDir; the
     * shown code only stores it and hands it back.
     */
    private File restSbinDir;

    // Product Type //
    /**
     * Product Type
     */
    private ProductType productType;


    // REST API EndPoint情報 //
    /**
     * REST APP自身のIP
     */
    private String loopbackIp;

    /**
     * REST APP自身のPort
     */
    private int restPort;

    /**
     * 外部提供IP
     */
    private String propertyRestIp;

    /**
     * storage rest api ip アドレス(開発用IP(SVPのコンソールIP))
     */
    private String propertySvpIp;

    /**
     * REST DB Gum IF(if2) address
     */
    private String gumIp;

    /**
     * Paired with gumIp as part of the GUM endpoint settings; stored and returned unchanged, with
     * no format check here.
     */
    private String gumCtl;


    /**
     * DI用Jetty Port番号
     */
    private int jettyPort;

    /**
     * Automation用デバックモードかどうか
     */
    private boolean debugModeForAutomation;

    /**
     * デバックモードでDKC Simulatorを連携するかどうか
     */
    private boolean debugModeForDkcSimulator;

    /**
     * System Environment情報
     */
    private SystemEnvironment systemEnv;

    /**
     * Storage Scale Mode情報
     */
    private StorageScaleMode storageScaleMode;

   /**
    * root以外でデバッグモードの場合true
    */
    private boolean enableNonRootMode;

    /**
     * Version Environment情報
     */
    private VersionEnv versionEnv;

    // Debug Mode for GUM //
    /**
     * デバックモードか(Gumと連携するか) 本番ではないので外部に見せないこと！
     */
    private boolean debugModeForGum;

    /**
     * 接続先GumIp
     */
    private String debugGumIp;

    /**
     * Debug-only secondary GUM address, used alongside debugGumIp when debugModeForGum is on; not
     * meant for production use.
     */
    private String debugGumSubIp;

    /**
     * Debug-only address for the first VCMD endpoint; it is only stored here and nothing in this
     * class checks its format.
     */
    private String debugVcmd1Ip;

    /**
     * Debug-only address for the second VCMD endpoint, the counterpart of debugVcmd1Ip.
     */
    private String debugVcmd2Ip;

    /**
     * REST APPから呼び出すVCMDアプリのport
     */
    private int restOnGumVcmdPort;

    /**
     * デフォルトVENDOE TYPE(LINUX実行)
     */
    @EnvironmentPropertyString(property = "rest.debug.defaultVendorType", defIsNull = true)
    private String debugDefaultVendorTypeName;

    /**
     * Debug switch for remote copy, kept with the other debug flags; it defaults to false unless a
     * setter enables it.
     */
    private boolean debugRemoteCopy;

    /**
     * 短縮URL機能の可否
     */
    private boolean isEnableShortURLFunc;

    /**
     * 短縮URL機能で使用する、自GUMが所属する装置IDを保持
     */
    private String ownStorageDeviceIdForShortURL;

    /** GUM内部ネットワークのIP群 */
    private List<String> gumInternalNetworks;

    /**
     * GUMでのAPI実行に使用する最大メモリサイズ
     */
    private int gumExecuteApiMaxMemorySize;

    /** デバッグ用OPTIONSメソッドの強制有効化 */
    private boolean isDebugForceEnableOptionsMethod;

    /** 権限情報チェックを有効にするかどうか */
    private Boolean hasPermissionInfoCheckEnabled;

    /**
     * Retry count for GUM background monitoring. As an int field it is 0 until set, and this class
     * does not reject negative values.
     */
    private int gumBackgroundMonitorRetryCount;

    /**
     * @return the deployPath
     */
    public String getDeployPath() {
        return deployPath;
    }

    /**
     * @param deployPath the deployPath to set
     */
    public void setDeployPath(String deployPath) {
        this.deployPath = deployPath;
    }

    /**
     * @return the tmpDir
     */
    public File getTmpDir() {
        return tmpDir;
    }

    /**
     * @param tmpDir the tmpDir to set
     */
    public void setTmpDir(File tmpDir) {
        this.tmpDir = tmpDir;
    }

    /**
     * @return the dataDir
     */
    public File getDataDir() {
        return dataDir;
    }

    /**
     * @param dataDir the dataDir to set
     */
    public void setDataDir(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * @return the restDataDir
     */
    public File getRestDataDir() {
        return restDataDir;
    }

    /**
     * @param restDataDir the restDataDir to set
     */
    public void setRestDataDir(File restDataDir) {
        this.restDataDir = restDataDir;
    }

    /**
     * @return the debugMode
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * @param debugMode the debugMode to set
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * @return the productType
     */
    public ProductType getProductType() {
        return productType;
    }

    /**
     * @param productType the productType to set
     */
    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * @return the supervisorDir
     */
    public File getSupervisorDir() {
        return supervisorDir;
    }

    /**
     * @param supervisorDir the supervisorDir to set
     */
    public void setSupervisorDir(File supervisorDir) {
        this.supervisorDir = supervisorDir;
    }

    /**
     * @return the restSbinDir
     */
    public File getRestSbinDir() {
        return restSbinDir;
    }

    /**
     * @param restSbinDir the restSbinDir to set
     */
    public void setRestSbinDir(File restSbinDir) {
        this.restSbinDir = restSbinDir;
    }

    /**
     * @return the loopbackIp
     */
    public String getLoopbackIp() {
        return loopbackIp;
    }

    /**
     * @param loopbackIp the loopbackIp to set
     */
    public void setLoopbackIp(String loopbackIp) {
        this.loopbackIp = loopbackIp;
    }

    /**
     * @return the restPort
     */
    public int getRestPort() {
        return restPort;
    }

    /**
     * @param restPort the restPort to set
     */
    public void setRestPort(int restPort) {
        this.restPort = restPort;
    }

    /**
     * @return the propertyRestIp
     */
    public String getPropertyRestIp() {
        return propertyRestIp;
    }

    /**
     * @param propertyRestIp the propertyRestIp to set
     */
    public void setPropertyRestIp(String propertyRestIp) {
        this.propertyRestIp = propertyRestIp;
    }

    /**
     * @return the propertySvpIp
     */
    public String getPropertySvpIp() {
        return propertySvpIp;
    }

    /**
     * @param propertySvpIp the propertySvpIp to set
     */
    public void setPropertySvpIp(String propertySvpIp) {
        this.propertySvpIp = propertySvpIp;
    }

    /**
     * @return the gumIp
     */
    public String getGumIp() {
        return gumIp;
    }

    /**
     * @param gumIp the gumIp to set
     */
    public void setGumIp(String gumIp) {
        this.gumIp = gumIp;
    }

    public String getGumCtl() {
        return gumCtl;
    }

    public void setGumCtl(String gumCtl) {
        this.gumCtl = gumCtl;
    }

    /**
     * @return the jettyPort
     */
    public int getJettyPort() {
        return jettyPort;
    }

    /**
     * @param jettyPort the jettyPort to set
     */
    public void setJettyPort(int jettyPort) {
        this.jettyPort = jettyPort;
    }

    /**
     * @return the debugModeForAutomation
     */
    public boolean isDebugModeForAutomation() {
        return debugModeForAutomation;
    }

    /**
     * @param debugModeForAutomation the debugModeForAutomation to set
     */
    public void setDebugModeForAutomation(boolean debugModeForAutomation) {
        this.debugModeForAutomation = debugModeForAutomation;
    }

    /**
     * @return the debugModeForDkcSimulator
     */
    public boolean isDebugModeForDkcSimulator() {
        return debugModeForDkcSimulator;
    }

    /**
     * @param debugModeForDkcSimulator the debugModeForDkcSimulator to set
     */
    public void setDebugModeForDkcSimulator(boolean debugModeForDkcSimulator) {
        this.debugModeForDkcSimulator = debugModeForDkcSimulator;
    }

    /**
     * @return the systemEnv
     */
    public SystemEnvironment getSystemEnv() {
        return systemEnv;
    }

    /**
     * @param systemEnv the systemEnv to set
     */
    public void setSystemEnv(SystemEnvironment systemEnv) {
        this.systemEnv = systemEnv;
    }

    /**
     * @return the storageScaleMode
     */
    public StorageScaleMode getStorageScaleMode() {
        return storageScaleMode;
    }

    /**
     * @param storageScaleMode the storageScaleMode to set
     */
    public void setStorageScaleMode(StorageScaleMode storageScaleMode) {
        this.storageScaleMode = storageScaleMode;
    }

    /**
     * True only when running in debug mode as a non-root user, as the field comment says; defaults
     * to false.
     */
    public boolean isEnableNonRootMode() {
        return enableNonRootMode;
    }

    public void setEnableNonRootMode(boolean enableNonRootMode) {
        this.enableNonRootMode = enableNonRootMode;
    }

    /**
     * @return the versionEnv
     */
    public VersionEnv getVersionEnv() {
        return versionEnv;
    }

    /**
     * @param versionEnv the versionEnv to set
     */
    public void setVersionEnv(VersionEnv versionEnv) {
        this.versionEnv = versionEnv;
    }

    /**
     * @param debugModeForGum the debugModeForGum to set
     */
    public void setDebugModeForGum(boolean debugModeForGum) {
        this.debugModeForGum = debugModeForGum;
    }

    /**
     * @return the debugModeForGum
     */
    public boolean isDebugModeForGum() {
        return debugModeForGum;
    }

    /**
     * @param debugGumIp the debugGumIp to set
     */
    public void setDebugGumIp(String debugGumIp) {
        this.debugGumIp = debugGumIp;
    }

    /**
     * @return the debugGumIp
     */
    public String getDebugGumIp() {
        return debugGumIp;
    }

    public void setDebugGumSubIp(String debugGumSubIp) {
        this.debugGumSubIp = debugGumSubIp;
    }

    public String getDebugGumSubIp() {
        return debugGumSubIp;
    }

    /**
     * @param debugVcmd1Ip the debugVcmd1Ip to set
     */
    public void setDebugVcmd1Ip(String debugVcmd1Ip) {
        this.debugVcmd1Ip = debugVcmd1Ip;
    }

    /**
     * @return the debugVcmd1Ip
     */
    public String getDebugVcmd1Ip() {
        return debugVcmd1Ip;
    }

    /**
     * @param debugVcmd2Ip the debugVcmd2Ip to set
     */
    public void setDebugVcmd2Ip(String debugVcmd2Ip) {
        this.debugVcmd2Ip = debugVcmd2Ip;
    }

    /**
     * @return the debugVcmd2Ip
     */
    public String getDebugVcmd2Ip() {
        return debugVcmd2Ip;
    }

    /**
     * @param restOnGumVcmdPort the restOnGumVcmdPort to set
     */
    public void setRestOnGumVcmdPort(int restOnGumVcmdPort) {
        this.restOnGumVcmdPort = restOnGumVcmdPort;
    }

    /**
     * @return the restOnGumVcmdPort
     */
    public int getRestOnGumVcmdPort() {
        return restOnGumVcmdPort;
    }

    /**
     * @return the debugDefaultVendorTypeName
     */
    public String getDebugDefaultVendorTypeName() {
        return debugDefaultVendorTypeName;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share it with every other reader of
     * this environment.
     */
    public List<String> getGumInternalNetworks() {
        return gumInternalNetworks;
    }

    /**
     * Keeps the caller's list reference directly; changing that list later also changes what
     * getGumInternalNetworks returns.
     */
    public void setGumInternalNetworks(List<String> gumInternalNetworks) {
        this.gumInternalNetworks = gumInternalNetworks;
    }

    public boolean isDebugRemoteCopy() {
        return debugRemoteCopy;
    }

    public void setDebugRemoteCopy(boolean debugRemoteCopy) {
        this.debugRemoteCopy = debugRemoteCopy;
    }

    public boolean isEnableShortURLFunc() {
        return isEnableShortURLFunc;
    }

    /**
     * The setter name keeps the "Is" prefix of the field while the getter is isEnableShortURLFunc;
     * bean-style property lookups see these two names as different properties.
     */
    public void setIsEnableShortURLFunc(boolean isEnableShortURLFunc) {
        this.isEnableShortURLFunc = isEnableShortURLFunc;
    }

    /**
     * @return the ownStorageDeviceIdForShortURL
     */
    public String getOwnStorageDeviceIdForShortURL() {
        return ownStorageDeviceIdForShortURL;
    }

    /**
     * @param ownStorageDeviceId the ownStorageDeviceIdForShortURL to set
     */
    public void setOwnStorageDeviceIdForShortURL(String ownStorageDeviceId) {
        this.ownStorageDeviceIdForShortURL = ownStorageDeviceId;
    }

    /**
     * @return the gumExecuteApiMaxMemorySize
     */
    public int getGumExecuteApiMaxMemorySize() {
        return this.gumExecuteApiMaxMemorySize;
    }

    /**
     * @param gumExecuteApiMaxMemorySize the gumExecuteApiMaxMemorySize to set
     */
    public void setGumExecuteApiMaxMemorySize(int gumExecuteApiMaxMemorySize) {
        this.gumExecuteApiMaxMemorySize = gumExecuteApiMaxMemorySize;
    }

    /**
     * As with the short-URL flag, the setter name carries "Is" while the getter does not, so the
     * two names differ for bean tools.
     */
    public void setIsDebugForceEnableOptionsMethod(boolean isDebugForceEnableOptionsMethod) {
        this.isDebugForceEnableOptionsMethod = isDebugForceEnableOptionsMethod;
    }

    public boolean isDebugForceEnableOptionsMethod() {
        return isDebugForceEnableOptionsMethod;
    }

    /**
     * @return Product TypeがPLATFORM_REST_GUMの場合true(メモリ節約対象)
     */
    public boolean isMemorySavingTarget() {
        // Depends only on productType. If productType was never set it is null, and this returns
        // false.
        return getProductType() == ProductType.PLATFORM_REST_GUM;
    }

    /**
     * A boxed Boolean, unlike the other flags, so it can be null when never configured. Callers
     * that unbox it must handle null.
     */
    public Boolean getHasPermissionInfoCheckEnabled() {
        return hasPermissionInfoCheckEnabled;
    }

    public void setHasPermissionInfoCheckEnabled(Boolean hasPermissionInfoCheckEnabled) {
        this.hasPermissionInfoCheckEnabled = hasPermissionInfoCheckEnabled;
    }

    /**
     * Returns the raw configured count with no lower bound applied; an unset value reads as 0.
     */
    public int getGumBackgroundMonitorRetryCount() {
        return gumBackgroundMonitorRetryCount;
    }

    public void setGumBackgroundMonitorRetryCount(int gumBackgroundMonitorRetryCount) {
        this.gumBackgroundMonitorRetryCount = gumBackgroundMonitorRetryCount;
    }

    @Override
    public String toString() {
        // Output content is decided by StringUtil; this class adds no formatting of its own.
        return StringUtil.toString(this);
    }

}
