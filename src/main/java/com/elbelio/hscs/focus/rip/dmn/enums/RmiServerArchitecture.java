package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * the architecture of RMI Storage
 */
public enum RmiServerArchitecture
{
	/**
	 * RMI(Supervisor) - CCI(DKCSERVER)
	 */
	SUPERVISOR_WITH_DKC_RMI_SERVER,

	/**
	 * RMI(CCI/DKCSERVER) - CCI(DKCSERVER)
	 */
	DKC_RMI_SERVER
}
