/*
 * Holds one journal record taken from command-line output. Each private field carries a @CliMapKey
 * naming the output column it corresponds to, and numeric columns also carry a @MapCvt naming the
 * converter (ToInt or ToLong) for that column's text. Fields without @MapCvt are declared String,
 * so their column text is kept as it is, including the TYPE, MODE, IF and DM columns. The class
 * does no parsing itself: beyond extending ModelBase and implementing ICliModel, its state is read
 * and written only through plain getters and setters.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

/**
 * [機能説明]<br>
 * CLIが出力するジャーナル情報を保持するモデル。
 * 
 * [詳細説明]<br>
 * 各フィールドは@CliMapKeyで指定したCLI出力の項目名と対応付けられる。
 * 
 */
public class CliJournal extends ModelBase implements ICliModel{
    
    /**
     * Integer wrapper rather than int, so a journal whose JID column was never filled reads back
     * as null instead of a misleading 0.
     */
    @CliMapKey("JID")
    @MapCvt(ToInt.class)
    private Integer journalId;
    
    /**
     * The header text is used exactly as written; changing the key string breaks the pairing with
     * the CLI column even if the field name stays the same.
     */
    @CliMapKey("MU")
    @MapCvt(ToInt.class)
    private Integer muNumber;
    
    /**
     * Converted with ToInt like the other identifier columns.
     */
    @CliMapKey("CTG")
    @MapCvt(ToInt.class)
    private Integer consistencyGroupId;
    
    @CliMapKey("JNLS")
    private String journalStatus;

    @CliMapKey("AP")
    @MapCvt(ToInt.class)
    private Integer numOfActivePaths;
    
    /**
     * The key keeps the parentheses and percent sign exactly as in the header, and ToInt turns the
     * column text into an Integer.
     */
    @CliMapKey("U(%)")
    @MapCvt(ToInt.class)
    private Integer usageRate;

    /**
     * Declared String with no converter, so the marker text is kept verbatim.
     */
    @CliMapKey("Q-Marker")
    private String qMarker;
    
    /**
     * Uses ToLong and a Long field, which gives a range beyond Integer's maximum of 2147483647 for
     * this count.
     */
    @CliMapKey("Q-CNT")
    @MapCvt(ToLong.class)
    private Long qCount;
    
    /**
     * Also Long via ToLong; the header names the unit as blocks.
     */
    @CliMapKey("D-SZ(BLK)")
    @MapCvt(ToLong.class)
    private Long blockCapacity;
    
    /**
     * Paired with firstLdevId below; the two are separate columns, Num and LDEV#, and are filled
     * independently.
     */
    @CliMapKey("Num")
    @MapCvt(ToInt.class)
    private Integer numOfLdevs;
    
    @CliMapKey("LDEV#")
    @MapCvt(ToInt.class)
    private Integer firstLdevId;

    /**
     * Keyed by DOW, distinct from the DOW(S) key on dataOverflowWatchSeconds, so the two fields
     * come from different columns and setting one never changes the other.
     */
    @CliMapKey("DOW")
    @MapCvt(ToInt.class)
    private Integer dataOverflowWatchInSeconds;

    /**
     * Keyed by PBW; pathBlockadeWatchInMinutes uses the separate PBW(M) key, so the two never
     * share a value.
     */
    @CliMapKey("PBW")
    @MapCvt(ToInt.class)
    private Integer pathBlockadeWatchInseconds;

    /**
     * Keyed by APW and converted with ToInt; it has no second unit variant among the fields here.
     */
    @CliMapKey("APW")
    @MapCvt(ToInt.class)
    private Integer activePathWatchTimerSettingInseconds;
    
    /**
     * Despite the boolean-style name, this is the raw TYPE column text, not a Boolean; callers
     * must interpret the string themselves.
     */
    @CliMapKey("TYPE")
    private String isMainframe;

    @CliMapKey("TTYPE")
    private String mfTimerType;

    /**
     * Like isMainframe, a String holding the MODE column text rather than a parsed true/false
     * value.
     */
    @CliMapKey("MODE")
    private String isCacheModeEnabled;

    /**
     * String from the IF column, with no conversion applied.
     */
    @CliMapKey("IF")
    private String isInflowControlEnabled;

    /**
     * The S in the DOW(S) header is matched literally, so this field is filled only from a column
     * with exactly that header.
     */
    @CliMapKey("DOW(S)")
    @MapCvt(ToInt.class)
    private Integer dataOverflowWatchSeconds;

    /**
     * The M in the PBW(M) header is matched literally; this is a separate field from
     * pathBlockadeWatchInseconds.
     */
    @CliMapKey("PBW(M)")
    @MapCvt(ToInt.class)
    private Integer pathBlockadeWatchInMinutes;

    /**
     * Kept as text; unlike copySpeed it has no converter.
     */
    @CliMapKey("CR")
    private String copyPace;

    /**
     * The header includes the unit in parentheses, and ToInt converts the value into an Integer
     * field.
     */
    @CliMapKey("CS(bps)")
    @MapCvt(ToInt.class)
    private Integer copySpeed;

    /**
     * String holding the DM column text rather than a boolean.
     */
    @CliMapKey("DM")
    private String isDataCopying;

    /**
     * The # is part of the key, matching the header literally, as with LDEV#.
     */
    @CliMapKey("MP#")
    @MapCvt(ToInt.class)
    private Integer mpBladeId;

    /**
     * [機能説明]<br>
     * journalIdを取得する。
     *
     * @return journalId
     */
    public Integer getJournalId() {
        // Returns null if the field was never set, so callers unboxing to int must check for null
        // first.
        return this.journalId;
    }

    /**
     * [機能説明]<br>
     * journalIdをセットする。
     *
     * @param journalId journalId
     */
    public void setJournalId(Integer journalId) {
        this.journalId = journalId;
    }

    /**
     * [機能説明]<br>
     * muNumberを取得する。
     *
     * @return muNumber
     */
    public Integer getMuNumber() {
        return this.muNumber;
    }

    /**
     * [機能説明]<br>
     * muNumberをセットする。
     *
     * @param muNumber muNumber
     */
    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }

    /**
     * [機能説明]<br>
     * consistencyGroupIdを取得する。
     *
     * @return consistencyGroupId
     */
    public Integer getConsistencyGroupId() {
        return this.consistencyGroupId;
    }

    /**
     * [機能説明]<br>
     * consistencyGroupIdをセットする。
     *
     * @param consistencyGroupId consistencyGroupId
     */
    public void setConsistencyGroupId(Integer consistencyGroupId) {
        this.consistencyGroupId = consistencyGroupId;
    }

    /**
     * [機能説明]<br>
     * journalStatusを取得する。
     *
     * @return journalStatus
     */
    public String getJournalStatus() {
        return this.journalStatus;
    }

    /**
     * [機能説明]<br>
     * journalStatusをセットする。
     *
     * @param journalStatus journalStatus
     */
    public void setJournalStatus(String journalStatus) {
        this.journalStatus = journalStatus;
    }

    /**
     * [機能説明]<br>
     * numOfActivePathsを取得する。
     *
     * @return numOfActivePaths
     */
    public Integer getNumOfActivePaths() {
        return this.numOfActivePaths;
    }

    /**
     * [機能説明]<br>
     * numOfActivePathsをセットする。
     *
     * @param numOfActivePaths numOfActivePaths
     */
    public void setNumOfActivePaths(Integer numOfActivePaths) {
        this.numOfActivePaths = numOfActivePaths;
    }

    /**
     * [機能説明]<br>
     * usageRateを取得する。
     *
     * @return usageRate
     */
    public Integer getUsageRate() {
        return this.usageRate;
    }

    /**
     * [機能説明]<br>
     * usageRateをセットする。
     *
     * @param usageRate usageRate
     */
    public void setUsageRate(Integer usageRate) {
        this.usageRate = usageRate;
    }

    /**
     * [機能説明]<br>
     * qMarkerを取得する。
     *
     * @return qMarker
     */
    public String getqMarker() {
        // The lower-case q after get keeps the accessor aligned with the field name qMarker.
        return this.qMarker;
    }

    /**
     * [機能説明]<br>
     * qMarkerをセットする。
     *
     * @param qMarker qMarker
     */
    public void setqMarker(String qMarker) {
        this.qMarker = qMarker;
    }

    /**
     * [機能説明]<br>
     * qCountを取得する。
     *
     * @return qCount
     */
    public Long getqCount() {
        // Returns a Long; may be null when the field was never set.
        return this.qCount;
    }

    /**
     * [機能説明]<br>
     * qCountをセットする。
     *
     * @param qCount qCount
     */
    public void setqCount(Long qCount) {
        this.qCount = qCount;
    }

    /**
     * [機能説明]<br>
     * blockCapacityを取得する。
     *
     * @return blockCapacity
     */
    public Long getBlockCapacity() {
        // Returns the Long as stored; no unit conversion is done here.
        return this.blockCapacity;
    }

    /**
     * [機能説明]<br>
     * blockCapacityをセットする。
     *
     * @param blockCapacity blockCapacity
     */
    public void setBlockCapacity(Long blockCapacity) {
        this.blockCapacity = blockCapacity;
    }

    /**
     * [機能説明]<br>
     * numOfLdevsを取得する。
     *
     * @return numOfLdevs
     */
    public Integer getNumOfLdevs() {
        return this.numOfLdevs;
    }

    /**
     * [機能説明]<br>
     * numOfLdevsをセットする。
     *
     * @param numOfLdevs numOfLdevs
     */
    public void setNumOfLdevs(Integer numOfLdevs) {
        this.numOfLdevs = numOfLdevs;
    }

    /**
     * [機能説明]<br>
     * firstLdevIdを取得する。
     *
     * @return firstLdevId
     */
    public Integer getFirstLdevId() {
        // Returns only the value stored from the LDEV# column; it is not derived from numOfLdevs.
        return this.firstLdevId;
    }

    /**
     * [機能説明]<br>
     * firstLdevIdをセットする。
     *
     * @param firstLdevId firstLdevId
     */
    public void setFirstLdevId(Integer firstLdevId) {
        this.firstLdevId = firstLdevId;
    }

    /**
     * [機能説明]<br>
     * activePathWatchTimerSettingInsecondsを取得する。
     *
     * @return activePathWatchTimerSettingInseconds
     */
    public Integer getActivePathWatchTimerSettingInseconds() {
        return this.activePathWatchTimerSettingInseconds;
    }

    /**
     * [機能説明]<br>
     * activePathWatchTimerSettingInsecondsをセットする。
     *
     * @param activePathWatchTimerSettingInseconds activePathWatchTimerSettingInseconds
     */
    public void setActivePathWatchTimerSettingInseconds(Integer activePathWatchTimerSettingInseconds) {
        this.activePathWatchTimerSettingInseconds = activePathWatchTimerSettingInseconds;
    }

    /**
     * [機能説明]<br>
     * mfTimerTypeを取得する。
     *
     * @return mfTimerType
     */
    public String getMfTimerType() {
        return this.mfTimerType;
    }

    /**
     * [機能説明]<br>
     * mfTimerTypeをセットする。
     *
     * @param mfTimerType mfTimerType
     */
    public void setMfTimerType(String mfTimerType) {
        this.mfTimerType = mfTimerType;
    }

    /**
     * [機能説明]<br>
     * isCacheModeEnabledを取得する。
     *
     * @return isCacheModeEnabled
     */
    public String getIsCacheModeEnabled() {
        return this.isCacheModeEnabled;
    }

    /**
     * [機能説明]<br>
     * isCacheModeEnabledをセットする。
     *
     * @param isCacheModeEnabled isCacheModeEnabled
     */
    public void setIsCacheModeEnabled(String isCacheModeEnabled) {
        this.isCacheModeEnabled = isCacheModeEnabled;
    }

    /**
     * [機能説明]<br>
     * isInflowControlEnabledを取得する。
     *
     * @return isInflowControlEnabled
     */
    public String getIsInflowControlEnabled() {
        return this.isInflowControlEnabled;
    }

    /**
     * [機能説明]<br>
     * isInflowControlEnabledをセットする。
     *
     * @param isInflowControlEnabled isInflowControlEnabled
     */
    public void setIsInflowControlEnabled(String isInflowControlEnabled) {
        this.isInflowControlEnabled = isInflowControlEnabled;
    }

    /**
     * [機能説明]<br>
     * dataOverflowWatchSecondsを取得する。
     *
     * @return dataOverflowWatchSeconds
     */
    public Integer getDataOverflowWatchSeconds() {
        // Reads the DOW(S) field; getDataOverflowWatchInSeconds below reads the DOW field, and the
        // two are independent.
        return this.dataOverflowWatchSeconds;
    }

    /**
     * [機能説明]<br>
     * dataOverflowWatchSecondsをセットする。
     *
     * @param dataOverflowWatchSeconds dataOverflowWatchSeconds
     */
    public void setDataOverflowWatchSeconds(Integer dataOverflowWatchSeconds) {
        this.dataOverflowWatchSeconds = dataOverflowWatchSeconds;
    }


    /**
     * [機能説明]<br>
     * dataOverflowWatchInSecondsを取得する。
     *
     * @return dataOverflowWatchInSeconds
     */
    public Integer getDataOverflowWatchInSeconds() {
        // Reads the value stored under the DOW key, which is distinct from
        // getDataOverflowWatchSeconds.
        return this.dataOverflowWatchInSeconds;
    }

    /**
     * [機能説明]<br>
     * dataOverflowWatchInSecondsをセットする。
     *
     * @param dataOverflowWatchInSeconds dataOverflowWatchInSeconds
     */
    public void setDataOverflowWatchInSeconds(Integer dataOverflowWatchInSeconds) {
        this.dataOverflowWatchInSeconds = dataOverflowWatchInSeconds;
    }


    /**
     * [機能説明]<br>
     * pathBlockadeWatchInsecondsを取得する。
     *
     * @return pathBlockadeWatchInseconds
     */
    public Integer getPathBlockadeWatchInseconds() {
        // Returns the PBW value; the PBW(M) value is available only through
        // getPathBlockadeWatchInMinutes.
        return this.pathBlockadeWatchInseconds;
    }

    /**
     * [機能説明]<br>
     * pathBlockadeWatchInsecondsをセットする。
     *
     * @param pathBlockadeWatchInseconds pathBlockadeWatchInseconds
     */
    public void setPathBlockadeWatchInseconds(Integer pathBlockadeWatchInseconds) {
        this.pathBlockadeWatchInseconds = pathBlockadeWatchInseconds;
    }

    /**
     * [機能説明]<br>
     * pathBlockadeWatchInMinutesを取得する。
     * 
     * @return pathBlockadeWatchInMinutes
     */
    public Integer getPathBlockadeWatchInMinutes() {
        // Returns the value stored as is; nothing here converts it to or from the seconds field.
        return this.pathBlockadeWatchInMinutes;
    }

    /**
     * [機能説明]<br>
     * pathBlockadeWatchInMinutesをセットする。
     *
     * @param pathBlockadeWatchInMinutes pathBlockadeWatchInMinutes
     */
    public void setPathBlockadeWatchInMinutes(Integer pathBlockadeWatchInMinutes) {
        this.pathBlockadeWatchInMinutes = pathBlockadeWatchInMinutes;
    }

    /**
     * [機能説明]<br>
     * copyPaceを取得する。
     *
     * @return copyPace
     */
    public String getCopyPace() {
        return this.copyPace;
    }

    /**
     * [機能説明]<br>
     * copyPaceをセットする。
     *
     * @param copyPace copyPace
     */
    public void setCopyPace(String copyPace) {
        this.copyPace = copyPace;
    }

    /**
     * [機能説明]<br>
     * copySpeedを取得する。
     *
     * @return copySpeed
     */
    public Integer getCopySpeed() {
        return this.copySpeed;
    }

    /**
     * [機能説明]<br>
     * copySpeedをセットする。
     *
     * @param copySpeed copySpeed
     */
    public void setCopySpeed(Integer copySpeed) {
        this.copySpeed = copySpeed;
    }

    /**
     * [機能説明]<br>
     * isDataCopyingを取得する。
     *
     * @return isDataCopying
     */
    public String getIsDataCopying() {
        // Returns the raw DM text, so checks against it are string comparisons.
        return this.isDataCopying;
    }

    /**
     * [機能説明]<br>
     * isDataCopyingをセットする。
     *
     * @param isDataCopying isDataCopying
     */
    public void setIsDataCopying(String isDataCopying) {
        this.isDataCopying = isDataCopying;
    }

    /**
     * [機能説明]<br>
     * mpBladeIdを取得する。
     *
     * @return mpBladeId
     */
    public Integer getMpBladeId() {
        return this.mpBladeId;
    }

    /**
     * [機能説明]<br>
     * mpBladeIdをセットする。
     *
     * @param mpBladeId mpBladeId
     */
    public void setMpBladeId(Integer mpBladeId) {
        this.mpBladeId = mpBladeId;
    }

    /**
     * [機能説明]<br>
     * isMainframeを取得する。
     *
     * @return isMainframe
     */
    public String getIsMainframe() {
        return this.isMainframe;
    }

    /**
     * [機能説明]<br>
     * isMainframeをセットする。
     *
     * @param isMainframe isMainframe
     */
    public void setIsMainframe(String isMainframe) {
        // Returns the TYPE column text unchanged; it is not a Boolean despite the is prefix.
        this.isMainframe = isMainframe;
    }
}
