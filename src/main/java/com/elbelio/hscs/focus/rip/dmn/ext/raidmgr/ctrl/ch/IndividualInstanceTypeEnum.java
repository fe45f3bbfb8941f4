package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

/** インスタンス個別の定義種別. */
public enum IndividualInstanceTypeEnum {
	/** ライフ延長ロック. */
	LOCK_LIFE_EXTENSION(1);

	/** 最大使用数. */
	private int maxCount;

	/**
	 * コンストラクタ.
	 *
	 * @param pMaxCount 最大使用数
	 */
	IndividualInstanceTypeEnum(final int pMaxCount) {
		// Each constant fixes its own maximum, so LOCK_LIFE_EXTENSION allows at most one instance
		// in use.
		this.maxCount = pMaxCount;
	}

	/**
	 * インスタンスの最大使用数取得します.<br/>
	 * @return int 最大使用数
	 */
	public int getMaxCount() {
		return maxCount;
	}
}
