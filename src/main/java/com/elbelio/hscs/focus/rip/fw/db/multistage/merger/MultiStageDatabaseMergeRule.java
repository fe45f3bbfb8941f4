/*
 * Settings for one merge call: the adjuster that produces the changes, and whether the main
 * database space is reclaimed afterwards. Both start unset, so the adjuster is null and no reclaim
 * happens until the setters are called; the merger passes a null adjuster to Assert.fail().
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.merger;

public class MultiStageDatabaseMergeRule {
	/**
	 * アジャスタ取得
	 * 
	 * @return アジャスタ
	 */
	public MultiStageDatabaseAdjuster getAdjuster() {
		return adjuster;
	}

	/**
	 * アジャスタ設定
	 * 
	 * @param adjuster
	 *            アジャスタ
	 */
	public void setAdjuster(MultiStageDatabaseAdjuster adjuster) {
		this.adjuster = adjuster;
	}

	/**
	 * 不要領域回復実施有無取得
	 * 
	 * @return 不要領域回復実施有無
	 */
	public boolean shouldRecoveryUnnecessaryArea() {
		return shouldRecoveryUnnecessaryArea;
	}

	/**
	 * 不要領域回復実施有無設定
	 * 
	 * @param shouldRecoveryUnnecessaryArea
	 *            不要領域回復実施有無
	 */
	public void setShouldRecoveryUnnecessaryArea(
			boolean shouldRecoveryUnnecessaryArea) {
		this.shouldRecoveryUnnecessaryArea = shouldRecoveryUnnecessaryArea;
	}

	// ------------------------------------------------------------------------
	// フィールド変数
	// ------------------------------------------------------------------------
	/** アジャスタ */
	private MultiStageDatabaseAdjuster adjuster;
	/** 不要領域回復実施有無 */
	private boolean shouldRecoveryUnnecessaryArea;

}
