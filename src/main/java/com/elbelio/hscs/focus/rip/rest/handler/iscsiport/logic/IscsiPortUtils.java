/*
 * Stateless helpers shared by the get, register and remove logics. getRequestBody extracts the
 * typed action parameters from a query. executeRaidCfg drives a get logic: it opens a channel,
 * runs the logic's query, converts every row and closes the channel. The
 * translateRaidManagerException overloads map known SSB codes to RestException or
 * RestRetryException with HTTP status 400 or 403. The request-body overload checks its own two
 * codes first and then falls back to the general overload. Anything unmatched goes through the
 * common retryable-SSB conversion, or the original exception is returned as is.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiName;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalIscsiTarget;
import com.elbelio.hscs.focus.rip.rest.model.v1.IscsiPort;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * iSCSI ポートの外部 iSCSI 名処理の共通ユーティリティ。
 *
 */
public final class IscsiPortUtils {

    /**
     * The private constructor keeps this class from being instantiated.
     */
    private IscsiPortUtils() {
    }

    /**
     * @param query RESTクエリー
     * @return リクエストボディを REST モデルに変換した ExternalIscsiNameTemplate
     */
    @SuppressWarnings("unchecked")
    public static ExternalIscsiNameTemplate getRequestBody(RestQuery query) {
        // The body root model must be an ActionTemplateBodyModel. The cast on the parameters is
        // unchecked, so a body of another parameter type fails only where the result is used as an
        // ExternalIscsiNameTemplate.
        ActionTemplateBodyModel<ExternalIscsiNameTemplate> model
                = (ActionTemplateBodyModel<ExternalIscsiNameTemplate>) query.getBodyRootModel();
        return model.getParameters();
    }

    /**
     * @param logic 実際の処理ロジック
     * @param rip RIPコンテキスト
     * @param query RESTクエリー
     * @return 処理対象ポートに対している ExternalIscsiTargets をリソースに持った IscsiPort インスタンス
     * @throws RipException 失敗時
     */
    public static IscsiPort executeRaidCfg(IGetExternalIscsiNameLogic logic, RipManagerContext rip, RestQuery query)
            throws RipException {
        // try-with-resources closes the channel on success, after conversion, and on any
        // exception, before the catch clause runs.
        try (IChannel channel = RestUtil.openGeneralChannel(rip,
                query.getAuthentication())) {
            List<CliExternalIscsiName> resources = logic.executeRaidCfg(channel, query);
            return createIscsiPort(logic, resources, query.getObjectId());
        } catch (RaidManagerException e) {
            // Only RaidManagerException is translated, and the logic decides how. A RipException
            // thrown by conversion or channel opening propagates unchanged.
            throw logic.translateRaidManagerException(e, query);
        }
    }

    private static IscsiPort createIscsiPort(
            IGetExternalIscsiNameLogic logic,
            List<CliExternalIscsiName> resources,
            String portId) {
        // The list is presized to the row count and keeps the command's row order. Zero rows give
        // a port with an empty target list, not an error.
        List<ExternalIscsiTarget> targets = new ArrayList<>(resources.size());
        for (CliExternalIscsiName resource : resources) {
            targets.add(logic.convert(resource));
        }
        IscsiPort port = new IscsiPort();
        port.setExternalIscsiTargets(targets);
        // Locale.ENGLISH makes the upper-casing independent of the default locale. A null object
        // id would throw NullPointerException here.
        port.setPortId(portId.toUpperCase(Locale.ENGLISH));
        return port;
    }

    /**
     * @param e RAID-Managerの例外
     * @param requestBody RESTリクエストから取得したボディ
     * @return 例外変換後のエラーオブジェクト
     */
    public static RipException translateRaidManagerException(
            RaidManagerException e, ExternalIscsiNameTemplate requestBody) {
        // With no SSB code, both checks are skipped and the general overload decides.
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            if (ssbCode.isSameSsbAs("2E11", "9B01")) {
                // discovery failed
                String tcpPort = requestBody.getTcpPort() != null
                        ? requestBody.getTcpPort().toString() : "-";
                LogMsg msg = RipMessage.get()
                        .REST_EXTERNAL_ISCSI_DISCOVER_ERROR(
                                requestBody.getIscsiIpAddress(),
                                tcpPort);
                return new RestException(400, msg, e);
            }
            if (ssbCode.isSameSsbAs("2E22", "9B01")) {
                // Already registered
                LogMsg msg = RipMessage.get()
                        .REST_ISCSI_TARGET_ALREADY_REGISTERED(
                                requestBody.getIscsiIpAddress(),
                                requestBody.getIscsiName());
                return new RestException(403, msg, e);
            }
        }
        // Codes not matched above, including the case with no SSB code, fall through to the
        // general mapping.
        return translateRaidManagerException(e);
    }

    /**
     * @param e RAID-Managerの例外
     * @return 例外変換後のエラーオブジェクト
     */
    public static RipException translateRaidManagerException(
            RaidManagerException e) {
        // Each matched code pair returns at once, so the order of checks matters only if two pairs
        // could match the same code.
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            if (ssbCode.isSameSsbAs("2E10", "8404")) {
                LogMsg msg = RipMessage.get()
                        .REST_ISCSI_VIRTUAL_POR_MODE_DISABLE();
                return new RestException(400, msg, e);
            }
            if (ssbCode.isSameSsbAs("2E31", "8301")) {
                LogMsg msg = RipMessage.get().REST_NOT_ISCSI_PORT();
                return new RestException(400, msg, e);
            }
            if (ssbCode.isSameSsbAs("2E20", "8401")) {
                LogMsg msg = RipMessage.get()
                        .REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED();
                return new RestException(400, msg, e);
            }
            if (ssbCode.isSameSsbAs("2E20", "9B01")) {
                LogMsg msg = RipMessage.get().REST_ISCSI_TARGET_NOT_REGISTERED();
                return new RestException(400, msg, e);
            }
            if (ssbCode.isSameSsbAs("2E22", "9B02")) {
                LogMsg msg = RipMessage.get()
                        .REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS();
                return new RestException(403, msg, e);
            }
            if (ssbCode.isSameSsbAs("2E22", "9B03")) {
                LogMsg msg = RipMessage.get()
                        .REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS();
                return new RestException(403, msg, e);
            }
            if (ssbCode.isSameSsbAs("2E30", "8400")) {
                LogMsg msg = RipMessage.get()
                        .REST_EX_PARITY_GROUP_INVALID_PORT_ATTRIBUTE();
                return new RestException(400,
                    msg, e);
            }
            if (ssbCode.isSameSsbAs("2E10", "8000")
                    || ssbCode.isSameSsbAs("2E11", "8010")
                    || ssbCode.isSameSsbAs("2E14", "9B01")) {
                // These three code pairs reuse the RaidManager message text rather than a
                // RipMessage entry.
                return new RestRetryException(e.getMsg(), e, true);
            }
            if (ssbCode.isSameSsbAs("2EBF", "FEEC")) {
                LogMsg msg = RipMessage.get()
                        .COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
                return new RestRetryException(msg, e, true);
            }
        }
        // Reached when there is no SSB code or none of the pairs above matched.
        return translateRaidManagerExceptionDefault(e);
    }

    /**
     * ここまでに扱いきれなかった共通化された例外を扱う部分。 <br>
     *
     * @param e RAID-Managerの例外
     * @return 対象の例外か、変換後の例外
     */
    private static RipException translateRaidManagerExceptionDefault(
            RaidManagerException e) {
        // 共通リトライ例外変換
        try {
            // The helper signals a recognised common retryable SSB by throwing. The catch turns
            // that throw into a return value, so callers of this class always get an exception
            // object back and never a throw.
            RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
        } catch (RipException ripException) {
            return ripException;
        }
        // If the helper returns normally, the original RaidManagerException is returned
        // untranslated.
        return e;
    }
}
