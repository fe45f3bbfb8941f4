/*
 * Rebuilds the HostIscsi rows for one storage from RMI port data: each remote iSCSI name seen on a
 * port's target is linked to an IscsiEntity and a HostGroupEntity already stored, and that pair
 * becomes one HostIscsiEntity. generateRmiObjectMap must run first, because execute reads the port
 * detail list and the all-iSCSI-ports object back out of dataObjectMap under the same enum names.
 * execute loads the stored rows and walks each port, then each remote name, then each target. It
 * queues an update-or-insert for each match, runs the delete pass and commits once through a
 * single SearchDatabaseRegister.
 */
package com.elbelio.hscs.focus.rip.search.db.object.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiTarget;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiRemoteIscsiNames;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.HbaIscsiObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.RmiDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.db.util.MatchingInfoSearcher;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class for registering HostIscsi information.
 *
 */
public class HostIscsiEntityRegister extends EntityRegister<HostIscsiEntity> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostIscsiEntityRegister.class);



    /**
     * Constructor.
     *
     * @param srip SearchRipManagerContext
     * @param storage StorageEntity
     * @param informationOfDevice InformationOfDevice
     */
    public HostIscsiEntityRegister(SearchRipManagerContext srip, StorageEntity storage,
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
        // The same name goes to beginMethod and, in the finally block below, to endMethod, so the
        // exit is logged even when loading or registering throws.
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        // local variable
        RmiInterfacePortInfoDetail portInfoDetail = null;
        RmiIscsiPort iscsiPort = null;
        HostGroupEntity dbHostGroupEntity = null;
        IscsiEntity dbIscsiEntity = null;
        HostIscsiEntity hostIscsiEntity = null;
        String dbKey = null;

        // Get DB Informations
        dbEntityMap = getDbMapAllFromStorage();
        // The lookups below build their key with generateMapKey from a port display name and a
        // target id, so a row is only found if this map is keyed the same way.
        Map<String, HostGroupEntity> dbHostGroupEntityMap =
                getDbMapAllFromStorage(HostGroupEntity.class);

        // Stored iSCSI rows are only read here, so this register never creates IscsiEntity rows.
        Map<String, IscsiEntity> dbIscsiEntityMap = getDbMapAllFromEntity(IscsiEntity.class);

        // Get RMI objecs
        List<RmiInterfacePortInfoDetail> portInfoDetailList =
                (List<RmiInterfacePortInfoDetail>) dataObjectMap.get(
                            RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName());
        // Both casts rely on generateRmiObjectMap having stored these exact types under these
        // keys.
        RmiAllIscsiPorts allIscsiPorts =
                (RmiAllIscsiPorts) dataObjectMap.get(
                            RmiDeviceInformationEnum.ALL_ISCSI_PORT.getName());

        // Genarating RMI maps
        Map<String, RmiInterfacePortInfoDetail> portInfoDetailMap =
                generateDeviceInfoMap(portInfoDetailList);

        // Indexes the iSCSI ports by the string form of their id, the same form used to look up
        // port details, so the two sources can be joined; if an id repeats, the last port put
        // wins.
        Map<String, RmiIscsiPort> iscsiPortMap = new HashMap<String, RmiIscsiPort>();
        // When the data list is empty the map stays empty, the loop queues nothing, and only the
        // delete pass and commit run.
        if (!allIscsiPorts.getData().isEmpty()) {
            for (RmiIscsiPort iscsi:allIscsiPorts.getIscsiPorts()) {
                iscsiPortMap.put(String.valueOf(iscsi.getId()), iscsi);
            }
        }

        try {

            // Register objecs to DB
            // if key is matching, DB update
            // if key is not matching, DB insert
            try (SearchDatabaseRegister<HostIscsiEntity> databaseRegister =
                    new SearchDatabaseRegister<HostIscsiEntity>(srip, HostIscsiEntity.class)) {
                for (Map.Entry<String, RmiIscsiPort> iscsiPortEntry: iscsiPortMap.entrySet()) {
                    iscsiPort = iscsiPortEntry.getValue();

                    // A port with no matching detail entry has no display name to build the host
                    // group key from, so it is skipped.
                    portInfoDetail = portInfoDetailMap.get(String.valueOf(iscsiPort.getId()));
                    if (portInfoDetail == null) {
                        continue;
                    }

                    for (RmiRemoteIscsiNames iscsiName: iscsiPort.getRemoteIscsiNames()) {

                        dbIscsiEntity = MatchingInfoSearcher.searchIscsiEntity(dbIscsiEntityMap,
                                                                               iscsiName.getName());
                        // searchIscsiEntity matches the remote name against the stored iSCSI rows;
                        // with no match there is no Iscsi uk to link, so the name is skipped.
                        if (dbIscsiEntity == null) {
                            continue;
                        }

                        for (RmiIscsiTarget iscsiTarget: iscsiName.getIscsiTargets()) {
                            // The key pairs the port display name with the target id, which takes
                            // the place the REST register gives to the host group number; port
                            // CL1-A with target 5 looks up the key generateMapKey makes from
                            // "CL1-A" and "5".
                            String[] entitykeyName = {portInfoDetail.getPortDisplayName(),
                                    String.valueOf(iscsiTarget.getId())};
                            dbKey = DatabaseFindUtils.generateMapKey(entitykeyName);
                            dbHostGroupEntity = dbHostGroupEntityMap.get(dbKey);
                            // A target with no stored host group row is dropped rather than
                            // registered without a host group uk.
                            if (dbHostGroupEntity == null) {
                                continue;
                            }

                            hostIscsiEntity = getHostIscsiList(dbHostGroupEntity,
                                                               dbIscsiEntity,
                                                               iscsiName);
                            // The object id built in generateHostIscsiEntity is the match key, so
                            // a stored row with the same id is updated and any other record is
                            // inserted.
                            String[] keyName = {hostIscsiEntity.getHostIscsiId()};
                            addDatabaseRecordForUpdateOrInsert(hostIscsiEntity, dbEntityMap,
                                    databaseRegister, keyName);
                        }
                    }
                }
                // Runs once, after every device record has been offered for update or insert, so
                // it sees dbEntityMap in its final state. Nothing is written before the commit
                // that follows, and an exception before it closes the register without committing.
                addDatabaseRecordForDelete(dbEntityMap, databaseRegister);

                // Insert and Update
                databaseRegister.commitDatabaseRecord();
            }

        } finally {

            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Get HostIscsi List.
     * @param dbHostGroupEntity HostGroupEntity
     * @param dbIscsiEntity  IscsiEntity
     * @param iscsiNames RmiRemoteIscsiNames
     * @return HostIscsiEntity HostIscsi List
     * @throws RestException  Could not complete process calling for REST API.
     */
    private HostIscsiEntity getHostIscsiList(HostGroupEntity dbHostGroupEntity,
                                             IscsiEntity dbIscsiEntity,
                                             RmiRemoteIscsiNames iscsiNames)
                                                             throws RestException {

        return generateHostIscsiEntity(dbHostGroupEntity,
                                                                           dbIscsiEntity,
                                                                           iscsiNames);
    }


    /**
     * generate HostIscsiEntity.
     *
     * @param hostGroupEntity hostGroupEntity
     * @param iscsiEntity     iscsiEntity
     * @param remoteIscsiNames remoteIscsiNames
     * @return HostIscsiEntity
     * @throws RestException  Could not complete process calling for REST API
     */
    private HostIscsiEntity generateHostIscsiEntity(HostGroupEntity hostGroupEntity,
                                                    IscsiEntity iscsiEntity,
                                                    RmiRemoteIscsiNames remoteIscsiNames)
                                                                     throws RestException {

        // Builds one link row from the uks of the matched host group and iSCSI rows, an object id,
        // a nickname and the storage's device id.
        HostIscsiEntity hostIscsiEntity = new HostIscsiEntity();

        // Set HostIscsiId
        HbaIscsi iscsi = new HbaIscsi();
        // This HbaIscsi exists only to feed makeObjectIdForHbaIscsi; it carries the port id, host
        // group number and iSCSI name taken from the stored rows, not from the RMI data.
        iscsi.setPortId(hostGroupEntity.getPortId());
        iscsi.setHostGroupNumber(hostGroupEntity.getHostGroupNumber());
        iscsi.setIscsiName(iscsiEntity.getIscsiName());

        hostIscsiEntity.setHostGroupUk(hostGroupEntity.getUk());
        hostIscsiEntity.setIscsiUk(iscsiEntity.getUk());
        hostIscsiEntity.setHostIscsiId(HbaIscsiObjectIdUtill.makeObjectIdForHbaIscsi(iscsi));

        // Set HostIscsiNickname
        String iscsiNickname = remoteIscsiNames.getNickName();
        // A null or empty nickname is stored as "-", so a remote name reported with nickname "" is
        // saved as "-", while "host01" is kept as is.
        if (iscsiNickname == null || iscsiNickname.isEmpty()) {
            hostIscsiEntity.setIscsiNickname("-");
        } else {
            hostIscsiEntity.setIscsiNickname(iscsiNickname);
        }

        hostIscsiEntity.setStorageDeviceId(storage.getDevId());

        return hostIscsiEntity;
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
    public void generateRmiObjectMap(GetRmiObject rmiObject) {

        // Stores the two RMI results under the enum names execute reads back; the LDEV and REST
        // hooks add nothing, so these are the only inputs execute takes from dataObjectMap.
        dataObjectMap.put(RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName(),
                          rmiObject.getPortInfoDetailList());

        dataObjectMap.put(RmiDeviceInformationEnum.ALL_ISCSI_PORT.getName(),
                          rmiObject.getAllIscsiPort());
    }
}
