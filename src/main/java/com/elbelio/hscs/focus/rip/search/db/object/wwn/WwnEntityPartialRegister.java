/*
 * Writes a given list of WWN entities to the WWN table in one batch. Each entity is first looked
 * up by its WWN value: an unknown value is queued as an insert, a known one as an update that
 * carries the stored row's uk. All queued records are committed together after the loop, and
 * try-with-resources closes the register afterwards.
 */
package com.elbelio.hscs.focus.rip.search.db.object.wwn;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.enums.DatabaseOperationType;
import com.elbelio.hscs.focus.rip.search.updater.hbaWwn.logic.WwnUpdaterUtils;

import java.util.List;

/**
 * WWNエンティティを登録する。
 */
public class WwnEntityPartialRegister {

	/**
	 * WWNテーブルにWWNを登録する。
	 * @param srip 管理タスク
	 * @param wwnEntityList WWNエンティティリスト
	 * @throws RipException エラー
	 */
	public void register(SearchRipManagerContext srip, List<WwnEntity> wwnEntityList) throws RipException {
		// データベースに登録する。
		try (SearchDatabaseRegister<WwnEntity> databaseRegister = new SearchDatabaseRegister<WwnEntity>(srip, WwnEntity.class)) {
			for (WwnEntity wwnEntity : wwnEntityList) {
				// The lookup goes to the search database once per entity, keyed only by the WWN
				// string.
				WwnEntity oldwwnEntity = WwnUpdaterUtils.getWwnEntity(srip.getSearchDbCtrl(), wwnEntity.getWwn());
				if (oldwwnEntity == null) {
					databaseRegister.addDatabaseRecord(DatabaseOperationType.INSERT, wwnEntity);
				}
				else {
					// The update is queued on a clone, so the caller's entity keeps its own uk and
					// only the copy gets the stored row's key.
					WwnEntity cloneWwnEntity = (WwnEntity) wwnEntity.clone();
					cloneWwnEntity.setUk(oldwwnEntity.getUk());
					databaseRegister.addDatabaseRecord(DatabaseOperationType.UPDATE, cloneWwnEntity);
				}
			}
			databaseRegister.commitDatabaseRecord();
		}
	}
}
