/*
 * Static checks on REST request values: IP address literal shape, port range, duplicate list
 * entries, list size, integer text, presence or absence of body and query values, string length,
 * regex match and boolean text. A failing check builds a detail message, wraps it with
 * ErrorUtil.getMessage and the query context into a body or query invalid message, and throws
 * RestException with status 400. The methods share no state except two precompiled patterns, so
 * they can be called in any order. The length, pattern and boolean checks expect null to have been
 * ruled out by a mandatory check first.
 */
package com.elbelio.hscs.focus.rip.rest.base.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.validator.RegularExpression;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class ValidatorUtil {
    private static final Pattern IPV4_ADDRESS_PATTERN = Pattern.compile(
            "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}");

    /**
     * A loose IPv6 shape: optional brackets, a hex digit or colon first, at least one colon and no
     * inner brackets, so "::1" and "[fe80::1]" match. It does not check group counts or sizes.
     */
    private static final Pattern IPV6_ADDRESS_PATTERN = Pattern.compile("\\[?[0-9A-Fa-f:][^\\[\\]]*:[^\\[\\]]*\\]?");

    /**
     * バリデーション対象を作成する.<br>
     * 指定された RestQuery を保持する ValidationInfo を生成する。
     *
     * @param restQuery
     * @return ValidationInfo オブジェクト
     */
    public static ValidationInfo createValidationInfo(RestQuery restQuery) {

        // バリデーション対象の生成
        ValidationInfo validationTarget = new ValidationInfo();
        validationTarget.setRestQuery(restQuery);
        return validationTarget;
    }

    /**
      * iPアドレスの入力値について、""の場合と、
      * IPアドレスの形式で無い場合(不正なアドレスを指定した場合も含む)、例外を投げる
      * @param ipAddress
      * @param queryContext
      * @param attribute
      * @throws RestException
      */
    public static void validateIpAddress(String ipAddress, QueryContext queryContext, String attribute)
            throws RestException {
        try {
            // ipAddress must not be null, since equals is called on it. The empty string is
            // reported as a minimum-length failure of 1 rather than as a format error.
            if (ipAddress.equals("")) {
                LogMsg invalidMinMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINNUM(attribute, "", 1);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(invalidMinMsg, queryContext));
                throw new RestException(400, msg);
            } else {
                // Only IP address literals are accepted. Anything that is neither a dotted decimal
                // IPv4 address nor an IPv6 literal is rejected before getByName is called.
                if (!IPV4_ADDRESS_PATTERN.matcher(ipAddress).matches()
                        && !IPV6_ADDRESS_PATTERN.matcher(ipAddress).matches()) {
                    // Throwing UnknownHostException here sends a value of the wrong shape to the
                    // same catch block and message as an address that getByName rejects.
                    throw new UnknownHostException(ipAddress);
                }
                // The returned address is discarded; the call matters only for the
                // UnknownHostException it throws on text it cannot resolve.
                InetAddress.getByName(ipAddress);
            }
        } catch (UnknownHostException uhe) {
            // The message names both the attribute and the offending value.
            LogMsg invalidIpAddressMsg = RipMessage.get().REST_INVALID_FORMAT_IPADDRESS(attribute, ipAddress);
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(invalidIpAddressMsg, queryContext));
            throw new RestException(400, msg);
        }
    }

    /**
     * ポート番号の入力値について、範囲外の場合にBAD_REQUESTの例外を投げる
     * @param port
     * @param queryContext
     * @param attribute
     * @throws RestException
     */
    public static void validatePortRange(int port, QueryContext queryContext, String attribute) throws RestException {

        // The accepted range is 0 to 65535 inclusive. For example, -1 fails the minimum branch and
        // 65536 fails the maximum branch, while 0 and 65535 pass.
        int proxyPortMinimumNumber = 0;
        int proxyPortMaximumNumber = 65535;

        if (port < proxyPortMinimumNumber) {
            LogMsg invalidMinMsg = RipMessage.get().REST_HANDLER_INVALID_MINVALUE(attribute,
                    (long) proxyPortMinimumNumber);
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(invalidMinMsg, queryContext));
            throw new RestException(400, msg);
        } else if (port > proxyPortMaximumNumber) {
            LogMsg invalidMaxMsg = RipMessage.get().REST_HANDLER_INVALID_MAXVALUE(attribute,
                    (long) proxyPortMaximumNumber);
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(invalidMaxMsg, queryContext));
            throw new RestException(400, msg);
        }
    }

    /**
     * targetListの要素について、重複する値がある場合に例外を発生させるバリデータ
     *
     * @param attribute チェック対象であるリスト内の子要素リクエストデータのID
     *                  ユーザ向け個所でのパラメタ名表示の場合
     * @param targetList 比較対象の要素属性のリスト
     * @param queryContext クエリコンテキスト
     * @throws RestException リストとして指定された属性に同じ値が複数指定される場合に発生
     */
    public static <T> void validateSameName(String attribute, List<T> targetList, QueryContext queryContext)
            throws RestException {

        // 判定用ハッシュSet
        Set<T> checkHash = new HashSet<T>();

        // 個別の同一名称属性を判定
        for (T name : targetList) {

            // Duplicates are judged by T's equals and hashCode, and the first repeat fails. For
            // example, [a, b, a] fails on the third element, and two null elements also count as
            // duplicates. An empty list passes.
            if (checkHash.contains(name)) {
                // 同一属性が含まれているためエラー
                LogMsg sameArrayAttributeMsg = RipMessage.get().REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE(attribute);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(sameArrayAttributeMsg, queryContext));
                throw new RestException(400, msg);
            }
            checkHash.add(name);
        }
    }

    /**
     * ネームリスト等の指定された要素の数をチェックし、MAXを超えている場合には例外を発生させるバリデータ
     *
     * @param attribute 　パラメタ名
     * @param targetList  リスト
     * @param maxNum  要素上限値
     * @param queryContext クエリコンテキスト
     * @throws RestException リストとして指定された属性の要素が上限値を超える場合に発生
     */
    public static void validateMaxListSize(String attribute, List<?> targetList, int maxNum, QueryContext queryContext)
            throws RestException {

        int listSize = targetList.size();

        // The limit is inclusive: with maxNum 3, a list of 3 passes and a list of 4 fails. The
        // message reports both the actual size and the limit. targetList must not be null.
        if (listSize > maxNum) {
            LogMsg invalidNumMsg = RipMessage.get().REST_HANDLER_INVALID_OBJECT_NUMBER(attribute, listSize, maxNum);
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(invalidNumMsg, queryContext));
            throw new RestException(400, msg);
        }

    }

    public static void validateInt(String param, String paramName) throws RestException {

        try {
            // A null param passes as absent. Non-null text must parse as a decimal int, so "12"
            // and "-7" pass, while "", "1.5" and "2147483648" (above Integer.MAX_VALUE) fail.
            if (param != null) {
                Integer.parseInt(param);
            }
        } catch (NumberFormatException e) {
            // 数値ではない場合の例外ハンドリング
            LogMsg remoteErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(paramName, param);
            // Unlike the other checks, this throws the invalid-character message directly, without
            // the request-body wrapper or the query context.
            throw new RestException(400, remoteErrorMsg);
        }
    }

    public static void validateBodyMandatory(QueryContext queryContext, Object param) throws RestException {
        // Only null counts as missing; an empty string or empty collection passes.
        if (param == null) {
            LogMsg msgDetail = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(msgDetail, queryContext));
            throw new RestException(400, msg);
        }
    }

    public static void validateBodyForbidden(QueryContext queryContext, Object param) throws RestException {
        // Any non-null value, even an empty string, fails as an invalid combination.
        if (param != null) {
            LogMsg msgDetail = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(msgDetail, queryContext));
            throw new RestException(400, msg);
        }
    }

    public static void validateQueryMandatory(QueryContext queryContext, Object param) throws RestException {
        // Same rule as validateBodyMandatory, but the detail is wrapped as a query error instead
        // of a body error.
        if (param == null) {
            LogMsg msgDetail = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(msgDetail, queryContext));
            throw new RestException(400, msg);
        }
    }

    public static void validateQueryForbidden(QueryContext queryContext, Object param) throws RestException {
        // Same rule as validateBodyForbidden, but the detail is wrapped as a query error.
        if (param != null) {
            LogMsg msgDetail = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(msgDetail, queryContext));
            throw new RestException(400, msg);
        }
    }

    /**
     * 指定された値の長さが、指定された下限値より小さい場合にVALIDATOR用のRestExceptionを投げる
     *
     * paramがnullでないことは、このメソッドの前に必須系のバリデーションで確認されている想定である。
     *
     * @param queryContext
     * @param param
     * @param minLength
     * @param paramKey
     * @param displayValue
     * @throws RestException
     */
    public static void validateMinLength(QueryContext queryContext, String param, int minLength, String paramKey,
            String displayValue) throws RestException {

        if (param == null || queryContext == null) {
            Assert.fail();
        }

        // Length counts UTF-16 chars: with minLength 3, "ab" fails and "abc" passes. The message
        // shows displayValue, not param itself.
        if (param.length() < minLength) {
            LogMsg invalidNumMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINNUM(paramKey, displayValue, minLength);
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(invalidNumMsg, queryContext));
            throw new RestException(400, msg);
        }
    }

    /**
     * 指定された値の長さが、指定された上限値より大きい場合にVALIDATOR用のRestExceptionを投げる
     *
     * paramがnullでないことは、このメソッドの前に必須系のバリデーションで確認されている想定である。
     *
     * @param queryContext
     * @param param
     * @param maxLength
     * @param paramKey
     * @param displayValue
     * @throws RestException
     */
    public static void validateMaxLength(QueryContext queryContext, String param, int maxLength, String paramKey,
            String displayValue) throws RestException {

        if (param == null || queryContext == null) {
            Assert.fail();
        }

        // With maxLength 5, "abcde" passes and "abcdef" fails. A character outside the Basic
        // Multilingual Plane counts as 2 here.
        if (param.length() > maxLength) {
            LogMsg invalidNumMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXNUM(paramKey, displayValue, maxLength);
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(invalidNumMsg, queryContext));
            throw new RestException(400, msg);
        }
    }

    /**
     * 指定された値が、指定されたPatternにマッチしない場合にVALIDATOR用のRestExceptionを投げる
     *
     * paramがnullでないことは、このメソッドの前に必須系のバリデーションで確認されている想定である。
     *
     * @param queryContext
     * @param param
     * @param pattern
     * @param paramKey
     * @param displayValue
     * @throws RestException
     */
    public static void validatePattern(QueryContext queryContext, String param, Pattern pattern, String paramKey,
            String displayValue) throws RestException {

        if (param == null || queryContext == null || pattern == null) {
            Assert.fail();
        }

        // find() succeeds when any substring matches, so a whole-value check needs ^ and $ anchors
        // in the pattern. For example, an unanchored pattern "\d" accepts "a1b".
        if (!pattern.matcher(param).find()) {
            LogMsg chapMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(paramKey, displayValue);
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(chapMsg, queryContext));
            throw new RestException(400, msg);
        }
    }

    public static void validateBoolean(QueryContext queryContext, String param, String paramKey) throws RestException {

        if (param == null || queryContext == null) {
            Assert.fail();
        }

        // The value is lowercased with Locale.ENGLISH so TRUE_FALSE sees the same text whatever
        // the default locale, such as a Turkish dotted i mapping. The original text is passed as
        // the display value for the message.
        validatePattern(queryContext, param.toLowerCase(Locale.ENGLISH), RegularExpression.TRUE_FALSE, paramKey,
                param);
    }

}
