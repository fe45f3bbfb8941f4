/*
 * Holds two static tables, filled once in the static initializer and keyed by the same entity
 * classes, that EntityTransferer reads: how many models go into one request, and which model class
 * each entity is converted to.
 */
package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.transfer;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalRemoteStorage;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalStoragePair;

import java.util.HashMap;
import java.util.Map;

/**
 * EntityTransfererで使用する定義クラスです。
 *
 */
public class EntityTransfererDef {
    protected static final Map<Class<? extends DatabaseEntity>, Integer> MAP_MAX_NUM_OF_ENTITIES =
        new HashMap<>();
    protected static final Map<Class<? extends DatabaseEntity>, Class<?>>
        MAP_RELATIONAL_ENTITIES = new HashMap<>();

    static {
        // 処理単位
        // 処理対象のクラス
        MAP_MAX_NUM_OF_ENTITIES.put(StorageEntity.class, 5);
        // Storage entities go five per request and storage pairs twenty; a class added here also
        // needs an entry in the model map below.
        MAP_MAX_NUM_OF_ENTITIES.put(StoragePairEntity.class, 20);

        // EntityのClassとModelのClassを対応付けたmap
        // 処理対象のクラスとModelのClassを組み合わせて作成
        MAP_RELATIONAL_ENTITIES.put(StorageEntity.class, RelationalRemoteStorage.class);
        // The model's simple name sets the request-body setter key, here
        // relationalStoragePairList.
        MAP_RELATIONAL_ENTITIES.put(StoragePairEntity.class, RelationalStoragePair.class);
    }
}
