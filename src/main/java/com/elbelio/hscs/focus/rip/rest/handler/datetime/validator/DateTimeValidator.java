/*
 * Validates the body of a DateTime PUT request; for any other HTTP method, validate returns
 * without checking anything. The bound DateTime model is checked first for NTP rules: at most five
 * server names, at least one non-empty name when NTP is enabled, and no server names, local-time
 * value or sync-now value when it is disabled. The systemTime value is then read from the raw JSON
 * body, matched against a pattern, and finally parsed strictly in GMT so that impossible dates are
 * rejected. Each rule failure throws a RestException with status 400, while JSON read errors
 * become an unexpected-error RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.datetime.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.DateTime;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * DateTimeリソースバリデータクラス
 */
public class DateTimeValidator implements IRestValidator {

    /** 共通チェック対象メソッド定義 */
    private static final String HTTP_METHOD_PUT = "PUT";

    /** システム時刻変換用SimpleDateFormat */
    private static final ThreadLocal<SimpleDateFormat> sdfSystemTime = new ThreadLocal<SimpleDateFormat>() {
        // Each thread gets its own formatter on its first get(), and validate sets the time zone
        // and strictness on it before each parse.
        @Override
        protected SimpleDateFormat initialValue() {
            // SimpleDateFormatはスレッドセーフであることが保証されていないため、スレッド共通では使用していない
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        }
    };

    /** {@inheritDoc} */
    @Override
    public void validate(ValidationInfo info) throws RipException {
        RestQuery requestQuery = info.getRestQuery();

        // PUTのとき
        if ((HTTP_METHOD_PUT).equalsIgnoreCase(requestQuery.getContext().getHttpMethod())) {
            DateTime inputDateTime = (DateTime) requestQuery.getBodyRootModel();
            String[] ntpServerNames = inputDateTime.getNtpServerNames();

            // NTPサーバ名指定の有効性確認
            if (ntpServerNames != null && ntpServerNames.length > 5) {
                LogMsg innerMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("ntpServerNames");
                LogMsg msg =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // Each branch tests only presence or content, so a body that passes either branch
            // still goes on to the systemTime checks below.
            if (inputDateTime.getIsNtpEnabled()) {
                //NTP指定のとき NTPサーバ名の指定が必須
                if (ntpServerNames == null) {
                    LogMsg innerMsg =
                            RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("ntpServerNames");
                    LogMsg msg =
                            RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                // NTPサーバ名に何もないときエラー
                boolean inputFlg = false;
                // The loop accepts as soon as one entry is non-null and non-empty, so ["", "ntp1"]
                // passes. ["", null] or an empty array leaves inputFlg false and fails.
                for (String ntpServerName : ntpServerNames) {
                    if (ntpServerName != null && ntpServerName.length() > 0) {
                        inputFlg = true;
                        break;
                    }
                }
                if (!inputFlg) {
                    LogMsg innerMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("ntpServerNames");
                    LogMsg msg =
                            RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
            } else {
                // NTP無効指定のとき NTPサーバ名・時刻情報が未入力
                // 他の下記パラメータとの一個でも入力があるときエラーとする。
                // - ntpServerNames
                // - synchronizingLocalTime
                // - synchronizesNow
                if (ntpServerNames != null || inputDateTime.getSynchronizingLocalTime() != null || inputDateTime.getSynchronizesNow() != null) {
                    LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg =
                            RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
            }

            // systemTimeを取得する。
            String rawInputBody = requestQuery.getRequestData().getRawBody();
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = null;
            try {
                node = mapper.readTree(rawInputBody);
            } catch (JsonProcessingException e) {
                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                throw new RestException(msg, e);
            } catch (IOException e) {
                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                throw new RestException(msg, e);
            }
            // A missing systemTime makes node.get return null, so it is rejected
            // before the format check runs.
            JsonNode systemTimeNode = node.get("systemTime");
            if (systemTimeNode == null) {
                LogMsg innerMsg =
                        RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("systemTime");
                LogMsg msg =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // asText turns a non-string value into its text form, so a number such as 123 becomes
            // "123" and then fails the pattern.
            String rawInputSystemTime = systemTimeNode.asText();
            // フォーマット確認
            //「yyyy-MM-ddThh:mm:ssZ」
            Pattern p = Pattern.compile("(20[0-2][0-9]|203[0-7])-"
                    + "([0]?[0-9]|1[0-2])-"
                    + "([0]?[0-9]|[1-2][0-9]|3[0-1])T"
                    + "([0-1][0-9]|[2][0-4]):"
                    + "[0-5][0-9]:"
                    + "[0-5][0-9]Z"
                    );
            Matcher m = p.matcher(rawInputSystemTime);
            if (!m.matches()) {
                LogMsg innerMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("systemTime");
                LogMsg msg =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }

            // 日時チェック
            SimpleDateFormat sdf = sdfSystemTime.get();
            // With the zone fixed to GMT, no local daylight-saving gap can make a valid UTC time
            // fail the strict parse.
            sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT")); //タイムゾーン指定 ※明示的にGMTと指定
            sdf.setLenient(false); //厳密に解析 ※日時が実在するものの場合のみ、正しく解析される
            // SimpleDateFormat#parse()で下記項目は実在するかチェックできる。
            // 月：01～12
            // 時：00～23
            // 分：00～59
            // 秒：00～59
            try {
                // The parsed Date is discarded; only the ParseException matters. For example,
                // 2024-02-30T10:00:00Z and 2024-01-01T24:00:00Z pass the pattern but fail here.
                sdf.parse(rawInputSystemTime);
            } catch (ParseException e) {
                LogMsg innerMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("systemTime");
                LogMsg msg =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
        }
    }

}
