/*
 * Scan row variant that adds a plain LU# column, with no whiteSpace option, to the shared fields
 * of CliRaidScanData.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;

public class CliRaidScanDataHorc extends CliRaidScanData {

	public String getLuNumber() {
		return luNumber;
	}

	public void setLuNumber(String luNumber) {
		this.luNumber = luNumber;
	}

	@CliMapKey("LU#")
	private String luNumber = null;

}
