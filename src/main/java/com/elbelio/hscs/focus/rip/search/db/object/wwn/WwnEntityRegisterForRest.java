/*
 * REST-only WWN refresh that takes its input from the HBA WWN list of the device's REST object
 * rather than from dataObjectMap, which is why all three generate hooks are empty.
 * HostWwnEntityUtil converts each HBA WWN to an entity, and a local map keyed by the entity's WWN
 * keeps one entity per value. Each entity is then queued for update or insert against the stored
 * entities in dbEntityMap, and all records are committed at once.
 */
package com.elbelio.hscs.focus.rip.search.db.object.wwn;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WWNエンティティを登録するクラス。リフレッシュ機能で利用される。
 * REST専用。
 *
 */
public class WwnEntityRegisterForRest extends EntityRegister<WwnEntity> {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(WwnEntityRegisterForRest.class);

	/**
	 * WWNエンティティ登録のコンストラクタ。
	 * @param srip 管理タスク
	 * @param storage ストレージ
	 * @param informationOfDevice デバイス情報
	 */
	public WwnEntityRegisterForRest(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
		super(srip, storage, informationOfDevice, WwnEntity.class);
	}

	/**
	 * リフレッシュ実行する。
	 * @param srip 管理状態
	 * @throws DbException DB系の例外が発生した場合
	 * @throws RestException Rest系の例外が発生した場合
	 */
	@Override
	public void execute(SearchRipManagerContext srip) throws DbException, RestException {
		final String METHOD_NAME = "execute";

		logger.beginMethod(METHOD_NAME);
		// WWNマップ
		Map<String, WwnEntity> wwnMap = new HashMap<String, WwnEntity>();

		// データベースエンティティマップの生成
		this.dbEntityMap = this.getDbMapAllFromEntity();
		// Only work after this point is covered by the finally that logs endMethod; the
		// dbEntityMap load above runs outside it.
		try {
			// データベースから読み込み、存在／非存在によりINSERT/UPDATEを振り分ける。
			try (SearchDatabaseRegister<WwnEntity> databaseRegister = new SearchDatabaseRegister<WwnEntity>(srip, WwnEntity.class)) {

				// Host WWN情報を取得する。
				for (HbaWwn hbaWwn : this.informationOfDevice.getRestObject().getHbaWwnList()) {
					// HBA WWNからWWNエンティティに変換する。
					WwnEntity wwnEntity = HostWwnEntityUtil.wwnToWwnEntity(hbaWwn);
					// The map is keyed by the converted WWN, so HBA entries that convert to the
					// same value collapse into the last one seen. Because the map is local, each
					// execute call starts with an empty map.
					wwnMap.put(wwnEntity.getWwn(), wwnEntity);
				}

				// WWNマップのWWNエンティティをデータベースレコードに追加する。
				for (WwnEntity wwnEntity : wwnMap.values()) {
					// WWNのデータ更新/追加のためのデータベースレコードを追加する。
					String[] keyName = { wwnEntity.getWwn() };
					// The converted WWN is both the map key and the key array passed in, so
					// matching against dbEntityMap uses the same value that removed duplicates.
					this.addDatabaseRecordForUpdateOrInsert(wwnEntity, this.dbEntityMap, databaseRegister, keyName);
				}
				// All queued inserts and updates are committed in one call after the loop.
				databaseRegister.commitDatabaseRecord();
			}
		}
		finally {
			// Runs on every exit from the try, including a DbException or RestException thrown
			// while reading or committing.
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * ストレージのLDEV情報（GetLDEV API）を取得するクラスを設定する。
	 * @param ldevObject ストレージのLDEV情報（GetLDEV API）を取得するクラス（サポートなし）
	 */
	@Override
	protected void generateLdevObjectMap(GetLdevObject ldevObject) {
		// サポートなし
	}

	/**
	 * ストレージの構成情報（REST API）を取得するクラスを設定する。
	 * @param restObject ストレージの構成情報（REST API）を取得するクラス（サポートなし）
	 */
	@Override
	protected void generateRestObjectMap(GetRestObject restObject) {
		// サポートなし
	}

	/**
	 * ストレージの構成情報（RMI API）の詳細情報を取得するクラス（RMI）を設定する。
	 * @param rmiObject ストレージの構成情報（RMI API）の詳細情報を取得するクラス（RMI）
	 */
	@Override
	protected void generateRmiObjectMap(GetRmiObject rmiObject) {
		// サポートなし
	}
}
