package com.elbelio.hscs.focus.rip.search.user;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipProcessBusyException;
import com.elbelio.hscs.focus.rip.search.base.SearchException;

/***
 * SearchRipマネージャ用のユーザ管理ユーティリティ.
 *
 */
public class SearchUserManagementUtils {

    /***
     * 指定のAuthentication オブジェクトに含まれるRole の許可リソースグループIDがALL-Resources を持つかどうかをチェックします.
     *
     * @param auth Authentication オブジェクト.
     * @return 指定した Authentication がALL-Resources の権限を持つ場合 true.
     */
    public static boolean hasAllResourceGroupPermission(final Authentication auth) {
        // Delegates directly, so the result matches StorageUserManagementUtils exactly for the
        // same Authentication.
        return StorageUserManagementUtils.hasAllResourceGroupPermission(auth);
    }

    /***
     * 指定したログインユーザが管理者ロールを持っているか判定します.
     *
     * @param auth user check target.
     * @param mustBeBuiltinAdminIfCannotGetPermission 権限情報が取得できない場合に組み込み管理者であることを必須とするか.
     * @return 指定したログインユーザが管理者の権限を持つ場合は true. それ以外の場合は false.
     * @throws SearchException busy.
     */
    public static boolean isAdminstrator(final Authentication auth, final boolean mustBeBuiltinAdminIfCannotGetPermission)
        throws SearchException {

        // Only RipProcessBusyException is translated; any other runtime exception from the
        // delegate propagates unchanged.
        try {
            return StorageUserManagementUtils.isAdministrator(auth, mustBeBuiltinAdminIfCannotGetPermission);
        } catch (RipProcessBusyException e) {
            // A busy condition from the user-management layer becomes HTTP-style status 503 so
            // callers can report "retry later" instead of a generic failure.
            throw new SearchException(503, e.getMsg());
        }
    }

    /***
     * 指定したログインユーザがセキュリティ管理者系ロールを持ち、セキュリティ管理者機能の閲覧を許可しているか判定します.
     *
     * Security Administrator (View Only) または Security Administrator (View & Modify) を持っている場合,
     * かつ許可リソースグループIDが All-Resources の場合にtrue を返却します.
     *
     * @param auth user check target.
     * @param mustBeBuiltinAdminIfCannotGetPermission 権限情報が取得できない場合に組み込み管理者であることを必須とするか.
     * @param returnValueIfCannotGetPermission 権限情報が取得できない場合の返却値.
     * @return 指定したログインユーザがSecurity Administrator (View Only) または Security Administrator (View & Modify)を持ち,
     *          All-Resources の権限を持つ場合, trueを返す.
     */
    public static boolean hasSecurityAdminViewPermission(
        final Authentication auth,
        final boolean mustBeBuiltinAdminIfCannotGetPermission,
        final boolean returnValueIfCannotGetPermission) {

        // Both role checks and the resource-group check are always evaluated, even when an earlier
        // one already decides the result.
        var hasSecurityAdminViewRole =
            StorageUserManagementUtils.hasSecurityAdminViewRole(auth, mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission);
        var hasSecurityAdminViewAndModifyRole =
            StorageUserManagementUtils.hasSecurityAdminViewAndModifyRole(auth, mustBeBuiltinAdminIfCannotGetPermission, returnValueIfCannotGetPermission);
        var hasAllResourceGroupPermission = StorageUserManagementUtils.hasAllResourceGroupPermission(auth);

        // Either security-admin role is enough, but only together with All-Resources; a role
        // limited to specific resource groups yields false.
        return (hasSecurityAdminViewRole || hasSecurityAdminViewAndModifyRole) && hasAllResourceGroupPermission;
    }
}
