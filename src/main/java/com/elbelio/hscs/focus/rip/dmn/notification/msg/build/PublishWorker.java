/*
 * Runnable that publishes one message for one publisher ID on a pool thread created by
 * Publisher.parallelPublish. It holds the three arguments for PublishExecuter.executePublish. On
 * any failure it logs a warning and hands the Throwable to PublishExecuter.outputPublishErrorLog,
 * which drops that publisher's connection.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * メッセージ発行ワーカークラス
 */
class PublishWorker implements Runnable {

    private static ICnLogger logger = CnLoggerFactory.getLogger(PublishWorker.class);
    private String publisherId;
    private String operationMessage;
    private String connectionRecoveryMessage;

    /**
     * コンストラクタ
     * @param publisherId パブリッシャーID
     * @param operationMessage 運用メッセージ
     * @param connectionRecoveryMessage 接続復旧メッセージ
     */
    PublishWorker(final String publisherId, final String operationMessage,
            final String connectionRecoveryMessage) {
        this.publisherId = publisherId;
        this.operationMessage = operationMessage;
        this.connectionRecoveryMessage = connectionRecoveryMessage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {

        final String METHOD_NAME = "run";

        try {
            // Because the worker catches Throwable itself, the Future awaited in parallelPublish
            // normally completes without an ExecutionException, even when the publish failed.
            PublishExecuter.executePublish(publisherId, operationMessage, connectionRecoveryMessage);
        } catch (Throwable t) {
            LogMsg msg =
                    RipMessage.get().TRACE_MAINTENANCE_WARN(
                            "The publishing of a message failed. publisherId:" + publisherId);
            logger.put(METHOD_NAME, msg);

            // 接続を削除し、エラーログを出力する。
            PublishExecuter.outputPublishErrorLog(publisherId, t);
        }
    }
}
