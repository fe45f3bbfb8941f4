package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Keeps the raw bytes, the text form and the nickname side by side. Setting one never updates the
 * others, so callers must keep them consistent.
 */
public class RmiInterfaceWWN extends RmiDataModel {
	/**
	 * The array is stored and returned by reference, so writes to it by either side change this
	 * object.
	 */
	private byte[] wwn;
	private String stringWwn;
	private String wwnNickName;

	/**
	 * @param wwn セットする wwn
	 */
	public void setWwn(byte[] wwn) {
		this.wwn = wwn;
	}

	/**
	 * @return wwn
	 */
	public byte[] getWwn() {
		return wwn;
	}

	/**
	 * @param stringWwn セットする stringWwn
	 */
	public void setStringWwn(String stringWwn) {
		this.stringWwn = stringWwn;
	}

	/**
	 * @return stringWwn
	 */
	public String getStringWwn() {
		return stringWwn;
	}

	/**
	 * @param wwnNickName セットする wwnNickName
	 */
	public void setWwnNickName(String wwnNickName) {
		this.wwnNickName = wwnNickName;
	}

	/**
	 * @return wwnNickName
	 */
	public String getWwnNickName() {
		return wwnNickName;
	}

}
