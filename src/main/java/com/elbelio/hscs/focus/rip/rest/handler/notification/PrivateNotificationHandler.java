/*
 * Handles the private change-notification resource for the request's storage device. GET on single
 * and collection URIs reads publisher-send records from the database, POST registers a new
 * receiver, and DELETE removes one by its object ID. POST and DELETE run their checks and
 * connection changes inside a block synchronized on the handler instance. This stops two such
 * requests through the same instance from interleaving the duplicate check, the maximum-count
 * check, ID issuance and connection creation or removal. A successful POST also registers a
 * monitor thread for the storage and sends a status notice, and DELETE afterwards unregisters the
 * storage's monitor thread. Request bodies go through PrivateNotificationValidator via the
 * validation manager created in registerValidationManager.
 */
package com.elbelio.hscs.focus.rip.rest.handler.notification;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.PublisherSendEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.base.MqServerInfo;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublishingConnectionManager;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.PublisherDataAccessor;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.notification.validator.PrivateNotificationValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.notification.validator.PrivateNotificationValidator;

import java.util.ArrayList;
import java.util.List;

public class PrivateNotificationHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PrivateNotificationHandler.class);

    public PrivateNotificationHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.PrivateChangeNotification, rip);
        // Single URIs accept GET and DELETE, and the collection URI accepts GET and POST. The
        // login and access-time settings below cover all four of these pairs.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

        // 同期APIの定義
        setSyncApi(NumOfInstance.SINGLE, AllowMethod.DELETE);
        setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);

        // ストレージログインが不要なAPI
        setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.GET);
        setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
        setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
        setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.DELETE);

        // private通知アクセス時に最終アクセス時刻を更新しないAPI
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.GET);
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.DELETE);

        // Uses validationManager without creating it, so it relies on registerValidationManager
        // having already assigned the manager by this point.
        validationManager.registerValidator(new ValidatorTypeInfo(PrivateNotificationHandler.class, resourceType),
                new PrivateNotificationValidator());
    }

    /**
     * シングルリソースのGETメソッド呼び出し処理.
     *
     * @param query RESTリクエスト
     * @throws RipException RIP Exception
     * @return HTTPレスポンス
     */
    @Override
    public HttpResult< RestChangeNotificationSetting > handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = new Object[]{"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // 詳細情報取得
        List< DatabaseEntities > notificationEntitiesList = PublisherSendUtils.getPublisherSendEntity(rip.getDbCtrl(), query
                .getStorage().getDevId(), query.getObjectId());

        // RESTレスポンスオブジェクトに変換
        List< RestChangeNotificationSetting > changeNotificationList = PublisherSendUtils
                .createResponse(notificationEntitiesList);

        // レスポンス作成
        RestChangeNotificationSetting resultResponse = new RestChangeNotificationSetting();
        // Zero matches give 404 and more than one gives 500, so an object ID must map to exactly
        // one record. The initial empty object is replaced on the only path that returns.
        if (changeNotificationList.size() == 0) {
            // 存在しない
            LogMsg msg = RipMessage.get().REST_PUBLISHER_NOTICE_IS_NOT_EXIST();
            throw new RestException(404, msg);
        } else if (changeNotificationList.size() == 1) {
            // 存在する
            resultResponse = changeNotificationList.get(0);
        } else if (changeNotificationList.size() > 1) {
            // 複数存在する
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(500, msg);
        }

        logger.endMethod(METHOD_NAME);
        // 成功レスポンス返却
        return new HttpResult<>(200, resultResponse);
    }

    /**
     * コレクションリソースのGETメソッド呼び出し処理.
     *
     * @param query RESTリクエスト
     * @throws RipException RIP Exception
     * @return HTTPレスポンス
     */
    @Override
    public HttpResult< ResourceCollection< RestChangeNotificationSetting > > handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = new Object[]{"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // DB情報取得
        List< DatabaseEntities > notificationEntitiesList = PublisherSendUtils.getPublisherSendEntityList(rip.getDbCtrl(), query
                .getStorage().getDevId());

        // RESTレスポンスのリストを作成
        List< RestChangeNotificationSetting > resultResponseList = PublisherSendUtils.createResponse(notificationEntitiesList);

        // Unlike the single GET, an empty result is not an error: the collection is returned empty
        // with status 200.
        logger.endMethod(METHOD_NAME);
        // 成功レスポンス返却
        return new HttpResult<>(200, new ResourceCollection< RestChangeNotificationSetting >(resultResponseList));
    }

    /**
     * POSTメソッドの処理 (Private通知設定).
     * 登録処理はsynchronizedにより排他制御する.
     * 
     * @param query RESTリクエスト
     * @throws RipException
     * @return HTTPレスポンス
     */
    @Override
    public HttpResult< RestChangeNotificationSetting > handlePostMethodSync(RestQuery query) throws RestException, RipException {
        final String METHOD_NAME = "handlePostMethodSync";
        Object[] logParam = new Object[]{"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // Stays null until an ID is issued; the catch block uses that to decide whether there is a
        // connection to remove.
        RestChangeNotificationSetting resultResponse = null;
        String publisherId = null;
        // StorageInfoを設定
        StorageInfo storage = new StorageInfo(query.getStorage().getDevId(), query.getStorage().getModel(), query.getStorage()
                .getSerialNumber());
        try {
            // The body root model is cast, so the parsed body must be a
            // RestChangeNotificationSetting.
            RestChangeNotificationSetting requestBody = (RestChangeNotificationSetting) query.getBodyRootModel();

            // The lock is this handler object, so it serialises POST and DELETE requests only when
            // they reach this same instance. The whole check-then-create sequence stays inside it.
            synchronized (this) {
                // A request flagged as coming from the local storage API replaces any receiver
                // with the same IP and port. Other requests are rejected with 409 if a matching
                // receiver already exists.
                if (requestBody.getIsFromLocalStorageApi()) {
                    // LocalStorageApi経由の場合は既存接続を破棄する
                    deleteExistingConnection(storage, requestBody);
                } else {
                    // 既にDBに存在しないかチェック
                    checkExistingConnection(query.getStorage().getDevId(), requestBody);
                }

                // 最大出力先数チェック
                PublisherSendUtils.checkPublisherSendMaxNumber(rip.getDbCtrl(), query.getStorage().getDevId());

                // 出力先IDを発行
                publisherId = PublisherSendUtils.createPublisherId(rip.getDbCtrl());

                // 出力先への接続を作成
                MqServerInfo mqServer = new MqServerInfo(requestBody.getReceiverIp(), requestBody.getReceiverPort(),
                        requestBody.getUserId(), requestBody.getUserSecret());
                // Once publisherId is set, any later failure, including one in this call, makes
                // the catch block delete the connection for that ID.
                PublishingConnectionManager.getInstance().createConnection(publisherId, storage, mqServer);
            }

            // レスポンス作成と監視スレッド登録、状態通知
            resultResponse = createResponseObject(publisherId, requestBody);
            // Runs outside the lock: building the response, registering the monitor thread for the
            // storage and sending the status notice by serial number.
            PublisherDataAccessor publisherDataAccessor = PublisherDataAccessor.getInstance();
            publisherDataAccessor.registerMonitorThread(storage.getSerialNumber(), storage.getStorageDeviceId(),
                    storage.getModel());
            publisherDataAccessor.sendCnStatus(query.getStorage().getSerialNumber());

        } catch (Throwable t) {
            //作成したPublish先の接続解除
            if (publisherId != null) {
                // Removes only the connection for the newly issued ID; if the failure came before
                // an ID was issued, nothing is removed here.
                PublishingConnectionManager.getInstance().deleteConnection(publisherId, storage);
            }
            // Rethrows the original Throwable unchanged. The throws clause still compiles because
            // the try body can throw only RipException, RestException and unchecked types.
            throw t;
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        // 成功レスポンス返却
        return new HttpResult<>(200, resultResponse);
    }

    /**
     * RestChangeNotificationSetting作成.
     *
     * @param publisherId 出力先ID
     * @param requestBody リクエストボディ
     * @return レスポンスオブジェクト
     */
    private RestChangeNotificationSetting createResponseObject(String publisherId, RestChangeNotificationSetting requestBody) {
        // Echoes only the new ID and the request's IP and port; the user ID and secret from the
        // body are not copied into the response.
        RestChangeNotificationSetting resultResponse = new RestChangeNotificationSetting();
        resultResponse.setReceiverId(publisherId);
        resultResponse.setReceiverIp(requestBody.getReceiverIp());
        resultResponse.setReceiverPort(requestBody.getReceiverPort());
        return resultResponse;
    }

    /**
     * delete existing connection.
     *
     * @param storage ストレージ情報
     * @param requestBody リクエストボディ
     * @throws RipException
     */
    private void deleteExistingConnection(StorageInfo storage, RestChangeNotificationSetting requestBody) throws RipException {
        // DB情報取得(IPとポート番号で検索)
        List< DatabaseEntities > notificationEntitiesList = PublisherSendUtils.getPublisherSendEntityList(rip.getDbCtrl(),
                storage.getStorageDeviceId(), requestBody.getReceiverIp(), requestBody.getReceiverPort().intValue());

        // 既存要求を削除
        for (DatabaseEntities databaseEntities : notificationEntitiesList) {
            // Each result row can hold several entities. Only PublisherSendEntity ones name a
            // publisher connection to delete, and every match for the IP and port is removed. The
            // port was unboxed with intValue() for the search, so it must be non-null.
            for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                if (databaseEntity instanceof PublisherSendEntity) {
                    PublisherSendEntity publisherSendEntity = (PublisherSendEntity) databaseEntity;
                    PublishingConnectionManager.getInstance().deleteConnection(publisherSendEntity.getPublisherId(),
                            storage);
                }
            }
        }
    }

    /**
     * check existing connection.
     *
     * @param storageDeviceId ストレージデバイスID
     * @param requestBody リクエストボディ
     * @throws DbException
     * @throws RestException
     */
    private void checkExistingConnection(String storageDeviceId, RestChangeNotificationSetting requestBody) throws DbException,
            RestException {
        // Starts empty so that, when no receiver ID is given, only the IP and port search counts.
        List< DatabaseEntities > notificationEntitiesList = new ArrayList< DatabaseEntities >();
        // DB情報取得(出力先IDで検索)
        if (requestBody.getReceiverId() != null) {
            // The IP and port results are appended to the list returned here, so that list must be
            // modifiable. Example: a body with a null receiverId and a port already registered for
            // this device yields one row and 409. A receiverId matching an existing record also
            // gives 409, even with a new IP and port.
            notificationEntitiesList = PublisherSendUtils.getPublisherSendEntity(rip.getDbCtrl(), storageDeviceId,
                    requestBody.getReceiverId());
        }
        // DB情報取得(IPとポート番号で検索)
        notificationEntitiesList.addAll(PublisherSendUtils.getPublisherSendEntityList(rip.getDbCtrl(), storageDeviceId,
                requestBody.getReceiverIp(), requestBody.getReceiverPort().intValue()));
        // 登録済みであることを確認
        if (notificationEntitiesList.size() != 0) {
            // 重複エラーとする
            LogMsg msg = RipMessage.get().REST_PUBLISHER_NOTICE_ALREADY_REGISTRY();
            // 既に登録済みなら409 Conflict
            throw new RestException(409, msg);
        }
    }

    /**
     * DELETEメソッドの処理 (通知設定).
     * synchronized制御を行う.
     *  
     * @param query RESTリクエスト
     * @throws RipException
     * @return HTTPレスポンス
     */
    @Override
    public HttpResult< RestChangeNotificationSetting > handleDeleteMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodSync";
        Object[] logParam = new Object[]{"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        RestChangeNotificationSetting resultResponse = new RestChangeNotificationSetting();
        try {
            // Same lock as POST, so on this instance a delete cannot run between another request's
            // duplicate check and its connection creation.
            synchronized(this) {
                // 既存の取得
                List< DatabaseEntities > notificationEntitiesList = PublisherSendUtils.getPublisherSendEntity(rip.getDbCtrl(), query
                        .getStorage().getDevId(), query.getObjectId());

                // RESTレスポンスオブジェクトに変換
                List< RestChangeNotificationSetting > changeNotificationList = PublisherSendUtils
                        .createResponse(notificationEntitiesList);

                // Unlike the single GET, several matches are not an error. The first is returned,
                // and the loop below deletes a connection for every match.
                if (changeNotificationList.size() == 0) {
                    // 存在しない
                    LogMsg msg = RipMessage.get().REST_PUBLISHER_NOTICE_IS_NOT_EXIST();
                    throw new RestException(404, msg);
                }
                resultResponse = changeNotificationList.get(0);

                // 接続を破棄
                StorageInfo storage = new StorageInfo(query.getStorage().getDevId(), query.getStorage().getModel(), query.getStorage()
                        .getSerialNumber());
                for (RestChangeNotificationSetting restChangeNotificationSetting : changeNotificationList) {
                    PublishingConnectionManager.getInstance().deleteConnection(restChangeNotificationSetting.getReceiverId(), storage);
                }
            }

            PublisherDataAccessor publisherDataAccessor = PublisherDataAccessor.getInstance();
            // Reached only after the lock is released and only when the lookup found a record,
            // since the 404 path throws before this point.
            publisherDataAccessor.unregisterMonitorThread(query.getStorage().getSerialNumber());
        } finally {
            // 終了ログ出力
            logger.endMethod(METHOD_NAME);
        }

        // 成功レスポンス返却
        return new HttpResult<>(200, resultResponse);
    }

    @Override
    protected void registerValidationManager() {
        // Creates the manager that the constructor registers its validator on, scoped to this
        // handler's resourceType.
        validationManager = new PrivateNotificationValidationManager(resourceType);
    }
}
