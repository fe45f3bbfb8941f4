/*
 * Limits how many REST requests may run at once when the JVM heap is small. The single instance
 * fixes its limit once at construction from the JVM's maximum heap: a heap of up to 530 MiB gets a
 * limit of 8, and a larger one is treated as unlimited. tryAcquire checks and increments a shared
 * counter under the manager's lock, then returns a RunCountObject whose close decrements the
 * counter once. Callers should close that object, for example with try-with-resources. In
 * unlimited mode the counter is never touched.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * RESTの稼働数を管理するクラスです。
 */
public class RunCountManager {
  // 最大数の上限
  private static final int UNLIMITED = Integer.MAX_VALUE;

  // One RIPモデルの規定のJVMのヒープサイズ (530M)
  private static final int CM_REST_DEFAULT_HEAP_SIZE = 530 * 1024 * 1024;

    // 最大稼働数
  private static final int MINIMUM_RUNNNING_LIMIT = 8;

  // 同時稼働数の上限
  private final int runningLimit;

  // 稼働中カウント
  private final AtomicInteger runningCount = new AtomicInteger(0);

  /**
   * Created lazily by getInstance, so the limit is computed once and kept for the life of the
   * process.
   */
  private static RunCountManager instance;

  /**
   * コンストラクタ
   */
  private RunCountManager() {
    // 最大数を容量から計算
    long maxMeorySize = getMaxMemory();
    // Example: 530 * 1024 * 1024 = 555,745,280 bytes; a JVM started with -Xmx512m reports at most
    // 536,870,912 and gets the limit of 8. A JVM with no heap limit reports Long.MAX_VALUE and
    // runs unlimited.
    if (maxMeorySize <= CM_REST_DEFAULT_HEAP_SIZE) {
      runningLimit = MINIMUM_RUNNNING_LIMIT;
    } else {
      runningLimit = UNLIMITED;
    }
  }

  /**
   * メモリを取得
   * @return JVMの最大メモリ数
   */
  private static long getMaxMemory() {
    return Runtime.getRuntime().maxMemory();
  }

  /**
   * RunCountManagerのシングルトンインスタンスを取得します。
   *
   * @return RunCountManagerのシングルトンインスタンス
   */
  public synchronized static RunCountManager getInstance() {
    // The class-level lock means concurrent first callers still create only one instance.
    if (instance == null) {
      instance = new RunCountManager();
    }
    return instance;
  }

  /**
   * 処理を進行可能か確認します。
   *
   * @return Closeableなクラス
   */
  public synchronized RunCountObject tryAcquire() throws RipException {
    // 最大値が無制限でない場合は、最大接続数を超えていないか確認を行う
    if (runningLimit != UNLIMITED) {
      // 最大接続数を超えている場合はリトライ例外を送出する
      if (runningCount.get() >= runningLimit) {
        // The check and the increment share the manager's lock, so two callers cannot both take
        // the last free slot; the retry exception tells the client to try again later.
        throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
      }
      // 稼働数をインクリメントする
      runningCount.incrementAndGet();
    }

    // Returned in unlimited mode too, so callers can use the same close pattern in both modes.
    return new RunCountObject(this);
  }

  /**
   * 稼働数をデクリメントする
   */
  private void proceed() {
    // 最大値が無制限でない場合は稼働数をデクリメント
    if (runningLimit != UNLIMITED) {
      // Uses the same guard as tryAcquire, so the counter only moves when a limit applies.
      runningCount.decrementAndGet();
    }
  }

  /**
   * 稼働数を管理するクラスです。
   * try-with-resourceなどを使用する事で、任意のタイミングでクローズを行う事ができます。
   */
  public class RunCountObject implements AutoCloseable {
    // 管理クラス
    private RunCountManager manager;

    // クローズ終了済みフラグ
    private boolean isClosed = false;

    /**
     * マネージャーを設定します。
     * @param manager マネージャークラス。
     */
    private RunCountObject(RunCountManager manager) {
      this.manager = manager;
    }

    @Override
    public void close() {
      // クローズ済みの場合は何もしない
      if (isClosed) {
        // A second close, including the one from finalize after an explicit close, releases
        // nothing more.
        return;
      }

      // マネージャーを進める
      manager.proceed();
      isClosed = true;
    }

    @Override
    public void finalize() {
      // Frees the slot if the object is garbage collected without an explicit close.
      close();
    }
  }
}
