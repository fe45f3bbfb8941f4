/*
 * Decides whether an authenticated user holds the required roles. The required roles are given as
 * bit positions, turned into a BitSet and compared with a copy of the account's role bitmap. The
 * comparison either accepts any one role or requires all of them. The automation debug mode skips
 * both checks. A RipProcessBusyException is logged with its stack trace and rethrown as a
 * RestException with status 503. Begin and end logging always surround the role check.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipProcessBusyException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.BitSet;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 権限チェック用ユーティリティクラスです。
 *
 *
 */
public class UserManagementPermissionUtils {
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(UserManagementPermissionUtils.class);

  /**
   * 認証情報をもとにユーザー管理権限が含まれているかを確認する。
   *
   * @param auth 認証情報
   * @param bitMap 権限定義
   * @param getOrBitMap OR演算判定用パラメータ (true: isSecurityAdministratorと同じ, false: isNonDeleteSecurityAdministratorと同じ)
   * @return true: 権限がある, false: 権限がない。
   * @throws RestException
   */
  public static boolean hasUserMangementPermissionRoles(Authentication auth, Integer[] bitMap, boolean getOrBitMap) throws RestException {
    final String METHOD_NAME = "hasUserMangementPermissionRole";
    logger.beginMethod(METHOD_NAME);
    boolean isSecurityAdministrator = false;
    try {
      // 自動化デバッグ環境の場合、権限チェックをパスする
      CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
      if (holder.getEnv().isDebugModeForAutomation()) {
        // The finally block still runs on this early return, so the end of the method is always
        // logged.
        return true;
      }

      isSecurityAdministrator = hasUserMangementPermissionRole(auth, bitMap, getOrBitMap);
    } catch (RipProcessBusyException e) {
      String stackTrace = ExceptionUtils.getStackTrace(e);
      LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
      logger.put(METHOD_NAME, traceMsg);
      // The busy condition becomes 503, carrying the original exception's message.
      throw new RestException(503, e.getMsg());
    } finally {
      logger.endMethod(METHOD_NAME);
    }
    return isSecurityAdministrator;
  }

  /**
   * 管理者操作の権限を確認します。
   *
   * @param auth 実行者権限
   * @param bitmap ビットマップ定義
   * @param getOrBitMap OR演算判定用パラメータ (true: isSecurityAdministratorと同じ, false: isNonDeleteSecurityAdministratorと同じ)
   * @return true:権限あり, false:権限なし
   * @throws RipProcessBusyException
   */
  private static boolean hasUserMangementPermissionRole(Authentication auth, Integer[] bitmap, boolean getOrBitMap) throws RipProcessBusyException {
    BitSet bitSet = generateBitSet(bitmap);
    // 認証情報の権限ビットマップを複製する
    BitSet maskedAuthBit = (BitSet) auth.getAccountInfo().getAuthBitmap().clone();

    // Example: required bits {2,5} and user bits {5,7}. In OR mode they intersect, so the result
    // is true. In AND mode, and-ing gives {5}, which is not equal to {2,5}, so the result is
    // false. With an empty required list, OR mode gives false and AND mode gives true.
    if (getOrBitMap) {
      // ビットアンドが真であれば指定されたロールを１種類以上保持している
      return maskedAuthBit.intersects(bitSet);
    } else {
      // Works on the clone, so the account's own bitmap stays unchanged.
      maskedAuthBit.and(bitSet);
      // 指定されたロールを全て保持しているか
      return maskedAuthBit.equals(bitSet);
    }
  }

  /**
   * 全てのリソースグループに対してロールを持っているか
   *
   * @param auth 操作ユーザ
   * @return true:全てのリソースグループにロールを持っている, false: 全てのリソースグループにロールを持っていない
   */
  public static boolean checkIsAllResourceGroup(Authentication auth) {
    // 自動化デバッグ環境の場合、権限チェックをパスする
    CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
    if (holder.getEnv().isDebugModeForAutomation()) {
      return true;
    }

    // Reads an account-level flag; roles are not checked group by group here.
    if (auth.getAccountInfo().isAllResourceGroup()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * ビットセットを生成します。
   *
   * @param bitmap ビットマップ（Java側の管理）
   * @return ビットセット
   */
  private static BitSet generateBitSet(Integer[] bitmap) {
    BitSet bitSet = new BitSet();
    for (int i = 0; i < bitmap.length; i++) {
      // Each entry is used as a bit index. Duplicates are harmless, and a negative index makes
      // BitSet throw IndexOutOfBoundsException.
      bitSet.set(bitmap[i]);
    }

    return bitSet;
  }
}
