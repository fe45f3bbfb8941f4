/*
 * Reads the audit-log forwarding settings through the JSON API and converts them into the REST
 * model. getAuditLogSetting opens a JsonClient, runs AuditLogGetSetting and reads the body as
 * JsonAuditLogSetting. It passes that body to convertToAuditLogSetting, which calls
 * convertToAuditLogForGet for each server entry. Client failures become RestException:
 * authentication errors are logged and mapped to 401, invocation errors reuse the client's
 * message, and a body of the wrong type becomes an unexpected-error message.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAuditLogServer;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAuditLogSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogServerInformation;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogTransferProtocol;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;

import org.apache.commons.lang3.StringUtils;

/**
 * 監査ログ転送機能設定情報取得のロジックを提供します。
 */
public class AuditLogSyslogGetLogic implements IAuditLogSyslogGetLogic {

	/**
	 * The logger is shared by all instances. It is written only in the authentication-failure
	 * branch.
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AuditLogSyslogGetLogic.class);

	/**
	 * 監査ログ転送機能設定情報を取得します。
	 *
	 * @param auth
	 *            認証情報
	 * @return 監査ログ転送機能設定情報
	 * @exception RipException
	 *                内部処理異常
	 */
	public AuditLogSetting getAuditLogSetting(Authentication auth) throws RipException {

		// This name tags the log entry written when authentication fails.
		final String METHOD_NAME = "getAuditLogSetting";

		// JsonClientクラスのコンストラクタを呼び出します。
		try (JsonClient client = new JsonClient(auth)) {
			// 監査ログ転送機能設定情報を取得するAPIを呼び出します。
			JsonBody<?> getJsonAuditLogSettingResponse = client.execute(JsonInterface.AuditLogGetSetting);
			// 監査ログ転送機能設定情報(JSON形式)
			JsonAuditLogSetting jsonAuditLogSetting = getJsonAuditLogSettingResponse
					.getBody(JsonAuditLogSetting.class);
			// 監査ログ転送機能設定情報(RIP REST形式)
			return convertToAuditLogSetting(jsonAuditLogSetting);

		} catch (JsonAuthenticationException exp) {
			// JSON API呼び出し時に、認証エラーが発生した場合
			logger.put(METHOD_NAME, exp.getMsg());
			// The login-failed message is the one sent to the REST caller. The JSON exception's
			// own message goes only to the log.
			LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
			// The 401 status tells the REST caller that authentication failed.
			throw new RestException(401, msg, exp);
		} catch (JsonInvocationException exp) {
			// JSON API呼び出し時に、アクセスエラーが発生した場合
			throw new RestException(exp.getMsg(), exp);
		} catch (ClassCastException exp) {
			// JSON API呼び出しのレスポンス(JsonAuditLogSetting型)のキャストに失敗した場合
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			// This is reached when getBody cannot cast the response to JsonAuditLogSetting.
			throw new RestException(msg, exp);
		}
	}

	/**
	 * 監査ログ転送機能設定情報を変換します。
	 * 
	 * @param jsonAuditLogSetting
	 *            監査ログ転送機能設定情報(JSON形式)
	 * @return 監査ログ転送機能設定情報
	 */
	private AuditLogSetting convertToAuditLogSetting(JsonAuditLogSetting jsonAuditLogSetting) {
		// JSON API呼び出しのレスポンスから未定義の値が返送された場合
		if (jsonAuditLogSetting == null) {
			// A null body is passed to Assert.fail() before any field is read.
			Assert.fail();
		}
		// 監査ログ転送機能設定情報
		AuditLogSetting auditLogSetting = new AuditLogSetting();

		// The constant is the receiver of equals, so a null protocol does not throw here. It falls
		// through to the final else branch.
		if (AuditLogTransferProtocol.TLS.getJsonApiExpression().equals(jsonAuditLogSetting.getTransferProtocol())) {
			auditLogSetting.setTransferProtocol(AuditLogTransferProtocol.TLS.getRestExpression());

			// The retry fields are filled only for TLS. For UDP they are left unset on the new
			// AuditLogSetting.
			if ("1".equals(jsonAuditLogSetting.getRetry())) {
				auditLogSetting.setRetries(Boolean.TRUE);

				// A blank or null interval leaves retryInterval unset. A value such as "30"
				// becomes 30. A non-numeric value makes Integer.valueOf throw
				// NumberFormatException, which none of the catch clauses above handle.
				if (StringUtils.isNotBlank(jsonAuditLogSetting.getRetryInterval())) {
					auditLogSetting.setRetryInterval(Integer.valueOf(jsonAuditLogSetting.getRetryInterval()));
				}
			} else {
				// Any value other than "1", including null, means no retries.
				auditLogSetting.setRetries(Boolean.FALSE);
			}
		} else if (AuditLogTransferProtocol.UDP.getJsonApiExpression().equals(jsonAuditLogSetting.getTransferProtocol())) {
			auditLogSetting.setTransferProtocol(AuditLogTransferProtocol.UDP.getRestExpression());
		} else {
			// This branch is reached by a protocol string that matches neither TLS nor UDP, or by
			// a null one.
			Assert.unsupported();
		}

		// The location name is copied unchanged.
		auditLogSetting.setLocationName(jsonAuditLogSetting.getLocationName());

		// Only the exact string "1" means detailed. Anything else, null included, gives FALSE.
		if ("1".equals(jsonAuditLogSetting.getDetail())) {
			auditLogSetting.setIsDetailed(Boolean.TRUE);
		} else {
			auditLogSetting.setIsDetailed(Boolean.FALSE);
		}

		// Entries whose priority is neither primary nor secondary are skipped. If two entries
		// share a priority, the later one replaces the earlier one. A priority missing from the
		// list leaves that server unset.
		for (JsonAuditLogServer syslogServer : jsonAuditLogSetting.getServers()) {
			if (AuditLogServerInformation.PRIMARY.getJsonApiExpression().equals(syslogServer.getPriority())) {

				AuditLogServer primarySyslogServer = convertToAuditLogForGet(syslogServer);

				auditLogSetting.setPrimarySyslogServer(primarySyslogServer);
			} else if (AuditLogServerInformation.SECONDARY.getJsonApiExpression().equals(syslogServer.getPriority())) {

				AuditLogServer secondarySyslogServer = convertToAuditLogForGet(syslogServer);

				auditLogSetting.setSecondarySyslogServer(secondarySyslogServer);
			}
		}

		return auditLogSetting;
	}

	/**
	 * 監査ログ転送機能のサーバ情報を変換します。
	 * 
	 * @param jsonAuditLogServer
	 *            監査ログ転送機能サーバ情報(JSON形式)
	 * @return 監査ログ転送機能サーバ情報
	 */
	private AuditLogServer convertToAuditLogForGet(JsonAuditLogServer jsonAuditLogServer) {
		// 監査ログ転送機能のサーバ情報
		AuditLogServer auditLogServer = new AuditLogServer();

		// Only the exact string "1" counts as enabled. A disabled server carries just isEnabled
		// FALSE, with its address and port left unset.
		if ("1".equals(jsonAuditLogServer.getEnable())) {
			auditLogServer.setIsEnabled(Boolean.TRUE);
			// The JSON name field becomes the REST ipAddress.
			auditLogServer.setIpAddress(jsonAuditLogServer.getName());
			// The port string is parsed as an int, so "514" becomes 514. A null or non-numeric
			// port makes Integer.valueOf throw NumberFormatException.
			auditLogServer.setPort(Integer.valueOf(jsonAuditLogServer.getPort()));
		} else {
			auditLogServer.setIsEnabled(Boolean.FALSE);
		}

		return auditLogServer;
	}

}
