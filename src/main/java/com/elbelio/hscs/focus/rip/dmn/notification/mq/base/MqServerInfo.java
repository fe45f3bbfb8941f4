/*
 * Carries the address, port and credentials for one MQ server connection: MqInfoAccessor fills it
 * from the REST IP, the environment's notification port and the stored server entity, and
 * MqConnectionFactory reads it to configure the RabbitMQ connection.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.mq.base;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * MQ server information class
 * 
 */
public class MqServerInfo {

	private String mqServerIp;
	private int mqServerPort;
	private String mqServerUserId;
	/**
	 * Held in stored form; MqConnectionFactory passes it through DmnUtil.decryptString only when
	 * setting the connection password.
	 */
	private String mqServerUserSecret;

	/**
	 * MqServerInfo constructor
	 * @param mqServerIp			- REST network IP address
	 * @param mqServerPort			- MQ server port
	 * @param mqServerUserId		- MQ user ID
	 * @param mqServerUserSecret	- MQ user secret
	 */
	public MqServerInfo(String mqServerIp, int mqServerPort, String mqServerUserId, String mqServerUserSecret) {
		this.mqServerIp = mqServerIp;
		this.mqServerPort = mqServerPort;
		this.mqServerUserId = mqServerUserId;
		this.mqServerUserSecret = mqServerUserSecret;
	}

	public String getMqServerIp() {
		return mqServerIp;
	}

	/**
	 * Setters do no validation, so a null or changed value reaches any connection later built from
	 * this object.
	 */
	public void setMqServerIp(String mqServerIp) {
		this.mqServerIp = mqServerIp;
	}

	public int getMqServerPort() {
		return mqServerPort;
	}

	public void setMqServerPort(int mqServerPort) {
		this.mqServerPort = mqServerPort;
	}

	public String getMqServerUserId() {
		return mqServerUserId;
	}

	public void setMqServerUserId(String mqServerUserId) {
		this.mqServerUserId = mqServerUserId;
	}

	public String getMqServerUserSecret() {
		return mqServerUserSecret;
	}

	public void setMqServerUserSecret(String mqServerUserSecret) {
		this.mqServerUserSecret = mqServerUserSecret;
	}

	@Override
	public String toString() {
		return StringUtil.toString(this);
	}
}
