package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Resource Group GET リクエストの処理数のカウント管理
 * <p>
 * Resource Group 一覧取得処理を制限するために、Resource Group 一覧取得処理を同時に実行している数をカウント
 */
public class ResourceGroupNCProcessingMonitor {
    /**
     * Created lazily; getInstance is synchronized, so only one instance is ever made.
     */
    private static ResourceGroupNCProcessingMonitor instance;

    private AtomicInteger waitingCount = new AtomicInteger(0);

    private ResourceGroupNCProcessingMonitor() {
    }

    /**
     * ResourceGroupNCProcessingMonitorを取得
     * @return ResourceGroupNCProcessingMonitor
     */
    public static synchronized ResourceGroupNCProcessingMonitor getInstance() {
        // Checking and creating inside the synchronized method keeps two threads from each
        // building an instance.
        if (instance == null) {
            instance = new ResourceGroupNCProcessingMonitor();
        }
        return instance;
    }

    /**
     * Resource Group 一覧取得処理の実行権取得
     * <p>
     * ・Resource Group一覧取得処理制限がかかっていない場合、呼び出し元に true を戻す。
     * <br>
     * → 呼び出し元は上限値以内でResource Group 一覧取得処理が実行可能であるため、
     * 実行権を取得したことを示すtrueを返す。
     * </p>
     * <p>
     * ・Resource Group一覧取得処理制限がかかっている場合、呼び出し元に false を戻す。
     * <br>
     * → 呼び出し元は上限値を超過してResource Group 一覧取得処理が実行されているため、
     * 待ち状態を招かないよう実行権を取得できなかったことを示すfalseを返す。
     * </p>
     * @return Resource Group 一覧取得処理の実行権取得可否
     */
    public synchronized boolean tryAcquireWaiting() {
        // 設定取得
        int waitingLimit = RestConfigHolder.getConfig().getRestEnv()
                .getObjectResourceGroupNCGetLimitedThreadNumber();

        // カウント取得
        if (waitingCount.get() >= waitingLimit) {
            // Resource Group 一覧取得処理数が上限値以上のため、処理不可
            return false;
        } else {
            // Resource Group 一覧取得処理数が上限値未満のため、
            // Resource Group 一覧取得処理を1つ追加
            waitingCount.incrementAndGet();
            // The limit is read again on every call, so a changed setting applies to the next
            // request.
            return true;
        }
    }

    /**
     * Resource Group 一覧取得処理が終了したことを通知
     * <p>
     * Resource Group 一覧取得処理数のカウントを1つ減らす
     */
    public void release() {
        // Call exactly once for each true result of tryAcquireWaiting; an extra call drives the
        // count below zero and allows more requests than the limit, and a missed call uses up a
        // slot for good.
        waitingCount.decrementAndGet();
    }
}
