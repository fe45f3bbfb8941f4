/*
 * Categories under which GeneralInstancePool files each storage's instances; declaration order
 * sets iteration order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums;

public enum GeneralInstanceCategory {

	Normal, Lock, Unlock
}
