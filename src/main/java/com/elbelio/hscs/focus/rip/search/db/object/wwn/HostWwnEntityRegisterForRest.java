/*
 * Rebuilds the search database's host-WWN records for one storage device from the HBA WWN list
 * returned over REST. For each HbaWwn, execute finds the stored host group by port ID and group
 * number, and every stored WwnEntity with the same WWN. It builds a HostWwnEntity through
 * HostWwnEntityUtil, links it to both by their uk values, and queues it for insert or update.
 * Deletions are then queued and committed through one register. The three object-map hooks are
 * empty because the REST data is read straight from informationOfDevice.
 */
package com.elbelio.hscs.focus.rip.search.db.object.wwn;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.Map;

/**
 * HostWwnEntityを、SearchDatabaseに登録するためのクラス。
 *
 */
public class HostWwnEntityRegisterForRest extends EntityRegister<HostWwnEntity> {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostWwnEntityRegisterForRest.class);

	/**
	 * 構築
	 *
	 * @param srip
	 * @param storage
	 * @param informationOfDevice
	 */
	public HostWwnEntityRegisterForRest(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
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
		HostGroupEntity dbHostGroupEntity = null;
		WwnEntity dbWwnEntity = null;
		HostWwnEntity hostWwnEntity = null;
		String dbKey = null;
		// dbEntityMap holds this device's stored host-WWN rows. Host groups are looked up by key,
		// while WWNs are scanned by value.
		dbEntityMap = getDbMapAllFromStorage();
		Map<String, HostGroupEntity> dbHostGroupEntityMap = getDbMapAllFromStorage(HostGroupEntity.class);
		Map<String, WwnEntity> dbWwnEntityMap = getDbMapAllFromEntity(WwnEntity.class);
		try {

			try (SearchDatabaseRegister<HostWwnEntity> databaseRegister = new SearchDatabaseRegister<HostWwnEntity>(
					srip, HostWwnEntity.class)) {

				for (HbaWwn hbaWwn : informationOfDevice.getRestObject().getHbaWwnList()) {
					// The group number is converted with toString(), so an HbaWwn with a null
					// group number raises a NullPointerException here. The parts must line up with
					// the keys of dbHostGroupEntityMap.
					String[] entitykeyName = { hbaWwn.getPortId(), hbaWwn.getHostGroupNumber().toString()};
					dbKey = DatabaseFindUtils.generateMapKey(entitykeyName);
					dbHostGroupEntity = dbHostGroupEntityMap.get(dbKey);
					// HBA WWNs whose host group is not stored yet are skipped, since the record
					// needs the group's uk.
					if(dbHostGroupEntity == null){
						continue;
					}
					for (Map.Entry<String, WwnEntity> wwnEntityEntry : dbWwnEntityMap.entrySet()) {
						dbWwnEntity = wwnEntityEntry.getValue();
						// Every stored WWN is compared ignoring case, and each match yields its
						// own record.
						if (dbWwnEntity.getWwn().equalsIgnoreCase(hbaWwn.getHostWwn())) {
							// The util copies only the ID, nickname and device ID. The two uk
							// links are set here because only this method holds the stored
							// entities.
							hostWwnEntity = HostWwnEntityUtil.hbaWwnToHbaWwnEntity(storage, hbaWwn);
							hostWwnEntity.setHostGroupUk(dbHostGroupEntity.getUk());
							hostWwnEntity.setWwnUk(dbWwnEntity.getUk());
							String[] keyName = { hostWwnEntity.getHostWwnId() };
							addDatabaseRecordForUpdateOrInsert(hostWwnEntity, dbEntityMap, databaseRegister, keyName);
						}
					}
				}

				// DBにのみ存在する情報を削除するための登録
				addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
				// The commit runs only after the delete records are queued. On an exception the
				// register is closed without a commit.
				databaseRegister.commitDatabaseRecord();
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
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
	 * Nothing is staged in dataObjectMap, since execute reads informationOfDevice.getRestObject()
	 * directly.
	 */
	@Override
	protected void generateRmiObjectMap(GetRmiObject rmiObject) {
		// RMIからのオブジェクトを利用しない。
	}

}
