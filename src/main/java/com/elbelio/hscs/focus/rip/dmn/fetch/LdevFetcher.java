package com.elbelio.hscs.focus.rip.dmn.fetch;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * LDEV fetcher enabling fetching information of LDEVs.
 * Upper layer feature must provides range of LDEV to fetch.
 * 
 */
public class LdevFetcher {

    /** RIP common context. */
    private RipManagerContext ripContext;

    /**
     * Start LDEV ID to be fetched.
     */
    private int startLdevId = -1;

    /**
     * End LDEV ID to be fetched.
     */
    private int endLdevId = -1;

    /**
     * Constructor.
     * @param ripContext RIP common context.
     */
    public LdevFetcher(RipManagerContext ripContext) {
        this.ripContext = ripContext;
    }

    /**
     * Set range of LDEV ID.
     * Fetching process is valid with this method call.
     * @param startLdevId LDEV ID for start. Must be greater-equal to zero.
     * @param endLdevId LDEV ID for end. Must be greater-equal to zero.
     */
    public void setLdevRange(int startLdevId, int endLdevId) {
        // Start greater than end is not rejected; such a range simply matches no LDEVs.
        if((startLdevId < 0) || (endLdevId < 0)) {
            throw Assert.fail();
        }
        this.startLdevId = startLdevId;
        this.endLdevId = endLdevId;
    }

    /**
     * Fetch authoritative LDEVs.
     * @param auth authenticated information.
     * @return Authoritative LDEV ID list of resource groups which the user can handle.
     * @throws RmiInvocationException exception.
     */
    public List<Integer> fetchAuthoritativeLdevs(Authentication auth)
            throws RmiInvocationException {
        ResourceGroupFetcher rgFetcher = new ResourceGroupFetcher(ripContext);
        List<RmiInterfaceResourceGroup> allResourceGroupList = rgFetcher.getAllResourceGroups(auth);

        // A resource group is kept only when its ID bit is set in the user's bitmap.
        BitSet resourceGroupBitmap = auth.getAccountInfo().getResourceGroupBitmap();

        List<Integer> authoritativeLdevs = new ArrayList<>();
        for (RmiInterfaceResourceGroup resourceGroup : allResourceGroupList) {
            if (resourceGroupBitmap.get(resourceGroup.getResourceGroupInfo().getResourceGroupId())) {
                // LDEVs are appended in resource group order, so no sorting or duplicate removal
                // is done across groups.
                authoritativeLdevs.addAll(getLdevIdsFromResourceGroup(resourceGroup));
            }
        }
        return authoritativeLdevs;
    }

    /**
     * Collect LDEV IDs of the resource group that lie within the configured range.
     * @param resourceGroup resource group.
     * @return LDEV ID list within the range.
     */
    private List<Integer> getLdevIdsFromResourceGroup(RmiInterfaceResourceGroup resourceGroup) {
        ArrayList<Integer> ldevIds = new ArrayList<>();
        List<RmiInterfaceLdevIndex> ldevIndexList = resourceGroup.getLdevList();
        for (RmiInterfaceLdevIndex ldevIndex : ldevIndexList) {
            // Builds one flat LDEV number from LDKC, CU and LDEV index so it can be compared with
            // the range.
            int ldevId = StorageUtil.convertLdevNumber(ldevIndex.getLdkcNumber(), ldevIndex.getCuId(),
                    ldevIndex.getLdevId());
            // The range is inclusive at both ends.
            if (ldevId < startLdevId || ldevId > endLdevId) {
                continue;
            }
            ldevIds.add(Integer.valueOf(ldevId));
        }
        return ldevIds;
    }
}
