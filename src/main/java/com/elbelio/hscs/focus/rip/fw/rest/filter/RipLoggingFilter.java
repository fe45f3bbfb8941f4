/*
 * Writes one log entry per request and one per response, each built as tab-indented lines in a
 * StringBuilder. The request hook assigns a new request ID and stores a TimeWatch as a request
 * property. The response hook reads that property back to report the elapsed time. Both entries go
 * through createLogMsg, which picks the log level from the request path. The class overrides
 * filter itself rather than the filterBody hooks the other filters use.
 */
package com.elbelio.hscs.focus.rip.fw.rest.filter;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.MessageIDAllocator;
import com.elbelio.hscs.focus.rip.fw.base.RequestAttributes;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RipFilterBase;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.ext.Provider;

/**
 * 要求／応答ロギングフィルタ。
 *
 */
@Provider
public class RipLoggingFilter extends RipFilterBase {

    /** ロガーインスタンス。 */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RipLoggingFilter.class);

    /** 出力フォーマットの整形用。 */
    private static final String PREFIX = "\t";
    /** 出力フォーマットの整形用。 */
    private static final String BR = System.lineSeparator();

    /** リクエスト処理時間のプロパティキー名。 */
    private static final String KEY_REQTIME = "_rip_fw_time";
    /** ログ出力から除外するリクエストヘッダのキー。 */
    private static final String AUTH = "authorization";
    /** デバッグレベルで出力するパス。 */
    private static final String IGNORE_PATH = "private-polling";
    /** ログ出力時に値を伏せるクエリパラメータ名。 */
    private static final String USER_PASS_PARAM = "_user_pass";
    /** 伏せた値の代わりに出力する文字列。 */
    private static final String MASK = "****";

    @Override
    public void filter(final ContainerRequestContext req, final ContainerResponseContext res) {
        // 出力先作成
        StringBuilder builder = new StringBuilder();
        builder.append("response: ").append(BR);

        // ステータス出力
        builder.append(PREFIX).append(res.getStatus()).append(BR);

        // ヘッダ情報出力
        Set<Entry<String, List<Object>>> entrySet = res.getHeaders().entrySet();
        for (Entry<String, List<Object>> entry : entrySet) {
            String key = entry.getKey();
            for (Object value : entry.getValue()) {
                // Each value of a multi-valued header becomes its own line, so two Set-Cookie
                // values give two lines with the same key.
                builder.append(PREFIX).append(key).append(": ").append(value).append(BR);
            }
        }

        // 時間情報があれば出力
        Object watchObj = req.getProperty(KEY_REQTIME);
        // Depends on the request hook having stored a TimeWatch. If the property is missing or of
        // another type, the Total Time line is omitted; when present it is the last line and gets
        // no line separator.
        if (watchObj != null && watchObj instanceof TimeWatch) {
            TimeWatch watch = (TimeWatch) watchObj;
            builder.append(PREFIX).append("Total Time: ").append(watch.stopAsText());
        }

        // ログ出力
        LogMsg msg = createLogMsg(req, builder);
        logger.put("filter", msg);
    }

    @Override
    public void filter(final ContainerRequestContext req) {

        // 要求IDを作成
        Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
        // A fresh ID from MessageIDAllocator replaces any earlier REQUEST_ID, and any SESSION_ID
        // entry is removed, before anything is logged for this request.
        requestMap.put("REQUEST_ID", MessageIDAllocator.getInstance().getNextMessageID());
        requestMap.remove("SESSION_ID");

        // 出力先作成
        StringBuilder builder = new StringBuilder();
        builder.append("request: ").append(BR);

        // リクエストURL出力
        builder.append(PREFIX).append(req.getMethod()).append(" ")
                .append(maskUserPass(req.getUriInfo().getRequestUri()))
                .append(BR);

        // ヘッダ情報出力(AuthorizationヘッダはセキュリティのためにExportしない。)
        Set<Entry<String, List<String>>> entrySet = req.getHeaders().entrySet();
        for (Entry<String, List<String>> entry : entrySet) {
            String key = entry.getKey();
            // Header names are compared ignoring case, so both "authorization" and "AUTHORIZATION"
            // are left out.
            if (AUTH.equalsIgnoreCase(key)) {
                continue;
            }
            for (String value : entry.getValue()) {
                builder.append(PREFIX).append(key).append(": ").append(value).append(BR);
            }
        }

        // リクエスト開始時刻を設定
        req.setProperty(KEY_REQTIME, new TimeWatch());

        // ログ出力
        LogMsg msg = createLogMsg(req, builder);
        logger.put("filter", msg);
    }

    /**
     * URIのクエリパラメータ"_user_pass"の値を伏せた文字列を生成する。
     *
     * @param uri URI。
     * @return ログ出力用のURI文字列。
     */
    private static String maskUserPass(final URI uri) {
        // getRawQuery keeps the percent-encoding, so splitting on & and = works on the wire form
        // and an encoded & inside a value does not split it.
        String rawQuery = uri.getRawQuery();
        if (rawQuery == null) {
            return uri.toString();
        }
        StringBuilder query = new StringBuilder();
        // The limit -1 keeps trailing empty parts, so "a=1&" is rebuilt as "a=1&" rather than
        // losing its last separator.
        String[] parts = rawQuery.split("&", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                query.append('&');
            }
            int eq = parts[i].indexOf('=');
            String rawName = eq < 0 ? parts[i] : parts[i].substring(0, eq);
            // Only a part that has = and a name decoding to _user_pass is masked.
            // "a=1&_user_pass=x" becomes "a=1&_user_pass=****", and "%5Fuser_pass=x" is masked too
            // while keeping its encoded name. A bare "_user_pass" without = is copied as it is.
            if (eq >= 0 && isUserPassName(rawName)) {
                query.append(rawName).append('=').append(MASK);
            } else {
                query.append(parts[i]);
            }
        }
        String text = uri.toString();
        String fragment = uri.getRawFragment();
        // uri.toString() contains a ? because the raw query is non-null. The prefix up to and
        // including the ? is kept, and the rebuilt query and any fragment follow it.
        return text.substring(0, text.indexOf('?') + 1) + query + (fragment == null ? "" : "#" + fragment);
    }

    /**
     * クエリパラメータ名が"_user_pass"かを判定する。
     *
     * @param rawName エンコードされたパラメータ名。
     * @return "_user_pass"ならばtrue。
     */
    private static boolean isUserPassName(final String rawName) {
        try {
            // A name with a malformed escape such as %zz makes decode throw
            // IllegalArgumentException; the raw name is then compared instead.
            return USER_PASS_PARAM.equals(URLDecoder.decode(rawName, "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return USER_PASS_PARAM.equals(rawName);
        }
    }

    /**
     * ログ出力情報を生成する。
     *
     * @param req HTTPリクエスト
     * @param builder ヘッダ情報のログ出力用Builderオブジェクト。
     *
     * @return ログ出力情報のオブジェクト。
     */
    private LogMsg createLogMsg(final ContainerRequestContext req, final StringBuilder builder) {
        LogMsg msg = null;

        String url = req.getUriInfo().getRequestUri().getPath();
        // getPath returns the decoded path, and the test is a substring match anywhere in it. A
        // path such as /v1/private-polling/5 is therefore logged at debug level, and every other
        // path at notice level.
        if ((url != null) && (url.indexOf(IGNORE_PATH) != -1)) {
            msg = RipMessage.get().TRACE_MAINTENANCE_DEBUG(builder.toString());
        } else {
            msg = RipMessage.get().TRACE_MAINTENANCE_NOTICE(builder.toString());
        }
        return msg;
    }
}
