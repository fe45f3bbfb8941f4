package com.elbelio.hscs.focus.rip.fw.db.ctrl;

/**
 * DatabaseControllerを生成するクラス。
 */
public class DatabaseControllerCreator {

	/** DB情報 */
	protected DatabaseEnv dbEnv;

	/**
	 * コンストラクタ。
	 * @param dbEnv DB情報
	 */
	public DatabaseControllerCreator(DatabaseEnv dbEnv) {
		this.dbEnv = dbEnv;
	}

	/**
	 * DatabaseControllerを生成。
	 * @return 新規生成したDatabaseController
	 */
	public DatabaseController create() {
		// Each call returns a new controller sharing the same env; the caller must call init
		// before using it.
		return new DatabaseController(dbEnv);
	}

}
