/*
 * Publishes one message for one publisher ID and cleans up when that fails. executePublish fetches
 * the publisher's connection from PublishingConnectionManager. It then skips publishing while
 * thinning, reconnects and sends the recovery message, or sends the operation message on the open
 * connection, and lets any failure propagate. Callers catch that failure and pass it to
 * outputPublishErrorLog, which drops the connection through the same manager and traces the stack
 * trace.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.broker.MqConnection;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublishingConnectionManager;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.rabbitmq.client.AMQP;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * メッセージ発行実行クラス
 */
class PublishExecuter {

    private static ICnLogger logger = CnLoggerFactory.getLogger(PublishExecuter.class);

    /**
     * メッセージ発行実行メソッド
     * @param publisherId パブリッシャーID
     * @param operationMessage 運用メッセージ
     * @param connectionRecoveryMessage 接続復旧メッセージ
     * @throws RipException RIP共通例外
     * @throws IOException Ioエラー
     */
    static void executePublish(final String publisherId, final String operationMessage,
            final String connectionRecoveryMessage) throws RipException, IOException {

        final String METHOD_NAME = "executePublish";

        // 発行元のMQ接続情報を取得
        MqConnection connection =
                PublishingConnectionManager.getInstance().getMqConnection(publisherId);

        String publishingMessage = operationMessage;

        // A missing connection for an ID that callers obtained from the same manager is treated as
        // a broken invariant and raised through Assert.fail.
        if (connection == null) {
            // 論理的にここは通らない
            throw Assert.fail();
        }
        LogMsg connectinInfo =
                RipMessage.get().TRACE_MAINTENANCE_DEBUG(connection.toString());
        logger.put(METHOD_NAME, connectinInfo);
        // For a closed connection, thinning makes the method return normally without publishing,
        // so callers see no failure. Otherwise the recovery message replaces the operation message
        // and a new connection is attempted.
        if (!connection.isOpenConnection()) {
            if (connection.isThinning()) {
                // 間引き中はメッセージを発行せずに終了
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                        "The publishing of a message was thinned. " + "publisherId:" + publisherId);
                logger.put(METHOD_NAME, msg);
                return;
            }
            // 接続復旧
            publishingMessage = connectionRecoveryMessage;
            // The reconnected connection replaces the local variable, so the publish below goes
            // through it.
            connection = PublishingConnectionManager.getInstance()
                    .tryToConnectMqServer(publisherId);
        }

        AMQP.BasicProperties.Builder propertiesBuilder = new AMQP.BasicProperties.Builder();
        // タイムスタンプ設定
        propertiesBuilder.timestamp(new Date());

        // ヘッダ設定
        Map<String, Object> headers = new HashMap<>();
        // Subscriber.handleDelivery reads this pfRestIp header back and passes it to
        // updateCNMessageId.
        headers.put("pfRestIp", SvpUtil.getRestIp());
        propertiesBuilder.headers(headers);

        LogMsg msg =
                RipMessage.get().TRACE_MAINTENANCE_INFO(
                        "The publishing of a message started. publisherId:" + publisherId);
        logger.put(METHOD_NAME, msg);
        // Publishes to the exchange named in the connection's own env with an empty routing key;
        // an IOException here propagates to the caller.
        connection.getChannel().basicPublish(connection.getEnv().getMqExchange(), "",
                propertiesBuilder.build(), publishingMessage.getBytes());
        msg =
                RipMessage.get().TRACE_MAINTENANCE_INFO(
                        "The publishing of a message succeeded. publisherId:" + publisherId);
        logger.put(METHOD_NAME, msg);
    }

    /**
     * メッセージ発行エラーログ出力メソッド
     * @param publisherId パブリッシャーID
     * @param t  Throwable
     */
    static void outputPublishErrorLog(final String publisherId, final Throwable t) {
        final String METHOD_NAME = "outputPublishErrorLog";

        // Stays false when the deletion throws, so the stack trace is still traced in that case.
        boolean isAlreadyDeleted = false;
        try {
            // MQ接続を削除する（DBデータは削除しない）。
            isAlreadyDeleted = PublishingConnectionManager.getInstance()
                    .deleteConnectionWithoutDeletingDBData(publisherId);

        } catch (RipException e1) {
            logger.put(METHOD_NAME, e1.getMsg());
            LogMsg msg =
                    RipMessage.get().TRACE_MAINTENANCE_WARN(
                            "The connection cannot be deleted. " + "publisherId=" + publisherId);
            logger.put(METHOD_NAME, msg);
        }

        // 接続が既に削除済みの場合はトレースログに出力しない。
        if (!isAlreadyDeleted) {
            // The stack trace is traced only when the manager did not report the connection as
            // already deleted.
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(
                            ExceptionUtils.getStackTrace(t)));
        }

    }

}
