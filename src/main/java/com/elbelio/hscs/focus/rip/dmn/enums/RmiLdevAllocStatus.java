/*
 * Classifies a volume detail record as ALLOCATED, RESERVED or ALLOCATABLE, based on its LUSE
 * element count, its path number and four reservation flags.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

import sanproject.common.Robj_interface_RJiLDEVInfoDetail3;

public enum RmiLdevAllocStatus
{

	ALLOCATED, RESERVED, ALLOCATABLE;

	public static RmiLdevAllocStatus getAllocStatus(final Robj_interface_RJiLDEVInfoDetail3 data,
			boolean isLuseVolumeWithPath)
	{
		final int LUSE_ELM = 0;
		// With zero LUSE elements only the caller's path flag decides, and the path number and
		// reserve flags are never read.
		if (data.getSLUSEElmCount() == LUSE_ELM)
		{
			return isLuseVolumeWithPath ? ALLOCATED : ALLOCATABLE;
		}

		if (data.getILUPathNumber() != 0)
	  {
			return ALLOCATED;
		}

		if ((data.isBHIHSMReserve()) || (data.isBPoolVol()) || (data.isBSystemDisk()) || (data.isBJNLVolume()))
		{
			return RESERVED;
		}
		else
		{
			return ALLOCATABLE;
		}
	}
}
