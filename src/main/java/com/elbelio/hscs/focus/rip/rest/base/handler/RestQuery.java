/*
 * Holds the state of one REST request as it moves through the handlers: the parsed request data,
 * the target storage, the authentication, the session token and scratch domain data. Most model
 * accessors forward to the RequestData, so setRequestData must be called before any of them, or
 * they throw NullPointerException. The token and storage feed the session counting in
 * RequestHandlerUtil. toString either hides the second authorization header element or prints only
 * a masked raw body, depending on product type.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.base.RequestTemporaryDmnData;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.handler.JobQueryData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.HeaderModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;

import java.util.Locale;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * RESTリクエストの情報を保持するデータクラス
 */
public class RestQuery {

    /**
     * Taken from the global REST configuration when the query is constructed; setRestEnv can
     * replace it per request.
     */
    private RestEnv restEnv = RestConfigHolder.getConfig().getRestEnv();

    private RequestData requestData;

    private StorageEntity storage;

    private Integer virtualSerialNumber;

    /**
     * Each query starts with its own new instance, so values from one request are not visible to
     * another unless setTempDmnData shares an instance.
     */
    private RequestTemporaryDmnData tempDmnData = new RequestTemporaryDmnData();

    /**
     * リクエストした人の認証情報を示します。
     */
    private RestAuthentication restAuthentication;

    /**
     * Parts of the authorization header; toString masks the second element.
     */
    private String[] authHeaderElements = null;
    /** このリクエストで使用しているセッション. */
    private String token = null;

    public RestEnv getRestEnv() {
        return restEnv;
    }

    public void setRestEnv(RestEnv restEnv) {
        this.restEnv = restEnv;
    }

    public RequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestData requestData) {
        this.requestData = requestData;
    }

    public String getObjectId() {
        // Forwards to requestData, like the other model accessors.
        return this.requestData.getObjectId();
    }

    public void setObjectId(String objectId) {
        this.requestData.setObjectId(objectId);
    }

    public QueryContext getContext() {
        return this.requestData.getContext();
    }

    public JobQueryData getJobQueryData() {
        return this.requestData.getJobQueryData();
    }

    /**
     * リクエストで使用するロケールを返す。（複数ロケールの場合は先頭のロケールを返す）
     *
     * 可能ロケールリストを取得するには getContext().getLocale() を使うこと。
     *
     * @return ロケール
     */
    public Locale getLocale() {
        // Matches the request against the configured supported locales and takes the first result.
        return this.requestData.getContext().getLocale(
                RestConfigHolder.getConfig().getSupportLocales())
                    .get(0);
    }

    /**
     * HeaderModelを取得します。
     * @param <T> モデルクラスの型
     * @return HeaderModel
     */
    public <T extends HeaderModelBase> T getHeaderModel() {
        return this.requestData.getHeaderModel();
    }

    public <T extends HeaderModelBase> void setRestHeader(T header) {
        this.requestData.setHeaderModel(header);
    }

    /**
     * リクエストbody部情報を取得します。<br>
     * 入力されたリクエストbody部がJSONデータの場合は、JSONデータを格納したBodyRootModelのインスタンスを返却します。
     *
     * @param <T> モデルクラスの型
     * @return BodyRootModel
     */
    public <T extends BodyRootModelBase> T getBodyRootModel() {
        return this.requestData.getBodyRootModel();
    }

    /**
     * リクエストbody部からテンプレート情報を取得します。<br>
     * body部のActionTemplateBodyModelが持つパラメータを返却する。
     *
     * @param <T> モデルクラスの型
     * @return TemplateBodyModelBase
     */
    public <T extends TemplateBodyModelBase> T getTemplate() {
        // Unchecked cast: the body root must be an ActionTemplateBodyModel, otherwise
        // ClassCastException; the requested type T is not checked until the caller uses the
        // result.
        return (T) ((ActionTemplateBodyModel) this.requestData.getBodyRootModel()).getParameters();
    }

    public <T extends BodyRootModelBase> void setBodyRootModel(T request) {
        this.requestData.setBodyRootModel(request);
    }

    /**
     * リクエストクエリー情報を取得します。入力されたリクエストクエリー情報を格納したQueryModelBaseを返却する。
     *
     * @param <T> モデルクラスの型
     * @return リクエストクエリー情報
     */
    public <T extends QueryModelBase> T getQueryModel() {
        return this.requestData.getQueryModel();
    }

    public <T extends QueryModelBase> void setQueryModel(T request) {
        this.requestData.setQueryModel(request);
    }

    /**
     * リクエストURI部のパラメータを取得します。<br>
     *
     * @param <T> モデルクラスの型
     * @return ObjectIdModelBaseクラス
     */
    public <T extends ObjectIdModelBase> T getObjectIdModel() {
        return this.requestData.getObjectIdModel();
    }

    public <T extends ObjectIdModelBase> void setObjectIdModel(T objectIdModel) {
        this.requestData.setObjectIdModel(objectIdModel);
    }


    /**
     * @return virtualSerialNumber
     */
    public Integer getVirtualSerialNumber() {
        return this.virtualSerialNumber;
    }

    /**
     * @param virtualSerialNumber セットする virtualSerialNumber
     */
    public void setVirtualSerialNumber(Integer virtualSerialNumber) {
        this.virtualSerialNumber = virtualSerialNumber;
    }

    /**
     * @return storage
     */
    public StorageEntity getStorage() {
        return this.storage;
    }

    /**
     * @param storage セットする storage
     */
    public void setStorage(StorageEntity storage) {
        this.storage = storage;
    }

    /**
     * @return auth
     */
    public Authentication getAuthentication() {
        // Returns null when no REST authentication was set, instead of throwing, so callers must
        // handle an unauthenticated query.
        if (this.restAuthentication == null) {
            return null;
        }

        return this.restAuthentication.getAuth();
    }

    public RestAuthentication getRestAuthentication() {
        return this.restAuthentication;
    }

    public void setRestAuthentication(RestAuthentication restAuthentication) {
        this.restAuthentication = restAuthentication;
    }

    public String[] getAuthHeaderElements() {
        return authHeaderElements;
    }

    public void setAuthHeaderElements(String[] authHeaderElements) {
        this.authHeaderElements = authHeaderElements;
    }

    /**
     * @return token
     */
    public String getToken() {
        return this.token;
    }

    /**
     * @param token セットする token
     */
    public void setToken(String token) {
        // The token is the key for the per-request session counts, so changing it between
        // increment and decrement leaves a count open.
        this.token = token;
    }


    public RequestTemporaryDmnData getTempDmnData() {
        return tempDmnData;
    }

    public void setTempDmnData(RequestTemporaryDmnData tempDmnData) {
        this.tempDmnData = tempDmnData;
    }

    @Override
    public String toString() {
        // Outside the PLATFORM_REST_GUM product, all fields are printed with only the
        // authorization secret hidden; for that product only the masked raw body is printed.
        if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.PLATFORM_REST_GUM) {

            String source = StringUtil.toString(this);

            // 認証ヘッダーの2番目の要素を伏せ字にする
            if (authHeaderElements != null && authHeaderElements.length != 1 && 2 <= authHeaderElements.length) {
                String oldStr = "authHeaderElements={" + authHeaderElements[0] + "," + authHeaderElements[1] + "}";
                String newStr = "authHeaderElements={" + authHeaderElements[0] + ",****}";
                source = source.replace(oldStr, newStr);
            }

            return source;
        }


        // Uses the masked raw body from requestData, so requestData must be set here too.
        return new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE)
            .append("rawBody", this.requestData.getMaskedRawBody()).toString();
    }

}
