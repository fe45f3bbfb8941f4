/*
 * Holds the result of a QS pair query. It keeps the list of relay volume LDEV indexes, whether the
 * P-VOL and the S-VOL may be operated, and a nested status object with pair counts and per-pair
 * detail. Each setter stores its value as given, and nothing here is checked or derived.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

public class RmiInterfaceMRCFgetQSPair extends RmiSupportVersionModel {
	
	/**
	 * 中継ボリューム情報
	 */
	private List<RmiInterfaceLdevIndex> ldevIndexList;

	/**
	 * P-VOL 操作可/不可
	 */
	private boolean pvolEnable;

	/**
	 * S-VOL 操作可/不可
	 */
	private boolean svolEnable;

	/**
	 * ペア数、ペア状態などのQSペア情報
	 */
	private RmiInterfaceMRCFgetQSPairStatus qsPairStatus;

	/**
	 * @return 中継ボリューム情報
	 */
	public List<RmiInterfaceLdevIndex> getLdevIndexList() {
		// Returns the stored reference itself, so this is null until setLdevIndexList is called.
		return ldevIndexList;
	}

	/**
	 * @param ldevIndexList
	 *            中継ボリューム情報
	 */
	public void setLdevIndexList(List<RmiInterfaceLdevIndex> ldevIndexList) {
		this.ldevIndexList = ldevIndexList;
	}

	/**
	 * @return P-VOL 操作可/不可
	 */
	public boolean isPvolEnable() {
		// Both flags default to false, so a new instance reports neither volume as operable until
		// the setters run.
		return pvolEnable;
	}

	/**
	 * @param pvolEnable
	 *            P-VOL 操作可/不可
	 */
	public void setPvolEnable(boolean pvolEnable) {
		this.pvolEnable = pvolEnable;
	}

	/**
	 * @return S-VOL 操作可/不可
	 */
	public boolean isSvolEnable() {
		return svolEnable;
	}

	/**
	 * @param svolEnable
	 *            S-VOL 操作可/不可
	 */
	public void setSvolEnable(boolean svolEnable) {
		this.svolEnable = svolEnable;
	}

	/**
	 * @return ペア数、ペア状態などのQSペア情報
	 */
	public RmiInterfaceMRCFgetQSPairStatus getQsPairStatus() {
		return qsPairStatus;
	}

	/**
	 * @param qsPairStatus
	 *            ペア数、ペア状態などのQSペア情報
	 */
	public void setQsPairStatus(RmiInterfaceMRCFgetQSPairStatus qsPairStatus) {
		this.qsPairStatus = qsPairStatus;
	}
}
