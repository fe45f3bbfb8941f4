/*
 * Builds one external parity group entity for each external parity group index that the storage
 * reports over an RMI interface connection. getStorageData first calls getInterfaceObject, which
 * runs four queries: the external indexes, their parity group detail, vdev 1 detail for each
 * group, and the emulation ID data change table. It stores the results in instance maps keyed by
 * "fb4-pg" strings, plus an emulation map keyed by type id. Each entity then looks up its detail
 * and vdev data using the internal fb4/pg key, while its visible id is built from the display
 * numbers.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPgIndexLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetVdevInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.enums.DataChangeTableName;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceChangeDataString;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceDataChangeTable;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetParityGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevLdevInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExternalParityGroupGetterForRmi
extends BaseStorageGetter<ExternalParityGroupEntity> {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalParityGroupGetterForRmi.class);

    /**
     * Only this vdev of each group is queried, so capacity figures reflect vdev 1 alone.
     */
    private static final int VDEV_NUMBER = 1;
    /**
     * An LDEV with this status counts toward free capacity; every other status counts as used.
     */
    private static final int FREE_SPACE = 3;
    /**
     * convertToGB divides by this value and then by MG_TO_GB, so 4,194,304 blocks become 2048 and
     * then 2.
     */
    private static final int BLOCK_TO_MB = 2048;
    private static final int MG_TO_GB = 1024;
    /**
     * Replaced by getInterfaceObject on each refresh; its order sets the order of the returned
     * entities.
     */
    private List<RmiInterfaceParityGroupIndex> externalPgIndexList = new ArrayList<RmiInterfaceParityGroupIndex>();
    /**
     * Keyed by createExternalParityGroupId of the internal fb4 and pg numbers, matching the lookup
     * key in generateExternalParityGroupEntity.
     */
    private Map<String, RmiInterfaceParityGroupInfoDetail> externalPgInfoDetailMap = new HashMap<String, RmiInterfaceParityGroupInfoDetail>();
    private Map<String, RmiInterfaceVdevInfoDetail> vdevInfoDetailMap = new HashMap<String, RmiInterfaceVdevInfoDetail>();
    /**
     * Maps a numeric emulation type id to its text, filled from the data change table.
     */
    private Map<Integer, String> emulationTypeMap = new HashMap<Integer, String>();

    public ExternalParityGroupGetterForRmi(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<ExternalParityGroupEntity> getStorageData() throws RipException {
        String METHOD_NAME = "getStorageData";

        logger.beginMethod("getStorageData");
        // Must run before the loop, because the loop reads only the list and maps that this call
        // fills.
        getInterfaceObject();

        List<ExternalParityGroupEntity> result = new ArrayList<ExternalParityGroupEntity>();
        for (RmiInterfaceParityGroupIndex rmiExternalPgIndex : externalPgIndexList) {
            result.add(this.generateExternalParityGroupEntity(rmiExternalPgIndex));
        }
        return result;
    }

    @Override
    protected List<ExternalParityGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Refreshing a single object by id is not supported; callers get the exception built by
        // Assert.unsupported.
        throw Assert.unsupported();
    }

    private void getInterfaceObject()
    throws RipException {
        SearchRipManagerContext srip = this.refreshCommonData.getContext();
        List<RmiInterfaceGetParityGroupInfo> externalPgInfolList = new ArrayList<RmiInterfaceGetParityGroupInfo>();
        List<RmiInterfaceVdevInfoDetail> vdevInfoDetailList = new ArrayList<RmiInterfaceVdevInfoDetail>();
        List<RmiInterfaceDataChangeTable> dataChangeTableList = new ArrayList<RmiInterfaceDataChangeTable>();
        // Try-with-resources closes the connection once the four queries finish; the map filling
        // below uses only the returned lists.
        try (IRmiInterfaceConnection rmiConnection = srip.getRipManagerContext().getRmiApiCtrl().openInterfaceConnection(this.refreshCommonData.getRestAuth().getAuth());){
            RmiInterfaceParityGroupIndex pgIndexInput = new RmiInterfaceParityGroupIndex();
            // Restricts the index query to parity groups on external devices.
            pgIndexInput.setExternalDeviceEnabled(true);
            GetPgIndexLogic getPgIndexLogic = new GetPgIndexLogic(srip.getRipManagerContext());
            this.externalPgIndexList = getPgIndexLogic.getParityGroupIndex(rmiConnection, pgIndexInput);
            // With no external groups, the other three queries are skipped, so the lists stay
            // empty and no map is filled.
            if (this.externalPgIndexList != null && !this.externalPgIndexList.isEmpty()) {
                RmiInterfaceGetParityGroupInfo externalPgInfoInput = new RmiInterfaceGetParityGroupInfo();
                externalPgInfoInput.setReqParityGroupList(this.externalPgIndexList);
                // Sends a single request that carries the whole index list; only the first
                // response element is read below.
                externalPgInfolList = srip.getRipManagerContext().getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.RJiPGInfoDetail, new RmiInterfaceGetParityGroupInfo[]{externalPgInfoInput});
                ArrayList<RmiInterfaceVdevInfoDetail> vdevInfoInputList = new ArrayList<RmiInterfaceVdevInfoDetail>();
                // Builds one vdev request per group, reusing its internal fb4/pg numbers so that
                // the vdev results key the same way as the detail results.
                for (RmiInterfaceParityGroupIndex index : this.externalPgIndexList) {
                    RmiInterfaceVdevInfoDetail vdevinput = new RmiInterfaceVdevInfoDetail();
                    vdevinput.setFb4Number(index.getFb4Number());
                    vdevinput.setPgNumber(index.getPgNumber());
                    vdevinput.setVdevNumber(VDEV_NUMBER);
                    vdevInfoInputList.add(vdevinput);
                }
                GetVdevInfoDetailLogic getVdevInfoDetailLogic = new GetVdevInfoDetailLogic(srip.getRipManagerContext());
                vdevInfoDetailList = getVdevInfoDetailLogic.getVdevInfoDetail(rmiConnection, vdevInfoInputList);
                RmiInterfaceDataChangeTable tableNameInput = new RmiInterfaceDataChangeTable();
                ArrayList<String> tableNameList = new ArrayList<String>();
                // Requests only the emulation ID table, which is the only table getEmulationType
                // needs.
                tableNameList.add(DataChangeTableName.EMULATION_ID.getTableName());
                tableNameInput.setTableNameList(tableNameList);
                dataChangeTableList = srip.getRipManagerContext().getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceControlMeta.GetDataChangeTable, new RmiInterfaceDataChangeTable[]{tableNameInput});
            }
        }
        if (externalPgInfolList != null && !externalPgInfolList.isEmpty()) {
            List<RmiInterfaceParityGroupInfoDetail> externalPgInfoDetailList = externalPgInfolList.get(0).getRspParityGroupList();
            for (RmiInterfaceParityGroupInfoDetail externalPgInfoDetail : externalPgInfoDetailList) {
                // Keys by the internal numbers so that generateExternalParityGroupEntity can find
                // each group's detail from its index.
                String id = this.createExternalParityGroupId(externalPgInfoDetail.getFb4Number(), externalPgInfoDetail.getPgNumber());
                this.externalPgInfoDetailMap.put(id, externalPgInfoDetail);
            }
        }
        if (vdevInfoDetailList != null && !vdevInfoDetailList.isEmpty()) {
            for (RmiInterfaceVdevInfoDetail vdevInfoDetail : vdevInfoDetailList) {
                String id = this.createExternalParityGroupId(vdevInfoDetail.getFb4Number(), vdevInfoDetail.getPgNumber());
                this.vdevInfoDetailMap.put(id, vdevInfoDetail);
            }
        }
        if (dataChangeTableList != null && !dataChangeTableList.isEmpty()) {
            List<RmiInterfaceChangeDataString> changeDataTableList = dataChangeTableList.get(0).getChangeDataStringTableList();
            if (changeDataTableList != null && !dataChangeTableList.isEmpty()) {
                for (RmiInterfaceChangeDataString changeDataTable : changeDataTableList) {
                    // If the table holds duplicate ids, the later row overwrites the earlier one.
                    this.emulationTypeMap.put(changeDataTable.getNmibData(), changeDataTable.getStrChangeData1());
                }
            }
        }
    }

    /**
     * Joins the two numbers with a hyphen, so fb4 1 and pg 5 give "1-5". Both arguments must be
     * non-null because toString is called on each.
     */
    private String createExternalParityGroupId(Integer fb4Number, Integer pgNumber) {
        StringBuilder externalPgIndex = new StringBuilder();
        externalPgIndex.append(fb4Number.toString());
        externalPgIndex.append("-");
        externalPgIndex.append(pgNumber.toString());
        return externalPgIndex.toString();
    }

    private ExternalParityGroupEntity generateExternalParityGroupEntity(RmiInterfaceParityGroupIndex rmiExternalPgIndex) {
        ExternalParityGroupEntity externalParityGroupEntity = new ExternalParityGroupEntity();
        externalParityGroupEntity.setStorageDeviceId(this.refreshCommonData.getRestAuth().getStorage().getDevId());
        String displayId = this.createExternalParityGroupId(rmiExternalPgIndex.getDisplayFb4Number(), rmiExternalPgIndex.getDisplayPgNumber());
        externalParityGroupEntity.setExternalParityGroupId(displayId);
        String targetIndex = this.createExternalParityGroupId(rmiExternalPgIndex.getFb4Number(), rmiExternalPgIndex.getPgNumber());
        RmiInterfaceParityGroupInfoDetail targetExternalPgInfoDetail = this.externalPgInfoDetailMap.get(targetIndex);
        // Requires a detail entry for every indexed group, since the Integer is unboxed here
        // without a null check.
        int clprId = targetExternalPgInfoDetail.getClprNumber();
        externalParityGroupEntity.setClprId(clprId);
        externalParityGroupEntity.setEmulationType(this.getEmulationType(targetExternalPgInfoDetail));
        RmiInterfaceVdevInfoDetail targetVdevInfoDetail = this.vdevInfoDetailMap.get(targetIndex);
        // Capacity is computed into a temporary entity, and only its two capacity fields are
        // copied across.
        ExternalParityGroupEntity resutl = this.getCapacityInfo(targetVdevInfoDetail);
        externalParityGroupEntity.setAvailableVolumeCapacity(resutl.getAvailableVolumeCapacity());
        externalParityGroupEntity.setUsedCapacityRate(resutl.getUsedCapacityRate());
        return externalParityGroupEntity;
    }

    private ExternalParityGroupEntity getCapacityInfo(RmiInterfaceVdevInfoDetail vdevInfoDetail) {
        List<RmiInterfaceVdevLdevInfoDetail> vdevLdevInfo = vdevInfoDetail.getVdevLdevInfo();
        Long freeCapacity = 0L;
        Long usedCapacity = 0L;
        // Sums the total LBA sizes, splitting them into free and used by LDEV status.
        for (RmiInterfaceVdevLdevInfoDetail target : vdevLdevInfo) {
            if (target.getLdevStatus() == FREE_SPACE) {
                freeCapacity = freeCapacity + target.getTotalLbaSize();
                continue;
            }
            usedCapacity = usedCapacity + target.getTotalLbaSize();
        }
        Long totalcapacity = freeCapacity + usedCapacity;
        ExternalParityGroupEntity result = new ExternalParityGroupEntity();
        // A zero total, as with an empty LDEV list, reports zero capacity and a zero rate rather
        // than dividing by zero.
        if (totalcapacity != 0L) {
            // Divides to two decimals, rounding down, and then scales by 100. For example, used 1
            // and total 3 give 0.33, so the rate is 33; used 2 and total 3 give 0.66, so the rate
            // is 66, not 67.
            BigDecimal usedCapacityRate = new BigDecimal(usedCapacity).divide(new BigDecimal(totalcapacity), 2, RoundingMode.DOWN).scaleByPowerOfTen(2);
            result.setAvailableVolumeCapacity(this.convertToGB(freeCapacity));
            result.setUsedCapacityRate(usedCapacityRate.intValue());
        } else {
            result.setAvailableVolumeCapacity(0L);
            result.setUsedCapacityRate(0);
        }
        return result;
    }

    private Long convertToGB(Long lbaValue) {
        // Integer division truncates at each step, so 3,000,000 blocks give 1464 and then 1 GB.
        return lbaValue / BLOCK_TO_MB / MG_TO_GB;
    }

    private String getEmulationType(RmiInterfaceParityGroupInfoDetail externalPgInfoDetail) {
        String emulationType = null;
        // An emulation id that is missing from the map leaves the entity's emulation type null.
        if (this.emulationTypeMap.containsKey(externalPgInfoDetail.getBaseEmulationTypeId())) {
            emulationType = this.emulationTypeMap.get(externalPgInfoDetail.getBaseEmulationTypeId());
        }
        return emulationType;
    }
}
