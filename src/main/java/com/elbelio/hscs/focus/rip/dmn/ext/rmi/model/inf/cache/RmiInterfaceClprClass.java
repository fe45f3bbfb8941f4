package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;

import java.util.List;

/**
 * One CLPR entry inside RmiInterfaceSlprClass.clprInfList.
 */
public class RmiInterfaceClprClass extends RmiDataModel {
	/**
	 * Null until set, and stored by reference with no copy made.
	 */
	private List<RmiInterfaceParityGroupIndex> pgIndexList;
	/**
	 * A signed short that is stored as given. Nothing here checks that it matches the owning slpr
	 * entry's slprNumber.
	 */
	private short slprNumber;
	private short clprNumber;
	private String clprName;
	/**
	 * The capacity and limit fields are plain ints with no unit conversion or bound check.
	 */
	private int cacheCapacity;
	private int dcrCapacity;
	private int dcrExtentLimit;

	/**
	 * Held as a String, not a parsed date, so no format is enforced. Null means it has not been
	 * set.
	 */
	private String registeredDate = null;

	/**
	 * @return pgIndexList
	 */
	public List<RmiInterfaceParityGroupIndex> getPgIndexList() {
		return pgIndexList;
	}

	/**
	 * @param pgIndexList セットする pgIndexList
	 */
	public void setPgIndexList(List<RmiInterfaceParityGroupIndex> pgIndexList) {
		this.pgIndexList = pgIndexList;
	}

	/**
	 * @return slprNumber
	 */
	public short getSlprNumber() {
		return slprNumber;
	}

	/**
	 * @param slprNumber セットする slprNumber
	 */
	public void setSlprNumber(short slprNumber) {
		this.slprNumber = slprNumber;
	}

	/**
	 * @return clprNumber
	 */
	public short getClprNumber() {
		return clprNumber;
	}

	/**
	 * @param clprNumber セットする clprNumber
	 */
	public void setClprNumber(short clprNumber) {
		this.clprNumber = clprNumber;
	}

	/**
	 * @return clprName
	 */
	public String getClprName() {
		return clprName;
	}

	/**
	 * @param clprName セットする clprName
	 */
	public void setClprName(String clprName) {
		this.clprName = clprName;
	}

	/**
	 * @return cacheCapacity
	 */
	public int getCacheCapacity() {
		return cacheCapacity;
	}

	/**
	 * @param cacheCapacity セットする cacheCapacity
	 */
	public void setCacheCapacity(int cacheCapacity) {
		this.cacheCapacity = cacheCapacity;
	}

	/**
	 * @return dcrCapacity
	 */
	public int getDcrCapacity() {
		return dcrCapacity;
	}

	/**
	 * @param dcrCapacity セットする dcrCapacity
	 */
	public void setDcrCapacity(int dcrCapacity) {
		this.dcrCapacity = dcrCapacity;
	}

	/**
	 * @return dcrExtentLimit
	 */
	public int getDcrExtentLimit() {
		return dcrExtentLimit;
	}

	/**
	 * @param dcrExtentLimit セットする dcrExtentLimit
	 */
	public void setDcrExtentLimit(int dcrExtentLimit) {
		this.dcrExtentLimit = dcrExtentLimit;
	}

	/**
	 * @return registeredDate
	 */
	public String getRegisteredDate() {
		return registeredDate;
	}

	/**
	 * @param registeredDate セットする registeredDate
	 */
	public void setRegisteredDate(String registeredDate) {
		this.registeredDate = registeredDate;
	}

}
