package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 新・旧プールのTiering情報モデルです。
 */
@XmlRootElement
public class Tier extends BodyRootModelBase {

    /**
     * Tier番号を保有します。<br>
     * 1以上3以下の値を保有します。
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "tierNumber", min = 1, max = 3)
    private Integer tierNumber;

    /**
     * Tierランク範囲を保有します。
     */
    private String tierLevelRange;

    /**
     * Tier∆範囲情報を保有します。
     */
    private String tierDeltaRange;

    /**
     * Tierドライブ構成情報を保有します。
     */
    private String tierDriveType;

    /**
     * Tier使用容量（バーチャルストレージ時のみ）を保有します。
     */
    private Long tierUsedCapacity;

    /**
     * Tier容量（バーチャルストレージ時のみ）を保有します。
     */
    private Long tierTotalCapacity;

    /**
     * 物理容量の使用容量（バーチャルストレージ時のみ）を保有します。
     */
    private Long tierUsedPhysicalCapacity;

    /**
     * 物理容量（バーチャルストレージ時のみ）を保有します。
     */
    private Long tierTotalPhysicalCapacity;

    /**
     * Tier領域割当率を保有します。<br>
     * 0以上50以下の値を保有します。
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "tablespaceRate", min = 0, max = 50)
    private Integer tablespaceRate;

    /**
     * パフォーマンス割合保有します。
     */
    private Integer performanceRate;

    /**
     * Tier構成途中の定義を保有します。
     */
    private Integer progressOfReplacing;

    /**
     * プールバッファー率を保有します。<br>
     * 2以上40以下の値を保有します。
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "bufferRate", min = 2, max = 40)
    private Integer bufferRate;

    /**
     * RAIDレベルを保有します。
     */
    private String raidLevel;

    /**
     * RAIDタイプを保有します。
     */
    private String raidType;

    /**
     * ドライブスピードを保有します。
     */
    private Integer driveSpeed;

    /**
     * ドライブタイプを保有します。
     */
    private String driveTypeName;

    /**
     * ドライブサブスタンスを保有します。
     */
    private String substance;

    /**
     * ディスクタイプを保有します。
     */
    private String diskType;


    /**
     * Tierランク範囲を取得します。
     * 
     * @return Tierランク範囲 Tierランク範囲
     */
    public String getTierLevelRange() {
        // The tier ranges and drive-type fields are passed through as strings; this class does not
        // parse or check their format.
        return tierLevelRange;
    }

    /**
     * Tierランク範囲を設定します。
     * 
     * @param tierLevelRange Tierランク範囲
     */
    public void setTierLevelRange(String tierLevelRange) {
        this.tierLevelRange = tierLevelRange;
    }

    /**
     * Tier∆範囲情報を取得します。
     * 
     * @return Tier∆範囲情報 Tier∆範囲情報
     */
    public String getTierDeltaRange() {
        return tierDeltaRange;
    }

    /**
     * Tier∆範囲情報を設定します。
     * 
     * @param tierDeltaRange Tier∆範囲情報
     */
    public void setTierDeltaRange(String tierDeltaRange) {
        this.tierDeltaRange = tierDeltaRange;
    }

    /**
     * Tierドライブ構成情報を取得します。
     * 
     * @return Tierドライブ構成情報 Tierドライブ構成情報
     */
    public String getTierDriveType() {
        return tierDriveType;
    }

    /**
     * Tierドライブ構成情報を設定します。
     * 
     * @param tierDriveType Tierドライブ構成情報
     */
    public void setTierDriveType(String tierDriveType) {
        this.tierDriveType = tierDriveType;
    }

    /**
     * Tier使用容量（バーチャルストレージ時のみ）を取得します。
     * 
     * @return Tier使用容量（バーチャルストレージ時のみ） Tier使用容量（バーチャルストレージ時のみ）
     */
    public Long getTierUsedCapacity() {
        // The four capacity fields are filled only for virtual storage, so they are null otherwise
        // and callers must not unbox them unconditionally.
        return tierUsedCapacity;
    }

    /**
     * Tier使用容量（バーチャルストレージ時のみ）を設定します。
     * 
     * @param tierUsedCapacity Tier使用容量（バーチャルストレージ時のみ）
     */
    public void setTierUsedCapacity(Long tierUsedCapacity) {
        this.tierUsedCapacity = tierUsedCapacity;
    }

    /**
     * Tier容量（バーチャルストレージ時のみ）を取得します。
     * 
     * @return Tier容量（バーチャルストレージ時のみ） Tier容量（バーチャルストレージ時のみ）
     */
    public Long getTierTotalCapacity() {
        // Capacities are Long, so block counts beyond the int range are kept without overflow.
        return tierTotalCapacity;
    }

    /**
     * Tier容量（バーチャルストレージ時のみ）を設定します。
     * 
     * @param tierTotalCapacity Tier容量（バーチャルストレージ時のみ）
     */
    public void setTierTotalCapacity(Long tierTotalCapacity) {
        this.tierTotalCapacity = tierTotalCapacity;
    }

    /**
     * 物理容量の使用容量（バーチャルストレージ時のみ）を取得します。
     *
     * @return 物理容量の使用容量（バーチャルストレージ時のみ） 物理容量の使用容量（バーチャルストレージ時のみ）
     */
    public Long getTierUsedPhysicalCapacity() {
        return tierUsedPhysicalCapacity;
    }

    /**
     * 物理容量の使用容量（バーチャルストレージ時のみ）を設定します。
     *
     * @param tierUsedPhysicalCapacity 物理容量の使用容量（バーチャルストレージ時のみ）
     */
    public void setTierUsedPhysicalCapacity(Long tierUsedPhysicalCapacity) {
        this.tierUsedPhysicalCapacity = tierUsedPhysicalCapacity;
    }

    /**
     * 物理容量（バーチャルストレージ時のみ）を取得します。
     *
     * @return 物理容量（バーチャルストレージ時のみ） 物理容量（バーチャルストレージ時のみ）
     */
    public Long getTierTotalPhysicalCapacity() {
        return tierTotalPhysicalCapacity;
    }

    /**
     * 物理容量（バーチャルストレージ時のみ）を設定します。
     *
     * @param tierTotalPhysicalCapacity 物理容量（バーチャルストレージ時のみ）
     */
    public void setTierTotalPhysicalCapacity(Long tierTotalPhysicalCapacity) {
        this.tierTotalPhysicalCapacity = tierTotalPhysicalCapacity;
    }

    /**
     * Tier領域割当率を取得します。<br>
     * 0以上50以下の値を返却します。
     * 
     * @return Tier領域割当率 Tier領域割当率
     */
    public Integer getTablespaceRate() {
        // The range 0 to 50 comes from the validator on the field; the setter does not enforce it.
        return tablespaceRate;
    }

    /**
     * Tier領域割当率を設定します。
     * 
     * @param tablespaceRate Tier領域割当率
     */
    public void setTablespaceRate(Integer tablespaceRate) {
        this.tablespaceRate = tablespaceRate;
    }

    /**
     * パフォーマンス割合を取得します。
     * 
     * @return パフォーマンス割合 パフォーマンス割合
     */
    public Integer getPerformanceRate() {
        // Unlike the other rates, this value has no validator, so any Integer or null is kept.
        return performanceRate;
    }

    /**
     * パフォーマンス割合を設定します。
     * 
     * @param performanceRate パフォーマンス割合
     */
    public void setPerformanceRate(Integer performanceRate) {
        this.performanceRate = performanceRate;
    }

    /**
     * プールバッファー率を取得します。<br>
     * 2以上40以下の値を返却します。
     * 
     * @return プールバッファー率 プールバッファー率
     */
    public Integer getBufferRate() {
        // The range 2 to 40 is enforced only when the model is validated; before that, the getter
        // may return null or any value.
        return bufferRate;
    }

    /**
     * プールバッファー率を設定します。
     * 
     * @param bufferRate プールバッファー率
     */
    public void setBufferRate(Integer bufferRate) {
        this.bufferRate = bufferRate;
    }

    /**
     * Tier番号を取得します。<br>
     * 1以上3以下の値を返却します。
     *
     * @return Tier番号 Tier番号
     */
    public Integer getTierNumber() {
        // The number is converted by ToInt from the request map and then checked against 1 to 3;
        // for example 0 or 4 fails validation.
        return tierNumber;
    }

    /**
     * Tier番号を設定します。
     *
     * @param tierNumber Tier番号
     */
    public void setTierNumber(Integer tierNumber) {
        this.tierNumber = tierNumber;
    }

    /**
     * progressOfReplacingを取得します。
     * 
     * @return progressOfReplacing progressOfReplacing
     */
    public Integer getProgressOfReplacing() {
        // This value has no converter or validator, so it is kept exactly as set.
        return progressOfReplacing;
    }

    /**
     * progressOfReplacingを設定します。
     * 
     * @param progressOfReplacing progressOfReplacing
     */
    public void setProgressOfReplacing(Integer progressOfReplacing) {
        this.progressOfReplacing = progressOfReplacing;
    }

    /**
     * raidLevelを取得します。
     * 
     * @return raidLevel raidLevel
     */
    public String getRaidLevel() {
        return raidLevel;
    }

    /**
     * raidLevelを設定します。
     * 
     * @param raidLevel raidLevel
     */
    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    /**
     * raidTypeを取得します。
     * 
     * @return raidType raidType
     */
    public String getRaidType() {
        return raidType;
    }

    /**
     * raidTypeを設定します。
     * 
     * @param raidType raidType
     */
    public void setRaidType(String raidType) {
        this.raidType = raidType;
    }

    /**
     * driveSpeedを取得します。
     * 
     * @return driveSpeed driveSpeed
     */
    public Integer getDriveSpeed() {
        // The drive speed is stored as a bare Integer; this class does not define its unit or
        // check its range.
        return driveSpeed;
    }

    /**
     * driveSpeedを設定します。
     * 
     * @param driveSpeed driveSpeed
     */
    public void setDriveSpeed(Integer driveSpeed) {
        this.driveSpeed = driveSpeed;
    }

    /**
     * driveTypeNameを取得します。
     * 
     * @return driveTypeName driveTypeName
     */
    public String getDriveTypeName() {
        return driveTypeName;
    }

    /**
     * driveTypeNameを設定します。
     * 
     * @param driveTypeName driveTypeName
     */
    public void setDriveTypeName(String driveTypeName) {
        this.driveTypeName = driveTypeName;
    }

    /**
     * substanceを取得します。
     * 
     * @return substance substance
     */
    public String getSubstance() {
        return substance;
    }

    /**
     * substanceを設定します。
     * 
     * @param substance substance
     */
    public void setSubstance(String substance) {
        this.substance = substance;
    }

    /**
     * diskTypeを取得します。
     * 
     * @return diskType diskType
     */
    public String getDiskType() {
        return diskType;
    }

    /**
     * diskTypeを設定します。
     * 
     * @param diskType diskType
     */
    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

}
