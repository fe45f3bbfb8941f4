/*
 * Reconciles LUN rows in the search database with the LUN data currently read from storage. Each
 * getLunEntity overload collects the stored LunEntity rows and the fresh Lun list for one scope: a
 * single LUN, the LUNs of one LDEV, or those under one host group. It then passes both lists to
 * the inherited getPartialChangeData. The createUpdateEntity and createInsertEntity overrides
 * supply the per-entity conversions, which are built through LunUpdaterUtils, and updateEntity
 * writes a PartialChangeData through PartialEntityRegister. The inherited context and restAuth are
 * shared by every call and scope all database lookups to the storage device of restAuth.
 */
package com.elbelio.hscs.focus.rip.search.updater.lun.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ports;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.object.PartialEntityRegister;
import com.elbelio.hscs.focus.rip.search.updater.AbstractUpdateLogic;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;
import com.elbelio.hscs.focus.rip.search.updater.ldev.logic.GetLdevFromStorageData;

import java.util.ArrayList;
import java.util.List;

/**
 * RMのLun情報を検索DBのLun情報へ反映する処理を行うクラス。
 *
 */
public class LunUpdaterLogic extends AbstractUpdateLogic {

    /**
     * LunUpdaterLogicインスタンスを生成する。
     *
     * @param context
     *            検索Managerのプロセスローカルコンテキスト
     * @param restAuth
     *            REST認証情報
     */
    public LunUpdaterLogic(SearchRipManagerContext context, RestAuthentication restAuth) {
        super(context, restAuth);
    }

    /**
     * 指定したLUN番号のLunEntityと、RMから取得したLunEntityの情報をマージしたPartialChangeDataを返す。
     *
     * @param lunObjectIdModel
     *            Lun情報を取得するためのObjectIdModel
     * @return 部分変更情報
     * @throws RipException
     *             検索DB検索エラーの場合
     */
    public PartialChangeData getLunEntity(LunObjectIdModel lunObjectIdModel) throws RipException {
        // Holds zero or one stored entity, because a LUN ID matches at most one row.
        List<LunEntity> lunEntityList = new ArrayList<LunEntity>();

        // Throws SearchException rather than choosing a row when more than one stored row has this
        // LUN ID.
        LunEntity lunEntity = LunUpdaterUtils.getLunEntity(context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(), lunObjectIdModel);
        if (lunEntity != null) {
            lunEntityList.add(lunEntity);
        }

        GetLunFromStorageData getLunFromStorageData = new GetLunFromStorageData(context, restAuth);
        // Fetches the storage side for the same ID, so both lists describe the same LUN.
        List<Lun> lunList = getLunFromStorageData.getStorageData(lunObjectIdModel);

        return getPartialChangeData(lunEntityList, lunList);
    }

    /**
     * 指定したLdevObjectIdModelからLdevが存在するLUN番号のLdevUkをLunEntityから取得し、
     * 取得したLdevUkのLunEntityとRMから取得したLun情報をマージした部分変更情報を返す。
     *
     * @param ldevObjectIdModel
     *            Lun情報を取得するためのObjectIdModel
     * @return 部分変更情報
     * @throws RipException
     *             検索DB検索エラーの場合
     */
    public PartialChangeData getLunEntity(LdevObjectIdModel ldevObjectIdModel) throws RipException {
        // Stored LUNs are found through their LDEV link, but the storage side is reached through
        // the LDEV's port list below.
        List<LunEntity> lunEntityList = LunUpdaterUtils.getLunEntityList(context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(), ldevObjectIdModel);

        GetLdevFromStorageData getLdevFromStorageData = new GetLdevFromStorageData(
                context, restAuth);
        // Only the first LDEV returned is used; an empty result leaves ldev null.
        List<Ldev> ldevList = getLdevFromStorageData.getStorageData(ldevObjectIdModel);
        Ldev ldev = null;
        if (!ldevList.isEmpty()) {
            ldev = ldevList.get(0);
        }

        List<Lun> lunList = new ArrayList<Lun>();
        // When the LDEV is not found or has no ports, lunList stays empty, so only the stored side
        // is passed on.
        if (ldev != null && ldev.getPorts() != null) {
            // Each port entry names one LUN path. For example, an LDEV mapped on two ports
            // triggers two single-LUN storage requests, and their results are appended in port
            // order.
            for (Ports port : ldev.getPorts()) {
                LunObjectIdModel lunObjectIdModel = LunUpdaterUtils.createLunObjectIdModel(
                        port.getPortId(), port.getHostGroupNumber(), port.getLun());
                GetLunFromStorageData getLunFromStorageData = new GetLunFromStorageData(context,
                        restAuth);
                List<Lun> portLunList = getLunFromStorageData.getStorageData(lunObjectIdModel);
                // A null result from one port is skipped, so the other ports still contribute.
                if (portLunList != null) {
                    lunList.addAll(portLunList);
                }
            }
        }

        return getPartialChangeData(lunEntityList, lunList);
    }

    /**
     * 指定したHostGroupObjectIdModelの配下にあるLUN番号のLunEntityと、
     * RMから取得したLun情報をマージした部分変更情報を返す。
     *
     * @param hostGroupObjectIdModel
     *            Lun情報を取得するためのObjectIdModel
     * @return 部分変更情報
     * @throws RipException
     *             検索DB検索エラーの場合
     */
    public PartialChangeData getLunEntity(HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        // Stored rows are selected through a join on the host group, while storage is queried with
        // the same host group ID.
        List<LunEntity> lunEntityList = LunUpdaterUtils.getLunEntityList(context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(), hostGroupObjectIdModel);

        GetLunFromStorageData getLunFromStorageData = new GetLunFromStorageData(context, restAuth);
        List<Lun> lunList = getLunFromStorageData.getStorageData(hostGroupObjectIdModel);

        return getPartialChangeData(lunEntityList, lunList);
    }

    @Override
    protected DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity, BodyRootModelBase model)
            throws RipException {
        // These casts assume the caller passes a LunEntity and a Lun; any other type throws
        // ClassCastException.
        LunEntity lunEntity = (LunEntity) databaseEntity;
        Lun lun = (Lun) model;

        // The stored entity's LUN ID must not be null. A pair whose LUN IDs differ produces null
        // instead of an update entity.
        if (lunEntity.getLunId().equals(lun.getLunId())) {
            // The new entity takes its fields and foreign UKs from the storage model and keeps the
            // stored row's UK.
            return LunUpdaterUtils.createLunEntity(context.getSearchDbCtrl(), restAuth.getStorage(), lun, lunEntity);
        }

        return null;
    }

    @Override
    protected DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity) throws RipException {
        LunEntity lunEntity = (LunEntity) databaseEntity;

        // Rebuilds the object ID model from the stored LUN ID string, so the stored row can be
        // re-read from storage on its own.
        LunObjectIdModel lunObjectIdModel = ResourceUtil.createObjectIdModel(LunObjectIdModel.class,
                lunEntity.getLunId());

        GetLunFromStorageData getLunFromStorageData = new GetLunFromStorageData(context, restAuth);
        List<Lun> lunList = getLunFromStorageData.getStorageData(lunObjectIdModel);
        Lun lun = null;
        // An empty storage result means the LUN was not found, and null is returned. Otherwise the
        // first Lun becomes the update entity.
        if (!lunList.isEmpty()) {
            lun = lunList.get(0);
            return LunUpdaterUtils.createLunEntity(context.getSearchDbCtrl(), restAuth.getStorage(), lun, lunEntity);
        }

        return null;

    }

    @Override
    protected DatabaseEntity createUpdateEntity(
            BodyRootModelBase model) throws RipException {
        Lun restLun = (Lun) model;

        LunObjectIdModel lunObjectIdModel;

        // The stored row is located by the model's port ID, host group number and LUN number, not
        // by its LUN ID.
        lunObjectIdModel = LunUpdaterUtils.createLunObjectIdModel(
                restLun.getPortId(), restLun.getHostGroupNumber(), restLun.getLun());
        LunEntity lunEntity = LunUpdaterUtils.getLunEntity(context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(), lunObjectIdModel);
        // Returns null when no stored row matches, because an update needs an existing UK to copy.
        if (lunEntity != null) {
            return LunUpdaterUtils.createLunEntity(context.getSearchDbCtrl(), restAuth.getStorage(), restLun, lunEntity);
        }

        return null;
    }

    @Override
    protected DatabaseEntity createInsertEntity(
            BodyRootModelBase model) throws RipException {
        Lun lun = (Lun) model;

        // An insert entity copies no existing UK, but it still needs the LDEV and host group rows,
        // and it throws SearchException when either is missing.
        return LunUpdaterUtils.createLunEntity(context.getSearchDbCtrl(), restAuth.getStorage(), lun);
    }

    /**
     * Lunの部分変更を検索DBに反映する。
     *
     * @param partialChangeData
     *            部分変更
     * @throws RipException
     *             部分変更の反映に失敗した場合
     */
    @Override
    public void updateEntity(PartialChangeData partialChangeData) throws RipException {
        // The register is told that the change data concerns LunEntity rows.
        PartialEntityRegister partialEntityRegister = new PartialEntityRegister();
        partialEntityRegister.register(context, LunEntity.class, partialChangeData);
    }

}
