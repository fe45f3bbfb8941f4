/*
 * Fetches port details from the storage through the REST port client and turns them into
 * PortEntity rows for refresh. The bulk getStorageData walks the ports handed in at construction
 * and requests each one's detail by port ID. It skips a port whose fetch fails with an
 * undefined-object error, and any other REST error ends the whole fetch. The object-ID form
 * fetches a single port using the authentication held in the shared refresh data.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.PortClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.PortEntityCreator;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.utils.PortEntityCreatorUtils;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdaterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ポート詳細情報取得用クラス
 * 
 *
 */
public class PortDetailGetterForRestConnection extends BaseStorageGetter<PortEntity> {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortDetailGetterForRestConnection.class);

	/**
	 * Holds the ports whose details the bulk getStorageData fetches. The one-argument constructor
	 * sets it to an empty list, and then that method returns an empty result.
	 */
	private List<Port> portList;

	/**
	 * コンストラクタ
	 * 
	 * @param refreshCommonData
	 * @param portList 
	 */
	public PortDetailGetterForRestConnection(RefreshCommonData refreshCommonData, List<Port> portList) {
		super(refreshCommonData);
		this.portList = portList;
	}

	/**
	 * コンストラクタ
	 * @param refreshCommonData 
	 */
	public PortDetailGetterForRestConnection(RefreshCommonData refreshCommonData) {
		this(refreshCommonData, new ArrayList<Port>());
	}

	/**
	 * エントリリスト取得処理
	 * @return エントリリスト
	 * @throws RipException
	 */
	@Override
	protected List<PortEntity> getStorageData() throws RipException {
		final String METHOD_NAME = "getStorageData";
		logger.beginMethod(METHOD_NAME);

		List<PortEntity> result = new ArrayList<>();
		try {
			// One client instance is reused for every port in the loop.
			PortClient portClient = new PortClient();
			PortObjectIdModel portObjectIdModel = null;
			Port singleResult = null;
			for ( Port port : portList ) {
				try {
					// PortクラスからPortObjectIdModelを作成し、Client経由でポート詳細情報を取得する
					portObjectIdModel = PortEntityCreatorUtils.createPortObjectIdModel( port.getPortId() );
					singleResult = portClient.getSingle( refreshCommonData.getRestAuth().getStorage(), portObjectIdModel, refreshCommonData.getAuthorization() );
					result.add( PortEntityCreator.portToPortEntity( refreshCommonData.getRestAuth().getStorage(), singleResult ) );
				} catch ( RestCipherProxyException re ) {
					// A port the storage reports as undefined is left out of the result, so the
					// remaining ports are still returned. Any other REST error is rethrown.
					if ( FetchUpdaterUtils.isUndefineError( re ) ) {
						continue;
					}
					throw re;
				}
			}
			return result;
		} finally {
			// Method-end logging runs whether the loop returns or throws.
			logger.endMethod( METHOD_NAME );
		}
	}

	/**
	 * エントリ取得処理(オブジェクトID指定)
	 * @param objectId オブジェクトID
	 * @return エントリ
	 */
	@Override
	protected List<PortEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
		if ( objectId instanceof PortObjectIdModel ) {
			PortObjectIdModel portObjectIdModel = (PortObjectIdModel)objectId;
			return getPortFormPortId( portObjectIdModel );
		}
		// An object ID of another kind gives null here, not an empty list.
		return null;
	}

	/**
	 * ポート詳細情報を取得する(単数指定)
	 * @param portObjectIdModel 
	 *
	 * @return Portエントリリスト
	 * @throws RipException
	 */
	private List<PortEntity> getPortFormPortId( PortObjectIdModel portObjectIdModel ) throws RipException {
		final String METHOD_NAME = "getPortFormPortId";
		logger.beginMethod( METHOD_NAME );

		try {
			List<PortEntity> portEntityList = new ArrayList<>();
			PortClient portClient = new PortClient();
			// This call passes the authentication object from the refresh data, while the bulk
			// loop passes the storage and the authorization separately.
			Port port = portClient.getSingle( refreshCommonData.getRestAuth().getAuth(), portObjectIdModel );
			// A null port adds nothing, so the caller gets an empty list rather than null.
			if ( port != null ) {
				portEntityList.add( PortEntityCreator.portToPortEntity( refreshCommonData.getRestAuth().getStorage(), port ) );
			}
			return portEntityList;
		} finally {
			logger.endMethod( METHOD_NAME );
		}
	}

}
