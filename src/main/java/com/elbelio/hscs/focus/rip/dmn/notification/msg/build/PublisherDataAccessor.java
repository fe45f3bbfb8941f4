/*
 * Keeps the process-wide registry of per-storage syslog monitor threads and routes status, report
 * and syslog calls to the right thread by storage serial number. Two maps work together: one maps
 * serial number to storage device ID, and the other maps device ID to monitor thread, so every
 * lookup by serial number goes through the device ID. Registration claims the serial number first.
 * It then builds the thread with a conversion table cached per storage series, records the thread
 * and starts it. Unregistration removes the thread, stops it and drops the serial mapping. init
 * must run before any stop path, because the stop wait is bounded by the timeout that init sets.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublisherEnv;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublishingConnectionManager;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser.ExchangeTable;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnReportStatus;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.RipFileIOException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class PublisherDataAccessor {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(PublisherDataAccessor.class);

    // == Map of EXCHANGE TABLE ====================================================================================

    private static final String CONVERT_RULES_DIR_NAME = "convert_rules";

    /**
     * Cache of conversion tables, one per storage series. getExchangeTable fills it lazily and
     * nothing clears it, so later registrations for the same series reuse the loaded table.
     */
    private final Map<StorageSeries, ExchangeTable> exchangeTableMap = new ConcurrentHashMap<StorageSeries, ExchangeTable>();

    // == Instance =================================================================================================

    private static final PublisherDataAccessor instance = new PublisherDataAccessor();

    // == Thread stop ==============================================================================================

    private static final long STOP_CHECK_WAIT_INTERVAL = 1000L;

    // == Monitor Thread Map & Device Id Map =======================================================================

    private final ConcurrentMap<Integer, String> storageDeviceIdMap = new ConcurrentHashMap<Integer, String>();

    /**
     * Keyed by storage device ID, not serial number, so reaching a thread from a serial number
     * needs storageDeviceIdMap first. As a ConcurrentHashMap it rejects null keys. The private
     * accessors below catch that exception and turn it into a null result, a false result or a
     * no-op.
     */
    private final ConcurrentMap<String, PublisherSyslogMonitorThread> monitorThreadMap = new ConcurrentHashMap<String, PublisherSyslogMonitorThread>();

    // == Environment ==============================================================================================

    private PublisherEnv env;

    /**
     * Milliseconds; stays 0 until init runs, in which case the stop waits below end at once.
     */
    private long mqTcpConnectionTimeout;

    // ========================================================================================================================

    private PublisherDataAccessor() {
        super();
    }

    /**
     * @return シングルトンインスタンス
     */
    public static PublisherDataAccessor getInstance() {
        return instance;
    }

    // ========================================================================================================================

    /**
     *
     * @param env
     */
    public void init(final RipEnvironment env) {

        this.env = env.getPublisherEnv();
        // Converted to milliseconds by multiplying by 1000L in long arithmetic, e.g. 30 becomes
        // 30000.
        this.mqTcpConnectionTimeout = env.getMqEnv().getPubTCPConnectionTimeout() * 1000L;
    }

    /**
     *
     * @return Publisher環境設定
     */
    public PublisherEnv getEnv() {

        return this.env;
    }

    /**
     *
     * @return MQ TCP接続タイムアウト（ミリ秒）
     */
    public long getMqTcpConnectionTimeout() {

        return this.mqTcpConnectionTimeout;
    }

    // ========================================================================================================================

    /**
     * Monitor Thread 取得
     *
     * @param serialNumber
     * @return 抽出結果
     */
    private synchronized PublisherSyslogMonitorThread getMonitorThread(Integer serialNumber) {

        try {
            // If the serial number is null, or no device ID is mapped for it, the null key makes
            // ConcurrentHashMap.get throw NullPointerException. That exception is swallowed, so
            // the caller just gets null.
            return this.monitorThreadMap.get(this.storageDeviceIdMap.get(serialNumber));
        } catch (final Exception ignored) {
        }

        return null;
    }

    /**
     * Device ID マッピング登録
     *
     * @param serialNumber
     * @param storageDeviceId
     * @return 新規に登録できた場合true
     */
    private synchronized boolean putDeviceIdMap(Integer serialNumber, String storageDeviceId) {

        boolean result = false;
        try {
            // putIfAbsent makes the claim atomic: only the first caller for a serial number gets
            // true. A second registration of the same serial is refused even with a different
            // device ID, and a null device ID throws and yields false.
            final String previousId = this.storageDeviceIdMap.putIfAbsent(serialNumber, storageDeviceId);
            result = (previousId == null);
        } catch (final Exception ignored) {
        }

        return result;
    }

    /**
     * Monitor Thread マッピング登録
     *
     * @param serialNumber
     * @param thread
     */
    private synchronized void putMonitorThread(Integer serialNumber, PublisherSyslogMonitorThread thread) {

        try {
            // Runs after putDeviceIdMap, so the device ID is normally present. If the mapping is
            // gone, the null key throws and the thread is not recorded. putIfAbsent keeps any
            // existing thread for the same device ID.
            this.monitorThreadMap.putIfAbsent(this.storageDeviceIdMap.get(serialNumber), thread);
        } catch (final Exception ignored) {
        }

    }

    /**
     * Monitor Thread 消し込みつき抽出
     *
     * @param serialNumber
     * @return 抽出結果
     */
    private synchronized PublisherSyslogMonitorThread getAndRemoveMonitorThread(Integer serialNumber) {

        PublisherSyslogMonitorThread result = null;
        try {
            // Removes only the thread entry; the serial-to-device mapping stays until
            // removeDeviceIdMap runs.
            result = this.monitorThreadMap.remove(this.storageDeviceIdMap.get(serialNumber));
        } catch (final Exception ignored) {
        }

        return result;
    }

    /**
     * Device IDマッピング消し込み
     *
     * @param serialNumber
     */
    private synchronized void removeDeviceIdMap(Integer serialNumber) {

        try {
            this.monitorThreadMap.remove(this.storageDeviceIdMap.get(serialNumber));
        } catch (final Exception ignored) {
        }
        // Kept in its own try so the serial mapping is still removed when the line above threw
        // because no device ID was mapped.
        try {
            this.storageDeviceIdMap.remove(serialNumber);
        } catch (final Exception ignored) {
        }
    }

    /**
     * 当コントローラ接続ストレージのモニタスレッド登録
     *
     * @param serialNumber
     * @param storageDeviceId
     * @param storageModel
     * @return boolean
     * @throws RipException
     */
    public boolean registerMonitorThread(final int serialNumber, final String storageDeviceId, final StorageModel storageModel) throws RipException {

        return this.registerMonitorThread(serialNumber, storageDeviceId, storageModel, false);
    }

    /**
     * 当コントローラ接続ストレージのモニタスレッド登録
     *
     * @param serialNumber
     * @param storageDeviceId
     * @param storageModel
     * @return boolean
     * @throws RipException
     */
    public boolean registerMonitorThreadWithStartMessage(final int serialNumber, final String storageDeviceId, final StorageModel storageModel) throws RipException {

        return this.registerMonitorThread(serialNumber, storageDeviceId, storageModel, true);
    }

    /**
     * 当コントローラ接続ストレージのモニタスレッド登録
     *
     * @param serialNumber
     * @param storageDeviceId
     * @param storageModel
     * @param isSendCnReport
     * @return boolean
     * @throws RipException
     */
    private boolean registerMonitorThread(final int serialNumber, final String storageDeviceId, final StorageModel storageModel, final boolean isSendCnReport) throws RipException {

        final String METHOD_NAME = "registerMonitorThread";
        logger.beginMethod(METHOD_NAME, serialNumber, storageDeviceId, storageModel, "exchangeTable:<omit log>",
                isSendCnReport);

        boolean result = false;
        try {
            // False here means the serial is already registered: nothing is created, and false is
            // returned without an exception.
            if (!this.putDeviceIdMap(serialNumber, storageDeviceId)) {

                // シリアル番号とデバイスIDのマッピングが登録済みの場合
                result = false;

            } else {

                try {

                    // 変換テーブルの取得
                    ExchangeTable exchangeTable = this.getExchangeTable(storageModel.getSeries());

                    // スレッド生成
                    final PublisherSyslogMonitorThread newThread = new PublisherSyslogMonitorThread(serialNumber,
                            storageDeviceId, storageModel, exchangeTable);

                    // Daemon, so a monitor thread still running does not keep the JVM alive.
                    newThread.setDaemon(true);

                    newThread.setName(Thread.currentThread().getName() + "-PublisherSyslogMonitorThread(" + serialNumber
                            + ")");

                    // Recorded before start, so getMonitorThread can find the thread as soon as it
                    // runs.
                    this.putMonitorThread(serialNumber, newThread);

                    // The start report is issued from the calling thread before the monitor thread
                    // is started.
                    if (isSendCnReport) {
                        // スレッド開始のStatusReport作成・送信
                        newThread.sendCnReport(CnReportStatus.SERVICE_START);
                    }

                    newThread.start();

                    result = true;

                } catch (final Exception e) {

                    // Rolls back the serial claim, and the thread entry if one was recorded, so a
                    // later registration for the same serial can succeed. The cause is then
                    // wrapped as an unexpected-error RipException.
                    this.removeDeviceIdMap(serialNumber);

                    final LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    throw new RipException(msg, e);
                }
            }
        } finally {

            logger.endMethod(METHOD_NAME, Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * ExchangeTable の取得
     *
     * @param series
     * @return ExchangeTable
     * @throws RipFileIOException
     */
    private ExchangeTable getExchangeTable(final StorageSeries series) throws RipFileIOException {
        // ExchangeTable の取得
        ExchangeTable exchangeTable = this.exchangeTableMap.get(series);
        if (exchangeTable == null) {

            // On a cache miss the table is loaded from the data directory's convert_rules
            // subdirectory, in a folder named by the series' toString value, and is then stored
            // for later calls.
            exchangeTable = new ExchangeTable(CommonEnvironmentHolder.getInstance().getEnv().getDataDir()
                    .getAbsolutePath() + File.separator + CONVERT_RULES_DIR_NAME + File.separator + series.toString());

            // 必須ではないチェック
            if (exchangeTable != null) {

                this.exchangeTableMap.put(series, exchangeTable);
            }
        }

        return exchangeTable;
    }

    /**
     * 当コントローラ接続ストレージのモニタスレッド停止
     * 
     * @param serialNumber
     * @return 停止した場合true
     */
    public boolean unregisterMonitorThread(final int serialNumber) {

        final String METHOD_NAME = "unregisterMonitorThread";
        logger.beginMethod(METHOD_NAME, serialNumber);

        // 接続状態を確認
        final List<String> publisherIds = new ArrayList<String>();
        try {

            // An open publisher ID for this serial means the storage is still in keep-alive use,
            // so the thread is left running. A RipException from the lookup is ignored and counts
            // as no IDs, so the stop goes ahead.
            publisherIds.addAll(PublishingConnectionManager.getInstance().getpublisherIds(serialNumber));

        } catch (final RipException ignored) {
            // 何もしない
        }
        boolean result = false;
        if (!publisherIds.isEmpty()) {
            // まだKeepAlive中なので停止しない
            result = false;

        } else {

            // 停止対象を抜き出す
            final PublisherSyslogMonitorThread monitorThread = this.getAndRemoveMonitorThread(serialNumber);

            // 停止対象を停止
            result = this.stopMonitorThreadProcess(monitorThread, serialNumber);
            if (!result) {
                logger.put(METHOD_NAME, RipMessage.get()
                        .TRACE_MAINTENANCE_TRACE("Not found storage. serialNumber=" + serialNumber));
            }
        }

        logger.endMethod(METHOD_NAME, Boolean.valueOf(result));
        return result;
    }

    /**
     * 当コントローラ接続ストレージのモニタスレッド停止（SDL用）
     * 
     * @param serialNumber
     * @return 停止した場合true
     */
    public boolean unregisterMonitorThreadForSDL(final int serialNumber) {

        final String METHOD_NAME = "unregisterMonitorThreadForSDL";
        logger.beginMethod(METHOD_NAME, serialNumber);

        // 停止対象を抜き出す
        final PublisherSyslogMonitorThread monitorThread = this.getAndRemoveMonitorThread(serialNumber);

        // 停止対象を停止
        final boolean isRemoved = this.stopMonitorThreadProcess(monitorThread, serialNumber);
        if (!isRemoved) {
            logger.put(METHOD_NAME, RipMessage.get()
                    .TRACE_MAINTENANCE_TRACE("Not found storage. serialNumber=" + serialNumber));
        }

        logger.endMethod(METHOD_NAME);
        return isRemoved;
    }

    /**
     * 全ストレージのモニタスレッド停止
     */
    public void unregisterMonitorThreadAll() {

        final String METHOD_NAME = "unregisterMonitorThreadAll";
        logger.beginMethod(METHOD_NAME);

        final List<PublisherSyslogMonitorThread> threadList = new ArrayList<PublisherSyslogMonitorThread>();
        // Under the lock, every registered thread is collected and told to stop, and the thread
        // map is emptied so lookups no longer find them. The timed wait runs outside the lock, so
        // synchronized accessors are not held up for the whole timeout.
        synchronized (this) {
            for (final Map.Entry<String, PublisherSyslogMonitorThread> threadEntry : monitorThreadMap.entrySet()) {
                try {
                    threadList.add(threadEntry.getValue());
                    threadEntry.getValue().stopProcess();
                } catch (final Exception ignored) {
                }
            }
            monitorThreadMap.clear();
        }

        // One shared deadline covers all threads rather than one per thread, e.g. 30000 ms in
        // total for ten threads.
        this.waitStopThreads(threadList);

        // スレッド停止のStatusReport作成・送信
        for (final PublisherSyslogMonitorThread thread : threadList) {
            // Stop reports go out after the wait, whether or not each thread ended in time.
            thread.sendCnReport(CnReportStatus.SERVICE_STOP);
        }

        synchronized (this) {
            // Serial mappings are cleared only after the reports. The thread map is cleared again,
            // which also drops any entry added while the lock was released.
            storageDeviceIdMap.clear();
            monitorThreadMap.clear();
        }

        logger.endMethod(METHOD_NAME);
    }

    /**
     * スレッドが停止するのを待つ。
     * 
     * @param threadList スレッドリスト
     */
    private void waitStopThreads(final List<? extends Thread> threadList) {
        // Polls until no thread is alive, the deadline passes or the waiting thread is
        // interrupted. Each sleep is the remaining time capped at 1 s: with 2500 ms left it sleeps
        // 1000, 1000 and then 500 ms. A timeout of 0 returns at once.
        final long currentTime = System.currentTimeMillis();
        final long timeoutTime = currentTime + this.getMqTcpConnectionTimeout();
        long sleepTime;
        for (long time = currentTime; isExistAliveThread(threadList) && time < timeoutTime; time = System
                .currentTimeMillis()) {
            sleepTime = timeoutTime - time;
            // 1度にスリープする最大時間は1秒とする
            if (sleepTime > STOP_CHECK_WAIT_INTERVAL) {
                sleepTime = STOP_CHECK_WAIT_INTERVAL;
            }
            try {
                Thread.sleep(sleepTime);
            } catch (final InterruptedException e) {
                break;
            }
        }
    }

    /**
     * 稼働中のスレッドが存在するか判定する。
     * 
     * @param threadList スレッドリスト
     * @return true:1つ以上のスレッドが稼働中、false:稼働中のスレッドなし
     */
    private boolean isExistAliveThread(final List<? extends Thread> threadList) {
        // Stops at the first live thread; an empty list counts as none alive.
        boolean result = false;
        for (final Thread thread : threadList) {
            if (thread.isAlive()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 当コントローラ接続ストレージのモニタスレッドリスト取得
     *
     * @return 抽出結果
     */
    public List<PublisherSyslogMonitorThread> getRegisterdMonitorThreadList() {

        // Returns a copy, so callers can iterate without holding the lock. It is a point-in-time
        // view that later registrations or removals do not change.
        return new ArrayList<PublisherSyslogMonitorThread>(this.monitorThreadMap.values());
    }

    /**
     * ストレージ監視状態通知のCNM送信
     *
     * @param serialNumber
     */
    public boolean sendCnStatus(Integer serialNumber) {

        final String METHOD_NAME = "sendCnStatus";

        boolean result;
        // Returns false with an info trace when no thread is registered for the serial, including
        // when the serial is null.
        final PublisherSyslogMonitorThread monitorThread = this.getMonitorThread(serialNumber);
        if (monitorThread == null) {
            logger.put(METHOD_NAME, RipMessage.get()
                    .TRACE_MAINTENANCE_INFO("Not found storage. serialNumber=" + serialNumber));
            result = false;
        } else {
            monitorThread.sendCnStatus();
            result = true;
        }
        return result;
    }

    /**
     * 稼働状態通知のCNM送信
     *
     * @param serialNumber
     * @param reportStatus
     */
    public boolean sendCnReport(final Integer serialNumber, final CnReportStatus reportStatus) {

        final String METHOD_NAME = "sendCnReport";

        boolean result;
        // Same lookup as sendCnStatus: false and a trace when no thread is found, otherwise the
        // report is handed to that thread.
        final PublisherSyslogMonitorThread monitorThread = this.getMonitorThread(serialNumber);
        if (monitorThread == null) {
            logger.put(METHOD_NAME, RipMessage.get()
                    .TRACE_MAINTENANCE_INFO("Not found storage. serialNumber=" + serialNumber));
            result = false;
        } else {
            monitorThread.sendCnReport(reportStatus);
            result = true;
        }
        return result;
    }

    /**
     * Syslog受信処理
     *
     * @param syslogData 受信データ
     */
    public boolean receiveSyslog(final SyslogData syslogData) {

        boolean returnValue = true;

        Integer serialNumber = null;
        // A missing serial leaves null, which getMonitorThread maps to no thread. A non-numeric
        // serial makes parseInt throw NumberFormatException out of this method.
        if (syslogData.serial != null) {
            serialNumber = Integer.parseInt(syslogData.serial);
        }

        final PublisherSyslogMonitorThread monitorThread = this.getMonitorThread(serialNumber);
        // With no registered thread the data is dropped, and true is still returned.
        if (monitorThread != null) {

            returnValue = monitorThread.receiveSyslog(syslogData);
        }

        return returnValue;
    }

    /**
     * Monitoring Thread停止処理
     *
     * @param thread
     * @param serialNumber
     */
    private boolean stopMonitorThreadProcess(final PublisherSyslogMonitorThread thread, final int serialNumber) {
        // The stop waits up to the MQ TCP connection timeout. The serial mapping is removed
        // afterwards, so the storage can be registered again; a null thread gives false.
        if (thread != null) {

            // 停止実行
            thread.stopProcess(this.getMqTcpConnectionTimeout());

            // STATICなデータ消し込み
            this.removeDeviceIdMap(serialNumber);

            return true;
        }
        return false;
    }
}
