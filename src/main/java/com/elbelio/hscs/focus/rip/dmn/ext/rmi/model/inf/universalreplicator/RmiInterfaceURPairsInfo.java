package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;

import java.util.List;

/**
 * Defines the UR pairs status and information, which consists of the UR
 * pair parameter, the UR pair information, the date and time when the pair
 * status was valid, the licensed capacity, the used capacity, the number of
 * UR pairs, and the journals with/without pairs.
 */
public class RmiInterfaceURPairsInfo extends RmiSupportVersionModel {
	/**
	 * UR pair parameters
	 */
	private RmiInterfaceURPairParam uRPairParam;
	/**
	 * UR pair information
	 */
	private List<RmiInterfaceURPairSummaryInfo> pairInfo;
	/**
	 * Date and time when the pair status was valid.
	 */
	private String date;
	/**
	 * Licensed and used capacity are held as plain longs, so an unset value reads as 0 rather than
	 * as absent.
	 */
	private long licensedCapa;
	private long usedCapa;
	/**
	 * Number of existing UR pairs.
	 */
	private int numOfPairs;
	/**
	 * Journals with/without pairs.
	 */
	private short[] jnlUseInfo;
	/**
	 * Unlike the other fields here, this array has no descriptive comment; it is stored and
	 * returned as given.
	 */
	private byte[] ctgUseInfo;

	/**
	 * The getter and setter pass the reference through, so callers share the same parameter
	 * object, list and arrays with this model.
	 */
	public RmiInterfaceURPairParam getURPairParam() {
		return uRPairParam;
	}

	/**
	 * The parameter is a single parameter object despite its name suggesting a list.
	 */
	public void setURPairParam(RmiInterfaceURPairParam uRPairParamList) {
		this.uRPairParam = uRPairParamList;
	}

	public List<RmiInterfaceURPairSummaryInfo> getPairInfo() {
		return pairInfo;
	}

	public void setPairInfo(List<RmiInterfaceURPairSummaryInfo> pairInfo) {
		this.pairInfo = pairInfo;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public long getLicensedCapa() {
		return licensedCapa;
	}

	public void setLicensedCapa(long licensedCapa) {
		this.licensedCapa = licensedCapa;
	}

	public long getUsedCapa() {
		return usedCapa;
	}

	public void setUsedCapa(long usedCapa) {
		this.usedCapa = usedCapa;
	}

	public int getNumOfPairs() {
		return numOfPairs;
	}

	public void setNumOfPairs(int numOfPairs) {
		this.numOfPairs = numOfPairs;
	}

	public short[] getJnlUseInfo() {
		return jnlUseInfo;
	}

	public void setJnlUseInfo(short[] jnlUseInfo) {
		this.jnlUseInfo = jnlUseInfo;
	}

	public byte[] getCtgUseInfo() {
		return ctgUseInfo;
	}

	public void setCtgUseInfo(byte[] ctgUseInfo) {
		this.ctgUseInfo = ctgUseInfo;
	}
}
