/*
 * Looks up stored port rows for one port object ID within the current storage device.
 * getDatabaseEntityList accepts any object ID and narrows it to a port ID. It takes the search
 * database facade and the device ID from the shared refresh data and passes them to getPortEntity,
 * which queries the PortId column and accepts at most one match. A non-port ID and a missed lookup
 * both yield an empty list, while several matches raise a SearchException.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.database;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.utils.MultiStageDatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.def.PortEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * 部分データベース情報取得用Getterクラス
 * 
 *
 */
public class PartialPortGetterForDatabase {

	/**
	 * このクラスのインスタンスを作成しようとする時は、このコンストラクタが呼ばれる。インスタンス化を禁止している。
	 */
	private PartialPortGetterForDatabase() {
		// The class offers only static methods, so any attempt to construct it fails at once.
		throw Assert.unsupported();
	}

	/**
	 * オブジェクトID単位での検索対象情報取得処理
	 * 
	 * @param refreshCommonData 共通更新処理クラス
	 * @param objectId 検索条件オブジェクトID
	 * @return 取得した検索対象情報
	 * @throws RipException
	 */
	public static List<PortEntity> getDatabaseEntityList( RefreshCommonData refreshCommonData, ObjectIdModelBase objectId ) throws RipException {
		if ( objectId instanceof PortObjectIdModel ) {
			PortObjectIdModel portObjectIdModel = (PortObjectIdModel)objectId;
			return getPortEntity( refreshCommonData.getContext().getSearchDatabaseFacade(), refreshCommonData.getRestAuth().getStorage().getDevId(),
					portObjectIdModel );
		}

		// Any other kind of object ID matches nothing here and gives an empty, mutable list
		// instead of null.
		return new ArrayList<PortEntity>();
	}

	/**
	 * PortObjectIdModelを基にポート情報を取得する
	 * @param searchDatabase ストレージ単位でデータベースを取得するクラス
	 * @param storageDeviceId ストレージデバイスID
	 * @param portObjectIdModel PortObjectIdModel
	 * @return PortEntityList
	 * @throws RipException
	 */
	private static List<PortEntity> getPortEntity( SearchMultiStageDatabaseFacade searchDatabase, String storageDeviceId,
			PortObjectIdModel portObjectIdModel ) throws RipException {
		List<PortEntity> portEntityList = MultiStageDatabaseFindUtils.findColumnFromStorage( searchDatabase, storageDeviceId, PortEntity.class,
				PortEntityFieldDef.PortId.getColumnFieldName(), portObjectIdModel.getPortId() );
		// A null or empty lookup result means the port is not stored for this device, and the
		// caller gets an empty list.
		if ( portEntityList == null || portEntityList.isEmpty() ) {
			return new ArrayList<PortEntity>();
		}
		// The code treats a port ID as naming at most one row per device. For example, two rows
		// with the same PortId stop the refresh with the common updater error instead of one row
		// being picked.
		if ( portEntityList.size() != 1 ) {
			LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
			throw new SearchException(msg);
		}
		return portEntityList;
	}
}
