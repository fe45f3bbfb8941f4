/*
 * Extends CliPort with a loop ID field of its own, tagged with the CliMapKey annotation for ALPA,
 * and overrides the parent's getter and setter to use that field.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.cfg;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;

public class CfgCliPort extends CliPort
{
	// "ALPA="
	@CliMapKey( "ALPA" )
	private String loopId;
	
	@Override
	public String getLoopId()
	{
		return loopId;
	}
	@Override
	public void setLoopId( String loopId )
	{
		this.loopId = loopId;
	}
	
}
