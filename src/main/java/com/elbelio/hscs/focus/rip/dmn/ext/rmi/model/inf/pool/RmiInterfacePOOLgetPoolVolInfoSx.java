/*
 * Carries a pool id together with a list of per-volume LDEV records, each an
 * RmiInterfacePOOLVolLDEVSx, through plain getters and setters that do no checking.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfacePOOLgetPoolVolInfoSx extends RmiDataModel {
	private short sPoolId;

	/**
	 * 获取sPoolId
	 * 
	 * @return 返回 sPoolId
	 */
	public short getSPoolId() {
		return sPoolId;
	}

	/**
	 * 设置sPoolId
	 * 
	 * @param sPoolId
	 *            设置 sPoolId
	 */
	public void setSPoolId(short sPoolId) {
		this.sPoolId = sPoolId;
	}

	/**
	 * Returns the stored list itself rather than a copy; it stays null until the setter is called.
	 */
	public List<RmiInterfacePOOLVolLDEVSx> getObjPoolVolLDEVSx() {
		return this.objPoolVolLDEVSx;
	}

	public void setObjPoolVolLDEVSx(
			List<RmiInterfacePOOLVolLDEVSx> objPoolVolLDEVSx) {
		this.objPoolVolLDEVSx = objPoolVolLDEVSx;
	}

	private List<RmiInterfacePOOLVolLDEVSx> objPoolVolLDEVSx;
}
