/*
 * Sends a change notification message to every publisher linked to a storage device serial. The
 * eagerly created singleton offers two strategies over the same publisher ID list from
 * PublishingConnectionManager. parallelPublish runs one PublishWorker per ID on its own thread
 * pool and waits for all of them. sequentialPublish calls PublishExecuter.executePublish for each
 * ID in turn on the caller's thread. In both, a failure for one publisher is logged and its
 * connection dropped without stopping the others.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublishingConnectionManager;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * メッセージ発行クラス
 */
public final class Publisher {

    private static ICnLogger logger = CnLoggerFactory.getLogger(Publisher.class);

    /** Publisherインスタンス */
    private static final Publisher instance = new Publisher();

    /**
     * コンストラクタ
     */
    private Publisher() {
        // 外部生成禁止
    }

    /**
     * Publisherの唯一のインスタンスを返す。
     * @return Publisherインスタンス
     */
    public static Publisher getInstance() {
        return instance;
    }

    /**
     * 並列Publish.
     * <p>
     * 指定したストレージ装置IDに紐づくPublisher単位で、別スレッドで同時にmq送信を実施する。
     * </p>
     * @param saSerial
     *        ストレージ装置
     * @param operationMessage
     *        運用メッセージ
     * @param connectionRecoveryMessage
     *        接続復旧メッセージ
     * @throws RipException
     *         RIP共通例外が発生した場合
     */
    public void parallelPublish(final int saSerial, final String operationMessage,
            final String connectionRecoveryMessage) throws RipException {

        final String METHOD_NAME = "parallelPublish";
        logger.beginMethod(METHOD_NAME, "saSerial=" + saSerial);

        LogMsg msg =
                RipMessage.get().TRACE_MAINTENANCE_INFO(operationMessage);
        logger.put(METHOD_NAME, msg);

        ExecutorService executorThreadPool = null;
        try {
            // 送信先が含まれるPublisherIdsを取得する。
            List<String> publisherIds =
                    PublishingConnectionManager.getInstance().getpublisherIds(saSerial);

            // 送信先がない場合は何もしない。
            if (publisherIds.isEmpty()) {
                // Returning before the pool is created leaves executorThreadPool null, so the
                // finally block skips shutdown but still logs the method end.
                return;
            }

            // スレッドプールの生成
            executorThreadPool = Executors.newFixedThreadPool(publisherIds.size());

            List<Future<?>> futureList = new ArrayList<>();
            for (String publisherId : publisherIds) {
                PublishWorker publishWorker =
                        new PublishWorker(publisherId, operationMessage, connectionRecoveryMessage);
                Future<?> future = executorThreadPool.submit(publishWorker);
                futureList.add(future);
            }

            // Waits on every future, so the method returns only after each worker has finished. An
            // error from get is only traced, and the remaining futures are still awaited.
            for (Future<?> future : futureList) {
                try {
                    future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // PublishWorkerの非同期処理でのエラーはトレースログ出力のみを行う。
                    logger.put(METHOD_NAME,
                            RipMessage.get().TRACE_EXCEPTION(
                                    ExceptionUtils.getStackTrace(e)));
                }
            }
        } finally {
            // スレッドを生き残らせない。
            if (executorThreadPool != null) {
                // A new pool is created on each call; shutdown rejects new tasks and lets its
                // threads end after their current work, so no idle threads remain.
                executorThreadPool.shutdown();
            }

            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * シーケンシャルPublish.
     * <p>
     * 指定したストレージ装置に対して、メッセージ送信を同期的に実施する（他の送信完了後にメッセージ送信を行う）。
     * </p>
     * @param saSerial
     *        ストレージ装置
     * @param operationMessage
     *        運用メッセージ
     * @param connectionRecoveryMessage
     *        接続復旧メッセージ
     * @throws RipException
     *         RIP共通例外が発生した場合
     */
    public void sequentialPublish(final int saSerial, final String operationMessage,
            final String connectionRecoveryMessage) throws RipException {

        final String METHOD_NAME = "sequentialPublish";
        logger.beginMethod(METHOD_NAME, "saSerial=" + saSerial);

        LogMsg msg =
                RipMessage.get().TRACE_MAINTENANCE_INFO(operationMessage);
        logger.put(METHOD_NAME, msg);

        try {

            List<String> publisherIds =
                    PublishingConnectionManager.getInstance().getpublisherIds(saSerial);

            // Each ID is published in list order on the calling thread; an empty list publishes
            // nothing.
            for (String publisherId : publisherIds) {
                try {
                    // Failures are caught per ID, so the next publisher is still tried. Unlike
                    // PublishWorker, the failure is logged at info level before
                    // outputPublishErrorLog drops the connection.
                    PublishExecuter.executePublish(publisherId, operationMessage, connectionRecoveryMessage);
                } catch (Throwable t) {
                    LogMsg errorMsg =
                            RipMessage.get().TRACE_MAINTENANCE_INFO(
                                    "The publishing of a message failed. publisherId:"
                                            + publisherId);
                    logger.put(METHOD_NAME, errorMsg);

                    // 接続を削除し、エラーログを出力する。
                    PublishExecuter.outputPublishErrorLog(publisherId, t);
                }
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
