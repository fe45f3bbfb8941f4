/*
 * Decides how refresh data is fetched from a storage. The RaidManager test runs ordered checks on
 * the storage's architecture, cipher mode and cipher path, and logs its answer. The two
 * refresh-method selectors build on it: the RMI selector prefers RMI when the storage offers that
 * API and otherwise defers to the RM selector. The RM selector picks RM or a REST connection from
 * the RaidManager test.
 */
package com.elbelio.hscs.focus.rip.search.refresh;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.CipherProxyUtils;
import com.elbelio.hscs.focus.rip.search.enums.RefreshMethod;

public class ModeSelector {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModeSelector.class);

    private ModeSelector() {
        throw Assert.unsupported();
    }

    /**
     * RaidManagerコマンド利用時かどうかの判定
     *
     * @param storage ストレージ
     * @return RM利用時true
     */
    public static boolean isRaidManagerUse(StorageEntity storage) {

        final String METHOD_NAME = "isRaidManagerUse";
        boolean result = false;
        try {
            // Reverse Proxy, FC Mode
            if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(storage)) {
                // Assigning result inside each return lets the finally block log the value
                // actually returned.
                return result = false;
            }
            // Plain
            if (CipherMode.PLAIN.toString().equalsIgnoreCase(storage.getCipherMode())) {
                return result = true;
            }
            // RmDirect
            if (CipherPath.RM.toString().equalsIgnoreCase(storage.getCipherPath())) {
                return result = true;
            }
            // CipherProxyMode, RAID800
            if (DmnUtil.isCipherProxyModeStorage(storage)) {
                if (CipherProxyUtils.isRaid800OldMode(storage)) {
                    return result = false;
                }
                return result = false;
            }
            // A storage that matches none of the checks above is treated as using RaidManager.
            return result = true;

        } finally {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("RaidManager use:" + result);
            logger.put(METHOD_NAME, msg);
        }
    }

    /**
     * 全件リフレッシュで、RMIで取得できる情報の取得方法を判定する。
     * RMIが利用できればRMI、利用できなければストレージへの接続方法(RMまたはREST接続)とする。
     *
     * @param storage ストレージ
     * @return 取得方法
     */
    public static RefreshMethod getAllRefreshMethodFromRmi(StorageEntity storage) {
        if (InterfaceAnalyzer.getInstance().availableRmiApi(storage)) {
            return RefreshMethod.RMI;
        }
        // Without RMI, the result is the same as the RM-based choice: RM or REST_CONNECTION.
        return getAllRefreshMethodFromRm(storage);
    }

    /**
     * 全件リフレッシュで、RMで取得できる情報の取得方法を判定する。
     * RaidManagerコマンドを利用するストレージならRM、それ以外はREST接続とする。
     *
     * @param storage ストレージ
     * @return 取得方法
     */
    public static RefreshMethod getAllRefreshMethodFromRm(StorageEntity storage) {
        if (isRaidManagerUse(storage)) {
            return RefreshMethod.RM;
        }
        return RefreshMethod.REST_CONNECTION;
    }
}
