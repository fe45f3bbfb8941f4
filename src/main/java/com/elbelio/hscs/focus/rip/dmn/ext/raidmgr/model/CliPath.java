/*
 * Holds one row of command output as String fields, each tied by CliMapKey to its column header,
 * with a plain getter and setter for each field. No field here has MapCvt, so numeric-looking
 * columns such as LUN, QD, TO(s) and PBW(s) stay text for callers to parse. The class extends
 * ModelBase and implements ICliModel and has no behaviour beyond its accessors.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public class CliPath extends ModelBase implements ICliModel{
	@CliMapKey("PHG")
	private String phg;
	@CliMapKey("GROUP")
	private String group;
	@CliMapKey("STS")
	private String sts;
	@CliMapKey("CM")
	private String cm;
	/**
	 * The field is spelled interFace because interface is a reserved word in Java and cannot be
	 * used as a field name.
	 */
	@CliMapKey("IF")
	private String interFace;
	@CliMapKey("MP#")
	private String mp;
	@CliMapKey("PORT")
	private String port;
	@CliMapKey("WWN")
	private String wwn;
	@CliMapKey("PR")
	private String pr;
	@CliMapKey("LUN")
	private String lun;
	@CliMapKey("PHS")
	private String phs;
	/**
	 * The Serial# header feeds a field named serial here, while CliParityGroup and CliPort name
	 * the same header serialNumber.
	 */
	@CliMapKey("Serial#")
	private String serial;
	/**
	 * This is the only whiteSpace attribute in this class. The header PRODUCT_ID is otherwise an
	 * ordinary key.
	 */
	@CliMapKey(value="PRODUCT_ID",whiteSpace=1)
	private String productId;
	@CliMapKey("LB")
	private String lb;
	@CliMapKey("PM")
	private String pm;
	@CliMapKey("DM")
	private String dm;
	@CliMapKey("QD")
	private String qd;
	/**
	 * The (s) in TO(s) and PBW(s) is part of the header text only. The fields to and pbw hold the
	 * raw String, so no unit or number conversion is applied.
	 */
	@CliMapKey("TO(s)")
	private String to;
	@CliMapKey("PBW(s)")
	private String pbw;
	
	public String getPhg() {
		return phg;
	}
	public void setPhg(String phg) {
		this.phg = phg;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public String getCm() {
		return cm;
	}
	public void setCm(String cm) {
		this.cm = cm;
	}
	public String getInterFace() {
		return interFace;
	}
	public void setInterFace(String interFace) {
		this.interFace = interFace;
	}
	public String getMp() {
		return mp;
	}
	public void setMp(String mp) {
		this.mp = mp;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getWwn() {
		return wwn;
	}
	public void setWwn(String wwn) {
		this.wwn = wwn;
	}
	public String getPr() {
		return pr;
	}
	public void setPr(String pr) {
		this.pr = pr;
	}
	public String getLun() {
		return lun;
	}
	public void setLun(String lun) {
		this.lun = lun;
	}
	public String getPhs() {
		return phs;
	}
	public void setPhs(String phs) {
		this.phs = phs;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getLb() {
		return lb;
	}
	public void setLb(String lb) {
		this.lb = lb;
	}
	public String getPm() {
		return pm;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public String getDm() {
		return dm;
	}
	public void setDm(String dm) {
		this.dm = dm;
	}
	public String getQd() {
		return qd;
	}
	public void setQd(String qd) {
		this.qd = qd;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public String getPbw() {
		return pbw;
	}
	public void setPbw(String pbw) {
		this.pbw = pbw;
	}
	
}
