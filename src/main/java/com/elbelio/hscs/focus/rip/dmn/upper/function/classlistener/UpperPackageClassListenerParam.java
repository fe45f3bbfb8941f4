/*
 * Carries the context of one REST request to IUpperPackageClassListener implementations: the HTTP
 * method, the target storage, the target object type, the resource list, and changed model data
 * grouped by model class. It is a plain mutable holder, and each field stays null until its setter
 * is called. toString joins the fields with RESOURCE_ATTR_DELIMITER for logging.
 */
package com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener;

import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;

import java.util.List;
import java.util.Map;

/**
 * Class for param in {@link IUpperPackageClassListener}
 */
public class UpperPackageClassListenerParam {
    
    /**
     * Request Method
     */
    private AllowMethod method;
    
    /**
     * ストレージ装置情報
     */
    private StorageEntity storage;
    
    /**
     * ターゲットオブジェクトタイプ
     */
    private String tagertObjectType;
    
    /**
     * オブジェクトリソースリスト
     */
    private List<ObjectResource> objectResourceList;
    
    /**
     * 変更データ（モデルクラス毎のリスト）
     */
    private Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> changedData;
    
    /**
     * <p>区切り文字
     */
    static final String RESOURCE_ATTR_DELIMITER = ",";
    
    /**
     * @return method
     */
    public AllowMethod getMethod() {
        return method;
    }
    
    /**
     * @param method セットする method
     */
    public void setMethod(AllowMethod method) {
        this.method = method;
    }
    
    /**
     * @return storage
     */
    public StorageEntity getStorage() {
        return storage;
    }
    
    /**
     * @param storage セットする storage
     */
    public void setStorage(StorageEntity storage) {
        this.storage = storage;
    }
    
    /**
     * @return tagertObjectType
     */
    public String getTagertObjectType() {
        return tagertObjectType;
    }
    
    /**
     * @param tagertObjectType セットする tagertObjectType
     */
    public void setTagertObjectType(String tagertObjectType) {
        this.tagertObjectType = tagertObjectType;
    }
    
    /**
     * @return objectResourceList
     */
    public List<ObjectResource> getObjectResourceList() {
        return objectResourceList;
    }
    
    /**
     * @param objectResourceList セットする objectResourceList
     */
    public void setObjectResourceList(List<ObjectResource> objectResourceList) {
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list are visible through this object.
        this.objectResourceList = objectResourceList;
    }
    
    /**
     * @return changedData
     */
    public Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> getChangedData() {
        // Returns the stored map itself, so changes made through the returned map also change this
        // object's state.
        return changedData;
    }
    
    /**
     * @param changedData セットする changedData
     */
    public void setChangedData(Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> changedData) {
        this.changedData = changedData;
    }
    
    /**
     * Get string of this entity
     * 
     * @return string of this entity
     */
    @Override
    public String toString() {
        // Output starts with the method, followed by key=value pairs separated by
        // RESOURCE_ATTR_DELIMITER.
        StringBuilder sb = new StringBuilder();
        
        sb.append(StringUtil.toString(method));
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("storageDevId=");
        // storage must be set before toString is called, because getDevId is invoked on it
        // directly with no null check.
        sb.append(storage.getDevId());
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("tagertObjectType=");
        sb.append(tagertObjectType);
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("tagertObjectType=");
        sb.append(tagertObjectType);
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("objectResourceList=");
        // Appended through StringBuilder.append(Object), so an unset list prints as "null" and a
        // set list uses the list's own toString.
        sb.append(objectResourceList);
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("changedData=");
        // changedData is formatted through StringUtil.toString in the same way as method, not
        // through the map's own toString.
        sb.append(StringUtil.toString(changedData));
        
        return sb.toString();
        
    }
}
