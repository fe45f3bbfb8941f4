/*
 * Validates the query parameters of host WWN GET requests. validateGET skips requests addressed by
 * a path parameter. When the storage supports the Salamander proxy and a non-empty
 * hostGroupNumberList is given, it checks only that list's combination. Otherwise it requires a
 * port ID with exactly one of host group number or name, using checkQueryHGNumberAndHGName. That
 * method returns a message instead of throwing, so validateGET wraps it in
 * REST_REQ_QUERY_INVALID_WITH_DETAIL and raises HTTP 400, while the list path throws through
 * throwQueryInvalidException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator.HostGroupNameValidator;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator.HostGroupNameValidatorSelector;
import com.elbelio.hscs.focus.rip.rest.query.v1.HbawwnQueryModel;

import java.net.HttpURLConnection;

import org.apache.commons.lang3.ArrayUtils;

/**
 * HostWWNに対する共通チェック処理
 */
public class HbaWwnValidatorUtil {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaWwnValidatorUtil.class);

    /**
     * HostWWNのGETに対するバリデーションを行います。<br>
     * <br>
     * <ROL>
     * <li>パスパラメータを指定している場合はチェックを行いません。
     * <li>Salamander proxyがサポートされていて、hostGroupNumberListが指定されている場合は、
     * hostGroupNumberListとの組み合わせのみチェックします。
     * <li>上記の条件以外の場合、ポートIDとともにhostGroupNameまたはhostGroupNumberのいずれかを指定する必要があります。<br>
     * </ROL>
     * <br>
     * @param info
     *            バリデーション情報
     * @throws RipException
     *             バリデーションエラー
     */
    protected static void validateGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateGET";

        // This may be null, and then neither the list check nor the port/group check runs, so the
        // request passes.
        HbawwnQueryModel wwnQuery = (HbawwnQueryModel) info.getRestQuery().getQueryModel();

        // パスパラメータをチェック
        if (info.getRestQuery().getObjectIdModel() != null) {
            return;
        }

        // Proxy support is tested first, and an empty or null hostGroupNumberList falls through to
        // the ordinary port/group rules below.
        if ((SalamanderHttpClient.isSupportSalamanderProxy(info.getRestQuery().getStorage().getModel()))
                && wwnQuery != null && !ArrayUtils.isEmpty(wwnQuery.getHostGroupNumberList())) {
            validateHostGroupNumberListCombination(info.getRestQuery());
            // Returning here stops the ordinary rules from running, since they would demand a host
            // group number or name, which the list check rejects.
            return;
        }

        if (wwnQuery != null) {
            String portId = wwnQuery.getPortId();
            Integer hostGroupNumber = wwnQuery.getHostGroupNumber();
            String hostGroupName = wwnQuery.getHostGroupName();

            // The "HOST GROUP" argument selects which HostGroupNameValidator judges the name's
            // length and characters.
            LogMsg wwnErrorMsg = checkQueryHGNumberAndHGName(portId, hostGroupNumber, hostGroupName, "HOST GROUP");

            if (wwnErrorMsg != null) {
                LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(wwnErrorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
        }
    }

    /**
     * HGNumberとHGNameを一緒に判断するメソッド
     *
     * @param portId
     *            ポートID
     * @param hostGroupNumber
     *            ホストグループNumber
     * @param hostGroupName
     *            ホストグループName
     * @param hostGroupType
     *            ホストグループのType
     * @return ValidateErrorMsg ホストグループNumberとホストグループネーム一緒に有るバリエーションのメッセージ
     */
    public static LogMsg checkQueryHGNumberAndHGName(String portId, Integer hostGroupNumber, String hostGroupName,
            String hostGroupType) {

        // hostGroupIDとポートIDはセットで利用しないと、ホストグループを特定しない。
        if (portId == null || (hostGroupNumber == null && hostGroupName == null)) {
            // A missing port ID yields this message even when a number or a name is set.
            return RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
        }

        // ホストグループ名がNullでない場合は、nameの妥当性をチェックする。
        if (hostGroupName != null) {

            if (hostGroupNumber != null) {
                // A number and a name together are rejected before the name is inspected, so an
                // over-long name paired with a number reports the combination error.
                return RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            }

            HostGroupNameValidator hostGroupNameValidator =
                    HostGroupNameValidatorSelector.getHostGroupNameValidator(hostGroupType);

            // The length is tested before the characters, so a name that is both too long and has
            // bad characters reports the length limit of the selected validator.
            if (!hostGroupNameValidator.isValidLength(hostGroupName)) {
                return RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXNUM(
                        "hostGroupName", hostGroupName, hostGroupNameValidator.getMaxLength());
            }

            if (!hostGroupNameValidator.isValidStringPattern(hostGroupName)) {
                return RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_CHARACTER("hostGroupName", hostGroupName);
            }
        }
        // Null means the query is valid. For example, portId set, number 3 and name null reaches
        // here, with no range check on the number.
        return null;
    }

    /**
     * hostGroupNumberList指定時に、ポートIDが指定されていて、
     * hostGroupNameとhostGroupNumberが指定されていない事を確認します。<br>
     *
     * @param query
     *            リクエストクエリ
     * @throws RestException
     *             組み合わせが不正な場合
     */
    private static void validateHostGroupNumberListCombination(RestQuery query) throws RestException {

        HbawwnQueryModel wwnQuery = (HbawwnQueryModel) query.getQueryModel();

        // throwQueryInvalidException always throws, so the combination check below runs only when
        // a port ID is present.
        if (wwnQuery.getPortId() == null) {
            throwQueryInvalidException(RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED(),
                    query.getContext());
        }

        // With a list given, setting hostGroupName or hostGroupNumber as well is rejected, for
        // example a list plus hostGroupNumber 3.
        if (wwnQuery.getHostGroupName() != null || wwnQuery.getHostGroupNumber() != null) {
            throwQueryInvalidException(RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION(), query.getContext());
        }

    }

    /**
     * Exceptionをレスポンスします。
     *
     * @param msg
     *            ログメッセージ
     * @param context
     *            クエリーコンテキスト
     * @throws RestException
     *             常にスローします
     */
    private static void throwQueryInvalidException(LogMsg msg, QueryContext context) throws RestException {
        // This wraps the detail in REST_REQ_QUERY_INVALID_WITH_DETAIL with the request context,
        // the same outer message validateGET uses, and throws without calling logger.put.
        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST,
                RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(msg, context)));
    }
}
