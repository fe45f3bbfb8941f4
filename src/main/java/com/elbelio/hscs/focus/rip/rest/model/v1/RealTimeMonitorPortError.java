/*
 * Carries one port's error counters from a single collection as a mutable bean extending
 * BodyRootModelBase. A String port id, a Long collection time and a String protocol name head the
 * record, followed by Long counters in two blocks. Each field has a plain getter and setter that
 * store and return the value unchanged. No method checks that the counters filled in match the
 * protocol, so callers decide which fields apply.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class RealTimeMonitorPortError extends BodyRootModelBase {
	/**
	 * Port ids are Strings here, unlike the Integer ids of the volume and processor models, so any
	 * text passes through unchanged.
	 */
	private String portId;
	/**
	 * Boxed Long, so a missing timestamp stays null instead of becoming 0.
	 */
	private Long timeOfCollectedInformation;

	/**
	 * Free-form String with no allowed set enforced; whatever the caller sets is returned as is.
	 */
	private String protocol;
	/**
	 * First block of counters; because these are boxed Longs, any counter left unset reads as
	 * null, which lets a reader tell a counter that was not reported from a count of 0.
	 */
	private Long lossOfSignalCount;
	private Long badReceivedCharacterCount;
	private Long lossOfSynchronizationCount;
	private Long linkFailureCount;
	private Long receivedEofaCount;
	private Long discardedFrameCount;
	private Long badCrcCount;
	private Long protocolErrorCount;

	/**
	 * The second block, set off by a blank line, holds counters named for forward error
	 * correction, MAC CRC, IPv4 and IPv6 packets, TCP retransmit timeouts and iSCSI digests; a
	 * record may fill one block and leave the other null.
	 */
	private Long expiredFrameCount;
	private Long forwardErrorCorrectionCount;
	private Long macCrcErrorCount;
	private Long ipErrorPacketCount;
	private Long ipv6ErrorPacketCount;
	private Long tcpRetransmitTimerExpiredCount;
	private Long iscsiHeaderDigestErrorCount;
	/**
	 * Like every counter here, the value is stored as the given Long reference, so this class does
	 * no overflow or range check and keeps negative values too.
	 */
	private Long iscsiDataDigestErrorCount;

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public Long getTimeOfCollectedInformation() {
		return timeOfCollectedInformation;
	}

	public void setTimeOfCollectedInformation(Long timeOfCollectedInformation) {
		this.timeOfCollectedInformation = timeOfCollectedInformation;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public Long getLossOfSignalCount() {
		return lossOfSignalCount;
	}

	public void setLossOfSignalCount(Long lossOfSignalCount) {
		this.lossOfSignalCount = lossOfSignalCount;
	}

	public Long getBadReceivedCharacterCount() {
		return badReceivedCharacterCount;
	}

	public void setBadReceivedCharacterCount(Long badReceivedCharacterCount) {
		this.badReceivedCharacterCount = badReceivedCharacterCount;
	}

	public Long getLossOfSynchronizationCount() {
		return lossOfSynchronizationCount;
	}

	public void setLossOfSynchronizationCount(Long lossOfSynchronizationCount) {
		this.lossOfSynchronizationCount = lossOfSynchronizationCount;
	}

	public Long getLinkFailureCount() {
		return linkFailureCount;
	}

	public void setLinkFailureCount(Long linkFailureCount) {
		this.linkFailureCount = linkFailureCount;
	}

	public Long getReceivedEofaCount() {
		return receivedEofaCount;
	}

	public void setReceivedEofaCount(Long receivedEofaCount) {
		this.receivedEofaCount = receivedEofaCount;
	}

	public Long getDiscardedFrameCount() {
		return discardedFrameCount;
	}

	public void setDiscardedFrameCount(Long discardedFrameCount) {
		this.discardedFrameCount = discardedFrameCount;
	}

	public Long getBadCrcCount() {
		return badCrcCount;
	}

	public void setBadCrcCount(Long badCrcCount) {
		this.badCrcCount = badCrcCount;
	}

	public Long getProtocolErrorCount() {
		return protocolErrorCount;
	}

	public void setProtocolErrorCount(Long protocolErrorCount) {
		this.protocolErrorCount = protocolErrorCount;
	}

	public Long getExpiredFrameCount() {
		return expiredFrameCount;
	}

	public void setExpiredFrameCount(Long expiredFrameCount) {
		this.expiredFrameCount = expiredFrameCount;
	}

	public Long getForwardErrorCorrectionCount() {
		return forwardErrorCorrectionCount;
	}

	public void setForwardErrorCorrectionCount(Long forwardErrorCorrectionCount) {
		this.forwardErrorCorrectionCount = forwardErrorCorrectionCount;
	}

	public Long getMacCrcErrorCount() {
		return macCrcErrorCount;
	}

	public void setMacCrcErrorCount(Long macCrcErrorCount) {
		this.macCrcErrorCount = macCrcErrorCount;
	}

	public Long getIpErrorPacketCount() {
		return ipErrorPacketCount;
	}

	public void setIpErrorPacketCount(Long ipErrorPacketCount) {
		this.ipErrorPacketCount = ipErrorPacketCount;
	}

	public Long getIpv6ErrorPacketCount() {
		return ipv6ErrorPacketCount;
	}

	public void setIpv6ErrorPacketCount(Long ipv6ErrorPacketCount) {
		this.ipv6ErrorPacketCount = ipv6ErrorPacketCount;
	}

	public Long getTcpRetransmitTimerExpiredCount() {
		return tcpRetransmitTimerExpiredCount;
	}

	public void setTcpRetransmitTimerExpiredCount(
			Long tcpRetransmitTimerExpiredCount) {
		this.tcpRetransmitTimerExpiredCount = tcpRetransmitTimerExpiredCount;
	}

	public Long getIscsiHeaderDigestErrorCount() {
		return iscsiHeaderDigestErrorCount;
	}

	public void setIscsiHeaderDigestErrorCount(Long iscsiHeaderDigestErrorCount) {
		this.iscsiHeaderDigestErrorCount = iscsiHeaderDigestErrorCount;
	}

	public Long getIscsiDataDigestErrorCount() {
		return iscsiDataDigestErrorCount;
	}

	public void setIscsiDataDigestErrorCount(Long iscsiDataDigestErrorCount) {
		this.iscsiDataDigestErrorCount = iscsiDataDigestErrorCount;
	}
}
