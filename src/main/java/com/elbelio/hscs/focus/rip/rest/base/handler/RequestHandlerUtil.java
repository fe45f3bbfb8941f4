/*
 * Checks request media headers against what an action allows, keeps per-request concurrency
 * counters, and looks up actions by service and action name. A failed content-type check throws a
 * RestException with HTTP 415, and a failed accept check one with 406. Action lookup throws a 404
 * WebApplicationException when the handler, its action map or the named action is absent.
 * incrementSessionCount and decrementSessionCount form a pair: each request token is counted on
 * entry and released on exit, and storages that use an external session are also counted through
 * the external session observer.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CtlType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IActionHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RestHandlerHolder;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.usr.session.ExternalSession;
import com.elbelio.hscs.focus.rip.rest.usr.session.ExternalSessionObserver;
import com.elbelio.hscs.focus.rip.rest.usr.session.SessionObserver;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;

public class RequestHandlerUtil {

    /**
     * リクエストのContent-Typeヘッダーによってリクエスト文字列の形式をチェックする。
     * @param requestContentType リクエストのContent-Typeヘッダー
     * @param action アクション
     * @throws RestException チェックが成功しなかった場合。
     */
    public static void checkContentType(MediaType requestContentType, IAction action) throws RestException {
        if (requestContentType == null || action == null || action.getAllowedContentType() == null) {
            // Null arguments or an action without an allowed type are passed to Assert.fail before
            // any comparison.
            Assert.fail();
        }
        // Only type and subtype are compared, case-insensitively, so parameters are ignored:
        // application/json; charset=UTF-8 yields application/json and matches an allowed
        // application/json that has no parameters.
        if (!(requestContentType.getType() + "/" + requestContentType.getSubtype())
                .toLowerCase(Locale.ENGLISH).equals(
                        action.getAllowedContentType().toString().toLowerCase(Locale.ENGLISH))) {
            LogMsg msg = RipMessage.get().FW_UNSUPPORTED_MEDIA_TYPE();
            throw new RestException(HttpURLConnection.HTTP_UNSUPPORTED_TYPE, msg);
        }
    }

    /**
     * リクエストのContent-Typeヘッダーによってリクエスト文字列の形式をチェックする。
     * @param requestContentType リクエストのContent-Typeヘッダー
     * @param action アクション
     * @throws RestException チェックが成功しなかった場合。
     */
    public static void checkContentType(String requestContentType, IAction action) throws RestException {
        if (requestContentType == null || action == null || action.getAllowedContentType() == null) {
            Assert.fail();
        }
        // A substring test rather than equality, so a raw header such as Application/JSON;
        // charset=UTF-8 passes when application/json is allowed.
        if (!requestContentType.toLowerCase(Locale.ENGLISH).contains(
                action.getAllowedContentType().toString().toLowerCase(Locale.ENGLISH))) {
            LogMsg msg = RipMessage.get().FW_UNSUPPORTED_MEDIA_TYPE();
            throw new RestException(HttpURLConnection.HTTP_UNSUPPORTED_TYPE, msg);
        }
    }

    /**
     * リクエストのAcceptヘッダーによってレスポンス文字列の形式をチェックする。
     * @param requestAccept リクエストのAcceptヘッダー
     * @param action アクション
     * @throws RestException チェックが成功しなかった場合。
     */
    public static void checkAccept(String requestAccept, IAction action) throws RestException {
        if (requestAccept == null || action == null || action.getAllowedAccept() == null) {
            Assert.fail();
        }
        if (!containsSomeone(requestAccept, "*/*", action.getAllowedAccept().toString(),
                action.getAllowedAccept().getType() + "/*")) {
            LogMsg msg = RipMessage.get().FW_NOT_ACCEPTABLE();
            throw new RestException(HttpURLConnection.HTTP_NOT_ACCEPTABLE, msg);
        }
    }

    /**
     * 同時実行/同時登録制御の開始処理を行う。
     *
     * @param restQuery リクエスト
     */
    public static void incrementSessionCount(RestQuery restQuery) {
        // The per-token count is raised for every request, whatever the storage.
        SessionObserver.incrementProcessingRequestCount(restQuery.getToken());

        StorageEntity storage = restQuery.getStorage();
        if (ArchitectureAnalyzer.getInstance().usesExternalSession(storage)) {
            ExternalSession externalSession = new ExternalSession();
            externalSession.setToken(restQuery.getToken());
            // The header model is cast to RestHeader, so any other header model type throws
            // ClassCastException here.
            RestHeader header = (RestHeader) restQuery.getRequestData().getHeaderModel();

            // REST HeaderからTargetCtlを取得する。無ければRestQueryのStorageEntityをそのまま使う。
            if (header == null) {
                externalSession.setStorage(storage);
            } else {
                String targetCtlStr = header.getAuthorizationTarget();
                // An authorization target that CtlType does not recognise falls back to the
                // query's storage unchanged.
                if (CtlType.getTypeByName(targetCtlStr) == null) {
                    externalSession.setStorage(storage);
                } else {
                    // Works on a clone so setting the target controller does not alter the storage
                    // held by the query, which decrementSessionCount later reads.
                    StorageEntity storageWithTargetCtl = storage.clone();
                    storageWithTargetCtl.setTargetCtl(targetCtlStr);
                    externalSession.setStorage(storageWithTargetCtl);
                }
            }
            ExternalSessionObserver.incrementProcessingCount(externalSession);
        }
    }


    /**
     * 同時実行/同時登録制御の終了処理を行う。
     *
     * @param restQuery リクエスト
     */
    public static void decrementSessionCount(RestQuery restQuery) {
        // Reads token and storage from the query at exit, so they must match what they were at
        // entry for both counts to return to their former values.
        decrementSessionCount(restQuery.getToken(), restQuery.getStorage());
    }


    /**
     * 同時実行/同時登録制御の終了処理を行う。
     *
     * @param token リクエストのトークン
     * @param storage リクエストのストレージ
     */
    public static void decrementSessionCount(String token, StorageEntity storage) {
        SessionObserver.decrementProcessingRequestCount(token);

        // The external count is released by token alone, but whether to release it is decided from
        // the storage, so a storage that differs in this decision from the one used on entry
        // leaves the counts unbalanced.
        if (ArchitectureAnalyzer.getInstance().usesExternalSession(storage)) {
            ExternalSessionObserver.decrementProcessingCount(token);
        }
    }

    /**
     * Looks up the object handler for the service; an unknown service gives 404 before the action
     * name is examined.
     */
    public static IAction getObjectAction(String service, String action) throws WebApplicationException {
        IRestHandler handler = RestHandlerHolder.getInstance().getObjectHandler(service);
        if (handler == null) {
            throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
        }

        return getAction(handler, action);
    }

    /**
     * Same as getObjectAction but searches the service handlers.
     */
    public static IAction getServiceAction(String service, String action) throws WebApplicationException {
        IRestHandler handler = RestHandlerHolder.getInstance().getServiceHandler(service);
        if (handler == null) {
            throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
        }

        return getAction(handler, action);
    }

    private static IAction getAction(IRestHandler handler, String action) throws WebApplicationException {
        IActionHandler actionHandler = handler.getActionHandler();
        Map<String, IAction> actions = actionHandler.getActions();
        if (actions == null) {
            throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
        }

        // An unknown action name gives the same 404 as an unknown service.
        if (!actions.containsKey(action)) {
            throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
        }

        return actions.get(action);
    }

    /**
     * Lowercases both sides in the English locale and returns true at the first candidate found as
     * a substring; with no candidates it returns false, and the target must not be null.
     */
    private static boolean containsSomeone(String target, String... candidates) {
        String targetLowerInEnglish = target.toLowerCase(Locale.ENGLISH);
        for (String candidate : candidates) {
            if (targetLowerInEnglish.contains(candidate.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

}
