package com.elbelio.hscs.focus.rip.search.db.object.ldev.additional;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevConstants;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.util.LdevUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.LdevAdditionalColumn;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.ModeSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * LOGIC class of additional column : VIRTUAL_LDEV_ID(LDEV).
 *
 */
public class VirtualLdevIdColumnLogic extends AdditionalDatabaseLogic {

    /**
     * Resource group 0 marks the virtual storage entry taken as the physical storage.
     */
    private static final int META_RESOURCE = 0;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualLdevIdColumnLogic.class);

    /**
     * constructor.
     *
     * @param storage
     *            storage entity
     */
    public VirtualLdevIdColumnLogic(final StorageEntity storage) {
        super(storage, LdevAdditionalColumn.VIRTUAL_LDEV_ID);
    }

    @Override
    public boolean isSupportedColumn() {
        boolean isForceUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv()
            .isForceUsedLdevTableEnhance();
        boolean isUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isUsedLdevTableEnhance();

        return isSupportedDatabase(isForceUsedLdevTableEnhance, isUsedLdevTableEnhance);
    }

    /** all REFRESH method */
    @Override
    public RefreshMethod getAllRefreshMethod() {
        // Null means the column is unsupported and no refresh should run.
        if (!isSupportedColumn()) {
            return null;
        }

        return ModeSelector.getAllRefreshMethodFromRmi(storage);
    }

    /** virtual storage all REFRESH method */
    public RefreshMethod getVirtualStorageAllRefreshMethod() {
        // Same support gate, but the method comes from the RM path rather than the RMI path used
        // by getAllRefreshMethod.
        if (!isSupportedColumn()) {
            return null;
        }

        return ModeSelector.getAllRefreshMethodFromRm(storage);
    }

    /**
     * from RMI, generate LDEV entity for processing node.<br>
     * Search LDEV ID from RmiInterfaceVirtualLdev list, then obtain virtual Id information and associate with LDEV
     * entity.<br>
     * It is determined as abnormal, if it does not exist on RMI.
     *
     * @param virtualLdevList
     *            virtualLdev list
     * @param ldevId
     *            LDEV ID
     * @return LDEV entity
     */
    public LdevEntity createLdevEntityFromRmi(final List<RmiInterfaceVirtualLdev> virtualLdevList, final int ldevId) {

        RmiInterfaceVirtualLdev foundData = null;

        for (RmiInterfaceVirtualLdev virtualLdev : virtualLdevList) {

            // Build the flat ID from the LDKC, CU and LDEV parts so it can be compared with
            // ldevId.
            int rmiLdevId = StorageUtil.convertLdevNumber(virtualLdev.getLdkcId(), virtualLdev.getCuId(), virtualLdev.getLdevId());

            if (rmiLdevId == ldevId) {
                foundData = virtualLdev;
                break;
            }
        }

        // Only the first match is used; removing it from the caller's list makes a second lookup
        // of the same ID return null.
        if (foundData != null) {

            // delete for duplicate judgement
            virtualLdevList.remove(foundData);

            LdevEntity ldevEntity = new LdevEntity();
            ldevEntity.setLdevId(ldevId);
            // A GAD reserved attribute takes precedence over any virtual LDEV number that RMI
            // reports.
            if (LdevUtil.isGadReserved(foundData.getAttrhuvm())) {
                ldevEntity.setVirtualLdevId(LdevConstants.VIRTUAL_LDEV_ID_GAD_RESERVED);
            } else {
                RmiInterfaceLdevIndex vLdevIndex = foundData.getVirtualLdev();
                int virtualLdevId = StorageUtil.convertLdevNumber(vLdevIndex.getLdkcNumber(), vLdevIndex.getCuId(),
                    vLdevIndex.getLdevId());

                // RMI's own "not set" value is mapped to the value used by the search database, so
                // both sources compare equal.
                if (virtualLdevId == LdevConstants.RMI_VIRTUAL_LDEV_ID_NOT_SET) {
                    ldevEntity.setVirtualLdevId(LdevConstants.VIRTUAL_LDEV_ID_NOT_SET);
                } else {
                    ldevEntity.setVirtualLdevId(virtualLdevId);
                }

            }

            return ldevEntity;
        }

        return null;
    }

    /**
     * from REST connection, generate LDEV entity for comparison.<br>
     * Search LDEV ID from LDEV list, then obtain virtual LDEV ID information and associate with LDEV entity.<br>
     * It is determined as abnormal, if it does not exist.
     *
     * @param virtualLdevList
     *            LUN device list
     * @param ldevId
     *            LDEV ID
     * @return LDEV entity
     */
    public LdevEntity createLdevEntityFromRestConnection(final List<Ldev> virtualLdevList, final int ldevId) {

        Ldev foundData = null;

        // Linear scan that takes the first LDEV with a matching ID.
        for (Ldev virtualLdev : virtualLdevList) {

            if (virtualLdev.getLdevId() == ldevId) {
                foundData = virtualLdev;
                break;
            }
        }

        // The match is removed from the caller's list, as in the RMI variant, so duplicates are
        // not matched twice.
        if (foundData != null) {

            // delete for duplicate judgement
            virtualLdevList.remove(foundData);

            LdevEntity ldevEntity = new LdevEntity();
            ldevEntity.setLdevId(ldevId);
            // The REST value is stored as returned, with no GAD or not-set mapping.
            ldevEntity.setVirtualLdevId(foundData.getVirtualLdevId());
            return ldevEntity;
        }

        return null;
    }

    /**
     * get Physical Storage resource list.<br>
     * Search Resource list from VirtualStorage, then obtain resource group information from resource group id (0).<br>
     * It is determined as abnormal, if resource group not found.
     *
     * @param virtualStorageList
     *            virtual storage list
     * @return physical storage resource list
     */
    public List<Integer> getPhysicalStorageResourceList(final List<VirtualStorage> virtualStorageList) {

        final String METHOD_NAME = "getPhysicalStorageResourceList";

        // The first virtual storage whose groups include group 0 wins. The returned list is the
        // one held by that VirtualStorage object.
        for (VirtualStorage virtualStorage : virtualStorageList) {
            if (virtualStorage.getResourceGroupIds().contains(META_RESOURCE)) {
                return virtualStorage.getResourceGroupIds();
            }
        }

        // When no entry has group 0, the result is an empty list after a trace, so isDisplay then
        // shows every LDEV.
        LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR("PhysicalStorage Resource List not found.");
        logger.put(METHOD_NAME, log);

        return new ArrayList<>();
    }

    /**
     * whether or not to display in the search results.
     *
     * @param ldevId
     *            LDEV ID
     * @param virtualLdevId
     *            virtual LDEV ID
     * @param resourceGroupId
     *            resource group ID
     * @param physicalStorageResourceList
     *            resource group list of Physical Storage
     * @return true:display false:not display
     */
    public boolean isDisplay(final int ldevId, final int virtualLdevId, final int resourceGroupId,
        final List<Integer> physicalStorageResourceList) {

        // Hidden only when the LDEV belongs to a physical storage resource group and its virtual
        // ID equals its own ID. For example, LDEV 100 in group 0 with virtual ID 100 is hidden,
        // while the same LDEV with virtual ID 200 is shown.
        if (physicalStorageResourceList.contains(resourceGroupId) && (ldevId == virtualLdevId)) {
            return false;
        }

        return true;
    }
}
