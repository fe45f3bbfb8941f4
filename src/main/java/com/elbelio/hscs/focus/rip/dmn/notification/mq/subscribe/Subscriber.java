/*
 * Subscribes to change notification messages from the MQ server and hands each accepted one to the
 * upper-package class listener. start looks up the MQ server info through the database controller
 * and opens a subscribing connection. It then binds a temporary queue to the configured exchange
 * and registers a consumer. For each delivery, handleDelivery parses the JSON body, looks up the
 * receive record for the message's storage device ID and forwards an updated message. The channel
 * field is shared by start, the consumer's manual acknowledgements and stop, so stop has an effect
 * only after start has run.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.mq.subscribe;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.MqEnv;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.base.MqInfoAccessor;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.base.MqServerInfo;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.broker.MqConnection;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.broker.MqConnectionFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.record.CnmRecordInfo;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.record.CnmRecordKeeper;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerService;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * MQサーバからメッセージの購読処理をする。
 */
public class Subscriber {

    private final static ICnLogger logger = CnLoggerFactory.getLogger(Subscriber.class);
    private RipManagerContext context;
    /**
     * Set only by start and stays null until then, which is why stop checks it before aborting.
     */
    private Channel channel;

    // 受信メッセージ格納
    private CnmRecordKeeper recorder;

    /**
     * コンストラクタ。
     * 
     * @param context
     *        ManagerContext
     */
    public Subscriber(RipManagerContext context) {
        this.context = context;
        // handleDelivery reads records from this keeper, and the two storage methods at the end of
        // the class query or remove records in the same keeper.
        this.recorder = new CnmRecordKeeper(context);
    }

    /**
     * MQサーバのメッセージ購読を開始する。
     * 
     * @throws IOException
     *         入力/出力例外が発生した場合
     * @throws GeneralSecurityException
     *         セキュリティ関連の処理でエラーが発生した場合
     * @throws TimeoutException
     *         接続のタイムアウトが発生した場合
     * @throws RipException
     *         RIP共通例外が発生した場合
     */
    public void start()
            throws IOException, GeneralSecurityException, TimeoutException, RipException {

        MqEnv env = context.getEnv().getMqEnv();
        MqInfoAccessor accesser = new MqInfoAccessor(context.getDbCtrl());
        MqServerInfo mq = accesser.getCorrespondingMqServerInfo(env);
        MqConnection connection = MqConnectionFactory.createSubscribingConnection(mq, env);

        // ack送信と購読終了に使用するため、チャネルを保持しておく。
        channel = connection.getChannel();

        // 一時キューを宣言し、exchangeにバインドする。
        String queueName = channel.queueDeclare().getQueue();
        // Binds with an empty routing key, the same key PublishExecuter.executePublish uses when
        // it publishes to the exchange.
        channel.queueBind(queueName, env.getMqExchange(), "");

        // 購読戦略
        // Consumerのack処理は自前で実装する。
        boolean basicAck = false;
        // With auto-ack off, the broker keeps each delivery unacknowledged until handleDelivery
        // calls basicAck in its finally block.
        channel.basicConsume(queueName, basicAck, new DefaultConsumer(channel) {

            @Override
            public void handleDelivery(String tag, Envelope envelope,
                    AMQP.BasicProperties prop, byte[] body) throws IOException {
                final String METHOD_NAME = "handleDelivery";
                Object[] logParam = { String.valueOf("message=" + new String(body, "UTF-8")) };
                logger.beginMethod(METHOD_NAME, logParam);
                try {
                    // チェンジ・ノーティフィケーションを受信
                    ChangeNotificationMessage message =
                            ChangeNotificationMessage.createInstanceFromJson(body);

                    // A null record means the storage device has no receive record, so the message
                    // is dropped without calling the listener.
                    CnmRecordInfo receiveInfo =
                            recorder.readStorageEntity(message.getStorageDeviceId());
                    ChangeNotificationMessage newMessage = null;
                    if (receiveInfo != null) {
                        String pfRestIp = null;
                        // The pfRestIp header is set by PublishExecuter.executePublish; when the
                        // headers or that key are missing, null is passed on instead.
                        Map<String, Object> headers = prop.getHeaders();
                        if (headers != null) {
                            Object pfRestIpObject = headers.get("pfRestIp");
                            if (pfRestIpObject != null) {
                                pfRestIp = pfRestIpObject.toString();
                            }
                        }
                        // updateCNMessageId may return null, in which case the listener call below
                        // is skipped as well.
                        newMessage = receiveInfo.updateCNMessageId(message, pfRestIp);
                    }

                    if (newMessage != null) {
                        UpperPackageClassListenerService
                                .perform(receiveInfo.getStorageEntity(), newMessage);
                    }
                } catch (Throwable e) {
                    // Any Throwable, including a JSON parse failure or a listener error, is only
                    // traced, so one bad message does not stop the consumer.
                    LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
                    logger.put(METHOD_NAME, msg);
                } finally {
                    logger.endMethod(METHOD_NAME);
                    // The ack runs in finally, so every delivery is acknowledged whether it was
                    // forwarded, skipped or failed; a failed message is therefore not redelivered.
                    channel.basicAck(envelope.getDeliveryTag(), false);
                }

            }

        });
    }

    /**
     * MQサーバのメッセージ購読を終了する。
     * 
     * @throws IOException
     *         入力/出力例外が発生した場合
     */
    public void stop() throws IOException {
        if (channel != null) {
            // abort closes the channel and with it the consumer, without throwing for errors
            // raised while closing.
            channel.abort();
        }
    }

    /**
     * 指定した情報の受信レコード情報を削除する。
     * 
     * @param storageDeviceId
     *        ストレージ装置ID
     */
    public void removeStorageReceiveInformation(String storageDeviceId) {
        // Once the record is removed, handleDelivery drops later messages for this storage device,
        // because it forwards only when a record is found.
        this.recorder.removeStorageEntity(storageDeviceId);
    }

    /**
     * 指定した情報の受信レコード情報が存在するか判定する。
     * 
     * @param storageDeviceId
     *        ストレージ装置ID
     * @return 存在したらtrue。存在しない場合はfalse。
     */
    public boolean isExistStorageReceiveInformation(String storageDeviceId) {
        return this.recorder.isExistStorageEntity(storageDeviceId);
    }

}
