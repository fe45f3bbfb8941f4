/*
 * Turns one HBA WWN record into database entities through static helpers. One helper makes a WWN
 * entity that carries only the host WWN. The other makes a host WWN entity that holds the record's
 * host WWN ID and nickname together with the device ID of the storage that owns it.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

/**
 * Host WWNクラスのDBエンティティを生成します。
 */
public class HostWwnEntityCreator {

    /**
    * HostWwnEntityCreatorクラスのインスタンス化を禁止します。
    */
    private HostWwnEntityCreator() {
        // Throwing here makes any attempt to build an instance fail, including a reflective one.
        throw Assert.unsupported();
    }

    /**
     * Host WwnをWwnEntityに変換した結果を取得します。
     *
     * @param hbaWwn HBA WWN情報
     * @return WwnEntity
     */
    public static WwnEntity wwnToWwnEntity(HbaWwn hbaWwn) {

        WwnEntity wwnEntity = new WwnEntity();

        // Only the WWN field is filled; every other field keeps the entity's default.
        wwnEntity.setWwn(hbaWwn.getHostWwn());

        return wwnEntity;
    }

    /**
     * HBA WWN情報をHBA WWNのDBエンティティに変換した結果を取得します。
     *
     * @param storage Storage
     * @param hbaWwn HBA WWN
     * @return HostWwnEntity
     */
    public static HostWwnEntity hbaWwnToHbaWwnEntity(StorageEntity storage, HbaWwn hbaWwn) {

        HostWwnEntity hostWwnEntity = new HostWwnEntity();

        hostWwnEntity.setHostWwnId(hbaWwn.getHostWwnId());
        hostWwnEntity.setWwnNickname(hbaWwn.getWwnNickname());
        // The device ID comes from the storage entity, not from the HBA record. Both arguments
        // must be non-null, because a method is called on each of them.
        hostWwnEntity.setStorageDeviceId(storage.getDevId());

        return hostWwnEntity;

    }

}
