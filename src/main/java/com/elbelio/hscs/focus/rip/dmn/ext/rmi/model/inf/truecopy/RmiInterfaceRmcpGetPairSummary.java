/*
 * Describes one pair. Because it extends RmiInterfaceLdevIndex, an instance can be passed wherever
 * that index type is expected. Its own fields give the pair status and type, the partner's serial
 * number and LDKC, CU and LDEV numbers, a track count, and nested option, LU and extended-status
 * objects. Every accessor is a plain get or set of one field, with no checks or conversions.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

public class RmiInterfaceRmcpGetPairSummary extends
		RmiInterfaceLdevIndex {

	private int pairStatus;

	private int type;

	private String pairSn;

	/**
	 * The partner volume is given by pairSn together with pairLdkc, pairCuNo and pairLdevNo, each
	 * set on its own, and nothing here checks that all of them are filled.
	 */
	private short pairLdkc;

	private short pairCuNo;

	private short pairLdevNo;

	private int tracks;

	/**
	 * The three nested objects (pairOption, rmcpGetHorcPairLu and rmcpGetPairSummaryEx) stay null
	 * until set, so callers need to check them before reading their fields.
	 */
	private RmiInterfaceRJiRMCPgetPairOption pairOption;

	private int pairRCuId;

	private int cuFree;

	private int pairSsid;

	private int pairControllerId;

	/**
	 * Stored as an int, not a boolean; its values are given no meaning in this class.
	 */
	private int async;

	private RmiInterfaceRMCPgetHorcPairLU rmcpGetHorcPairLu;

	private RmiInterfaceRMCPget1PairSummaryEx rmcpGetPairSummaryEx;

	public RmiInterfaceRMCPget1PairSummaryEx getRmcpGetPairSummaryEx() {
		return rmcpGetPairSummaryEx;
	}

	public void setRmcpGetPairSummaryEx(
			RmiInterfaceRMCPget1PairSummaryEx rmcpGetPairSummaryEx) {
		this.rmcpGetPairSummaryEx = rmcpGetPairSummaryEx;
	}

	public RmiInterfaceRMCPgetHorcPairLU getRmcpGetHorcPairLu() {
		return rmcpGetHorcPairLu;
	}

	public void setRmcpGetHorcPairLu(
			RmiInterfaceRMCPgetHorcPairLU rmcpGetHorcPairLu) {
		this.rmcpGetHorcPairLu = rmcpGetHorcPairLu;
	}

	public int getPairStatus() {
		return pairStatus;
	}

	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPairSn() {
		return pairSn;
	}

	public void setPairSn(String pairSn) {
		this.pairSn = pairSn;
	}

	public short getPairLdkc() {
		return pairLdkc;
	}

	public void setPairLdkc(short pairLdkc) {
		this.pairLdkc = pairLdkc;
	}

	public short getPairCuNo() {
		return pairCuNo;
	}

	public void setPairCuNo(short pairCuNo) {
		this.pairCuNo = pairCuNo;
	}

	public short getPairLdevNo() {
		return pairLdevNo;
	}

	public void setPairLdevNo(short pairLdevNo) {
		this.pairLdevNo = pairLdevNo;
	}

	public int getTracks() {
		return tracks;
	}

	public void setTracks(int tracks) {
		this.tracks = tracks;
	}

	
	public RmiInterfaceRJiRMCPgetPairOption getPairOption() {
		return pairOption;
	}

	public void setPairOption(
			RmiInterfaceRJiRMCPgetPairOption pairOption) {
		this.pairOption = pairOption;
	}

	public int getPairRCuId() {
		return pairRCuId;
	}

	public void setPairRCuId(int pairRCuId) {
		this.pairRCuId = pairRCuId;
	}

	public int getCuFree() {
		return cuFree;
	}

	public void setCuFree(int cuFree) {
		this.cuFree = cuFree;
	}

	public int getPairSsid() {
		return pairSsid;
	}

	public void setPairSsid(int pairSsid) {
		this.pairSsid = pairSsid;
	}

	public int getPairControllerId() {
		return pairControllerId;
	}

	public void setPairControllerId(int pairControllerId) {
		this.pairControllerId = pairControllerId;
	}

	public int getAsync() {
		return async;
	}

	public void setAsync(int async) {
		this.async = async;
	}

}
