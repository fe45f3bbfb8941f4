/*
 * Abstract base for rows of a scan listing, holding the columns shared by both variants. Each
 * subclass adds only its own LU# field, with different mapping options. Fields are protected and
 * start null, so any column the mapping does not fill stays null. Seq# and P-Seq# are converted to
 * Integer and the rest stay Strings.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

public abstract class CliRaidScanData extends ModelBase implements ICliRaidScanData{

	public CliRaidScanData() {
		super();
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	public String getAlpac() {
		return alpac;
	}

	public void setAlpac(String alpac) {
		this.alpac = alpac;
	}

	public String getTidNumber() {
		return tidNumber;
	}

	public void setTidNumber(String tidNumber) {
		this.tidNumber = tidNumber;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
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

	public Integer getPairSequenceNumber() {
		return pairSequenceNumber;
	}

	public void setPairSequenceNumber(Integer pairSequenceNumber) {
		this.pairSequenceNumber = pairSequenceNumber;
	}

	public String getPairLdevNumber() {
		return pairLdevNumber;
	}

	public void setPairLdevNumber(String pairLdevNumber) {
		this.pairLdevNumber = pairLdevNumber;
	}

	@CliMapKey("PORT#")
	protected String portNumber = null;

	/**
	 * whiteSpace = 1 is set on this key and on the LU# key in CliRaidScanDataHomrcf, but not on
	 * the LU# key in CliRaidScanDataHorc.
	 */
	@CliMapKey(value = "/ALPA/C", whiteSpace = 1)
	protected String alpac = null;

	@CliMapKey("TID#")
	protected String tidNumber = null;

	@CliMapKey("Seq#")
	@MapCvt(ToInt.class)
	protected Integer sequenceNumber = null;

	/**
	 * The Num column fills a field named jid, while CliRemotePair reads its jid from a column
	 * keyed JID.
	 */
	@CliMapKey("Num")
	protected String jid = null;

	@CliMapKey("LDEV#")
	protected String ldevNumber = null;

	/**
	 * The same skipWords value, SMPL, is set on the P/S key in CliRemotePair, so both classes
	 * carry identical mapping options for this column.
	 */
	@CliMapKey(value = "P/S", skipWords = "SMPL")
	protected String primaryOrSecondary = null;

	@CliMapKey("Status")
	protected String status = null;

	/**
	 * P-Seq# is converted to Integer like Seq#, while P-LDEV# stays a String like LDEV#.
	 */
	@CliMapKey("P-Seq#")
	@MapCvt(ToInt.class)
	protected Integer pairSequenceNumber = null;

	@CliMapKey("P-LDEV#")
	protected String pairLdevNumber = null;

}
