/*
 * Manages one HORCM process tied to one HorcmConf. The constructor builds a RaidManager from the
 * vendor's converter and then starts the process. It fails unless that start launched a new
 * process. start writes the config file, copies a certificate on MAPP, and runs the start command,
 * which reports a new or an already running process. stop sends the shutdown only while running,
 * then deletes the config file. Callers set the isUsed, isReserved and needsRestart flags. restart
 * and stopForCipher retry up to RETRY_RESTART times.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.HorcmShutdown;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.HorcmStart;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RaidComToRaidCfgConverter;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipEnvironmentException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliExecutor;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICli;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

//　１つのRaidManagerインスタンス（＝１つのHORCMプロセスと１対１に対応し、ひとつのConfigファイルに対応）を管理するクラス。
public class RaidManagerInstance {
    
    // 再試行回数
    private static final int RETRY_RESTART = 10;

    // 証明書コピー用バッチファイル名
    private static final String COPY_CERTIFICATE_BAT = "copycertificate.bat";

    // jettyホームのシステムプロパティキー
    private static final String JETTY_HOME_KEY = "jetty.home";

    // 変数 ====================================================================
    
    // ロガー
    protected static ICommonLogger logger = CommonLoggerFactory.getLogger(RaidManagerInstance.class);

    // RaidManager
    protected RaidManager manager;
    
    // コンテキスト
    protected RaidManagerContext context;
    
    // 設定
    protected HorcmConf config;
    
    // ステータス
    protected InstanceStatus status;
    
    // エラー回数
    protected AtomicInteger errorCount;
    
    // 使用中
    protected boolean isUsed;
    
    // 予約中
    protected boolean isReserved;
    
    // 最後に使用した時間 (現在時間をミリ秒で表す)
    protected long lastUsedTime;
    
    protected VendorType vendorType;
    
    /**
     * Its device id forms the certificate copy paths in copyCertificateFileMappToRest; it is also
     * handed to the RaidManager.
     */
    protected StorageEntity storage;
    
    /**
     * start and stop set the status. isRunning treats both RunningNewly and RunningAlready as
     * running, and start's catch block sets FailedToRun.
     */
    public enum InstanceStatus {
        
        // 未起動
        Unknown,
        
        // 起動状態(新規)
        RunningNewly,
        
        // 起動状態(既に)
        RunningAlready,
        
        // 起動に失敗
        FailedToRun,
        
        // 停止中
        Stopping
    }
    
    /**
     * Only stored and returned here; restart and stop do not consult it.
     */
    protected boolean needsRestart = false; // RMインスタンスの再起動が必要かどうか
    
    // メソッド ================================================================
    
    // コンストラクタ
    public RaidManagerInstance(
        RaidManagerContext context,
        HorcmConf config,
        VendorType vendorType,
        StorageEntity storage) throws ProcessInvocationException, RipEnvironmentException {

        final String CONSTRUCTOR_NAME = "RaidManagerInstance";
        
        // 形変換
        RaidComToRaidCfgConverter converter = context.getConverter(vendorType);
        // A vendor with no converter fails before any field is set or any process is launched.
        if (converter == null) {
            logger.put(CONSTRUCTOR_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("vendorType = " + vendorType.name()));
            String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
            LogMsg msg = RipMessage.get().DMN_EXT_RM_INSTALLATION_INVALID(cciName);
            throw new RipEnvironmentException(msg);
        }
        
        // It must exist before start, because createHorcmStart and createHorcmShutdown delegate to
        // it.
        manager = new RaidManager(context.getEnv(), converter, storage);
        
        // コンテキスト
        this.context = context;
        
        // コンフィグ
        this.config = config;

        // ステータス
        this.status = InstanceStatus.Unknown;
        
        // エラー回数
        this.errorCount = new AtomicInteger();

        // ベンダータイプ
        this.vendorType = vendorType;

        // Storage
        this.storage = storage;

        
        // 起動処理を行う
        start();
        // A process that was already running (exit code 1, RunningAlready) counts as a failure
        // here too. Any status but RunningNewly ends in ProcessInvocationException, so the caller
        // never receives the instance.
        if (status != InstanceStatus.RunningNewly) {
            LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_START_FAILED();
            logger.put(CONSTRUCTOR_NAME, trcMsg);
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new ProcessInvocationException(msg);                
        }

        // プロキシ情報を確認する
        IRaidManagerCommunicationFactory raidManagerCommunicationFactory = RaidManagerCommunicationFactory.getFactory();
        // Runs only after a successful new start and passes this instance along with the config.
        raidManagerCommunicationFactory.checkProxyInfo(config, this , context.getEnv());
    }

    // コンストラクタ
    public RaidManagerInstance() {

    }

    // Config
    public HorcmConf getConfig() {
        return config;
    }

    // ステータス
    public InstanceStatus getStatus() {
        return status;
    }

    // エラー回数
    public AtomicInteger getErrorCount() {
        // Returns the shared counter itself, so callers update it in place; nothing in this class
        // reads or changes it.
        return errorCount;
    }

    public RaidManager getRaidManager() {
        return manager;
    }

    // InstanceId
    public int getInstanceId() {
        // Needs config set, so it works only after one of the field-setting constructors.
        return config.getInstanceId();
    }

    // 起動中
    public boolean isRunning() {
        return ((status == InstanceStatus.RunningNewly)
                || (status == InstanceStatus.RunningAlready));
    }
    
    // 起動コマンド生成
    private HorcmStart createHorcmStart() {
        return manager.createHorcmStart(this);
    }

    // 停止コマンド生成
    private HorcmShutdown createHorcmShutdown() {
        return manager.createHorcmShutdown(this);         
    }

    /**
     * @param isUsed 設定する isUsed
     */
    public void setUsed(boolean isUsed) {
        // The time is recorded only when the instance is marked used; releasing it keeps the time
        // of the last acquisition.
        this.isUsed = isUsed;
        if (isUsed) {
            lastUsedTime = System.currentTimeMillis();
        }
    }

    /**
     * @return isUsed
     */
    public boolean isUsed() {
        return isUsed;
    }

    /**
     * @return isReserved
     */
    public boolean isReserved() {
        return isReserved;
    }

    public void reserve() {
        isReserved = true;
    }

    public void releaseReservation() {
        isReserved = false;
    }

    /**
     * @return lastUsedTime
     */
    public long getLastUsedTime() {
        return lastUsedTime;
    }

    /**
     * @return vendorType
     */
    public VendorType getVendorType() {
        return vendorType;
    }

    /**
     * @return Restart requirement
     */
    public boolean needsRestart() {
        return needsRestart;
    }

    /**
     * @param needsRestart Restart requirement
     */
    public void setNeedsRestart(boolean needsRestart) {
        this.needsRestart = needsRestart;
    }

    // 起動処理
    private void start() throws ProcessInvocationException {
        final String METHOD_NAME = "start";
        Object[] logParam = {"InstanceID=" + config.getInstanceId()};
        logger.beginMethod(METHOD_NAME, logParam);
        // Precondition: start must not run on a running instance; restart calls stop first.
        Assert.check(!isRunning());

        // On GUM, clears leftover socket files for this instance id before the new process starts.
        checkUnnecessaryRmFile(Integer.toString(config.getInstanceId()));
        ProcessResult ret;
        try {
            // HorcmConfをファイルに出力する
            context.writeHorcmConfig(config);
            // Comes after the config file is written and before the start command; its failures
            // are only logged and never stop the start.
            copyCertificateFileMappToRest();
            
            // 起動コマンドを実行する
            ret = createHorcmStart().execute(new int[]{0, 1});
        } catch (Throwable t) {
            // 起動失敗時は停止してから例外を再送出する
            status = InstanceStatus.FailedToRun;
            final String loginfo = "InstanceID=" + config.getInstanceId() + ", status=" + status.toString();
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(loginfo);
            logger.put(METHOD_NAME, msg);
            logger.endMethod(METHOD_NAME);
            // status is FailedToRun, so isRunning is false and stop sends no shutdown; it only
            // sets Stopping and deletes the config file.
            stop();            
            
            // The caller sees status Stopping, not FailedToRun. The Throwable passes through
            // because the try block throws only ProcessInvocationException or unchecked types.
            throw t;
        }

        // 0: 新規起動, 1: 起動済み
        switch (ret.getReturnValue()) {
        // Exit code 0 maps to RunningNewly and 1 to RunningAlready. Any other code leaves the
        // status from before this call, for example Unknown, so isRunning can then be false.
        case 0:
            status = InstanceStatus.RunningNewly;
            break;
        case 1:
            status = InstanceStatus.RunningAlready;
            break;
        default:
            break;
        }
        logParam = new Object[]{"InstanceID=" + config.getInstanceId() +
                ", status=" + status.toString()};
        logger.endMethod(METHOD_NAME, logParam);
    }

    /**
     * @throws ProcessInvocationException 
     * 
     */
    public void stop() throws ProcessInvocationException {
        // Setting Stopping and deleting the config file happen even when not running, so stop on a
        // never-started instance still removes the file.
        if (isRunning()) {
            // 停止コマンドを実行する
            createHorcmShutdown().execute(new int[]{0, 1});
        }
        status = InstanceStatus.Stopping;
        // HorcmConfのファイルを削除する
        context.deleteHorcmConfig(config);
    }

    /** restart this instance */
    public void restart() throws ProcessInvocationException {
        final String METHOD_NAME = "restart";
    
        // Each attempt stops a running process, waits 200 ms and starts again; it returns only on
        // a new start. Example: start reports exit code 1 (RunningAlready), so the next pass stops
        // it and retries. An exception from start leaves at once, with no further attempt.
        for (int retry = 0; retry < RETRY_RESTART; retry++) {
            if (isRunning()) {
                stop();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop and leads straight to the failure exception
                    // below.
                    break;
                }
            }
            start();
            if (status == InstanceStatus.RunningNewly) {
                return;
            }
        }
        
        LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_RESTART_FAILED();
        logger.put(METHOD_NAME, trcMsg);
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        throw new ProcessInvocationException(msg);    
    }

    /** stop this instance for cipher */
    public void stopForCipher() throws ProcessInvocationException {
        final String METHOD_NAME = "stopForCipher";

        // stop is called only while running, and it always sets Stopping, so a running instance
        // returns on the first pass. From any other non-running status, such as Unknown, the
        // passes change nothing and end in the exception.
        for (int retry = 0; retry < RETRY_RESTART; retry++) {
            if (isRunning()) {
                stop();
            }
            if (status == InstanceStatus.Stopping) {
                return;
            }
        }

        // Reuses the restart-failure trace message.
        LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_INSTANCE_RESTART_FAILED();
        logger.put(METHOD_NAME, trcMsg);
        LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        throw new ProcessInvocationException(msg);
    }

    public RaidManagerContext getContext() {
        return context;
    }

    
    /**
     * MAPP環境の場合、証明書ファイルをREST用の場所へコピーする。
     */
    private void copyCertificateFileMappToRest() {
        final String METHOD_NAME = "copyCertificateFileMappToRest";
        
        CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        // The certificate copy applies only to the PLATFORM_REST_MAPP product type.
        if (holder.getEnv().getProductType() != ProductType.PLATFORM_REST_MAPP) {
            return;
        }

        CommonEnvironment commonEnv = CommonEnvironmentHolder.getInstance().getEnv();
        RaidManagerEnv env = context.getEnv();
        
        // コピー用バッチファイル
        String copycertificateBatFile = new File(commonEnv.getRestSbinDir(), COPY_CERTIFICATE_BAT).getAbsolutePath();
        
        // コピー元証明書ファイル
        File jettyHome = new File(System.getProperty(JETTY_HOME_KEY));
        // The source lies two directories above jetty.home, under
        // wk/<devId>/svp_send/cnf/l7cert.crt.
        String originCertificateFile = new File (jettyHome.getParentFile().getParentFile(), "/wk/" + storage.getDevId() + "/svp_send/cnf/l7cert.crt").getAbsolutePath();
        
        // コピー先証明書ファイル
        String toCertificateFile = new File(env.getCertificateFileBaseDir(),  "/" + storage.getDevId() + "/restCert.crt").getAbsolutePath();
        
        // コマンドライン
        List<String> cmds = new ArrayList<String>();
        // The batch file runs with the source and destination paths as its two arguments.
        cmds.add(copycertificateBatFile);
        cmds.add(originCertificateFile);
        cmds.add(toCertificateFile);
        
        // コマンド実行（失敗してもログ出力のみ）
        try {
            ProcessResult result = DmnUtil.execCommand(cmds, env);
            // A non-zero exit code is only logged; start goes on either way.
            if (result.getReturnValue() != 0) {
                String maintenance = "Failed to copy the certificateFile:" + originCertificateFile; 
                LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
                logger.put(METHOD_NAME, trcMsg);
            }
            
        } catch (ProcessInvocationException e) {
            String maintenance = "Failed to copy the certificateFile:" + originCertificateFile; 
            LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
            logger.put(METHOD_NAME, trcMsg);
        }
    }

    private void checkUnnecessaryRmFile(String instanceId) {
        final String METHOD_NAME = "checkUnnecessaryRmFile";

        RaidManagerEnv env = context.getEnv();
        final StringBuilder builder = new StringBuilder();
        // The listing command is built before the GUM check but runs only on GUM.
        final List<String> commandLine = Arrays.asList("ls", "-a", "/HORCM/.uds/");

        if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.PLATFORM_REST_GUM) {
            // GUM以外の場合は何もしない
            return;
        }

        // Standard output and error lines both go into one space-separated string.
        ICliLineParser parser = new ICliLineParser() {
            @Override
            public void handle(String line, int lineNumber) throws RipException {
                builder.append(line).append(" ");
            }
            @Override
            public void errorHandle(String line, int lineNumber) throws RipException {
                handle(line, lineNumber);
            }
        };
        try {
            CliExecutor.execute(new ICli() {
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
                    return commandLine;
                }

                @Override
                public String getLogLine() {
                    return StringUtils.join(getCommandLines(), " ");
                }

                @Override
                public Map<String, String> getAdditionalEnvs() {
                    return null;
                }
            }, parser, false);

            
            String result = builder.toString();
            if (result != null) {
                // The instance id is matched anywhere in the whole listing, so id 3 also matches a
                // listing that contains .lcmcl013.
                if (result.indexOf(instanceId) != -1) {
                    // インスタンスIDを含むファイルが残っている場合は削除する
                    LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN("Unnecessary file exists. instance ID : " + instanceId);
                    logger.put(METHOD_NAME, msg);
        
                    // Each call removes /HORCM/.uds/<prefix>0<id>; for id 5 that gives .lcmcl05
                    // and .lcmep05.
                    removeUnnecessaryRmFile(instanceId, ".lcmcl");
                    removeUnnecessaryRmFile(instanceId, ".lcmep");
                }
            }
        } catch (Throwable t) {
            // Any failure in the listing or removal is logged and swallowed, so start proceeds.
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(t.getMessage());
            logger.put(METHOD_NAME, msg);
        }
    }

    private void removeUnnecessaryRmFile(String instanceId, String targetFile) {
        final String METHOD_NAME = "removeUnneccesaryRmFile";
        final RaidManagerEnv env = context.getEnv();
        final StringBuilder builder = new StringBuilder();


        StringBuilder command = new StringBuilder();
        // Example: instanceId "5" with ".lcmep" gives /HORCM/.uds/.lcmep05.
        command.append("/HORCM/.uds/").append(targetFile).append("0").append(instanceId);
        final List<String> commandLine = Arrays.asList("rm", command.toString());

        ICliLineParser parser = new ICliLineParser() {
            @Override
            public void handle(String line, int lineNumber) throws RipException {
                builder.append(line).append(" ");
            }
            @Override
            public void errorHandle(String line, int lineNumber) throws RipException {
                handle(line, lineNumber);
            }
        };
        try {
            CliExecutor.execute(new ICli() {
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
                    return commandLine;
                }

                @Override
                public String getLogLine() {
                    return StringUtils.join(getCommandLines(), " ");
                }

                @Override
                public Map<String, String> getAdditionalEnvs() {
                    return null;
                }
            }, parser, false);

        } catch (Throwable t) {
            // A failed rm is only logged; the caller does not learn of it.
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(t.getMessage());
            logger.put(METHOD_NAME, msg);
        }

    }

}
