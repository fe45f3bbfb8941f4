/*
 * Static helpers for the port updater: finding the single stored port entity for a port ID within
 * a storage device, turning a storage Port model into a PortEntity, and building a
 * PortObjectIdModel from a port ID. The four-argument createPortEntity first builds a fresh entity
 * through the three-argument one, then copies the UK from the existing entity so that an update
 * keeps the same key.
 */
package com.elbelio.hscs.focus.rip.search.updater.port.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.PortEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.object.port.PortEntityUtil;

import java.util.List;

/**
 * Portのユーティリティクラスです。
 * ポートデータを照会するときに使用します。
 */
public class PortUpdaterUtils {

    /**
     * 指定したポートIDを持つ既存のポートエンティティを取得します。
     *
     * @param dbCtrl            データベースコントローラー
     * @param storageDeviceId   ストレージデバイスID
     * @param portObjectIdModel ポートのオブジェクトID
     * @return ポートエンティティ
     * @throws RipException RipException
     */
    public static PortEntity getPortEntity(DatabaseController dbCtrl, String storageDeviceId,
                                           PortObjectIdModel portObjectIdModel) throws RipException {

        List<PortEntity> portEntityList = null;

        // Queries port entities of this storage device whose port ID column equals the requested
        // ID.
        portEntityList = DatabaseFindUtils.findColumnFromStorage(dbCtrl, storageDeviceId, PortEntity.class,
                PortEntityFieldDef.PortId.getColumnFieldName(), portObjectIdModel.getPortId());
        // A null or empty result means no stored port and is returned as null, not as an error.
        if (portEntityList == null || portEntityList.size() == 0) {
            return null;
        } else if (portEntityList.size() == 1) {
            // Exactly one match is the expected case.
            return portEntityList.get(0);
        } else {
            // Two or more rows with the same port ID on one device break the one-entity-per-port
            // rule and are raised as a SearchException.
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
    }

    /**
     * ポートEntityのインスタンスを生成します。
     *
     * @param dbCtrl  データベースコントローラー
     * @param storage ストレージオブジェクト
     * @param port    ストレージポートRestModel
     * @return ポートエンティティ
     * @throws RipException RipException
     */
    public static PortEntity createPortEntity(DatabaseController dbCtrl,
                                              StorageEntity storage, Port port) throws RipException {

        // All field conversion is delegated to PortEntityUtil, using only the storage and the
        // port.
        return PortEntityUtil.portToPortEntityForPutOperation(storage, port);
    }

    /**
     * ポートEntityのインスタンスを生成し、UKを設定します。
     *
     * @param dbCtrl           データベースコントローラー
     * @param storage          ストレージオブジェクト
     * @param port             ストレージポートRestModel
     * @param originPortEntity ポートエンティティ
     * @return ポートエンティティ
     * @throws RipException RipException
     */
    public static PortEntity createPortEntity(DatabaseController dbCtrl,
                                              StorageEntity storage, Port port, PortEntity originPortEntity)
            throws RipException {

        // Every field except the UK comes from the storage Port model, not from the existing
        // entity.
        PortEntity portEntity = createPortEntity(dbCtrl, storage, port);

        // Copying the UK ties the new entity to the existing row. For example, an existing entity
        // with UK 42 yields a new entity that carries UK 42 along with the port's current values.
        portEntity.setUk(originPortEntity.getUk());

        return portEntity;
    }

    /**
     * ポートIDからポートオブジェクトIDを作成します。
     *
     * @param portId ポートID
     * @return ポートオブジェクトIDModel
     */
    public static PortObjectIdModel createPortObjectIdModel(String portId) {

        // Only the port ID is set on the new object ID, which is the only field the lookups in
        // this package read from it.
        PortObjectIdModel portObjectIdModel = new PortObjectIdModel();
        portObjectIdModel.setPortId(portId);

        return portObjectIdModel;
    }
}
