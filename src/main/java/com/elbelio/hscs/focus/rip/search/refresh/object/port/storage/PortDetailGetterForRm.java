/*
 * Reads the details of one port over a general channel opened for the current authentication. It
 * uses the CLI port field mapping and GetPortLogic, then converts each returned Port into a
 * PortEntity for the storage in the shared refresh data. Only lookup by object ID is supported.
 * The bulk getStorageData fails at once, and an object ID that is not a port ID returns null.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.GetPortLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.PortEntityCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * ポート詳細情報取得用Getterクラス（RM連携用）
 * 
 *
 */
public class PortDetailGetterForRm extends BaseStorageGetter<PortEntity> {
	/* ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger( PortDetailGetterForRm.class );
	
	/**
	 * コンストラクタ
	 * 
	 * @param refreshCommonData
	 */
	public PortDetailGetterForRm(RefreshCommonData refreshCommonData) {
		super(refreshCommonData);
	}

	/**
	 * エントリリスト取得処理
	 * @return エントリリスト
	 * @throws RipException 
	 */
	@Override
	protected List<PortEntity> getStorageData() throws RipException {
		// 使用不可
		throw Assert.unsupported();
	}
	
	/**
	 * エントリ取得処理(オブジェクトID指定)
	 * @param objectId オブジェクトID
	 * @return エントリ
	 * @throws RipException 
	 */
	@Override
	protected List<PortEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
		String METHOD_NAME = "getStorageData";
		logger.beginMethod( METHOD_NAME, objectId );
	
		try {
			if ( !( objectId instanceof PortObjectIdModel ) ) {
				// A non-port ID is answered with null, and the finally block still writes the
				// method-end log.
				return null;
			}
			PortObjectIdModel portObjectIdModel = (PortObjectIdModel)objectId;
			
			return getPortFormPortId(portObjectIdModel);
		} finally {
			logger.endMethod( METHOD_NAME );
		}
	}

	/**
	 * ポート情報を取得する
	 * @param objectIdModel ポートIDオブジェクト
	 * @return ポートエンティティ
	 */
	private List<PortEntity> getPortFormPortId( PortObjectIdModel objectIdModel ) throws RipException {

		List<Port> portList;
		// Try-with-resources closes the channel once the ports are read, so the conversion below
		// runs after the channel is closed.
		try ( IChannel channel = RestUtil.openGeneralChannel(refreshCommonData.getContext().getRipManagerContext(), refreshCommonData.getRestAuth().getAuth())) {

			// The CliPort field mapping is built on each call and handed to GetPortLogic.
			CliFieldMapping.CliJavaMapping<CliPort> defs = CliFieldMapping.createCliJavaMapping( CliPort.class );
			GetPortLogic logic = new GetPortLogic( defs );
			
			// ポート情報を取得する
			portList = logic.getSpecifiedPort( channel, true, objectIdModel.getPortId() );
		}

		// Each Port returned for the given port ID becomes one entity, so an empty read gives an
		// empty list. The result is not limited to one entry.
		List<PortEntity> portEntityList = new ArrayList<>();
		for(Port port : portList) {
			portEntityList.add(PortEntityCreator.portToPortEntity(refreshCommonData.getRestAuth().getStorage(), port));
		}
		return portEntityList;
	}
}
