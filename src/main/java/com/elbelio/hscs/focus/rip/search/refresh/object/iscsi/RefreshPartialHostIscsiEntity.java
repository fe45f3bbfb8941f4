/*
 * Partial refresh of host iSCSI entities for a given list of object IDs. For each ID it fetches
 * the matching entities from the storage and reads the database records for that ID. It re-queries
 * the storage for each database-only record, and only those still missing go to the delete list.
 * The iSCSI-name entities gathered along the way are written first by RefreshPartialIscsiEntity;
 * then the host iSCSI entities are written and the delete list is handed to the base class.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.database.PartialHostIscsiGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage.BaseHostIscsiGetterForStorage;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage.HostIscsiGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage.HostIscsiGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.utils.HostIscsiEntityCreatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * オブジェクトIDを指定して、Hostそれぞれに含まれるIscsiの自リソースの情報を取得します。
 * <br>
 */
public class RefreshPartialHostIscsiEntity extends BasePartialTableUpdater<HostIscsiEntity> {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialHostIscsiEntity.class);

	/**
	 * Overwritten by every getStorageData call, so callers must copy it out right after each call,
	 * before fetching again.
	 */
	private List<IscsiEntity> iscsiEntityList = new ArrayList<IscsiEntity>();

	/**
	 * HostIscsiEntityをRefreshするためのコンストラクタです。
	 * 
	 * @param refreshCommonData Refresh共通パラメータ
	 */
	public RefreshPartialHostIscsiEntity(RefreshCommonData refreshCommonData) {
		super(refreshCommonData, HostIscsiEntity.class);
	}

	/**
	 * 自リソースをストレージ装置から取得しデータベースに反映します<br>
	 * <br>
	 * 
	 * @param objectIdList オブジェクトIDリスト
	 * @throws RipException 処理中に意図しないエラーが発生した場合
	 */
	@Override
	public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {
		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);

		try {
			// Host Iscsiの格納リスト
			List<HostIscsiEntity> resultStorageEntityList = new ArrayList<HostIscsiEntity>();
			// Host Iscsiの削除リスト
			List<HostIscsiEntity> resultDeleteRecordList = new ArrayList<HostIscsiEntity>();

			// iscsiの格納リスト
			List<IscsiEntity> resultIscsiStorageEntityList = new ArrayList<IscsiEntity>();

			// 取得を行う
			for (ObjectIdModelBase objectId : objectIdList) {
				List<HostIscsiEntity> storageEntityList = getStorageData(objectId);

				// 自リソースが見つからなかった場合
				if (storageEntityList == null) {
					return;
				}
				// Must follow the getStorageData call directly; the re-queries below replace the
				// field.
				resultIscsiStorageEntityList.addAll(iscsiEntityList);
				// データベースに存在するが、ストレージ装置に存在しない場合、ストレージ情報を追加する。
				List<HostIscsiEntity> databaseEntityList = PartialHostIscsiGetterForDatabase
						.getDatabaseEntityList(refreshCommonData, objectId); // データベースのリストを取得する。
				// Example: the database holds records A, B, C for this ID and the storage returned
				// A, B. C is database-only and is looked up again below by its own object ID.
				List<HostIscsiEntity> databaseOnlyRecordList = getDatabaseOnlyRecordList(databaseEntityList,
						storageEntityList); // データベースのみ存在するレコードを取得する。

				for (HostIscsiEntity databaseOnlyRecord : databaseOnlyRecordList) {
					// Builds an HbaIscsiObjectIdModel from the record's host iSCSI ID so the
					// record can be fetched on its own.
					ObjectIdModelBase databaseOnlyObject = createObjectId(databaseOnlyRecord);
					// A null result (an object ID type the getter does not handle) adds nothing, so
					// the record stays database-only and is marked for deletion below.
					List<HostIscsiEntity> additionalEntityList = getStorageData(databaseOnlyObject); // ストレージ装置から追加取得する。
					if (additionalEntityList == null) {
						continue;
					}
					// Extends the storage list in place, so the second comparison below sees the
					// records found again.
					storageEntityList.addAll(additionalEntityList);
					// 追加取得したiscsi情報を格納
					resultIscsiStorageEntityList.addAll(iscsiEntityList);
				}
				// 最終的に存在するデータベースのみに存在するレコードを取得する。

				List<HostIscsiEntity> deleteRecordList = getDatabaseOnlyRecordList(databaseEntityList,
						storageEntityList);

				// Continuing the example: if C was found again, the storage list is A, B, C and
				// nothing is deleted; otherwise C alone lands in the delete list.
				resultStorageEntityList.addAll(storageEntityList);

				resultDeleteRecordList.addAll(deleteRecordList);
			}

			// 子供分のRefreshを実行
			RefreshPartialIscsiEntity refreshPartialIscsiEntity = new RefreshPartialIscsiEntity(refreshCommonData,
					resultIscsiStorageEntityList);
			// The child writes the iSCSI-name entities before the host iSCSI entities below. It
			// ignores objectIdList and writes only the list passed to it.
			refreshPartialIscsiEntity.execute(objectIdList);

			// データベースへ格納
			write(resultStorageEntityList);

			// Records are only handed to the base class here; this method deletes nothing itself.
			setDeleteRecordList(resultDeleteRecordList);
		} finally {
			logger.endMethod(METHOD_NAME);
		}

	}

	@Override
	protected boolean equalsEntityFormObjectId(HostIscsiEntity databaseEntity,
			HostIscsiEntity comparisonDatabaseEntity) {
		return HostIscsiEntityCreatorUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
	}

	@Override
	protected ObjectIdModelBase createObjectId(HostIscsiEntity entity) throws RipException {
		// Wraps the host iSCSI ID in an HbaIscsiObjectIdModel; this is the ID used above to
		// re-query database-only records.
		return ResourceUtil.createObjectIdModel(HbaIscsiObjectIdModel.class, entity.getHostIscsiId());
	}

	/**
	 * ストレージ装置からデータを取得
	 * 
	 * @param objectId 取得対象のオブジェクトID
	 * @return ストレージから取得したデータリスト
	 * @throws RipException 取得に失敗した場合
	 */
	private List<HostIscsiEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
		// 取得用クラス
		BaseHostIscsiGetterForStorage hostIscsiGetter;

		// RM is checked before REST_CONNECTION, so a list holding both uses the RM getter, and a
		// list with neither fails the assertion. A new getter is built on each call.
		if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
			hostIscsiGetter = new HostIscsiGetterForRm(refreshCommonData);
		} else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
			hostIscsiGetter = new HostIscsiGetterForRestConnection(refreshCommonData);
		} else {
			throw Assert.fail();
		}

		// データを取得実行
		List<HostIscsiEntity> hostIscsiEntity = hostIscsiGetter.execute(objectId);

		// Replaces the field rather than appending to it.
		iscsiEntityList = hostIscsiGetter.getIscsiEntityList();

		return hostIscsiEntity;
	}
}
