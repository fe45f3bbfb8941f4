/*
 * Logs in to a storage with an administrator's user ID and password, taken from elements 0 and 1
 * of the array. When the storage needs proxied REST communication, an authorization header is
 * built and the cipher proxy's result is returned without touching the restAuth field. Otherwise a
 * direct login is made and kept in restAuth, which close hands to RestUtil.decrementExecuteCount.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.ClientUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.CipherProxyAuthorization;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

/** 二重解錠回避のためのaddLockSessionされる可能性のあるログインメソッドです。GUI-REST間のtokenを保持します。 */
public class BackgroundUserLogin implements AutoCloseable {

    /** REST ユーザー認証 */
    private RestAuthentication restAuth = null;

    /**
     * REST ストレージログインします
     *
     * @param storage ストレージ
     * @param administrator ストレージ認証情報
     * @return ストレージセッション
     * @throws RipException REST-ストレージ間でエラーになった場合
     */
    public RestAuthentication login(final StorageEntity storage, final String[] administrator)
            throws RipException {

        // The proxy path skips the null check below, so its result goes back to the caller as
        // returned.
        if (RestUtil.needsProxyRestCommunication(storage)) {
            // 暗号化リバースプロキシ経由で送信する
            String authorizationHeader =
                    ClientUtils.createUserAuthorization(administrator[0], administrator[1]);
            return CipherProxyAuthorization.cipherProxyAuthorization(storage, authorizationHeader);
        }

        // REST-ストレージ間ログイン
        restAuth = RestUserController.getInstance().login(administrator, storage, null, null, null);

        // A direct login that yields no authentication is reported as a 401 RestException, and
        // restAuth then stays null for close.
        if (restAuth == null) {
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg);
        }
        return restAuth;
    }

    /**
     * 暗号化リバースプロキシ(ストレージ接続)とFC接続のため、ログインエラーチェックを行わないストレージログインメソッドです。
     *
     * @param storage ストレージ
     * @param administrator ストレージ認証情報
     * @return RestAuthentication
     * @throws RipException RipException
     */
    public RestAuthentication loginReverseProxyStorageAndFcMode(
            final StorageEntity storage, final String[] administrator) throws RipException {

        // Always goes through the cipher proxy, whatever needsProxyRestCommunication would say,
        // and leaves restAuth null.
        String authorizationHeader =
                ClientUtils.createUserAuthorization(administrator[0], administrator[1]);
        return CipherProxyAuthorization.cipherProxyAuthorization(storage, authorizationHeader);
    }

    /** リバースプロキシ経由でログインした場合、restAuth は null のまま渡されます。 */
    @Override
    public void close() {
        // デクリメント、ログアウトの実施
        RestUtil.decrementExecuteCount(restAuth, null);
    }
}
