/*
 * Scan row variant that adds an LU# column, read with whiteSpace = 1, to the shared fields of
 * CliRaidScanData.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;

public class CliRaidScanDataHomrcf extends CliRaidScanData {

	public String getLuNumber() {
		return luNumber;
	}

	public void setLuNumber(String luNumber) {
		this.luNumber = luNumber;
	}

	@CliMapKey(value = "LU#", whiteSpace = 1)
	private String luNumber = null;

}
