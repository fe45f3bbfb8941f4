/*
 * Fixed capacity scaling presets, each pairing a mode name with four default limits: maximum
 * storage count, job threads per DKC, channels per DKC and instances per internal DKC. Callers
 * resolve a mode from its name with getStorageScaleModeByName and then read the defaults through
 * the getters; no value changes after construction.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

/**
 * 容量スケールモード。
 *
 */
public enum StorageScaleMode {

    /**
     * 高性能指向。
     */
    HIGH_PERFORMANCE_MODE("HighPerformanceMode", 40, 3, 16, 16),
    /**
     * バランス。
     */
    BALANCE_MODE("BalanceMode", 70, 2, 16, 10),
    /**
     * 高容量指向。
     */
    HIGH_SCALABILITY_MODE("HighScalabilityMode", 100, 2, 16, 7);

    /**
     * Set only by the constructor, in the argument order name, storage maximum, job threads,
     * channels and internal instances; for example BALANCE_MODE yields 70, 2, 16 and 10.
     */
    private String name;
    private int storageMaxNumber;
    private int jobThreadPerDkc;
    private int channelPerDkc;
    private int instancePerInternalDkc;

    private StorageScaleMode(final String name, final int storageMaxNumber, final int jobThreadPerDkc,
        final int channelPerDkc, final int instancePerInternalDkc) {
        this.name = name;
        this.storageMaxNumber = storageMaxNumber;
        this.jobThreadPerDkc = jobThreadPerDkc;
        this.channelPerDkc = channelPerDkc;
        this.instancePerInternalDkc = instancePerInternalDkc;
    }

    /**
     * 名前に対応する容量スケールモードの取得。
     * @param name 容量スケールモードの名前。
     * @return 容量スケールモード。該当しない場合は、null。
     */
    public static StorageScaleMode getStorageScaleModeByName(final String name) {

        // The comparison ignores case, so "balancemode" resolves to BALANCE_MODE. A null name
        // matches no mode because equalsIgnoreCase returns false for null, so the method falls
        // through to null.
        if (HIGH_PERFORMANCE_MODE.getName().equalsIgnoreCase(name)) {
            return HIGH_PERFORMANCE_MODE;

        } else if (BALANCE_MODE.getName().equalsIgnoreCase(name)) {
            return BALANCE_MODE;

        } else if (HIGH_SCALABILITY_MODE.getName().equalsIgnoreCase(name)) {
            return HIGH_SCALABILITY_MODE;

        }

        // name不正時の処理は呼び出し元で行う

        return null;
    }

    /**
     * スケールモードの名前を取得する。
     * @return スケールモードの名前
     */
    public String getName() {
        return name;
    }

    /**
     * 最大ストレージ数を取得する。
     * @return 最大ストレージ数。
     */
    public int getDefaultStorageMaxNumber() {
        return storageMaxNumber;
    }

    /**
     * DKCごとの最大ジョブスレッド数を取得する。
     * @return DKCごとの最大ジョブスレッド数。
     */
    public int getDefaultJobThreadPerDkc() {
        return jobThreadPerDkc;
    }

    /**
     * DKCごとの最大チャネル数を取得する。
     * @return DKCごとの最大チャネル数。
     */
    public int getDefaultChannelPerDkc() {
        return channelPerDkc;
    }

    /**
     * 内部DKCごとの最大インスタンス数を取得する。
     * @return 内部DKCごとの最大インスタンス数。
     */
    public int getDefaultInstancePerInternalDkc() {
        return instancePerInternalDkc;
    }
}
