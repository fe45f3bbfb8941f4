/*
 * Fills in the links from LUN rows in the work database to host groups and LDEVs. createRelation
 * reads every HostGroupEntity and LdevEntity defined for the current storage through the main
 * database reader. For each LUN it then stores the uk of the matching host group and LDEV, or -1
 * when nothing matches. Work rows are compared with main-database rows through
 * LunEntityCreatorUtils.equalsDatabaseEntity, the same comparison the partial refresh uses.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.utils.LunEntityCreatorUtils;

import java.util.List;

public class LunAdjuster extends BaseRefreshEntityAdjuster<LunEntity> {

	public LunAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
		super(refreshCommonData, refreshTable, LunEntity.class);
	}

	@Override
	protected void createRelation(List<LunEntity> workDatabaseEntityList,
			IMultiStageMainDatabaseReader mainDatabaseReader) throws RipException {

		//HostGroupEntityリストの取得
		// メインDBリーダーからDBエンティティを取得
		BaseDatabaseGetter hostGroupGetterForDatabase = DatabaseGetterFactory
				.createInstance(
						refreshCommonData.getRestAuth().getStorage(),
						mainDatabaseReader,
						HostGroupEntity.class);
		// Both lists are loaded once before the loop, and each LUN is matched by a linear scan; n
		// LUNs against h host groups means up to n times h object IDs are built.
		List<HostGroupEntity> hostGroupEntityList = hostGroupGetterForDatabase.getDefinedDatabaseEntityList(
				refreshCommonData.getContext(), 
				refreshCommonData.getRestAuth().getAuth(), 
				HostGroupEntity.class);

		//LdevEntityリストの取得
		// メインDBリーダーからDBエンティティを取得
		BaseDatabaseGetter ldevGetterForDatabase = DatabaseGetterFactory.createInstance(
				refreshCommonData.getRestAuth().getStorage(),
				mainDatabaseReader,
				LdevEntity.class);
		// The LDEVs come from the same main database reader, storage and auth as the host groups.
		List<LdevEntity> ldevEntityList = ldevGetterForDatabase.getDefinedDatabaseEntityList(refreshCommonData.getContext(), refreshCommonData.getRestAuth().getAuth(), LdevEntity.class);

		for (LunEntity workDatabaseEntity : workDatabaseEntityList) {
			/**
			 * ホストグループ関連付け
			 */
			HostGroupEntity hostGroupEntity = getHostGroupEntity(hostGroupEntityList, workDatabaseEntity);
			if (hostGroupEntity != null) {
				workDatabaseEntity.setHostGroupUk(hostGroupEntity.getUk());
			} else {
				// -1 marks a LUN for which no host group produced a matching LUN ID; the LDEV link
				// below uses the same value when no LDEV matches.
				workDatabaseEntity.setHostGroupUk(-1L);
			}

			/**
			 * LDEV関連付け
			 */
			LdevEntity ldevEntity = getLdevEntity(ldevEntityList, workDatabaseEntity);
			if (ldevEntity != null) {
				workDatabaseEntity.setLdevUk(ldevEntity.getUk());
			} else {
				workDatabaseEntity.setLdevUk(-1L);
			}
		}

	}

	@Override
	protected boolean equalsDatabaseEntity(LunEntity workDatabaseEntity, LunEntity mainDatabaseEntity) {

		return LunEntityCreatorUtils.equalsDatabaseEntity(workDatabaseEntity, mainDatabaseEntity);
	}
	
	/**
	 * lun_idを手がかりにホストグループを紐づけてEntityを返す
	 * @param hostGroupEntityList
	 * @param workDatabaseEntity
	 * @return
	 * @throws RestException
	 */
	private HostGroupEntity getHostGroupEntity(List<HostGroupEntity> hostGroupEntityList, LunEntity workDatabaseEntity) throws RestException {

		// A host group matches when the LUN ID rebuilt from its port ID, its host group number and
		// this LUN's number equals the stored lunId, ignoring case. The first match is returned.
		for (HostGroupEntity hostGroupEntity : hostGroupEntityList) {

			LunObjectIdModel lunObjectIdModel = LunEntityCreatorUtils.createLunObjectIdModel(
					hostGroupEntity.getPortId(),
					hostGroupEntity.getHostGroupNumber(),
					workDatabaseEntity.getLun());

			// IDの作成
			String lunId = FwUtil.createObjectId(lunObjectIdModel);

			if (lunId.equalsIgnoreCase(workDatabaseEntity.getLunId())) {
				return hostGroupEntity;
			}
		}

		return null;
	}
	
	/**
	 * LDEV IDを手がかりにLDEVを紐づけるEntityを返す
	 * @param ldevEntityList
	 * @param workDatabaseEntity
	 * @return
	 */
	private LdevEntity getLdevEntity(List<LdevEntity> ldevEntityList, LunEntity workDatabaseEntity) {

		// An LDEV matches when its ID equals the LUN's internal-use LDEV ID, which
		// LunEntityCreator copies from the REST Lun. The first match is returned, and null if none
		// matches.
		for (LdevEntity ldevEntity : ldevEntityList) {

			if (ldevEntity.getLdevId().equals(workDatabaseEntity.getLdevIdForInternalUse())) {
				return ldevEntity;
			}
		}

		return null;
	}
}
