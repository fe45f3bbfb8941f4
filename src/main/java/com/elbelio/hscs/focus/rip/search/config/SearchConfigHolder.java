package com.elbelio.hscs.focus.rip.search.config;

/**
 * 独自フレームワーク用の設定保持情報クラス <br>
 * <br>
 */
public class SearchConfigHolder {

	/** 設定情報クラス */
	private static SearchConfig config = null;

	/**
	 * 設定情報を保持する。既に保持している場合は何もしない。
	 *
	 * @param config 検索環境設定クラス
	 */
	public static void init(SearchConfig config) {
		// Only the first non-null config is kept; later calls are ignored, so settings cannot be
		// swapped at runtime through init. A call with null while nothing is held leaves the
		// holder empty, and a later call can still set it. The check and assignment are not
		// synchronized, so two threads calling init at once may both see null and the last write
		// wins.
		if (SearchConfigHolder.config == null) {
			 SearchConfigHolder.config = config;
		}
	}

	/**
	 * 設定情報のgetter
	 *
	 * @return config
	 */
	public static SearchConfig getConfig() {
		// Returns null until init has been given a non-null config. Callers reaching SearchEnv
		// through here must not run before initialisation.
		return config;
	}
}
