/*
 * Rebuilds the whole port table for one storage in two fetch stages. First the port list is read,
 * through RM if that method is present and otherwise through REST. Then per-port details are read
 * for that list, through RMI if present and otherwise through REST. Between the stages, a host
 * group map holding one empty list per port ID is placed in the shared all-refresh storage data.
 * Finally the detailed entities are written.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.storage.PortDetailGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.storage.PortDetailGetterForRmi;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.storage.PortListGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.storage.PortListGetterForRm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Portテーブル全レコード置き換え のデータ更新実行クラス
 *
 */
public class RefreshAllPortEntity extends BaseAllTableUpdater {

    /** ロガー. */
    @SuppressWarnings("hiding")
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshAllPortEntity.class);

    /**
     * コンストラクタ
     *
     * @param refreshCommonData 共通データ
     */
    public RefreshAllPortEntity(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * データ更新実行をします。
     *
     * @throws RipException
     *             データ取得または書き込みに失敗した場合
     */
    @Override
    public void execute() throws RipException {
        final String METHOD_NAME = "execute"; // NOSONAR
        logger.beginMethod(METHOD_NAME);

        try {

            // portList取得
            BaseStorageGetter<Port> portGetter;

            // RM takes priority when both methods are listed. If neither RM nor REST_CONNECTION is
            // listed, Assert.fail is thrown and nothing is fetched.
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
                portGetter = new PortListGetterForRm(refreshCommonData);
            } else {
                if (!refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                    // 取得時のメソッドに一致するItemGetterが存在しません。
                    throw Assert.fail();
                }
                portGetter = new PortListGetterForRestConnection(refreshCommonData);
            }

            // This list feeds both the host group map and the detail getter below, so the detail
            // stage covers exactly the ports returned here.
            List<Port> portList = portGetter.execute();
            // hostGroupMap生成。ポートIDごとに空のhostGroupIdリストを保持
            Map<String, List<Integer>> hostGroupMap = new HashMap<>();
            // A port ID that appears twice ends up as a single key with one empty list. Each run
            // replaces the map in the shared data as a whole.
            for (Port port : portList) {
                hostGroupMap.put(port.getPortId(), new ArrayList<>());
            }
            refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setHostGroupMap(hostGroupMap);

            // Storageデータ取得ここから
            BaseStorageGetter<PortEntity> portDetailGetter;

            // This stage checks RMI, not RM, so the two stages can use different methods. For
            // example, with methods RM and REST_CONNECTION, the list comes from RM and the details
            // come from REST.
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RMI)) {
                portDetailGetter = new PortDetailGetterForRmi(refreshCommonData, portList);
            } else {
                if (!refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                    // 取得時のメソッドに一致するItemGetterが存在しません。
                    throw Assert.fail();
                }
                portDetailGetter = new PortDetailGetterForRestConnection(refreshCommonData, portList);
            }

            // The detailed entities are written through the base class's write for the PortEntity
            // table; a failure in any earlier step means no write happens.
            List<PortEntity> portEntityList = portDetailGetter.execute();

            // Storageデータ取得ここまで
            // 書き込み処理
            write(PortEntity.class, portEntityList);

        } finally {
            // Runs in finally so the end of the method is logged even when getter selection or a
            // fetch throws.
            logger.endMethod(METHOD_NAME);
        }
    }
}
