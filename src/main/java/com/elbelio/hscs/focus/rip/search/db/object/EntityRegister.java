/*
 * Abstract base that brings the database entities of one storage in line with data read from the
 * device. register() first calls three subclass hooks, which build maps from the ldev, REST and
 * RMI objects held by InformationOfDevice, and then calls execute, which does the create, update
 * and delete work. The loader helpers find the key and order columns for an entity class in
 * SearchEntityDef and read existing rows into maps keyed by those columns.
 * addDatabaseRecordForUpdateOrInsert queues an UPDATE or an INSERT and removes each matched key
 * from dbEntityMap, so the entries left there can then go to addDatabaseRecordForDelete.
 * dbEntityMap has no initial value here, so a subclass must assign it before an upsert matches a
 * key.
 */
package com.elbelio.hscs.focus.rip.search.db.object;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.util.EntityRegisterUtil;
import com.elbelio.hscs.focus.rip.search.enums.DatabaseOperationType;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 
 * DBEntityRegistor
 */
public abstract class EntityRegister<T extends DatabaseEntity> {
    /** Searchコンテキストオブジェクト */
    protected SearchRipManagerContext srip;
    /** ストレージオブジェクト */
    protected StorageEntity storage;
    /** Device情報オブジェクト */
    protected InformationOfDevice informationOfDevice;
    /** エンティティ/クラス */
    protected Class<T> entityClass;
    /** データオブジェクトマップ */
    protected Map<String, Object> dataObjectMap = new HashMap<String, Object>();
    /** エンティティマップ */
    protected Map<String, T> dbEntityMap;
    /** 見つからないdevId発見フラグ*/
    protected boolean existIllegalData = false;

    /**
     * Constractor
     * @param srip
     * @param storage
     * @param informationOfDevice
     * @param entityClass
     */
    public EntityRegister(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice, Class<T> entityClass) {
        // Only stores the references; nothing is read from the device objects or the database
        // until register() runs.
        this.srip = srip;
        this.storage = storage;
        this.informationOfDevice = informationOfDevice;
        this.entityClass = entityClass;
    }

    /**
     * register
     * @throws DbException
     * @throws RestException 
     */
    public void register() throws DbException, RestException {
        // The three map builders run before execute, so execute sees whatever maps they have
        // built; each builder gets the object from the matching InformationOfDevice getter,
        // exactly as it was stored there.
        generateLdevObjectMap(informationOfDevice.getLdevObject());
        generateRestObjectMap(informationOfDevice.getRestObject());
        generateRmiObjectMap(informationOfDevice.getRmiObject());
        execute(srip);
    }
    
    /**
     * LdevObjectMapを生成する
     * @param ldevObject
     */
    protected abstract void generateLdevObjectMap(GetLdevObject ldevObject);
    
    /**
     * RestObjectMapを生成する
     * @param restObject
     */
    protected abstract void generateRestObjectMap(GetRestObject restObject);
    
    /**
     * RmiObjectMapを生成する
     * @param rmiObject
     */
    protected abstract void generateRmiObjectMap(GetRmiObject rmiObject);
    
    /**
     * DBの生成/更新/削除を行う
     * @param srip
     * @throws DbException 
     * @throws RestException 
     */
    protected abstract void execute(SearchRipManagerContext srip) throws DbException, RestException;
    
    /**
     * DeviceObjectInformationListからDeviceObjectInformationとDeviceの関連付けマップを生成する
     * @param deviceInfoList
     * @return deviceInfomap
     */
    protected static <T> Map<String, T> generateDeviceInfoMap(List<T> deviceInfoList) {
        // Mapの生成
        Map<String, T> generateMap = new HashMap<String, T>();
        // An empty list returns here, before get(0) below would throw IndexOutOfBoundsException.
        if (deviceInfoList.isEmpty()) {
            return generateMap;
        }
        // Accessors come from the first element's class and are reused for every element, so the
        // code expects every element in the list to share that class.
        Map<String, BeanUtil.Accessor> deviceInfoAccessors = BeanUtil.fetchAccessors(deviceInfoList.get(0).getClass());
        for (T deviceInfo : deviceInfoList) {
            // A constant matches only when its class equals the element's runtime class exactly,
            // so subclasses do not match. Its key is then taken as a field name, and that field's
            // value, turned into text by String.valueOf, becomes the map key (a null value gives
            // "null"). A later element with the same value replaces an earlier one.
            for (RmDeviceInformationEnum key : RmDeviceInformationEnum.values()) {
                if(deviceInfo.getClass() == key.getClazz()) {
                    String fieldName = key.getKey();
                    for(BeanUtil.Accessor accessor : deviceInfoAccessors.values()) {
                        if (accessor != null && fieldName.equals(accessor.getField().getName())){
                            generateMap.put(String.valueOf(accessor.getValue(deviceInfo)), deviceInfo);
                        }
                    }
                }
            }

            // Same matching against the RMI constants. For example, a RmiInterfaceHostGroup whose
            // hostGroupId is 3 is stored under "3". An element can land under more than one key if
            // several constants for its class name different fields.
            for (RmiDeviceInformationEnum key : RmiDeviceInformationEnum.values()) {
                if(deviceInfo.getClass() == key.getClazz()) {
                    String fieldName = key.getKey();
                    for(BeanUtil.Accessor accessor : deviceInfoAccessors.values()) {
                        if (accessor != null && fieldName.equals(accessor.getField().getName())){
                            generateMap.put(String.valueOf(accessor.getValue(deviceInfo)), deviceInfo);
                        }
                    }
                }
            }
        }
        // Holds only elements whose class and key named a field; elements of any other class add
        // nothing.
        return generateMap;
    }

    /**
     * エンティティリスト全件取得(ストレージ指定)
     * @return エンティティマップ
     * @throws DbException 
     */
    protected Map<String, T> getDbMapAllFromStorage() throws DbException {
        // Uses the entity class this register was built with.
        return getDbMapAllFromStorage(entityClass);
    }

    /**
     * エンティティリスト全件取得(ストレージ指定)
     * @return エンティティマップ
     * @throws DbException 
     */
    protected <E extends DatabaseEntity> Map<String, E> getDbMapAllFromStorage(Class<E> entityClass) throws DbException {
        return generateDbMapAllFromStorage(entityClass);
    }

    /**
     * エンティティリスト全件取得(ストレージ指定)
     * @param entityClass
     * @return entityMap
     * @throws DbException 
     */
    private <E extends DatabaseEntity> Map<String, E> generateDbMapAllFromStorage(Class<E> entityClass) throws DbException {
        // If no SearchEntityDef matches, the empty key set and a null order column are passed on
        // unchanged.
        LinkedHashSet<String> keyColumns = new LinkedHashSet<>();
        String orderColumn = null;
        for(SearchEntityDef searchEntityDef : SearchEntityDef.values()) {
            // Classes are compared by identity and the first matching definition wins.
            if(entityClass == searchEntityDef.getEntityClass()) {
                keyColumns = searchEntityDef.getKeyColumns();
                orderColumn = searchEntityDef.getOrderColumn();
                break;
            }
        }
        // Reads only the rows of this register's storage, chosen by its devId.
        return DatabaseFindUtils.findAllFromStorage(srip.getSearchDbCtrl(), storage.getDevId(), entityClass, keyColumns, orderColumn, false);
    }

    /**
     * エンティティリスト取得(ストレージ指定/データタイプ指定)
     * @param entityClass
     * @return entityMap
     * @throws DbException 
     */
    protected <E extends DatabaseEntity> Map<String, E> getDbMapDefinedFromStorage(Class<E> entityClass) throws DbException {
        return generateDbMapDefinedFromStorage(entityClass);
    }

    /**
     * エンティティリスト取得(ストレージ指定/データタイプ指定)
     * @param entityClass
     * @return entityMap
     * @throws DbException 
     */
    private <E extends DatabaseEntity> Map<String, E> generateDbMapDefinedFromStorage(Class<E> entityClass) throws DbException {
        // Same definition lookup as generateDbMapAllFromStorage, with the same empty and null
        // defaults when nothing matches.
        LinkedHashSet<String> keyColumns = new LinkedHashSet<>();
        String orderColumn = null;
        for(SearchEntityDef searchEntityDef : SearchEntityDef.values()) {
            if(entityClass == searchEntityDef.getEntityClass()) {
                keyColumns = searchEntityDef.getKeyColumns();
                orderColumn = searchEntityDef.getOrderColumn();
                break;
            }
        }
        // The query goes through EntityRegisterUtil rather than DatabaseFindUtils and is also
        // limited to this storage's devId.
        return EntityRegisterUtil.findTypeIsDefinedFromStorage(srip.getSearchDbCtrl(), storage.getDevId(), entityClass, keyColumns, orderColumn, false);
    }

    /**
     * エンティティリスト全件取得(全ストレージ)
     * @return
     * @throws DbException 
     */
    protected Map<String, T> getDbMapAllFromEntity() throws DbException {
        // Uses the entity class this register was built with, but reads rows from every storage.
        return getDbMapAllFromEntity(entityClass);
    }

    /**
     * エンティティリスト全件取得(全ストレージ指定)
     * @return エンティティマップ
     * @throws DbException 
     */
    protected <E extends DatabaseEntity> Map<String, E> getDbMapAllFromEntity(Class<E> entityClass) throws DbException {
        return generateDbMapAllFromEntity(entityClass);
    }

    /**
     * エンティティリスト全件取得(全ストレージ指定)
     * @param entityClass
     * @return entiryMap
     * @throws DbException 
     */
    private <E extends DatabaseEntity> Map<String, E> generateDbMapAllFromEntity(Class<E> entityClass) throws DbException {
        // Same definition lookup; the defaults apply when no SearchEntityDef matches.
        LinkedHashSet<String> keyColumns = new LinkedHashSet<>();
        String orderColumn = null;
        for(SearchEntityDef searchEntityDef : SearchEntityDef.values()) {
            if(entityClass == searchEntityDef.getEntityClass()) {
                keyColumns = searchEntityDef.getKeyColumns();
                orderColumn = searchEntityDef.getOrderColumn();
                break;
            }
        }
        // No devId is passed, so the map spans all storages.
        return DatabaseFindUtils.findAllFromEntity(srip.getSearchDbCtrl(), entityClass, keyColumns, orderColumn, false);
    }

    /**
     * エンティティリスト取得(カラムIntegerマッピング)
     * @param targetColumn
     * @param value
     * @return
     * @throws DbException
     */
    protected Map<String, T> getDbMapIntegerColumnFromStorage(String targetColumn, List<Integer> value) throws DbException {
        // Uses the entity class this register was built with.
        return getDbMapIntegerColumnFromStorage(entityClass, targetColumn, value);
    }

    /**
     * エンティティリスト取得(カラムIntegerマッピング)
     * @param entityClass
     * @param targetColumn
     * @param value
     * @return entity map
     * @throws DbException
     */
    protected <E extends DatabaseEntity> Map<String, E> getDbMapIntegerColumnFromStorage(Class<E> entityClass, String targetColumn, List<Integer> value) throws DbException {
        return generateDbMapIntegerColumnFromStorage(entityClass, targetColumn, value);
    }

    /**
     * エンティティリスト取得(カラムInteger指定マッピング)
     * @param entityClass
     * @param targetColumn
     * @param value
     * @return entity map
     * @throws DbException
     */
    private <E extends DatabaseEntity> Map<String, E> generateDbMapIntegerColumnFromStorage(Class<E> entityClass, String targetColumn, List<Integer> value) throws DbException {
        // Only key columns are looked up here; this query takes no order column.
        LinkedHashSet<String> keyColumns = new LinkedHashSet<>();
        for(SearchEntityDef searchEntityDef : SearchEntityDef.values()) {
            if(entityClass == searchEntityDef.getEntityClass()) {
                keyColumns = searchEntityDef.getKeyColumns();
                break;
            }
        }
        // Restricts rows to this storage and to those whose targetColumn value is in the given
        // list.
        return DatabaseFindUtils.findIntegerColumnFromStorage(srip.getSearchDbCtrl(), storage.getDevId(), entityClass, keyColumns, targetColumn, value);
    }

    /**
     * データベースに対するINSSERTorUPDATEのレコード追加準備
     * @param entity
     * @param entityMap
     * @param databaseRegister
     * @param keyName
     * @throws DbException 
     */
    protected void addDatabaseRecordForUpdateOrInsert(T entity, Map<String, T> entityMap, SearchDatabaseRegister<T> databaseRegister, String[] keyName) throws DbException {
        // The key must be built the same way as the keys of entityMap, or an existing row will not
        // be found and the entity will be inserted again.
        String dbKey = DatabaseFindUtils.generateMapKey(keyName);
        // On a match the existing row's uk is copied, so the UPDATE targets that row. The key is
        // removed from dbEntityMap, not from entityMap, so that what remains in dbEntityMap are
        // rows no new entity matched.
        if(entityMap.containsKey(dbKey)) {
            //UK設定
            entity.setUk(entityMap.get(dbKey).getUk());
            //更新
            databaseRegister.addDatabaseRecord(DatabaseOperationType.UPDATE, entity);
            //更新対象をMapから削除
            dbEntityMap.remove(dbKey);
        }else {
            //挿入
            databaseRegister.addDatabaseRecord(DatabaseOperationType.INSERT, entity);
        }
    }
    
    /**
     * データベースに対するDELETEのレコード追加準備．引数のマップに入っている情報を削除レコードに設定する
     * @param entityMap
     * @param databaseRegister
     * @throws DbException 
     */
    protected void addDatabaseRecordForDelete(Map<String, T> entityMap, SearchDatabaseRegister<T> databaseRegister) throws DbException {
        // Every value in the given map is queued as a DELETE. Passing dbEntityMap after all
        // upserts queues only the unmatched rows.
        for(T deleteEntity : entityMap.values()) {
            //削除
            databaseRegister.addDatabaseRecord(DatabaseOperationType.DELETE, deleteEntity);
        }
    }
    
    /** 
     * 不正DevId発見フラグ
     * @return
     */
    public boolean existIllegalData() {
        // Stays false unless a subclass sets the protected field.
        return existIllegalData;
    }
}
