/*
 * Chooses and builds a JsonClientBase for a storage. Plain and backend-account requests produce a
 * JsonClient that has already logged in, except when the common environment's product type is
 * PLATFORM_REST_GUM, in which case a client without login is built. New-communication requests
 * build a client addressed by the IP address and port that a storage-specific JsonClientLogic
 * provides. Every method returns the base type, so callers close the client through AutoCloseable.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic.AbstractJsonClientLogic;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic.JsonClientLogicFactory;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

/**
 * JSON クライアントを生成.
 * <p>
 */
public class JsonClientFactory {

    /**
     * JSON クライアントの生成
     * @param auth ストレージユーザアカウント
     * @return JSONクライアント
     */
    public static JsonClientBase createClient(Authentication auth) throws JsonInvocationException {
        // Logs in as the account's own user.
        return createClient(auth.getStorage(), auth.getUserId(), auth.getUserPassword());
    }

    /**
     * 内部処理用ストレージユーザアカウント情報を取得する JSON クライアントを生成.
     * <p>
     * 内部処理用ストレージユーザアカウント情報を取得する JSON クライアントにより実行されるセットコマンドは、
     * "バックエンドアカウント" で実行される。
     * </p>
     * @param rip
     * @param storage ストレージ情報
     * @return JSONクライアント
     */
    public static JsonClientBase createClientForBackendAccount(RipManagerContext rip, StorageEntity storage)
            throws JsonInvocationException {
        // Passes a null gumIp, which createClientOnGum handles with the series-only constructor.
        return createClientForBackendAccount(rip, storage, null);
    }

    /**
     * 内部処理用ストレージユーザアカウント情報を取得する JSON クライアントを生成.
     * <p>
     * 内部処理用ストレージユーザアカウント情報を取得する JSON クライアントにより実行されるセットコマンドは、
     * "バックエンドアカウント" で実行される。
     * </p>
     * <p>
     * GUM 上で動作する場合、<code>gumIp</code> パラメータで指定された接続先に対して JSON <br>
     * リクエストは行なわれるが認証は行われない。
     * </p>
     * @param rip
     * @param storage ストレージ情報
     * @param gumIp 接続先のIPアドレス
     * @return JSONクライアント
     */
    public static JsonClientBase createClientForBackendAccount(RipManagerContext rip, StorageEntity storage,
            String gumIp) throws JsonInvocationException {

        CommonEnvironment commonEnv = CommonEnvironmentHolder.getInstance().getEnv();

        // On GUM, no backend account is looked up and no login request is sent.
        if (ProductType.PLATFORM_REST_GUM == commonEnv.getProductType()) {
            return createClientOnGum(storage, gumIp);
        }
        // ストレージのバックエンドアカウント
        AccountInfo accountInfo = StorageUserManagementUtils.getBackendAccount(storage, rip);
        // Outside GUM, the client logs in with the storage's backend account, so the Set commands
        // it runs use that account.
        return createClient(storage, accountInfo.getUserId(), accountInfo.getUserPassword());

    }

    private static JsonClientBase createClient(StorageEntity storage, String userId, String userSecret)
            throws JsonInvocationException {
        // isSecure is always true for clients built here.
        return new JsonClient(storage, true, userId, userSecret);
    }

    private static JsonClientBase createClientOnGum(StorageEntity storage, String gumIp) throws JsonInvocationException {
        // Without a gumIp, the series-only constructor is used.
        if (gumIp == null) {
            return new JsonClientWithoutAuthenticationForPfOnGum(storage.getModel().getSeries());
        }
        return new JsonClientWithoutAuthenticationForPfOnGum(storage.getModel().getSeries(), gumIp);
    }

    /**
     * Restfulクライアント生成
     * <p>
     * 新CTLへの通信有効の場合は、新CTL用のJsonClientを生成する.
     * </p>
     * 
     * @param storage ストレージ情報
     * @return 新CTLにあわせたJsonClient
     */
    public static JsonClientBase createClientForNewCommunication(StorageEntity storage) throws JsonInvocationException,
            RestException {
        
        // Precondition: new communication must be available for this storage, and Assert.check
        // enforces it before anything is built.
        Assert.check(InterfaceAnalyzer.getInstance().availableNewCommunication(storage));
        
        // Supported only when the architecture contains one of these two REST product types;
        // otherwise the method falls through to Assert.fail.
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(
                ProductType.PLATFORM_REST_GUM, ProductType.PLATFORM_REST_SVP)) {

            AbstractJsonClientLogic logic = JsonClientLogicFactory.getInstance(storage, true);

            // The IP address and port come from the logic chosen for this storage.
            return new JsonClientWithoutAuthenticationForNC(storage.getModel().getSeries(),
                    logic.getJsonAccessIpAddress(storage), logic.getJsonAccessPort(false));
        }
        // Reached when neither product type is present; the exception that Assert.fail returns is
        // thrown.
        throw Assert.fail();
    }
}
