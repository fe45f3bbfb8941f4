/*
 * Rejects requests from a user who holds their own lock. isSelfLock looks up the query's session
 * through LockUtil and asks the LockController singleton for that session's lock status; only
 * LockedSelf counts as a self lock. checkIsSelfLock turns a true result into a RestException with
 * status 400.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.LockUtil;
import com.elbelio.hscs.focus.rip.rest.lock.RestLockStatus;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

/**
 * 自ロック用エラーユーティリティ
 *
 *
 */
public class SelfLockErrorMessageUtil {

  /**
   * リクエストを実行しようとしているユーザの自ロック状態を確認します。 自ロック状態の場合はステータスコード400の例外を送出します。
   *
   * @param query リクエスト
   * @throws RestException
   */
  public static void checkIsSelfLock(RestQuery query) throws RestException {
    if (isSelfLock(query)) {
      LogMsg msg = RipMessage.get().REST_CANNOT_OPERATE_LOCKED_RESOUCE();
      throw new RestException(400, msg);
    }
  }

  /**
   * リクエストを実行しようとしているユーザ自身がロックしているかをチェックします。
   *
   * @param query リクエスト
   * @return ロックしている場合はtrue、ロックしていない場合はfalse
   */
  public static boolean isSelfLock(RestQuery query) {
    // When no session is found, the request counts as not self-locked and the method returns false
    // instead of failing.
    UserSession session = LockUtil.getSession(query);
    if (session != null) {
      // 自ロック確認
      RestLockStatus restLockStatus = LockController.getInstance().getLockStatus(session);
      if (restLockStatus == RestLockStatus.LockedSelf) {
        return true;
      }
    }
    return false;
  }
}
