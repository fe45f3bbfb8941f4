/*
 * Synchronizes the LUN table rows of one storage with the LU paths read over RMI.
 * generateRmiObjectMap puts the LU path index list and the port detail list into the shared
 * dataObjectMap, and execute must run after it because it reads both lists back. execute joins
 * each path to its port, to its LDEV row and to its host group row already in the database. It
 * skips a path when any of the three is missing. Each joined path becomes a LunEntity that is
 * queued for update or insert by LUN ID. Deletions are then queued from the same dbEntityMap, and
 * everything is committed through one SearchDatabaseRegister.
 */
package com.elbelio.hscs.focus.rip.search.db.object.lun;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.RmiDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.List;
import java.util.Map;

/**
 * class of LUN table registry (RMI).
 *
 */
public class LunEntityRegister extends EntityRegister<LunEntity> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LunEntityRegister.class);

    /**
     * constructor.
     *
     * @param srip
     *            instance of Search RIP manager context
     * @param storage
     *            storage entity
     * @param informationOfDevice
     *            device information
     */
    public LunEntityRegister(final SearchRipManagerContext srip, final StorageEntity storage, final InformationOfDevice informationOfDevice) {

        super(srip, storage, informationOfDevice, LunEntity.class);
    }

    @Override
    public void generateRmiObjectMap(final GetRmiObject rmiObject) {
        // Keys come from RmiDeviceInformationEnum names, and execute uses the same names to read
        // the lists back.
        dataObjectMap.put(RmiDeviceInformationEnum.LU_PATH_INDEX.getName(), rmiObject.getLUPathIndex());
        dataObjectMap.put(RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName(), rmiObject.getPortInfoDetailList());
    }

    /**
     * Left empty because this register takes no REST data.
     */
    @Override
    protected void generateRestObjectMap(final GetRestObject restObject) {
    }

    /**
     * Left empty because this register takes no LDEV object data.
     */
    @Override
    protected void generateLdevObjectMap(final GetLdevObject ldevObject) {
    }

    @Override
    public void execute(final SearchRipManagerContext srip) throws DbException, RestException {

        final String METHOD_NAME = "execute";
        // Paired with endMethod in the finally block, so the end is logged even when a DbException
        // or RestException escapes.
        logger.beginMethod(METHOD_NAME);
        // prepare
        RmiInterfacePortInfoDetail relatedPort = null;
        LdevEntity dbLdevEntity = null;
        HostGroupEntity dbHostGroupEntity = null;
        String portId = null;
        String dbKey = null;

        // dbEntityMap is the inherited field that later feeds both the update/insert matching and
        // the delete pass.
        dbEntityMap = getDbMapAllFromStorage();
        Map<String, HostGroupEntity> dbHostGroupEntityMap = getDbMapAllFromStorage(HostGroupEntity.class);
        // LDEV rows come from getDbMapDefinedFromStorage rather than the all-rows query, so only
        // the LDEVs that method returns can receive LUNs.
        Map<String, LdevEntity> dbLdevEntityMap = getDbMapDefinedFromStorage(LdevEntity.class);
        List<RmiInterfacePortInfoDetail> portInfoDetailList = (List<RmiInterfacePortInfoDetail>) dataObjectMap
            .get(RmiDeviceInformationEnum.PORT_INFO_DETAIL_LIST.getName());
        List<RmiInterfaceLUPathIndex> luPathIndexList = (List<RmiInterfaceLUPathIndex>) dataObjectMap
            .get(RmiDeviceInformationEnum.LU_PATH_INDEX.getName());
        // The map must be keyed by the string form of the port ID, because the loop looks ports up
        // with String.valueOf(luPathIndex.getPortId()).
        Map<String, RmiInterfacePortInfoDetail> portInfoDetailMap = generateDeviceInfoMap(portInfoDetailList);
        try {
            // register LUN entities whose LDEV and host group are both in the database
            try (SearchDatabaseRegister<LunEntity> databaseRegister = new SearchDatabaseRegister<>(srip, LunEntity.class)) {
                for (RmiInterfaceLUPathIndex luPathIndex : luPathIndexList) {
                    // A path whose port ID has no detail entry is skipped before any key is built.
                    relatedPort = portInfoDetailMap.get(String.valueOf(luPathIndex.getPortId()));
                    if (relatedPort == null) {
                        continue;
                    }
                    portId = relatedPort.getPortDisplayName();
                    // The DKC, CU and LDEV parts are folded into one LDEV number, and its decimal
                    // string must match the keys of dbLdevEntityMap.
                    int ldevNumber = StorageUtil.convertLdevNumber(luPathIndex.getDkc(), luPathIndex.getCu(), luPathIndex.getLdev());
                    dbLdevEntity = dbLdevEntityMap.get(String.valueOf(ldevNumber));
                    String[] entitykeyName = { portId, String.valueOf(luPathIndex.getHostGroupId()) };
                    // The host group key joins the port display name and the host group ID, so it
                    // must be built the same way as the keys of the HostGroupEntity map.
                    dbKey = DatabaseFindUtils.generateMapKey(entitykeyName);
                    dbHostGroupEntity = dbHostGroupEntityMap.get(dbKey);
                    // A LUN is written only when both parent rows exist, so every written
                    // LunEntity carries real LDEV and host group uks.
                    if ((dbLdevEntity == null) || (dbHostGroupEntity == null)) {
                        continue;
                    }
                    LunEntity lunEntity = getLun(dbLdevEntity, dbHostGroupEntity, luPathIndex, portId);
                    String[] keyName = { lunEntity.getLunId() };
                    // Matching against existing rows uses the LUN ID alone as the key.
                    addDatabaseRecordForUpdateOrInsert(lunEntity, dbEntityMap, databaseRegister, keyName);
                }
                // Runs once, after every path has been handled, so the delete pass sees the map as
                // the loop left it.
                addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
                // The try-with-resources closes the register after the commit, and it also closes
                // the register when an exception stops the loop early.
                databaseRegister.commitDatabaseRecord();
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Delegates straight to generateLunEntity and adds no logic of its own.
     */
    private LunEntity getLun(final LdevEntity dbLdevEntity, final HostGroupEntity dbHostGroupEntity, final RmiInterfaceLUPathIndex luPathIndex, final String portId) throws RestException {

        return generateLunEntity(dbLdevEntity, dbHostGroupEntity, luPathIndex, portId);
    }

    private LunEntity generateLunEntity(final LdevEntity dbLdevEntity, final HostGroupEntity dbHostGroupEntity, final RmiInterfaceLUPathIndex luPathIndex,
        final String portId) throws RestException {

        LunEntity lunEntity = new LunEntity();
        Lun lun = new Lun();
        lunEntity.setStorageDeviceId(storage.getDevId());
        // The -1L fallbacks are unreachable from execute, which skips null parents, but they apply
        // to any other caller.
        if (dbLdevEntity == null) {
            lunEntity.setLdevUk(-1L);
        } else {
            lunEntity.setLdevUk(dbLdevEntity.getUk());
        }

        if (dbHostGroupEntity == null) {
            lunEntity.setHostGroupUk(-1L);
        } else {
            lunEntity.setHostGroupUk(dbHostGroupEntity.getUk());
        }
        lun.setPortId(portId);
        // The host group ID and the LUN are narrowed to int before they go into the REST Lun
        // model.
        lun.setHostGroupNumber((int) luPathIndex.getHostGroupId());
        lun.setLun((int) luPathIndex.getLun());
        // The LUN ID is built from the port, host group number and LUN, and it is the key execute
        // uses for update/insert matching.
        lunEntity.setLunId(LunObjectIdUtil.makeObjectIdForLun(lun));
        lunEntity.setLun((int) luPathIndex.getLun());
        return lunEntity;
    }
}
