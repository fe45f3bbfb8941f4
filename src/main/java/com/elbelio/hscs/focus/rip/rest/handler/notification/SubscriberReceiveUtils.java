/*
 * Static helpers that link a storage to change notifications. On the database side they keep a
 * SubscriberReceiveEntity row keyed by the storage's unique key and read the MQ server row, each
 * time inside an EntityAccessor block that closes on exit. On the REST side each call builds a new
 * object client with RestUtil to add, list, fetch or delete publishers. Apart from addPublisher,
 * which is given its port, those calls use the port from the storage's subscriber row, or 443 when
 * there is none. waitRegisteringReceiver then polls the subscriber until it holds data for the
 * storage, or fails on timeout.
 */
package com.elbelio.hscs.focus.rip.rest.handler.notification;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.common.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.MqServerEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.SubscriberReceiveEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.ObjectRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestChangeNotificationObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.notification.top.SubscriberController;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

public class SubscriberReceiveUtils {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SubscriberReceiveUtils.class);
    
    public static SubscriberReceiveEntity findSubscriberReceiveEntityByStorageEntity(RipManagerContext rip, StorageEntity storage) throws DbException {
        DatabaseController db = rip.getDbCtrl();
        try (EntityAccessor<SubscriberReceiveEntity> ea = db.openAccessor(SubscriberReceiveEntity.class)) {
            // Yields the first row for the storage key, or null when there is none.
            return ea.findFirst("where storage_uk = ?", storage.getUk());
        }
    }
    
    public static void registerSubscriberReceiveEntity(
                RipManagerContext rip, SubscriberReceiveEntity subscriberReciever) throws DbException {
        final String METHOD_NAME = "registerSubscriberReceiveEntity";
        
        // The lookup, the delete and the insert all run on one accessor, so the existing rows for
        // this storage key are removed before the new row goes in, which leaves the key holding
        // just the inserted row.
        try (EntityAccessor<SubscriberReceiveEntity> ea = rip.getDbCtrl().openAccessor(SubscriberReceiveEntity.class)) {
            SubscriberReceiveEntity dbStorage = ea.findFirst("where storage_uk = ?", subscriberReciever.getStorageUk());
            if (dbStorage != null) {
                // delete redundant SubscriberReceiveEntity
                int deletedEntities = ea.delete("where storage_uk = ?", subscriberReciever.getStorageUk());
                LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                        "Redundant SubscriberReceiveEntity is deleted:" + deletedEntities);
                logger.put(METHOD_NAME, traceMsg);
            }
            ea.insertEntity(subscriberReciever);
        }
    }
    
    public static String getPublisherId(RipManagerContext rip, StorageEntity storage) throws DbException {
        SubscriberReceiveEntity sr = findSubscriberReceiveEntityByStorageEntity(rip, storage);
        // A storage with no subscriber row has no publisher id, so null is returned rather than an
        // exception.
        if (sr == null) {
            return null;
        }
        return sr.getPublisherId();
    }
    
    public static String addPublisher(Authentication authentication, RipManagerContext rip, int pfSvpPort) throws RipException {
        // Registers with no receiver id and the storage-registration flag set, then reads back the
        // receiver id that the response body reports.
        RestClientResult<RestChangeNotificationSetting> result = addPublisher(authentication, rip, null, pfSvpPort, true);
        return result.getBody().getReceiverId();
    }

    public static RestClientResult<RestChangeNotificationSetting> addPublisher(Authentication authentication,
            RipManagerContext rip, String publisherId, int pfSvpPort, boolean isRegisteringStorage) throws RipException {
		final String METHOD_NAME = "addPublisher";
		logger.beginMethod(METHOD_NAME);
		
        ObjectRestClient<RestChangeNotificationSetting, QueryModelBase, 
        			RestChangeNotificationObjectIdModel> restClientChangeNotification = null;
        // Stays null only if an exception is thrown, and that exception reaches the caller because
        // the finally block only logs the method's exit.
        RestClientResult<RestChangeNotificationSetting> result = null;
		try {
			// 汎用クライアントを生成
			restClientChangeNotification = RestUtil.createObjectRestClient(authentication, pfSvpPort);
	        MqServerEntity db = getMqServerEntity(rip.getDbCtrl());

	        RestChangeNotificationSetting changeNotification = new RestChangeNotificationSetting();
            // まず環境変数からIPを取得する
            String restIp = CommonEnvironmentHolder.getInstance().getEnv().getRestIp();
            // The receiver IP is chosen in order: the environment setting, then the storage's
            // user-set IP, then one worked out from the SVP IP. A null or empty value falls
            // through to the next source.
            if (restIp == null || restIp.isEmpty()) {
                // 見つからなければ　ストレージ単位のIPを見る 
                restIp = authentication.getStorage().getRestUserSetIp();
                if (restIp == null || restIp.isEmpty()) {
                    // 最後にSVPIPを使ってIPアドレスを特定してみる。
                    restIp = IpAddressUtil.resolveSelfIpCommunicateWithTarget(authentication.getStorage().getSvpIp());
                }
            }
	        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The receiverIp is " + restIp);
	        logger.put(METHOD_NAME, msg);
	        changeNotification.setReceiverIp(restIp);
	        // The receiver port comes from the MQ environment, not from pfSvpPort, which only
	        // selects where the REST client connects.
	        changeNotification.setReceiverPort(rip.getEnv().getMqEnv().getNotificationPort());
	        if (publisherId != null) {
	            // When publisherId is null the receiver id is left unset, as in the registration
	            // overload above.
	            changeNotification.setReceiverId(publisherId);
	        }
	        // The MQ user and secret come from the first MQ server row that getMqServerEntity
	        // returns.
	        changeNotification.setUserId(db.getMqUserId());
	        changeNotification.setUserSecret(db.getMqUserSecret());
	        changeNotification.setIsFromLocalStorageApi(isRegisteringStorage);

	        RestRequest postRequest = new RestRequest();
	        result = restClientChangeNotification.postSyncObject(changeNotification, postRequest);
		}finally {
			logger.endMethod(METHOD_NAME);
		}
        return result;
    }
    
    public static void unregisterSubscriberReceiveEntity(RipManagerContext rip, StorageEntity storage) throws DbException {
    	// If the storage has no subscriber row, the null passed on makes the delete a no-op.
    	SubscriberReceiveEntity subscriberReceiveEntity = getSubscriberReceiveEntity(rip, storage);
    	deleteSubscriberReceiveEntity(rip.getDbCtrl(), subscriberReceiveEntity);
    	
    }

	public static SubscriberReceiveEntity getSubscriberReceiveEntity(RipManagerContext rip, StorageEntity storage)
			throws DbException {
		final String METHOD_NAME = "getSubscribeReceiveEntity";
		logger.beginMethod(METHOD_NAME);
		SubscriberReceiveEntity sr = null;
    	try {
    	sr = findSubscriberReceiveEntityByStorageEntity(rip, storage);
    	}finally {
    		logger.endMethod(METHOD_NAME);
		}
		return sr;
	}

	/**
	 * Reads every MQ server row and returns the first. An empty table is handed to Assert.fail,
	 * and the exit is logged whatever happens.
	 */
	public static MqServerEntity getMqServerEntity(DatabaseController dbCtrl) throws DbException {
		final String METHOD_NAME = "getMqServerEntity";
		logger.beginMethod(METHOD_NAME);
		MqServerEntity mqServerEntity = null;
		try {
	        try (EntityAccessor<MqServerEntity> ea = dbCtrl.openAccessor(MqServerEntity.class)) {
	            List<MqServerEntity> mqServerEntityList = ea.find();
	            if (mqServerEntityList.isEmpty()) {
	                Assert.fail();
	            }
	            mqServerEntity = mqServerEntityList.get(0);
	        }
			
			}finally {
				logger.endMethod(METHOD_NAME);
	    	}
			return mqServerEntity;
		}


	public static void deleteSubscriberReceiveEntity(DatabaseController dbCtrl,
			SubscriberReceiveEntity subscriberReceiveEntity) throws DbException {
		final String METHOD_NAME = "deleteSubscriberReceiveEntity";
		logger.beginMethod(METHOD_NAME);
		try {
			// A null entity is skipped, so no accessor is opened.
			if (subscriberReceiveEntity != null) {
				try (EntityAccessor<SubscriberReceiveEntity> ea = dbCtrl
						.openAccessor(SubscriberReceiveEntity.class)) {
					ea.deleteEntity(subscriberReceiveEntity);
				}
			}
		}finally {
			logger.endMethod(METHOD_NAME);
    	}
	}
    
    public static RestClientResult<List<RestChangeNotificationSetting>> getCollectionPublisher(Authentication authentication, 
    		RipManagerContext rip) throws RipException {
		final String METHOD_NAME = "getCollectionPublisher";
		logger.beginMethod(METHOD_NAME);
    	// Database errors are swallowed in this lookup, so a missing or unreadable row gives port
    	// 443.
    	int mappWebServerHttpsPort = getPfSvpPortFromSubscriberReceiveEntity(rip, authentication);
    	ObjectRestClient<RestChangeNotificationSetting, QueryModelBase, 
        		RestChangeNotificationObjectIdModel> restClientChangeNotification = null;
    	try {
			// 汎用クライアントを生成
    		restClientChangeNotification = RestUtil.createObjectRestClient(authentication, mappWebServerHttpsPort);
    	}finally {
    		logger.endMethod(METHOD_NAME);
		}

        // The list request runs after endMethod is logged, so it falls outside the traced span,
        // and any exception it throws goes straight to the caller.
        return restClientChangeNotification.getObjects();
    }
    
    public static RestClientResult<RestChangeNotificationSetting> getSinglePublisher(Authentication authentication, RipManagerContext rip, String receiverId) throws RipException {
		final String METHOD_NAME = "getSinglePublisher";
		logger.beginMethod(METHOD_NAME);
		int mappWebServerHttpsPort = getPfSvpPortFromSubscriberReceiveEntity(rip, authentication);
		ObjectRestClient<RestChangeNotificationSetting, QueryModelBase, 
    		RestChangeNotificationObjectIdModel> restClientChangeNotification = null;
        RestChangeNotificationObjectIdModel receiberObjectId = new RestChangeNotificationObjectIdModel();
        try {
        	// 汎用クライアントを生成
        	restClientChangeNotification = RestUtil.createObjectRestClient(authentication, mappWebServerHttpsPort);
        	// The receiver id is the key that identifies the publisher in the single-object GET
        	// below.
        	receiberObjectId.setReceiverId(receiverId);
		}finally {
    		logger.endMethod(METHOD_NAME);
		}
        // As in getCollectionPublisher, the GET itself runs after the exit has been logged.
        return restClientChangeNotification.getObject(receiberObjectId);
    }

    public static void deletePublisher(RipManagerContext rip, Authentication authentication, String receiverId) throws RipException {
		final String METHOD_NAME = "deletePublisher";
		logger.beginMethod(METHOD_NAME);
		int pfSvpPort = getPfSvpPortFromSubscriberReceiveEntity(rip, authentication);
    	ObjectRestClient<RestChangeNotificationSetting, QueryModelBase, 
        		RestChangeNotificationObjectIdModel> restClientChangeNotification = null;
        try {
        	 // 汎用クライアントを生成
        	restClientChangeNotification = RestUtil.createObjectRestClient(authentication, pfSvpPort);
	        RestChangeNotificationObjectIdModel receiverObjectId = new RestChangeNotificationObjectIdModel();
	        receiverObjectId.setReceiverId(receiverId);
	        RestRequest deletetRequest = new RestRequest();
	        RestChangeNotificationSetting requestBody = new RestChangeNotificationSetting();
	        // The delete is keyed by the receiver id and sends an empty settings object as its
	        // body.
	        restClientChangeNotification.deleteSyncObject(receiverObjectId, requestBody, deletetRequest);
        }finally {
        	logger.endMethod(METHOD_NAME);
        }

    }

	public static int getPfSvpPortFromSubscriberReceiveEntity(RipManagerContext rip,
			Authentication authentication) {
		// Default port. For example, a storage with no subscriber row, or a failed query, leaves
		// 443, while a row whose web server port is 8443 gives 8443.
		int iResult = 443;
		try {
			SubscriberReceiveEntity sr = getSubscriberReceiveEntity(rip, authentication.getStorage());
			if (sr != null) {
				iResult = sr.getWebServerPort();
			}
		} catch (DbException e) {
			// DBから取得できなければ既定のポートを使う
		}
		return iResult;
	}
	
    /**
     * ストレージからのメッセージを受け取る準備が整っていることを確認するまで待機する
     */
    public static void waitRegisteringReceiver(RipManagerContext rip, StorageEntity storage) throws RestException {
        final String METHOD_NAME = "waitRegisteringReceiver";
        
        // Polling is keyed by the storage's device id, not by its unique key.
        String storageDeviceId = storage.getDevId();
        int waitingTimeForNotificationCache = rip.getEnv().getRestEnv()
                .getReceiveStorageMessageInfoTimeOut();
        // The timeout counts checks, with about one second of sleep between failed ones. For
        // example, a timeout of 30 allows up to 30 checks over roughly 30 seconds, and a timeout
        // of 0 or less goes straight to the exception.
        for (int count = 0; count < waitingTimeForNotificationCache; count++) {
            if (SubscriberController.getInstance().getSubscriber().isExistStorageReceiveInformation(storageDeviceId)) {
                return;
            } else {
                try {
                    // An interrupt during this sleep is only logged, and the loop moves on to its
                    // next check.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    String stackTrace = ExceptionUtils.getFullStackTrace(e);
                    LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                    logger.put(METHOD_NAME, traceMsg);
                }
            }
        }
        // タイムアウトした場合
        // 接続に失敗したとして例外をエラーレスポンスで返す 
        LogMsg msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED();
        // Running out of checks is reported as a server error (HTTP 500) with the
        // publisher-connection-failed message.
        throw new RestException(500,
                msg);
    }

}
