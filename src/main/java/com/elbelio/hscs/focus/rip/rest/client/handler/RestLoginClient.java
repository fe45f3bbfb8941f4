/*
 * Sends a login check for a storage device and turns the reply into an AccountInfo holding the
 * user ID, secret, authority bits and resource group bits. The public entry takes the address and
 * port from the StorageEntity, runs judgeTarget, and calls the overload that does the request.
 * That overload sets the host, adds the Authorization header and a permission-check flag header,
 * POSTs to the v1 private-logins URL, and on 200 parses RestLogin and converts it via
 * getAccountInfo. A RipException whose message says the storage response could not be analyzed
 * becomes a 503 with a temporary-restart message; other RipExceptions pass through unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.ClientUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestLogin;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import java.util.BitSet;

public class RestLoginClient extends ClientFunctionBase {

    /** ICommonLogger logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestLoginClient.class);

    /** コンストラクタ
     */
    public RestLoginClient(){
    }

    /**
     * 認証チェック
     * @param storage StorageEntity
     * @param authorization String
     * @return AccountInfo
     * @throws RipException
     */
    public AccountInfo postRestLogin(StorageEntity storage, String authorization)
                                throws RipException {
        String ipAddress = storage.getSvpIp();
        // As in the lock-status client, only the HM800 series sends the MAPP web server HTTPS
        // port; other series pass null.
        Integer port = ((storage.getModel().getSeries() == StorageSeries.HM800) ?
                 storage.getMappWebServerHttpsPort() : null);

        // judgeTarget runs only on this path, so callers that use the five-argument overload
        // directly skip it.
        super.judgeTarget(storage);
        return postRestLogin(ipAddress, port, storage, authorization);
    }

    /**
     * 認証チェック
     * @param ipAddress String
     * @param port Integer (Nullable)
     * @param storage StorageEntity
     * @param authorization String
     * @return AccountInfo
     * @throws RipException
     */
    public AccountInfo postRestLogin(String ipAddress, Integer port, StorageEntity storage, String authorization)
                                throws RipException {
        final String METHOD_NAME = "postRestLogin";
        logger.beginMethod(METHOD_NAME, ipAddress, port);

        try {
            setHostInfo(ipAddress, port);

            // ログイン時 Storage共通環境設定の権限チェック有効/無効をヘッダ情報に付加する
            addHeader("Authorization", authorization);
            // The flag is read from the shared CommonEnvironmentHolder instance on every call and
            // sent as its toString() text, so a change in the common environment applies from the
            // next login.
            addHeader(
                CustomHttpHeader.HAS_PERMISSION_INFO_CHECK_ENABLED.field(),
                CommonEnvironmentHolder
                    .getInstance()
                    .getEnv()
                    .getHasPermissionInfoCheckEnabled()
                    .toString()
            );

            // URL作成
            String url = CreateUrlUtils.createObjectsUrl(
                    getHostInfo(),
                    "v1",
                    storage.getDevId(),
                    "private-logins",
                    null
                );

            setUrlInfo(AllowMethod.POST,url);

            RipHttpResponse response = connection();

            // Only status 200 is a successful login; the parsed RestLogin is turned straight into
            // an AccountInfo.
            if (response.getStatusCode() == 200 ){
                // succeed
                RestLogin restLogin = singleResponseAnalizer(response, RestLogin.class);
                // アカウント情報取得
                return getAccountInfo(restLogin);
            } else {
                // failed
                RestError restError = errorResponseAnalizer(response);
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            }
         } catch (RipException e) {
             // The match is made on message ID alone, so an error with that ID raised by any step
             // in the try block is mapped the same way.
             if(e.getMsg().getMsgDef()
                     .getMessageID()
                     .equals(
                         RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE().getMsgDef().getMessageID()
                     )) {
                 // ストレージ応答を解析できない場合は、503 Service Unavailable を返す
                 throw new RestException(
                         503,
                         RipMessage.get().PLATFORM_REST_RESTARTING_TEMPORARILY_ERROR(),
                         e
                         );
             } else {
                 // Any RipException with a different message ID is rethrown unchanged.
                 throw e;
             }
         } finally {
            // endMethod is in finally so the exit is logged on success, on the 503 mapping and on
            // a rethrow alike.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * アカウント情報取得
     * @param restLogin
     * @return AccountInfo
     * @throws RipException
     */
    private AccountInfo getAccountInfo(RestLogin restLogin)
            throws RipException {

        // The returned array must have at least two entries, user ID at index 0 and secret at
        // index 1; fewer would throw ArrayIndexOutOfBoundsException.
        String[] authorizationStrings = ClientUtils.getUserAuthorization(restLogin.getAuthorization());
        String userId = authorizationStrings[0];
        String userSecret = authorizationStrings[1];

        // In the setPermission call below, BitSet.valueOf reads each array element from its lowest
        // bit upward; for example, a list whose first element is 5 sets bits 0 and 2, and the bits
        // of later elements follow on after the first element's width.
        AccountInfo accountInfo = new AccountInfo(userId, userSecret);

        // 権限・リソースグループ情報設定
        accountInfo.setPermission(
            BitSet.valueOf(restLogin.getAuthorityList()),
            BitSet.valueOf(restLogin.getResourceGroupList()),
            restLogin.getIsAllResourceGroup()
        );

        return accountInfo;
    }
}
