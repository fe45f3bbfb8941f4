/*
 * Refresh step that rebuilds WWN rows from RMI host group details. generateRmiObjectMap stores the
 * host group detail list in dataObjectMap under the HOST_GROUP_INFO_DETAIL name, and execute reads
 * it back from there, so that call has to come first. execute collects the WWNs of every host
 * group into the wwnMap field and turns each one into an entity holding only the lower-cased WWN
 * string. It then queues an update or insert for each entity against the stored entities in
 * dbEntityMap and commits them together. The LDEV and REST hooks add nothing, so this register
 * uses no other input.
 */
package com.elbelio.hscs.focus.rip.search.db.object.wwn;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceWWN;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.RmiDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WWNエンティティ登録のクラス。リフレッシュ機能で利用される。
 *
 */
public class WwnEntityRegister extends EntityRegister<WwnEntity> {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(WwnEntityRegister.class);

	/** WWNマップ */
	private Map<String, RmiInterfaceWWN> wwnMap = new HashMap<String, RmiInterfaceWWN>();

	/**
	 * WWNエンティティ登録のコンストラクタ。
	 * @param srip 管理タスク
	 * @param storage ストレージエンティティ
	 * @param informationOfDevice デバイス情報
	 */
	public WwnEntityRegister(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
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
		// local変数
		WwnEntity wwnEntity = null;

		// データベースエンティティマップの生成
		this.dbEntityMap = getDbMapAllFromEntity();

		// デバイス情報（ホストグループ情報詳細）を取得する。
		List<RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailList = (List<RmiInterfaceHostGroupInfoDetail>)this.dataObjectMap.get(RmiDeviceInformationEnum.HOST_GROUP_INFO_DETAIL.getName());

		// マップに変換する。
		Map<String, RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailMap = this.generateDeviceInfoMap(hostGroupInfoDetailList);
		// Only the work inside this try is covered by the finally that logs endMethod; loading
		// dbEntityMap and the device map happens before it.
		try {
			// データベースから読み込み、存在／非存在によりINSERT/UPDATEを振り分ける。
			try (SearchDatabaseRegister<WwnEntity> databaseRegister = new SearchDatabaseRegister<WwnEntity>(srip, WwnEntity.class)) {
				// WWNマップを生成する。
				for (Map.Entry<String, RmiInterfaceHostGroupInfoDetail> hostGroupEntry : hostGroupInfoDetailMap.entrySet()) {
					// The keys of hostGroupInfoDetailMap are not used; only the host group lists
					// inside each detail feed the WWN map.
					List<RmiInterfaceHostGroup> hostGroupList = hostGroupEntry.getValue().getHostGroupList();
					for(RmiInterfaceHostGroup hostGroup : hostGroupList) {
						// A WWN found in several host groups is put into wwnMap once per group,
						// and each later put replaces the earlier one. wwnMap is an instance field
						// that is not cleared here, so entries from an earlier execute on the same
						// object stay in it.
						this.setWwnMap(hostGroup);
					}
				}
				// WWNマップからWWNエンティティを生成してデータベースレコードに追加する。
				for (RmiInterfaceWWN wwn : this.wwnMap.values()) {
					// WWNエンティティに変換する。
					wwnEntity = this.getWwn(wwn);
					// WWNのデータ更新/追加のためのデータベースレコードを追加する。
					String[] keyName = { wwnEntity.getWwn() };
					// keyName holds the lower-cased WWN from generateWwnEntity.
					// addDatabaseRecordForUpdateOrInsert gets that value with dbEntityMap and
					// decides between update and insert.
					this.addDatabaseRecordForUpdateOrInsert(wwnEntity, this.dbEntityMap, databaseRegister, keyName);
				}
				// A single commit is made after every record is queued, still inside the try so
				// the register is closed afterwards.
				databaseRegister.commitDatabaseRecord();
			}
		}
		finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * WWNマップを設定する。
	 * @param hostGroup ホストグループ
	 */
	private void setWwnMap(RmiInterfaceHostGroup hostGroup) {
		for (RmiInterfaceWWN wwn : hostGroup.getWwnList()) {
			// The map is keyed by the unconverted string. "AB12" and "ab12" stay as two entries
			// here but both become the entity WWN "ab12", so two records with the same key can be
			// queued.
			this.wwnMap.put(wwn.getStringWwn(), wwn);
		}
	}

	/**
	 * WWNエンティティを作成する。
	 * @param wwn WWN
	 * @return WWNエンティティ
	 */
	private WwnEntity getWwn(RmiInterfaceWWN wwn) {
		// WWNをWWNエンティティに変換する。
		return this.generateWwnEntity(wwn);
	}

	/**
	 * WWNエンティティを生成する。
	 * @param wwn WWN
	 * @return WWNエンティティ
	 */
	private WwnEntity generateWwnEntity(RmiInterfaceWWN wwn) {
		WwnEntity wwnEntity = new WwnEntity();
		// Lower-casing gives every WWN one spelling before it is matched against the database. No
		// other field of the entity is set.
		wwnEntity.setWwn(wwn.getStringWwn().toLowerCase());
		// 戻り値
		return wwnEntity;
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
	public void generateRmiObjectMap(GetRmiObject rmiObject) {
		// This is the only hook that supplies data to this register, and the key it uses is the
		// name that execute reads.
		this.dataObjectMap.put(RmiDeviceInformationEnum.HOST_GROUP_INFO_DETAIL.getName(), rmiObject.getHostGroupInfoDetail());
	}
}
