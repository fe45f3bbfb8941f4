/*
 * Starts and stops the REST service inside the servlet container by building every shared
 * controller in a fixed order and tearing them down again. initImpl sets system properties and
 * logger factories, then parses the RipEnvironment from the deploy path. It then builds the domain
 * layer: RipManager, the RMI wait, the storage-device-list timer, the GUM connection, the RAID
 * manager pool, permissions and the message queue. Next come the REST layer, the reflectively
 * loaded external packages and, last, the periodic processes. Later steps read ripManager's
 * context and many process-wide singletons reached through getInstance. Init failures are logged,
 * may trigger a restart or DB-init request, and are rethrown.
 */
package com.elbelio.hscs.focus.rip.top.servlet;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManager;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.listener.RaidManagerListener;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.external.IExternalManager;
import com.elbelio.hscs.focus.rip.dmn.external.def.ExternalPackageDef;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.notification.top.PublisherController;
import com.elbelio.hscs.focus.rip.dmn.notification.top.SubscriberController;
import com.elbelio.hscs.focus.rip.dmn.usr.StoragePermissionStore;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbBusyException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestServerConfigHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.ProxyHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RestHandlerHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.AtomLink;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfig;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.fw.rest.validator.xml.XmlValidationRuleHolder;
import com.elbelio.hscs.focus.rip.fw.velocity.VelocityUtil;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.InitializeCipherProxyMode;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestClientHeaderFactoryImpl;
import com.elbelio.hscs.focus.rip.rest.base.logger.RipLoggerFactoryImpl;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.ext.client.login.RestLoginClientFactoryImpl;
import com.elbelio.hscs.focus.rip.rest.ext.gum.session.GumSessionCloseListener;
import com.elbelio.hscs.focus.rip.rest.ext.rmi.authentication.LocalAuthorizationFactoryImpl;
import com.elbelio.hscs.focus.rip.rest.handler.alert.AlertHandler;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.AlertEmailHandler;
import com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.AuditLogSyslogHandler;
import com.elbelio.hscs.focus.rip.rest.handler.authentication.PrivateLocalAuthenticationHandler;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.ChangeNotificationSettingHandler;
import com.elbelio.hscs.focus.rip.rest.handler.channelboard.ChannelBoardHandler;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.ChapUserHandler;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.ClprHandler;
import com.elbelio.hscs.focus.rip.rest.handler.communicationmode.CommunicationModeHandler;
import com.elbelio.hscs.focus.rip.rest.handler.communicationmode.logic.RaidManagerCommunicationFactoryImpl;
import com.elbelio.hscs.focus.rip.rest.handler.component.ComponentHandler;
import com.elbelio.hscs.focus.rip.rest.handler.configurationinformation.ConfigurationInformationHandler;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.LocalCopyGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.PrivateRemoteCopyGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.RemoteCopyGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.SimpleCopyGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.datetime.DateTimeHandler;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.SimpleDeviceGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.drive.DriveHandler;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.EncryptionKeyCountHandler;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.EncryptionKeyHandler;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionsetting.EncryptionSettingsHandler;
import com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.ExtAuthSvrSettingHandler;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.ExternalParityGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.ExternalPathGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.ExternalStorageLunHandler;
import com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.ExternalStoragePortHandler;
import com.elbelio.hscs.focus.rip.rest.handler.externalvolume.ExternalVolumeHandler;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.FcGsGatherStatusesHandler;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.FcGsHandler;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.HbaIscsiHandler;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.HbaWwnHandler;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.IscsiPortHandler;
import com.elbelio.hscs.focus.rip.rest.handler.job.JobHandler;
import com.elbelio.hscs.focus.rip.rest.handler.journal.JournalHandler;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandler;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.LdevRemoteCopyPairHandler;
import com.elbelio.hscs.focus.rip.rest.handler.license.LicenseHandler;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.LocalStorageDeviceHandler;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.CleaningStorageHolder;
import com.elbelio.hscs.focus.rip.rest.handler.login.PrivateLoginHandler;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunHandler;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunServiceHandler;
import com.elbelio.hscs.focus.rip.rest.handler.mp.MPHandler;
import com.elbelio.hscs.focus.rip.rest.handler.notification.PrivateNotificationHandler;
import com.elbelio.hscs.focus.rip.rest.handler.pair.LocalCopyPairHandler;
import com.elbelio.hscs.focus.rip.rest.handler.pair.LocalReplicationHandler;
import com.elbelio.hscs.focus.rip.rest.handler.pair.RaidManagerRemoteClient;
import com.elbelio.hscs.focus.rip.rest.handler.pair.RemoteCopyPairHandler;
import com.elbelio.hscs.focus.rip.rest.handler.pair.RemoteReplicationHandler;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.ParityGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.polling.PrivatePollingHandler;
import com.elbelio.hscs.focus.rip.rest.handler.pool.PoolHandler;
import com.elbelio.hscs.focus.rip.rest.handler.port.PortHandler;
import com.elbelio.hscs.focus.rip.rest.handler.qosmonitorldev.QosMonitorLdevHandler;
import com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorclpr.RealTimeMonitorClprHandler;
import com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorldev.RealTimeMonitorLdevHandler;
import com.elbelio.hscs.focus.rip.rest.handler.realtimemonitormp.RealTimeMonitorMpHandler;
import com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorporterror.RealTimeMonitorPortErrorHandler;
import com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorportio.RealTimeMonitorPortIoHandler;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.RelationalEntityHandler;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.RemotePathGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.RemotePathIscsiHandler;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.RemoteStorageHandler;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.ResourceGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.ResourceGroupServiceHandler;
import com.elbelio.hscs.focus.rip.rest.handler.rmcli.RemoteRestCliHandler;
import com.elbelio.hscs.focus.rip.rest.handler.rmcli.RemoteRestInstanceHandler;
import com.elbelio.hscs.focus.rip.rest.handler.rmcli.RmicliInstanceHandler;
import com.elbelio.hscs.focus.rip.rest.handler.serverLock.ServerLockHandler;
import com.elbelio.hscs.focus.rip.rest.handler.servertime.ServerTimeHandler;
import com.elbelio.hscs.focus.rip.rest.handler.session.SessionHandler;
import com.elbelio.hscs.focus.rip.rest.handler.shortrangemonitorsetting.ShortRangeMonitorSettingHandler;
import com.elbelio.hscs.focus.rip.rest.handler.shortrangemonitortime.ShortRangeMonitorTimeHandler;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotHandler;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotTreeHandler;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapshotReplicationHandler;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.SnmpHandler;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.SpmLdevWwnIscsiHandler;
import com.elbelio.hscs.focus.rip.rest.handler.storagecache.StorageCacheServiceHandler;
import com.elbelio.hscs.focus.rip.rest.handler.storagesummary.StorageSummaryHandler;
import com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.SupportedHostModeHandler;
import com.elbelio.hscs.focus.rip.rest.handler.systemoption.SystemOptionHandler;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.SystemOptionModeHandler;
import com.elbelio.hscs.focus.rip.rest.handler.timezone.TimeZoneHandler;
import com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.TotalCapacityHandler;
import com.elbelio.hscs.focus.rip.rest.handler.totalefficiency.TotalEfficiencyHandler;
import com.elbelio.hscs.focus.rip.rest.handler.user.PrivateChangeStorageDeviceListSecretHandler;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserHandler;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.UserGroupHandler;
import com.elbelio.hscs.focus.rip.rest.handler.version.VersionHandler;
import com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.VirtualStorageHandler;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.periodic.process.PeriodicProcessController;
import com.elbelio.hscs.focus.rip.rest.proxy.handler.SalamanderProxyHandler;
import com.elbelio.hscs.focus.rip.rest.storagetime.StorageTimeController;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;
import com.elbelio.hscs.focus.rip.rest.usr.SessionInitializer;
import com.elbelio.hscs.focus.rip.rest.utils.VendorTypeUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.commons.lang3.exception.ExceptionUtils;

import sanproject.sn2.base.property.SJbaseSystemPropertiesManager;

/**
 * Initializer class,needs to initialize the system resources related components of domain and rest layer.
 */
public class InitServlet extends HttpServlet implements Servlet {

    /** serial ID */
    private static final long serialVersionUID = 1L;

    /** Object holding the context for domain*/
    private RipManager ripManager;

    /**
     * One manager per enabled ExternalPackageDef, filled by registerExternalPackage during init
     * and walked again by initExternalPackage and closeExternalPackage. Because it is a HashMap,
     * the order in which packages are initialised and closed is not defined by the enum order.
     */
    private final Map<ExternalPackageDef, IExternalManager> externalManagerMap =
        new HashMap<ExternalPackageDef, IExternalManager>();

    /** Logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(InitServlet.class);

    /**
     * Runs initImpl and turns any Throwable, including Errors, into a ServletException so the
     * container sees the servlet as failed. Before rethrowing it asks RipServerLifecycleManager
     * for recovery. OutOfMemoryError is tested first and requests a restart; if the Error branch
     * came first it would swallow that case. A DbException requests DB initialisation unless it is
     * a DbBusyException. Any other Error also requests DB initialisation. Other exceptions only
     * get logged. Both the failure message and the full stack trace are written before the throw.
     */
    @Override
    public void init() throws ServletException {
        final String methodName = "init";

        super.init();

        try {
            this.initImpl();
        } catch (Throwable t) {
            // OutOfMemoryError is itself an Error, so this check must stay ahead of the generic
            // Error branch below.
            if (t instanceof OutOfMemoryError) {
                RipServerLifecycleManager.getInstance().requestRestart();
            } else if (t instanceof DbException && !(t instanceof DbBusyException)) {
                RipServerLifecycleManager.getInstance().requestDBInit();
            } else if (t instanceof Error) {
                RipServerLifecycleManager.getInstance().requestDBInit();
            }
            
            LogMsg msg = RipMessage.get().TOP_INIT_FAILED();
	        logger.put(methodName, msg);
	        
			// The stack trace goes into its own TRACE_EXCEPTION entry, so the cause is kept in the
			// log even though the container may only report the ServletException.
			String stackTrace = ExceptionUtils.getStackTrace(t);
			LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(methodName, stMsg);
            throw new ServletException(t);
        }
    }

    /**
     * Tear-down runs only when ripManager was assigned, which happens in initDomain; if init
     * failed before that, nothing beyond super.destroy runs. External packages are closed first
     * and ripManager is closed last. The steps in between still take ripManager.getContext(), so
     * the manager has to outlive them.
     */
    @Override
    public void destroy() {
        if (this.ripManager != null) {
            this.closeExternalPackage();
            StoragePermissionStore.getInstance().close();
            this.stopRegularProcess(this.ripManager.getContext());
            this.closeMqClient(this.ripManager.getContext());
            RestUserController.getInstance().close();
            UserSessionKeeper.getInstance().close();
            this.ripManager.close();
        }
        super.destroy();
    }

    /**
     * The order is significant. initBasis must run before the first log call, because it sets the
     * logging system properties and installs the logger factory. initDomain creates ripManager,
     * which initRestApi and initExternalPackage dereference. The manager is published as the
     * "RipManager" servlet-context attribute only after the REST layer and packages are ready.
     * Periodic processes start last, once everything they might touch exists.
     */
    private void initImpl() throws RipException {
        EnvParser parser = new EnvParser();
        this.initBasis(parser);

        final String METHOD_NAME = "initImpl";
        LogMsg msg = RipMessage.get().TRACE_INIT("Service");
        logger.put(METHOD_NAME, msg);

        ServletContext servletContext = getServletContext();
        // getRealPath("") yields the filesystem directory of the deployed web application, which
        // EnvParser uses to locate its configuration.
        String deployPath = servletContext.getRealPath("");
        RipEnvironment env = parser.parseEnv(deployPath);
        this.initFramework();
        this.initDomain(env);
        this.initRestApi(servletContext, env.getRestEnv());
        this.initExternalPackage();
        servletContext.setAttribute("RipManager", this.ripManager);
        this.startRegularProcess();

        msg = RipMessage.get().TRACE_INIT_COMPLETED("Service");
        logger.put(METHOD_NAME, msg);
    }

    /**
     * Only logging and template support are set up here; nothing in this step touches the storage
     * environment.
     */
    private void initBasis(EnvParser parser) throws RipException {
        this.initLogger(parser);
        this.initLibs(parser);
    }

    /**
     * Every path is derived from the EnvParser's work, data and supervisor directories and
     * exported as a JVM-wide system property. The startup property files are resolved as
     * <dataDir>/properties/Startup.properties and StartupV.properties. The SJbase properties
     * manager and the five factory init calls run only after all properties are set.
     */
    private void initLogger(EnvParser parser) throws RipException {
        System.setProperty("SN_DataPath", parser.getWorkDir().getAbsolutePath());
        System.setProperty("SN_BasePath", parser.getWorkDir().getAbsolutePath());
        System.setProperty("SN_EnvFile", parser.getDataDir().getAbsolutePath() + File.separator + "properties"
            + File.separator + "Startup.properties");
        System.setProperty("SN_EnvFileV", parser.getDataDir().getAbsolutePath() + File.separator + "properties"
            + File.separator + "StartupV.properties");
        System.setProperty("Cmn_BasePath", parser.getSupervisorDir().getAbsolutePath());
        System.setProperty("Cmn_DataPath", parser.getWorkDir().getAbsolutePath());
        // Unlike the other properties this one is a bare relative name, not an absolute path.
        System.setProperty("SN_LogPath", "rest");
        System.setProperty("Sdl_LogPath", parser.getWorkDir().getAbsolutePath() + File.separator + "logs"
            + File.separator + "svpLibrary");
        SJbaseSystemPropertiesManager mgr = new SJbaseSystemPropertiesManager();
        // The integer argument is passed through unchanged; its meaning is defined by the SJbase
        // library.
        mgr.initialize(0);
        RipLoggerFactoryImpl.init();
        RaidManagerCommunicationFactoryImpl.init();
        RestClientHeaderFactoryImpl.init();
        LocalAuthorizationFactoryImpl.init();
        RestLoginClientFactoryImpl.init();
    }

    private void initLibs(EnvParser parser) {
        VelocityUtil.initRuntimeService();
    }

    private void initFramework() {
        RestServerConfigHolder.getInstance().collect();
    }

    /**
     * Builds the domain layer. RipManager must exist before the RMI check, the DKC setup and the
     * RAID manager pool, because each takes its context. When InterfaceAnalyzer reports that the
     * RMI API is unavailable, a placeholder RmiInfo with port -1 is used and initRmiApi is skipped
     * entirely. That port later reaches UpdateStorageDeviceListTask and any GUM storage record.
     */
    private void initDomain(RipEnvironment env) throws RipException {
        final StorageSeries series = env.getStorageSeries();

        ReplacementWordsUtil.init();
        this.initRipServerLifecycleManager();
        this.initRipManager(env);

        RmiInfo rmiInfo;
        if (InterfaceAnalyzer.getInstance().availableRmiApi() == false) {
            rmiInfo = new RmiInfo(-1);
        } else {
            rmiInfo = this.initRmiApi(this.ripManager.getContext(), env);
        }
        
        this.initDkc(this.ripManager.getContext(), env, rmiInfo);

        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
        // The GUM connection manager is built only when both conditions hold: the product type is
        // PLATFORM_REST_SVP and the architecture analyzer reports multiple nodes for this storage
        // series.
        if (analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)
            && analyzer.hasMultiNodes(series)) {
            this.initGumConnectionManager(env, rmiInfo);
        }

        CommonEnvironment commonEnvironment = CommonEnvironmentHolder.getInstance().getEnv();
        // The RAID manager pool is started only when non-root mode is disabled; in non-root mode
        // this step is skipped.
        if(!commonEnvironment.isEnableNonRootMode()){
        	this.initRaidManager(this.ripManager.getContext());
        }
        
        this.initStorageUser();
        this.initMqClient();
    }

    /**
     * Creates the domain context holder that nearly every later step reads through getContext().
     * It is initialised with the configured storage series and a RAID manager remote client built
     * from the environment's RAID manager settings. The two middle arguments are passed as null.
     */
    private void initRipManager(RipEnvironment env) throws RipException {
        StorageSeries storageSeries = env.getStorageSeries();
        RaidManagerRemoteClient client = new RaidManagerRemoteClient(env.getRaidManagerEnv());

        this.ripManager = new RipManager(env);
        this.ripManager.init(storageSeries, null, null, client);
    }

    private void initRipServerLifecycleManager() {
        RipServerLifecycleManager.getInstance().init();
    }

    /**
     * Sets up storage-device bookkeeping. TemporaryInformationController is created for every
     * product type, which stopRegularProcess later relies on when it calls getInstance(). On SVP
     * or GUM, the device-list task runs once synchronously, so the list is filled before init
     * continues. It is then repeated on a timer. GUM additionally starts an audit-log watcher for
     * this storage.
     */
    private void initDkc(RipManagerContext rip,RipEnvironment env,RmiInfo rmiInfo) throws RipException {
        Assert.check(rmiInfo != null);
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        TemporaryInformationController.createInstance(env);
        if (productType.isOnSVP() || productType.isOnGUM()) {
            final StorageSeries series = env.getStorageSeries();
            final int restPort = env.getRestEnv().getRestPort();
            final String discoveryIp = env.getRmiApiEnv().getRmiDiscoveryIp();
            final int serialNumber = env.getSerialNumber();
            final int rmiPort = rmiInfo.getRmiPort();
            UpdateStorageDeviceListTask task = new UpdateStorageDeviceListTask(
                    rip, series, restPort, discoveryIp, serialNumber, rmiPort);
            task.run();
            // The timer is created as a daemon, so its thread does not keep the JVM alive on
            // shutdown.
            final Timer timer = new Timer(true);
            int interval = env.getRestEnv().getStorageDeviceListInterval();

            // The interval from RestEnv is in seconds and serves as both first delay and period;
            // multiplying by 1000L does the arithmetic in long. For example, an interval of 60
            // gives 60000 ms, so the first scheduled run comes one minute after the synchronous
            // run above.
            timer.schedule(task, interval * 1000L, interval * 1000L);
            // Starting audit log polling
            if(productType.isOnGUM()) {
               // The model string is the StorageSeries enum name, compared below against the
               // literal names R900 and HM850.
               String model =  env.getStorageSeries().name();
               String serial = String.valueOf(env.getSerialNumber()) ;
               // The serial is rewritten only for R900 or HM850 when it has exactly six digits and
               // starts with 5. For example, 512345 qualifies and is replaced by
               // editSerialNumberFromRaidManager's result for StorageModel.R900, the model used
               // for both series. 412345, or a five-digit serial, is passed on unchanged.
               if((model.equals("R900") || model.equals("HM850")) && serial.length() == 6 && serial.startsWith("5")){
                    serial=String.valueOf(StorageModelUtil.editSerialNumberFromRaidManager(StorageModel.R900, env.getSerialNumber()));
               }
               
               AuditLogWatcherTask auditLogReader = new AuditLogWatcherTask(model, serial, env.getMqEnv());
               auditLogReader.start();
            }
        }
    }

    /**
     * Pools RAID manager connections through the domain context; initDomain calls this only
     * outside non-root mode.
     */
    private void initRaidManager(RipManagerContext context) throws RipException {
        context.getRaidManagerCtrl().pool();
    }

    /**
     * Returns the RMI port and, for SVP-hosted types, blocks until the RMI server answers or a
     * deadline passes. HCS_REST and PLATFORM_REST_GUM return port -1 without contacting anything.
     * PLATFORM_REST_MAPP maps an undetermined series to HM850 for the check. PLATFORM_REST_SVP
     * proceeds unchanged, and any other product type fails through Assert.unsupported().
     */
    private RmiInfo initRmiApi(RipManagerContext context, RipEnvironment env) throws RipException {
    	final int ATTEMPT_INTERVAL = 30 * 1000; // millisecond
        StorageSeries series = env.getStorageSeries();
        RmiInfo rmiInfo = new RmiInfo(-1);
       
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        switch (productType) {
        case HCS_REST:
    		return rmiInfo;
        case PLATFORM_REST_GUM:
        	return rmiInfo;
        case PLATFORM_REST_MAPP:
            if (StorageSeries.INDETERMINATION == series) {
                series = StorageSeries.HM850;
            }
			break;
        case PLATFORM_REST_SVP:
			break;
		default:
			throw Assert.unsupported();
        }
        
        // The port is stored in rmiInfo before any connection attempt, so every later return,
        // including the debug shortcut, reports it.
        final int rmiPort = RmiUtils.getRMIPublicPort(productType);
        final String svpIp = SvpUtil.getSvpIp();
        // The deadline is an absolute wall-clock time: now plus the configured server wait time
        // converted from seconds to milliseconds.
        final long timeout = System.currentTimeMillis() + env.getRmiApiEnv().getServerWaitTime() * 1000;
        rmiInfo.setRmiPort(rmiPort);
          
        AccessInfo info = new AccessInfo(svpIp, rmiPort, null, null);
        // lastError is declared in the loop header, so it survives across iterations and holds the
        // most recent RmiInvocationException when the loop gives up. The loop is left only by a
        // return or the throw at its end.
        for (RipException lastError = null; ;) { 
            try {
            	CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
                // In automation debug mode the RMI server is never contacted; the port is returned
                // at once.
                if (holder.getEnv().isDebugModeForAutomation()) {
                    return rmiInfo;
                } 
                
                // Only RmiInvocationException is retried. Any other RipException from the check
                // propagates out of initRmiApi immediately.
                context.getRmiApiCtrl().checkRmiServer(series, info);
                return rmiInfo;
            } catch (RmiInvocationException e) {
            	LogMsg msg = RipMessage.get().
            			TRACE_DMN_RMI_SERVER_UP_WAIT(e.getLocalizedMessage());
            	logger.putTrace("initRmiApi", msg);
                lastError = e;

                // an interrupted wait gives up immediately
                boolean interrupted = false;
                try {
                	Thread.sleep(ATTEMPT_INTERVAL);
                } catch (InterruptedException interruptedError) {
                    interrupted = true;
                }

                // continue skips the throw and retries. Falling through happens only after an
                // interrupted sleep or once the deadline has passed.
                if (!interrupted && System.currentTimeMillis() < timeout) {
                    continue;
                }
            } 
            // The timeout message embeds the last RMI failure's stack trace, and the same
            // exception becomes the RipException's cause.
            LogMsg msg = RipMessage.get().
            		DMN_RMI_SERVER_UP_WAIT_TIMEOUT(ExceptionUtils.getStackTrace(lastError));
            throw new RipException(msg, lastError);
        }
    }

    /**
     * Creates the storage permission store from the domain context and immediately stores its
     * data; destroy later closes the same singleton.
     */
    private void initStorageUser() throws RipException {
        StoragePermissionStore permissionStore = StoragePermissionStore.createInstance(this.ripManager.getContext());
        permissionStore.store();
    }

    /**
     * Feeds GumManager the storage record for this local device. It first looks up a persisted
     * StorageEntity by serial number and the Local DKC type. A database error is logged and
     * treated like a missing row, so the fallback below is used instead of aborting init. The
     * accessor is closed by try-with-resources either way.
     */
    private void initGumConnectionManager(RipEnvironment ripEnv, RmiInfo rmiInfo) {
        final String METHOD_NAME = "initGumConnectionManager";

        StorageEntity storage = null;
        try (EntityAccessor<StorageEntity> ea =
            this.ripManager.getContext().getDbCtrl().openAccessor(StorageEntity.class)) {
            storage = ea.findFirst("where serial_number = ? and dkc_type = ?",
                    ripEnv.getSerialNumber(), DkcType.Local.name());
        } catch (DbException ex) {
			String stackTrace = ExceptionUtils.getStackTrace(ex);
        	logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }

        if (storage == null) {
            storage = new StorageEntity();
            storage.setUk(-1L);
            storage.setDkcType(DkcType.Local);
            storage.setModel(StorageModelUtil.findBySeries(ripEnv.getStorageSeries()));
            storage.setSerialNumber(ripEnv.getSerialNumber());
            storage.setDevId(StorageModelUtil.createStorageDeviceID(storage.getModel(), storage.getSerialNumber()));
            storage.setSvpIp(SvpUtil.getSvpIp());
            storage.setMappWebServerHttpsPort(null);
            storage.setGum1Ip(null);
            storage.setGum2Ip(null);
            storage.setVcmd1Ip(null);
            storage.setVcmd2Ip(null);
            storage.setVcmd1Port(31001);
            storage.setVcmd2Port(31001);
            storage.setProxy1Ip(null);
            storage.setProxy1Port(0);
            storage.setProxy2Ip(null);
            storage.setProxy2Port(0);
            storage.setProxy3Ip(null);
            storage.setProxy3Port(0);
            storage.setCommunicationMode1(CommunicationModeEnum.LANCONNECTIONMODE.name());
            storage.setCommunicationMode2(null);
            storage.setRestIp(SvpUtil.getRestIp());
            storage.setRestUserSetIp(null);
            storage.setRestPort(ripEnv.getRestEnv().getRestPort());
            try {
                // If the vendor type cannot be determined for the SVP, a fixed VendorType constant
                // is used so the record is still complete.
                storage.setVendorType(VendorTypeUtil.getVendorTypeForSVP());
            } catch (RipException e) {
                storage.setVendorType(VendorType.HITACHI_OVERSEA);
            }
            // Carries the port obtained from initRmiApi, or -1 when RMI was unavailable or
            // skipped.
            storage.setRmiPort(rmiInfo.getRmiPort());
            storage.setStorageUserId(null);
            storage.setStorageUserPassword(null);
            storage.setLicensePPIds(null);
            storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
            storage.setCipherPath(CipherPath.PROXY.getDisplayName());
            storage.setCipherProxyMode(null);
            storage.setSubscriberMode(null);
            storage.setTargetCtl(null);
            storage.setCooperatingSvpIp(null);
            storage.setCooperatingMappWebServerHttpsPort(null);
        }

        // GumManager must be initialised with the record before getInstance is used for listener
        // registration.
        GumManager.initialize(storage);

        GumManager instance = GumManager.getInstance();
        instance.registerListener(new GumSessionCloseListener());
        // Two listeners are registered: one that reacts to GUM session closure, and the shared
        // RAID manager listener singleton.
        instance.registerListener(RaidManagerListener.getInstance());
    }

    /**
     * Builds the REST layer. The user and lock controllers are created first, because initRestUser
     * and the handlers use them. The JAXB context is created from the data models collected while
     * handlers register, so it binds only types registered before that point. JAXB and
     * validation-rule failures are wrapped in a RipException carrying TOP_INIT_FAILED. Session
     * restore never fails init, and HCS_REST gets extra cipher-proxy and storage-time setup.
     */
    public void initRestApi(ServletContext context, RestEnv restEnv) throws RipException {
        this.initRestCtrl();
        this.initRestUser();

        RestHandlerHolder handler = this.registerRestHandler();
        this.registerProxyHandler();

        JAXBContext jaxb;
        try {
            // handler.getDataModels() supplies the classes JAXB can marshal. A handler registered
            // after this line would have its models missing from the context.
            jaxb = JAXBContext.newInstance(handler.getDataModels());
        } catch (JAXBException e) {
            LogMsg msg = RipMessage.get().TOP_INIT_FAILED();
            throw new RipException(msg, e);
        }

        RestConfig config = new RestConfig();
        config.setContext(jaxb);
        config.setRestEnv(restEnv);
        // RestConfigHolder is initialised with the JAXB context and REST environment before any
        // user session is restored or validation rules are registered.
        RestConfigHolder.init(config);

        restoreUserSession();

        XmlValidationRuleHolder ruleHolder = XmlValidationRuleHolder.getInstance();
        try {
            ruleHolder.registerRules();
        } catch (RestException e) {
            LogMsg msg = RipMessage.get().TOP_INIT_FAILED();
            throw new RipException(msg, e);
        }
        
        // Only HCS_REST enables cipher proxy mode and creates a StorageTimeController.
        if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.HCS_REST) {
            InitializeCipherProxyMode.enableCipherProxyMode(this.ripManager.getContext());
            StorageTimeController.createInstance(restEnv, this.ripManager.getContext());
            // createInstance may leave the instance null, so initMap runs only when an instance
            // exists; stopRegularProcess checks the same condition.
            if (StorageTimeController.getInstance() != null) {
                StorageTimeController.getInstance().initMap(this.ripManager.getContext());
            }
        }
    }

    /**
     * Restores persisted user sessions only on PLATFORM_REST_GUM with an HM850 or HM900 series.
     * UserSessionKeeper is initialised before SessionInitializer restores sessions for this serial
     * number. Every Throwable is caught and logged, so a restore failure never stops startup
     * despite the declared RipException.
     */
    private void restoreUserSession() throws RipException {
        try {
            StorageSeries series = this.ripManager.getContext().getEnv().getStorageSeries();
            int serial = this.ripManager.getContext().getEnv().getSerialNumber();

            ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

            if (analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)
                && analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM850, StorageSeries.HM900)) {
                UserSessionKeeper.getInstance().init(this.ripManager.getContext().getEnv());
                SessionInitializer.getInstance().restoreUserSession(this.ripManager.getContext(), serial);
            }
        } catch (Throwable th) {
			logger.put("restoreUserSession", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(th)));
        }
    }

    /**
     * Creates the two process-wide controllers from the domain context and logs a trace entry
     * before each. Both must exist before initRestUser and before handlers that look them up.
     */
    private void initRestCtrl() {
        final String METHOD_NAME = "initRestCtrl";

        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("RestUserController"));

        RestUserController.createUserController(this.ripManager.getContext());
        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("LockController"));
        LockController.createInstance(this.ripManager.getContext());
    }

    /**
     * Uses the controller created in initRestCtrl to resolve logged-in users left dangling from an
     * earlier run.
     */
    private void initRestUser() throws RipException {
        RestUserController userCtrl = RestUserController.getInstance();
        userCtrl.resolveDanglingLoggedInUser();
    }

    /**
     * Fills the RestHandlerHolder singleton and returns it so initRestApi can collect its data
     * models. The shared error, link and collection types come first, and every handler is
     * constructed with the same domain context. Object handlers, service handlers and
     * configuration handlers go to separate registration methods. Handlers added here contribute
     * to the JAXB context only because this method runs before it is built.
     */
    private RestHandlerHolder registerRestHandler() {
        RipManagerContext rip = this.ripManager.getContext();
        RestHandlerHolder handler = RestHandlerHolder.getInstance();
        handler.registerType(RestError.class);
        handler.registerType(AtomLink.class);
        handler.registerType(ResourceCollection.class);

        handler.registerObjectHandler(new RemoteStorageHandler(rip));
        handler.registerObjectHandler(new LdevHandler(rip));
        handler.registerObjectHandler(new PoolHandler(rip));
        handler.registerObjectHandler(new PortHandler(rip));
        handler.registerObjectHandler(new LocalCopyGroupHandler(rip));
        handler.registerObjectHandler(new LocalCopyPairHandler(rip));
        handler.registerObjectHandler(new LocalReplicationHandler(rip));
        handler.registerObjectHandler(new RemoteCopyGroupHandler(rip));
        handler.registerObjectHandler(new RemoteCopyPairHandler(rip));
        handler.registerObjectHandler(new RemoteReplicationHandler(rip));
        handler.registerObjectHandler(new SnapShotHandler(rip));
        handler.registerObjectHandler(new SnapshotReplicationHandler(rip));
        handler.registerObjectHandler(new SnapShotGroupHandler(rip));
        handler.registerObjectHandler(new ResourceGroupHandler(rip));
        handler.registerObjectHandler(new JobHandler(rip));
        handler.registerObjectHandler(new HostGroupHandler(rip));
        handler.registerObjectHandler(new LunHandler(rip));
        handler.registerObjectHandler(new HbaWwnHandler(rip));
        handler.registerObjectHandler(new HbaIscsiHandler(rip));
        handler.registerObjectHandler(new ChapUserHandler(rip));
        handler.registerObjectHandler(new JournalHandler(rip));
        handler.registerObjectHandler(new ParityGroupHandler(rip));
        handler.registerObjectHandler(new ExternalParityGroupHandler(rip));
        handler.registerObjectHandler(new RmicliInstanceHandler(rip));
        handler.registerObjectHandler(new RemotePathGroupHandler(rip));
        handler.registerObjectHandler(new RemotePathIscsiHandler(rip));
        handler.registerObjectHandler(new SessionHandler(rip));
        handler.registerObjectHandler(new UserHandler(rip));
        handler.registerObjectHandler(new LocalStorageDeviceHandler(rip));
        handler.registerObjectHandler(new UserGroupHandler(rip));
        handler.registerObjectHandler(new ClprHandler(rip));
        handler.registerObjectHandler(new DriveHandler(rip));
        handler.registerObjectHandler(new ChangeNotificationSettingHandler(rip));
        handler.registerObjectHandler(new SpmLdevWwnIscsiHandler(rip));
        handler.registerObjectHandler(new DateTimeHandler(rip));
        handler.registerObjectHandler(new TimeZoneHandler(rip));
        handler.registerObjectHandler(new AuditLogSyslogHandler(rip));
        handler.registerObjectHandler(new LicenseHandler(rip));
        handler.registerObjectHandler(new SnmpHandler(rip));
        handler.registerObjectHandler(new SystemOptionModeHandler(rip));
        handler.registerObjectHandler(new SystemOptionHandler(rip));
        handler.registerObjectHandler(new FcGsHandler(rip));
        handler.registerObjectHandler(new FcGsGatherStatusesHandler(rip));
        handler.registerObjectHandler(new ShortRangeMonitorTimeHandler(rip));
        handler.registerObjectHandler(new LdevRemoteCopyPairHandler(rip));
        handler.registerObjectHandler(new VirtualStorageHandler(rip));
        handler.registerObjectHandler(new ConfigurationInformationHandler(rip));
        handler.registerObjectHandler(new SupportedHostModeHandler(rip));
        handler.registerObjectHandler(new ExternalStorageLunHandler(rip));
        handler.registerObjectHandler(new ExternalStoragePortHandler(rip));
        handler.registerObjectHandler(new ExternalPathGroupHandler(rip));
        handler.registerObjectHandler(new ExternalVolumeHandler(rip));
        handler.registerObjectHandler(new MPHandler(rip));
        handler.registerObjectHandler(new AlertHandler(rip));
        handler.registerObjectHandler(new TotalCapacityHandler(rip));
        handler.registerObjectHandler(new TotalEfficiencyHandler(rip));
        handler.registerObjectHandler(new ComponentHandler(rip));
        handler.registerObjectHandler(new IscsiPortHandler(rip));
        handler.registerObjectHandler(new EncryptionKeyHandler(rip));
        handler.registerObjectHandler(new EncryptionKeyCountHandler(rip));
        handler.registerObjectHandler(new EncryptionSettingsHandler(rip));
        handler.registerObjectHandler(new ChannelBoardHandler(rip));
        handler.registerObjectHandler(new StorageSummaryHandler(rip));
        handler.registerObjectHandler(new AlertEmailHandler(rip));
        handler.registerObjectHandler(new ExtAuthSvrSettingHandler(rip));
        // For Qos monitor
        handler.registerObjectHandler(new QosMonitorLdevHandler(rip));
        handler.registerObjectHandler(new SimpleCopyGroupHandler(rip));
        handler.registerObjectHandler(new SimpleDeviceGroupHandler(rip));

        handler.registerObjectHandler(new RemoteRestCliHandler(rip));
        handler.registerObjectHandler(new RemoteRestInstanceHandler(rip));

        handler.registerObjectHandler(new PrivateNotificationHandler(rip));
        handler.registerObjectHandler(new RelationalEntityHandler(rip));

        handler.registerObjectHandler(new PrivateLoginHandler(rip));
        handler.registerObjectHandler(new PrivateLocalAuthenticationHandler(rip));

        handler.registerObjectHandler(new ServerLockHandler(rip));
        handler.registerObjectHandler(new PrivateLocalAuthenticationHandler(rip));
        handler.registerObjectHandler(new PrivatePollingHandler(rip));
        handler.registerObjectHandler(new PrivateChangeStorageDeviceListSecretHandler(rip));
        handler.registerObjectHandler(new PrivateRemoteCopyGroupHandler(rip));

        // Service-style handlers are registered through a separate method from object handlers;
        // RmicliInstanceHandler appears in both groups.
        handler.registerServiceHandler(new CommunicationModeHandler(rip));
        handler.registerServiceHandler(new RmicliInstanceHandler(rip));

        handler.registerServiceHandler(new ResourceGroupServiceHandler(rip));
        handler.registerServiceHandler(new SnapShotTreeHandler(rip));
        handler.registerServiceHandler(new LunServiceHandler(rip));
        handler.registerServiceHandler(new StorageCacheServiceHandler(rip));

        // Version and server-time handlers use the configuration registration path.
        handler.registerConfigurationHandler(new VersionHandler(rip));
        handler.registerConfigurationHandler(new ServerTimeHandler(rip));

        // For Realtime monitor
        handler.registerObjectHandler(new ShortRangeMonitorSettingHandler(rip));
        handler.registerObjectHandler(new RealTimeMonitorLdevHandler(rip));
        handler.registerObjectHandler(new RealTimeMonitorPortIoHandler(rip));
        handler.registerObjectHandler(new RealTimeMonitorPortErrorHandler(rip));
        handler.registerObjectHandler(new RealTimeMonitorMpHandler(rip));
        handler.registerObjectHandler(new RealTimeMonitorClprHandler(rip));

        return handler;
    }

    /**
     * Registers the single proxy handler under the key "simple", built with the domain context.
     */
    private ProxyHandlerHolder registerProxyHandler() {
        RipManagerContext ripContext = this.ripManager.getContext();
        ProxyHandlerHolder holder = ProxyHandlerHolder.getInstance();
        holder.registerHandler("simple", new SalamanderProxyHandler(ripContext));
        
        return holder;
    }

    /**
     * Instantiates every enabled external package and then calls init on each. Construction for
     * all packages finishes before any init runs. destroy closes the packages first through
     * closeExternalPackage.
     */
    private void initExternalPackage() throws RipException {
        Assert.check(this.ripManager.getContext() != null);
        this.registerExternalPackage(this.ripManager.getContext());
        for (IExternalManager iExternalManager : externalManagerMap.values()){
            iExternalManager.init();
        }
    }

    /**
     * Each ExternalPackageDef enabled for the current environment is loaded by class name through
     * ReflectionUtil. When the definition names an instantiation method, that method is invoked
     * with a null target, which only works for a static method taking a RipManagerContext.
     * Otherwise the class's RipManagerContext constructor is used. The result is cast to
     * IExternalManager and stored under its definition, so each definition maps to one manager.
     */
    private void registerExternalPackage(RipManagerContext ripContext){
        for (ExternalPackageDef externalDef : ExternalPackageDef.values()) {
             if (externalDef.isEnable(ripContext.getEnv())) {
                 IExternalManager externalManager = null;
                 Class<?> managerClass = ReflectionUtil.forName(externalDef.getManagerClassName());
                 String instantiateMethodName = externalDef.getInstantiateMethodName();
                 if(instantiateMethodName != null){
                     Method method = ReflectionUtil.getMethod(managerClass, instantiateMethodName, RipManagerContext.class);
                     externalManager = (IExternalManager) ReflectionUtil.invoke(method, null, ripContext);
                 } else{
                     Constructor<?> constructor = ReflectionUtil.getConstructor(managerClass, RipManagerContext.class);
                     externalManager = (IExternalManager) ReflectionUtil.newInstance(constructor, ripContext);
                 }
                 externalManagerMap.put(externalDef, externalManager);
             }
        }
    }

    /**
     * Closes every manager in externalManagerMap; if init failed before registration, the map is
     * empty and nothing is closed.
     */
    private void closeExternalPackage(){
        for (IExternalManager iExternalManager : externalManagerMap.values()){
            iExternalManager.close();
        }
    }

    /**
     * Starts the change-notification side for this product type: HCS_REST acts as subscriber,
     * while the three platform types act as publisher. Any Throwable is logged at debug level and
     * swallowed, so a messaging failure leaves the service running without notifications.
     */
    private void initMqClient() {
        try {
            ProductType pType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
            if (pType == ProductType.HCS_REST) {
                SubscriberController.getInstance().init(this.ripManager.getContext());
            } else if (isPublishingCapableAndEnabled(pType)) {
                PublisherController.getInstance().init(this.ripManager.getContext());
            }
        } catch (Throwable t) {
			LogMsg msg = RipMessage.get().TRACE_DEBUG("Failed to start change-notification function. Trace : ["+t.getMessage()+"]");
	        logger.put("initMqClient", msg);
        }
    }

    /**
     * Mirrors initMqClient's choice so the same controller is closed. Unlike initMqClient, an
     * exception here is not caught and would propagate out of destroy.
     */
    private void closeMqClient(RipManagerContext context) {
        ProductType pType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        if (pType == ProductType.HCS_REST) {
            SubscriberController.getInstance().close();
        } else if (isPublishingCapableAndEnabled(pType)) {
            // close publisher
            PublisherController.getInstance().close();
        }
    }

    /**
     * True exactly for the MAPP, SVP and GUM platform product types. HCS_REST is tested first by
     * both callers, so the subscriber and publisher branches never both apply.
     */
    private boolean isPublishingCapableAndEnabled(ProductType pType) {
        return pType == ProductType.PLATFORM_REST_MAPP || pType == ProductType.PLATFORM_REST_SVP || pType == ProductType.PLATFORM_REST_GUM;
    }

    /**
     * Creates the periodic process controller and starts processes for all storages; initImpl
     * calls this last, after the "RipManager" attribute is set.
     */
    private void startRegularProcess() throws RipException {
        PeriodicProcessController.createPeriodicProcessController().startAllStorageProcess(
            this.ripManager.getContext());
    }

    /**
     * Stops the background work started during init. The cleaning-storage holder, periodic
     * processes and temporary-information cleaning are stopped unconditionally. Storage-time
     * fixing is stopped only when a StorageTimeController exists, which is only on HCS_REST.
     */
    private void stopRegularProcess(RipManagerContext rip) {
        CleaningStorageHolder.close();
        PeriodicProcessController.getInstance().stopAllStorageProcess();
        TemporaryInformationController.getInstance().stopCleaning();
        if (StorageTimeController.getInstance() != null) {
            StorageTimeController.getInstance().stopFixing();
        }
    }
}
