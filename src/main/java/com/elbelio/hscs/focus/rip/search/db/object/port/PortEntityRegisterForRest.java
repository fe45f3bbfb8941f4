/*
 * Rebuilds the search database's port records for one storage device from the port list returned
 * over REST. execute loads the device's stored ports into the inherited dbEntityMap. It turns each
 * REST port into a PortEntity through PortEntityUtil and queues it for insert or update, keyed by
 * its port ID. It then queues deletions worked out from that same map and commits them all through
 * one register. The RMI, REST and LDEV object-map hooks are empty because execute reads the REST
 * data straight from informationOfDevice instead of from dataObjectMap.
 */
package com.elbelio.hscs.focus.rip.search.db.object.port;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

/**
 * PortEntityを、SearchDatabaseに登録するためのクラス。
 * REST APIにより取得できる構成情報から登録情報を生成する。
 *
 */
public class PortEntityRegisterForRest extends EntityRegister<PortEntity> {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortEntityRegisterForRest.class);

	/**
	 * 構築
	 *
	 * @param srip
	 * @param storage
	 * @param informationOfDevice
	 */
	public PortEntityRegisterForRest(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
		super(srip, storage, informationOfDevice, PortEntity.class);
	}

	/**
	 * 登録処理を実行する。
	 *
	 * @param srip
	 * @throws DbException
	 * @throws RestException
	 */
	@Override
	public void execute(SearchRipManagerContext srip) throws DbException, RestException {
		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);
		// The stored rows are loaded before the register opens so each REST port can be matched
		// against them by key. The map is an inherited field that both helper calls below read and
		// change.
		dbEntityMap = getDbMapAllFromStorage();
		try {

			try (SearchDatabaseRegister<PortEntity> databaseRegister = new SearchDatabaseRegister<PortEntity>(srip,
					PortEntity.class)) {

				for (Port port : informationOfDevice.getRestObject().getPortList()) {
					PortEntity portEntity = PortEntityUtil.portToPortEntityForPutOperation(storage, port);
					// The single-element key has to be built the same way as the keys of
					// dbEntityMap, or the lookup cannot find the stored row for this port.
					String[] keyName = { portEntity.getPortId() };
					addDatabaseRecordForUpdateOrInsert(portEntity, dbEntityMap, databaseRegister, keyName);
				}

				// 登録処理実行
				addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
				// The commit is reached only after both the insert/update and the delete records
				// are queued. If any step throws, try-with-resources closes the register without
				// committing.
				databaseRegister.commitDatabaseRecord();
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Nothing is staged in dataObjectMap, since execute reads informationOfDevice.getRestObject()
	 * directly.
	 */
	@Override
	protected void generateRmiObjectMap(GetRmiObject rmiObject) {
		// RMIからのオブジェクトを利用しない。
	}

	@Override
	protected void generateRestObjectMap(GetRestObject restObject) {
		// RESTからのオブジェクトを利用しない。
	}

	@Override
	protected void generateLdevObjectMap(GetLdevObject ldevObject) {
		// LDEVからのオブジェクトを利用しない。
	}
}
