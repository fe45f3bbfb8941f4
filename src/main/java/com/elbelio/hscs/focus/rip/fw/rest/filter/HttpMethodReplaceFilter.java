/*
 * Runs before resource matching, so the method it sets decides which resource method receives the
 * call. The action-path check, postInvokeList and the exclusion patterns in shouldConvertToPut
 * together decide whether a POST becomes PUT. Each conversion is recorded in a header next to the
 * original method.
 */
package com.elbelio.hscs.focus.rip.fw.rest.filter;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.rest.base.RipFilterBase;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.HttpMethod;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

/**
 * HTTPリクエストのメソッドをPUTに差し替えるフィルタ。<br> 下記場合、差し替え対象となる。<br>
 * <ul>
 * <li>PATCHメソッドで、URLがActionを含まない場合。</li>
 * <li>POSTメソッドで、URLがActionを含み、除外対象でない場合。</li>
 * </ul>
 * 元のメソッド名はヘッダ"_method_origin"に、差し替え後のメソッド名はヘッダ"_method_overwrite"に格納する。
 *
 */
@Provider
@PreMatching
public class HttpMethodReplaceFilter extends RipFilterBase {

    /** ロガーインスタンス。 */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HttpMethodReplaceFilter.class);

    /** URL中の"actions/[actionname]/invoke"にマッチするPattern。 */
    private static Pattern ACTION_INVOKE_PT = Pattern.compile("actions/(.+?)/invoke");

    /**
     * POST->PUT 変換の対象外とするAction名。
     */
    @Deprecated
    private static final List<String> postInvokeList = new ArrayList<String>();
    static {
        // Action names are compared after lower-casing with the English locale, so "File-Upload"
        // in a URL also keeps POST.
        postInvokeList.add("file-upload");
    }

    /**
     * POST->PUT 変換「対象外」とするURLパターン。
     * <ul>
     * <li>REST API「暗号化鍵復元」のURLパターン。</li>
     * </ul>
     */
    private static final List<String> exclusionUrlsOfPostToPutConversion;
    static {
        exclusionUrlsOfPostToPutConversion = new ArrayList<String>();
        exclusionUrlsOfPostToPutConversion.add("/encryption-keys/(.+?)/actions/restore/invoke");
    }

    @Override
    protected void filterBody(final ContainerRequestContext req) {

        MultivaluedMap<String, String> headers = req.getHeaders();

        // 元々のHTTPメソッド。
        headers.putSingle("_method_origin", req.getMethod());
        logger.debugFormat("_method_origin = {0}", req.getMethod());

        // URL中のAction。
        Matcher matcher = ACTION_INVOKE_PT.matcher(req.getUriInfo().getRequestUri().toString());

        // matcher.find() is called at most once per request. For PATCH it is called only here; for
        // POST it is called only in the else-if, because the PATCH test short-circuits first. A
        // second find would resume after the first match, so group(1) below depends on this order.
        if (req.getMethod().equalsIgnoreCase("PATCH") && !matcher.find()) {
            // PATCH->PUT 変換（URLがActionを含まない場合）。
            req.setMethod(HttpMethod.PUT);
            headers.putSingle("_method_overwrite", req.getMethod());
            logger.debugFormat("_method_overwrite = {0}", req.getMethod());

        } else if (req.getMethod().equalsIgnoreCase("POST") && matcher.find()) {
            // Actionが実行対象の場合。
            String actionName = matcher.group(1).toLowerCase(Locale.ENGLISH);

            // POST->PUT 変換。
            if (!postInvokeList.contains(actionName) && shouldConvertToPut(req.getUriInfo().getRequestUri())) {
                // Reached for a request such as POST .../actions/Expand/invoke. The lazy group
                // captures "Expand", which is lower-cased to "expand"; that name is neither listed
                // nor excluded, so the request becomes PUT.
                req.setMethod(HttpMethod.PUT);
                headers.putSingle("_method_overwrite", req.getMethod());
                logger.debugFormat("_method_overwrite = {0}", req.getMethod());

            } else {
                // Reached only for a listed or excluded POST action. Requests with other methods,
                // and PATCH requests with an action path, skip both branches and carry only
                // _method_origin.
                logger.debugFormat("no replace.");
            }
        }
    }

    /**
     * URLがPUTに変換してよいかを判定する。
     *
     * @param uri URI。
     * @return URLがPUTに変換してよいならばtrue、そうでなければfalseを返す。
     */
    private boolean shouldConvertToPut(final URI uri) {
        for (String urlPattern : exclusionUrlsOfPostToPutConversion) {
            // Each pattern is compiled on every call and searched with find. A match anywhere in
            // the URI string, query included, returns false; if no pattern matches, the result is
            // true.
            if (Pattern.compile(urlPattern).matcher(uri.toString()).find()) {
                return false;
            }
        }
        return true;
    }
}
