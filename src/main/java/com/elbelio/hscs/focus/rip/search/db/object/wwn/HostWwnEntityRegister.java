/*
 * Rebuilds the search database's host-WWN records, which link a host group to a WWN, for one
 * storage device from RMI configuration data. generateRmiObjectMap must run first: it stages the
 * port detail list and the host group detail in dataObjectMap, and execute reads them back.
 * execute pairs each port's host groups with that port's detail and resolves the stored
 * HostGroupEntity by port display name and group number. It then finds every stored WwnEntity with
 * the same WWN and builds a HostWwnEntity from each pair. Each one is queued for insert or update,
 * then deletions are queued and committed through one register.
 */
package com.elbelio.hscs.focus.rip.search.db.object.wwn;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceWWN;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.HbaWwnObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.RmiDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.db.util.MatchingInfoSearcher;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.List;
import java.util.Map;

/**
 * HostWwnEntityを、SearchDatabaseに登録するためのクラス。
 *
 */
public class HostWwnEntityRegister extends EntityRegister<HostWwnEntity> {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostWwnEntityRegister.class);

	/**
	 * 構築
	 *
	 * @param srip
	 * @param storage
	 * @param informationOfDevice
	 */
	public HostWwnEntityRegister(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
		super(srip, storage, informationOfDevice, HostWwnEntity.class);
	}

	/**
	 * 登録処理を実行する。
	 *
	 * @param srip
	 * @throws DbException
	 * @throws RestException
	 */
	@Override
	public void execute(SearchRipManagerContext srip) throws DbException, RestException {
		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);
		// These working variables are declared once and reassigned on each loop pass before they
		// are read.
		RmiInterfacePortInfoDetail relatedPort = null;
		HostGroupEntity dbHostGroupEntity = null;
		WwnEntity dbWwnEntity = null;
		HostWwnEntity hostWwnEntity = null;
		String portId = null;
		String dbKey = null;
		String portIdKey = null;
		// Stored host-WWN rows become dbEntityMap. Host groups are loaded for this storage and
		// looked up below with a port-plus-group-number key, while WWNs are loaded with
		// getDbMapAllFromEntity and scanned by value rather than by key.
		dbEntityMap = getDbMapAllFromStorage();
		Map<String, HostGroupEntity> dbHostGroupEntityMap = getDbMapAllFromStorage(HostGroupEntity.class);
		Map<String, WwnEntity> dbWwnEntityMap = getDbMapAllFromEntity(WwnEntity.class);

		// Both casts are unchecked and depend on generateRmiObjectMap having stored these values
		// under the same enum names. If it has not run, get returns null.
		List<RmiInterfaceHostGroupInfoDetail> list = (List<RmiInterfaceHostGroupInfoDetail>) dataObjectMap
				.get(RmiDeviceInformationEnum.HOST_GROUP_INFO_DETAIL.getName());
		List<RmiInterfacePortInfoDetail> listp = (List<RmiInterfacePortInfoDetail>) dataObjectMap
				.get(RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName());

		// [PORT]_HOST_GROUPよりポート単位にHOST_GROUPを検索し易くするため、Map型へ変換
		Map<String, RmiInterfacePortInfoDetail> portInfoDetailMap = generateDeviceInfoMap(listp);
		// The loop uses a host group entry's key to look up its port, so both maps built by
		// generateDeviceInfoMap must share the same per-port keys.
		Map<String, RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailMap = generateDeviceInfoMap(list);
		try {

			try (SearchDatabaseRegister<HostWwnEntity> databaseRegister = new SearchDatabaseRegister<HostWwnEntity>(
					srip, HostWwnEntity.class)) {
				for (Map.Entry<String, RmiInterfaceHostGroupInfoDetail> hostGroupEntry : hostGroupInfoDetailMap
						.entrySet()) {
					List<RmiInterfaceHostGroup> rmiHostGroupList = hostGroupEntry.getValue().getHostGroupList();

					// hostGroupEntryのキーよりrelatedPort取得
					portIdKey = hostGroupEntry.getKey();
					relatedPort = portInfoDetailMap.get(portIdKey);

					// Host groups whose port has no detail entry are skipped, since without it
					// there is no port display name for the key.
					if (null == relatedPort) {
						continue;
					} else {
						// The display name, not the map key, becomes the port part of the host
						// group key, so it must match the port ID used in the stored host group
						// keys.
						portId = relatedPort.getPortDisplayName();
					}

					for (RmiInterfaceHostGroup rmiHostGroup : rmiHostGroupList) {
						// 特定のポートのホストグループに登録されていたWWN一覧をループ
						for (RmiInterfaceWWN wwn : rmiHostGroup.getWwnList()) {
							// 該当WWNの所属HostGroupを検索し、取得
							short hostGroupNumber = MatchingInfoSearcher.searchHostGroupNumber(rmiHostGroupList, wwn);

							if (hostGroupNumber == -1) {
								continue;
							}
							// ポートとホストグループ番号を組み合わせてキーを構成する。
							String[] entitykeyName = { portId, String.valueOf(hostGroupNumber)};
							// For example, port display name portA with group 3 gives the parts
							// {"portA", "3"}, which generateMapKey joins in the same format as the
							// keys of dbHostGroupEntityMap.
							dbKey = DatabaseFindUtils.generateMapKey(entitykeyName);
							dbHostGroupEntity = dbHostGroupEntityMap.get(dbKey);

							// A host group not yet in the search database has no uk to link to, so
							// its WWNs are skipped.
							if (null == dbHostGroupEntity) {
								continue;
							}

							// DBより取得したWwnEntityの中から該当するエンティティを取得
							for (Map.Entry<String, WwnEntity> wwnEntityEntry : dbWwnEntityMap.entrySet()) {
								dbWwnEntity = wwnEntityEntry.getValue();
								if (dbWwnEntity.getWwn().equalsIgnoreCase(wwn.getStringWwn())) {
									// WWNとホストグループの関係を作成
									hostWwnEntity = getHostWwnList(dbHostGroupEntity, dbWwnEntity, wwn);
									String[] keyName = { hostWwnEntity.getHostWwnId() };
									// 取得した情報がDBに未登録の場合は追加、登録済みの場合はDBから削除しない情報として登録。
									addDatabaseRecordForUpdateOrInsert(hostWwnEntity, dbEntityMap, databaseRegister,
											keyName);
								}
							}
						}
					}
				}
				// DBにのみ存在する情報を削除するための登録
				addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
				// The commit follows the delete step so both sets of records are applied together.
				// On an exception the register is closed without a commit.
				databaseRegister.commitDatabaseRecord();
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * ホストグループとWWNを関連付けるHostWwnエンティティを生成する。
	 *
	 * @param dbHostGroupEntity
	 * @param dbWwnEntity
	 * @param wwn
	 * @return hostWwnEntity
	 * @throws RestException
	 */
	private HostWwnEntity getHostWwnList(HostGroupEntity dbHostGroupEntity, WwnEntity dbWwnEntity,
			RmiInterfaceWWN wwn) throws RestException {
		// ポートとホストグループ番号をキーにWWNとホストグループを関連付けるエンティティを作成
		return generateHostWwnEntity(dbHostGroupEntity, dbWwnEntity, wwn);
	}

	/**
	 * HostWwnエンティティを生成する。ニックネームが無い場合は"-"を設定する。
	 *
	 * @param dbHostGroupEntity
	 * @param dbWwnEntity
	 * @param wwn
	 * @return hostWwnEntity
	 * @throws RestException
	 */
	private HostWwnEntity generateHostWwnEntity(HostGroupEntity dbHostGroupEntity, WwnEntity dbWwnEntity,
			RmiInterfaceWWN wwn) throws RestException {
		HostWwnEntity hostWwnEntity = new HostWwnEntity();

		// This HbaWwn is built only as input to the ID maker and is not kept. Its port ID, group
		// number and WWN come from the stored entities rather than from the RMI data.
		HbaWwn hWwn = new HbaWwn();
		hWwn.setPortId(dbHostGroupEntity.getPortId());
		hWwn.setHostGroupNumber(dbHostGroupEntity.getHostGroupNumber());
		hWwn.setHostWwn(dbWwnEntity.getWwn());

		hostWwnEntity.setHostGroupUk(dbHostGroupEntity.getUk());
		hostWwnEntity.setWwnUk(dbWwnEntity.getUk());
		hostWwnEntity.setHostWwnId(HbaWwnObjectIdUtil.makeObjectIdForHbaWwn(hWwn));
		String wwnNickname = wwn.getWwnNickName();
		// An empty nickname counts as missing too, so the stored nickname is never null or empty.
		if (null != wwnNickname && !wwnNickname.isEmpty()) {
			hostWwnEntity.setWwnNickname(wwnNickname);
		} else {
			hostWwnEntity.setWwnNickname("-");
		}
		// The device ID comes from this register's storage, tying the record to the device being
		// refreshed.
		hostWwnEntity.setStorageDeviceId(storage.getDevId());

		return hostWwnEntity;
	}

	@Override
	protected void generateRestObjectMap(GetRestObject restObject) {
		// RESTからのオブジェクトを利用しない。
	}

	@Override
	protected void generateLdevObjectMap(GetLdevObject ldevObject) {
		// LDEVからのオブジェクトを利用しない。
	}

	/**
	 * RMIから取得した構成情報をMapに登録する。
	 *
	 * @param rmiObject
	 */
	@Override
	public void generateRmiObjectMap(GetRmiObject rmiObject) {
		// These enum names are the keys execute reads back. Changing them on one side only leaves
		// execute with null values.
		dataObjectMap.put(RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName(), rmiObject.getPortInfoDetailList());
		dataObjectMap.put(RmiDeviceInformationEnum.HOST_GROUP_INFO_DETAIL.getName(),
				rmiObject.getHostGroupInfoDetail());
	}
}
