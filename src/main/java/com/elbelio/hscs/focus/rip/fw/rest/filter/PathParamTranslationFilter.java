/*
 * Turns query parameters into request state before resource matching. alt sets Accept and
 * Content-Type; _method, or an X-HTTP-Method-Override header, sets the HTTP method; and _user_id
 * with _user_pass sets a Basic Authorization header. filterBody reads the decoded query parameters
 * once and hands the same map to the three helpers in that order. Each helper leaves the request
 * unchanged when its parameters are absent.
 */
package com.elbelio.hscs.focus.rip.fw.rest.filter;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.rest.base.RipFilterBase;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.annotation.Priority;
import javax.ws.rs.Priorities;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.internal.util.Base64;

/**
 * パラメータの値を定義されたヘッダー値に変換するフィルター
 * <p>
 * ･パラメータ:値
 * <ul>
 * <li>alt:json -> Accept:application/json, Content-Type:application/json
 * <li>alt:xml -> Accept:application/xml, Content-Type:application/xml
 * </ul>
 * </p>
 * <p>
 * Runs before HttpMethodReplaceFilter, so a method given by "_method" or X-HTTP-Method-Override is
 * converted and recorded as the original method like one that was sent.
 * </p>
 *
 */
@Provider
@PreMatching
@Priority(Priorities.HEADER_DECORATOR)
public class PathParamTranslationFilter extends RipFilterBase {

    private static final ICommonLogger logger = CommonLoggerFactory
            .getLogger(PathParamTranslationFilter.class);

    private static final String ALT_JSON = "json";
    private static final String ALT_XML = "xml";

    @Override
    public void filterBody(final ContainerRequestContext request) {

        // Passing true decodes the values, so _user_pass=a%26b is seen as a&b.
        MultivaluedMap<String, String> params = request.getUriInfo().getQueryParameters(true);

        // パラメータ"alt" に応じたヘッダーへの変換
        replaceAltParam(request, params);

        // パラメータ"_method" のHTTPメソッド上書き
        replaceMethodParam(request, params);

        // 認証処理
        replaceUserIdPassParam(request, params);

    }

    /**
     * パラメータ"_user_id", "_user_pass" からAuthorizationヘッダーを設定する。
     * @param request コンテナ生リクエスト。
     * @param params URLパラメータ。
     */
    private void replaceUserIdPassParam(final ContainerRequestContext request,
            final MultivaluedMap<String, String> params) {

        // 認証処理
        String _user_id = params.getFirst("_user_id");
        String _user_pass = params.getFirst("_user_pass");

        // Both parameters must be present, and empty values still count. If either one is missing,
        // any Authorization header the client sent stays in place.
        if (_user_id != null && _user_pass != null) {
            // Only the user id goes into the debug output; the password is not logged.
            logger.debugFormat("found _user_id, _user_pass parameter. Replace Method. userId: {0}", _user_id);
            // The credential is the id and password joined by a colon, UTF-8 encoded and then
            // Base64 encoded, as HTTP Basic authentication expects.
            byte[] base64 = Base64.encode((_user_id + ":" + _user_pass).getBytes(StandardCharsets.UTF_8));
            String creadential = null;
            try {
                // Every Java platform must support UTF-8, so the catch is not expected to run. If
                // it did, the method would return and leave the request headers unchanged.
                creadential = new String(base64, "UTF-8");
                //CHECKSTYLE:OFF
            } catch (UnsupportedEncodingException e) {
                // CHECKSTYLE:ON
                return;
            }
            String authorization = "Basic " + creadential;

            MultivaluedMap<String, String> headers = request.getHeaders();
            // putSingle replaces an Authorization header the client sent, so the query parameters
            // take precedence.
            headers.putSingle(HttpHeaders.AUTHORIZATION, authorization);
        }

    }

    /**
     * HTTP メソッドの置き換え。
     * @param request コンテナ生リクエスト。
     * @param params URLパラメータ。
     */
    private void replaceMethodParam(final ContainerRequestContext request,
            final MultivaluedMap<String, String> params) {
        // パラメータ"_method" に応じたHTTPメソッドの上書き
        String _method = params.getFirst("_method");
        // The query parameter wins; the header is consulted only when _method is absent.
        if (_method == null) {
            // クエリパラメータ"_method" の無い場合、ヘッダX-HTTP-Method-Override値で上書き
            String values = request.getHeaderString("X-HTTP-Method-Override");
            if (values != null) {
                logger.debugFormat("found X-HTTP-Method-Override header. Replace Method. method: {0}", values);
                // Only the first comma-separated entry is used, and it is not trimmed. "PATCH,
                // PUT" yields PATCH, while " PATCH" matches no branch and leaves the method
                // unchanged.
                String[] split = values.split(",");
                _method = split[0];
            }
        }
        if (_method != null) {
            logger.debugFormat("found _method parameter. Replace Method. method: {0}", _method);
            // GET is accepted but never applied, so POST with _method=GET stays POST. The other
            // listed names are applied upper-cased, so "patch" becomes PATCH, and an unlisted
            // value such as CONNECT is ignored.
            if ("GET".equalsIgnoreCase(_method)) {
                // nothing to do
            } else if ("PUT".equalsIgnoreCase(_method)) {
                request.setMethod(_method.toUpperCase(Locale.ENGLISH));
            } else if ("DELETE".equalsIgnoreCase(_method)) {
                request.setMethod(_method.toUpperCase(Locale.ENGLISH));
            } else if ("POST".equalsIgnoreCase(_method)) {
                request.setMethod(_method.toUpperCase(Locale.ENGLISH));
            } else if ("TRACE".equalsIgnoreCase(_method)) {
                request.setMethod(_method.toUpperCase(Locale.ENGLISH));
            } else if ("PATCH".equalsIgnoreCase(_method)) {
                request.setMethod(_method.toUpperCase(Locale.ENGLISH));
            } else if ("HEAD".equalsIgnoreCase(_method)) {
                request.setMethod(_method.toUpperCase(Locale.ENGLISH));
            } else if ("OPTIONS".equalsIgnoreCase(_method)) {
                request.setMethod(_method.toUpperCase(Locale.ENGLISH));
            }
        }
    }

    /**
     * パラメータ"alt" に応じたヘッダーへの変換。
     * @param request コンテナ生リクエスト。
     * @param params URLパラメータ。
     */
    private void replaceAltParam(final ContainerRequestContext request,
            final MultivaluedMap<String, String> params) {

        String alt = params.getFirst("alt");
        if (alt == null) {
            return;
        }
        logger.debugFormat("found alt parameter. Replace Accept and Content-Type header. value: {0}", alt);
        // Matching ignores case, so alt=JSON works. Any other value, such as alt=csv, is logged
        // but changes no header.
        if (ALT_JSON.equalsIgnoreCase(alt)) {
            MultivaluedMap<String, String> headers = request.getHeaders();
            // putSingle overwrites whatever the client sent for both headers.
            headers.putSingle(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON);
            headers.putSingle(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON);
        } else if (ALT_XML.equalsIgnoreCase(alt)) {
            MultivaluedMap<String, String> headers = request.getHeaders();
            headers.putSingle(HttpHeaders.ACCEPT, MediaType.APPLICATION_XML);
            headers.putSingle(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_XML);
        }

    }

}
