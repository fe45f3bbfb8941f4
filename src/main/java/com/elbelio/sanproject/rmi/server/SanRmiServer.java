/*
 * Starts the process supervisor's RMI server and keeps its whole runtime state in static fields
 * that startServer fills and that the getters and stopServer read. Startup reads the settings,
 * creates the loggers and resolves the registry host and ports. It then creates an SSL public
 * registry, obtains a private registry reference and binds a remote object into each under
 * BINDNAME. Next it loads definition data, prepares the general parameter and starts the
 * subprocesses. Losing one registry side is tolerated, and startup fails only when both registries
 * or both remote objects are unavailable. A shutdown hook registered in main calls stopServer on
 * exit.
 */
package com.elbelio.sanproject.rmi.server;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanDataInternalUtility;
import com.elbelio.sanproject.rmi.server.managers.SanSubProcessManager;
import com.elbelio.sanproject.rmi.ssl.SanSSLClientSocketFactory;
import com.elbelio.sanproject.rmi.ssl.SanSSLServerSocketFactory;
import com.elbelio.sanproject.util.SanLogger;
import com.elbelio.sanproject.util.SanProcess;
import com.elbelio.sanproject.util.SanProcessUtility;
import com.elbelio.sanproject.util.SanProperties;
import com.elbelio.sanproject.util.SanTRLog;

import java.io.File;
import java.io.IOException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.logging.Logger;

import javax.net.ssl.SSLException;

/**
 * プロセス スーパバイザー RMIサーバのメインクラス
 */
public class SanRmiServer {
    /** RMI登録用のバインド名 */
    public static final String BINDNAME = "com.elbelio.sanproject.rmi.supervisor.rmiserver";

    /**
     * デフォルトコンストラクタ<BR>
     * PRIVATEに指定することで外部からのオブジェクト生成を抑止している
     */
    private SanRmiServer() {
    }

    /** 設定ファイル */
    public static final String SETTING_PROPERTIES_FILE = "cnf" + File.separator + "setting.properties";
    /** 設定ファイル(デフォルト) */
    public static final String SETTING_PROPERTIES_FILE_DEFAULT = "cnf"
            + File.separator + "default" + File.separator + "setting.properties";

    /** コマンドフォーマット：Java実行コマンド */
    public static final String KEY_COMMAND_JAVA = "com.elbelio.sanproject.command.java";
    /** コマンドフォーマット：メインクラス */
    public static final String KEY_COMMAND_CLASS = "com.elbelio.sanproject.command.class";
    /** コマンドフォーマット：クラスパス */
    public static final String KEY_COMMAND_CLASSPATH = "com.elbelio.sanproject.command.cp";
    /** コマンドフォーマット：第1引数 */
    public static final String KEY_COMMAND_PROCESS_PARAM1 = "com.elbelio.sanproject.command.param1";

    /** プロセス起動指示 */
    public static final String KEY_PROCESS_STARTUP = "com.elbelio.sanproject.process.startup";
    /** バージョンアップ中フラグ */
    public static final String KEY_PROCESS_UPGRADING = "com.elbelio.sanproject.process.upgrading";

    /** セキュリティ・ポリシー */
    public static final String KEY_SECURITY_POLICY = "java.security.policy";

    /** 作業ディレクトリ(カレントディレクトリの2階層上) */
    public static final String WORK_DIR = ".." + File.separator + "..";
    /** dkcmanディレクトリ */
    public static final String DKCMAN_DIR = WORK_DIR + File.separator
            + "supervisor" + File.separator + 
            "dkcman";
    /** env.propertiesファイル */
    public static final String ENV_PROPERTIES_FILE =
            DKCMAN_DIR + File.separator + "cnf" + File.separator + "env.properties";
    /** getMappPortNo.batファイル */
    public static final String GETMAPPPORTNOBAT_FILE =
            WORK_DIR + File.separator + "supervisor" + File.separator
            + "portmanager" + File.separator
            + "getMappPortNo.bat";
    /** mappinisetフォルダ */
    private static final String MAPPINISET_PATH = WORK_DIR
            + File.separator + "supervisor" + File.separator + "mappiniset";
    /** SSL設定のあるディレクトリ */
    private static final String SSL_CONFIG_DIR_PATH = MAPPINISET_PATH
            + File.separator + "MpSsl";

    /** レジストリ接続先のホスト */
    public static final String KEY_RMIREGISTRY_HOST = "com.elbelio.sanproject.registry.host";
    /** レジストリ接続先のポート番号(プライベート) */
    public static final String KEY_RMIREGISTRY_PRIVATEPORT = "com.elbelio.sanproject.registry.privateport";
    /** レジストリ接続先のポート番号(パブリック) */
    public static final String KEY_RMIREGISTRY_PUBLICPORT = "com.elbelio.sanproject.registry.publicport";

    /** ログディレクトリ */
    public static final String LOG_DIR = "log";
    /** ログファイル名(rmiserver用) */
    public static final String LOG_FILE = "rmiserver";
    /** デバッグモード時に定義データを読み込むディレクトリ名 */
    public static final String DIRNAME_DATA = "define_data";
    /** デバッグモード時にインタフェース定義を読み込むディレクトリ名 */
    public static final String DIRNAME_INTERFACE = "define_interface";
    /** ライブラリディレクトリ名 */
    public static final String DIRNAME_LIB = "lib";
    /** デバッグ用ディレクトリ名 */
    public static final String DIRNAME_DEBUG = "debug";
    /** 定義ファイルのデバッグモード有効/無効 */
    public static final String KEY_DEFINE_DEBUG = "com.elbelio.sanproject.define.debug";
    /** ポート番号を取得するマッピングポートファイルのキー */
    public static final String KEY_MAPPPORT_RMIREGISTRY_PUBLICPORT = "RMIIFRegist";

    /** 状態遷移 */
    protected static int status = 0;

    /**
     * RMIサーバ状態参照処理<br>
     * 起動処理後、本クラスのクライアント側が正常起動完了したと判断するための関数である<br>
     * 正常に起動完了した場合は1を戻す
     * @return 実行ステータスコード
     */
    public static int getStatus() {
        // Values set by startServer: 0 before it runs, 2 while it runs, 1 when startup completed,
        // 4 on a fatal failure, and 5 when the general parameter is missing or could not be
        // prepared.
        return status;
    }

    /** サーバ名 */
    protected static String processName = null;

    /**
     * サーバ名参照処理<br>
     * 起動処理で設定されたサーバ名(バインド名)を戻す<br>
     * 設定されていなければ null を戻す
     * @return サーバ名
     */
    public static String getProcessName() {
        // startServer sets this to BINDNAME, and stopServer unbinds that same name from both
        // registries.
        return processName;
    }

    /** 設定プロパティ */
    protected static SanProperties settingProperties = null;

    /**
     * 設定プロパティ参照処理<br>
     * setting.properties の読み込みが完了していない場合は null を戻す
     * @return 設定プロパティ
     */
    public static SanProperties getSettingProperties() {
        // Holds the merged result of readSettingProperties; startServer then adds the registry
        // host and ports to it and writes it back.
        return settingProperties;
    }

    /** 環境プロパティ */
    protected static SanProperties envProperties = null;

    /**
     * 環境プロパティ参照処理<br>
     * env.properties の読み込みが完了していない場合は null を戻す
     * @return 環境プロパティ
     */
    public static SanProperties getEnvProperties() {
        // Assigned only when env.properties exists, so it stays null on that startup failure path.
        return envProperties;
    }

    /** 公開レジストリ */
    protected static Registry publicRegistry = null;
    /** 公開レジストリ取得処理 */
    public static Registry getPublicRegistry() {
        // Stays null if registry creation fails, and is reset to null if the public remote object
        // cannot be set up on it.
        return publicRegistry;
    }
    /** 非公開レジストリ */
    protected static Registry privateRegistry = null;
    /** 非公開レジストリ取得処理 */
    public static Registry getPrivateRegistry() {
        // LocateRegistry.getRegistry only builds a reference, so an unreachable registry usually
        // shows up at rebind, whose failure resets this field to null.
        return privateRegistry;
    }
    /** 公開リモートオブジェクト */
    protected static SanRemoteObject publicRobj = null;
    /** 公開リモートオブジェクト */
    public static SanRemoteObject getPublicRemoteObject(){
        // Null when the public side could not be prepared; the failure path unexports it before
        // clearing it.
        return publicRobj ;
    }
    /** 非公開リモートオブジェクト */
    protected static SanRemoteObject privateRobj = null;
    /** 非公開リモートオブジェクト */
    public static SanRemoteObject getPrivateRemoteObject() {
        // Null when the private side could not be prepared; startServer falls back to it for the
        // general parameter only when the public object is null.
        return privateRobj;
    }

    /** サブプロセス */
    protected static SanProcess process = null;

    /** ロガー */
    protected static Logger logger = null;

    /**
     * ロガー参照処理<br>
     * RMIサーバ起動処理中は、RMIサーバロガーのインスタンスが設定されて<br>
     * いなければ null を戻す<br>
     * RMIサーバ起動処理完了後は、必ずRMIサーバロガーのインスタンスを戻す
     * @return ロガー
     */
    public static Logger getLogger() {
        // Stays null until startServer creates it, which is why main null-checks it before logging
        // an exception.
        return logger;
    }

    /**
     * 共通定義データ
     */
    protected static SanData generalParameter = null;

    /**
     * @return 共通定義データ
     */
    public static SanData getGeneralParameter() {
        // Hands out generalParameter.clone() instead of the stored instance, and null before
        // startup has loaded it or when loading produced none.
        if (null != generalParameter) {
            return generalParameter.clone();
        }
        else {
            return null;
        }
    }

    /**
     * サブプロセスマネージャ
     */
    protected static SanSubProcessManager subprocessManager = null;

    /**
     * @return サブプロセスマネージャ
     */
    public static SanSubProcessManager getSubprocessManager() {
        // Only startJob assigns this, and only when status is 1, so it stays null after a startup
        // that ended with status 4 or 5.
        return subprocessManager; 
    }

    /**
     * startServer assigns a SanSSLClientSocketFactory before creating the public registry and
     * replaces it with a new one when building the public remote object.
     */
    protected static RMIClientSocketFactory cFact = null;
    public static RMIClientSocketFactory getRMIClientSocketFactory() {
        return cFact;
    }
    /**
     * Server-side counterpart of cFact, built from the SSL configuration directory and replaced in
     * the same two places.
     */
    protected static RMIServerSocketFactory sFact = null;
    public static RMIServerSocketFactory getRMIServerSocketFactory() {
        return sFact;
    }

    /**
     * メインメソッド
     * @param arg 引数
     */
    public static void main(String[] arg) {
        try {
            // The hook is registered before startup so stopServer also runs when startup stopped
            // halfway; stopServer null-checks each field it touches.
            Runtime.getRuntime().addShutdownHook( new Thread() { public void run() { 
                stopServer();
            }});
            // setting.properties を読込み、rmiサーバを起動
            if (startServer() == false) {
                // A false result just ends main; startServer has already logged the reason and set
                // status to 4.
                return;
            }
        } catch (Exception e) {
            // logger can still be null here if the exception came from readSettingProperties or
            // from creating the logger itself.
            if (null != logger) {
                logger.severe(SanLogger.getStackTrace(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * サーバ起動処理<br>
     * setting.properties を読み込み、 <br>
     * レジストリの設定できれば true を戻す
     * @return サーバ起動処理結果
     * @exception SecurityException
     *                ロガーの作成に失敗したときに発生
     * @exception IOException
     *                ロガーの作成に失敗したときに発生
     */
    public static boolean startServer() throws SecurityException, IOException {
        // 起動処理中
        status = 2;
        // Cleared by every degradation (fallback public port, failed registry, failed remote
        // object); at the end it chooses between the ready and warning trace entries.
        boolean createRegistryOK = true;
        // On the first call the logger is still null at this point and is passed to SanTRLog as it
        // is.
        SanTRLog.write(logger, SanTRLog.SUPERVISOR_START, new Object[0]);
        processName = BINDNAME;
        // Settings are read before the logger is created because the logger is configured from
        // them; the result may be null.
        settingProperties = readSettingProperties();

        // ログディレクトリのlckファイルを削除
        SanLogger.deleteLckFile(LOG_DIR);

        // The logger is created before the null check below so that a missing setting file can
        // still be logged.
        logger = SanLogger.getLogger(settingProperties,
                processName, LOG_DIR, LOG_FILE);
        logger.info(String.format("start Process : processName=%s", processName));
        logger.info(String.format("loggerName=%s, logdir=%s , logfile=%s",
                processName, LOG_DIR, LOG_FILE));
        logger.info(String.format("java.library.path=%s",
                System.getProperty("java.library.path")));

        if (settingProperties == null) {
            // setting.properties が存在しない場合
            logger.severe("setting.properties doesn't exist !");
            // 停止
            status = 4;
            SanTRLog.write(logger, SanTRLog.SUPERVISOR_FAILED_READ_SETTINGPRO, new Object[0]);
            SanTRLog.write(logger, SanTRLog.SUPERVISOR_START_FAILED, new Object[0]);
            return false;
        } else {
            logger.info(settingProperties.toString());
            for (String key : settingProperties.stringPropertyNames()) {
                // Only keys with a java. or sun. prefix become system properties, for example
                // java.security.policy and the two RMI timeouts logged below; they are set before
                // the security manager and registries are created.
                if(key.startsWith("java.") || key.startsWith("sun.")){
                    System.setProperty(key, settingProperties.getProperty(key));
                }
            }
            logger.info(KEY_SECURITY_POLICY + " = " + System.getProperty(KEY_SECURITY_POLICY));
            logger.info("sun.rmi.transport.connectionTimeout" + " = " + System.getProperty("sun.rmi.transport.connectionTimeout"));
            logger.info("sun.rmi.transport.tcp.handshakeTimeout" + " = " + System.getProperty("sun.rmi.transport.tcp.handshakeTimeout"));
        }

        // レジストリポートの設定 from env.properties
        File file = new File(ENV_PROPERTIES_FILE);
        // Everything that follows needs env.properties; without it startup ends with status 4.
        if (file.exists()) {
            envProperties = new SanProperties(file);
            // The security manager is installed only on this path, after java.security.policy may
            // have been copied from the settings.
            System.setSecurityManager(new RMISecurityManager());

            String host = envProperties
                    .getProperty(KEY_RMIREGISTRY_HOST);

            // 公開レジストリ(publicRegistry)
            String withoutPortmngPublicport = "";
            StringBuffer portBuffer = new StringBuffer("");
            String publicPort;
            // Runs the port lookup batch file with the mapping key. Exit code 0 means the buffered
            // output is used as the public port; any other code falls back to the env.properties
            // value and marks the start as degraded.
            if (SanProcessUtility.execCmd(logger, portBuffer,
                 GETMAPPPORTNOBAT_FILE,
                 new String[]{KEY_MAPPPORT_RMIREGISTRY_PUBLICPORT}
                ) == 0){
                publicPort = portBuffer.toString();
            } else {
                publicPort = envProperties
                        .getProperty(KEY_RMIREGISTRY_PUBLICPORT);
                SanTRLog.write(logger, SanTRLog.SUPERVISOR_USED_DEFAULT_PUBLIC_PORT, new Object[]{publicPort});
                createRegistryOK = false;
            }
            // 非公開レジストリ(privateRegistry)
            String privatePort = envProperties
                    .getProperty(KEY_RMIREGISTRY_PRIVATEPORT);

            settingProperties.setProperty(KEY_RMIREGISTRY_HOST, host);
            // 取得したポートを書き込む
            settingProperties.setProperty(KEY_RMIREGISTRY_PUBLICPORT, publicPort);

            settingProperties.setProperty(KEY_RMIREGISTRY_PRIVATEPORT, privatePort);
            // Writes the resolved host and both ports back through settingProperties, which
            // readSettingProperties pointed at the setting file.
            settingProperties.writeProperties();
            
            try {
                logger.info(String.format("create PublicRegistry : host=%s, port=%s" , host , publicPort));
                // The hostname property is set before any export so that exported stubs carry this
                // host; the failure path resets it to localhost.
                System.setProperty("java.rmi.server.hostname", host);
                cFact = new SanSSLClientSocketFactory();
                sFact = new SanSSLServerSocketFactory(SSL_CONFIG_DIR_PATH, logger);
                // レジストリの作成
                publicRegistry = LocateRegistry.createRegistry(Integer.valueOf(publicPort), cFact, sFact);
            } catch (Exception e) {
                logger.warning("Don't create PublicRegistry !");
                logger.warning(SanLogger.getStackTrace(e));
                System.setProperty("java.rmi.server.hostname", "localhost");
                // isSSLError selects which of the two trace entries is written for the failure.
                if (isSSLError(e)) {
                    SanTRLog.write(logger, SanTRLog.SUPERVISOR_PUBLIC_REGISTRY_SSLERR, new Object[0]);
                } else {
                    SanTRLog.write(logger, SanTRLog.SUPERVISOR_PUBLIC_REGISTRY_NULL, new Object[]{publicPort});
                }
                createRegistryOK = false;
            }

            try {
                logger.info(String.format("get PrivateRegistry : port=%s" , privatePort));
                // Only a port is given, so the reference points at a registry on the local host.
                privateRegistry = LocateRegistry.getRegistry(Integer.valueOf(privatePort));
            } catch (RemoteException e) {
                logger.warning("Don't get PrivateRegistry !");
                logger.warning(SanLogger.getStackTrace(e));
                SanTRLog.write(logger, SanTRLog.SUPERVISOR_PRIVATE_REGISTRY_NULL, new Object[]{privatePort});
                createRegistryOK = false;
            }

            // Startup ends only if both sides failed; with one side available it continues on that
            // side alone.
            if ((publicRegistry == null) && (privateRegistry == null)) {
                // ポートの新規作成・新規取得にどちらも失敗した場合
                logger.severe("(publicRegistry == null) && (privateRegistry == null)");
                status = 4;
                SanTRLog.write(logger, SanTRLog.SUPERVISOR_START_FAILED, new Object[0]);
                return false;
            } else {
                // いずれかは存在する
                // RMI関連クラスのロガーを作成する
                createLoggerOfRmiCommunication();
            
                // Fresh SSL factories are created again here and overwrite cFact and sFact before
                // the public remote object is exported on the public port.
                try {
                    if (null != publicRegistry) {
                        cFact = new SanSSLClientSocketFactory();
                        sFact = new SanSSLServerSocketFactory(SSL_CONFIG_DIR_PATH, logger);
                        // 公開リモートオブジェクトの作成
                        publicRobj = new SanRemoteObject(Integer.valueOf(publicPort), cFact, sFact);
                        logger.info(String.format("publicRegistry.rebind : bindname=%s",
                            BINDNAME));
                        // rebind replaces any existing binding under BINDNAME instead of failing
                        // on a duplicate.
                        publicRegistry.rebind(BINDNAME, publicRobj);
                        // Definitions are loaded after binding, so a failure while reading them
                        // still reaches the catch, which unexports the object and the registry.
                        publicRobj.readDatas();
                        publicRobj.readInterfaces();

                        // Boolean.valueOf returns false for a missing key or any text other than
                        // true (ignoring case), so debug loading is off by default.
                        if (Boolean.valueOf(settingProperties.getProperty(KEY_DEFINE_DEBUG))) {
                            logger.info("Debug Mode");
                            // Debug definitions from the working directory are read after the
                            // regular ones.
                            publicRobj.readDatas(new File(DIRNAME_DATA));
                            publicRobj.readInterfaces(new File(DIRNAME_INTERFACE));
                        }
                    }
                } catch (Exception e) {
                    logger.warning("Failed Public RemoteObject creation !");
                    logger.warning(SanLogger.getStackTrace(e));
                    if (isSSLError(e)) {
                        SanTRLog.write(logger, SanTRLog.SUPERVISOR_PUBLIC_ROBJ_SSLERR, new Object[0]);
                    } else {
                        SanTRLog.write(logger, SanTRLog.SUPERVISOR_PUBLIC_ROBJ_NULL, new Object[]{publicPort});
                    }
                    createRegistryOK = false;
                    // Both the object and the registry this process created are force-unexported,
                    // then nulled so later checks treat the public side as absent.
                    try {
                        if (null != publicRobj) {
                            //強制的にアンエクスポート
                            UnicastRemoteObject.unexportObject(publicRobj, true);
                        }
                        if (null != publicRegistry) {
                            //強制的にアンエクスポート
                            UnicastRemoteObject.unexportObject(publicRegistry, true);
                        }
                    } catch (Exception e2) {
                        logger.warning(SanLogger.getStackTrace(e2));
                    }
                    publicRobj = null;
                    publicRegistry = null;
                }
                try {
                    if (null != privateRegistry) {
                        // 非公開リモートオブジェクトの作成
                        privateRobj = new SanRemoteObject();
                        logger.info(String.format("privateRegistry.rebind : bindname=%s",
                                BINDNAME));
                        privateRegistry.rebind(BINDNAME, privateRobj);
                        privateRobj.readDatas();
                        privateRobj.readInterfaces();

                        if (Boolean.valueOf(settingProperties.getProperty(KEY_DEFINE_DEBUG))) {
                            logger.info("Debug Mode");
                            privateRobj.readDatas(new File(DIRNAME_DATA));
                            privateRobj.readInterfaces(new File(DIRNAME_INTERFACE));
                        }
                    }
                } catch (Exception e) {
                    logger.warning("Failed Private RemoteObject creation !");
                    logger.warning(SanLogger.getStackTrace(e));
                    SanTRLog.write(logger, SanTRLog.SUPERVISOR_PRIVATE_ROBJ_NULL, new Object[]{privatePort});
                    createRegistryOK = false;
                    // Only the remote object is unexported here; privateRegistry is a reference
                    // obtained by getRegistry, so it is just dropped.
                    try {
                        if (null != privateRobj) {
                            //強制的にアンエクスポート
                            UnicastRemoteObject.unexportObject(privateRobj, true);
                        }
                    } catch (Exception e2) {
                        logger.warning(SanLogger.getStackTrace(e2));
                    }
                    privateRobj = null;
                    privateRegistry = null;
                }

                // Reaching here with both objects null means both sides failed, which ends startup
                // with status 4.
                if ((publicRobj == null) && (privateRobj == null)) {
                    // 公開／非公開のリモートオブジェクトが準備できなかった場合
                    logger.severe("(publicRobj == null) && (privateRobj == null)");
                    status = 4;
                    SanTRLog.write(logger, SanTRLog.SUPERVISOR_START_FAILED, new Object[0]);
                    return false;
                }

                // 共通定義データ読み込み
                if (publicRobj != null) {
                    // The public object is preferred, and the private one is used only when the
                    // public side failed.
                    generalParameter = publicRobj.getGeneralParameter();
                } else {
                    generalParameter = privateRobj.getGeneralParameter();
                }
                // A missing general parameter does not stop startup; status 5 is kept, and
                // startJob then skips the subprocesses.
                if (null == generalParameter) {
                    // generalParameterの準備が出来なかった場合
                    logger.warning("generalParameter == null");
                    status = 5;
                } else {
                    // Adds ClientInfo.HostName with the registry host and then strips hidden
                    // members; a SanDataException during either step also leaves status 5.
                    try {
                        // クライアントのホスト名を設定
                        generalParameter.newObj("ClientInfo")
                                        .putString("HostName", String.format("%s", host));
                        // 共通定義データから隠しデータメンバを消す
                        // 隠しメンバはクライアント側では参照できなくするためサーバで隠す
                        SanDataInternalUtility.clearHiddenMembersOfGeneralParameter(generalParameter);
                    } catch (SanDataException e) {
                        logger.warning(SanLogger.getStackTrace(e));
                        status = 5;
                    }
                }
                // Only an untouched status of 2 becomes 1; status 5 is left as it is.
                if (status == 2) {
                    // 起動完了
                    status = 1;
                }
                logger.info("RMI Server is starting !" + getMemoryInfo());
                // startJob checks status itself, so it starts subprocesses only after a full
                // startup.
                startJob();
                // Reaching here means at least one side works; the trace shows whether anything
                // was degraded on the way.
                if (createRegistryOK) {
                    SanTRLog.write(logger, SanTRLog.SUPERVISOR_START_READY, new Object[0]);
                } else {
                    SanTRLog.write(logger, SanTRLog.SUPERVISOR_START_WARN, new Object[0]);
                }
            }
        } else {
            // env.properties が存在しない場合
            logger.severe("env.properties doesn't exist !");
            // Fatal, because the registry host and ports all come from env.properties.
            status = 4;
            SanTRLog.write(logger, SanTRLog.SUPERVISOR_FAILED_READ_ENVPRO, new Object[0]);
            SanTRLog.write(logger, SanTRLog.SUPERVISOR_START_FAILED, new Object[0]);
            return false;
        }
        // Also returned for a degraded start or status 5, so callers should check getStatus for
        // full readiness.
        return true;
    }

    /**
     * サーバ停止処理
     */
    public static void stopServer() {
        // Subprocesses are stopped first, then both names are unbound, then the objects and the
        // public registry are unexported; the private registry is remote and is not unexported. A
        // single try block means one exception skips the remaining steps.
        try {
            if (null != subprocessManager) {
                subprocessManager.stopAllServers();
            }
            if (null != publicRegistry) {
                publicRegistry.unbind(processName);
            }
            if (null != privateRegistry) {
                privateRegistry.unbind(processName);
            }
            if (null != publicRobj) {
                UnicastRemoteObject.unexportObject(publicRobj , true);
            }
            if (null != privateRobj) {
                UnicastRemoteObject.unexportObject(privateRobj , true);
            }
            if (null != publicRegistry) {
                UnicastRemoteObject.unexportObject(publicRegistry , true);
            }
            logger.info("RMI Server stopped !");
        } catch (Exception e) {
            logger.warning(SanLogger.getStackTrace(e));
        }
    }

    /**
     * ジョブの開始処理を行う
     */
    protected static void startJob() {
        // Subprocesses start only after full startup (status 1); status 5 or 4 leaves
        // subprocessManager null.
        if (status != 1) {
            return;
        }
        subprocessManager = new SanSubProcessManager();
        // Subprocess properties are read before starting, and startAllServers uses what was read.
        subprocessManager.readSubprocessProperties();
        subprocessManager.startAllServers();
    }

    /**
     * 実行環境(VM)のメモリ使用情報を取得する
     * @return 取得したメモリ状況
     */
    public static String getMemoryInfo() {
        // Used is derived as total minus free; for example total=1000 and free=300 give used=700,
        // while max is the heap limit the VM may grow to.
        Runtime rt = Runtime.getRuntime();
        long ttl = rt.totalMemory();
        long fre = rt.freeMemory();
        long max = rt.maxMemory();
        return String
                .format(
                        "[VM MemorySize{total=%dbyte(s), used=%dbyte(s), free=%dbyte(s), max=%dbyte(s)}]",
                        ttl, ttl - fre, fre, max);
    }

    /**
     * 動作定義ファイルの読み込みを行う
     * @return 読み込んだ動作定義プロパティ
     */
    public static SanProperties readSettingProperties() {
        // Merge rules: if both files exist, the default values are used with only the startup and
        // upgrading keys taken from setting.properties, and the result is written to
        // setting.properties. If only setting.properties exists, it is used as is. If only the
        // default exists, it is copied to setting.properties. If neither exists, null is returned.
        File defaultFile = new File(SETTING_PROPERTIES_FILE_DEFAULT);
        File settingFile = new File(SETTING_PROPERTIES_FILE);
        SanProperties settingProperties = null;
        // default/setting.properties ファイルがあれば読み込む
        if (defaultFile.exists()) {
            settingProperties = new SanProperties(defaultFile);
        }
        // setting.properties ファイルがあれば読み込む
        if (settingFile.exists()) {
            SanProperties currentSettingFileProperties = new SanProperties(settingFile);
            // defaultファイルもある場合は、起動指示とバージョンアップ中フラグのみ引き継ぐ
            if (null != settingProperties) {
                settingProperties.setProperty(KEY_PROCESS_STARTUP,
                        currentSettingFileProperties.getProperty(KEY_PROCESS_STARTUP));
                settingProperties.setProperty(KEY_PROCESS_UPGRADING,
                        currentSettingFileProperties.getProperty(KEY_PROCESS_UPGRADING));
                // setFile redirects the write to setting.properties so the default file is left
                // unchanged.
                settingProperties.setFile(settingFile);
                settingProperties.writeProperties();
            } else {
                // defaultファイルが無い場合はそのまま使う
                settingProperties = currentSettingFileProperties;
            }
        } else {
            // defaultファイルのみ有る場合、
            // それに自身をセットしてsetting.propertiesファイルに設定値を書き込む
            // new Propertyﾌｧｲﾙ だったとき用
            if (null == settingProperties) {
                // Neither file exists, so there is nothing to merge or write.
                return null;
            }
            // Writing the defaults out creates setting.properties for the next start.
            settingProperties.setFile(settingFile);
            settingProperties.writeProperties();
        }
        return settingProperties;
    }

    /**
     * RMI関連ロガーの作成を行う
     * 対象ロガー: sun.rmi.transport.tcp (ログレベル FINEST)
     */
    protected static void createLoggerOfRmiCommunication() {
        // The RMI transport logger gets its own file at FINEST, separate from the server log.
        try {
            String[] targets = new String[]{
                    "sun.rmi.transport.tcp",
            };
            // getSettingProperties is non-null here because startServer calls this only after its
            // null check.
            SanProperties settingPro = getSettingProperties();
            SanProperties property = new SanProperties();
            // Works on a copy so that raising the level to FINEST does not change the shared
            // settings or the server logger.
            settingPro.copyTo(property);
            property.setProperty("com.elbelio.sanproject.util.logging.level" , "FINEST");
            for (String name : targets) {
                // Each target logger writes to a file named after itself inside LOG_DIR.
                SanLogger.getLogger(property, name , LOG_DIR, name);
            }
        } catch (SecurityException e) {
            logger.warning(SanLogger.getStackTrace(e));
        } catch (IOException e) {
            logger.warning(SanLogger.getStackTrace(e));
        }
    }

    /**
     * Counts as an SSL error when e is any IllegalArgumentException, or a RemoteException whose
     * direct cause is an SSLException. Only one cause level is checked, so a RemoteException
     * wrapping an IOException that wraps an SSLException returns false.
     */
    private static boolean isSSLError(Throwable e) {
        boolean isSslError = false;
        if (e instanceof IllegalArgumentException) {
            isSslError = true;
        } else if (e instanceof RemoteException) {
            if (e.getCause() instanceof SSLException) {
                isSslError = true;
            }
        }
        return isSslError;
    }

}
