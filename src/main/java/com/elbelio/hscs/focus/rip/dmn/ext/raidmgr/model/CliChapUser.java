/*
 * Holds one record of getchapuser output as a bean. Each private field carries a CliMapKey naming
 * the output key it is bound to, and because that annotation is kept at runtime, a reflective
 * mapper can read it and fill the fields through the setters below. Until a field is set it stays
 * null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * CLI command getchapuser response POJO class.
 *
 */
public class CliChapUser extends ModelBase implements ICliModel {
	@CliMapKey("PORT")
	private String portId;
	/**
	 * GID is the only value here held as a number rather than a String; the field is declared
	 * Integer and routed through ToInt.
	 */
	@CliMapKey("GID")
	@MapCvt(ToInt.class)
	private Integer hostGroupNumber;
	/**
	 * GROUP_NAME and CHAP_user are the only keys in this class that set whiteSpace to 1 instead of
	 * the default 0.
	 */
	@CliMapKey(value = "GROUP_NAME", whiteSpace = 1)
	private String hostGroupName;
	@CliMapKey(value = "CHAP_user", whiteSpace = 1)
	private String chapUserName;
	@CliMapKey("WAY")
	private String wayOfChapUser;
	@CliMapKey("Sec")
	private String secret;
	public String getPortId() {
		return portId;
	}
	public void setPortId(String portId) {
		this.portId = portId;
	}
	public Integer getHostGroupNumber() {
		return hostGroupNumber;
	}
	public void setHostGroupNumber(Integer hostGroupNumber) {
		this.hostGroupNumber = hostGroupNumber;
	}
	public String getHostGroupName() {
		return hostGroupName;
	}
	public void setHostGroupName(String hostGroupName) {
		this.hostGroupName = hostGroupName;
	}
	public String getChapUserName() {
		return chapUserName;
	}
	public void setChapUserName(String chapUserName) {
		this.chapUserName = chapUserName;
	}
	public String getWayOfChapUser() {
		return wayOfChapUser;
	}
	public void setWayOfChapUser(String wayOfChapUser) {
		this.wayOfChapUser = wayOfChapUser;
	}
	public String getSecret() {
		return secret;
	}
	public void setSecret(String secret) {
		this.secret = secret;
	}
	
}
