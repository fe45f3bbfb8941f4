/*
 * Tracks one retry loop around a database transaction: start records the start time and raises the
 * loop flag, end lowers it, and the caller polls isContinueLoop. The shouldRetry overloads take
 * the SQLException out of the error and let DatabaseErrorHandler decide, passing the recorded
 * start time, so start must come before them. rollback logs SQL failures instead of throwing.
 */
package com.elbelio.hscs.focus.rip.fw.db.utils;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseErrorHandler;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class TransactionHelper {

  private static ICommonLogger logger = CommonLoggerFactory.getLogger(TransactionHelper.class);
  private long startTime;
  private boolean isContinueLoop;

  /**
   * <pre>
   * トランザクションのリトライをするかを判定します。
   * </pre>
   */
  public boolean shouldRetry(SQLException sqlException) {
    // startTime stays 0 until start is called.
    return DatabaseErrorHandler.getInstance().shouldRetryTransaction(sqlException, startTime);
  }

  /**
   * <pre>
   * トランザクションのリトライをするかを判定します。
   * </pre>
   */
  public boolean shouldRetry(DbException dbException, int maxRetryTime) {
    Throwable cause = dbException.getCause();
    if (cause instanceof SQLException) {
      return DatabaseErrorHandler.getInstance()
          .shouldRetryTransaction((SQLException) cause, startTime, maxRetryTime);
    }
    // An error whose cause is not an SQLException never triggers a retry.
    return false;
  }

  /**
   * <pre>
   * トランザクションのリトライをするかを判定します。
   * </pre>
   */
  public boolean shouldRetry(DbException dbException) {
    Throwable cause = dbException.getCause();
    if (cause instanceof SQLException) {
      // This path passes no maximum retry time.
      return shouldRetry((SQLException) cause);
    }
    return false;
  }

  public void start() {
    this.startTime = System.currentTimeMillis();
    this.isContinueLoop = true;
  }

  public void end() {
    this.isContinueLoop = false;
  }

  public boolean isContinueLoop() {
    return isContinueLoop;
  }

  /**
   * <pre>
   * Rollbackを行います。
   * Rollbackがエラーでもログ出力のみ行い、無視します。
   * </pre>
   */
  public void rollback(Connection conn) {
    final String METHOD_NAME = "rollback";

    try {
      conn.rollback();
    } catch (final SQLException se) {
      // The stack trace is logged and the error is not rethrown, so the caller carries on.
      String stackTrace = ExceptionUtils.getStackTrace(se);
      logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
    }
  }
}
