/*
 * Holds a list of MpUsageRanking entries with the period in seconds over which MP usage was
 * measured. Both are plain stored references with no validation.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

/**
 * MPユーティリティ（MP稼働率ランキング）の情報を保持するモデルクラスです。
 */
public class UsageRanking extends BodyRootModelBase {

    /**
     * MP値を取得期間を保有します。(単位:秒)
     */
    private Long elapsedTime;

    /**
     * MP稼働率の情報を保持します
     */
    private List<MpUsageRanking> rankings;

    /**
     * MP値を取得期間を取得します。(単位:秒)
     * 
     * @return MP値を取得期間 MP値を取得期間
     */
    public Long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * MP値を取得期間を設定します。
     * 
     * @param elapsedTime MP値を取得期間
     */
    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * MP稼働率の情報を取得します。
     * 
     * @return MP稼働率の情報 MP稼働率の情報
     */
    public List<MpUsageRanking> getRankings() {
        // Returns the stored list itself, so adding to it changes this model; null if never set.
        return rankings;
    }

    /**
     * 複数のMP稼働率の情報を設定します。
     * 
     * @param rankings MP稼働率の情報
     */
    public void setRankings(List<MpUsageRanking> rankings) {
        this.rankings = rankings;
    }

}
