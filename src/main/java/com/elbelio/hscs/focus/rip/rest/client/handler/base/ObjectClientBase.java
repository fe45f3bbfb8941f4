/*
 * Sends one REST request to a storage and maps the reply onto a model class. Each public operation
 * picks a retry default if none is set, stores the object id and query parameters in instance
 * fields, then calls sendRequest. sendRequest chooses host and port from the target platform and
 * storage architecture, sets credentials, gets the URL from the overridable createUrl, connects
 * and retries on 503. A 200 reply is parsed into bodyModelClass, singly or as a collection; any
 * other status becomes a RestCipherProxyException carrying the parsed RestError. Per-call values
 * live in fields, so concurrent calls on one instance overwrite each other.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.TargetPlatformRestUtils;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.util.Map;

/**
 * <p>REST(通信基盤）クライアント共通部品
 * 個別UCのクライアントでこのクラスを継承して処理を実装したい場合、ラップするためのクラスです。
 * 何らかのエラーが発生して例外を返した場合は、RestCipherProxyExceptionが戻るので、レスポンスコードを確認し個別にエラーハンドリングしてください。
 * 使い方
 * 1．getSingle/getCollection/post/put/deleteメソッドのいずれかで要求を発行
 * 2. レスポンスは返却型のbodyModelクラスへ変換します。
 * 3．呼び出し先UCでエラー発生した場合、RestCipherProxyExceptionが戻るので個別にエラーハンドリングします。
 */
public class ObjectClientBase<T extends ModelBase> extends ClientFunctionBase{
    // ロガー設定
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ObjectClientBase.class);
    
    /** ObjectIdModel */
    protected ObjectIdModelBase objectIdModel = null;

    /** 戻り値となるモデルクラス */
    private Class<T> bodyModelClass = null;

    /** クエリーパラメータ */
    private Map<String, String> queryParam = null;

    /** リソースタイプ名 */
    private String resourceType = null;
    /** リトライするかどうか*/
    private Boolean isRetry = null;
    
    /** リトライ回数 */
    private int retryCount;
    /** リトライインターバル */
    private long retryInterval;
 
    /**
     * コンストラクタ
     * @param resourceType リソースタイプ
     * @param bodyModelClass 取得対象モデルクラス
     */
    protected ObjectClientBase(String resourceType, Class<T> bodyModelClass) {
        // resourceType is used in the default objects URL and in the entry log; bodyModelClass is
        // the type that 200 replies are parsed into.
        this.resourceType = resourceType;
        this.bodyModelClass = bodyModelClass;
        
        //設定情報取得
        this.retryCount = RestConfigHolder.getConfig().getRestEnv().getRestConnectionRetryCount();
        this.retryInterval = RestConfigHolder.getConfig().getRestEnv().getRestConnectionRetryInterval();
        
    }

    /**
     * リトライ要否を設定
     * @param isRetry true : リトライする　false : リトライしない
     */
    public void setRetry(Boolean isRetry) {
        // Null lets the next operation choose: getSingle and getCollection set TRUE, while post,
        // put and delete set FALSE. That choice is stored here and sticks, so after a getSingle, a
        // later post on the same instance also retries on 503.
        this.isRetry = isRetry;
    }
    
    /**
     * リトライパラメータ設定
     * @param retryCount リトライカウント
     * @param retryInterval リトライインターバル
     */
    public void setRetryParameter(int retryCount, long retryInterval){
        // retryCount is the number of extra attempts after a first 503, and retryInterval is the
        // sleep in milliseconds before each one; a retryCount of 0 means no retry even when
        // isRetry is TRUE.
        this.retryCount = retryCount;
        this.retryInterval = retryInterval;
    }
 
    /**
     * 単数のリソースを取得する
     * @param auth ストレージ認証情報
     * @param objectIdModel 取得対象のリソースを特定するオブジェクトID
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの(単数)
     * @throws RipException Rip共通例外
     */
    public T getSingle(Authentication auth,ObjectIdModelBase objectIdModel)throws RipException{
        // Passes user id and password as two credentials, which sendRequest turns into the
        // two-argument setAuthorization call.
        return getSingle(auth.getStorage(), objectIdModel,auth.getUserId(),auth.getUserPassword());
    }
    /**
     * 単数のリソースを取得する
     * @param storage 対象のストレージの接続情報
     * @param objectIdModel 取得対象のリソースを特定するオブジェクトID
     * @param authentication リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの(単数)
     * @throws RipException IT管理基盤共通例外
     */
    public T getSingle(StorageEntity storage,ObjectIdModelBase objectIdModel,String... authentication)throws RipException{
        return getSingle(storage, TargetPlatformRestUtils.getDefaultTargetPlatformRest(storage), objectIdModel, null, authentication);
    }
    
    /**
     * 単数のリソースを取得する
     * @param storage 対象のストレージの接続情報
     * @param targetPlatformRest REST API 接続先種別
     * @param objectIdModel 取得対象のリソースを特定するオブジェクトID
     * @param queryParam クエリーパラメータ
     * @param authentication リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの，単数のリソースを取得する
     * @throws RipException IT管理基盤共通例外
     */
    public T getSingle(StorageEntity storage, TargetPlatformRest targetPlatformRest, ObjectIdModelBase objectIdModel, Map<String, String> queryParam, String... authentication) throws RipException{
        // Only fills an unset flag, so an explicit setRetry(false) still turns off retrying for
        // this read.
        if(isRetry == null){
            isRetry = Boolean.TRUE;
        }
        return sendSingleRequest(storage, targetPlatformRest, AllowMethod.GET, objectIdModel, queryParam, authentication);
    }
    
    /**
     * 複数のリソースを取得する
     * @param auth ストレージ認証情報(単数)
     * @param queryParam クエリーパラメータ
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの(複数)
     * @throws RipException IT管理基盤共通例外
     */
    public ResourceCollection<T> getCollection(Authentication auth, Map<String, String> queryParam) throws RipException{
        return getCollection(auth.getStorage(), queryParam, auth.getUserId(),auth.getUserPassword());
    }
    /**
     * 複数のリソースを取得する
     * @param storage 対象のストレージの接続情報
     * @param queryParam クエリーパラメータ
     * @param authentication リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの(複数)
     * @throws RipException IT管理基盤共通例外
     */
    public ResourceCollection<T> getCollection(StorageEntity storage, Map<String, String> queryParam, String... authentication) throws RipException{
        return getCollection(storage, TargetPlatformRestUtils.getDefaultTargetPlatformRest(storage), queryParam, authentication);
    }

    /**
     * 複数のリソースを取得する
     * @param storage 対象のストレージの接続情報
     * @param targetPlatformRest REST API 接続先種別
     * @param queryParam クエリーパラメータ
     * @param authentication リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの,複数のリソースを取得する
     * @throws RipException IT管理基盤共通例外
     */
    public ResourceCollection<T> getCollection(StorageEntity storage, TargetPlatformRest targetPlatformRest, Map<String, String> queryParam, String... authentication) throws RipException{
        if(isRetry == null){
            isRetry = Boolean.TRUE;
        }
        // Clears any object id left by an earlier call so createUrl builds a URL without one, and
        // stores queryParam where sendRequest and the log read it.
        objectIdModel = null;
        this.queryParam = queryParam;
        RipHttpResponse message = sendRequest(storage, targetPlatformRest, AllowMethod.GET, authentication);
        // Only 200 counts as success; any other status, including a 503 left after all retries, is
        // parsed as a RestError and thrown.
        if (message.getStatusCode() == 200) {
            return collectionResponseAnalizer(message, bodyModelClass);
        }
        //エラー発生時
        RestError restError = errorResponseAnalizer(message);
        throw new RestCipherProxyException(message.getStatusCode(), restError);
    }

    /**
     * 単数のリソースを作成する
     * @param storage 対象のストレージの接続情報
     * @param authentication リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの(単数))
     * @throws RipException IT管理基盤共通例外
     */
    public T post(StorageEntity storage, String... authentication) throws RipException{
        if(isRetry == null){
            // Writes default to no retry, so a 503 reply is returned at once and thrown as an
            // error.
            isRetry = Boolean.FALSE;
        }
        // No object id and no query parameters, so createUrl gets a null id and values left in the
        // fields by earlier calls are cleared.
        return sendSingleRequest(storage, TargetPlatformRestUtils.getDefaultTargetPlatformRest(storage), AllowMethod.POST, null, null, authentication);
    }

    /**
     * 単数のリソースを削除する
     * @param storage 対象のストレージの接続情報
     * @param objectId 削除対象のリソースを特定するオブジェクトID
     * @param authentication　リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの(単数))
     * @throws RipException IT管理基盤共通例外
     */
    public T delete(StorageEntity storage, ObjectIdModelBase objectId,String... authentication) throws RipException{
        if(isRetry == null){
            isRetry = Boolean.FALSE;
        }
        return sendSingleRequest(storage, TargetPlatformRestUtils.getDefaultTargetPlatformRest(storage), AllowMethod.DELETE, objectId, null, authentication);
    }

    /**
     * 単数のリソースを更新する
     * @param storage 対象のストレージの接続情報
     * @param objectId 更新対象のリソースを特定するオブジェクトID
     * @param targetPlatformRest REST API 接続先種別
     * @param authentication リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの(単数)
     * @throws RipException IT管理基盤共通例外
     */
    public T put(StorageEntity storage, ObjectIdModelBase objectId, TargetPlatformRest targetPlatformRest, String... authentication) throws RipException{
        if(isRetry == null){
            isRetry = Boolean.FALSE;
        }
        // Unlike post and delete, put lets the caller pick the platform and falls back to the
        // storage default only when it is null.
        if(targetPlatformRest == null){
            targetPlatformRest = TargetPlatformRestUtils.getDefaultTargetPlatformRest(storage);
        }
        // queryParam here is the field, not an argument: it holds what the previous call on this
        // instance stored (null at first and after post or delete), and sendSingleRequest assigns
        // it back unchanged.
        return sendSingleRequest(storage, targetPlatformRest, AllowMethod.PUT, objectId, queryParam, authentication);
    }
   
    /**
     * 単数のリソースを送信する
     * @param storage 対象のストレージの接続情報
     * @param targetPlatformRest REST API 接続先種別
     * @param method メソッド
     * @param objectIdModel 対象のリソースを特定するオブジェクトID
     * @param queryParam クエリーパラメータ
     * @param authentication リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容を各UCで定義したモデルにマッピングしたもの(単数))
     * @throws RipException IT管理基盤共通例外
     */
    private T sendSingleRequest(StorageEntity storage, TargetPlatformRest targetPlatformRest, AllowMethod method, ObjectIdModelBase objectIdModel, Map<String, String> queryParam, String... authentication) throws RipException{
        // Stored in fields before sending because sendRequest logs them and createUrl and the
        // query step read the fields, not parameters.
        this.objectIdModel = objectIdModel;
        this.queryParam =queryParam;
        RipHttpResponse message = sendRequest(storage, targetPlatformRest, method, authentication);
        if (message.getStatusCode() == 200) {
            // A 200 reply with an empty body returns null instead of being parsed, so callers must
            // allow a null result.
            if (message.getBody().isEmpty()) {
                return null;
            } else {
                return singleResponseAnalizer(message, bodyModelClass);
            }
        }
        //エラー発生時
        RestError restError = errorResponseAnalizer(message);
        throw new RestCipherProxyException(message.getStatusCode(), restError);
    }

    /**
     * リソースを送信する
     * @param storage 対象のストレージの接続情報
     * @param targetPlatformRest REST API 接続先種別
     * @param method メソッド
     * @param authentication リソースロック時に使用するユーザID、パスワード
     * @return REST（基盤）からのレスポンス内容
     * @throws RipException IT管理基盤共通例外
     */
    private RipHttpResponse sendRequest(StorageEntity storage, TargetPlatformRest targetPlatformRest, AllowMethod method, String... authentication) throws RipException{
        // 本メソッド名
        final String METHOD_NAME = "sendRequest";
        String ipAddress = null;
        Integer port = null;
        // Host choice by case: GUM goes to the target GUM address when isPfOnMAppForSvpLess holds,
        // else to the SVP IP, with no port. REMOTE uses the storage's REST IP and port. Otherwise
        // a storage for which isSvpLessUsesSVP is false uses the SVP IP, adding the MApp web
        // server HTTPS port only for HM800 series. All remaining storages use the cooperating SVP
        // IP and port.
        if (TargetPlatformRest.GUM == targetPlatformRest) {
            if (ArchitectureAnalyzer.getInstance().isPfOnMAppForSvpLess(storage)) {
                ipAddress = StorageUtil.getTargetGumIpAddress(storage);
            } else {
                ipAddress = storage.getSvpIp();
            }
        } else if (TargetPlatformRest.REMOTE == targetPlatformRest) {
            ipAddress = storage.getRestIp();
            port = storage.getRestPort();
        } else if (!ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
            ipAddress = storage.getSvpIp();
            if (storage.getModel().getSeries() == StorageSeries.HM800) {
                port = storage.getMappWebServerHttpsPort();
            }
        } else {
            ipAddress = storage.getCooperatingSvpIp();
            port = storage.getCooperatingMappWebServerHttpsPort();
            // With a single credential on the cooperating SVP path, the target CTL is sent in the
            // AuthorizationTarget header; this header is added before the credential count is
            // checked below.
            if ((authentication != null) && (authentication.length == 1)) {
                // 認証情報のうち、第1引数はある意味ダミー値の場合となる。
                // 意味のある値（ターゲットCTL）にセット。
                addHeader(CustomHttpHeader.AuthorizationTarget.field(), storage.getTargetCtl());
            }
        }
        // Logs objectIdModel and queryParam from the fields, so callers must set them before this
        // call.
        logger.beginMethod(METHOD_NAME, ipAddress, port, resourceType, objectIdModel, queryParam);
        // 互換性設定のある場合にはスイッチをかける。
        judgeTarget(targetPlatformRest, storage);
        setHostInfo(ipAddress, port);
        // Credentials must be one value or two. Null, an empty varargs call such as
        // getSingle(storage, id) with nothing after, or three or more values fail the assertion
        // before any connection is made.
        if (authentication == null) {
            throw Assert.fail();
        } else if (authentication.length == 1) {
            setAuthorization(authentication[0]);
        } else if (authentication.length == 2) {
            setAuthorization(authentication[0], authentication[1]);
        } else {
            throw Assert.fail();
        }
        // Runs after setHostInfo because createUrl reads the host back through getHostInfo.
        createUrl(storage, method);
        //クエリーパラメータの追加
        if(queryParam != null){
            setQueryParam(queryParam);
        }
        RipHttpResponse message = connection();
        // With retry off, the first reply is returned whatever its status.
        if(Boolean.FALSE.equals(isRetry)){
            return message;
        } else if(message.getStatusCode()== 503) {
            //リトライ実行
            for(int i=0;i<retryCount;i++){
                try {
                    // Retries only on 503: each round sleeps retryInterval ms then reconnects, so
                    // retryCount 3 and interval 1000 give up to 4 connections and about 3 seconds
                    // of waiting.
                    Thread.sleep(retryInterval);
                } catch (InterruptedException ex) {
                    //サーバービジーエラー
                    LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
                    // An interrupted sleep ends retrying at once with a 503 RestException carrying
                    // the server-busy message, instead of returning the last reply.
                    throw new RestException(503,msg,ex);
                }
                message = connection();
                // The first non-503 reply, success or error, ends the loop and goes back to the
                // caller for status handling.
                if(message.getStatusCode() != 503){
                    return message;
                }
            }
        } else{
            return message;
        }
        //リトライに失敗しても最終レスポンスを返す
        return message;
    }
    
    /**
     * URL を生成して設定する。
     * サブクラス側でオーバーライドしてURLを変更します。
     * @throws RipException IT管理基盤共通例外
     */
    protected void createUrl(StorageEntity storage, AllowMethod method) throws RipException{
        String objectId = null;
        if(objectIdModel != null){
            // FwUtil.createObjectId turns the id model into the id string; with no model the id
            // stays null, as for getCollection and post.
            objectId = FwUtil.createObjectId(objectIdModel);
        }
        // The default URL combines host, version v1, the storage's device id, resourceType and the
        // optional id; subclasses override this method to change the path.
        String url = CreateUrlUtils.createObjectsUrl(getHostInfo(), "v1", storage.getDevId(), resourceType, objectId);
        setUrlInfo(method, url);
    }
}
