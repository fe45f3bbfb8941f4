/*
 * Lists LDEV index entries through two RMI calls made in a fixed order. First GetLDKCIndex returns
 * the LDKCs, then each LDKC number becomes a request record for GetLDEVIndex, so the second call
 * depends on the first. A second method reuses that list and copies each LDEV ID into a virtual
 * LDEV record. Unlike the other logic classes here, this one receives the RMI API controller
 * directly instead of taking it from a RIP context.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRSGVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdkcIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI-API"GetLdevIndex"を実行する為のロジッククラスです。
 */
public class GetLdevIndexLogic {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetLdevIndexLogic.class);
    /** RMI APIコントローラ */
    private RmiApiController rmiApiController;

    /**
     * コンストラクタ
     * @param rmiApiController RMI APIコントローラ
     */
    public GetLdevIndexLogic(RmiApiController rmiApiController) {
        // The controller must be non-null, since both methods call it without checking.
        this.rmiApiController = rmiApiController;
    }

    /**
     * 引数で指定した、指定コネクションに対することの、Rmi API "getLdevIndex"を実行します。
     * @param rmiConnection RMIコネクション
     * @return 情報返却リスト
     * @throws RmiInvocationException RMIエラー
     */
    public List<RmiInterfaceLdevIndex> getLdevIndex(IRmiInterfaceConnection rmiConnection)
            throws RmiInvocationException {
        final String METHOD_NAME = "getLdevIndex";
        logger.beginMethod(METHOD_NAME);
        List<RmiInterfaceLdevIndex> ldevIndexList = new ArrayList<RmiInterfaceLdevIndex>();
        try {
            // LDKCリスト取得
            List<RmiInterfaceLdkcIndex> ldkcIndexList = rmiApiController.invoke(rmiConnection,
                    RmiInterfaceBasicMeta.GetLDKCIndex, RmiInterfaceLdkcIndex.class);

            // A null LDKC list is passed to Assert.fail; the loop below needs a list to iterate.
            if (ldkcIndexList == null) {
                Assert.fail();
            }

            List<RmiInterfaceLdevIndex> inputLdevIndexList = new ArrayList<RmiInterfaceLdevIndex>();
            //LDKC取得結果から入力用LDEVインデックスリストを作成
            for (RmiInterfaceLdkcIndex ldkcIndex : ldkcIndexList) {
                // Makes one request record per LDKC, carrying only its number. Two LDKCs give a
                // two-element input array, and one call covers both.
                RmiInterfaceLdevIndex ldevIndex = new RmiInterfaceLdevIndex();
                ldevIndex.setLdkcNumber(ldkcIndex.getLdkc());
                inputLdevIndexList.add(ldevIndex);
            }
            RmiInterfaceLdevIndex[] inputLdevIndexes = inputLdevIndexList
                    .toArray(new RmiInterfaceLdevIndex[inputLdevIndexList.size()]);
            // The LDEV request is built from the LDKC result, so this call cannot be moved ahead
            // of the first invoke.
            ldevIndexList = rmiApiController.invoke(rmiConnection, RmiInterfaceBasicMeta.GetLDEVIndex,
                    inputLdevIndexes);
            if (ldevIndexList == null) {
                Assert.fail();
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return ldevIndexList;
    }

    /**
     * X700のためのLDEV番号を取得する
     *
     * @param rmiConnection RMIコネクション
     * @return LDEV番号リスト
     * @throws RmiInvocationException RMIエラー
     */
    public List<RmiInterfaceRSGVirtualLdev> getLdevIndexForX700(IRmiInterfaceConnection rmiConnection)
            throws RmiInvocationException {

        final String METHOD_NAME = "getLdevIndexForX700";
        logger.beginMethod(METHOD_NAME);

        List<RmiInterfaceRSGVirtualLdev> rsgLdevIndexList = new ArrayList<RmiInterfaceRSGVirtualLdev>();
        try {
            // The nested call logs its own begin and end inside this method's pair.
            // RmiInvocationException from either RMI call passes through unchanged.
            List<RmiInterfaceLdevIndex> ldevIndexList = getLdevIndex(rmiConnection);
            for (RmiInterfaceLdevIndex ldevIndex : ldevIndexList) {
                RmiInterfaceRSGVirtualLdev virtualLdev = new RmiInterfaceRSGVirtualLdev();
                // Only the LDEV ID is copied, through setSLdev, and all other index fields are
                // dropped. One output record is made per LDEV, in the same order.
                virtualLdev.setSLdev(ldevIndex.getLdevId());
                rsgLdevIndexList.add(virtualLdev);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return rsgLdevIndexList;
    }
}
