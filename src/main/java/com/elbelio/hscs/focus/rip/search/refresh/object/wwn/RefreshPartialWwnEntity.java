/*
 * Writes the WWN entities that the host WWN refresh collected, through the generic partial-table
 * updater. The entities arrive in the constructor, and execute writes them without using the
 * object IDs it receives. Entities are matched with the shared host WWN comparison. The identity
 * string for each entity is its WWN. createObjectId throws, so this table's identity comes from
 * createObjectIdString.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.utils.HostWwnEntityCreatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wwnクラスのデータを更新するインタフェースです。
 */
public class RefreshPartialWwnEntity extends BasePartialTableUpdater<WwnEntity> {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialWwnEntity.class);

    /** Storageから取得したDBエンティティリスト*/
    private List<WwnEntity> storageEntityList = new ArrayList<WwnEntity>();

    /**
     * コンストラクタ
     * 
     * @param refreshCommonData
     *            更新処理共通データ
     * @param storageEntityList Storageから取得したDBエンティティリスト
     */
    public RefreshPartialWwnEntity(RefreshCommonData refreshCommonData,
        List<WwnEntity> storageEntityList) {
        // The base class is told this updater targets the WWN table.
        super(refreshCommonData, WwnEntity.class);
        // This keeps the caller's list reference in place of the initial empty list. Any later
        // change the caller makes to that list is seen by execute.
        this.storageEntityList = storageEntityList;

    }

    /**
      * {@inheritDoc}
     * 
     * @throws RipException RipException
     * 
     */
    @Override
    public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {

        // The object ID list is not read in this method. Only the list given at construction is
        // written.
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        try {

            // Wwn反映
            this.write(this.storageEntityList);

        } finally {
            // The end is logged in finally, so it is paired with the begin even when the write
            // throws.
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Wwnクラスのキー項目を比較します。
     * キー項目が同じであるかを比較します。
     * @param databaseEntity 比較元DBエンティティ
     * @param comparisonDatabaseEntity 比較先DBエンティティ
     * @return 一致した場合：true、不一致の場合：false
     */
    @Override
    protected boolean equalsEntityFormObjectId(WwnEntity databaseEntity,
        WwnEntity comparisonDatabaseEntity) {
        // The comparison is delegated to the same utility the host WWN refresher uses.
        return HostWwnEntityCreatorUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
    }

    /** 
     * 未対応。使用不可。
    * @param entity Wwnクラスのエンティティ
    * @return ObjectIdModelBase 
     */
    @Override
    protected ObjectIdModelBase createObjectId(WwnEntity entity) {
        // Any call fails at once, because a WWN entity is never turned into an object ID model
        // here.
        throw Assert.fail();
    }

    /** 
     * Wwnクラスのキー項目を含む一意な文字列を作成します。
      * @param entity Wwnクラスのエンティティ
      * @return String
      * @throws RipException RipException
      */
    @Override
    protected String createObjectIdString(WwnEntity entity) throws RipException {
        // The WWN value alone serves as the identity string, so two entities with the same WWN
        // produce the same string.
        return entity.getWwn();
    }
}
