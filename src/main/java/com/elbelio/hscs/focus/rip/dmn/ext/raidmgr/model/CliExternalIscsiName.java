/*
 * Holds one external iSCSI target record as a final bean bound to output keys by CliMapKey. The
 * two port numbers are converted to Integer through ToInt, and the rest, including IP address,
 * IQN, pseudo WWN and the single-letter flags, are kept as text. Because the class is final, it
 * cannot be subclassed to add more keys.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * concatenated response POJO class.
 */
public final class CliExternalIscsiName extends ModelBase implements ICliModel {
	@CliMapKey("PORT")
	private String portId;
	@CliMapKey("Serial#")
	private String serialNumber;
	@CliMapKey("IP_ADDR")
	private String ipAddress;
	@CliMapKey("IQN")
	private String iscsiName;
	@CliMapKey("WWN(pseudo)")
	private String wwnPseudo;
	@CliMapKey("AMD")
	private String authenticationMode;
	@CliMapKey("D")
	private String iscsiTargetDirection;
	/**
	 * CHAP_user is bound here without whiteSpace, while CliChapUser binds the same key with
	 * whiteSpace = 1.
	 */
	@CliMapKey("CHAP_user")
	private String chapUser;
	@CliMapKey("Sec")
	private String secret;
	/**
	 * ISCSI_VP_ID and IP_PORT# both use a MapCvt that names only the converter class, the same
	 * form as the RPM field in CliDrive.
	 */
	@CliMapKey("ISCSI_VP_ID")
	@MapCvt(ToInt.class)
	private Integer virtualPortId;
	@CliMapKey("IP_PORT#")
	@MapCvt(ToInt.class)
	private Integer tcpPort;
	/**
	 * The single-letter key R fills a field named registered, and its setter parameter is named r
	 * after the key.
	 */
	@CliMapKey("R")
	private String registered;
	@CliMapKey("LOGIN")
	private String login;

	public String getPortId() {
		return portId;
	}

	public void setPortId(final String portId) {
		this.portId = portId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(final String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(final String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIscsiName() {
		return iscsiName;
	}

	public void setIscsiName(final String iscsiName) {
		this.iscsiName = iscsiName;
	}

	public String getWwnPseudo() {
		return wwnPseudo;
	}

	public void setWwnPseudo(final String wwnPseudo) {
		this.wwnPseudo = wwnPseudo;
	}

	public String getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(String authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	public String getIscsiTargetDirection() {
		return iscsiTargetDirection;
	}

	public void setIscsiTargetDirection(final String iscsiTargetDirection) {
		this.iscsiTargetDirection = iscsiTargetDirection;
	}

	public String getChapUser() {
		return chapUser;
	}

	public void setChapUser(final String chapUser) {
		this.chapUser = chapUser;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(final String secret) {
		this.secret = secret;
	}

	public Integer getVirtualPortId() {
		return virtualPortId;
	}

	public void setVirtualPortId(
			final Integer virtualPortId) {
		this.virtualPortId = virtualPortId;
	}

	public Integer getTcpPort() {
		return tcpPort;
	}

	public void setTcpPort(final Integer tcpPort) {
		this.tcpPort = tcpPort;
	}

	public String getRegistered() {
		return registered;
	}

	public void setRegistered(final String r) {
		this.registered = r;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(final String login) {
		this.login = login;
	}
}
