/*
 * Wraps a RabbitMQ connection and channel with the environment they were built for, in one of two
 * states fixed at construction: open, or closed with a timestamp that drives thinning.
 * MqConnectionFactory builds open instances after opening both resources, and closed ones holding
 * only the environment.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.mq.broker;

import com.elbelio.hscs.focus.rip.dmn.notification.mq.MqEnv;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

/**
 * MQ channel and connection management class
 * 
 */
public class MqConnection implements AutoCloseable {


	private Connection connection;
	private Channel channel;
	private MqEnv env;
	private boolean openConnection;
	/**
	 * Set to -1 for open instances, where it is never read; otherwise the creation time in
	 * milliseconds.
	 */
	private long lastPublishingTime;

	/**
	 * Constructor used in creating connection object
	 * @param isOpen
	 */
	public MqConnection(boolean isOpen) {

		if (isOpen) {
			this.openConnection = true;
			this.lastPublishingTime = -1;
		} else {
			this.openConnection = false;
			this.lastPublishingTime = System.currentTimeMillis();
		}
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public MqEnv getEnv() {
		return env;
	}

	public void setEnv(MqEnv env) {
		this.env = env;
	}

	public boolean isOpenConnection() {
		return openConnection;
	}

	/**
	 * Determine whether the current connection should be thinned out.
	 * @return true, means that the connection should be thinned out.
	 */
	public boolean isThinning() {

		if (openConnection) {
			return false;
		} else {
			// maxThinningTime is in seconds, and env must already be set; with 30 the window is
			// 30000 ms, so 10 s after creation this returns true and from 30 s on false.
			if (System.currentTimeMillis() - lastPublishingTime < (env.getMaxThinningTime() * 1000L)) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public String toString() {
		return StringUtil.toString(this);
	}

	@Override
	public void close() throws RipException {

		Throwable channelError = null;
		//first close channel
		if (null != channel) {
			try {
				channel.close();
			} catch (Throwable e) {
				channelError = e;
			}
		}
		if (null != connection) {
			try {
				connection.close();
			} catch (Throwable e) {
				// If both closes fail, the connection error is thrown carrying the channel error
				// as suppressed; a lone channel error is thrown only after the connection has been
				// closed.
				if (null != channelError) {
					e.addSuppressed(channelError);
				}
				throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
			}
		}
		if (null != channelError) {
			throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), channelError);
		}
	}
}
