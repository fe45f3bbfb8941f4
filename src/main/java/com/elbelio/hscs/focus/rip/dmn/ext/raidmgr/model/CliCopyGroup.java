/*
 * Holds one copy group record as Strings bound to CliMapKey output keys. Fields are set to null
 * explicitly, which is also Java's default for object fields, so a key that is never mapped leaves
 * its getter returning null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * CLI copy group response POJO class
 */
public class CliCopyGroup extends ModelBase implements ICliModel {
	@CliMapKey("COPY_GROUP")
	private String copyGroup = null;
	@CliMapKey("LDEV_GROUP")
	private String ldevGroup = null;
	/**
	 * MU# and JID# keep their "#" in the key, and because no converter is attached they are stored
	 * as text, not numbers.
	 */
	@CliMapKey("MU#")
	private String muNumber = null;
	@CliMapKey("JID#")
	private String jidNumber = null;
	@CliMapKey("Serial#")
	private String serialNumber = null;
	
	public String getCopyGroup() {
		return copyGroup;
	}
	public void setCopyGroup(String copyGroup) {
		this.copyGroup = copyGroup;
	}
	public String getLdevGroup() {
		return ldevGroup;
	}
	public void setLdevGroup(String ldevGroup) {
		this.ldevGroup = ldevGroup;
	}
	public String getMuNumber() {
		return muNumber;
	}
	public void setMuNumber(String muNumber) {
		this.muNumber = muNumber;
	}
	public String getJidNumber() {
		return jidNumber;
	}
	public void setJidNumber(String jidNumber) {
		this.jidNumber = jidNumber;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
}
