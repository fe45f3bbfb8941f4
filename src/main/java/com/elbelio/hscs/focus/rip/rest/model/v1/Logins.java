/*
 * Holds one login record for a host connection: WWN and iSCSI name fields with a nickname for
 * each, the host group and iSCSI target it belongs to, and a logged-in flag. It extends no base
 * class, carries no JAXB annotation, and offers only plain accessors.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class Logins
{
	private String  loginWwn;
	private String  loginIscsiName;
	private String  wwnNickName;
	private String  iscsiNickName;
	private String  hostGroupId;
	private String  iscsiTargetName;
	/**
	 * This is a Boolean wrapper, so it stays null until set, distinct from false, and unboxing it
	 * while null throws NullPointerException.
	 */
	private Boolean isLoggedIn;
	public String getLoginWwn() {
		return loginWwn;
	}
	public void setLoginWwn(String loginWwn) {
		this.loginWwn = loginWwn;
	}
	public String getLoginIscsiName() {
		return loginIscsiName;
	}
	public void setLoginIscsiName(String loginIscsiName) {
		this.loginIscsiName = loginIscsiName;
	}
	public String getWwnNickName() {
		return wwnNickName;
	}
	public void setWwnNickName(String wwnNickName) {
		this.wwnNickName = wwnNickName;
	}
	public String getIscsiNickName() {
		return iscsiNickName;
	}
	public void setIscsiNickName(String iscsiNickName) {
		this.iscsiNickName = iscsiNickName;
	}
	public String getHostGroupId() {
		return hostGroupId;
	}
	public void setHostGroupId(String hostGroupId) {
		this.hostGroupId = hostGroupId;
	}
	public String getIscsiTargetName() {
		return iscsiTargetName;
	}
	public void setIscsiTargetName(String iscsiTargetName) {
		this.iscsiTargetName = iscsiTargetName;
	}
	public Boolean getIsLoggedIn() {
		return isLoggedIn;
	}
	public void setIsLoggedIn(Boolean isLoggedIn) {
		this.isLoggedIn = isLoggedIn;
	}
}
