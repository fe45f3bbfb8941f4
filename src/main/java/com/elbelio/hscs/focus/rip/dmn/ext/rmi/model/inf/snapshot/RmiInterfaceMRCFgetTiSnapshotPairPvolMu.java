package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import sanproject.common.Robj_interface_RJiLDEVIndex;

/**
 * One primary volume and generation for a TI snapshot. The volume is held in two forms, the raw
 * Robj index and the model index. Both setters are independent, so nothing keeps the two in step.
 */
public class RmiInterfaceMRCFgetTiSnapshotPairPvolMu extends RmiDataModel {

	/**
	 * P-VOL のLDEV Index（Robj形式）
	 */
	private Robj_interface_RJiLDEVIndex rovjPvol;

	/**
	 * P-VOL のLDEV Index
	 */
	private RmiInterfaceLdevIndex pvol;

	/**
	 * 世代番号
	 */
	private short mu;

	/**
	 * @return P-VOL のLDEV Index（Robj形式）
	 */
	public Robj_interface_RJiLDEVIndex getRovjPvol() {
		return rovjPvol;
	}

	/**
	 * @param rovjPvol
	 *            P-VOL のLDEV Index（Robj形式）
	 */
	public void setRovjPvol(Robj_interface_RJiLDEVIndex rovjPvol) {
		this.rovjPvol = rovjPvol;
	}

	/**
	 * @return P-VOL のLDEV Index
	 */
	public RmiInterfaceLdevIndex getPvol() {
		return pvol;
	}

	/**
	 * @param pvol
	 *            P-VOL のLDEV Index
	 */
	public void setPvol(RmiInterfaceLdevIndex pvol) {
		this.pvol = pvol;
	}

	/**
	 * @return 世代番号
	 */
	public short getMu() {
		return mu;
	}

	/**
	 * @param mu
	 *            世代番号
	 */
	public void setMu(short mu) {
		// The generation number is a short, as muNum is in the QS pair entry.
		this.mu = mu;
	}


}
