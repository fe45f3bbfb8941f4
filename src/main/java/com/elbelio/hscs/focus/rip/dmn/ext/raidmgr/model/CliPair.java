/*
 * Holds one row of command-line output as String fields, each tied by a CliMapKey annotation to
 * the column header it is read from, with a getter and setter for each field. Nothing is converted
 * here: every value, numeric ones included, stays a String, and each field keeps its initial null
 * until a setter or the mapping code assigns it. Several annotations carry extra attributes
 * (whiteSpace, prevKey, skipWords) that only the mapping code reads. The class itself does no
 * parsing and has no state beyond its fields; it extends ModelBase and implements ICliModel.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public class CliPair extends ModelBase implements ICliModel{
	@CliMapKey("Group")
	private String group=null;
	@CliMapKey("PairVol")
	private String pairVol=null;
	@CliMapKey("L/R")
	private String localOrRemote=null;
	@CliMapKey("Port#")
	private String portNumber=null;
	@CliMapKey("TID")
	private String tid=null;
	/**
	 * whiteSpace=1 appears only on this header among the fields here, and LU-M and the next header
	 * LU begin with the same two letters, so keep the two annotations distinct when editing either
	 * one.
	 */
	@CliMapKey(value="LU-M",whiteSpace=1)
	private String lum=null;
	@CliMapKey("LU")
	private String lu=null;
	/**
	 * Both this field and pairSeqNumber carry the header Seq#. Only their prevKey values set the
	 * two annotations apart: TID here, Status there. Dropping or changing prevKey would leave two
	 * identical keys.
	 */
	@CliMapKey(value="Seq#",prevKey="TID")
	private String seqNumber=null;
	@CliMapKey("LDEV#")
	private String ldevNumber=null;
	/**
	 * This is the only field in the class with skipWords. The value SMPL is handed to the mapping
	 * code together with the P/S header.
	 */
	@CliMapKey(value="P/S", skipWords="SMPL")
	private String primaryOrSecondary=null;
	@CliMapKey("Status")
	private String status=null;
	@CliMapKey("Fence")
	private String fence=null;
	/**
	 * This is the second Seq# column, told apart from seqNumber by prevKey="Status". Its getter
	 * returns this column's text, not the value keyed after TID.
	 */
	@CliMapKey(value="Seq#",prevKey="Status")
	private String pairSeqNumber=null;
	/**
	 * The header is the bare "%" symbol. The value stays a String, so a caller reading a rate of
	 * 100 gets the text "100" and must parse it itself.
	 */
	@CliMapKey("%")
	private String copyProgressRate=null;
	@CliMapKey("P-LDEV#")
	private String pairLdevNumber=null;
	@CliMapKey("M")
	private String m=null;
	@CliMapKey("CTG")
	private String ctg=null;
	@CliMapKey("CM")
	private String cm=null;
	@CliMapKey("JID")
	private String jid=null;
	@CliMapKey("AP")
	private String ap=null;
	@CliMapKey("EM")
	private String em=null;
	/**
	 * E-Seq# and E-LDEV# are different header strings from Seq# and LDEV#, so these two fields
	 * need no prevKey.
	 */
	@CliMapKey("E-Seq#")
	private String externalSeqNumber=null;
	@CliMapKey("E-LDEV#")
	private String externalLdev=null;
	@CliMapKey("R/W")
	private String readOrWrite=null;
	@CliMapKey("DM")
	private String dm=null;
	@CliMapKey("P")
	private String p=null;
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
	public String getLum() {
		return lum;
	}
	public void setLum(String lum) {
		this.lum = lum;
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
	public String getCopyProgressRate() {
		return copyProgressRate;
	}
	public void setCopyProgressRate(String copyProgressRate) {
		this.copyProgressRate = copyProgressRate;
	}
	public String getFence() {
		return fence;
	}
	public void setFence(String fence) {
		this.fence = fence;
	}
	/**
	 * The value returned here is the Seq# column keyed after Status. The TID-keyed column is
	 * available from getSeqNumber.
	 */
	public String getPairSeqNumber() {
		return pairSeqNumber;
	}
	public void setPairSeqNumber(String pairSeqNumber) {
		this.pairSeqNumber = pairSeqNumber;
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

}
