/*
 * Builds LDEV-to-pool relation rows from the main database's LDEV records and fills in each row's
 * pool key from the main database's pool records. createRelation first creates one row per LDEV
 * that has a composing pool id, then resolves pool keys, then appends the rows to the work list it
 * is given. The order matters because updatePoolUk looks pools up by the pool id that the first
 * step copies into each row. equalsDatabaseEntity matches two rows by storage device id, ignoring
 * case, and then by internal LDEV id and pool id.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevPoolIntermediateEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool - LDEV間リレーションクラス
 */
public class LdevPoolRelationAdjuster extends BaseRefreshEntityAdjuster<LdevPoolIntermediateEntity> {

	public LdevPoolRelationAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
		super(refreshCommonData, refreshTable, LdevPoolIntermediateEntity.class);
	}

	@Override
	protected void createRelation(List<LdevPoolIntermediateEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader)
			throws RipException {

		// Only LDEVs with a composing pool id produce a row, so this list can be empty if no LDEV
		// belongs to a pool.
		List<LdevPoolIntermediateEntity> ldevPoolRelationEntity = this.createLdevPoolRelationEntityList(mainDatabaseReader);
		// Must run after the rows exist, since the lookup reads each row's internal pool id; every
		// row leaves this step with a pool key, real or -1.
		this.updatePoolUk(ldevPoolRelationEntity, mainDatabaseReader);

		// Appends rather than replaces, so any entries already in the work list stay in place
		// ahead of the new rows.
		workDatabaseEntityList.addAll(ldevPoolRelationEntity);

	}

	@Override
	protected boolean equalsDatabaseEntity(LdevPoolIntermediateEntity workDatabaseEntity, LdevPoolIntermediateEntity mainDatabaseEntity) {
		// Device ids that differ only in letter case, such as "abc" and "ABC", still count as the
		// same storage here.
		if (!workDatabaseEntity.getStorageDeviceId().equalsIgnoreCase(mainDatabaseEntity.getStorageDeviceId())) {
			return false;
		}

		// Both ids must match, so the same LDEV linked to a different pool counts as a different
		// row, not an update of the old one.
		if (workDatabaseEntity.getLdevIdForInternalUse().equals(mainDatabaseEntity.getLdevIdForInternalUse())
				&& workDatabaseEntity.getPoolIdForInternalUse().equals(mainDatabaseEntity.getPoolIdForInternalUse())) {
			return true;
		}

		return false;
	}

	// ----------------------------------------------------------------

	private List<LdevPoolIntermediateEntity> createLdevPoolRelationEntityList(IMultiStageMainDatabaseReader mainDatabaseReader)
			throws DbException {
		// LDEVのメイン情報を取得 (WORKをセットしない)
		BaseDatabaseGetter ldevGetterForDatabase = DatabaseGetterFactory.createInstance(this.refreshCommonData.getRestAuth().getStorage(),
				mainDatabaseReader, LdevEntity.class);
		// LDEVs are read with the context and auth through the defined-entity call, while pools
		// below are read with the plain getDatabaseEntityList.
		List<LdevEntity> ldevEntityList = ldevGetterForDatabase.getDefinedDatabaseEntityList(this.refreshCommonData.getContext(),
				this.refreshCommonData.getRestAuth().getAuth(), LdevEntity.class);

		List<LdevPoolIntermediateEntity> ldevPoolRelationEntityList = new ArrayList<LdevPoolIntermediateEntity>();
		for (LdevEntity ldevEntity : ldevEntityList) {
			// An LDEV without a composing pool id is skipped, so it gets no relation row at all.
			if (ldevEntity.getComposingPoolId() == null) {
				continue;
			}

			LdevPoolIntermediateEntity ldevPoolRelationEntity = new LdevPoolIntermediateEntity();
			ldevPoolRelationEntity.setLdevUk(ldevEntity.getUk());
			ldevPoolRelationEntity.setLdevIdForInternalUse(ldevEntity.getLdevId());
			ldevPoolRelationEntity.setPoolIdForInternalUse(ldevEntity.getComposingPoolId());
			// Every row gets the same device id, taken from the storage in the refresh data's REST
			// auth, not from the LDEV record.
			ldevPoolRelationEntity.setStorageDeviceId(this.refreshCommonData.getRestAuth().getStorage().getDevId());

			ldevPoolRelationEntityList.add(ldevPoolRelationEntity);
		}

		return ldevPoolRelationEntityList;
	}

	private void updatePoolUk(List<LdevPoolIntermediateEntity> ldevPoolRelationEntityList, IMultiStageMainDatabaseReader mainDatabaseReader)
			throws DbException {

		BaseDatabaseGetter poolGetterForDatabase = DatabaseGetterFactory.createInstance(this.refreshCommonData.getRestAuth().getStorage(),
				mainDatabaseReader, PoolEntity.class);
		// The full pool list is loaded once and reused for every row's lookup.
		List<PoolEntity> poolEntityList = poolGetterForDatabase.getDatabaseEntityList(PoolEntity.class);

		for (LdevPoolIntermediateEntity ldevPoolRelationEntity : ldevPoolRelationEntityList) {
			PoolEntity poolEntity = this.getPoolEntity(ldevPoolRelationEntity, poolEntityList);
			if (poolEntity != null) {
				ldevPoolRelationEntity.setPoolUk(poolEntity.getUk());
			} else {
				// -1 marks a row whose pool id matched no pool in the main database; for example,
				// pool id 7 with no PoolEntity of id 7 gets pool key -1.
				ldevPoolRelationEntity.setPoolUk(-1L);
			}
		}
	}

	private PoolEntity getPoolEntity(LdevPoolIntermediateEntity ldevPoolRelationEntity, List<PoolEntity> poolEntityList) {

		for (PoolEntity poolEntity : poolEntityList) {
			// Linear scan that returns the first pool whose id equals the row's pool id, or null
			// if none does; the cost grows with rows times pools.
			if (ldevPoolRelationEntity.getPoolIdForInternalUse().equals(poolEntity.getPoolId())) {
				return poolEntity;
			}
		}

		return null;
	}

}
