/*
 * Base for clients that call JSON APIs without GUM authentication, over the httpClient connection
 * that each subclass opens in its constructor. Both execute forms lead into
 * executeWithoutAuthentication, which sends the request, checks the response against the interface
 * definition and returns it; the caller gets the response's normal modeled body. close releases
 * the connection.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.IJsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;

/**
 * ＜概要＞<br>
 * JSONを用いてGUMに接続するクライアントクラス(認証不要版)です。<br>
 * <br>
 * ＜解説＞<br>
 * このクラスでは、IJsonInterfaceによってリクエスト／レスポンスの型定義がされているAPIIについてアクセス可能です。<br>
 * GUM認証が必要となるAPIについては{@link JsonClientWithAuthentication}を<br>
 * インスタンス化してアクセスしてください。<br>
 * 
 */
public abstract class JsonClientWithoutAuthentication extends JsonClientBase {

	protected JsonClientWithoutAuthentication() {
	}

	@Override
	public JsonBody<?> execute(IJsonInterface jsonInterface)
			throws JsonInvocationRetryableException, JsonInvocationException {
		// Sends an empty JsonDataModel as the body; the call is virtual, so a subclass that
		// overrides the two-argument execute also handles this form.
		return execute(jsonInterface, new JsonDataModel());
	}

	@Override
	public <T extends JsonDataModel> JsonBody<?> execute(
			IJsonInterface jsonInterface, T requestBodyAttr)
			throws JsonInvocationRetryableException, JsonInvocationException {
		JsonHttpResponse<JsonBody, ModelBase> httpResponse = executeWithoutAuthentication(
				jsonInterface, requestBodyAttr);
		return httpResponse.getNormalModeledBody();
	}

	/**
	 * 認証なしにJSON側のAPIを実行します。
	 * 
	 * @param jsonInterface
	 * @param requestBodyAttr
	 * @return HTTPレスポンス
	 * @throws JsonInvocationRetryableException
	 * @throws JsonInvocationException
	 */
	protected <T extends JsonDataModel> JsonHttpResponse<JsonBody, ModelBase>
			executeWithoutAuthentication(IJsonInterface jsonInterface,
					T requestBodyAttr) throws JsonInvocationRetryableException,
					JsonInvocationException {
		JsonHttpResponse<JsonBody, ModelBase> httpResponse = null;
		try {
			// Send and check share one try, so a RipHttpException from either is rethrown as the
			// exception JsonUtils.translateException returns, and no response is returned in that
			// case.
			httpResponse = sendRequest(jsonInterface, requestBodyAttr,
					httpClient);
			JsonUtils.checkResponse(httpResponse, jsonInterface);
		} catch (RipHttpException e) {
			throw JsonUtils.translateException(e);
		}
		return httpResponse;
	}

	@Override
	protected String getContextPath(IJsonInterface jsonInterface) {
		// Requests from this client use the interface's no-authentication context path.
		return jsonInterface.getNoAuthenticationContextPath();
	}

	@Override
	public void close() throws JsonInvocationException {
		// Does nothing when no connection was opened.
		if (httpClient != null) {
			httpClient.close();
		}
	}
}
