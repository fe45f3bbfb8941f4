/*
 * Converts one HbaIscsi initiator record into the two entity shapes the search database stores.
 * The first is a per-storage host entity holding the storage device ID, host iSCSI ID and
 * nickname; the second holds just the iSCSI name.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;

/**
 * Refreshジョブを支援するHostIscsiEntityのための変換用ユーティリティです。<br>
 */
public class HostIscsiEntityCreator {
	/**
	 * Always throws, so the class only serves its static converters.
	 */
	private HostIscsiEntityCreator() {
		// 意味のないコンストラクタ
		throw Assert.unsupported();
	}

	/**
	 * イニシエータ情報からホストイニシエータエンティティを生成します。
	 * 
	 * @param storage ストレージ情報
	 * @param hbaIscsi イニシエータ情報
	 * @return ホストイニシエータエンティティ
	 */
	public static HostIscsiEntity hbaIscsiToHostIscsiEntity(StorageEntity storage, HbaIscsi hbaIscsi) {
		HostIscsiEntity hostIscsiEntity = new HostIscsiEntity();
		// The device ID comes from the StorageEntity argument, not the initiator record, so the
		// caller must pass the storage the initiator was read from.
		hostIscsiEntity.setStorageDeviceId(storage.getDevId());
		hostIscsiEntity.setHostIscsiId(hbaIscsi.getHostIscsiId());
		hostIscsiEntity.setIscsiNickname(hbaIscsi.getIscsiNickname());
		
		return hostIscsiEntity;
	}
	
	/**
	 * イニシエータ情報からiSCSIエンティティを生成します。
	 * 
	 * @param hbaIscsi イニシエータ情報
	 * @return iSCSIエンティティ
	 */
	public static IscsiEntity hbaIscsiToIscsiEntity(HbaIscsi hbaIscsi) {
		IscsiEntity iscsiEntity = new IscsiEntity();
		iscsiEntity.setIscsiName(hbaIscsi.getIscsiName());
		
		return iscsiEntity;
	}
}
