package com.elbelio.hscs.focus.rip.dmn.notification.mq.broker;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.MqEnv;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.base.MqServerInfo;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.TrustEverythingTrustManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * MQ Connection Factory
 * 
 */
public class MqConnectionFactory {

	/**
	 * The class holds only static factory methods.
	 */
	private MqConnectionFactory() {

	}
	
	private static ICnLogger logger = CnLoggerFactory.getLogger(MqConnectionFactory.class);

	/**
	 * Create an MQ connection and channel for publishing
	 * @param mqServer		- MQ server info
	 * @param mqEnv			- notification specific environment class
	 * @return Mq connection object
	 * @throws RipException
	 */
	public static MqConnection createPublishingConnection(MqServerInfo mqServer, MqEnv mqEnv) throws RipException {

		return newMqConnection(mqServer, mqEnv, true);

	}

	/**
	 * Create an MQ connection and channel for subscribing
	 * @param mqServer  	- MQ server info
	 * @param mqEnv			- notification specific environment class
	 * @return Mq connection object
	 * @throws RipException
	 */
	public static MqConnection createSubscribingConnection(MqServerInfo mqServer, MqEnv mqEnv) throws RipException {

		return newMqConnection(mqServer, mqEnv, false);

	}

	/**
	 * Create an MQ connection and channel
	 * @param mqServer  	- MQ server info
	 * @param mqEnv			- notification specific environment class
	 * @param isPub			- true represents publishing
	 * @return Mq connection object
	 * @throws RipException
	 */
	private static MqConnection newMqConnection(MqServerInfo mqServer, MqEnv mqEnv, boolean isPub)
			throws RipException {

		final String METHOD_NAME = "newMqConnection";
		// Publishing and subscribing both build an open MqConnection, so isThinning is always
		// false for them. Only createClosedConnection gives an object that can thin.
		MqConnection instance = new MqConnection(true);
		instance.setEnv(mqEnv);
		try {
			LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
					"The connection with the MQ server started. mqServerIp:" + mqServer.getMqServerIp()
							+ " , mqServerPort:" + mqServer.getMqServerPort());
			logger.put(METHOD_NAME, msg);
			instance.setConnection(createRabbitMqConnection(mqServer, mqEnv, isPub));
			instance.setChannel(createRabbitMqChannel(mqEnv, instance.getConnection()));
			msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The connection with the MQ server succeeded.");
			logger.put(METHOD_NAME, msg);
			return instance;
		} catch (IOException | GeneralSecurityException | TimeoutException e) {
			// The connection may exist while the channel step has failed. abort() releases it
			// without throwing, so the original cause is rethrown.
			if(instance.getConnection() != null) {
				instance.getConnection().abort();
			}
			LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The connection with the MQ server failed.");
			logger.put(METHOD_NAME, msg);
			// The stack trace is logged only for subscribing. Publishing failures log just the
			// failure line, but the cause still goes with the RipException.
			if(!isPub) {
				msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
				logger.put(METHOD_NAME, msg);
			}
			msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RipException(msg, e);
		}
	}

	/**
	 * Create an MQ connection object without an opened connection or channel.
	 * @param mqEnv		- notification specific environment class
	 * @return Mq connection object
	 */
	public static MqConnection createClosedConnection(MqEnv mqEnv) {

		MqConnection connection = new MqConnection(false);
		connection.setEnv(mqEnv);
		return connection;
	}

	/**
	 * Create MQ channel and declare its exchange.
	 * @param mqEnv				- notification specific environment class
	 * @param connection		- MQ connection
	 * @return MQ channel
	 * @throws IOException
	 */
	private static Channel createRabbitMqChannel(MqEnv mqEnv, Connection connection) throws IOException {
		Channel channel = connection.createChannel();
		// A fanout exchange ignores routing keys and copies each message to every bound queue.
		String exchangeType = "fanout";
		// RabbitMQ rejects a redeclare of an existing exchange with a different type, flags or
		// arguments. Changing these values needs the exchange removed first.
		boolean durable = false;
		boolean autoDelete = false;
		boolean internal = false;
		Map<String, Object> arguments = new HashMap<String, Object>();
		// KB becomes bytes as a long so the product cannot overflow an int, for example 512 gives
		// 524288.
		arguments.put("x-max-length-bytes", mqEnv.getMaxMQSizeInKB() * 1024L);
		channel.exchangeDeclare(mqEnv.getMqExchange(), exchangeType, durable, autoDelete, internal, arguments);
		return channel;
	}

	/**
	 * Create MQ connection.
	 * @param mqServer  		- MQ server info
	 * @param mqEnv				- notification specific environment class
	 * @param isPub 			- true represents publishing
	 * @return MQ connection
	 * @throws IOException
	 * @throws GeneralSecurityException
	 * @throws TimeoutException
	 */
	private static Connection createRabbitMqConnection(MqServerInfo mqServer, MqEnv mqEnv, boolean isPub)
			throws IOException, GeneralSecurityException, TimeoutException {

		ConnectionFactory factory = new ConnectionFactory();
		factory.setHost(mqServer.getMqServerIp());
		factory.setPort(mqServer.getMqServerPort());
		factory.useSslProtocol("tlsv1.2", new TrustEverythingTrustManager());
		factory.setUsername(mqServer.getMqServerUserId());
		// The stored secret is decrypted only here. The plain password is never kept in
		// MqServerInfo.
		factory.setPassword(DmnUtil.decryptString(mqServer.getMqServerUserSecret()));
		factory.setVirtualHost(mqEnv.getVhost());
		if(isPub) {
			// The timeout is set in seconds, so it is multiplied into milliseconds, for example 10
			// gives 10000. The same seconds value is also used as the heartbeat.
			factory.setConnectionTimeout(mqEnv.getPubTCPConnectionTimeout() * 1000);
			factory.setRequestedHeartbeat(mqEnv.getPubTCPConnectionTimeout());
			// The retry interval is in seconds and becomes milliseconds as a long.
			factory.setNetworkRecoveryInterval(mqEnv.getPubNetworkRetryInterval() * 1000L);
		}else{
			factory.setConnectionTimeout(mqEnv.getSubTCPConnectionTimeout() * 1000);
			factory.setRequestedHeartbeat(mqEnv.getSubTCPConnectionTimeout());
			factory.setNetworkRecoveryInterval(mqEnv.getSubNetworkRetryInterval() * 1000L);
		}
		// With recovery on, the client library reopens the connection and channel after a network
		// failure. It waits the interval set above between attempts.
		factory.setAutomaticRecoveryEnabled(true);
		return factory.newConnection();
	}
}
