package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote Storage情報APIのREST Client<br/>
 *
 */
public class RemoteStorageInfoClient extends ObjectClientBase<RemoteStorage> {

	public RemoteStorageInfoClient() {
		super("remote-storages", RemoteStorage.class);
	}
	
	/**
	 * リモートストレージ情報を取得する。<br>
	 * <br>
	 * [概要] <br>
	 * リモートストレージ情報を取得する。<br>
	 * <br>
	 * [引数] <br>
	 * storage：ストレージエンティティ<br>
	 * objectId：対象のリモートストレージのオブジェクトID<br>
	 * auth　：認証情報<br>
	 * <br>
	 * [戻り値] <br>
	 * RemoteStorage型：リモートストレージ情報<br>
	 * <br>
	 * [備考] <br>
	 * なし<br>
	 *
	 * @param storage StorageEntity型
	 * @param objectId ObjectIdModelBase型
	 * @param auth authorization可変長
	 * @return RemoteStorage型
	 * @throws RipException RipException型例外
	 */
	@Override
	public RemoteStorage getSingle(StorageEntity storage, ObjectIdModelBase objectId,
			String... auth) throws RipException {
        // A fresh map on every call, so the two fixed parameters never leak into other requests.
        Map<String, String> queryParam = new HashMap<String, String>();

		// Every remote storage lookup is sent with these two query parameters; callers cannot
		// override them through this overload.
		queryParam.put("isInternal", "true");
		// The version value is looked up by the "CIPHER_PROXY_HM800" key; if that key is missing,
		// the map returns null and that null is what gets passed.
		queryParam.put("additionalInfoVersion", RestConstants.restFuncVersions.get("CIPHER_PROXY_HM800"));
        // The destination depends on the storage series; null selects the default destination.
        return getSingle(storage, getRemoteStorageTargetPlatformRest(storage), objectId, queryParam, auth);
	}

	/**
	 * Rest 通信時の宛先を取得する。<br/>
	 * <br/>
	 *
	 * [概要]<br/>
	 * ストレージのシリーズに応じて Rest 通信時の宛先を決める。<br/>
	 * <br/>
	 * [引数]<br/>
	 * storage：アクセス対象ストレージのストレージエンティティ<br/>
	 * <br/>
	 * [戻り値]<br/>
	 * 宛先（既定の宛先の場合は null）<br/>
	 * <br/>
	 * [備考]<br/>
	 * 未サポートのシリーズの場合は例外を送出する。<br/>
	 *
	 * @param storage StorageEntity
	 * @return TargetPlatformRest
	 */
	private TargetPlatformRest getRemoteStorageTargetPlatformRest(StorageEntity storage) {
		// Series R700, HM700, R800 and HM800 use the default destination (null), HM850 and HM900
		// go via GUM, and R900 goes via SVP_MAPP.
		switch (storage.getModel().getSeries()) {
		case R700:
		case HM700:
		case R800:
		case HM800:
			return null;
		case HM850:
		case HM900:
			return TargetPlatformRest.GUM;
		case R900:
			return TargetPlatformRest.SVP_MAPP;
		default:
			// Any other series fails immediately, so a newly added series needs its own case here.
			throw Assert.unsupported();
		}
	}
}
