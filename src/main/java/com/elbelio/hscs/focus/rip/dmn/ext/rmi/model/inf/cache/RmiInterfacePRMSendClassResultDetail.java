package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * One detail entry. subInfo is stored by reference and may be null.
 */
public class RmiInterfacePRMSendClassResultDetail extends RmiDataModel {
	private int detect;
	private int errorCode;
	private List<String> subInfo;
	/**
	 * @return detect
	 */
	public int getDetect() {
		return detect;
	}
	/**
	 * @param detect セットする detect
	 */
	public void setDetect(int detect) {
		this.detect = detect;
	}
	/**
	 * @return errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}
	/**
	 * @param errorCode セットする errorCode
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * @return subInfo
	 */
	public List<String> getSubInfo() {
		return subInfo;
	}
	/**
	 * @param subInfo セットする subInfo
	 */
	public void setSubInfo(List<String> subInfo) {
		this.subInfo = subInfo;
	}
}
