package com.elbelio.hscs.focus.rip.dmn.notification.mq.publish;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * Plain holder of publisher settings; every field keeps its Java default (false or 0) until a
 * setter runs, so the publisher starts out disabled.
 */
public class PublisherEnv {

	private boolean enabledPublisher;
	private int receiveQueueLength;
	private int notificationMessageLength;
	/**
	 * Kept as long, unlike the other settings here, which are int.
	 */
	private long receiveTimeout;
	private int statusSendInterval;
	private int watchCycleOnHandling;
	/**
	 * Upper bound on publisher sends; no range check is made, so zero or a negative value is
	 * stored as given.
	 */
	private int publisherSendMaxNumber;

	/**
	 * get a maximum length of receive queue.
	 * 
	 * @return an integer of maximum length of receiving queue.
	 */
	public int getReceiveQueueLength() {
		return receiveQueueLength;
	}

	/**
	 * set a maximum length of receive queue.
	 * 
	 * @param receiveQueueLength
	 *            an integer of maximum length of receiving queue.
	 */
	public void setReceiveQueueLength(int receiveQueueLength) {
		this.receiveQueueLength = receiveQueueLength;
	}

	/**
	 * get a maximum length of notification message on MQ.
	 * 
	 * @return a maximum length of notification message on MQ.
	 */
	public int getNotificationMessageLength() {
		return notificationMessageLength;
	}

	/**
	 * set a maximum length of notification message on MQ.
	 * 
	 * @param notificationMessageLength
	 *            an integer of notification message on MQ.
	 */
	public void setNotificationMessageLength(int notificationMessageLength) {
		this.notificationMessageLength = notificationMessageLength;
	}

	/**
	 * get a timeout of receiving queue.
	 * 
	 * @return a timeout of receiving queue.
	 */
	public long getReceiveTimeout() {
		return receiveTimeout;
	}

	/**
	 * set a timeout of receiving queue.
	 * 
	 * @param receiveTimeout
	 *            a timeout of receiving queue.
	 */
	public void setReceiveTimeout(long receiveTimeout) {
		this.receiveTimeout = receiveTimeout;
	}

	/**
	 * get an interval that the updating status batch executes.
	 * 
	 * @return an interval that the updating status batch executes.
	 */
	public int getStatusSendInterval() {
		return statusSendInterval;
	}

	/**
	 * set an interval that the updating status batch executes.
	 * 
	 * @param statusSendInterval
	 *            an interval that the updating status batch executes.
	 */
	public void setStatusSendInterval(int statusSendInterval) {
		this.statusSendInterval = statusSendInterval;
	}

	/**
	 * get a flag for enabling publisher.
	 * 
	 * @return a flag for enabling publisher.
	 */
	public boolean isEnabledPublisher() {
		// Setter for this flag is named enabledPublisher, not setEnabledPublisher, so bean-style
		// binding by setter name will not find it.
		return enabledPublisher;
	}

	/**
	 * set a flag for enabling publisher.
	 * 
	 * @param enabledPublisher
	 *            a flag for enabling publisher.
	 */
	public void enabledPublisher(boolean enabledPublisher) {
		this.enabledPublisher = enabledPublisher;
	}

	/**
	 * get a watching cycle time while handling.
	 * 
	 * @return a watching cycle time while handling.
	 */
	public int getWatchCycleOnHandling() {
		return watchCycleOnHandling;
	}

	/**
	 * set a watching cycle time while handling.
	 * 
	 * @param watchCycleOnHandling
	 *            a watching cycle time while handling.
	 */
	public void setWatchCycleOnHandling(int watchCycleOnHandling) {
		this.watchCycleOnHandling = watchCycleOnHandling;
	}

	/**
	 * @return the publisherSendMaxNumber
	 */
	public int getPublisherSendMaxNumber() {
		return publisherSendMaxNumber;
	}

	/**
	 * @param publisherSendMaxNumber
	 *            the publisherSendMaxNumber to set
	 */
	public void setPublisherSendMaxNumber(int publisherSendMaxNumber) {
		this.publisherSendMaxNumber = publisherSendMaxNumber;
	}

	/**
	 * Text form comes from StringUtil built on this object, so fields added here take part without
	 * touching this method.
	 */
	@Override
	public String toString() {
		return StringUtil.toString(this);
	}
}
