/*
 * Provides the static equality checks for matching records. Host WWN entities match when their
 * storage device IDs are equal ignoring case and their host WWN IDs are equal; WWN entities match
 * on wwn alone.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

/**
 * ホストWWNエンティティのユーティリティクラス
 */
public class HostWwnEntityCreatorUtils
{
	/**
	 * デフォルトコンストラクタ
	 */
	private HostWwnEntityCreatorUtils() {
		// Throwing even from the private constructor stops instantiation through reflection as
		// well.
		throw Assert.unsupported();
	}

	/**
	 * HostWwnEntity比較処理
	 *
	 * @param databaseEntity HostWwnEntity
	 * @param comparisonDatabaseEntity 比較対象のHostWwnEntity
	 * @return true:比較対象と等しい場合 false:等しくない場合
	 */
	public static boolean equalsDatabaseEntity(HostWwnEntity databaseEntity, HostWwnEntity comparisonDatabaseEntity) {
		// The device ID comparison ignores case, so "abc" and "ABC" match. The first entity's
		// device ID must be non-null, since the call is made on it.
		if (!databaseEntity.getStorageDeviceId().equalsIgnoreCase(comparisonDatabaseEntity.getStorageDeviceId())) {
			return false;
		}
		//hostWwnId比較
		if (databaseEntity.getHostWwnId().equals(comparisonDatabaseEntity.getHostWwnId())) {
			return true;
		}
		return false;
	}

	/**
	 * WwnEntity比較処理
	 *
	 * @param databaseEntity WwnEntity
	 * @param comparisonDatabaseEntity 比較対象のWwnEntity
	 * @return true:比較対象と等しい場合 false:等しくない場合
	 */
	public static boolean equalsDatabaseEntity(WwnEntity databaseEntity, WwnEntity comparisonDatabaseEntity) {
		//wwn比較
		if (databaseEntity.getWwn().equals(comparisonDatabaseEntity.getWwn())) {
			return true;
		}
		return false;
	}
}
