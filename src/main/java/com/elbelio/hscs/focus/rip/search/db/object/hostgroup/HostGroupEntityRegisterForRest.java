/*
 * Rebuilds the stored host group rows of one storage device from the host group list of the REST
 * object. Each host group whose port ID has a PortEntity row is converted by HostGroupEntityUtil,
 * linked to that row's key, and passed to the insert-or-update helper. After that the delete pass
 * runs and the transaction is committed, all through one SearchDatabaseRegister whose close rolls
 * back uncommitted work and releases its lock. The three object-map hooks are empty because
 * execute reads informationOfDevice directly.
 */
package com.elbelio.hscs.focus.rip.search.db.object.hostgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.Map;

public class HostGroupEntityRegisterForRest extends EntityRegister<HostGroupEntity> {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostGroupEntityRegisterForRest .class);

	public HostGroupEntityRegisterForRest(SearchRipManagerContext srip, StorageEntity storage,
			InformationOfDevice informationOfDevice) {
		super(srip, storage, informationOfDevice, HostGroupEntity.class);
	}

	@Override
	protected void execute(SearchRipManagerContext srip) throws DbException, RestException {
		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);

		HostGroupEntity hostGroupEntity = null;
		PortEntity dbPortEntity = null;

		dbEntityMap = getDbMapAllFromStorage();
		Map<String, PortEntity> dbPortEntityMap = getDbMapAllFromStorage(PortEntity.class);

		try (SearchDatabaseRegister<HostGroupEntity> databaseRegister = new SearchDatabaseRegister<HostGroupEntity>(srip,
				HostGroupEntity.class)) {

			for (HostGroup hostGroup : informationOfDevice.getRestObject().getHostGroupList()) {
				// The REST port ID is itself the key of dbPortEntityMap, so no port detail lookup
				// is needed. Host groups on ports without a row are skipped.
				dbPortEntity = dbPortEntityMap.get(hostGroup.getPortId());
				if (dbPortEntity == null) {
					continue;
				}
				hostGroupEntity = HostGroupEntityUtil.hostGroupToHostGroupEntity(storage, hostGroup);
				// The converter is given only the storage and the host group, so the port row's
				// key is set afterwards.
				hostGroupEntity.setPortUk(dbPortEntity.getUk());
				String[] keyName = { hostGroupEntity.getPortId(),
						hostGroupEntity.getHostGroupNumber().toString() };
				addDatabaseRecordForUpdateOrInsert(hostGroupEntity, dbEntityMap, databaseRegister, keyName);
			}

			// The delete pass runs only once every REST host group has gone through the helper;
			// the commit follows it.
			addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
			databaseRegister.commitDatabaseRecord();
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	protected void generateLdevObjectMap(GetLdevObject ldevObject) {

	}

	@Override
	protected void generateRestObjectMap(GetRestObject restObject) {

	}

	@Override
	protected void generateRmiObjectMap(GetRmiObject rmiObject) {

	}
}
