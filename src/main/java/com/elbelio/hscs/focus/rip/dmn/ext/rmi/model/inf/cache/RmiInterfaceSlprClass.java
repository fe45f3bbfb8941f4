/*
 * Holds a list of RmiInterfaceClprClass entries, each carrying its own parity group index list,
 * along with CU and port index lists, an int array, a short number and a name.
 * RmiInterfacePRMClass keeps a list of these, so the nesting runs from RmiInterfacePRMClass to
 * this class to RmiInterfaceClprClass. Every field is a plain stored value with no checks.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceCuIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortIndex;

import java.util.List;

public class RmiInterfaceSlprClass extends RmiDataModel {
	/**
	 * Every list and array field here starts as null, unlike those in RmiInterfacePRMSendClass, so
	 * a fresh instance returns null rather than an empty collection.
	 */
	private List<RmiInterfaceClprClass> clprInfList;
	private List<RmiInterfaceCuIndex> cuIndexList;
	private List<RmiInterfacePortIndex> portIndexList;
	/**
	 * Stored and returned without copying, so changing elements through the getter changes this
	 * object.
	 */
	private int[] ssidArray;
	private short slprNumber;
	private String slprName;
	/**
	 * @return clprInfList
	 */
	public List<RmiInterfaceClprClass> getClprInfList() {
		return clprInfList;
	}
	/**
	 * @param clprInfList セットする clprInfList
	 */
	public void setClprInfList(List<RmiInterfaceClprClass> clprInfList) {
		this.clprInfList = clprInfList;
	}
	/**
	 * @return cuIndexList
	 */
	public List<RmiInterfaceCuIndex> getCuIndexList() {
		return cuIndexList;
	}
	/**
	 * @param cuIndexList セットする cuIndexList
	 */
	public void setCuIndexList(List<RmiInterfaceCuIndex> cuIndexList) {
		this.cuIndexList = cuIndexList;
	}
	/**
	 * @return portIndexList
	 */
	public List<RmiInterfacePortIndex> getPortIndexList() {
		return portIndexList;
	}
	/**
	 * @param portIndexList セットする portIndexList
	 */
	public void setPortIndexList(List<RmiInterfacePortIndex> portIndexList) {
		this.portIndexList = portIndexList;
	}
	/**
	 * @return ssidArray
	 */
	public int[] getSsidArray() {
		return ssidArray;
	}
	/**
	 * @param ssidArray セットする ssidArray
	 */
	public void setSsidArray(int[] ssidArray) {
		this.ssidArray = ssidArray;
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
	 * @return slprName
	 */
	public String getSlprName() {
		return slprName;
	}
	/**
	 * @param slprName セットする slprName
	 */
	public void setSlprName(String slprName) {
		this.slprName = slprName;
	}
}
