/*
 * Writes iSCSI-name entities for a partial refresh. The caller supplies the list at construction,
 * and execute writes it through the base class whatever object IDs it receives. Records are told
 * apart by their iSCSI name, which serves as the string key in place of an object ID.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.utils.HostIscsiEntityCreatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Iscsiの自リソースの情報を取得するクラスです。<br>
 * <br>
 */
public class RefreshPartialIscsiEntity extends BasePartialTableUpdater<IscsiEntity> {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialIscsiEntity.class);

	private List<IscsiEntity> storageEntityList = new ArrayList<IscsiEntity>();

	/**
	 * IscsiEntityをRefreshするためのコンストラクタです。
	 * 
	 * @param refreshCommonData Refresh共通パラメータ
	 * @param storageEntityList ストレージ装置から取得したiscsi情報
	 */
	public RefreshPartialIscsiEntity(RefreshCommonData refreshCommonData, List<IscsiEntity> storageEntityList) {
		super(refreshCommonData, IscsiEntity.class);
		// The list is kept by reference, so later changes the caller makes to it are seen by
		// execute.
		this.storageEntityList = storageEntityList;
	}

	/**
	 * 保持しているiscsi情報をデータベースに反映します<br>
	 * <br>
	 * 
	 * @throws RipException 処理中に意図しないエラーが発生した場合
	 */
	@Override
	public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {
		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);

		try {
			// objectIdList is not consulted; only the list given to the constructor is written.
			write(storageEntityList);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	protected boolean equalsEntityFormObjectId(IscsiEntity databaseEntity, IscsiEntity comparisonDatabaseEntity) {
		return HostIscsiEntityCreatorUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
	}

	@Override
	protected ObjectIdModelBase createObjectId(IscsiEntity entity) {
		// IscsiにオブジェクトIDはないので実装不要
		throw Assert.fail();
	}

	@Override
	protected String createObjectIdString(IscsiEntity entity) throws RipException {
		// Supplies the iSCSI name as the record's identifying string for the base class.
		return entity.getIscsiName();
	}

}
