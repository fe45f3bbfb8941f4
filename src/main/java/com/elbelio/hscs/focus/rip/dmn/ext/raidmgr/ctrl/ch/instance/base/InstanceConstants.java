/*
 * Holds one shared constant: zero as the value for an unspecified time limit.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base;

public class InstanceConstants {

	public static final int UNSPECIFIED_TIME_LIMIT = 0;

}
