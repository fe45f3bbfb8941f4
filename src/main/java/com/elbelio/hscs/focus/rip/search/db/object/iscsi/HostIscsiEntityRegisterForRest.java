/*
 * Rebuilds the HostIscsi rows for one storage from the REST HbaIscsi list rather than from RMI
 * port data. execute loads the stored HostIscsi, HostGroup and Iscsi rows. For each REST entry
 * whose iSCSI name and port/host group pair both match stored rows, it builds an entity through
 * HostIscsiEntityUtil, adds the two uks, and queues an update or insert keyed by the host iSCSI
 * id. The delete pass and a single commit follow. All three object-map hooks are empty, because
 * the input is read straight from informationOfDevice.
 */
package com.elbelio.hscs.focus.rip.search.db.object.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.db.util.MatchingInfoSearcher;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.Map;

/**
 * Class for registering HostIscsi information.
 *
 */
public class HostIscsiEntityRegisterForRest extends EntityRegister<HostIscsiEntity> {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(HostIscsiEntityRegisterForRest.class);

    /**
     * Constructor.
     *
     * @param srip SearchRipManagerContext
     * @param storage StorageEntity
     * @param informationOfDevice InformationOfDevice
     */
    public HostIscsiEntityRegisterForRest(SearchRipManagerContext srip, StorageEntity storage,
                                   InformationOfDevice informationOfDevice) {
        super(srip, storage, informationOfDevice, HostIscsiEntity.class);
    }

    /**
     * LDEV, REST, RMI Information Register.
     *
     * @param srip SearchRipManagerContext
     * @throws RestException  REST information analysis failed.
     * @throws DbException Failed to refer to DB information.
     */
    @Override
    public void execute(SearchRipManagerContext srip) throws DbException, RestException {
        // beginMethod here pairs with endMethod in the finally block, which runs even when a
        // lookup or the register throws.
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        // local variable
        HostGroupEntity dbHostGroupEntity = null;
        IscsiEntity dbIscsiEntity = null;
        HostIscsiEntity hostIscsiEntity = null;
        String dbKey = null;

        // Get DB Informations
        dbEntityMap = getDbMapAllFromStorage();
        Map<String, HostGroupEntity> dbHostGroupEntityMap =
                getDbMapAllFromStorage(HostGroupEntity.class);

        // Only existing iSCSI rows are matched; this register never inserts into the Iscsi table.
        Map<String, IscsiEntity> dbIscsiEntityMap = getDbMapAllFromEntity(IscsiEntity.class);

        try {

            // Register objecs to DB
            // if key is matching, DB update
            // if key is not matching, DB insert
            try (SearchDatabaseRegister<HostIscsiEntity> databaseRegister =
                    new SearchDatabaseRegister<HostIscsiEntity>(srip, HostIscsiEntity.class)) {

                // The list comes from informationOfDevice's REST object rather than from
                // dataObjectMap; an empty list queues nothing, leaving only the delete pass and
                // commit.
                for (HbaIscsi hbaIscsi:
                        informationOfDevice.getRestObject().getHbaIscsiList()) {

                    dbIscsiEntity = MatchingInfoSearcher.searchIscsiEntity(dbIscsiEntityMap,
                                                                           hbaIscsi.getIscsiName());
                    // An entry whose iSCSI name has no stored row is skipped, since its Iscsi uk
                    // would be unknown.
                    if (dbIscsiEntity == null) {
                        continue;
                    }

                    // The key joins port id and host group number as strings, so port CL1-A with
                    // number 3 looks up the key generateMapKey builds from "CL1-A" and "3";
                    // getHostGroupNumber must be non-null for toString.
                    String[] entitykeyName = {hbaIscsi.getPortId(),
                                              hbaIscsi.getHostGroupNumber().toString()};
                    dbKey = DatabaseFindUtils.generateMapKey(entitykeyName);
                    dbHostGroupEntity = dbHostGroupEntityMap.get(dbKey);

                    if (dbHostGroupEntity == null) {
                        continue;
                    }
                    // The util sets only the device id, host iSCSI id and nickname, copying the
                    // nickname as given; the two uks come from the matched rows on the next lines.
                    hostIscsiEntity = HostIscsiEntityUtil.hbaIscsiToHostIscsiEntity(storage,
                                                                                     hbaIscsi);
                    hostIscsiEntity.setHostGroupUk(dbHostGroupEntity.getUk());
                    hostIscsiEntity.setIscsiUk(dbIscsiEntity.getUk());

                    // The REST-supplied host iSCSI id is the match key, so a stored row with that
                    // id is updated and otherwise a new one is inserted.
                    String[] keyName = {hostIscsiEntity.getHostIscsiId()};
                    addDatabaseRecordForUpdateOrInsert(hostIscsiEntity, dbEntityMap,
                            databaseRegister, keyName);
                }
                // Runs after every REST entry has been offered, so it sees dbEntityMap in its
                // final state. Nothing is written before the commit, and an exception first closes
                // the register without committing.
                addDatabaseRecordForDelete(dbEntityMap, databaseRegister);

                // Insert and Update
                databaseRegister.commitDatabaseRecord();
            }

        } finally {

            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * generate LdevObject map.
     *
     * @param ldevObject LDEV object
     */
    @Override
    protected void generateLdevObjectMap(GetLdevObject ldevObject) {

        // no createLdevObjectMap
    }

    /**
     * generate RestObject map.
     *
     * @param restObject REST object
     */
    @Override
    protected void generateRestObjectMap(GetRestObject restObject) {

        // no createRestObjectMap
    }

    /**
     * generate RmiObject map.
     *
     * @param rmiObject RMI Object
     */
    @Override
    protected void generateRmiObjectMap(GetRmiObject rmiObject) {

        // no createRmiObjectMap
    }
}
