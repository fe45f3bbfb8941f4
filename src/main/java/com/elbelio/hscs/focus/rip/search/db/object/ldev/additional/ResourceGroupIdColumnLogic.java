package com.elbelio.hscs.focus.rip.search.db.object.ldev.additional;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.LdevAdditionalColumn;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.ModeSelector;

import java.util.List;

/**
 * LOGIC class of additional column : RESOURCE_GROUP_ID(LDEV).
 *
 */
public class ResourceGroupIdColumnLogic extends AdditionalDatabaseLogic {

    /**
     * constructor.
     *
     * @param storage
     *            storage entity
     */
    public ResourceGroupIdColumnLogic(final StorageEntity storage) {
        super(storage, LdevAdditionalColumn.RESOURCE_GROUP_ID);
    }

    /**
     * Support depends only on the force and normal LDEV table enhance switches, read fresh from
     * the search configuration on each call.
     */
    @Override
    public boolean isSupportedColumn() {
        boolean isForceUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv()
            .isForceUsedLdevTableEnhance();
        boolean isUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isUsedLdevTableEnhance();

        return isSupportedDatabase(isForceUsedLdevTableEnhance, isUsedLdevTableEnhance);
    }

    /**
     * Returns null when the column is not supported, so callers must treat null as "do not refresh
     * this column" rather than as a method.
     */
    @Override
    public RefreshMethod getAllRefreshMethod() {
        if (!isSupportedColumn()) {
            return null;
        }
        return ModeSelector.getAllRefreshMethodFromRmi(storage);
    }

    /**
     * from RMI, generate LDEV entity for processing node.<br>
     * Search LDEV ID from RmiInterfaceResourceGroup, then obtain resource group information and associate with LDEV
     * entity.<br>
     * It is determined as abnormal, if it does not exist on RMI.
     *
     * @param resourceGroupList
     *            object of resource group
     * @param ldevId
     *            LDEV ID
     * @return LDEV entity
     */
    public LdevEntity createLdevEntityFromRmi(final List<RmiInterfaceResourceGroup> resourceGroupList, final int ldevId) {

        // Stays null until a match is found; the search stops at the first resource group whose
        // LDEV list holds the ID.
        RmiInterfaceLdevIndex foundData = null;

        for (RmiInterfaceResourceGroup resourceGroup : resourceGroupList) {

            for (RmiInterfaceLdevIndex ldevIndex : resourceGroup.getLdevList()) {

                // RMI splits the ID into LDKC, CU and LDEV parts, so they are combined before
                // comparing with the flat ID.
                int rmiLdevId = StorageUtil.convertLdevNumber(ldevIndex.getLdkcNumber(), ldevIndex.getCuId(), ldevIndex.getLdevId());

                if (ldevId == rmiLdevId) {
                    foundData = ldevIndex;
                    break;
                }
            }

            // The matched index is removed from its group's list, so later calls for the same ID
            // find nothing and return null. The caller's list is changed by this method.
            if (foundData != null) {

                // delete for duplicate judgement
                resourceGroup.getLdevList().remove(foundData);

                LdevEntity ldevEntity = new LdevEntity();
                ldevEntity.setLdevId(ldevId);
                ldevEntity.setResourceGroupId(resourceGroup.getResourceGroupInfo().getResourceGroupId());
                return ldevEntity;
            }

        }

        // Null when no resource group holds the ID, which the caller treats as abnormal.
        return null;
    }

    /**
     * from REST connection, generate LDEV entity for comparison.<br>
     * Search LDEV ID from ResourceGroup, then obtain resource group information and associate with LDEV entity.<br>
     * It is determined as abnormal, if it does not exist.
     *
     * @param resourceGroupList
     *            object of resource group
     * @param ldevId
     *            LDEV ID
     * @return LDEV entity
     */
    public LdevEntity createLdevEntityFromRestConnection(final List<ResourceGroup> resourceGroupList, final int ldevId) {

        for (ResourceGroup resourceGroup : resourceGroupList) {

            // Groups without an LDEV ID list are skipped instead of failing.
            if (resourceGroup.getLdevIds() == null) {
                continue;
            }

            for (Integer ldevInteger : resourceGroup.getLdevIds()) {

                // The Integer is unboxed here; a null element inside the list would throw
                // NullPointerException.
                if (ldevInteger == ldevId) {

                    LdevEntity ldevEntity = new LdevEntity();
                    ldevEntity.setLdevId(ldevId);
                    ldevEntity.setResourceGroupId(resourceGroup.getResourceGroupId());
                    return ldevEntity;
                }
            }
        }

        // Unlike the RMI variant, nothing is removed from the input, so a repeated ID matches
        // again.
        return null;
    }

}
