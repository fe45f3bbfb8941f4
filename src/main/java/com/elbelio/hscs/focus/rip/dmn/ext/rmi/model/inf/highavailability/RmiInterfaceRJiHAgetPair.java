/*
 * Groups one RmiInterfaceInputHAPairParam with a list of RmiInterfaceHAget1PairSummary records,
 * adding both to what RmiSupportVersionModel holds; both fields are plain getter/setter state with
 * no checks.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;

import java.util.List;

public class RmiInterfaceRJiHAgetPair extends RmiSupportVersionModel {

	private RmiInterfaceInputHAPairParam inputHaPairParam;
	/**
	 * Kept by reference, so the list passed to setPairSummary is the one getPairSummary returns
	 * and caller edits show here; null until set.
	 */
	private List<RmiInterfaceHAget1PairSummary> pairSummary;

	/**
	 * @return the inputHaPairParam
	 */
	public RmiInterfaceInputHAPairParam getInputHaPairParam() {
		return inputHaPairParam;
	}

	/**
	 * @param inputHaPairParam
	 *            the inputHaPairParam to set
	 */
	public void setInputHaPairParam(RmiInterfaceInputHAPairParam inputHaPairParam) {
		this.inputHaPairParam = inputHaPairParam;
	}

	/**
	 * @return the pairSummary
	 */
	public List<RmiInterfaceHAget1PairSummary> getPairSummary() {
		return pairSummary;
	}

	/**
	 * @param pairSummary
	 *            the pairSummary to set
	 */
	public void setPairSummary(List<RmiInterfaceHAget1PairSummary> pairSummary) {
		this.pairSummary = pairSummary;
	}
}
