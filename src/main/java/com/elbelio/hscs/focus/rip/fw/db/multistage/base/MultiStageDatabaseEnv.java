/*
 * Plain mutable holder for a commit-every count. Nothing checks the value, and it is zero until
 * set.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.base;

/**
 * データベースのライフサイクルにおける環境情報をまとめたクラス。
 *
 */
public class MultiStageDatabaseEnv {

	/**
	 * コミット回数。
	 */
	private int commitEveryCount;

	public int getCommitEveryCount() {
		return commitEveryCount;
	}

	public void setCommitEveryCount(int commitEveryCount) {
		this.commitEveryCount = commitEveryCount;
	}

}
