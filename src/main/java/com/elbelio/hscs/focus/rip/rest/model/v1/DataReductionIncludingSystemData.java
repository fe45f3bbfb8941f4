/*
 * Reports a capacity and a rate, each paired with a Boolean flag that, per the field comments,
 * says whether that value exists. Every field is boxed and set independently, so a value and its
 * flag can disagree unless the caller sets both. The class matches
 * DataReductionAccelerateCompIncludingSystemData field for field.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

/**
 * データ削減共有メモリ（データレダクションシステムエリア含む）
 *
 */
public class DataReductionIncludingSystemData extends BodyRootModelBase {
    //データ削減共有メモリ（データレダクションシステムエリア含む）の容量の存在有無
    private Boolean isReductionCapacityAvailable;

    //データ削減共有メモリ（データレダクションシステムエリア含む）の容量
    private Long reductionCapacity;

    //データ削減共有メモリ率（データレダクションシステムエリア含む）の存在有無
    private Boolean isReductionRateAvailable;

    //データ削減共有メモリ率（データレダクションシステムエリア含む）
    private Integer reductionRate;


    /**
     * データ削減共有メモリ（データレダクションシステムエリア含む）の容量の存在有無を取得します。
     * 
     * @return isReductionCapacityAvailable
     */
    public Boolean getIsReductionCapacityAvailable() {
    	// Returns the stored Boolean as is, which is null until the setter has been called.
    	return isReductionCapacityAvailable;
    }

    /**
     * データ削減共有メモリ（データレダクションシステムエリア含む）の容量の存在有無を設定します。
     * 
     * @param isReductionCapacityAvailable セットする isReductionCapacityAvailable
     */
    public void setIsReductionCapacityAvailable(Boolean isReductionCapacityAvailable) {
    	this.isReductionCapacityAvailable = isReductionCapacityAvailable;
    }
    
    /**
     * データ削減共有メモリ（データレダクションシステムエリア含む）の容量を取得します。
     * 
     * @return reductionCapacity
     */
    public Long getReductionCapacity() {
    	// Held as a Long, so capacities beyond the int range fit; the value is null when unset.
    	return reductionCapacity;
    }

    /**
     * データ削減共有メモリ（データレダクションシステムエリア含む）の容量を設定します。
     * 
     * @param reductionCapacity セットする reductionCapacity
     */
    public void setReductionCapacity(Long reductionCapacity) {
    	// Stores the value without checking it against isReductionCapacityAvailable.
    	this.reductionCapacity = reductionCapacity;
    }

    /**
     * データ削減共有メモリ率（データレダクションシステムエリア含む）の存在有無を取得します。
     * 
     * @return isReductionRateAvailable
     */
    public Boolean getIsReductionRateAvailable() {
    	return isReductionRateAvailable;
    }

    /**
     * データ削減共有メモリ率（データレダクションシステムエリア含む）の存在有無を設定します。
     * 
     * @param isReductionRateAvailable セットする isReductionRateAvailable
     */
    public void setIsReductionRateAvailable(Boolean isReductionRateAvailable) {
    	this.isReductionRateAvailable = isReductionRateAvailable;
    }
    
    /**
     * データ削減共有メモリ率（データレダクションシステムエリア含む）を取得します。
     * 
     * @return reductionRate
     */
    public Integer getReductionRate() {
    	// The rate is an Integer rather than a Long like the capacity, and it is null when unset.
    	return reductionRate;
    }

    /**
     * データ削減共有メモリ率（データレダクションシステムエリア含む）を設定します。
     * 
     * @param reductionRate セットする reductionRate
     */
    public void setReductionRate(Integer reductionRate) {
    	// No range check is applied here, and the paired availability flag is left unchanged.
    	this.reductionRate = reductionRate;
    }

}
