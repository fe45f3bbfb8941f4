/*
 * Holds five boxed Boolean reserve flags on top of ModelBase, each read and written through a
 * plain getter and setter that pass values through unchanged. Because they are wrappers, a flag
 * never set stays null rather than false, so callers must null-check before unboxing.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public class LuHostReserve extends ModelBase {

	private Boolean openSystem;
	private Boolean persistent;
	private Boolean pgrKey;
	private Boolean mainframe;
	private Boolean acaReserve;
	public Boolean getOpenSystem() {
		return openSystem;
	}
	public void setOpenSystem(Boolean openSystem) {
		this.openSystem = openSystem;
	}
	public Boolean getPersistent() {
		return persistent;
	}
	public void setPersistent(Boolean persistent) {
		this.persistent = persistent;
	}
	public Boolean getPgrKey() {
		return pgrKey;
	}
	public void setPgrKey(Boolean pgrKey) {
		this.pgrKey = pgrKey;
	}
	public Boolean getMainframe() {
		return mainframe;
	}
	public void setMainframe(Boolean mainframe) {
		this.mainframe = mainframe;
	}
	public Boolean getAcaReserve() {
		return acaReserve;
	}
	public void setAcaReserve(Boolean acaReserve) {
		this.acaReserve = acaReserve;
	}
	

}
