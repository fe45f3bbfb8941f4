/*
 * Decides which backend account to use for a storage device and answers permission questions about
 * an authenticated user. getBackendAccount picks credentials by the product type held in the
 * shared environment. Every permission check runs in the same order. The automation debug mode
 * grants at once. Then canCheckPermission decides whether the storage offers a way to read roles.
 * Only if it does is the real check made, against StoragePermissionStore or the authority bitmap
 * in the user's account info. When roles cannot be read, the caller chooses between matching a
 * built-in administrator name and a fixed fallback value.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.RipProcessBusyException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class StorageUserManagementUtils {
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(StorageUserManagementUtils.class);

    // SVP環境で利用する専用RESTユーザ
    private static final String DEDICATED_RMI_USER_ID = "rest_user";
    private static final String DEDICATED_RMI_USER_SECRET = new StringBuilder("fuXta2nweXvgdmoi").reverse().toString().replace('X', 'b');

    // 日立製ストレージの組み込み管理者ユーザ
    private static final String BUILTIN_USER_MAINTENANCE = "maintenance";

    // 日立製以外のストレージの組み込み管理者ユーザ
    private static final String BUILTIN_USER_ARRAYADMIN = "arrayadmin";
    private static final String BUILTIN_USER_HPSUPPORT = "hpsupport";

    // 製品種別に応じてバックエンドで利用するアカウントを取得する
    public static AccountInfo getBackendAccount(StorageEntity storage, RipManagerContext rip) {
        // Used only as the label of the exception trace logged below.
        final String METHOD_NAME = "getBackendAccount";
        AccountInfo accountInfo = null;
        // The product type comes from the process-wide environment, not from the storage, so
        // within one running process every storage takes the same branch.
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        switch (productType) {
        case PLATFORM_REST_MAPP:
            try {
                // The controller returns a string array keyed by the storage device id; element 0
                // becomes the user id and element 1 the secret.
                String[] administrator = rip.getGumController().getAdministrator(storage.getDevId());
                accountInfo = new AccountInfo(administrator[0], administrator[1]);
            } catch (RipException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, stMsg);
                // 取得できなかった場合はnullを返却
                return null;
            }
            break;
        case PLATFORM_REST_SVP:
            // The same fixed dedicated account is returned for every storage; the storage argument
            // is not consulted in this branch.
            accountInfo = new AccountInfo(DEDICATED_RMI_USER_ID, DEDICATED_RMI_USER_SECRET);
            break;
        case PLATFORM_REST_GUM:
            // バックエンドアカウントは利用しない
            return null;
        case HCS_REST:
            // ストレージ情報に保存されたユーザ情報を利用する
            accountInfo = new AccountInfo(storage.getStorageUserId(), DmnUtil.decryptString(storage.getStorageUserPassword()));
            break;
        default:
            // 想定外の製品種別
            Assert.fail();
        }
        return accountInfo;
    }
    
    /**
     * 権限を確認できる場合はtrueを返す。
     * @param auth
     * @return 権限を確認できる場合はtrue
     */
    public static boolean canCheckPermission(Authentication auth) {
        // The answer depends only on the storage held by the authentication, never on the user.
        return canCheckPermission(auth.getStorage());
    }

    /**
     * 権限を確認できる場合はtrueを返す。
     * @param storage
     * @return 権限を確認できる場合はtrue
     */
    public static boolean canCheckPermission(StorageEntity storage) {
        // JSON API availability is enough by itself. Storage reachable only by RMI also depends on
        // its model series, and storage with neither interface cannot be checked. Example: an
        // RMI-only storage whose series makes RmiUtils.canGetRole false yields false, so the
        // callers take their fallback path.
        if (InterfaceAnalyzer.getInstance().availableJsonApi(storage)) {
            return true;
        }
        if (InterfaceAnalyzer.getInstance().availableRmiApi(storage)) {
            return RmiUtils.canGetRole(storage.getModel().getSeries());
        }
        return false;
    }

    /***
     * 管理者権限を持つかを判定する。
     * 
     * @param auth Userが該当リソースグループの権限を持っているかどうかを判定するための対象のAuthentication
     * @param mustBeBuiltin 権限を確認できない場合に組み込みのAdministratorかで判定するときはtrue。
     * @return trueの場合はAdministrator権限
     * @throws RipProcessBusyException
     */
    public static boolean isAdministrator(Authentication auth, boolean mustBeBuiltin) throws RipProcessBusyException {
        final CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        // Debug mode is tested before anything else, so in automation runs any user passes and
        // StoragePermissionStore is never consulted.
        if (holder.getEnv().isDebugModeForAutomation()) {
            // 自動テスト用のデバッグモードではチェックをパスする。
            return true;
        }

        // With mustBeBuiltin false, a storage whose permissions cannot be read grants
        // administrator rights to every user; with true, only the built-in names pass.
        if (!canCheckPermission(auth)) {
            if (mustBeBuiltin) {
                // 権限を確認できない場合は組み込みユーザかで判定する。
                return isBuiltinAdministrator(auth);
            } else {
                // 権限を確認できない場合は許可する。
                return true;
            }
        }
        return StoragePermissionStore.getInstance().checkPermission(UserGroup.AdministratorUserGroup, auth);
    }

    /**
     * 組み込みのAdministratorかどうかを判定する。
     * 
     * @param auth
     * @return 組み込みのAdministratorの場合はtrue
     */
    public static boolean isBuiltinAdministrator(Authentication auth) {
        String userId = auth.getUserId();
        // The vendor decides which built-in names count. The match is an exact, case-sensitive
        // String.equals on the user id, so a null user id would throw NullPointerException.
        // Example: "arrayadmin" on Hitachi storage returns false, because only "maintenance" is
        // accepted there.
        VendorType vendorType = auth.getStorage().getVendorType();
        if (vendorType.isHitachi()) {
            // 日立製ストレージの場合
            return userId.equals(BUILTIN_USER_MAINTENANCE);
        }
        // 日立製以外のストレージの場合
        return userId.equals(BUILTIN_USER_ARRAYADMIN) || userId.equals(BUILTIN_USER_HPSUPPORT);
    }

    /**
     * 監査ログ閲覧Modify権限を持つ管理者かを判定する。
     * 
     * @param auth
     * @param mustBeBuiltin 権限を確認できない場合に組み込みのAdministratorかで判定するときはtrue。
     * @param returnValueIfCannotGetPermission 権限を確認できない場合の戻り値。mustBeBuiltinがtrueの場合は意味なし
     * @return 監査ログ閲覧Modify権限を持つ管理者か
     * @throws RipProcessBusyException
     */
    public static boolean isAuditLogViewModifyAdministrator(Authentication auth, boolean mustBeBuiltin, boolean returnValueIfCannotGetPermission) throws RipProcessBusyException {
        final CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        if (holder.getEnv().isDebugModeForAutomation()) {
            // 自動テスト用のデバッグモードではチェックをパスする。
            return true;
        }

        if (!canCheckPermission(auth)) {
            if (mustBeBuiltin) {
                // 権限を確認できない場合は組み込みユーザかで判定する。
                return isBuiltinAdministrator(auth);
            } else {
                // Unlike isAdministrator, the fallback here is chosen by the caller; it is ignored
                // whenever mustBeBuiltin is true.
                return returnValueIfCannotGetPermission;
            }
        }

        // Same flow as isAdministrator, but membership is checked against the audit-log
        // view-and-modify group.
        return StoragePermissionStore.getInstance().checkPermission(UserGroup.AuditLogAdministratorViewAndModifyUserGroup, auth);
    }

    /**
     * 監査ログ閲覧View権限を持つ管理者かを判定する。
     * 
     * @param auth
     * @param mustBeBuiltin 権限を確認できない場合に組み込みのAdministratorかで判定するときはtrue。
     * @param returnValueIfCannotGetPermission 権限を確認できない場合の戻り値。mustBeBuiltinがtrueの場合は意味なし
     * @return 監査ログ閲覧View権限を持つ管理者か
     * @throws RipProcessBusyException
     */
    public static boolean isAuditLogViewOnlyAdministrator(Authentication auth, boolean mustBeBuiltin, boolean returnValueIfCannotGetPermission) throws RipProcessBusyException {
        final CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        if (holder.getEnv().isDebugModeForAutomation()) {
            // 自動テスト用のデバッグモードではチェックをパスする。
            return true;
        }

        if (!canCheckPermission(auth)) {
            if (mustBeBuiltin) {
                // 権限を確認できない場合は組み込みユーザかで判定する。
                return isBuiltinAdministrator(auth);
            } else {
                return returnValueIfCannotGetPermission;
            }
        }

        // Checks the view-only audit-log group rather than the view-and-modify group used by the
        // method above.
        return StoragePermissionStore.getInstance().checkPermission(UserGroup.AuditLogAdministratorViewOnlyUserGroup, auth);
    }

    /***
     * 初期設定権限を保持しているかを判定する。
     * 
     * @param auth Userが該当リソースグループの権限を持っているかどうかを判定するための対象のAuthentication
     * @return trueの場合は該当する権限を保持
     */
    public static boolean hasInitialSettingRole(Authentication auth) {
        // Passes false and true, so when permissions cannot be read the role is assumed held;
        // otherwise bit 33 of the authority bitmap decides.
        return hasTargetRole(auth, false, true, 33);
    }

    /***
     * セキュリティ管理設定（参照）権限を保持しているかを判定する。
     * 
     * @param auth Userが該当リソースグループの権限を持っているかどうかを判定するための対象のAuthentication
     * @param mustBeBuiltinAdminIfCannotGetPermission 権限を確認できない場合に組み込みのAdministratorかで判定するときはtrue
     * @param returnValueIfCannotGetPermission 権限を確認できない場合の戻り値。mustBeBuiltinAdminIfCannotGetPermissionがtrueの場合は意味なし
     * @return trueの場合は該当する権限を保持
     */
    public static boolean hasSecurityAdminViewRole(Authentication auth, boolean mustBeBuiltinAdminIfCannotGetPermission, boolean returnValueIfCannotGetPermission) {
        // Differs from hasSecurityAdminViewAndModifyRole only in reading bit 16 instead of 17;
        // these are separate bits, so holding one does not imply the other here.
        return hasTargetRole(auth, mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission, 16);
    }

    /***
     * セキュリティ管理設定（編集）権限を保持しているかを判定する。
     * 
     * @param auth Userが該当リソースグループの権限を持っているかどうかを判定するための対象のAuthentication
     * @param mustBeBuiltinAdminIfCannotGetPermission 権限を確認できない場合に組み込みのAdministratorかで判定するときはtrue
     * @param returnValueIfCannotGetPermission 権限を確認できない場合の戻り値。mustBeBuiltinAdminIfCannotGetPermissionがtrueの場合は意味なし
     * @return trueの場合は該当する権限を保持
     */
    public static boolean hasSecurityAdminViewAndModifyRole(Authentication auth, boolean mustBeBuiltinAdminIfCannotGetPermission, boolean returnValueIfCannotGetPermission) {
        return hasTargetRole(auth, mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission, 17);
    }

    /***
     * ストレージ管理者（システムリソース管理）権限を保持しているかを判定する。
     * 
     * @param auth Userが該当リソースグループの権限を持っているかどうかを判定するための対象のAuthentication
     * @param mustBeBuiltinAdminIfCannotGetPermission 権限を確認できない場合に組み込みのAdministratorかで判定するときはtrue
     * @param returnValueIfCannotGetPermission 権限を確認できない場合の戻り値。mustBeBuiltinAdminIfCannotGetPermissionがtrueの場合は意味なし
     * @return trueの場合は該当する権限を保持
     */
    public static boolean hasStorageAdminSystemResourceManagementRole(Authentication auth, boolean mustBeBuiltinAdminIfCannotGetPermission, boolean returnValueIfCannotGetPermission) {
        // Reads bit 42, with the fallback behaviour chosen by the caller.
        return hasTargetRole(auth, mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission, 42);
    }

    /***
     * ストレージ管理者（リモートバックアップ管理）権限を保持しているかを判定する。
     * 
     * @param auth Userが該当リソースグループの権限を持っているかどうかを判定するための対象のAuthentication
     * @param mustBeBuiltinAdminIfCannotGetPermission 権限を確認できない場合に組み込みのAdministratorかで判定するときはtrue
     * @param returnValueIfCannotGetPermission 権限を確認できない場合の戻り値。mustBeBuiltinAdminIfCannotGetPermissionがtrueの場合は意味なし
     * @return trueの場合は該当する権限を保持
     */
    public static boolean hasStorageAdminRemoteBackupRole(Authentication auth, boolean mustBeBuiltinAdminIfCannotGetPermission, boolean returnValueIfCannotGetPermission) {
        // Reads bit 113, with the fallback behaviour chosen by the caller.
        return hasTargetRole(auth, mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission, 113);
    }

    /**
     * 全リソースグループの権限を持つかどうかを返す。
     * 
     * @param auth 判定対象のAuthentication
     * @return 全リソースグループの権限を持つ場合はtrue
     */
    public static boolean hasAllResourceGroupPermission(Authentication auth) {
        final CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        if (holder.getEnv().isDebugModeForAutomation()) {
            // 自動テスト用のデバッグモードではチェックをパスする。
            return true;
        }

        // Unlike hasTargetRole, there is no built-in user fallback here: when permissions cannot
        // be read, every user is treated as having all resource groups.
        if (!canCheckPermission(auth)) {
            // 権限を確認できない場合は許可する。
            return true;
        }
        // The all-resource-group flag comes from the account info attached to the authentication,
        // not from a new query.
        return auth.getAccountInfo().isAllResourceGroup();
    }

    /**
     * True when either bit 95 or bit 152 is set. Both calls pass false and true, so when
     * permissions cannot be read, or in debug mode, both are true. Both bits are always evaluated,
     * even when the first is already true.
     */
    public static boolean canExecuteShortRangeGetApi(Authentication auth) {
        boolean hasStoragePerformanceModifyRole = hasTargetRole(auth, false, true, 95);
        boolean hasStoragePerformanceViewRole = hasTargetRole(auth, false, true, 152);
        return hasStoragePerformanceModifyRole || hasStoragePerformanceViewRole;
    }

    /**
     * Shared body of the has...Role checks. permissionBit is a position in the bitmap returned by
     * getAuthBitmap. When permissions cannot be read, a true
     * mustBeBuiltinAdminIfCannotGetPermission makes returnValueIfCannotGetPermission irrelevant.
     */
    private static boolean hasTargetRole(Authentication auth, boolean mustBeBuiltinAdminIfCannotGetPermission, boolean returnValueIfCannotGetPermission, int permissionBit) {
        final CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        if (holder.getEnv().isDebugModeForAutomation()) {
            // 自動テスト用のデバッグモードではチェックをパスする。
            return true;
        }

        if (!canCheckPermission(auth)) {
            if (mustBeBuiltinAdminIfCannotGetPermission) {
                // 権限を確認できない場合は組み込みユーザかで判定する。
                return isBuiltinAdministrator(auth);
            } else {
                return returnValueIfCannotGetPermission;
            }
        }
        // The account info and its bitmap are dereferenced without null checks, so both must be
        // populated for any storage whose permissions can be checked.
        return auth.getAccountInfo().getAuthBitmap().get(permissionBit);
    }
}
