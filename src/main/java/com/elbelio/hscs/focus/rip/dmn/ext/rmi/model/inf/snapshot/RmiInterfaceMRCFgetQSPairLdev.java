package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.Date;

/**
 * One QS pair entry for a single primary volume and generation. Most codes are held as short, so
 * values above 32767 do not fit. The two pool usage figures are long.
 */
public class RmiInterfaceMRCFgetQSPairLdev extends RmiDataModel {

	/**
	 * P-VOL のLDEV Index
	 */
	private RmiInterfaceLdevIndex ldevIndex;

	/**
	 * ボリューム属性
	 */
	private short volAtrb;

	/**
	 * ペア種別
	 */
	private short pairKind;

	/**
	 * ペア対象LDEV のLDEV Index
	 */
	private RmiInterfaceLdevIndex pairLdevIndex;

	/**
	 * 世代番号
	 */
	private short muNum;

	/**
	 * ペア状態
	 */
	private int pairStatus;

	/**
	 * ペア割合
	 */
	private short pairRate;

	/**
	 * ConsistencyGroup ID
	 */
	private short ctgId;

	/**
	 * プールID
	 */
	private short poolId;

	/**
	 * P-VOL のプール使用容量
	 */
	private long pvolUsedPool;

	/**
	 * S-VOL のプール使用容量
	 */
	private long svolUsedPool;

	/**
	 * 世代作成日
	 */
	private Date snapshotDate;

	/**
	 * 書込履歴
	 */
	private short writeHist;

	/**
	 * 書込み反映抑止
	 */
	private short svolHide;

	/**
	 * プール状態
	 */
	private short poolStatus;

	/**
	 * Ties the entry to a snapshot set. The same short ID appears in
	 * RmiInterfaceMRCFgetSnapshotSetName, which supplies the set's display name.
	 */
	private short snapshotSetID;
	
	/**
	 * @return P-VOL のLDEV Index
	 */
	public RmiInterfaceLdevIndex getLdevIndex() {
		return ldevIndex;
	}

	/**
	 * @param ldevIndex
	 *            P-VOL のLDEV Index
	 */
	public void setLdevIndex(RmiInterfaceLdevIndex ldevIndex) {
		this.ldevIndex = ldevIndex;
	}

	/**
	 * @return ボリューム属性
	 */
	public short getVolAtrb() {
		return volAtrb;
	}

	/**
	 * @param volAtrb
	 *            ボリューム属性
	 */
	public void setVolAtrb(short volAtrb) {
		this.volAtrb = volAtrb;
	}

	/**
	 * @return ペア種別
	 */
	public short getPairKind() {
		return pairKind;

	}

	/**
	 * @param pairKind
	 *            ペア種別
	 */
	public void setPairKind(short pairKind) {
		this.pairKind = pairKind;
	}

	/**
	 * @return ペア対象LDEV のLDEV Index
	 */
	public RmiInterfaceLdevIndex getPairLdevIndex() {
		return pairLdevIndex;
	}

	/**
	 * @param pairLdevIndex
	 *            ペア対象LDEV のLDEV Index
	 */
	public void setPairLdevIndex(RmiInterfaceLdevIndex pairLdevIndex) {
		this.pairLdevIndex = pairLdevIndex;
	}

	/**
	 * @return 世代番号
	 */
	public short getMuNum() {
		return muNum;
	}

	/**
	 * @param muNum
	 *            世代番号
	 */
	public void setMuNum(short muNum) {
		this.muNum = muNum;
	}

	/**
	 * @return ペア状態
	 */
	public int getPairStatus() {
		// The pair state is an int while the neighbouring codes are short. Keep the type when
		// mapping, or large state values would be truncated.
		return pairStatus;
	}

	/**
	 * @param pairStatus
	 *            ペア状態
	 */
	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}

	/**
	 * @return ペア割合
	 */
	public short getPairRate() {
		return pairRate;
	}

	/**
	 * @param pairRate
	 *            ペア割合
	 */
	public void setPairRate(short pairRate) {
		this.pairRate = pairRate;
	}

	/**
	 * @return ConsistencyGroup ID
	 */
	public short getCtgId() {
		return ctgId;
	}

	/**
	 * @param ctgId
	 *            ConsistencyGroup ID
	 */
	public void setCtgId(short ctgId) {
		this.ctgId = ctgId;
	}

	/**
	 * @return プールID
	 */
	public short getPoolId() {
		return poolId;
	}

	/**
	 * @param poolId
	 *            プールID
	 */
	public void setPoolId(short poolId) {
		this.poolId = poolId;
	}

	/**
	 * @return P-VOL のプール使用容量
	 */
	public long getPvolUsedPool() {
		return pvolUsedPool;
	}

	/**
	 * @param pvolUsedPool
	 *            P-VOL のプール使用容量
	 */
	public void setPvolUsedPool(long pvolUsedPool) {
		this.pvolUsedPool = pvolUsedPool;
	}

	/**
	 * @return S-VOL のプール使用容量
	 */
	public long getSvolUsedPool() {
		return svolUsedPool;
	}

	/**
	 * @param svolUsedPool
	 *            S-VOL のプール使用容量
	 */
	public void setSvolUsedPool(long svolUsedPool) {
		this.svolUsedPool = svolUsedPool;
	}

	/**
	 * @return 世代作成日
	 */
	public Date getSnapshotDate() {
		// Returns the stored Date object itself, so a caller that mutates it changes this entry
		// too.
		return snapshotDate;
	}

	/**
	 * @param snapshotDate
	 *            世代作成日
	 */
	public void setSnapshotDate(Date snapshotDate) {
		// Keeps the caller's Date reference rather than a copy.
		this.snapshotDate = snapshotDate;
	}

	/**
	 * @return 書込履歴
	 */
	public short getWriteHist() {
		return writeHist;
	}

	/**
	 * @param writeHist
	 *            書込履歴
	 */
	public void setWriteHist(short writeHist) {
		this.writeHist = writeHist;
	}

	/**
	 * @return 書込み反映抑止
	 */
	public short getSvolHide() {
		return svolHide;
	}

	/**
	 * @param svolHide
	 *            書込み反映抑止
	 */
	public void setSvolHide(short svolHide) {
		this.svolHide = svolHide;
	}

	/**
	 * @return プール状態
	 */
	public short getPoolStatus() {
		return poolStatus;
	}

	/**
	 * @param poolStatus
	 *            プール状態
	 */
	public void setPoolStatus(short poolStatus) {
		this.poolStatus = poolStatus;
	}

	public short getSnapshotSetID() {
		return snapshotSetID;
	}

	public void setSnapshotSetID(short snapshotSetID) {
		this.snapshotSetID = snapshotSetID;
	}
}
