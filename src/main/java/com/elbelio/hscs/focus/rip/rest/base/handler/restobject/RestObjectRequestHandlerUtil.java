/*
 * Resolves a storage device ID for action requests from the handler's resource type.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.restobject;

import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;

import java.util.Arrays;
import java.util.List;

class RestObjectRequestHandlerUtil {

    /** オブジェクトIDをそのままStorageDeviceIDとして扱うリソース種別のリスト */
    private static final List<String> STORAGE_DEVICE_ID_GET_API_LIST = Arrays.asList("storages");

    /**
     * リソース種別がリストに含まれる場合、リクエストのオブジェクトIDをStorageDeviceIDとして返す。
     * 含まれない場合はnullを返す。
 	 * @param requestData
 	 * @param handler
     */
	public static String getStorageDeviceID(RequestData requestData, IRestHandler handler) {
		String storageDeviceId = null;
		// For example, a handler of type "storages" yields the request's object ID, while any
		// other type, including null, leaves the result null.
		if (STORAGE_DEVICE_ID_GET_API_LIST.contains(handler.getResourceType())) {
	        storageDeviceId = requestData.getObjectId();
		}
		return storageDeviceId;
	}

}
