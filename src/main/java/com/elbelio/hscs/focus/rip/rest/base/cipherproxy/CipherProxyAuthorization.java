/*
 * Turns the Authorization header of a relayed request into a RestAuthentication for a
 * CipherProxy-mode storage. The header is split, and only the Basic form provides a user ID and
 * password. A login check is then sent to the storage's PF REST at the same address and port that
 * ProxyConnection relays to. The permission bitmaps and the all-resource-group flag it returns are
 * copied onto the new Authentication's account info.
 */
package com.elbelio.hscs.focus.rip.rest.base.cipherproxy;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLoginClient;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserControllerUtils;

/**
 * CipherProxyモードのストレージへ接続するための認証情報を生成するクラスです。<br>
 * CipherProxyモードではこのサーバからストレージへのログインは行わず、リクエストのAuthorizationヘッダから認証情報を作成します。<br>
 * 権限の確認に使う権限情報は、転送先のPF RESTのログイン確認(private-logins)から取得します。
 */
public class CipherProxyAuthorization {

    /** リクエストヘッダから作成した認証情報であることを示すユーザーキー */
    private static final long OUTSIDE_UK = -1L;

    private CipherProxyAuthorization() {
    }

    /**
     * Authorizationヘッダから、CipherProxyモードのストレージに接続するためのREST認証情報を作成します。<br>
     * Basic認証の場合はユーザIDとパスワードを保持し、セッション認証の場合は空のユーザIDとパスワードを保持します。
     *
     * @param storage ストレージ情報
     * @param authorizationHeader Authorizationヘッダ
     * @return REST認証情報
     * @throws RestException Authorizationヘッダが不正な場合
     * @throws RipException 転送先のPF RESTで認証に失敗した、または接続に失敗した場合
     */
    public static RestAuthentication cipherProxyAuthorization(StorageEntity storage, String authorizationHeader)
            throws RipException {
        // A null result means the header could not be parsed, and that fails with status 401
        // before any network call.
        String[] authHeaderElements = RestUserControllerUtils.getUserAuthorization(authorizationHeader);
        if (authHeaderElements == null) {
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg);
        }

        String userId = "";
        String userPassword = "";
        // Basic認証の場合のみユーザIDとパスワードを持つ。
        if (authHeaderElements.length == 2) {
            userId = authHeaderElements[0];
            userPassword = authHeaderElements[1];
        }

        Authentication auth = new Authentication(OUTSIDE_UK, storage, userId, userPassword);
        // The header is forwarded unchanged. Using targetIpAddress and targetPort makes the check
        // reach the same endpoint that later requests are relayed to.
        AccountInfo permission = new RestLoginClient().postRestLogin(ProxyConnection.targetIpAddress(storage),
                ProxyConnection.targetPort(storage), storage, authorizationHeader);
        auth.getAccountInfo().setPermission(permission.getAuthBitmap(), permission.getResourceGroupBitmap(),
                permission.isAllResourceGroup());
        return new RestAuthentication(auth);
    }
}
