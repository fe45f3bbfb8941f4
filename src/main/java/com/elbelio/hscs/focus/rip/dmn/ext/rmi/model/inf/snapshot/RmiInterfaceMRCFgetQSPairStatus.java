package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * Capacity and usage figures for snapshot pairs. Each table count comes with a matching upper
 * limit, so headroom is the difference. For example, allDiffTblNum 1000 with diffTblNum 250 leaves
 * 750.
 */
public class RmiInterfaceMRCFgetQSPairStatus extends RmiDataModel {
	/**
	 * スナップショットペア ミラーテーブル数の上限
	 */
	private long allPairTblNum;

	/**
	 * スナップショットペア ミラーテーブル数
	 */
	private long pairTblNum;

	/**
	 * スナップショットペア ディファレンシャルテーブル数の上限
	 */
	private long allDiffTblNum;

	/**
	 * スナップショットペア ディファレンシャルテーブル数
	 */
	private long diffTblNum;

	/**
	 * QS QuickShadow ペア設定可能数
	 */
	private int allQSPairNum;

	/**
	 * QS ペア情報
	 */
	private List<RmiInterfaceMRCFgetQSPairLdev> restQsPairLdev2;

	/**
	 * TI ペア設定可能数
	 */
	private int allTIPairNum;

	/**
	 * @return スナップショットペア ミラーテーブル数の上限
	 */
	public long getAllPairTblNum() {
		return allPairTblNum;
	}

	/**
	 * @param allPairTblNum
	 *            スナップショットペア ミラーテーブル数の上限
	 */
	public void setAllPairTblNum(long allPairTblNum) {
		this.allPairTblNum = allPairTblNum;
	}

	/**
	 * @return スナップショットペア ミラーテーブル数
	 */
	public long getPairTblNum() {
		return pairTblNum;
	}

	/**
	 * @param pairTblNum
	 *            スナップショットペア ミラーテーブル数
	 */
	public void setPairTblNum(long pairTblNum) {
		this.pairTblNum = pairTblNum;
	}

	/**
	 * @return スナップショットペア ディファレンシャルテーブル数の上限
	 */
	public long getAllDiffTblNum() {
		return allDiffTblNum;
	}

	/**
	 * @param allDiffTblNum
	 *            スナップショットペア ディファレンシャルテーブル数の上限
	 */
	public void setAllDiffTblNum(long allDiffTblNum) {
		this.allDiffTblNum = allDiffTblNum;
	}

	/**
	 * @return スナップショットペア ディファレンシャルテーブル数
	 */
	public long getDiffTblNum() {
		return diffTblNum;
	}

	/**
	 * @param diffTblNum
	 *            スナップショットペア ディファレンシャルテーブル数
	 */
	public void setDiffTblNum(long diffTblNum) {
		this.diffTblNum = diffTblNum;
	}

	/**
	 * @return QS QuickShadow ペア設定可能数
	 */
	public int getAllQSPairNum() {
		return allQSPairNum;
	}

	/**
	 * @param allQSPairNum
	 *            QS QuickShadow ペア設定可能数
	 */
	public void setAllQSPairNum(int allQSPairNum) {
		this.allQSPairNum = allQSPairNum;
	}

	/**
	 * @return QS ペア情報
	 */
	public List<RmiInterfaceMRCFgetQSPairLdev> getRestQsPairLdev2() {
		// Per-LDEV QS pair entries. Stays null until set, so callers should check for null before
		// iterating.
		return restQsPairLdev2;
	}

	/**
	 * @param restQsPairLdev2
	 *            QS ペア情報
	 */
	public void setRestQsPairLdev2(
			List<RmiInterfaceMRCFgetQSPairLdev> restQsPairLdev2) {
		this.restQsPairLdev2 = restQsPairLdev2;
	}

	/**
	 * @return TI ペア設定可能数
	 */
	public int getAllTIPairNum() {
		return allTIPairNum;
	}

	/**
	 * @param allTIPairNum
	 *            TI ペア設定可能数
	 */
	public void setAllTIPairNum(int allTIPairNum) {
		this.allTIPairNum = allTIPairNum;
	}

}
