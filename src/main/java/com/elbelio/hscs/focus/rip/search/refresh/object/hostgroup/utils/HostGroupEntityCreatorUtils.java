/*
 * Static helpers for host group records: one builds a host group object ID from a port ID and a
 * host group number, and the other decides whether two database entities point at the same host
 * group.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;

/**
 * Host Groupの情報を生成するクラスです。
 */
public class HostGroupEntityCreatorUtils {
		
	/**
	 * Throws instead of constructing, so the class is used only through its static methods, even
	 * if the constructor is reached by reflection.
	 */
	private HostGroupEntityCreatorUtils() {
		// 意味のないコンストラクタ
		throw Assert.unsupported();
	}
	
	/**
	 * ポートIDとホストグループ番号からHostGroupObjectIdModelを生成します。
	 * @param portId ポートID
	 * @param hostGroupNumber ホストグループ番号
	 * @return ホストグループオブジェクトID
	 */
	public static HostGroupObjectIdModel createHostGroupObjectIdModel(String portId, Integer hostGroupNumber) {
		HostGroupObjectIdModel hostGroupObjectIdModel = new HostGroupObjectIdModel();
		hostGroupObjectIdModel.setPortId(portId);
		hostGroupObjectIdModel.setHostGroupNumber(hostGroupNumber);
		
		return hostGroupObjectIdModel;
	}

	/**
	 * 2つのデータベース情報が同一のHost Groupを示すかを判定します。
	 * 
	 * ストレージデバイスIDとHostGroupのIDを大文字小文字を区別せずに比較します。
	 * 
	 * @param databaseEntity 比較元のデータベース情報
	 * @param comparisonDatabaseEntity 比較先のデータベース情報
	 * @return true：ストレージデバイスIDとHostGroupのIDが一致する場合
	 */
	public static boolean equalsDatabaseEntity(HostGroupEntity databaseEntity, HostGroupEntity comparisonDatabaseEntity) {
		// ストレージデバイスIDの比較
		if (!databaseEntity.getStorageDeviceId().equalsIgnoreCase(comparisonDatabaseEntity.getStorageDeviceId())) {
			return false;
		}
		
		// Both keys are matched ignoring case, so IDs "x1" and "X1" count as equal. A null ID on
		// the first entity throws NullPointerException, while a null on the second just yields
		// false.
		if (databaseEntity.getHostGroupId().equalsIgnoreCase(comparisonDatabaseEntity.getHostGroupId())) {
			return true;
		}
		return false;
	}
}
