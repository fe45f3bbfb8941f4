package com.elbelio.hscs.focus.rip.search.config;

import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;

/**
 * 独自フレームワーク用のConfigBeanクラス <br>
 * <br>
 */
public class SearchConfig {

	/**
	 * 検索環境設定クラス
	 */
	private SearchEnv searchEnv;

	/**
	 * 検索環境設定クラスのgetter
	 * @return 検索環境設定クラス
	 */
	public SearchEnv getSearchEnv() {
		// May return null when no environment has been set. Callers reading settings through the
		// holder must allow for that.
		return this.searchEnv;
	}

	/**
	 * 検索環境設定クラスのsetter
	 * @param searchEnv 検索環境設定クラス
	 */
	public void setSearchEnv(SearchEnv searchEnv) {
		// The reference is stored as given, so changes made later to the same SearchEnv object are
		// seen by every reader of this config.
		this.searchEnv = searchEnv;
	}

}
