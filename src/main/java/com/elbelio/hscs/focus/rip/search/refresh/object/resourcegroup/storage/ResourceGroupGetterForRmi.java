/*
 * Fetches resource groups over a remote interface connection and converts them into REST
 * ResourceGroup models. getStorageData first fills the rmiResourceGroupList field through
 * getInterfaceObject, and generateResourceGroupList then reads that field, so the two must run in
 * that order on the same instance. Each group's LDEV indexes are folded into single LDEV numbers.
 * Each host group index becomes a "port name,host group number" string, with the storage model
 * deciding how the port ID is turned into a name.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.resourcegroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceHostGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

public class ResourceGroupGetterForRmi extends BaseStorageGetter<ResourceGroup> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ResourceGroupGetterForRmi.class);

    /** リモートインタフェース経由で取得したリソースグループ情報リスト */
    private List<RmiInterfaceResourceGroup> rmiResourceGroupList = new ArrayList<RmiInterfaceResourceGroup>();

    public ResourceGroupGetterForRmi(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<ResourceGroup> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            // リモートインタフェース経由でリソースグループリストを取得
            getInterfaceObject();
            // RestObject情報リストを生成
            return generateResourceGroupList();
        } finally {
            // Logged in finally so the method end is recorded even if opening the connection or
            // the remote invoke throws.
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<ResourceGroup> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Single-object lookup by ID is not offered for resource groups; every call throws.
        throw Assert.unsupported();
    }

    /**
     * リモートインタフェース経由でリソースグループ情報を取得
     *
     * @throws RipException RIP例外
     */
    private void getInterfaceObject() throws RipException {
        // SearchRipManagerContextを取得
        SearchRipManagerContext srip = refreshCommonData.getContext();

        // リモートインタフェースのコネクションを開く
        try (IRmiInterfaceConnection rmiConnection = srip.getRipManagerContext().getRmiApiCtrl()
                .openInterfaceConnection(refreshCommonData.getRestAuth().getAuth())) {
            // リモートインタフェースからリソースグループ情報を取得
            rmiResourceGroupList = srip.getRipManagerContext().getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfaceResourceGroupMeta.RSGgetRsgsEx, RmiInterfaceResourceGroup.class);
        }
    }

    /**
     * RestObject情報リストを生成
     *
     * @return 取得したリソースグループ情報リスト
     */
    private List<ResourceGroup> generateResourceGroupList() {
        // リソースグループ情報リストを生成
        List<ResourceGroup> resourceGroupList = new ArrayList<>();

        // rmiResourceGroupListからresourceGroupListを作成
        for (RmiInterfaceResourceGroup rmiInterfaceResourceGroup : rmiResourceGroupList) {
            // One ResourceGroup is made per remote group in list order, so count and order match
            // the remote result; an empty remote list gives an empty result.
            ResourceGroup resourceGroup = new ResourceGroup();

            // リソースグループIDを設定
            Integer resourceGroupId = rmiInterfaceResourceGroup.getResourceGroupInfo().getResourceGroupId();
            resourceGroup.setResourceGroupId(resourceGroupId);

            // LDEV IDを設定
            List<Integer> ldevList = new ArrayList<>();
            // Each LDEV index is converted into one LDEV number by StorageUtil.convertLdevNumber
            // from its LDKC number, CU ID and LDEV ID, in that argument order.
            for (RmiInterfaceLdevIndex ldevIndex : rmiInterfaceResourceGroup.getLdevList()) {
                int ldevId = StorageUtil.convertLdevNumber(ldevIndex.getLdkcNumber(), ldevIndex.getCuId(), ldevIndex.getLdevId());
                ldevList.add(ldevId);
            }
            // The array is built from the list, so a group with no LDEVs gets an empty array
            // rather than null.
            resourceGroup.setLdevIds(ldevList.toArray(new Integer[ldevList.size()]));

            // Host Group IDを設定
            List<String> hostGroupIdList = new ArrayList<>();
            for (RmiInterfaceHostGroupIndex hostGroupIndex : rmiInterfaceResourceGroup.getHostGroupList()) {
                // The host group number is a short and is written in decimal through
                // Short.toString.
                short hostGroupNumber = hostGroupIndex.getHostGroupId();
                // The storage model is read from the refresh context for every host group, and it
                // decides how the raw port ID becomes a port name.
                String portId = PortConvertUtil.convertPortIdToPortName(refreshCommonData.getRestAuth().getStorage().getModel(), hostGroupIndex.getPortId());
                // Joins port name and number with a comma, so a port named P with host group 5
                // yields "P,5".
                hostGroupIdList.add(portId + "," + Short.toString(hostGroupNumber));
            }
            // Like the LDEV IDs, a group without host groups ends up with an empty array.
            resourceGroup.setHostGroupIds(hostGroupIdList.toArray(new String[hostGroupIdList.size()]));

            resourceGroupList.add(resourceGroup);
        }
        return resourceGroupList;
    }
}
