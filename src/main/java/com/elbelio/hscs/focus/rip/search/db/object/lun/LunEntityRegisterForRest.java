/*
 * Synchronizes the LUN table rows of one storage with the LUN list taken from the REST object held
 * in informationOfDevice. All three generate*ObjectMap overrides stay empty because execute reads
 * that list directly. For each Lun, the LDEV row is found by the string form of ldevId, and the
 * host group row by a key built from the port ID and host group number. A Lun missing either
 * parent is skipped. Each remaining Lun is converted by LunEntityUtil, given both parent uks, and
 * queued for update or insert by LUN ID. Deletions are then queued from the same dbEntityMap and
 * committed through one register.
 */
package com.elbelio.hscs.focus.rip.search.db.object.lun;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.Map;

/**
 * class of LUN table registry (REST).
 *
 */
public class LunEntityRegisterForRest extends EntityRegister<LunEntity> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LunEntityRegisterForRest.class);

    /**
     * コンストラクタ.
     *
     * @param srip
     *            SearchRIPManagerContext
     * @param storage
     *            StorageEntityクラス
     * @param informationOfDevice
     *            DKCから取得した情報を表すクラス
     */
    public LunEntityRegisterForRest(final SearchRipManagerContext srip, final StorageEntity storage, final InformationOfDevice informationOfDevice) {

        super(srip, storage, informationOfDevice, LunEntity.class);
    }

    /**
     * Left empty because this register uses no RMI data.
     */
    @Override
    protected void generateRmiObjectMap(final GetRmiObject rmiObject) {
    }

    @Override
    protected void generateRestObjectMap(final GetRestObject restObject) {
    }

    @Override
    protected void generateLdevObjectMap(final GetLdevObject ldevObject) {
    }

    @Override
    public void execute(final SearchRipManagerContext srip) throws DbException, RestException {

        final String METHOD_NAME = "execute";
        // Paired with endMethod in the finally block, so the end is logged on every exit path.
        logger.beginMethod(METHOD_NAME);
        // prepare
        LdevEntity dbLdevEntity = null;
        HostGroupEntity dbHostGroupEntity = null;
        String dbKey = null;
        dbEntityMap = getDbMapAllFromStorage();
        Map<String, HostGroupEntity> dbHostGroupEntityMap = getDbMapAllFromStorage(HostGroupEntity.class);
        // Only LDEVs returned by the defined-rows query can become parents of a LUN.
        Map<String, LdevEntity> dbLdevEntityMap = getDbMapDefinedFromStorage(LdevEntity.class);
        try {
            // regist
            try (SearchDatabaseRegister<LunEntity> databaseRegister = new SearchDatabaseRegister<>(srip, LunEntity.class)) {
                for (Lun lun : informationOfDevice.getRestObject().getLunList()) {
                    dbLdevEntity = dbLdevEntityMap.get(String.valueOf(lun.getLdevId()));
                    // Requires a non-null host group number, because toString is called on it
                    // directly.
                    String[] entitykeyName = { lun.getPortId(), lun.getHostGroupNumber().toString() };
                    dbKey = DatabaseFindUtils.generateMapKey(entitykeyName);
                    dbHostGroupEntity = dbHostGroupEntityMap.get(dbKey);
                    // Skips LUNs whose LDEV or host group is not yet in the database.
                    if ((dbLdevEntity == null) || (dbHostGroupEntity == null)) {
                        continue;
                    }
                    LunEntity lunEntity = LunEntityUtil.lunToLunEntity(storage, lun);
                    // The converter leaves both uks unset, so they are filled in here from the
                    // parent rows.
                    lunEntity.setLdevUk(dbLdevEntity.getUk());
                    lunEntity.setHostGroupUk(dbHostGroupEntity.getUk());
                    String[] keyName = { lunEntity.getLunId() };
                    addDatabaseRecordForUpdateOrInsert(lunEntity, dbEntityMap, databaseRegister, keyName);
                }
                // Runs after the loop has gone through the whole REST list, and then all queued
                // changes are committed together.
                addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
                databaseRegister.commitDatabaseRecord();
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
