/*
 * Background thread that, once per configured interval, asks each monitor thread registered in
 * PublisherDataAccessor to send its status message. The constructor's interval is used only if it
 * lies between 60 s and 24 h; otherwise the interval is 20 minutes. stopProcess clears the run
 * flag and interrupts the sleep so the loop ends promptly. The timed variant of stopProcess then
 * polls until the thread dies or the wait expires.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class PublisherStatusSenderThread extends Thread {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(PublisherStatusSenderThread.class);

    private static final long STOP_CHECK_WAIT_INTERVAL = 1000L;

    // == KeepAliveData送信頻度設定 ===============================================================================

    private static final long DEF_SEND_INTERVAL_SEC = 1200L; // デフォルト：20分
    private static final long MIN_SEND_INTERVAL_SEC = 60L; // 最小：1分
    private static final long MAX_SEND_INTERVAL_SEC = 86400L; // 最大：24時間

    // ========================================================================================================================

    private long sendIntervalMilliSec = DEF_SEND_INTERVAL_SEC * 1000;
    private boolean doProcess = true;

    /**
     *
     * @param statusSendIntervalSec
     */
    public PublisherStatusSenderThread(final int statusSendIntervalSec) {
        super();
        // Both bounds are inclusive, and out-of-range values keep the default: 30 gives 1200000
        // ms, while 300 gives 300000 ms.
        if ((statusSendIntervalSec >= MIN_SEND_INTERVAL_SEC)
                && (statusSendIntervalSec <= MAX_SEND_INTERVAL_SEC)) {

            this.sendIntervalMilliSec = statusSendIntervalSec * 1000L;
        }
    }

    /**
     * スレッドの終了指示 （スレッド内の周期チェック待機をキャンセル）
     */
    public void stopProcess() {

        this.doProcess = false;
        // The interrupt wakes run from its sleep. run catches it and rechecks the flag, so the
        // thread exits without waiting out the interval.
        this.interrupt();
    }

    /**
     * スレッドの終了指示 （スレッドが終了するまで待つ）
     * 
     * @param waitMilliSec 待ち時間（ミリ秒）
     */
    public void stopProcess(final long waitMilliSec) {

        this.stopProcess();

        long sleepTime;
        final long currentTime = System.currentTimeMillis();
        final long timeoutTime = currentTime + waitMilliSec;
        // Polls isAlive in sleeps of at most 1 s until the thread ends or waitMilliSec passes. An
        // interrupt of the caller ends the wait early.
        for (long time = currentTime; this.isAlive() && time < timeoutTime; time = System.currentTimeMillis()) {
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

    /*
     * (非 Javadoc)
     *
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {

        final String METHOD_NAME = "run";
        logger.beginMethod(METHOD_NAME);

        // The first send happens one full interval after start, not immediately.
        long nextSendTime = System.currentTimeMillis() + this.sendIntervalMilliSec;
        long sleepTime;
        while (this.doProcess) {

            try {

                // 次のチェック時刻まで待つ
                try {
                    final long currentTime = System.currentTimeMillis();
                    sleepTime = nextSendTime - currentTime;

                    // The sleep is skipped when the deadline has already passed, e.g. after a slow
                    // send.
                    if (sleepTime > 0) {
                        Thread.sleep(sleepTime);
                    }
                } catch (final InterruptedException e) {

                    // 処理を継続
                }

                if (this.doProcess) {

                    final long currentTime = System.currentTimeMillis();

                    // 上段で「待ち時間無し」の場合の考慮込み
                    if (currentTime >= nextSendTime) {

                        // 次回チェック時刻の補正
                        nextSendTime = currentTime + this.sendIntervalMilliSec;

                        this.send();
                    }
                }
            } catch (final Throwable t) {

                // Any Throwable is logged and the loop continues. Because nextSendTime was already
                // advanced, a failed send is retried only after a full interval.
                final LogMsg msg = RipMessage.get().TRACE_STACKTRACE_INFO(ExceptionUtils.getStackTrace(t));
                logger.put(METHOD_NAME, msg);
                // thread内だから復帰エラー向けの処理はない
                // 次回チェック時刻を繰り延べて継続
            }
        }

        logger.endMethod(METHOD_NAME);
    }

    // ========================================================================================================================

    /**
     * KeepAliveStatus送信処理
     */
    private void send() {

        final String METHOD_NAME = "send";
        logger.beginMethod(METHOD_NAME);

        // Works on a snapshot list, so threads registered or removed during this loop do not
        // affect the current round.
        final List<PublisherSyslogMonitorThread> threadList = PublisherDataAccessor.getInstance()
                .getRegisterdMonitorThreadList();

        for (final PublisherSyslogMonitorThread thread : threadList) {
            thread.sendCnStatus();
        }

        logger.endMethod(METHOD_NAME);
    }
}
