/*
 * Holds one pair-volume row from command output. Every field is a String that starts null and is
 * bound to a column header by CliMapKey. No field carries a MapCvt converter, so numeric-looking
 * columns such as Seq#, LDEV# and % stay text, and callers must parse them themselves. A field the
 * mapping does not fill stays null, and the accessors only pass values through.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public class CliRemotePair extends ModelBase implements ICliModel {

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getPairVol() {
		return pairVol;
	}

	public void setPairVol(String pairVol) {
		this.pairVol = pairVol;
	}

	public String getLocalOrRemote() {
		return localOrRemote;
	}

	public void setLocalOrRemote(String localOrRemote) {
		this.localOrRemote = localOrRemote;
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getLu() {
		return lu;
	}

	public void setLu(String lu) {
		this.lu = lu;
	}

	public String getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	public String getLdevNumber() {
		return ldevNumber;
	}

	public void setLdevNumber(String ldevNumber) {
		this.ldevNumber = ldevNumber;
	}

	public String getPrimaryOrSecondary() {
		return primaryOrSecondary;
	}

	public void setPrimaryOrSecondary(String primaryOrSecondary) {
		this.primaryOrSecondary = primaryOrSecondary;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFence() {
		return fence;
	}

	public void setFence(String fence) {
		this.fence = fence;
	}

	public String getCopyProgressRate() {
		return copyProgressRate;
	}

	public void setCopyProgressRate(String copyProgressRate) {
		this.copyProgressRate = copyProgressRate;
	}

	public String getPairLdevNumber() {
		return pairLdevNumber;
	}

	public void setPairLdevNumber(String pairLdevNumber) {
		this.pairLdevNumber = pairLdevNumber;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public String getCtg() {
		return ctg;
	}

	public void setCtg(String ctg) {
		this.ctg = ctg;
	}

	public String getCm() {
		return cm;
	}

	public void setCm(String cm) {
		this.cm = cm;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getAp() {
		return ap;
	}

	public void setAp(String ap) {
		this.ap = ap;
	}

	public String getEm() {
		return em;
	}

	public void setEm(String em) {
		this.em = em;
	}

	public String getExternalSeqNumber() {
		return externalSeqNumber;
	}

	public void setExternalSeqNumber(String externalSeqNumber) {
		this.externalSeqNumber = externalSeqNumber;
	}

	public String getExternalLdev() {
		return externalLdev;
	}

	public void setExternalLdev(String externalLdev) {
		this.externalLdev = externalLdev;
	}

	public String getReadOrWrite() {
		return readOrWrite;
	}

	public void setReadOrWrite(String readOrWrite) {
		this.readOrWrite = readOrWrite;
	}

	public String getQm() {
		return qm;
	}

	public void setQm(String qm) {
		this.qm = qm;
	}

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	@CliMapKey("Group")
	private String group = null;

	@CliMapKey("PairVol")
	private String pairVol = null;

	@CliMapKey("L/R")
	private String localOrRemote = null;

	/**
	 * These keys differ from those in CliRaidScanData: "Port#" rather than "PORT#", and "TID" and
	 * "LU" without the trailing #. Keys therefore cannot be copied unchanged between the two
	 * classes.
	 */
	@CliMapKey("Port#")
	private String portNumber = null;

	@CliMapKey("TID")
	private String tid = null;

	@CliMapKey("LU")
	private String lu = null;

	/**
	 * Seq# is a String here, while CliRaidScanData converts the same key to Integer.
	 */
	@CliMapKey("Seq#")
	private String seqNumber = null;

	@CliMapKey("LDEV#")
	private String ldevNumber = null;

	/**
	 * skipWords = "SMPL" matches the option on the P/S key in CliRaidScanData.
	 */
	@CliMapKey(value = "P/S", skipWords = "SMPL")
	private String primaryOrSecondary = null;

	@CliMapKey("Status")
	private String status = null;

	@CliMapKey("Fence")
	private String fence = null;

	/**
	 * The key is the single character %, and the value is kept as text, so a caller that needs a
	 * number must parse it.
	 */
	@CliMapKey("%")
	private String copyProgressRate = null;

	@CliMapKey("P-LDEV#")
	private String pairLdevNumber = null;

	/**
	 * The short keys M, CTG, CM, JID, AP, EM, QM, DM and P each fill the lower-case field of the
	 * same name, all as plain Strings.
	 */
	@CliMapKey("M")
	private String m = null;

	@CliMapKey("CTG")
	private String ctg = null;

	@CliMapKey("CM")
	private String cm = null;

	@CliMapKey("JID")
	private String jid = null;

	@CliMapKey("AP")
	private String ap = null;

	@CliMapKey("EM")
	private String em = null;

	/**
	 * E-Seq# and E-LDEV# fill externalSeqNumber and externalLdev, also without conversion.
	 */
	@CliMapKey("E-Seq#")
	private String externalSeqNumber = null;

	@CliMapKey("E-LDEV#")
	private String externalLdev = null;

	@CliMapKey("R/W")
	private String readOrWrite = null;

	@CliMapKey("QM")
	private String qm = null;

	@CliMapKey("DM")
	private String dm = null;

	/**
	 * Key P is distinct from the longer keys P/S and P-LDEV#, which fill other fields.
	 */
	@CliMapKey("P")
	private String p = null;

}
