/*
 * Holds four nullable Integer values, an LDEV id, a virtual LDEV id, a port count and a resource
 * group id, as a body model built on BodyRootModelBase, and exposes each through a plain getter
 * and setter.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class LdevForResouceGroupLogic extends BodyRootModelBase {
	/**
	 * The fields are boxed Integers, so each stays null until its setter is called, and callers
	 * that unbox a getter's result must allow for null.
	 */
	private Integer ldevId;
	private Integer virtualLdevId;
	private Integer numOfPorts;
	private Integer resourceGroupId;
	
	public Integer getLdevId() {
		return ldevId;
	}
	public void setLdevId(Integer aLdevId) {
		this.ldevId = aLdevId;
	}
	public Integer getVirtualLdevId() {
		return virtualLdevId;
	}
	public void setVirtualLdevId(Integer aVirtualLdevId) {
		this.virtualLdevId = aVirtualLdevId;
	}
	public Integer getNumOfPorts() {
		return numOfPorts;
	}
	public void setNumOfPorts(Integer aNumOfPorts) {
		this.numOfPorts = aNumOfPorts;
	}
	public Integer getResourceGroupId() {
		return resourceGroupId;
	}
	public void setResourceGroupId(Integer aResourceGroupId) {
		this.resourceGroupId = aResourceGroupId;
	}
}
