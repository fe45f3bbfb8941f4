/*
 * Keeps a process-wide budget of memory reserved by requests, enforced only when the product type
 * is PLATFORM_REST_GUM. reserve adds the requested bytes to a shared total under a static lock,
 * provided the new total stays within the configured maximum; otherwise it throws a retry
 * exception. The returned object records its own bytes, additionalReserve adds to them, and close
 * subtracts them from the total exactly once. Outside the limited environment, reserve returns an
 * object that holds 0 bytes and never touches the total.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

/**
 * スレッド毎に使用メモリを管理するクラスです。
 */
public final class ThreadMemoryManagement implements AutoCloseable {

  // One RIPの場合はtrue，それ以外の場合はfalse
  private static boolean isLimittedMemoryEnvironment = isLimmitedmemoryEnvironment();

  // One RIPの場合はメモリの制限を行う
  private static boolean isLimmitedmemoryEnvironment() {

    // Evaluated once when the class is initialised, so the environment holder must already be set
    // up when the class is first used.
    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
    return productType == ProductType.PLATFORM_REST_GUM;
  }

  // ロック用オブジェクト
  private static final Object locker = new Object();
  /**
   * The sum of the reservations of all live instances; it is read and changed only while holding
   * locker.
   */
  private static int currentMemorySize = 0;

  // 使用メモリ
  private int useMemory;
  // クローズ済みフラグ
  private boolean isClosed;

  /**
   * コンストラクタ
   * @param useMemory 予約メモリのサイズ（Byte単位）
   */
  private ThreadMemoryManagement(int useMemory) {
    this.useMemory = useMemory;
    isClosed = false;
  }

  /**
   * メモリを予約します。
   *
   * @param useMemory 予約メモリのサイズ（Byte単位）
   * @throws RestRetryException メモリが足りない場合の例外
   */
  public static ThreadMemoryManagement reserve(int useMemory) throws RestRetryException {
    //One RIP環境以外の場合は制限しない
    if (!isLimittedMemoryEnvironment) {
      // Because the object holds 0 bytes, close skips the shared total entirely.
      return new ThreadMemoryManagement(0);
    }

    if (reserveMemory(useMemory)) {
      return new ThreadMemoryManagement(useMemory);
    } else {
      throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
    }
  }

  /**
   * メモリを追加で予約します。
   *
   * @param reserveMemory 追加で予約するメモリサイズ（Byte単位）
   * @throws RestRetryException メモリが足りない場合の例外
   */
  public void additionalReserve(int reserveMemory) throws RestRetryException {
    //One RIP環境以外の場合は制限しない
    if (!isLimittedMemoryEnvironment) {
      return;
    }

    if (reserveMemory(reserveMemory)) {
      // The instance grows only after the shared total has accepted the bytes, so close later
      // subtracts exactly what was added. Example: reserve(1000) followed by
      // additionalReserve(500) gives useMemory 1500, and close returns 1500.
      this.useMemory += reserveMemory;
    } else {
      throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
    }
  }

  /**
   * 使用メモリを取得します。
   *
   * @return 使用メモリ（Byte単位）
   */
  public int getUseMemory() {
    return useMemory;
  }

  /**
   * メモリを予約する。
   * @param useMemory 予約メモリのサイズ（Byte単位）
   * @return true:予約成功、false:予約失敗
   */
  private static boolean reserveMemory(int useMemory) {
    synchronized (locker) {
      // Example: with a maximum of 10,000 and a current total of 9,000, a request for 1,000
      // succeeds (the new total equals the limit), but a request for 1,001 fails.
      if (currentMemorySize + useMemory <= CommonEnvironmentHolder.getInstance().getEnv().getGumExecuteApiMaxMemorySize()) {
        currentMemorySize += useMemory;
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void close() {

    //クローズ済みの場合は何もしない
    if (isClosed) {
      return;
    }

    // Nothing was reserved, so there is nothing to subtract and no need to take the lock.
    if (useMemory == 0) {
      isClosed = true;
      return;
    }

    synchronized (locker) {
      currentMemorySize -= useMemory;
      isClosed = true;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // 確保済みのリソースを解放
      close();
    } finally {
      // Runs the superclass finalizer even if close throws.
      super.finalize();
    }
  }
}
