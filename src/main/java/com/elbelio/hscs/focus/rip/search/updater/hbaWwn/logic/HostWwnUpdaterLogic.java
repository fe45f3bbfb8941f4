/*
 * Synchronises the search DB's host wwn entities, and the WWN entities they refer to, with what
 * storage reports. Each getHostWwnEntity overload loads the stored host wwn rows for one host wwn
 * id or one host group. It then fetches the matching storage records through GetWwnFromStorageData
 * and registers their WWN rows through the shared wwnUpdaterLogic. Finally it passes both lists to
 * the base class's getPartialChangeData. The protected overrides build the entity to write from a
 * stored row, a storage record or both, through HostWwnUpdaterUtils.createHostWwnEntity. That
 * helper throws when the WWN row is missing, so WWN rows are registered first.
 */
package com.elbelio.hscs.focus.rip.search.updater.hbaWwn.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.PartialEntityRegister;
import com.elbelio.hscs.focus.rip.search.updater.AbstractUpdateLogic;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;

import java.util.ArrayList;
import java.util.List;

/**
 * host wwnの更新処理を行う.
 */
public class HostWwnUpdaterLogic extends AbstractUpdateLogic {

    /**
     * Shared by the public methods and one override; it queues WWN entities and empties its queue
     * after each updateEntity, so each sync registers only the WWNs collected since the previous
     * one.
     */
    private WwnUpdaterLogic wwnUpdaterLogic;  // wwnの更新処理を行うクラス

    /**
     * @param context
     * @param restAuth
     */
    public HostWwnUpdaterLogic(
            SearchRipManagerContext context,
            RestAuthentication restAuth) {
        super(context, restAuth);
        wwnUpdaterLogic = new WwnUpdaterLogic(context, restAuth);
    }

    // ------------------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------------------
    /**
     * HbaWwn Objectに対して、search dbと同期を取る.
     * @param hbawwnObjectIdModel
     * @return 変更データの有無
     * @throws RipException
     */
    public PartialChangeData getHostWwnEntity(HbawwnObjectIdModel hbawwnObjectIdModel) throws RipException {
        // search dbからID値をもとに取得
        List<HostWwnEntity> hostWwnEntityList = new ArrayList<HostWwnEntity>();
        // Only rows of this storage device are searched; more than one match raises
        // SearchException inside the helper, none gives null and an empty list.
        HostWwnEntity hostWwnEntity = HostWwnUpdaterUtils.getHostWwnEntity(context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(),
                hbawwnObjectIdModel);
        if (hostWwnEntity != null) {
            hostWwnEntityList.add(hostWwnEntity);
        }
        // storageから取得
        GetWwnFromStorageData getWwnFromStorageData = new GetWwnFromStorageData(context, restAuth);
        // For a single host wwn id this list holds at most one storage record.
        List<HbaWwn> hbaWwnList = getWwnFromStorageData.getStorageData(hbawwnObjectIdModel);

        // wwnの同期処理
        for (HbaWwn wwn : hbaWwnList) {
            // WWN rows must exist before host wwn entities are built, since createHostWwnEntity
            // throws when the WWN lookup finds nothing; a WWN string seen twice is queued once.
            wwnUpdaterLogic.addWwnEntity(wwn);
        }
        // Writes the queued WWN rows and empties the queue before the host wwn comparison starts.
        wwnUpdaterLogic.updateEntity();

        // hostwwnの更新処理
        return getPartialChangeData(hostWwnEntityList, hbaWwnList);
    }

    /**
     * HostGroup Objectに対して、search dbと同期を取る.
     * @param hostGroupObjectIdModel
     * @return 変更データの有無
     * @throws RipException
     */
    public PartialChangeData getHostWwnEntity(HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        // search dbからID値をもとに取得
        List<HostWwnEntity> hostWwnEntityList = HostWwnUpdaterUtils.getHostWwnEntityList(context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(),
                hostGroupObjectIdModel);

        // storageから取得
        GetWwnFromStorageData getWwnFromStorageData = new GetWwnFromStorageData(context, restAuth);
        // The WWNs storage reports for the port and host group number of this host group, compared
        // against the stored rows found through the host group join.
        List<HbaWwn> hbaWwnList = getWwnFromStorageData.getStorageData(hostGroupObjectIdModel);

        // wwnの同期処理
        for (HbaWwn wwn : hbaWwnList) {
            wwnUpdaterLogic.addWwnEntity(wwn);
        }
        wwnUpdaterLogic.updateEntity();

        // hostwwnの更新処理
        return getPartialChangeData(hostWwnEntityList, hbaWwnList);
    }

    // ------------------------------------------------------------------------
    // Protected methods
    // ------------------------------------------------------------------------

    /**
     * storage に同一のIDを持つDBeを見つけたとき
     * host wwn dbのentityを作り直す
     */
    @Override
    protected DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity, BodyRootModelBase model) throws RipException {
        // 追加対象のないwwn登録処理を呼び出す
        WwnUpdaterLogic wwnUpdaterLogic = new WwnUpdaterLogic(context, restAuth);
        // This instance is new and has nothing queued, so the register call receives an empty WWN
        // list.
        wwnUpdaterLogic.updateEntity();

        // host wwn のentityをupdate
        HostWwnEntity hostWwnEntity = (HostWwnEntity) databaseEntity;
        HbaWwn hbaWwn = (HbaWwn) model;
        // Rebuilds from the storage record only when both host wwn ids are equal, keeping the
        // stored row's uk; otherwise null is returned.
        if (hostWwnEntity.getHostWwnId().equals(hbaWwn.getHostWwnId())) {
            return HostWwnUpdaterUtils.createHostWwnEntity(context.getSearchDbCtrl(), restAuth.getStorage(), hbaWwn, hostWwnEntity);
        }
        return null;
    }

    /**
     * storage に同一IDを持つhost wwnがない場合
     * objectIdModelを作成し、GetWwnFromStorageDataでStorageから情報を取得する.
     * 情報のPortIdなどを検索しUKを取得する.
     * @param databaseEntity
     * @return new dbEntity
     * @throws RipException
     */
    @Override
    protected DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity) throws RipException {
        HostWwnEntity hostWwnEntity = (HostWwnEntity) databaseEntity;
        // storage から取得
        // modelを作る.
        HbawwnObjectIdModel hbawwnObjectIdModel = ResourceUtil.createObjectIdModel(HbawwnObjectIdModel.class, hostWwnEntity.getHostWwnId());
        // get data
        GetWwnFromStorageData getWwnFromStorageData = new GetWwnFromStorageData(context, restAuth);
        List<HbaWwn> hbaWwnList = getWwnFromStorageData.getStorageData(hbawwnObjectIdModel);
        // An empty result returns null; otherwise the first record's WWN is registered before the
        // entity is built, because createHostWwnEntity needs the WWN row to resolve its uk.
        if (!hbaWwnList.isEmpty()) {
            HbaWwn hbaWwn = hbaWwnList.get(0);
            //  wwnの同期処理
            wwnUpdaterLogic.addWwnEntity(hbaWwn);
            wwnUpdaterLogic.updateEntity();
            return HostWwnUpdaterUtils.createHostWwnEntity(context.getSearchDbCtrl(), restAuth.getStorage(), hbaWwn, hostWwnEntity);
        }
        return null;
    }

    /**
     * modelに対応するhost wwnをsearch dbから取得し、entityを作り直す
     * @param model
     * @return db entity
     * @throws RipException
     */
    @Override
    protected DatabaseEntity createUpdateEntity(BodyRootModelBase model) throws RipException {
        HbaWwn hbaWwn = (HbaWwn) model;
        // The lookup key is built from the storage record's port, host group number and WWN; with
        // no stored row for that key, null is returned.
        HbawwnObjectIdModel hbawwnObjectIdModel = HostWwnUpdaterUtils.createHbawwnObjectIdModel(hbaWwn.getPortId(),
                hbaWwn.getHostGroupNumber(), hbaWwn.getHostWwn());
        HostWwnEntity hostWwnEntity = HostWwnUpdaterUtils.getHostWwnEntity(context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(), hbawwnObjectIdModel);
        if (hostWwnEntity != null) {
            return HostWwnUpdaterUtils.createHostWwnEntity(context.getSearchDbCtrl(), restAuth.getStorage(), hbaWwn, hostWwnEntity);
        }
        return null;
    }

    /**
     * storage上に新たに追加されたhost wwnをdb entityに変換し登録する
     * @param model
     * @return db entity
     * @throws RipException
     */
    @Override
    protected DatabaseEntity createInsertEntity(BodyRootModelBase model) throws RipException {
        HbaWwn hbaWwn = (HbaWwn) model;
        // A new entity with no uk copied, unlike the update paths; its host group and WWN rows
        // must already be stored or SearchException is thrown.
        return HostWwnUpdaterUtils.createHostWwnEntity(context.getSearchDbCtrl(), restAuth.getStorage(), hbaWwn);
    }

    /**
     * host wwnを更新登録する
     */
    @Override
    public void updateEntity(PartialChangeData partialChangeData) throws RipException {
        PartialEntityRegister partialEntityRegister = new PartialEntityRegister();
        // PartialEntityRegister writes the change data for HostWwnEntity through the shared
        // context.
        partialEntityRegister.register(context, HostWwnEntity.class, partialChangeData);
    }

}
