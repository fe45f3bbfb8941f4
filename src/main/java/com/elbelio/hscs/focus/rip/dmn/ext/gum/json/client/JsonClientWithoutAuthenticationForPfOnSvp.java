/*
 * Unauthenticated client that always connects over HTTPS, on the port the factory logic gives for
 * secure access, to either the given address or one derived from the storage entity. It can reuse
 * an existing session ID. When a SystemCreateSession or SystemRemoveSession call goes through
 * execute, it attaches the Session-ID from the response or clears the stored session, so later
 * calls run on that session.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic.AbstractJsonClientLogic;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic.JsonClientLogicFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.IJsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterfaceV9;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;

/**
 * SVPに接続するクライアントクラス（認証不要）。
 * 
 * ＜解説＞<br>
 * このクラスでは、IJsonInterfaceによってリクエスト／レスポンスの型定義がされているAPIIについてアクセス可能です。<br>
 * GUM認証が必要となるAPIについては{@link JsonClientWithAuthentication}を<br>
 * インスタンス化してアクセスしてください。<br>
 * 
 */
public class JsonClientWithoutAuthenticationForPfOnSvp extends JsonClientWithoutAuthentication {

	/**
	 * コンストラクタ。
	 * 
	 * @param storageEntity
	 *            接続先SVPのストレージ情報
	 * @param targetGumIp
	 *            接続先のIPアドレス（nullの場合はストレージ情報から決定）
	 * @throws JsonInvocationException
	 *             コネクション確立に失敗
	 */
	public JsonClientWithoutAuthenticationForPfOnSvp(StorageEntity storageEntity, String targetGumIp) throws JsonInvocationException {
		// A null session ID means no session is attached until SystemCreateSession runs through
		// execute.
		this(storageEntity, targetGumIp, null);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param storageEntity
	 *            接続先SVPのストレージ情報
	 * @param targetGumIp
	 *            接続先のIPアドレス（nullの場合はストレージ情報から決定）
	 * @param sessionId
	 *            既に取得済みの共通セッションID
	 * @throws JsonInvocationException
	 *             コネクション確立に失敗
	 */
	public JsonClientWithoutAuthenticationForPfOnSvp(StorageEntity storageEntity, String targetGumIp, String sessionId) throws JsonInvocationException {
		// A connection failure throws here, before the special settings or any session ID are
		// applied.
		httpClient = connect(storageEntity, targetGumIp);
		activateSpecialSettings(storageEntity);
		if (sessionId != null) {
			setJsonConnection(sessionId);
		}
	}

	private static JsonHttpClient connect(StorageEntity storageEntity, String targetGumIp) throws JsonInvocationException {
		AbstractJsonClientLogic logic = JsonClientLogicFactory.getInstance(storageEntity, false);
		// With a null targetGumIp the address comes from the logic, for example the storage's GUM1
		// IP for single-node SVP. The port is getJsonAccessPort(true), which is 443 for every
		// logic the factory returns when the flag is false.
		String address = targetGumIp == null ? logic.getJsonAccessIpAddress(storageEntity) : targetGumIp;
		return JsonClientUtils.connect(storageEntity, true, address, logic.getJsonAccessPort(true));
	}

	@Override
	/**
	 * 認証なしでJSON側のAPIを実行します。
	 * 認証不要のAPIでもコネクション生成が必要となるAPIもあるためコネクション生成を行います。
	 */
	public <T extends JsonDataModel> JsonBody<?> execute(IJsonInterface jsonInterface, T requestBodyAttr) throws JsonInvocationRetryableException,
			JsonInvocationException {
		// The session step runs only after executeWithoutAuthentication returns, so a send or
		// check that throws leaves the stored session unchanged.
		JsonHttpResponse<JsonBody, ModelBase> httpResponse = executeWithoutAuthentication(jsonInterface, requestBodyAttr);
		// コネクション接続を生成
		generateJsonConnectionIfNeeded(jsonInterface, httpResponse);
		return httpResponse.getNormalModeledBody();
	}

	/**
	 * SystemCreateSessionのレスポンスヘッダからセッションIDを取得して使用します。
	 * 
	 * @param jsonInterface
	 * @param httpResponse
	 * @throws JsonInvocationException
	 */
	private void generateJsonConnectionIfNeeded(IJsonInterface jsonInterface, JsonHttpResponse<JsonBody, ModelBase> httpResponse)
			throws JsonInvocationException {
		// Only JsonInterfaceV9 values are inspected; other interface types and other V9 values
		// leave the session as it is.
		if (jsonInterface instanceof JsonInterfaceV9) {
			switch ((JsonInterfaceV9) jsonInterface) {
			case SystemCreateSession:
				String sessionId = httpResponse.getHeaders().get("Session-ID");
				// A SystemCreateSession response lacking the Session-ID header raises the
				// exception from JsonUtils.createException instead of continuing without a
				// session.
				if (sessionId == null) {
					throw JsonUtils.createException();
				}
				setJsonConnection(sessionId);
				break;
			case SystemRemoveSession:
				clearJsonConnection();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void close() {
		// Setting the field to null makes a repeated close do nothing.
		if (httpClient != null) {
			httpClient.close();
			httpClient = null;
		}
	}

}
