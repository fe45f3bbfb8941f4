package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

import sanproject.common.Robj_interface_RJiSLPRClass2;

/**
 * Partition limits together with the SLPR list. Sent inside RmiInterfaceSetPRMClass.partitionInfo.
 */
public class RmiInterfacePRMClass extends RmiDataModel {
	/**
	 * Null until set, and stored by reference.
	 */
	private List<RmiInterfaceSlprClass> slprInfList;
	private short maxNumClpr;
	/**
	 * Units, lower and upper limits are independent ints. Nothing enforces that lower is at most
	 * upper or that a capacity is a multiple of its unit.
	 */
	private int cacheAllocationUnit;
	private int cacheLowerLimit;
	private int dcrAllocationUnit;
	private int dcrExtentMax;
	private int cacheUpperLimit;
	private int dcrUpperLimit;

	/**
	 * Holds an external sanproject object alongside the model fields. It starts null and is never
	 * filled from them here.
	 */
	private Robj_interface_RJiSLPRClass2 rmiSlprClass2 = null;
	/**
	 * @return slprInfList
	 */
	public List<RmiInterfaceSlprClass> getSlprInfList() {
		return slprInfList;
	}
	/**
	 * @param slprInfList セットする slprInfList
	 */
	public void setSlprInfList(List<RmiInterfaceSlprClass> slprInfList) {
		this.slprInfList = slprInfList;
	}
	/**
	 * @return maxNumClpr
	 */
	public short getMaxNumClpr() {
		return maxNumClpr;
	}
	/**
	 * @param maxNumClpr セットする maxNumClpr
	 */
	public void setMaxNumClpr(short maxNumClpr) {
		this.maxNumClpr = maxNumClpr;
	}
	/**
	 * @return cacheAllocationUnit
	 */
	public int getCacheAllocationUnit() {
		return cacheAllocationUnit;
	}
	/**
	 * @param cacheAllocationUnit セットする cacheAllocationUnit
	 */
	public void setCacheAllocationUnit(int cacheAllocationUnit) {
		this.cacheAllocationUnit = cacheAllocationUnit;
	}
	/**
	 * @return cacheLowerLimit
	 */
	public int getCacheLowerLimit() {
		return cacheLowerLimit;
	}
	/**
	 * @param cacheLowerLimit セットする cacheLowerLimit
	 */
	public void setCacheLowerLimit(int cacheLowerLimit) {
		this.cacheLowerLimit = cacheLowerLimit;
	}
	/**
	 * @return dcrAllocationUnit
	 */
	public int getDcrAllocationUnit() {
		return dcrAllocationUnit;
	}
	/**
	 * @param dcrAllocationUnit セットする dcrAllocationUnit
	 */
	public void setDcrAllocationUnit(int dcrAllocationUnit) {
		this.dcrAllocationUnit = dcrAllocationUnit;
	}
	/**
	 * @return dcrExtentMax
	 */
	public int getDcrExtentMax() {
		return dcrExtentMax;
	}
	/**
	 * @param dcrExtentMax セットする dcrExtentMax
	 */
	public void setDcrExtentMax(int dcrExtentMax) {
		this.dcrExtentMax = dcrExtentMax;
	}
	/**
	 * @return cacheUpperLimit
	 */
	public int getCacheUpperLimit() {
		return cacheUpperLimit;
	}
	/**
	 * @param cacheUpperLimit セットする cacheUpperLimit
	 */
	public void setCacheUpperLimit(int cacheUpperLimit) {
		this.cacheUpperLimit = cacheUpperLimit;
	}
	/**
	 * @return dcrUpperLimit
	 */
	public int getDcrUpperLimit() {
		return dcrUpperLimit;
	}
	/**
	 * @param dcrUpperLimit セットする dcrUpperLimit
	 */
	public void setDcrUpperLimit(int dcrUpperLimit) {
		this.dcrUpperLimit = dcrUpperLimit;
	}
	/**
	 * @return rmiSlprClass2
	 */
	public Robj_interface_RJiSLPRClass2 getRmiSlprClass2() {
		return rmiSlprClass2;
	}
	/**
	 * @param rmiSlprClass2 セットする rmiSlprClass2
	 */
	public void setRmiSlprClass2(Robj_interface_RJiSLPRClass2 rmiSlprClass2) {
		this.rmiSlprClass2 = rmiSlprClass2;
	}
}
