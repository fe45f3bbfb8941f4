/*
 * Fetches the virtual LDEV list through an RMI interface connection and turns each RMI record into
 * an Ldev holding only its LDEV ID and virtual LDEV ID. getStorageData runs two private steps in
 * order. First, getInterfaceObject replaces the virtualLdevList field with the RMI result. Then
 * generateVirtualLdevList reads that field. Called without the first step, the conversion returns
 * an empty list, since the field starts as an empty ArrayList. Fetching by object ID is not
 * supported and throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.virtualldev.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevConstants;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.util.LdevUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * THV Virtual LDEV id 情報を RMI 経由で取得.
 */
public class VirtualLdevGetterForRmi extends BaseStorageGetter<Ldev> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualLdevGetterForRmi.class);

    /** Interfaceオブジェクト　:THV Virtual LDEV情報リスト */
    private List<RmiInterfaceVirtualLdev> virtualLdevList = new ArrayList<RmiInterfaceVirtualLdev>();

    /** コンストラクタ<br> */
    public VirtualLdevGetterForRmi(RefreshCommonData refreshCommonData) {

        super(refreshCommonData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<Ldev> getStorageData() throws RipException {

        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {

            // RMI から情報取得
            getInterfaceObject();

            // 取得情報(THV Virtual LDEV情報)から List-Ledv の情報を生成
            return generateVirtualLdevList();

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<Ldev> getStorageData(ObjectIdModelBase objectId) throws RipException {

        // objectId 指定での取得はサポートしない.
        throw Assert.unsupported();
    }

    /**
     * RMI から THV Virtual LDEV情報リストを取得.<br>
     */
    private void getInterfaceObject() throws RipException {

        // The connection opened below with the refresh's authentication is closed by
        // try-with-resources once invoke returns or throws; the field is replaced wholesale by the
        // result, never appended to.
        SearchRipManagerContext srip = refreshCommonData.getContext();

        // RMI へ接続
        try (IRmiInterfaceConnection rmiConnection = srip.getRipManagerContext().getRmiApiCtrl()
                        .openInterfaceConnection(refreshCommonData.getRestAuth().getAuth())) {

            // THV Virtual LDEV情報取得 (getVirtualLDEVs:GET)
            virtualLdevList = srip.getRipManagerContext().getRmiApiCtrl()
                            .invoke(rmiConnection,    // 0: 接続情報
                               RmiInterfaceResourceGroupMeta.HUVMgetVirtualLDEVs,
                               RmiInterfaceVirtualLdev.class);    // 2: [メーカーObject]

        }
    }

    /**
     * 取得したTHV Virtual LDEV情報リストから Ldev-List 情報を生成.<br>
     *
     * @return Ldev-List 情報
     */
    private List<Ldev> generateVirtualLdevList() {

        // A new list is built on each call, one Ldev per RMI record in the same order; an empty
        // RMI result gives an empty list.
        List<Ldev> ldevList = new ArrayList<Ldev>();
        for (RmiInterfaceVirtualLdev rmiLdev:virtualLdevList) {
            Ldev ldev = new Ldev();

            // The LDEV ID is the single number StorageUtil.convertLdevNumber builds from the
            // record's LDKC, CU and LDEV parts.
            ldev.setLdevId(StorageUtil.convertLdevNumber(rmiLdev.getLdkcId(), rmiLdev.getCuId(), rmiLdev.getLdevId()));

            // Each record gets one of three virtual IDs: the GAD-reserved constant, the not-set
            // constant, or the converted number. For a GAD-reserved record the nested virtual LDEV
            // index is never read.
            if (LdevUtil.isGadReserved(rmiLdev.getAttrhuvm())) {

                // GAD予約の場合,　virtual_ldev_id が不明であるため, 予約定数の設定.
                ldev.setVirtualLdevId(LdevConstants.VIRTUAL_LDEV_ID_GAD_RESERVED);
            } else {

                RmiInterfaceLdevIndex virtualLdev = rmiLdev.getVirtualLdev();
                // The nested index goes through the same three-part conversion as the LDEV ID, so
                // the comparison below is made on the combined number.
                int virtualLdevId = StorageUtil.convertLdevNumber(virtualLdev.getLdkcNumber(), virtualLdev.getCuId(), virtualLdev.getLdevId());
                if (virtualLdevId == LdevConstants.RMI_VIRTUAL_LDEV_ID_NOT_SET) {

                    // RMI 上の未設定値の場合, 未設定を意味する.
                    ldev.setVirtualLdevId(LdevConstants.VIRTUAL_LDEV_ID_NOT_SET);
                } else {
                    // Any converted value other than the RMI not-set marker is stored unchanged,
                    // for example a converted value of 5 is set as virtual LDEV ID 5.
                    ldev.setVirtualLdevId(virtualLdevId);
                }
            }

            ldevList.add(ldev);
        }

        return ldevList;
    }

}
