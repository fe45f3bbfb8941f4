/*
 * Rebuilds every WWN and host WWN row for a storage. It chooses one storage getter from the
 * refresh methods in the shared data and lets that getter produce the host WWN entities. It then
 * reads the WWN entities from the same getter instance. It writes the WWN entities first and the
 * host WWN entities second, both through the base class's typed write.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage.BaseHostWwnGetterForStorage;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage.HostWwnGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage.HostWwnGetterForRmi;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage.HostWwnGetterForSalamander;

import java.util.List;

/**
 * Host WWNオブジェクトのDBデータ更新するインタフェースです。
 */
public class RefreshAllHostWwnEntity extends BaseAllTableUpdater {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshAllHostWwnEntity.class);

    /**
     * コンストラクタ
     * 
     * @param refreshCommonData
     *            更新処理共通データ
     */
    public RefreshAllHostWwnEntity(RefreshCommonData refreshCommonData) {
        // The base class keeps the refresh data that decides which getter is chosen below.
        super(refreshCommonData);
    }

    /**
      * {@inheritDoc}
     * 
     * @throws RipException RipException
     * 
     */
    @Override
    public void execute() throws RipException {

        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        try {
            // Host WWN取得
            BaseHostWwnGetterForStorage hostWwnEntityGetter = null;

            // The checks run in a fixed priority order: RMI, then SALAMANDER, then
            // REST_CONNECTION. For example, if the list holds both REST_CONNECTION and RMI, the
            // RMI getter is used and REST_CONNECTION is ignored.
            if (this.refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RMI)) {
                hostWwnEntityGetter = new HostWwnGetterForRmi(this.refreshCommonData);

            } else if (this.refreshCommonData.getRefreshMethodList().contains(RefreshMethod.SALAMANDER)) {
                hostWwnEntityGetter = new HostWwnGetterForSalamander(this.refreshCommonData);

            } else if (this.refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                hostWwnEntityGetter = new HostWwnGetterForRestConnection(this.refreshCommonData);

            } else {
                // If none of the three refresh methods is present, the refresh stops with a
                // failure before any data is read or written.
                throw Assert.fail();
            }

            // Host WWN取得
            List<HostWwnEntity> hostWwnEntityList = hostWwnEntityGetter.execute();

            // WWN取得
            List<WwnEntity> wwnEntityList = hostWwnEntityGetter.getWwnEntityList();

            // Wwn反映
            this.write(WwnEntity.class, wwnEntityList);

            // Host WWN反映
            this.write(HostWwnEntity.class, hostWwnEntityList);

        } finally {
            // By this point the WWN rows have been written before the host WWN rows. The WWN list
            // is read after execute from the same getter instance, so swapping in a new getter
            // between those two calls would change what is written.
            logger.endMethod(METHOD_NAME);
        }
    }
}
