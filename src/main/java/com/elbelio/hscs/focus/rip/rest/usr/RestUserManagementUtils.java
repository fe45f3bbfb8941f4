/*
 * Wraps the storage-side permission checks from StorageUserManagementUtils for REST callers and
 * turns their outcomes into HTTP status codes. The administrator and audit-log methods catch
 * RipProcessBusyException and log its stack trace under the method name. They then rethrow it as a
 * RestException with status 503 that carries only the exception's message. The check* methods and
 * hasInitialSettingRole throw RestException 403 with the missing-role message when the underlying
 * check is false. The security-admin and storage-admin queries return the storage results
 * directly, with no try/catch of their own.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipProcessBusyException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * ユーザの権限チェックを REST 向けに提供するクラス
 *
 */
public class RestUserManagementUtils {
    private static final ICommonLogger logger = CommonLoggerFactory
            .getLogger(RestUserManagementUtils.class);

    /**
     * 管理者かどうかを返却する
     *
     * @param auth
     * @return 管理者であれば true
     * @throws RestException
     */
    public static boolean isAdministrator (Authentication auth) throws RestException
    {
        // Delegates with mustBeBuiltin set to false, and takes the busy-to-503 handling from the
        // two-argument overload.
        return isAdministrator (auth, false);
    }

    /**
     * Passes mustBeBuiltin through unchanged to the storage-side check. It returns that check's
     * result, or throws RestException 503 when the storage side reports that it is busy.
     */
    public static boolean isAdministrator (Authentication auth, boolean mustBeBuiltin) throws RestException
    {
        String METHOD_NAME = "isAdministrator";

        // This false default is never returned on the busy path, because the catch block always
        // throws.
        boolean isAdministrator = false;

        try {
            isAdministrator = StorageUserManagementUtils.isAdministrator(auth, mustBeBuiltin);
        } catch (RipProcessBusyException e) {
            // The stack trace is written to the log here because the RestException built below
            // receives only the message, not the original exception.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);

            // 503 is the HTTP status for a service that is temporarily unavailable, which matches
            // a busy storage process.
            throw new RestException(503, e.getMsg());
        }

        return isAdministrator;
    }

    /**
     * 監査ログの閲覧権限を持っているかチェックし、
     * 権限を持っていない場合は RestException をスローする
     *
     * @param auth
     * @param mustBeBuiltin 組み込み済みユーザかをチェックする
     * @param returnValueIfCannotGetPermission 権限取得失敗時の戻り値
     * @throws RestException
     */
    public static void checkViewAuditLogPermission(Authentication auth, boolean mustBeBuiltin, boolean returnValueIfCannotGetPermission) throws RestException {
        // A 503 raised by the has* method passes through unchanged, so callers can tell "busy"
        // (503) apart from "denied" (403).
        if (!hasAuditLogViewPermission(auth, mustBeBuiltin, returnValueIfCannotGetPermission)) {
            // The same missing-role message and status 403 are used for every denial in this
            // class.
            LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
            throw new RestException(403, msg);
        }
    }

    /**
     * 監査ログの閲覧権限を持っているかを返却する
     *
     * @param auth
     * @param mustBeBuiltin 組み込み済みユーザかどうか確認する
     * @param returnValueIfCannotGetPermission 権限取得失敗時の戻り値
     * @return 監査ログの閲覧権限を持っているか。
     * @throws RestException
     */
    public static boolean hasAuditLogViewPermission(Authentication auth, boolean mustBeBuiltin, boolean returnValueIfCannotGetPermission) throws RestException {
        String METHOD_NAME = "hasAuditLogViewPermission";

        try {
            // Access is granted if either the view-and-modify role or the view-only role is
            // present. Because || short-circuits, the view-only query runs only when the first
            // call returns false. For example, a view-only user gets false from the first call and
            // true from the second, so the method returns true.
            return (StorageUserManagementUtils.isAuditLogViewModifyAdministrator(auth, mustBeBuiltin, returnValueIfCannotGetPermission)
                    || StorageUserManagementUtils.isAuditLogViewOnlyAdministrator(auth, mustBeBuiltin, returnValueIfCannotGetPermission));
        } catch (RipProcessBusyException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);

            // Same busy-to-503 translation as in isAdministrator.
            throw new RestException(503, e.getMsg());
        }
    }

    /**
     * 監査ログの閲覧/変更権限を持っているかチェックし、
     * 権限を持っていない場合は RestException をスローする
     *
     * @param auth
     * @param mustBeBuiltin 組み込み済みユーザかどうか確認する
     * @param returnValueIfCannotGetPermission 権限取得失敗時の戻り値
     * @throws RestException
     */
    public static void checkViewAndModifyAuditLogPermission(Authentication auth, boolean mustBeBuiltin, boolean returnValueIfCannotGetPermission) throws RestException {
        // Stricter than checkViewAuditLogPermission: a view-only role alone leads to 403 here.
        if (!hasAuditLogViewModifyPermission(auth, mustBeBuiltin, returnValueIfCannotGetPermission)) {
            LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
            throw new RestException(403, msg);
        }
    }

    /**
     * 監査ログの閲覧/変更権限を持っているかを返却する
     *
     * @param auth
     * @param mustBeBuiltin 組み込み済みユーザかどうか確認する
     * @param returnValueIfCannotGetPermission 権限取得失敗時の戻り値
     * @return 監査ログの閲覧/変更権限を持っているか。
     * @throws RestException
     */
    public static boolean hasAuditLogViewModifyPermission(Authentication auth, boolean mustBeBuiltin, boolean returnValueIfCannotGetPermission) throws RestException {
        String METHOD_NAME = "hasAuditLogViewModifyPermission";

        try {
            // Only the view-and-modify role counts; a view-only role returns false.
            return StorageUserManagementUtils.isAuditLogViewModifyAdministrator(auth, mustBeBuiltin, returnValueIfCannotGetPermission);
        } catch (RipProcessBusyException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);

            throw new RestException(503, e.getMsg());
        }
    }

    /**
     * ロールに初期設定権限を保持しているかチェックする
     * 初期設定権限を持っていない場合は、 RestException をスローする
     *
     * @param auth
     */
    public static void hasInitialSettingRole(Authentication auth) throws RestException {
        // Unlike the audit-log checks, nothing is caught here, and no built-in or fallback flags
        // are passed. Despite its name, the method returns nothing and signals failure only by
        // throwing 403.
        boolean hasInitialSettingRole = StorageUserManagementUtils.hasInitialSettingRole(auth);

        if (!hasInitialSettingRole) {
            LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
            throw new RestException(403, msg);
        }
    }

    /**
     * ロールにセキュリティ管理者[閲覧]権限を保持しているかチェックする
     *
     * @param auth
     * @param mustBeBuiltinAdminIfCannotGetPermission 組み込み済みユーザかどうか確認する
     * @param returnValueIfCannotGetPermission 権限取得失敗時の戻り値
     * @return セキュリティ管理者[閲覧]権限の保持可否
     */
    public static boolean hasSecurityAdminViewPermission(Authentication auth,
            boolean mustBeBuiltinAdminIfCannotGetPermission, boolean returnValueIfCannotGetPermission) {
        // Both role queries run unconditionally before the resource-group check. The two flags are
        // forwarded to each query.
        boolean hasSecurityAdminViewRole = StorageUserManagementUtils.hasSecurityAdminViewRole(auth,
                mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission);

        boolean hasSecurityAdminViewAndModifyRole = StorageUserManagementUtils.hasSecurityAdminViewAndModifyRole(auth,
                mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission);

        // セキュリティ管理者ロールは、"すべてのリソースグループ"以外の権限が付与されていても利用できない
        boolean hasAllResourceGroupPermission = StorageUserManagementUtils.hasAllResourceGroupPermission(auth);

        // All three parts are required. For example, view role true, view-modify role false and
        // all-resource-group false gives (true || false) && false, which is false.
        return (hasSecurityAdminViewRole || hasSecurityAdminViewAndModifyRole) && hasAllResourceGroupPermission;
    }

    /**
     * ロールにストレージ管理者(システムリソース管理)権限を持っているかチェックする。
     *
     * @param auth
     * @param mustBeBuiltinAdminIfCannotGetPermission 組み込み済みユーザかどうか確認する
     * @param returnValueIfCannotGetPermission 権限取得失敗時の戻り値
     * @return ストレージ管理者(システムリソース管理)権限の保持可否
     */
    public static boolean hasStorageAdminSystemResourceManagementPermission(Authentication auth,
            boolean mustBeBuiltinAdminIfCannotGetPermission, boolean returnValueIfCannotGetPermission) {
        // Plain delegation with no busy handling; the storage result is returned as is.
        return StorageUserManagementUtils.hasStorageAdminSystemResourceManagementRole(auth,
                mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission);
    }

    /**
     * ロールにストレージ管理者(リモートバックアップ)権限を持っているかチェックする。
     *
     * @param auth
     * @param mustBeBuiltinAdminIfCannotGetPermission 組み込み済みユーザかどうか確認する
     * @param returnValueIfCannotGetPermission 権限取得失敗時の戻り値
     * @return ストレージ管理者(リモートバックアップ)権限の保持可否
     */
    public static boolean hasStorageAdminRemoteBackupPermission(Authentication auth,
            boolean mustBeBuiltinAdminIfCannotGetPermission, boolean returnValueIfCannotGetPermission) {
        // Plain delegation, in the same way as the system-resource-management check.
        return StorageUserManagementUtils.hasStorageAdminRemoteBackupRole(auth,
                mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission);
    }
}
