/*
 * Static helpers that turn a REST HbaWwn into search-database entities: a WwnEntity holding only
 * the WWN, or a HostWwnEntity holding the ID, nickname and device ID.
 */
package com.elbelio.hscs.focus.rip.search.db.object.wwn;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

/**
 *
 * HbaWwnからエンティティを生成するクラス。
 *
 */
public class HostWwnEntityUtil {

	/**
	 * HbaWwnオブジェクトから、Wwn情報を生成する。
	 *
	 * @param hbaWwn
	 * @return WwnEntity
	 */
	public static WwnEntity wwnToWwnEntity(HbaWwn hbaWwn) {
		WwnEntity wwnEntity = new WwnEntity();
		// Only the WWN is set, and the other WwnEntity fields stay unset.
		wwnEntity.setWwn(hbaWwn.getHostWwn());
		return wwnEntity;
	}

	/**
	 * HbaWwnオブジェクトによるリクエストから、HostWwn情報を生成する。
	 *
	 * @param storage
	 * @param hbaWwn
	 * @return HostWwnEntity
	 */
	public static HostWwnEntity hbaWwnToHbaWwnEntity(StorageEntity storage, HbaWwn hbaWwn) {
		HostWwnEntity hostWwnEntity = new HostWwnEntity();
		// The host-WWN ID is taken as given rather than computed. The nickname is copied even when
		// null or empty, unlike the RMI register, which writes "-".
		hostWwnEntity.setHostWwnId(hbaWwn.getHostWwnId());
		hostWwnEntity.setWwnNickname(hbaWwn.getWwnNickname());
		hostWwnEntity.setStorageDeviceId(storage.getDevId());
		return hostWwnEntity;
	}

}
