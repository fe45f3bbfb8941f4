/*
 * Reuses all request, credential and retry handling of ObjectClientBase and changes only the URL,
 * which points at the storage-level path instead of an objects path under a device and resource
 * type.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.base;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;

public class LocalStorageClientBase <T extends ModelBase>
        extends ObjectClientBase<T> {
    /**
     * コンストラクタ
     * @param resourceType リソースタイプ
     * @param bodyModelClass 取得対象モデルクラス
     */
    public LocalStorageClientBase(String resourceType, Class<T> bodyModelClass){
        super(resourceType, bodyModelClass);
    }
    
    @Override
    protected void createUrl(StorageEntity storage, AllowMethod method) throws RipException{
        String objectId = null;
        if(objectIdModel != null){
            objectId = FwUtil.createObjectId(objectIdModel);
        }
        // Neither storage.getDevId() nor resourceType goes into this URL; a null objectIdModel, as
        // set by getCollection or post, gives a null id.
        String url = CreateUrlUtils.createStorageUrl(getHostInfo(), "v1", objectId);
        setUrlInfo(method, url);
    }
}
