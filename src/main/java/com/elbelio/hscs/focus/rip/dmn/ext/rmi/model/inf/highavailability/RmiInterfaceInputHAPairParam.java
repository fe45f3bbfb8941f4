package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

/**
 * Input parameters for a pair query; restModelLdevs stays null until set and the list is kept by
 * reference.
 */
public class RmiInterfaceInputHAPairParam extends RmiDataModel {


	private short pp;
	private List<RmiInterfaceLdevIndex> restModelLdevs;

	/**
	 * @return the pp
	 */
	public short getPp() {
		return pp;
	}

	/**
	 * @param pp
	 *            the pp to set
	 */
	public void setPp(short pp) {
		this.pp = pp;
	}

	/**
	 * @return the restModelLdevs
	 */
	public List<RmiInterfaceLdevIndex> getRestModelLdevs() {
		return restModelLdevs;
	}

	/**
	 * @param restModelLdevs
	 *            the restModelLdevs to set
	 */
	public void setRestModelLdevs(List<RmiInterfaceLdevIndex> restModelLdevs) {
		this.restModelLdevs = restModelLdevs;
	}

}
