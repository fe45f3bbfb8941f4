package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * ボリュームに対するTiering情報モデルです。
 */
@XmlRootElement
public class TieringPolicyLdev extends BodyRootModelBase {

    /**
     * 0以上31以下のLevel値を保持します。
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "tierLevel", min = 0, max = 31)
    private Integer tierLevel;

    /**
     * 0以上100以下の上限Tier 1割当率を保持します。
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "tier1AllocationRateMax", min = 0, max = 100)
    private Integer tier1AllocationRateMax;

    /**
     * 0以上100以下の下限Tier 1割当率を保持します。
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "tier1AllocationRateMin", min = 0, max = 100)
    private Integer tier1AllocationRateMin;

    /**
     * 0以上100以下の下限Tier 3割当率を保持します。
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "tier3AllocationRateMin", min = 0, max = 100)
    private Integer tier3AllocationRateMin;

    /**
     * 0以上100以下の上限Tier 3割当率を保持します。
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "tier3AllocationRateMax", min = 0, max = 100)
    private Integer tier3AllocationRateMax;

    /**
     * 0以上31以下のLevel値を取得します。
     * 
     * @return Level値 0以上31以下のLevel値
     */
    public Integer getTierLevel() {
        // The level accepts 0 to 31 inclusive after validation, so 32 is rejected and 0 is
        // allowed.
        return tierLevel;
    }

    /**
     * 0以上31以下のLevel値を設定します。
     * 
     * @param tierLevel 0以上31以下のLevel値
     */
    public void setTierLevel(Integer tierLevel) {
        this.tierLevel = tierLevel;
    }

    /**
     * 0以上100以下の上限のTier 1割当率を取得します。
     * 
     * @return Tier 1割当率 0以上100以下の上限のTier 1割当率
     */
    public Integer getTier1AllocationRateMax() {
        // Each rate is validated only against 0 to 100 on its own. No rule here requires the
        // minimum to be at or below the maximum.
        return tier1AllocationRateMax;
    }

    /**
     * 0以上100以下の上限のTier 1割当率を設定します。
     * 
     * @param tier1AllocationRateMax 0以上100以下の上限のTier 1割当率
     */
    public void setTier1AllocationRateMax(Integer tier1AllocationRateMax) {
        this.tier1AllocationRateMax = tier1AllocationRateMax;
    }

    /**
     * 0以上100以下の下限のTier 1割当率を取得します。
     * 
     * @return Tier 1割当率 0以上100以下の下限のTier 1割当率
     */
    public Integer getTier1AllocationRateMin() {
        // This class does not compare the Tier 1 minimum with tier1AllocationRateMax; a minimum of
        // 80 with a maximum of 20 passes both field checks.
        return tier1AllocationRateMin;
    }

    /**
     * 0以上100以下の下限のTier 1割当率を設定します。
     * 
     * @param tier1AllocationRateMin 0以上100以下の下限のTier 1割当率
     */
    public void setTier1AllocationRateMin(Integer tier1AllocationRateMin) {
        this.tier1AllocationRateMin = tier1AllocationRateMin;
    }

    /**
     * 0以上100以下の下限のTier 3割当率を取得します。
     * 
     * @return Tier 3割当率 0以上100以下の下限のTier 3割当率
     */
    public Integer getTier3AllocationRateMin() {
        // The Tier 1 and Tier 3 rates are not checked against each other, so their sum may exceed
        // 100 as far as this model goes.
        return tier3AllocationRateMin;
    }

    /**
     * 0以上100以下の下限のTier 3割当率を設定します。
     * 
     * @param tier3AllocationRateMin 0以上100以下の下限のTier 3割当率
     */
    public void setTier3AllocationRateMin(Integer tier3AllocationRateMin) {
        this.tier3AllocationRateMin = tier3AllocationRateMin;
    }

    /**
     * 0以上100以下の上限のTier 3割当率を取得します。
     * 
     * @return Tier 3割当率 0以上100以下の上限のTier 3割当率
     */
    public Integer getTier3AllocationRateMax() {
        // Null is allowed and means the upper Tier 3 rate was not supplied.
        return tier3AllocationRateMax;
    }

    /**
     * 0以上100以下の上限のTier 3割当率を設定します。
     * 
     * @param tier3AllocationRateMax 0以上100以下の上限のTier 3割当率
     */
    public void setTier3AllocationRateMax(Integer tier3AllocationRateMax) {
        this.tier3AllocationRateMax = tier3AllocationRateMax;
    }

}
