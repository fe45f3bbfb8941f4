/*
 * Carries the settings the accessor factory needs. The caching method is fixed at construction;
 * the database environment, controller creator, main database name and extension name are set
 * through setters.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseControllerCreator;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;

/**
 * {@link MultiStageIntermediateDataAccessor}を作成するためのFactoryクラスの設定先。
 * 保持方式、親のDB環境設定、DBファイル名、
 * 一時的なデータ保持領域（DBファイル）を区別するための拡張名を保持する。
 *
 */
public class MultiStageIntermediateDataConfiguration {

	/**
	 * 保持方式。
	 */
	private MultiStageIntermediateDataCachingMethod cachingMethod;

	/**
	 * 保持先のDB環境。
	 */
	private DatabaseEnv dbEnv;

	/**
	 * コントローラ生成クラス。
	 */
	private DatabaseControllerCreator dbControllerCreator;

	/**
	 * 保持先のDB環境の名称。
	 */
	private String mainDbName;

	/**
	 * 保持領域の拡張名。
	 * 保持群に対する{@link MultiStageIntermediateDataAccessor}を区別するためのもの。
	 * DBの一時ファイル名の場合は「.」区切りによるアンダースコープ（例：Main.Temporary）。
	 */
	private String extentionName;

	/**
	 * The DB method needs a non-null environment and controller creator by the time the factory
	 * runs. The facade fills in the environment if it is missing.
	 */
	public MultiStageIntermediateDataConfiguration(MultiStageIntermediateDataCachingMethod cachingMethod) {
		this.cachingMethod = cachingMethod;
	}

	public MultiStageIntermediateDataCachingMethod getCachingMethod() {
		return this.cachingMethod;
	}

	public DatabaseEnv getDbEnv() {
		return dbEnv;
	}

	public void setDbEnv(DatabaseEnv dbEnv) {
		this.dbEnv = dbEnv;
	}

	public DatabaseControllerCreator getDbControllerCreator() {
		return dbControllerCreator;
	}

	public void setDbControllerCreator(DatabaseControllerCreator dbControllerCreator) {
		this.dbControllerCreator = dbControllerCreator;
	}

	public String getMainDbName() {
		return mainDbName;
	}

	/**
	 * Prefix of the temporary database name and of the cleanup file filter; Main gives
	 * Main.Temporary.
	 */
	public void setMainDbName(String mainDbName) {
		this.mainDbName = mainDbName;
	}

	public String getExtentionName() {
		return extentionName;
	}

	/**
	 * Key for both the facade's and the factory's accessor maps.
	 */
	public void setExtentionName(String extentionName) {
		this.extentionName = extentionName;
	}
}
