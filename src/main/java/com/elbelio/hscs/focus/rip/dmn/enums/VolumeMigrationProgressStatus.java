/*
 * Decodes integer progress codes 1 to 4 into constants, returning UNKNOWN instead of null for any
 * other code.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * Different Migration Progress Status
 */
public enum VolumeMigrationProgressStatus
{

	SIMPLEX(1), SUSPEND(2), RUN(3), SPLIT(4), UNKNOWN(-1);

	/**
	 * Falls back to UNKNOWN, so 7 yields UNKNOWN, and -1 matches UNKNOWN directly through its own
	 * code.
	 */
	public static VolumeMigrationProgressStatus getVolumeMigrationProgressStatus(int statusCode)
	{
		for (VolumeMigrationProgressStatus progressStatus : values())
		{
			if (progressStatus.getStatusCode() == statusCode)
			{
				return progressStatus;
			}
		}

		return UNKNOWN;
	}

	private int statusCode;

	private VolumeMigrationProgressStatus(int statusCode)
	{
		this.statusCode = statusCode;
	}

	public int getStatusCode()
	{
		return statusCode;
	}
}
