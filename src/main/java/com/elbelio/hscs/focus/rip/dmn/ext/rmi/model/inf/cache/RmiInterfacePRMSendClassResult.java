/*
 * Holds two summary int values and a list of RmiInterfacePRMSendClassResultDetail entries, each
 * with its own detect value, error code and string list. RmiInterfacePRMSendClass keeps this type
 * as its result.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfacePRMSendClassResult extends RmiDataModel {
	private int representDetect;
	private int representError;
	/**
	 * Unlike the collections in RmiInterfacePRMSendClass, this list starts as null, so callers
	 * must check before iterating when no setter has run.
	 */
	private List<RmiInterfacePRMSendClassResultDetail> resultDetailList;
	/**
	 * @return representDetect
	 */
	public int getRepresentDetect() {
		return representDetect;
	}
	/**
	 * @param representDetect セットする representDetect
	 */
	public void setRepresentDetect(int representDetect) {
		this.representDetect = representDetect;
	}
	/**
	 * @return representError
	 */
	public int getRepresentError() {
		return representError;
	}
	/**
	 * @param representError セットする representError
	 */
	public void setRepresentError(int representError) {
		this.representError = representError;
	}
	/**
	 * @return resultDetailList
	 */
	public List<RmiInterfacePRMSendClassResultDetail> getResultDetailList() {
		return resultDetailList;
	}
	/**
	 * @param resultDetailList セットする resultDetailList
	 */
	public void setResultDetailList(
			List<RmiInterfacePRMSendClassResultDetail> resultDetailList) {
		this.resultDetailList = resultDetailList;
	}
}
