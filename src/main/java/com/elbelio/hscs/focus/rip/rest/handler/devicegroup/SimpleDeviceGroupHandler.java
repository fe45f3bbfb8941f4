/*
 * Serves a device-group resource over REST. POST on the collection and DELETE on a single instance
 * each return an asynchronous job, while GET on the collection reads groups synchronously through
 * GetDeviceGroupLogic. The constructor registers which method runs on which URI type, lets DELETE
 * carry a body, and registers SimpleDeviceGroupValidator under a key made of this handler class
 * and the resource type. Both jobs are set up with the same fixed instance type. DELETE merges the
 * object id with optional body fields and, when an LDEV id or start LDEV id is given, first
 * confirms that a matching group exists.
 */
package com.elbelio.hscs.focus.rip.rest.handler.devicegroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.CreateSimpleDeviceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeleteSimpleDeviceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.GetDeviceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.validator.SimpleDeviceGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.validator.SimpleDeviceGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SimpleDeviceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SimpleDeviceGroupQueryModel;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * デバイスグループ作成・取得・削除(単一デバイス)ハンドラ.
 *
 */
public class SimpleDeviceGroupHandler extends DefaultObjectHandler {

    /** ロジック類  */
    private GetDeviceGroupLogic logic = new GetDeviceGroupLogic();
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SimpleDeviceGroupHandler.class);

    /** デバイスへのインスタンスタイプ(リモート) */
    private static final String INSTANCE_TYPE_REMOTE = "H";

    /**
     * コンストラクタ.
     *
     * @param rip RipManagerContext
     */
    public SimpleDeviceGroupHandler(RipManagerContext rip) {
        // Binds this handler to the SimpleDeviceGroup resource definition; resourceType, rip and
        // validationManager, used below, come from the base class.
        super(RestResourceDef.Objects.SimpleDeviceGroup, rip);

        // メソッド登録
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.DELETE);
        // The collection allows only POST and GET, and the single-instance URI allows DELETE
        // alone. DELETE is also registered as a body-reading method, so its optional copy pair and
        // LDEV fields reach handleDeleteMethodAsync.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.POST, AllowMethod.GET);

        // ボディを持つメソッドを登録
        setAllowReadBodyMethod(
                new UriType(NumOfInstance.SINGLE),
                new HashSet<AllowMethod>(Arrays.asList(AllowMethod.DELETE)));

        // validator設定
        validationManager.registerValidator(
                new ValidatorTypeInfo(SimpleDeviceGroupHandler.class, resourceType),
                new SimpleDeviceGroupValidator());
    }

    /**
     * POSTメソッド 実行.
     *
     * @param query リクエストクエリ情報
     * @return ステータスコード
     * @throws RipException 実行エラー
     */
    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";

        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // The caller's authentication is passed to the job; this method only builds and sets up
        // the job and does not create the group itself.
        Authentication pAuth = query.getAuthentication();

        // ロジック:EventJob 生成
        CreateSimpleDeviceGroupJob job =
                new CreateSimpleDeviceGroupJob(resourceType, rip, pAuth, query);

        //Bodyの内容を設定
        DeviceGroup newResource = (DeviceGroup)query.getBodyRootModel();
        // デバイスへのインスタンスタイプはリモート固定
        job.setup(newResource, INSTANCE_TYPE_REMOTE);

        // The creation is left to the job wrapped in the returned AsyncHttpResult.
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    /**
     * DELETEメソッド 実行.
     *
     * @param query リクエストクエリ情報
     * @return ステータスコード
     * @throws RipException 実行エラー
     */
    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";

        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        DeviceGroup analyzedInfo;
        // The starting point holds only the device group name from the object id.
        analyzedInfo = analyzeInputInfo(query);
        Authentication pAuth = query.getAuthentication();

        //ボディ取得
        DeviceGroup newResource = (DeviceGroup)query.getBodyRootModel();
        // Without a body, only the name is used. With a body, its copy pair name and three LDEV
        // fields are copied even when they are null, overwriting nothing else.
        if(newResource != null){
            analyzedInfo.setCopyPairName(newResource.getCopyPairName());
            analyzedInfo.setLdevId(newResource.getLdevId());
            analyzedInfo.setStartLdevId(newResource.getStartLdevId());
            analyzedInfo.setEndLdevId(newResource.getEndLdevId());
        }

        //指定されたLDEV_IDまたはGMS_START_LDEV_IDに対して対象のデバイスグループに関わるかチェック
        if((analyzedInfo.getLdevId()!=null) || (analyzedInfo.getStartLdevId()!=null)){
            // try-with-resources closes the channel before the job is built, including when the
            // 404 below is thrown.
            try (IChannel session = RestUtil.openGeneralChannel(rip, pAuth)) {
                List<DeviceGroup> result = logic.getDeviceGroups(session,analyzedInfo);
                // No group came back for the name and LDEV values in analyzedInfo, so the request
                // ends with 404 and no job is created.
                if(result.isEmpty()){
                    // 該当するデバイスグループが無い場合はエラー
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
                }
            }
        }

        // ロジック:EventJob 生成
        DeleteSimpleDeviceGroupJob job =
                new DeleteSimpleDeviceGroupJob(resourceType, rip, pAuth, query);

        //対象名を設定
        // デバイスへのインスタンスタイプはリモート固定
        job.setup(analyzedInfo, INSTANCE_TYPE_REMOTE);

        // As with POST, deletion is left to the returned job; this method only prepares it.
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    /**
     * GETメソッド(Collection単位) 実行.
     *
     * @param query リクエストクエリ情報
     * @return GETメソッドレスポンス
     * @throws RipException 実行エラー
     */
    @Override
    public HttpResult<ResourceCollection<DeviceGroup>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";

        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        SimpleDeviceGroupQueryModel queryModel = (SimpleDeviceGroupQueryModel)query.getQueryModel();
        String targetDeviceGroupName = queryModel.getDeviceGroupName();
        try {
            // DDC実行
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                // target stays null when deviceGroupName is absent or empty, so getDeviceGroups
                // receives no name to look up.
                DeviceGroup target = null;
                // deviceGroupNameの指定がある場合のみデバイスグループ情報を生成
                if(targetDeviceGroupName != null && !"".equals(targetDeviceGroupName)){
                    target = new DeviceGroup();
                    target.setDeviceGroupName(targetDeviceGroupName);
                }
                // This is the same lookup that DELETE uses for its existence check, here with at
                // most a name set.
                List<DeviceGroup> result = logic.getDeviceGroups(session,target);

                // レスポンスデータ生成
                ResourceCollection<DeviceGroup> ret = new ResourceCollection<DeviceGroup>(result);

                // The outer finally logs the method end both on success and on any exception,
                // including one thrown while the channel closes.
                return new HttpResult<ResourceCollection<DeviceGroup>>(HttpURLConnection.HTTP_OK, ret);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * 入力情報解析.
     *
     * @param query リクエストクエリ情報
     * @return デバイスグループ情報
     */
    public static DeviceGroup analyzeInputInfo(RestQuery query) {
        // Only the name is taken from the object id; LDEV and copy pair fields stay unset until
        // the caller fills them. Being static, it needs no handler instance.
        DeviceGroup ret = new DeviceGroup();
        SimpleDeviceGroupObjectIdModel objectIdModel =
                (SimpleDeviceGroupObjectIdModel) query.getObjectIdModel();
        ret.setDeviceGroupName(objectIdModel.getDeviceGroupName());

        return ret;
    }

    /**
     * バリデータクラスをラップするManagerインスタンスを生成する。
     */
    @Override
    protected void registerValidationManager() {
        // Creates the manager that holds validators for resourceType. The constructor's
        // registerValidator call is made on validationManager, so this manager has to exist by
        // then.
        validationManager = new SimpleDeviceGroupValidationManager(resourceType);
    }
}
