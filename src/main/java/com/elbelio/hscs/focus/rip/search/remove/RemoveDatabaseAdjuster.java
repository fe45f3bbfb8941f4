/*
 * Adjuster that a merge runs to delete one storage's records. It goes through each refresh table
 * that has a storage device ID, then the refresh status table. For each table it reads records
 * through a getter built for the storage and the inherited main database reader. It then reports
 * the records' unique keys to the inherited merger notifier as no longer existing, which the merge
 * applies as deletions.
 */
package com.elbelio.hscs.focus.rip.search.remove;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseAdjuster;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.ArrayList;
import java.util.List;

/**
 * DB調整クラス
 */
public class RemoveDatabaseAdjuster extends MultiStageDatabaseAdjuster
{
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveDatabaseAdjuster.class);

	/** ストレージエンティティ */
	private StorageEntity storageEntity;


	/**
	 * コンストラクタ
	 * @param storageEntity ストレージエンティティ
	 */
	public RemoveDatabaseAdjuster(StorageEntity storageEntity) {
		// The storage is held for the adjuster's lifetime and passed to every getter that execute
		// creates.
		this.storageEntity = storageEntity;
	}

	/**
	 * main処理
	 *
	 * @throws RipException
	 */
	@Override
	public void adjust() throws RipException {
		final String METHOD_NAME = "adjust";
		logger.beginMethod(METHOD_NAME);
		try {
			for (RefreshTable refreshTable : RefreshTable.getRefreshTableList()) {
				// Tables without a storage device ID are skipped, so their records are left alone
				// by this pass.
				if (refreshTable.getHasStorageDeviceId()) {
					execute(refreshTable.getTable());
				}
			}

			// The refresh status table is always processed after the refresh tables, whatever the
			// filter above decides.
			execute(RefreshStatusEntity.class);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * メイン処理の実装
	 *
	 * @param table テーブルのクラス
	 * @throws RipException
	 */
	private void execute(Class<? extends DatabaseEntity> table) throws RipException {
		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME, table);
		try {
			// A getter is created for each table, bound to this storage and to the main database
			// reader inherited from the base class.
			BaseDatabaseGetter baseDatabaseGetter = DatabaseGetterFactory.createInstance(
					storageEntity,
					mainDatabaseReader,
					table);

			// データベースを検索して、レコード全件を取得する
			List<? extends DatabaseEntity> databaseEntityList = baseDatabaseGetter.getDatabaseEntityList(table);

			// 取得したレコードを削除対象のリストに追加
			List<Long> deleteUkList = new ArrayList<>();
			for (Object databaseEntity : databaseEntityList) {
				// The instanceof test skips any element that is not a DatabaseEntity, including
				// null, so only real entities contribute keys.
				if (databaseEntity instanceof DatabaseEntity) {
					DatabaseEntity wk = (DatabaseEntity) databaseEntity;
					// Only the unique key is collected. For example, records with keys 5 and 9
					// give [5, 9].
					deleteUkList.add(wk.getUk());
				}
			}

			// 削除
			mergerNotifier.notifyNonExistence(table, deleteUkList);
		} finally {
			// The end of the method is logged in finally, even when the getter or the notifier
			// throws.
			logger.endMethod(METHOD_NAME);
		}
	}
}
