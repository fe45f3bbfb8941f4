/*
 * Computes and applies delta updates for port entities in the search database. getPortEntity pairs
 * the stored port entity, if any, with the port fetched from storage, and hands both lists to the
 * inherited getPartialChangeData. updateEntity then writes the result through
 * PartialEntityRegister. The createUpdateEntity overloads and createInsertEntity build new
 * PortEntity objects from storage Port models; the update paths reuse the existing entity's UK.
 * Before registering, updateEntity runs a host-group delta update for each port in the delete
 * list.
 */
package com.elbelio.hscs.focus.rip.search.updater.port.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.object.PartialEntityRegister;
import com.elbelio.hscs.focus.rip.search.updater.AbstractUpdateLogic;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;
import com.elbelio.hscs.focus.rip.search.updater.hostgroup.logic.HostGroupUpdaterLogic;
import com.elbelio.hscs.focus.rip.search.updater.hostgroup.logic.HostGroupUpdaterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * フォーカスRIP を処理するロジッククラスです。
 * {@link AbstractUpdateLogic} を継承しています。
 */
public class PortUpdaterLogic extends AbstractUpdateLogic {

    /**
     * コンストラクタ
     *
     * @param context  SearchRip コンテキスト
     * @param restAuth RestAuthentication
     */
    public PortUpdaterLogic(SearchRipManagerContext context, RestAuthentication restAuth) {

        super(context, restAuth);
    }

    /**
     * 指定したポートの既存エンティティとストレージの情報から差分データを取得します。
     *
     * @param portObjectIdModel [IN] ポートのオブジェクトID
     * @return ポートの差分データ
     * @throws RipException RipException
     */
    public PartialChangeData getPortEntity(PortObjectIdModel portObjectIdModel) throws RipException {

        // Database side of the diff, which holds zero or one entity because getPortEntity throws
        // when more than one row matches.
        List<PortEntity> portEntityList = new ArrayList<PortEntity>();
        PortEntity portEntity = PortUpdaterUtils.getPortEntity(context.getSearchDbCtrl(),
                this.restAuth.getStorage().getDevId(), portObjectIdModel);

        if (portEntity != null) {
            portEntityList.add(portEntity);
        }

        // Storage side of the diff, fetched with the same object ID that was used for the database
        // lookup.
        GetPortFromStorageData getPortFromStorageData = new GetPortFromStorageData(context, this.restAuth);
        List<Port> portList = getPortFromStorageData.getStorageData(portObjectIdModel);

        // Comparing the two lists is left to the inherited getPartialChangeData.
        return getPartialChangeData(portEntityList, portList);
    }

    /**
     * 関連するHostGroupのDeltaUpdateを実施します。
     *
     * @param databaseEntityList 削除対象list
     * @throws RipException RIPエラー
     */
    private void updateRelatedHostGroup(List<? extends DatabaseEntity> databaseEntityList) throws RipException {

        PartialChangeData hostGroupPartialChangeData = null;
        // One host-group logic instance is reused for every deleted port.
        HostGroupUpdaterLogic hostGroupUpdaterLogic = new HostGroupUpdaterLogic(context, restAuth);
        for (DatabaseEntity databaseEntity : databaseEntityList) {
            // The cast assumes the delete list holds only PortEntity objects; any other type
            // raises ClassCastException.
            PortEntity portEntity = (PortEntity) databaseEntity;

            // Host groups are found by the port's UK within the current storage device.
            List<HostGroupEntity> hostGroupEntityList = HostGroupUpdaterUtils.
                    getHostGroupEntityFromPortUk(context.getSearchDbCtrl(),
                            this.restAuth.getStorage().getDevId(), portEntity.getUk());
            // The storage-side list stays empty, so the host-group diff is taken against no
            // storage host groups for this port.
            List<HostGroup> hostGroupList = new ArrayList<HostGroup>();
            hostGroupPartialChangeData = hostGroupUpdaterLogic.getPartialChangeData(hostGroupEntityList, hostGroupList);

            // Each port's host-group change is applied right away, before the next port is
            // processed.
            hostGroupUpdaterLogic.updateEntity(hostGroupPartialChangeData);
        }
    }

    /**
     * 追加または変更の差分データから登録または変更対象ポートエンティティを作成します。
     *
     * @param dbEntity  データベースエンティティ
     * @param bodyModel ストレージポートRestMode
     * @return 　ポートエンティティ
     * @throws RipException RipException
     */
    @Override
    protected DatabaseEntity createUpdateEntity(DatabaseEntity dbEntity, BodyRootModelBase bodyModel)
            throws RipException {

        // Both casts assume the caller passes a port entity and a Port model; other types raise
        // ClassCastException.
        PortEntity portEntity = (PortEntity) dbEntity;
        Port port = (Port) bodyModel;

        // ポートパスが対象のポートEntityか判定
        if (portEntity.getPortId().equals(port.getPortId())) {

            return PortUpdaterUtils.createPortEntity(context.getSearchDbCtrl(),
                    this.restAuth.getStorage(), port, portEntity);
        }

        return null;
    }

    /**
     * 削除情報から既存のポートエンティティからストレージへ接続しポートエンティティを作成します。
     *
     * @param dbEntity データベースエンティティ
     * @return ポートエンティティ
     * @throws RipException RipException
     */
    @Override
    protected DatabaseEntity createUpdateEntity(DatabaseEntity dbEntity) throws RipException {

        PortEntity portEntity = (PortEntity) dbEntity;

        // Rebuilds the object ID from the entity's port ID so that the same port can be fetched
        // again from storage.
        PortObjectIdModel portObjectIdModel =
                ResourceUtil.createObjectIdModel(PortObjectIdModel.class, portEntity.getPortId());

        GetPortFromStorageData getPortFromStorageData = new GetPortFromStorageData(this.context, this.restAuth);
        List<Port> portList = getPortFromStorageData.getStorageData(portObjectIdModel);

        // Returns an entity for the first fetched port whose ID equals the entity's ID, or null if
        // storage returned no matching port.
        for (Port port : portList) {
            if (port.getPortId().equals(portEntity.getPortId())) {
                return PortUpdaterUtils.createPortEntity(this.context.getSearchDbCtrl(),
                        this.restAuth.getStorage(), port, portEntity);
            }
        }
        return null;
    }

    /**
     * 追加または変更の差分データから登録または変更対象ポートエンティティを作成します。
     *
     * @param bodyModel ストレージポートRestMode
     * @return ポートエンティティ
     * @throws RipException RipException
     */
    @Override
    protected DatabaseEntity createUpdateEntity(BodyRootModelBase bodyModel) throws RipException {

        Port port = (Port) bodyModel;

        // The object ID carries only the port ID, which matches what the database lookup needs.
        PortObjectIdModel portObjectIdModel =
                PortUpdaterUtils.createPortObjectIdModel(port.getPortId());

        PortEntity portEntity = PortUpdaterUtils.getPortEntity(context.getSearchDbCtrl(),
                this.restAuth.getStorage().getDevId(), portObjectIdModel);

        // Without an existing entity there is no UK to carry over, so null is returned rather than
        // an insert entity.
        if (portEntity != null) {
            return PortUpdaterUtils.createPortEntity(context.getSearchDbCtrl(),
                    this.restAuth.getStorage(), port, portEntity);
        }
        return null;
    }

    /**
     * 追加の差分データから登録エンティティを作成します。
     *
     * @param bodyModel ポート情報
     * @return 追加するポートエンティティ
     * @throws RipException RipException
     */
    @Override
    protected DatabaseEntity createInsertEntity(BodyRootModelBase bodyModel) throws RipException {

        Port port = (Port) bodyModel;

        // Insert path: this uses the overload that does not copy a UK from an existing entity.
        return PortUpdaterUtils.createPortEntity(this.context.getSearchDbCtrl(),
                this.restAuth.getStorage(), port);
    }

    /**
     * ポートの登録または更新、削除を行います(DeltaUpdate)。
     *
     * @param changePartialData DeltaUpdate対象のポートEntity情報
     * @throws RipException RipException
     */
    @Override
    public void updateEntity(PartialChangeData changePartialData) throws RipException {

        // 削除対象のポートに関連するHostGroupのDeltaUpdateも実施する
        if (changePartialData.getDeleteList() != null) {
            // The null check lets change data without a delete list skip the host-group step.
            updateRelatedHostGroup(changePartialData.getDeleteList());
        }

        PartialEntityRegister partialEntityRegister = new PartialEntityRegister();
        // Port entities are registered only after every related host-group update has been
        // applied.
        partialEntityRegister.register(this.context, PortEntity.class, changePartialData);

    }
}
