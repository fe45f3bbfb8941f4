/*
 * Registers iSCSI names taken from the HBA iSCSI list of the REST object held by
 * informationOfDevice, rather than from dataObjectMap. Each HBA entry is converted with
 * HostIscsiEntityUtil and collected in a local map keyed by iSCSI name. Each resulting entity is
 * queued as an update-or-insert keyed by that name, and the whole set is committed once. All three
 * generate*ObjectMap hooks are empty because nothing is staged in dataObjectMap. R700 and HM700
 * series storage are skipped.
 */
package com.elbelio.hscs.focus.rip.search.db.object.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.HashMap;
import java.util.Map;

public class IscsiEntityRegisterForRest extends EntityRegister<IscsiEntity> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(IscsiEntityRegisterForRest.class);

    /**
     * コンストラクタ
     *
     * @param srip
     *            SearchRipManagerContext
     * @param storage
     *            Storage
     * @param informationOfDevice
     *            InformationOfDevice
     */
    public IscsiEntityRegisterForRest(SearchRipManagerContext srip, StorageEntity storage,
            InformationOfDevice informationOfDevice) {
        super(srip, storage, informationOfDevice, IscsiEntity.class);
    }

    @Override
    public void execute(SearchRipManagerContext srip) throws DbException, RestException {

        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        // R700やHM700は対象外
        if (StorageSeries.R700 == storage.getModel().getSeries()
                || StorageSeries.HM700 == storage.getModel().getSeries()
                ){
            return;
        }

        // The map is local, so each call starts empty and entries from an earlier call never carry
        // over.
        Map<String, IscsiEntity> iscsiMap = new HashMap<>();
        // Existing records are loaded first so each queued entity can be matched by name for an
        // update instead of an insert.
        dbEntityMap = getDbMapAllFromEntity();

        try (SearchDatabaseRegister<IscsiEntity> databaseRegister = new SearchDatabaseRegister<>(srip,
                IscsiEntity.class)) {
            // The list is read straight from the REST object, which is why generateRestObjectMap
            // has nothing to store.
            for (HbaIscsi hbaIscsi :informationOfDevice.getRestObject().getHbaIscsiList()) {
                IscsiEntity iscsiEntity = HostIscsiEntityUtil.hbaIscsiToIscsiEntity(hbaIscsi);
                // Entries that convert to the same iSCSI name collapse into one, and the last one
                // converted wins.
                iscsiMap.put(iscsiEntity.getIscsiName(), iscsiEntity);
            }

            for (IscsiEntity iscsiEntity : iscsiMap.values()) {
                // The key is the iSCSI name, the same key the RMI-based register uses.
                String[] keyName = { iscsiEntity.getIscsiName() };
                // データベースに登録
                addDatabaseRecordForUpdateOrInsert(iscsiEntity, dbEntityMap, databaseRegister, keyName);
            }
            // The commit runs once, after every entity is queued. An exception in the loops skips
            // it, and the register is still closed by try-with-resources.
            databaseRegister.commitDatabaseRecord();

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void generateLdevObjectMap(GetLdevObject ldevObject) {
        // Do nothing : doesn't use LDEV data.

    }

    @Override
    protected void generateRestObjectMap(GetRestObject restObject) {
        // Do nothing : doesn't use Rest data.
    }

    @Override
    protected void generateRmiObjectMap(GetRmiObject rmiObject) {
        // Do nothing : doesn't use Rmi data.

    }

}
