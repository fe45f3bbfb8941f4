/*
 * Parameter names read from the "parameters" object of a resource-group action body, used as the
 * case labels in ResourceGroupModifyParser.
 */
package com.elbelio.hscs.focus.rip.dmn.job.func.body.resourceGroup;

public class ResourceGroupModifyParameter {
	public static final String LDEVIDS = "ldevIds";
	/**
	 * Start and end together describe an inclusive LDEV range.
	 */
	public static final String STARTLDEVID = "startLdevId";
	public static final String ENDLDEVID = "endLdevId";
	public static final String PARITYGROUPIDS = "parityGroupIds";
	public static final String EXTERNALPARITYGROUPIDS = "externalParityGroupIds";
	public static final String PORTIDS = "portIds";
	public static final String HOSTGROUPIDS = "hostGroupIds";
}
