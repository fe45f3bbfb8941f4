/*
 * Keeps track of child server processes, one for each DKC directory under the working directory,
 * and starts, stops, connects to and watches them, each under a process name made from model and
 * serial number. readSubprocessProperties or addServer registers a directory into subprocesses and
 * puts a null placeholder in subservers. startServer then takes one of two paths: it runs the
 * process, polls the private RMI registry until the child's name is bound and stores the
 * SanRemote, or it hands the start to a status-batch health checker. The three maps subprocesses,
 * subservers and subhealthCheck are shared state that registration, start, stop and the two
 * updateServerStateToStopped cleanups keep in step. Each started server gets a background
 * health-check thread that restarts it through the same start path when it finds it down. A name
 * must be registered before any start, stop or update call, because each of these looks the
 * process up by name and returns early when it is absent.
 */
package com.elbelio.sanproject.rmi.server.managers;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiException;
import com.elbelio.sanproject.rmi.server.SanRmiServer;
import com.elbelio.sanproject.util.SanLogger;
import com.elbelio.sanproject.util.SanProcess;
import com.elbelio.sanproject.util.SanProcessUtility;
import com.elbelio.sanproject.util.SanProperties;
import com.elbelio.sanproject.util.SanStatus;
import com.elbelio.sanproject.util.SanTRLog;

import java.io.File;
import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

/**
 * DKCのサブプロセスを管理するクラスです。
 */
public class SanSubProcessManager {

    // ログファイル名(logディレクトリに出力されます)
    public static final String LOG_FILE = "subprocesses";
    // ヘルスチェックログファイル名(logディレクトリに出力されます)
    public static final String HEALTH_CHECK_LOG_FILE = "healthcheck";

    // property file names
    public static final String FILENAME_DKC_PROPERTIES = "dkc.properties";

    /**
     * Name of the subdirectory inside each DKC directory that holds the server's files. It is also
     * passed to createName, so the names used as map keys and registry names all end up built the
     * same way.
     */
    public static final String DIRNAME_RMISERVER = "rmiserver";
    // DKCに対するstopServerコマンドファイル名を含むパス名
    public static final String STOPSERVERBAT_PATH_SUPERVISOR_TO_DKC =
            SanRmiServer.WORK_DIR + File.separator + "%s"
                    + File.separator + DIRNAME_RMISERVER
                    + File.separator;
    
    // DKCに対するstopServerコマンドファイル名
    public static final String STOPSERVERBAT_FILENAME = "stopServer.bat";

    // DKCに対するstopProcessコマンドファイル名
    public static final String STOPPROCESSBAT_FILENAME = "stopProcess.bat";

    // ロガー
    protected Logger logger = SanRmiServer.getLogger();

    // サブプロセス用ロガー
    protected Logger subprocesslogger;

    // private registryのインスタンスを保存する変数
    protected Registry privateRegistry;

    /**
     * 起動したDKCプロセス起動コマンド(rmiserver.bat)のプロセスインスタンスを保存する変数です。
     * <br>
     */
    protected HashMap<String,SanProcess> subprocesses;

    /**
     * 起動したサブプロセスのrmiserverに接続するSanRemoteオブジェクトを保存する変数です。
     */
    protected HashMap<String,SanRemote> subservers;

    /**
     * 各種ヘルスチェックオブジェクトを保存する変数です。
     */
    protected HashMap<String,HealthCheckDkcServer> subhealthCheck;

    /**
     * ヘルスチェック専用のロガーです。
     */
    protected Logger healthCheckLogger;

    /**
     * SanSubProcessManagerクラスのコンストラクタです。
     */
    public SanSubProcessManager() {

        // If SanLogger.getLogger throws, the field stays null. The error goes to the main logger
        // and construction carries on.
        this.subprocesslogger = null;
        try {
            // The logger name is the canonical class name plus ".subprocesses". The extra
            // arguments "log" and LOG_FILE select the output file that the constant's comment
            // describes.
            this.subprocesslogger = SanLogger.getLogger(SanRmiServer.getSettingProperties(),
                    String.format("%s.%s",
                    SanSubProcessManager.class.getCanonicalName(), LOG_FILE),
                    "log", LOG_FILE);
        } catch (SecurityException e) {
            // Both catch branches only log, so a logging setup failure never stops the manager
            // from being built.
            this.logger.warning(SanLogger.getStackTrace(e));
        } catch (IOException e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        // Same pattern for the health-check logger. Every HealthCheckDkcServer created later is
        // handed this logger, null or not.
        this.healthCheckLogger = null;
        try {
            this.healthCheckLogger = SanLogger.getLogger(SanRmiServer.getSettingProperties(),
                    String.format("%s.%s",
                    SanSubProcessManager.class.getCanonicalName(), HEALTH_CHECK_LOG_FILE),
                    "log", HEALTH_CHECK_LOG_FILE);
        } catch (SecurityException e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        } catch (IOException e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        // registry取得
        this.privateRegistry = SanRmiServer.getPrivateRegistry();

        // DKCプロセスコマンド(rmiserver.bat)のプロセスインスタンスを保存する変数を生成
        this.subprocesses = new HashMap<String,SanProcess>();

        // サブプロセスのRMIサーバとの接続オブジェクトを保存する変数を生成
        this.subservers = new HashMap<String,SanRemote>();

        // ヘルスチェックのインスタンス生成
        this.subhealthCheck = new HashMap<String, HealthCheckDkcServer>();
    }

    /**
     * プロセス名にひも付くSanProcessクラスのインスタンスを返します。
     * @param processName プロセス名
     * @return プロセス名にひも付くSanProcessクラスのインスタンス。見つからない場合はnullが返ります。
     */
    public SanProcess getProcess(String processName) {
        // This is a plain map lookup, so any name that registServer did not accept gives null.
        return this.subprocesses.get(processName);
    }

    /**
     * プロセス名にひも付くSanRemoteのインスタンスを返します。
     * @param processName プロセス名
     * @return プロセス名にひも付くSanRemoteのインスタンス。見つからない場合はnullが返ります。
     */
    public SanRemote getServer(String processName) {
        // null is returned both for unknown names and for registered servers that are not
        // connected, because registServer and the stop paths store null values here.
        return this.subservers.get(processName);
    }

    /**
     * サブプロセスプロセス名の一覧をリストとして返します。
     * @return サブプロセスプロセス名の一覧。プロセス名でソートされ、プロセス名の昇順に並んでいます。
     */
    public List<String> getProcesses() {
        // The key set is copied into a new list so that sorting it leaves the map untouched.
        // Callers get a snapshot that later registrations do not change.
        ArrayList<String> ret = new ArrayList<String>(subprocesses.keySet());
        Collections.sort(ret);
        return ret;
    }

    /**
     * サブプロセスプロセス名の一覧をリストとして返します。
     * @return サブプロセスプロセス名の一覧。プロセス名でソートされ、プロセス名の昇順に並んでいます。
     */
    public List<String> getServers() {
        // registServer puts each name into both maps and removeServer removes it from both, so
        // this list normally holds the same names as getProcesses.
        ArrayList<String> ret = new ArrayList<String>(subservers.keySet());
        Collections.sort(ret);
        return ret;
    }

    /**
     * DKCの設定ファイルを読み込みます。
     * 動作環境ディレクトリ配下のDKCディレクトリを登録します。
     */
    public void readSubprocessProperties() {
        // 動作環境ディレクトリの読み込み
        for (File f: (new File(SanRmiServer.WORK_DIR)).listFiles()) {
            // WORK_DIR must exist as a directory, since File.listFiles returns null otherwise.
            // Each entry goes through registServer, which skips plain files and directories
            // without dkc.properties.
            this.registServer(f);
        }
    }

    /**
     * 新しくDKCプロセスとして登録します。
     * @param file 新たにDKCを追加するディレクトリ
     * @return 追加に成功した場合はtrue
     */
    protected boolean registServer(File file) {
        // Only directories can be DKC directories; any other entry is rejected without logging.
        if (!file.isDirectory()) {
            return false;
        }
        // dkc.properiesがなければDKC設定フォルダと見なさない
        File s = new File(String.format("%s%s%s",
                file.getPath(),
                File.separator,
                FILENAME_DKC_PROPERTIES));
        // A directory counts as a DKC directory only when it directly contains dkc.properties.
        if (!s.exists()) {
            return false;
        }

        this.logger.info(String.format("found DKC directory : %s", file.getPath()));
        // The DKC properties are loaded from that file and become the basis of the SanProcess. The
        // process is then bound to the rmiserver subdirectory inside this directory.
        SanProperties dkc = new SanProperties(s);
        SanProcess process = new SanProcess(dkc);
        // setting.propertiesがなければ
        if (!process.setSubProcessDir(file, DIRNAME_RMISERVER)) {
            // エラーログ出力
            String serverpath = String.format("%s%s%s",
                    file.getPath(),
                    File.separator,
                    DIRNAME_RMISERVER);
            
            // The warning names the directory that was checked, e.g. WORK_DIR/<dir>/rmiserver.
            // Nothing is added to the maps in this case.
            this.logger.warning(String.format(
                    "%s : setting.properties doesn't exist !",
                    serverpath));

            return false;
        }

        // The name from SanProcess becomes the key in both maps and the registry name, so a null
        // name is rejected before anything is stored.
        String name = process.name();
        if (name == null) {
            this.logger.warning("processName == null");
            return false;
        }

        // HashMap.put replaces any earlier entry with the same name. Re-registering a name swaps
        // in the new SanProcess and resets its connection to null, but leaves any health checker
        // in subhealthCheck as it is.
        this.subprocesses.put(name, process);
        // The null placeholder makes the name show up in getServers before any connection exists.
        // connectServer later fills it in.
        this.subservers.put(name, null);
        return true;
    }

    /**
     * プロセス名をもとに、プロセスインスタンスを起動します。
     * (rmiserver.batを起動します。コマンドプロンプトが表示されずバックグランドで起動します。)
     * @param processName プロセス名
     * @return 起動に成功した場合はSanProcessオブジェクト
     */
    protected SanProcess startProcess(String processName) {

        // プロセス名から起動するサブプロセスを取得 (setting.properties)
        SanProcess subprocess = this.subprocesses.get(processName);
        // An unregistered name is logged and gives null; startServerWithInitialSupport then
        // returns false.
        if (subprocess == null) {
            this.logger.info(String.format("Invalid SubProcessName : processName=%s",
                    processName));
            return null;
        }

        // 既に動作中かを判断
        if (subprocess.isRunning()) {
            this.logger.info(String.format("%s is runnning", processName));
            // A process that is already running is returned as it is. No stopServer.bat is run and
            // its status is not changed.
            return subprocess;
        }

        try {
            try {

                // DKCに対するstopServerコマンドを実行します。
                String stopServerBatPath = String.format(
                        STOPSERVERBAT_PATH_SUPERVISOR_TO_DKC,
                        subprocess.dkcId()) + STOPSERVERBAT_FILENAME;
                // The path is built by putting dkcId into STOPSERVERBAT_PATH_SUPERVISOR_TO_DKC,
                // which gives WORK_DIR/<dkcId>/rmiserver/, and then appending stopServer.bat. The
                // batch runs with no arguments before every start on this path.
                SanProcessUtility.execCmd(
                        this.logger, stopServerBatPath, new String[0]);

                // When the forced-stop flag is set, the full cleanup runs first: the health
                // checker is stopped, the process destroyed, the registry name unbound and the
                // status reset to 0.
                if (subprocess.isStopForcibly()) {
                    this.updateServerStateToStopped(processName);
                }
                // プロセス起動
                this.logger.info(
                    String.format(
                        "start SubProcess : subprocessName=%s",
                        processName));

                // After start, a fixed 2000 ms pause gives the batch time to produce output before
                // stopTraceLog. The stdout and stderr logged below are whatever was captured in
                // that window.
                subprocess.start();
                Thread.sleep(2000);
                subprocess.stopTraceLog();
            } catch (InterruptedException e) {
                // An interrupt during the pause is only logged. The output logging and the
                // isRunning check below still run.
                this.logger.warning(SanLogger.getStackTrace(e));
            }

            // プロセスの標準出力をログにはく
            this.subprocesslogger.info(
                String.format(
                    "process.in=%s",
                    subprocess.getInputStreamLog()));
            // The stderr capture goes to the subprocess logger as well, next to the stdout line
            // above.
            this.subprocesslogger.info(
                String.format(
                    "process.err_in=%s",
                    subprocess.getErrorStreamLog()));
        } catch (IOException e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        } catch (Exception e) {
            // Any other exception is also only logged. Success or failure is decided solely by the
            // isRunning check that follows.
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        // プロセスがまだ動いていれば動作中、そうでなければ何等かのエラーで処理に失敗したとみなし
        // Nullを返す。
        if (subprocess.isRunning() == true) {
            // A process still alive after the wait gets status 2 and is returned. This shows only
            // that the process is up, not that it has bound its name in the registry; the caller's
            // retry loop checks that.
            subprocess.setStatus(2);
            this.logger.info(
                    String.format(
                    "SubProcess is starting : subprocessName=%s",
                    processName));
            return subprocess;

        } else {
            // A process that has already exited gets status 4 and its exit value is logged. null
            // is returned, so the caller returns false and starts no health checker.
            subprocess.setStatus(4);
            // プロセス起動失敗
            this.logger.severe(
                    String.format("couldn't start %s : exitValue=%d",
                    processName, subprocess.exitValue()));
            return null;
        }

    }

    /**
     * プロセス名をもとに、プロセスインスタンスを起動します。
     * ステータスバッチをサポートしている場合に使用されます。
     *
     * @param processName プロセス名
     * @return 起動に成功した場合はSanProcessオブジェクト
     */
    protected SanProcess startProcessWithStatusBatSupport(String processName) {

        // プロセス名から起動するサブプロセスを取得 (setting.properties)
        SanProcess subprocess = this.subprocesses.get(processName);
        // Unlike startProcess, this variant runs no stopServer.bat, does no forced-stop cleanup
        // and stores no status. The status-batch checker reads the state through SanStatus
        // instead.
        if (subprocess == null) {
            this.logger.info(String.format("Invalid SubProcessName : processName=%s",
                    processName));
            return null;
        }

        // 既に動作中かを判断
        if (subprocess.isRunning()) {
            this.logger.info(String.format("%s is runnning", processName));
            // As in startProcess, a process that is already running is returned without being
            // started again.
            return subprocess;
        }

        try {
            try {

                // プロセス起動
                this.logger.info(
                    String.format(
                        "start SubProcess : subprocessName=%s",
                        processName));
                // It is started the same way as in startProcess, but the pause before stopTraceLog
                // is 3000 ms instead of 2000 ms.
                subprocess.start();
                // コマンドの実行待ち
                Thread.sleep(3000);
                subprocess.stopTraceLog();
            } catch (InterruptedException e) {
                // As in startProcess, an interrupt during the pause only gets logged.
                this.logger.warning(SanLogger.getStackTrace(e));
            }

            // プロセスの標準出力をログにはく
            this.subprocesslogger.info(
                String.format(
                    "process.in=%s",
                    subprocess.getInputStreamLog()));
            // The stderr capture is logged next to stdout. Any exception from either step is
            // caught and logged below.
            this.subprocesslogger.info(
                String.format(
                    "process.err_in=%s",
                    subprocess.getErrorStreamLog()));
        } catch (Exception e) {
            // Here one catch covers IOException as well as every other exception.
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        // プロセスがまだ動いていれば動作中、そうでなければ何等かのエラーで処理に失敗したとみなし
        // Nullを返す。
        if (subprocess.isRunning() == true) {
            this.logger.info(
                    String.format(
                    "SubProcess is starting : subprocessName=%s",
                    processName));
            // Returning the process here means only that it is still alive. startRmiServer checks
            // the status batch and connects afterwards.
            return subprocess;

        } else {
            // プロセス起動失敗
            this.logger.severe(
                    String.format("couldn't start %s : exitValue=%d",
                    processName, subprocess.exitValue()));
            // On failure only the exit value is logged. No status is set, in contrast to
            // startProcess.
            return null;
        }

    }

    /**
     * サーバのプロセス名に対する接続インスタンス(SanRemoteオブジェクト)を生成します。
     * <br>
     * 接続に成功するまで、2秒間隔で最大30回接続を試みます。<br>
     * @param processName プロセス名
     * @return 接続に成功した場合はSanRemoteオブジェクト
     */
    protected SanRemote connectServerWithStatusBatSupport(String processName) {
        // サーバと接続
        SanRemote remote = null;
        // connectServer is retried up to 30 times with a 2000 ms sleep after each failed attempt,
        // the last one included, so the worst case is about 60 seconds plus lookup time.
        try {
            for (int i = 0 ; i < 30; i++) {
                remote = this.connectServer(processName);
                if (remote != null) {
                    // The first successful lookup ends the loop. connectServer has already stored
                    // the SanRemote in subservers.
                    break;
                }
                // コマンドの実行待ち
                Thread.sleep(2000);
            }

        } catch (InterruptedException e) {
            // An interrupt ends the retries early with remote still null, which is then logged as
            // a failed connection.
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        // 接続されていなければ、エラーとする
        if (remote == null) {
            // サーバと接続失敗
            this.logger.severe(
                String.format("couldn't connect Server %s : remote == null", processName));
        }

        // startRmiServer ignores this return value; the connection matters only through the
        // subservers entry written by connectServer.
        return remote;
    }

    /**
     * サーバのプロセス名に対する接続インスタンス(SanRemoteオブジェクト)を生成します。
     * SanRemoteのインスタンスをレジストリから取得し、
     * 接続に成功した場合は subserversに SanRemoteインスタンスを登録します。
     * @param processName プロセス名
     * @return 接続に成功した場合はSanRemoteオブジェクト
     */
    protected SanRemote connectServer(String processName) {
        SanRemote remote;
        // The stored value is replaced by a fresh registry lookup on every call. When a lookup
        // fails, null is returned but the existing subservers entry is left as it was.
        remote = this.subservers.get(processName);
        // サーバのアダプタとレジストリをひも付ける
        try {
            // サーバと接続
            this.logger.info(
                    String.format(
                    "connect Server : subprocessName=%s", processName));

            // The child must bind under the same name that createName produced for it. A name that
            // is not bound yet throws NotBoundException, which is caught below so the retry loops
            // can try again.
            remote = (SanRemote) privateRegistry.lookup(processName);
            if (remote != null) {
                // A successful lookup replaces the stored connection, so later getServer calls and
                // the health check's testConnection use this reference.
                subservers.put(processName, remote);

                this.logger.info(
                        String.format(
                            "Server is connecting : subprocessName=%s",
                            processName));
                // The remote that was just stored is also returned to the retry loop.
                return remote;
            } else {
                this.logger.info("remote==null");
                return null;
            }

        } catch (RemoteException e) {
            // RemoteException, NotBoundException and any other exception are each logged and end
            // in the null return below.
            this.logger.warning(SanLogger.getStackTrace(e));
        } catch (NotBoundException e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        } catch (Exception e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        }
        // Reached only after an exception; the retry loops treat it the same as a null lookup.
        return null;
    }

    /**
     * サーバプロセスを起動します。<br>
     * 1. rmiserver.batを実行します。<br>
     * 2. プライベートレジストリにサーバ情報を登録します。<br>
     * 3. 登録したサーバのSanRemoteオブジェクトを生成します。<br>
     * 4. サーバプロセスのヘルスチェックを開始します。<br>
     * @param subprocessName プロセス名
     * @return 接続に成功した場合はtrue
     */
    protected boolean startServer(String subprocessName) {

        // The name must be registered. Otherwise the call logs and returns false before the
        // status-batch check, which needs the process directory.
        SanProcess process = this.getProcess(subprocessName);
        if (process == null) {
            this.logger.warning(String.format(
                        "Invalid SubProcessName : subprocessName=%s",
                        subprocessName));
            return false;
        }

        // Set by whichever start path is chosen below and returned unchanged.
        boolean successfulStartup = false;

        // rmiserver.bat のステータスバッチのサポートの有無
        boolean isStatusBatSupported = SanProcessUtility.isStatusBatSupport(
                    process.directory().getParent(), DIRNAME_RMISERVER);

        // isStatusBatSupport is asked about the parent of the process directory together with the
        // rmiserver name, and its answer picks the start path for every start of this process.
        if (isStatusBatSupported) {
            // This path returns as soon as the checker has been given the start action, so true
            // does not mean the server has connected.
            successfulStartup = this.startServerWithStatusBatSupport(subprocessName);
        } else {
            // This path blocks the caller through the 2000 ms start pause and up to 30 connection
            // retries.
            successfulStartup = this.startServerWithInitialSupport(subprocessName);
        }

        return successfulStartup;

    }

    /**
     * サーバプロセスを起動します。 <br>
     * 1. rmiserver.batを実行します。 <br>
     * 2. プライベートレジストリにサーバ情報を登録します。 <br>
     * 3. 登録したサーバのSanRemoteオブジェクトを生成します。 <br>
     * 4. サーバプロセスのヘルスチェックを開始します。 <br>
     *
     * @param subprocessName プロセス名
     * @return 接続に成功した場合はtrue
     */
    protected boolean startServerWithInitialSupport(String subprocessName) {

        // プロセスの存在チェック
        SanProcess subprocess = this.getProcess(subprocessName);
        // The initial-support path repeats the existence check because it can also be reached
        // without startServer's own check.
        if (subprocess == null) {
            this.logger.warning(String.format(
                        "Invalid SubProcessName : subprocessName=%s",
                        subprocessName));
            return false;
        }

        // The forced-stop cleanup runs before the restart so the old process and its registry
        // binding are gone first.
        if (subprocess.isStopForcibly()) {
            this.updateServerStateToStopped(subprocessName);
        }

        // ヘルスチェックを停止する。
        HealthCheckDkcServer healthCheck = this.subhealthCheck.get(subprocessName);
        // The old checker is stopped and removed before the restart so that no two threads watch
        // one process. stopRunning only clears a flag, so the old thread exits at its next check
        // after its sleep.
        if (healthCheck != null) {
            healthCheck.stopRunning();
            this.subhealthCheck.remove(subprocessName);
        }

        // プロセスの起動(バッチファイルの実行)待ち
        subprocess = this.startProcess(subprocessName);
        // A failed start returns false here. No new checker is created and the status stays at the
        // 4 that startProcess set.
        if (subprocess == null) {
            return false;
        }

        // サーバと接続される(レジストリに登録される)待ち
        SanRemote remote = null;
        // Waits for the child to bind in the registry: up to 30 lookups, with a 2000 ms sleep
        // after each failure.
        try {
            for (int i = 0 ; i < 30; i++) {
                remote = this.connectServer(subprocessName);
                if (remote != null) {
                    break;
                }
                // コマンドの実行待ち
                Thread.sleep(2000);
            }

        } catch (InterruptedException e) {
            // An interrupt cuts the wait short. The code after it runs as though no connection was
            // made.
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        // ヘルスチェックの起動
        healthCheck = new HealthCheckDkcServer(subprocess, this.healthCheckLogger);
        // The checker starts even when the connection failed. Status 5 is one of the two values it
        // tests, so testConnection gets null from getServer, reports the server dead and a restart
        // follows.
        healthCheck.start();
        // The new checker is stored under the name so that later stop and restart calls can find
        // and stop it.
        this.subhealthCheck.put(subprocessName, healthCheck);

        // 接続できなかったので、処理終了
        if (remote == null) {
            // サーバと接続失敗
            this.logger.severe(String.format("couldn't connect Server %s : remote == null",
                        subprocessName));
            // Status 5 marks a started process that did not connect. removeServer refuses such a
            // server, since it accepts only 0 or 4.
            subprocess.setStatus(5);
            return false;
        }

        // サーバが起動した
        subprocess.setStatus(1);
        // Status 1 marks a connected server; it is the other value the health check tests over
        // RMI.
        return true;
    }
    /**
     * サーバプロセスを起動します。
     * 1. rmiserver.batを実行します。
     * 2. プライベートレジストリにサーバ情報を登録します。
     * 3. 登録したサーバのSanRemoteオブジェクトを生成します。
     * 4. サーバプロセスのヘルスチェックを開始します。
     * @param subprocessName プロセス名
     * @return 接続に成功した場合はtrue
     */
    protected boolean startServerWithStatusBatSupport(String subprocessName) {

        // ret stays false only for an unknown name. Every other path sets it to true.
        boolean ret = false;
        // プロセスの存在チェック
        SanProcess subprocess = this.getProcess(subprocessName);
        if (subprocess == null) {
            this.logger.warning(String.format(
                        "Invalid SubProcessName : subprocessName=%s",
                        subprocessName));
            return ret;
        }

        // The cast requires the stored checker to be a HealthCheckDkcServerStatusBat. On this path
        // only that class is stored, and one checker is reused across all starts of the process.
        HealthCheckDkcServerStatusBat healthCheckStatusBat =
                (HealthCheckDkcServerStatusBat) this.subhealthCheck.get(subprocessName);
        if (healthCheckStatusBat == null) {
            healthCheckStatusBat =
                    new HealthCheckDkcServerStatusBat(subprocess, this.healthCheckLogger);
            // A new checker is built with running false, so its loop does not start until the
            // start action below.
            this.subhealthCheck.put(subprocessName, healthCheckStatusBat);
        }

        // The start action does nothing if the status batch already reports a non-zero code.
        // Otherwise it clears the registry binding and connection, starts and connects the
        // process, and starts the loop if it is not active.
        healthCheckStatusBat.action(HealthCheckDkcServerStatusBat.ACT_CODE_STARTSERVICE, true);

        // true only means the start action was handed over, whatever the action itself did.
        ret = true;

        return ret;
    }

    /**
     * サーバプロセスを起動します。
     * 1. rmiserver.batを実行します。
     * 2. プライベートレジストリにサーバ情報を登録します。
     * 3. 登録したサーバのSanRemoteオブジェクトを生成します。
     * @param model モデル名
     * @param serialNumber シリアルナンバー
     * @return 接続に成功した場合はtrue
     */
    public boolean startServer(int model, int serialNumber) {
        // The public entry point takes model and serial number and builds the process name from
        // them.
        this.logger.info(String.format(
                    "start Server : model=%d, serialnumber=%d", model, serialNumber));

        // The name is built with DIRNAME_RMISERVER, the same way registServer's SanProcess is
        // expected to name itself. Otherwise the lookup in startServer fails.
        return this.startServer(SanProcess.createName(
                    model, serialNumber, DIRNAME_RMISERVER));
    }

    /**
     * SanProcessにひも付く外部コマンド(rmiserver.bat) のプロセスインスタンスを停止します。<br>
     * (destroyメソッドを実行します。)<br>
     * @param processName プロセス名
     */
    protected void stopProcess(String processName) {
        // プロセスの存在チェック
        SanProcess subprocess = this.subprocesses.get(processName);
        // An unknown name is logged at info level only, and nothing changes.
        if (subprocess == null) {
            // 不正なプロセス名
            this.logger.info(String.format(
                        "Invalid SubProcessName : subprocessName=%s",
                        processName));
            return;
        }

        // プロセスが動作中の場合は、プロセスを終了
        if (subprocess.isRunning()) {
            // プロシージャを停止
            this.logger.info(String.format(
                        "destroy SubProcess : subprocessName=%s",
                        processName));
            // A process that is still alive is destroyed and its status set to 0.
            subprocess.destroy();
            subprocess.setStatus(0);
        } else {
            // A process that has already exited only has its exit value logged. Either way the
            // status ends at 0, which removeServer accepts.
            int exitvalue = subprocess.exitValue();
            subprocess.setStatus(0);
            this.logger.info(String.format("%s stopped : exitVaule=%d", processName, exitvalue));
        }
    }


    /**
     * サーバのプロセスインスタンスを停止します。<br>
     * 1. 接続中であればSANstopServerを送信し、接続のためSanRemoteインスタンスの参照を破棄します。<br>
     * 2. rmiserver.batが起動中であればプロセスを停止します。<br>
     * @param model モデル名
     * @param serialNumber シリアルナンバー
     */
    public void stopServer(int model, int serialNumber) {
        this.logger.info(String.format(
                    "stop Server : model=%d, serialnumber=%d", model, serialNumber));

        // The name is built the same way as in startServer(int, int), so both methods refer to the
        // same registered process.
        String processName = SanProcess.createName(
                model, serialNumber, DIRNAME_RMISERVER);

        // プロセスの存在チェック
        SanProcess subprocess = this.getProcess(processName);
        // An unknown model and serial number pair only logs a warning.
        if (subprocess == null) {
            this.logger.warning(String.format(
                        "Invalid Server : model=%d, serialnumber=%d",
                        model, serialNumber));
            return;
        }

        // When the forced-stop flag is set, the full cleanup runs here before the stop request.
        if (subprocess.isStopForcibly()) {
            this.updateServerStateToStopped(processName);
        }

        // ヘルスチェックを停止する。
        HealthCheckDkcServer healthCheck = this.subhealthCheck.get(processName);
        // The checker is stopped first so that it does not take the coming shutdown for a crash
        // and call startServer again.
        if (healthCheck != null) {
            healthCheck.stopRunning();
            this.subhealthCheck.remove(processName);
        }

        // サーバのSanRemote取得
        SanRemote remote = this.subservers.get(processName);
        // null means the server never connected or was already cleared; the SANstopServer request
        // is then skipped and only the process is stopped.
        if (remote == null) {
            // 既に停止済み
            this.logger.info(String.format(
                        "%s is disconnecting", processName));
        } else {
            try {
                // 停止処理実行
                SanData stopServerData = SanRmiServer.getGeneralParameter();
                SanObject storageinfo = stopServerData.newObj("StorageInfo");
                storageinfo.putInt("Model", model);
                storageinfo.putInt("SerialNumber", serialNumber);
                SanRequest request = remote.newRequest(stopServerData, "SANstopServer");
                this.logger.info(String.format(
                            "SANstopServer : model=%d, serialnumber=%d",
                            model, serialNumber));

                // The response error code is only logged. A non-zero code still clears the
                // connection below.
                SanResponse response = remote.invoke(stopServerData, request);

                this.logger.info(
                        String.format(
                            "SANstopServer : ErrorCode=%d", response.errorCode()));

                // The connection is cleared only when invoke returned. If any of the three
                // exceptions is thrown, the old reference stays in subservers.
                this.subservers.put(processName, null);
            } catch (RemoteException e) {
                this.logger.warning(SanLogger.getStackTrace(e));
            } catch (SanDataException e) {
                this.logger.warning(SanLogger.getStackTrace(e));
            } catch (SanRmiException e) {
                this.logger.warning(SanLogger.getStackTrace(e));
            }
        }
        // サーバとの接続を停止して、少したってからバッチを停止する
        try {
            // The one-second pause separates the RMI stop request from destroying the batch
            // process; an interrupt is only logged.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        // プロシージャを停止
        this.stopProcess(processName);
    }

    /**
     * 自動起動に設定されている全サーバを起動します。
     */
    public void startAllServers() {

        // プロセス名から起動するサブプロセスを取得 (setting.properties)
        for (String processName : getServers()) {
            // The startup flag is read from each process's setting properties.
            // Boolean.parseBoolean gives false for a missing value or anything other than "true"
            // in any letter case, so such servers are not started.
            if (Boolean.parseBoolean(
                        subprocesses.get(processName).
                        getSettingProperties().getProperty(
                        "com.elbelio.sanproject.process.startup")) == true) {
                // Servers are started one after another on the calling thread. On the
                // initial-support path each start can block for the start pause plus up to 30
                // connection retries.
                this.startServer(processName);
            }
        }

        return;
    }

    /**
     * 登録されている全サーバを停止します。
     */
    public void stopAllServers() {

        // プロセス名から起動するサブプロセスを取得 (setting.properties)
        for (String processName : getServers()) {

            // サブプロセスのDKC情報を取得する
            SanProperties dkcprop = this.getProcess(processName).getDkcProperties();

            // Model and serial number come from the dkc.properties values. A missing or
            // non-numeric value makes Integer.parseInt throw NumberFormatException, which ends the
            // loop and leaves the remaining servers untouched.
            stopServer(
                    Integer.parseInt(dkcprop.getProperty("com.elbelio.sanproject.storage.model")),
                    Integer.parseInt(dkcprop.getProperty("com.elbelio.sanproject.storage.serialnumber")));
        }
    }

    /**
     * 起動対象となる新しくサーバをrmiserverに追加します。<br>
     * @param model モデル名
     * @param serialNumber シリアルナンバー
     * @param startup 自動起動の有無
     * @return 追加成功した場合はtrue
     */
    public boolean addServer(int model, int serialNumber, boolean startup) {
        // The same log line is written whether or not the registration below succeeds.
        this.logger.info(String.format("add Server : model=%d, serialnumber=%d",
                    model, serialNumber));
        // The directory WORK_DIR/<createDkcDirName result> must already hold dkc.properties and
        // rmiserver's setting.properties, because registServer only registers what exists and
        // creates nothing.
        String dkcdirname = SanProcess.createDkcDirName(model, serialNumber);
        // registServer's checks decide the result. When it fails, nothing is written and false is
        // returned.
        if (this.registServer(
                new File(String.format("%s%s%s",
                        SanRmiServer.WORK_DIR,
                        File.separator,
                        dkcdirname)))) {
            // Looking the process up this way assumes its own name equals createName(model,
            // serialNumber, DIRNAME_RMISERVER).
            String name = SanProcess.createName(
                    model, serialNumber, DIRNAME_RMISERVER);
            SanProcess process = this.getProcess(name);
            // The startup flag is stored as "true" or "false", which startAllServers reads back
            // with Boolean.parseBoolean.
            process.getSettingProperties().
                    setProperty("com.elbelio.sanproject.process.startup", Boolean.toString(startup));
            // Writing the properties saves the flag to setting.properties, so a later registration
            // scan keeps the choice.
            process.getSettingProperties().writeProperties();
            return true;
        }
        return false;
    }

    /**
     * setting.propertiesを削除し、サーバの登録を解除します。<br>
     * 削除対象のDKCが停止状態でなければ、削除しません。<br>
     * @param model モデル名
     * @param serialNumber シリアルナンバー
     * @return 削除に成功した場合はtrue
     */
    public boolean removeServer(int model, int serialNumber) {
        // subprocess is filled by the map lookup below.
        SanProcess subprocess = null;
        this.logger.info(String.format("add Server : model=%d, serialnumber=%d",
                    model, serialNumber));

        // The name is built the same way as in addServer, so a server added there can be removed
        // here.
        String subprocessname = SanProcess.createName(
                model, serialNumber, DIRNAME_RMISERVER);

        // プロセスの存在チェック
        subprocess = this.subprocesses.get(subprocessname);
        // An unknown model and serial number pair gives false with a warning.
        if (subprocess == null) {
            // 不正なプロセス名
            this.logger.warning(String.format(
                        "Invalid Server : model=%d, serialnumber=%d",
                        model, serialNumber));
            return false;
        }

        // The forced-stop cleanup runs first and sets status 0 on the initial-support path, which
        // then passes the check below.
        if (subprocess.isStopForcibly()) {
            this.updateServerStateToStopped(subprocessname);
        }

        // 終了していなければエラー
        if (subprocess.getStatus() != 0
                && subprocess.getStatus() != 4) {
            // Removal is allowed only at status 0 (set by stopProcess and the cleanup) or 4 (set
            // by a failed start or by the health check before a restart); e.g. a connected server
            // at status 1 is refused.
            this.logger.warning(String.format(
                        "Server doesn't stop : model=%d, serialnumber=%d",
                        model, serialNumber));
            return false;
        }

        // setting.propertiesを削除
        subprocess.getSettingProperties().getFile().delete();

        // After setting.properties is deleted, the name is dropped from both maps, so a later
        // registration scan does not pick it up again without a new setting.properties.
        this.subservers.remove(subprocessname);
        this.subprocesses.remove(subprocessname);

        return true;
    }

    /**
     * setting.propertiesの内容を変更します。<br>
     * setting.proeprtiesがあるサーバプロセスに対するプロパティを変更します。<br>
     * @param model モデル名
     * @param serialNumber シリアルナンバー
     * @param key プロパティキー
     * @param value プロパティ値
     * @return 変更に成功した場合はtrue
     */
    public boolean updateServerProperties(int model, int serialNumber,
            String key, String value) {
        // The update is logged with its key and value before any check is made.
        this.logger.info(String.format(
                    "update ServerProperties : model=%d, serialnumber=%d, key=%s, value=%s",
                    model, serialNumber, key, value));

        // As in addServer and removeServer, the name comes from createName with DIRNAME_RMISERVER.
        String subprocessname = SanProcess.createName(
                model, serialNumber, DIRNAME_RMISERVER);

        // プロセスの存在チェック
        SanProcess subprocess = this.getProcess(subprocessname);
        // An unknown name changes nothing and returns false.
        if (subprocess == null) {
            // 不正なプロセス名
            this.logger.warning(String.format(
                        "Invalid Server : model=%d, serialnumber=%d",
                        model, serialNumber));

            return false;
        }

        // The forced-stop cleanup is done first, as in the other public operations.
        if (subprocess.isStopForcibly()) {
            this.updateServerStateToStopped(subprocessname);
        }

        // Only the in-memory properties and their file change. This method does not notify the
        // running server.
        subprocess.getSettingProperties().setProperty(key, value);
        subprocess.getSettingProperties().writeProperties();

        // true means only that the value was stored and written.
        return true;
    }

    /**
     * DKCのヘルスチェックサブクラスです。
     */
    private class HealthCheckDkcServer {

        /**
         * ヘルスチェック対象のDKC
         */
        protected final SanProcess process;

        /**
         * ヘルスチェック用のロガー
         */
        protected final Logger logger;

        /**
         * ヘルスチェックを継続するかどうかのフラグ。
         */
        protected boolean running = true;

        /**
         * ヘルスチェック対象のプロセス名
         */
        protected String processName;

        /** ヘルスチェックの間隔(ミリ秒)を保持するプロパティ */
        public static final String KEY_KANSHI_INTERVAL = "com.elbelio.sanproject.process.helthcheckinterval";

        /** RMI通信を行う際のタイムアウトを保持するプロパティ */
        public static final String KEY_KANSHI_RMI_CONNECTIONTIMEOUT = "com.elbelio.sanproject.process.connectionTimeout";

        /** ヘルスチェックの間隔(ミリ秒) */
        protected int helthcheckinterval = 60000;

        /** RMI通信を行う際のタイムアウト(ミリ秒) */
        private int connectionTimeout = 20000;

        /** 各RMI通信の結果を一次的に保持するための変数 */
        private boolean rmiResponse;

        /**
         * HealthCheckDkcServerクラスのコンストラクタです。
         * @param process ヘルスチェック対象のDKC
         * @param logger ヘルスチェックで使用するロガー
         */
        HealthCheckDkcServer(SanProcess process, Logger logger) {
            // The process and logger are kept for the whole life of the checker.
            this.process = process;
            this.logger = logger;

            // With a null process, processName stays null and start() logs a severe message and
            // returns.
            if (process != null) {
                this.processName = process.name();
            }

            // The settings are read from the server-wide settings, not from the process's own
            // setting.properties.
            initialize();
        }

        /**
         * Both values come from one try block. Integer.valueOf throws on a missing or non-numeric
         * value and the catch is empty, so the defaults of 60000 and 20000 ms stay; a bad interval
         * also leaves the timeout unread.
         */
        private void initialize() {
            // setting.propertiesからヘルスチェック間隔を取得
            try {
                // The same settings object is read by every checker, so all of them share one
                // interval and one timeout.
                SanProperties setting = SanRmiServer.getSettingProperties();
                // Sets the sleep length between checks in the loop.
                this.helthcheckinterval =
                        Integer.valueOf(setting.getProperty(KEY_KANSHI_INTERVAL));
                // Sets how long testConnection waits for the RMI call before it interrupts the
                // call.
                this.connectionTimeout =
                        Integer.valueOf(setting.getProperty(KEY_KANSHI_RMI_CONNECTIONTIMEOUT));
            } catch (Exception e) {
            }
        }

        /**
         * ヘルスチェックを開始します。<br>
         */
        public void start() {
            // Each start call creates and starts its own thread, which reads running, the status
            // and isStopForcibly on every pass.
            new Thread() {
                @Override
                public void run() {

                    // ヘルスチェックするDKCがない場合
                    if (HealthCheckDkcServer.this.process == null) {
                        // With no process there is nothing to watch, so the thread ends at once.
                        HealthCheckDkcServer.this.logger.severe(
                                "Can not start health check because process is null.");
                        return;
                    }

                    // An InterruptedException from the sleep or from testConnection ends the loop
                    // through the catch at the end.
                    try {
                        // 停止されない限り永久ループ
                        while (HealthCheckDkcServer.this.running) {
                            // The thread sleeps before the first check, so the first check comes
                            // one interval (60 s by default) after start.
                            sleep(HealthCheckDkcServer.this.helthcheckinterval);
                            // running is checked again after the sleep, because stopRunning may
                            // have been called meanwhile; without this check a stopped checker
                            // could still restart the server.
                            if (!HealthCheckDkcServer.this.running) {
                                return;
                            }
                            // A forced stop ends the thread without restarting the server; the
                            // forced-stop cleanup is done by the other callers of
                            // updateServerStateToStopped.
                            if (process.isStopForcibly()) {
                                HealthCheckDkcServer.this.logger.info(
                                        "DKC server is stopped Forcibly.");
                                return;
                            }

                            // ##### DKCの死活チェック #####
                            boolean isRunning = true;
                            // Only statuses 1 and 5 are tested; any other value counts as alive.
                            // E.g. status 0 after stopProcess keeps the loop sleeping without a
                            // restart.
                            int status = HealthCheckDkcServer.this.process.getStatus();
                            // 1 is set after a successful connect and 5 after a failed one, so
                            // both kinds of start are watched.
                            if (status == 1
                                    || status == 5) {
                                // A dead process is reported without an RMI call; a live one must
                                // also answer over RMI within connectionTimeout.
                                if (HealthCheckDkcServer.this.process.isRunning()) {
                                    // ##### DKCと接続をして死活チェック #####
                                    isRunning = testConnection();
                                } else {
                                    isRunning = false;
                                }
                            }

                            // DKCの死活チェックで異常が確認された場合
                            if (isRunning == false) {
                                // The forced-stop flag is checked again because testConnection can
                                // take up to connectionTimeout.
                                if (process.isStopForcibly()) {
                                    HealthCheckDkcServer.this.logger.info(
                                            "DKC server is stopped Forcibly.");
                                    return;
                                }
                                // If stopRunning was called during the test, the thread returns
                                // without logging or restarting.
                                if (HealthCheckDkcServer.this.running) {
                                    // メッセージ情報を出力します。
                                    String logmsg ="DKC server is not alive.";
                                    // The failure is logged at severe level, then written to the
                                    // TR log with the serial number taken from the process name.
                                    HealthCheckDkcServer.this.logger.severe(logmsg);

                                    // TRログを出力します。
                                    SanTRLog.writeDKC(
                                            HealthCheckDkcServer.this.logger,
                                            SanTRLog.SUPERVISOR_DKC_PROCESS_DOWN,
                                            HealthCheckDkcServer.this.process.dkcId(),
                                            new Object[]{SanProcess.getSerialNumberFromName(
                                            HealthCheckDkcServer.this.process.name())});

                                    // Status 4 is set first, then the cleanup below resets it to
                                    // 0, and startServer moves it on to 2, 1, 5 or 4.
                                    HealthCheckDkcServer.this.process.setStatus(4);
                                    // The cleanup stops and removes this same checker, so its
                                    // running flag is cleared before the restart.
                                    updateServerStateToStopped(HealthCheckDkcServer.this.processName);
                                    // The restart runs on this health-check thread, so the start
                                    // pause and connection retries happen here. On success,
                                    // startServerWithInitialSupport stores a new checker.
                                    startServer(HealthCheckDkcServer.this.processName);
                                }
                                // After one failure the thread always returns, so a new checker is
                                // started only by the restart above.
                                return;
                            }

                            // Each healthy pass is logged at info level before the next sleep.
                            HealthCheckDkcServer.this.logger.info("DKC server is alive.");
                        } // --- while loop
                    } catch (InterruptedException e) {
                        // An interrupt from the sleep or the join ends the checker with a warning.
                        HealthCheckDkcServer.this.logger.warning(
                                "Health check is going to finish.");
                    } // ---- try-catch
                } // ---- run
            }.start();
        }

        /**
         * DKCとの接続テストを行います。<br>
         * DKCとの接続をしてみて、ヘルスチェックとしての妥当性を判断します。
         * @return DKCが応答している場合はtrue
         * @throws java.lang.InterruptedException 例外が発生した場合
         */
        protected synchronized boolean testConnection()
                throws InterruptedException {
            // 各通信の結果をfalseに初期化
            this.rmiResponse = false;

            // The RMI call runs on a separate thread so the checker can give up after
            // connectionTimeout instead of blocking on a call that hangs.
            Thread t1 = new Thread() {
                @Override
                public void run() {
                    // The call is made through the connection stored in subservers, so the check
                    // depends on connectServer having filled it.
                    SanRemote rmi;
                    try {
                        // A null connection, e.g. after status 5, leaves rmiResponse false.
                        rmi = getServer(process.name());
                        if (rmi != null) {
                            HealthCheckDkcServer.this.logger.info(
                                    "Health check call newData.");
                            // Any call that returns without an exception counts as proof of life.
                            // Its result is not used.
                            rmi.newData("GeneralParameter");
                            // rmiResponse is set only after newData returns, so any exception
                            // leaves it false.
                            rmiResponse = true;
                        }
                    } catch (Exception e) {
                        // DKCの死活チェックで例外が発生する場合、異常とみなす。
                        HealthCheckDkcServer.this.logger.warning(
                                SanLogger.getStackTrace(e));
                    }
                }
            };

            // The thread is started and then waited for with join(connectionTimeout).
            t1.start();

            // 各スレッドが終了するのを待つ。この時、指定された一定時間内に終了しない場合、
            // 監視処理全体がストールされないようにするため、強制的に割り込みを行う。
            t1.join(this.connectionTimeout);
            // A thread that is still running after the wait is interrupted. rmiResponse is read
            // right away, so a late answer does not count for this check.
            if (t1.getState() != Thread.State.TERMINATED) {
                // The interrupt is sent only to the helper thread, which ends the wait without
                // blocking the health check.
                t1.interrupt();
            }

            // rmiResponse is reset to false at the start of each call, so an earlier success
            // cannot carry over.
            return rmiResponse;
        }

        /**
         * ヘルスチェックを停止します。
         */
        public void stopRunning() {
            // This only clears the flag. The loop thread sees it after its current sleep or test,
            // and is not interrupted.
            this.running = false;
        }
    }

    /**
     * DKCのヘルスチェック(StstusBatサポート版)サブクラスです。
     * ステータスバッチをサポートしている場合に使用されます。
     */
    private class HealthCheckDkcServerStatusBat extends HealthCheckDkcServer {

        /**
         * Compared with the TrbId field in stopCheck. A status of 0 with this TrbId does not end
         * monitoring.
         */
        private static final String TRBID_DKC_PROCESS_DOWN = "TRRMIS002513";
        /**
         * Same as the previous constant: this TrbId together with status 0 also keeps monitoring
         * running.
         */
        private static final String TRBID_DKC_RMICONNECT_ERROR = "TRRMIS002514";

        /**
         * Passed by startServerWithStatusBatSupport; the other three codes are used only by the
         * loop.
         */
        private static final int ACT_CODE_STARTSERVICE = 1;
        /**
         * Runs the stop batch when a connection test done for status 1 or 5 failed.
         */
        private static final int ACT_CODE_RMICONNECT_CHECK = 2;
        /**
         * Restarts the server when the status batch reports 0.
         */
        private static final int ACT_CODE_RMIPROCESS_CHECK = 3;
        /**
         * Counts how many times in a row status 2 has been seen.
         */
        private static final int ACT_CODE_RMISTATUS_CHECK = 4;

        /**
         * Six readings of status 2 in a row trigger stopProcess.bat. The loop checks first and
         * then sleeps, so with the 60000 ms default the sixth reading comes about five minutes
         * after the first.
         */
        private static final int INITIALIZING_MAX_COUNT = 6;
        /**
         * Reset by any reading other than 2, by reaching the limit and by startRmiServer.
         */
        private int rmiInitializeCount = 0;

        /**
         * HealthCheckDkcServerStatusBatクラスのコンストラクタです。
         */
        HealthCheckDkcServerStatusBat(SanProcess process, Logger logger) {
            // The super constructor reads the interval and timeout settings.
            super(process, logger);

            // ヘルスチェックは action(ACT_CODE_STARTSERVICE) で開始されます。
            this.running = false;
        }

        /**
         * ヘルスチェックを開始します。
         */
        @Override
        public void start() {
            // Unlike the base loop, this one checks first and sleeps afterwards, and the
            // forced-stop and stop checks happen inside action through stopCheck.
            new Thread() {
                @Override
                public void run() {

                    try {
                        // 停止されない限り永久ループ
                        while (HealthCheckDkcServerStatusBat.this.running) {
                            // Stays true unless the connection test below runs and fails.
                            boolean isRunning = true;

                            // ステータス取得
                            SanStatus status = new SanStatus(
                                    HealthCheckDkcServerStatusBat.this.process.directory().getPath());
                            // A new SanStatus for the process directory is refreshed on every
                            // pass, so each pass sees the latest batch status.
                            status.refresh();

                            // A missing or non-numeric StatusCode makes parseInt throw. The catch
                            // at the end ends the thread with a warning.
                            int statusCode = Integer.parseInt(status.getStatusInfoValue("StatusCode"));
                            // Only codes 1 and 5 lead to an RMI test; 1 falls through to 5.
                            switch (statusCode) {
                                case 1:

                                // This is where code 1 falls through to.
                                case 5:

                                    // ##### DKCと接続をして死活チェック #####
                                    isRunning = HealthCheckDkcServerStatusBat.this.testConnection();
                                    break;
                                // Any other code skips the RMI test and leaves isRunning true.
                                default :
                                    break;
                            }

                            // The three actions run in a fixed order. After each one, running may
                            // have been cleared by stopCheck, and the checks below end the thread
                            // in that case.
                            action(ACT_CODE_RMICONNECT_CHECK, isRunning);

                            if (!HealthCheckDkcServerStatusBat.this.running) {
                                return;
                            }
                            // The flag argument is ignored by the status check.
                            action(ACT_CODE_RMISTATUS_CHECK, true);

                            if (!HealthCheckDkcServerStatusBat.this.running) {
                                return;
                            }
                            // The process check restarts the server when the status is 0.
                            action(ACT_CODE_RMIPROCESS_CHECK, true);

                            if (!HealthCheckDkcServerStatusBat.this.running) {
                                return;
                            }
                            // The thread sleeps for one interval after the three actions, then
                            // starts the next pass.
                            sleep(helthcheckinterval);
                        } // ---------- while

                    } catch (InterruptedException e) {

                        // An interrupt during the sleep or the connection test ends the thread
                        // with this message.
                        HealthCheckDkcServerStatusBat.this.logger.warning(
                                String.format(
                            "Health check is going to finish. : subprocessName=%s",
                            HealthCheckDkcServerStatusBat.this.processName));
                    } catch (Exception e) {
                        // Any other exception, such as a bad StatusCode, also ends the thread.
                        // Only a later start action on this checker can start the loop again.
                        HealthCheckDkcServerStatusBat.this.logger.warning(
                                String.format(
                            "subprocessName=%s : %s",
                            HealthCheckDkcServerStatusBat.this.processName,
                            SanLogger.getStackTrace(e)));
                    } // ---------- try
                } // ----------- run
            }.start();
        }

        /**
         * ヘルスチェック動作
         * @param actionCode ヘルスチェックのアクションコード
         * @param flag RMI接続チェックの結果
         */
        public synchronized void action(int actionCode, boolean flag) {

            // status and s are filled in by the case branches below.
            int status = 0;
            SanStatus s = null;

            // サービススレッドの起動
            switch (actionCode) {

                // The start action is synchronized with the loop's actions on this checker, so a
                // start from another thread does not interleave with a check in progress.
                case ACT_CODE_STARTSERVICE:
                    // A non-zero status batch code means the server is up. The action returns
                    // before the loop is started or restarted.
                    if (SanProcessUtility.getStatusCodeFromStatusBat(
                            HealthCheckDkcServerStatusBat.this.
                            process.directory().getPath())
                            != 0) {
                        HealthCheckDkcServerStatusBat.this.logger.info(
                                String.format("DKC server is runnning. : subprocessName=%s",
                                HealthCheckDkcServerStatusBat.this.processName));
                        return;
                    }

                    // If the loop is already active, the state is only cleared and the server
                    // started. Otherwise running is set to true before start(), because the new
                    // loop checks that flag before its first pass.
                    if (HealthCheckDkcServerStatusBat.this.running) {
                        // プロセスクリアー
                        updateServerStateToStoppedWithStatusBatSupport(
                                HealthCheckDkcServerStatusBat.this.processName);
                        // startRmiServer blocks this synchronized action through the 3000 ms start
                        // pause and up to 30 connection retries.
                        startRmiServer();
                    } else {
                        // プロセスクリアー
                        updateServerStateToStoppedWithStatusBatSupport(
                                HealthCheckDkcServerStatusBat.this.processName);
                        startRmiServer();
                        HealthCheckDkcServerStatusBat.this.running = true;
                        // start() creates the loop thread; startRmiServer has already run on the
                        // caller's thread.
                        start();
                    }
                    break;
                // Acts only on a failed connection test done for status 1 or 5.
                case ACT_CODE_RMICONNECT_CHECK:

                    // flag holds the result of the loop's connection test.
                    boolean isRunning = flag;
                    // The status is read again here, so a change since the loop's own reading is
                    // taken into account.
                    s = new SanStatus(HealthCheckDkcServerStatusBat.this.process.directory().getPath());
                    s.refresh();
                    status = Integer.parseInt(s.getStatusInfoValue("StatusCode"));

                    // If stopCheck returns true, running is now false and the loop thread ends at
                    // its next check.
                    if (stopCheck(s)) {
                        HealthCheckDkcServerStatusBat.this.logger.info(
                                String.format("DKC server is stopped. : subprocessName=%s",
                                HealthCheckDkcServerStatusBat.this.processName));
                        break;
                    }

                    switch (status) {
                        case 1:
                            // break を無視して次へ
                        case 5:

                            // RMI通信に失敗した場合
                            if (!isRunning) {
                                // TRログを出力します。
                                SanTRLog.writeDKC(
                                        HealthCheckDkcServerStatusBat.this.logger,
                                        SanTRLog.DKC_FAILED_RMICONNECT_ERROR,
                                        HealthCheckDkcServerStatusBat.this.process.dkcId(),
                                        new Object[]{SanProcess.getSerialNumberFromName(
                                        HealthCheckDkcServerStatusBat.this.process.name())});

                                // DKCに対するstopプロセスコマンドを実行します。
                                String pathname = String.format(
                                    STOPSERVERBAT_PATH_SUPERVISOR_TO_DKC,
                                        HealthCheckDkcServerStatusBat.this.process.dkcId())
                                        + STOPPROCESSBAT_FILENAME;
                                // The path is WORK_DIR/<dkcId>/rmiserver/stopProcess.bat. No
                                // restart happens here; a later status of 0 leads to one in the
                                // process check only when TrbId is one of the two TRBID constants,
                                // otherwise stopCheck ends monitoring.
                                SanProcessUtility.execCmd(
                                        HealthCheckDkcServerStatusBat.this.logger,
                                        pathname, new String[0]);
                            }

                            break;
                        default :
                            break;
                    }

                    // Ends the connect-check case.
                    break;
                // Restarts the server when the status is 0.
                case ACT_CODE_RMIPROCESS_CHECK:
                    s = new SanStatus(HealthCheckDkcServerStatusBat.this.process.directory().getPath());
                    s.refresh();
                    // The status is read again for this check; stopCheck runs first, so a status
                    // of 0 reaches the switch only with one of the two TRBID constants.
                    status = Integer.parseInt(
                            s.getStatusInfoValue("StatusCode"));

                    // A forced stop or a stop with any other TrbId ends monitoring without a
                    // restart.
                    if (stopCheck(s)) {
                        HealthCheckDkcServerStatusBat.this.logger.info(
                                String.format("DKC server is stopped. : subprocessName=%s",
                                HealthCheckDkcServerStatusBat.this.processName));
                        break;
                    }

                    switch (status) {
                        case 0:
                            // メッセージ情報を出力します。
                            String logmsg ="DKC server is not alive.";
                            // The severe message carries the process name, then the server is
                            // restarted.
                            HealthCheckDkcServerStatusBat.this.logger.severe(
                                    String.format("%s : subprocessName=%s",
                                    logmsg,
                                    HealthCheckDkcServerStatusBat.this.processName));

                            // This resets the initializing counter and restarts and connects the
                            // process on the loop thread.
                            startRmiServer();
                            break;

                        default :
                            // 正常時
                            HealthCheckDkcServerStatusBat.this.logger.info(
                                    String.format("DKC server is alive. : subprocessName=%s",
                                    HealthCheckDkcServerStatusBat.this.processName));
                            // Any non-zero status counts as alive here.
                            break;
                    }
                    break;
                // Counts how many times in a row the status stays at 2.
                case ACT_CODE_RMISTATUS_CHECK:

                    s = new SanStatus(HealthCheckDkcServerStatusBat.this.process.directory().getPath());
                    // A fresh status read, separate from the connect check's, is used for this
                    // count.
                    s.refresh();

                    status = Integer.parseInt(
                            s.getStatusInfoValue("StatusCode"));

                    // Stopping here leaves the counter as it was; startRmiServer resets it on the
                    // next restart.
                    if (stopCheck(s)) {
                        HealthCheckDkcServerStatusBat.this.logger.info(
                                String.format("DKC server is stopped. : subprocessName=%s",
                                HealthCheckDkcServerStatusBat.this.processName));
                        break;
                    }

                    switch (status) {

                        // 初期化中
                        case 2:
                            // The counter grows by one per loop pass while the status stays at 2.
                            HealthCheckDkcServerStatusBat.this.rmiInitializeCount++;

                            // Reaching INITIALIZING_MAX_COUNT resets the counter to 0 before the
                            // stop batch runs, so the count starts again after it.
                            if (INITIALIZING_MAX_COUNT <= HealthCheckDkcServerStatusBat.this.rmiInitializeCount){

                                this.logger.severe(
                                    String.format( "Status is not changing from Initializing. : subprocessName=%s",
                                    HealthCheckDkcServerStatusBat.this.processName));

                                HealthCheckDkcServerStatusBat.this.rmiInitializeCount = 0;

                                // TRログを出力します。
                                SanTRLog.writeDKC(
                                        HealthCheckDkcServerStatusBat.this.logger,
                                        SanTRLog.DKC_FAILED_RMICONNECT_ERROR,
                                        HealthCheckDkcServerStatusBat.this.process.dkcId(),
                                        new Object[]{SanProcess.getSerialNumberFromName(
                                        HealthCheckDkcServerStatusBat.this.process.name())});

                                // DKCに対するstopプロセスコマンドを実行します。
                                String pathname = String.format(
                                        STOPSERVERBAT_PATH_SUPERVISOR_TO_DKC,
                                        HealthCheckDkcServerStatusBat.this.process.dkcId())
                                        + STOPPROCESSBAT_FILENAME;
                                // This is the same stopProcess.bat run as in the connect check. A
                                // restart follows only through the process check, under the same
                                // TrbId rule.
                                SanProcessUtility.execCmd(
                                        HealthCheckDkcServerStatusBat.this.logger,
                                        pathname, new String[0]);
                            }
                            break;
                        default :
                            // Any other status breaks the run of 2 readings, so the count starts
                            // again from zero.
                            HealthCheckDkcServerStatusBat.this.rmiInitializeCount = 0;
                            break;
                    }
                    break;
                default :
                    break;
            }
        }

        /**
         * Returns true and clears running in two cases. The first is a forced stop; the second is
         * status 0 with a TrbId that is neither TRBID constant. In both cases the registry binding
         * and connection are cleared too.
         */
        private boolean stopCheck(SanStatus s) {
            boolean ret = false;

            // A forced stop ends monitoring whatever the status and TrbId say.
            if (HealthCheckDkcServerStatusBat.this.process.isStopForcibly()) {

                // 管理情報をクリアします。
                updateServerStateToStoppedWithStatusBatSupport(
                        HealthCheckDkcServerStatusBat.this.processName);

                // Clearing running makes the loop thread return at its next check.
                HealthCheckDkcServerStatusBat.this.running = false;
                ret =  true;
            } else {
                // ステータス取得
                int status = Integer.parseInt(
                        s.getStatusInfoValue("StatusCode"));
                // TrbId is read only for status 0; it decides whether this stop ends monitoring or
                // leads to a restart.
                String trbid = s.getStatusInfoValue("TrbId");

                switch (status) {

                    case 0:
                        // With either TRBID constant, false is returned and the state is left as
                        // it is, so the process check goes on to restart the server.
                        if (!trbid.equals(TRBID_DKC_PROCESS_DOWN)
                                &&
                                !trbid.equals(TRBID_DKC_RMICONNECT_ERROR)) {

                            // 管理情報をクリアします。
                            // 異常停止(TRBIDあり)の場合はクリアを行いません。
                            updateServerStateToStoppedWithStatusBatSupport(
                                    HealthCheckDkcServerStatusBat.this.processName);

                            HealthCheckDkcServerStatusBat.this.running = false;
                            ret =  true;
                        }
                        // Any non-zero status returns false and monitoring continues.
                        break;

                    default :
                        break;
                }
            }

            // Callers log "DKC server is stopped" and leave the current action when this is true.
            return ret;
        }

        /**
         * RMIServer(DKCプロセスバッチ)の停止時や死活チェック失敗時の復旧処理です。
         */
        private void startRmiServer() {

            // The counter is reset first so that a restart does not carry over the earlier run of
            // status 2 readings.
            HealthCheckDkcServerStatusBat.this.rmiInitializeCount = 0;

            // プロセス起動
            SanSubProcessManager.this.startProcessWithStatusBatSupport(
                    HealthCheckDkcServerStatusBat.this.processName);

            // ステータス確認
            if (SanProcessUtility.getStatusCodeFromStatusBat(
                    HealthCheckDkcServerStatusBat.this.process.directory().getPath())
                    != 0) {
                // サーバ接続
                SanSubProcessManager.this.connectServerWithStatusBatSupport(
                        HealthCheckDkcServerStatusBat.this.processName);
            }
        }
    }

    /**
     *  指定したプロセスの各種ステータスと管理情報をクリアーします。
     *  具体的なクリアー内容 :
     *    ・ヘルスチェックを停止します。
     *    ・プロセスが動作中であれば停止します。
     *    ・レジストリから削除し、接続インスタンスをnullにします。
     *    ・@stopForcebly ファイルが有る場合は、ファイルを削除します。
     *  ステータスバッチをサポートしている場合は何もしません。
     * @param subprocessName 停止されたDKCのプロセス名
     */
    public void updateServerStateToStopped(String subprocessName) {

        // プロセスの存在確認
        SanProcess subprocess = this.subprocesses.get(subprocessName);
        // An unknown name is ignored without logging.
        if (subprocess == null) {
            return;
        }

        // ステータスバッチ対応の場合の処理はしない
        if (SanProcessUtility.isStatusBatSupport(
                subprocess.directory().getParent(), DIRNAME_RMISERVER)) {
                // Status-batch processes are skipped here; their cleanup is
                // updateServerStateToStoppedWithStatusBatSupport, which the status-batch checker
                // calls itself.
                return;
        }

        // ヘルスチェックの停止
        HealthCheckDkcServer healthCheck = this.subhealthCheck.get(subprocessName);
        // When called from a checker's own thread (the failure branch of the base loop), this
        // stops that same checker, and the startServer call after it installs a new one.
        if (healthCheck != null) {
            healthCheck.stopRunning();
            this.subhealthCheck.remove(subprocessName);
        }

        // プロセスが存在して、動作中の場合はプロセスを終了
        if (subprocess.isRunning()) {
            // プロシージャを停止
            subprocess.destroy();
            // The one-second pause after destroy comes before the registry unbind and the status
            // reset; an interrupt is only logged.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                this.logger.warning(SanLogger.getStackTrace(e));
            }
        }

        // レジストリから削除
        try {
            if (this.privateRegistry != null) {
                // The unbind removes the child's binding so a later connectServer cannot pick up a
                // stale entry.
                this.privateRegistry.unbind(subprocessName);
            }
        } catch (Exception e) {
            // Any exception from the unbind, such as NotBoundException for a name that was never
            // bound, is logged and the cleanup carries on.
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        // Status 0 lets removeServer remove the server and makes the base health check treat it as
        // alive. The connection is cleared together with it.
        subprocess.setStatus(0);
        this.subservers.put(subprocessName, null);

        try {
            // A SecurityException from the deletion is logged, and the status and connection reset
            // above stay in effect.
            subprocess.deleteStopForciblyFile();
        } catch (SecurityException e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        }

        return;
    }

    /**
     *  指定したプロセスの管理情報をクリアーします。
     *  具体的なクリアー内容 :
     *    ・レジストリから削除し、接続インスタンスをnullにします。
     *    ・@stopForcebly ファイルが有る場合は、ファイルを削除します。
     *  ステータスバッチをサポートしている場合に使用されます。
     * @param subprocessName 停止されたDKCのプロセス名
     */
    protected void updateServerStateToStoppedWithStatusBatSupport(String subprocessName) {
        // This version neither stops a health checker, destroys the process nor changes the
        // status; the status batch and the checker's loop handle those.
        SanProcess subprocess = this.subprocesses.get(subprocessName);
        if (subprocess == null) {
            return;
        }

        // レジストリから削除
        try {
            // Errors from the unbind are swallowed without logging, so a name that was never bound
            // does not stop the cleanup.
            if (this.privateRegistry != null) {
                this.privateRegistry.unbind(subprocessName);
            }
        } catch (Exception e) {
        }
        // The null placeholder keeps the name registered while testConnection and getServer see no
        // connection.
        this.subservers.put(subprocessName, null);

        try {
            // This is the same deletion as in updateServerStateToStopped, and a SecurityException
            // from it is only logged.
            subprocess.deleteStopForciblyFile();
        } catch (SecurityException e) {
            this.logger.warning(SanLogger.getStackTrace(e));
        }

    }
}
