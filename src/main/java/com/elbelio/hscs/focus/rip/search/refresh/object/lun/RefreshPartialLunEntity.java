/*
 * Refreshes only the LUN rows named by a list of object IDs. For each ID it fetches the matching
 * LUNs from storage and reads the rows the database holds for that ID. It then queries storage
 * again by the object ID of each row found only in the database, and compares once more; rows
 * still missing from storage become delete records. Results for all IDs are collected and handed
 * to write and setDeleteRecordList only after the loop finishes.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.database.PartialLunGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage.LunGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage.LunGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.utils.LunEntityCreatorUtils;

import java.util.ArrayList;
import java.util.List;

public class RefreshPartialLunEntity extends BasePartialTableUpdater<LunEntity> {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialLunEntity.class);

	public RefreshPartialLunEntity(RefreshCommonData refreshCommonData) {
		super(refreshCommonData, LunEntity.class);
	}

	@Override
	public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {

		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);

		try {

			List<LunEntity> resultStorageEntityList = new ArrayList<LunEntity>();
			List<LunEntity> resultDeleteRecordList = new ArrayList<LunEntity>();

			for (ObjectIdModelBase objectId : objectIdList) {

				// ストレージエンティティリストの取得
				List<LunEntity> storageEntityList = getStorageData(objectId);

				// Returning here also discards the entities and delete records already collected
				// for earlier IDs, because write is reached only after the loop.
				if (storageEntityList == null) {
					// 取得結果がnullの場合は何も書き込まずに処理中断
					return;
				}

				// データベースからエンティティリストを取得
				List<LunEntity> databaseEntityList = PartialLunGetterForDatabase.getDatabaseEntityList(
						refreshCommonData, objectId);

				// These are the candidates that the base class's comparison finds in the database
				// but not in the first storage result for this ID.
				List<LunEntity> databaseOnlyRecordList = getDatabaseOnlyRecordList(databaseEntityList,
						storageEntityList);

				// Each database-only row is looked up on storage by its own object ID. Whatever is
				// found is appended to storageEntityList, so the second comparison below no longer
				// counts that row as deleted.
				for (LunEntity databaseOnlyRecord : databaseOnlyRecordList) {

					// オブジェクトIDの作成
					// データベースにのみ存在するエンティティのオブジェクトIDを利用
					ObjectIdModelBase databaseOnlyObject = createObjectId(databaseOnlyRecord);

					// As with the first query, a null result aborts the call without writing anything.
					List<LunEntity> additionalEntityList = getStorageData(databaseOnlyObject);
					if (additionalEntityList == null) {
						return;
					}
					storageEntityList.addAll(additionalEntityList);
				}

				// 再度比較
				List<LunEntity> deleteRecordList = getDatabaseOnlyRecordList(databaseEntityList, storageEntityList);

				// The storage list now includes the entities found by the follow-up lookups, so
				// they are written as well.
				resultStorageEntityList.addAll(storageEntityList);
				resultDeleteRecordList.addAll(deleteRecordList);
			}

			// 最終結果
			write(resultStorageEntityList);
			setDeleteRecordList(resultDeleteRecordList);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	protected boolean equalsEntityFormObjectId(LunEntity databaseEntity, LunEntity comparisonDatabaseEntity) {

		return LunEntityCreatorUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
	}

	@Override
	protected ObjectIdModelBase createObjectId(LunEntity entity) throws RestException {
		// The object ID is built as a LunObjectIdModel from the entity's lunId string.
		return ResourceUtil.createObjectIdModel(LunObjectIdModel.class, entity.getLunId());
	}

	/**
	 * ストレージデータの取得
	 * @param objectId オブジェクトIDモデル
	 * @return ストレージデータ
	 * @throws RipException
	 */
	private List<LunEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {

		/**
		 * ストレージ情報取得
		 */
		BaseStorageGetter<LunEntity> lunGetter;

		// Unlike the full refresh, only RM and REST_CONNECTION are accepted here, with RM taking
		// priority; any other list fails the assertion. A new getter is created on each call,
		// including each follow-up lookup for a database-only row.
		if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
			lunGetter = new LunGetterForRm(refreshCommonData);
		} else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
			lunGetter = new LunGetterForRestConnection(refreshCommonData);
		} else {
			throw Assert.fail();
		}

		// ストレージからLUNリスト取得
		return lunGetter.execute(objectId);
	}
}
