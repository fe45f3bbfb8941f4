/*
 * Authorizes a user against a storage's local accounts. It posts the storage and account to a REST
 * local-authentication client and copies the returned authority and resource-group bits into the
 * account. If the REST call throws, it falls back to an RMI authenticator chosen by storage
 * series. init() registers the one instance with LocalAuthorizationFactory.
 * enableLocalAuthorization decides whether this path applies at all: the product type must be
 * HCS_REST, the storage series R800 or R900, and the target REST version must report
 * LOCAL_AUTHENTICATION.
 */
package com.elbelio.hscs.focus.rip.rest.ext.rmi.authentication;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestLocalAuthentication;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.upper.function.rmi.authentication.ILocalAuthorizationFactory;
import com.elbelio.hscs.focus.rip.dmn.upper.function.rmi.authentication.LocalAuthorizationFactory;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec.IStorageAuthenticationExecutor;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec.StorageAuthenticationExecutorFactory;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLocalAuthenticationClient;
import com.elbelio.hscs.focus.rip.rest.version.communication.TargetRestVersionChecker;

import java.util.BitSet;

/**
 *
 * ローカル認可処理を行うクラスです。
 *
 */
public class LocalAuthorizationFactoryImpl implements ILocalAuthorizationFactory {

    /**
     * One logger shared by all calls; each entry is tagged with the calling method's name.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalAuthorizationFactoryImpl.class);

    /**
     * コンストラクタです。
     */
    private LocalAuthorizationFactoryImpl() {
    }

    /**
     * ローカルユーザ認証機能を初期化します。
     */
    public static void init() {
        // The constructor is private, so registering through LocalAuthorizationFactory here is the
        // only way an instance of this class is created.
        LocalAuthorizationFactory.init(new LocalAuthorizationFactoryImpl());
    }

    @Override
    public AccountInfo executeLocalAuthorization(Authentication auth, RipEnvironment env,
        RaidManagerController rm, RmiApiController rmi) throws RipException {

        final String METHOD_NAME = "executeLocalAuthorization";

        // A new client is built from env on each call; nothing is kept between authorizations.
        RestLocalAuthenticationClient restAuthenticationClient = new RestLocalAuthenticationClient(env);
        RestLocalAuthentication restAuthentication;

        try {
            restAuthentication = restAuthenticationClient.postRestLocalAuthentication(auth.getStorage(),
                auth.getAccountInfo());
        } catch (RipException e) {
            // A REST failure is not rethrown: it is logged as a maintenance warning and
            // authorization is retried over RMI instead.
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(
                "The local authentication cannot execute. message:" + e.getMessage());
            logger.put(METHOD_NAME, msg);

            // The executor is picked by the storage model's series, and env, rm and rmi are handed
            // on to it. Its result is returned as is, so the permission bits below are not set on
            // this path.
            IStorageAuthenticationExecutor executor = StorageAuthenticationExecutorFactory.createInstance(
                auth.getStorage().getModel().getSeries(), env, rm, rmi);
            return executor.authenticateOnRmi(auth);
        }

        // A null response means the user was not authenticated locally. A non-null one carries the
        // permission lists, which BitSet.valueOf reads little-endian: bit i of the set is bit i of
        // the array.
        if (restAuthentication != null) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_DMN_LOCAL_USER_AUTH_SUCCEED(auth.getUserId()));
            auth.getAccountInfo().setPermission(BitSet.valueOf(restAuthentication.getAuthorityList()),
                BitSet.valueOf(restAuthentication.getResourceGroupList()),
                restAuthentication.getIsAllResourceGroup());
            // The same AccountInfo object held by auth is returned, now carrying its permissions.
            return auth.getAccountInfo();
        } else {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_DMN_LOCAL_USER_AUTH_FAILED(auth.getUserId()));
            // Rejection is reported as null, not as an exception.
            return null;
        }
    }

    @Override
    public boolean enableLocalAuthorization(StorageEntity storage) {
        final String METHOD_NAME = "enableLocalAuthorization";

        try {
            // All three conditions must hold. Because && short-circuits, the version check, the
            // only step that can throw here, runs only for HCS_REST on R800 or R900 storage.
            if (ProductType.HCS_REST == CommonEnvironmentHolder.getInstance().getEnv().getProductType() &&
                ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(),
                    StorageSeries.R800,
                    StorageSeries.R900) &&
                TargetRestVersionChecker.getInstance().isAvailableFunction(
                    "LOCAL_AUTHENTICATION",
                    storage)) {
                return true;
            } else {
                return false;
            }
        } catch (RipException e) {
            //バージョン情報取得ができなかった場合はローカル認可を無効とする
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(
                "The version information cannot get. message:" + e.getMessage());
            logger.put(METHOD_NAME, msg);
            // If the version cannot be read, local authorization is simply treated as disabled.
            return false;
        }
    }

}
